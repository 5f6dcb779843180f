/* Stand-in for the Spigot 1.17 API: the state of a block. */
package org.bukkit.block;

public interface BlockState {
}
