/* Stand-in for the Spigot 1.17 API: the state of a sign block. */
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);

    void setLine(int index, String line);
}
