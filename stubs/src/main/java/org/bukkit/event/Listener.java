/* Stand-in for the Spigot 1.17 API: a class with event handlers. */
package org.bukkit.event;

public interface Listener {
}
