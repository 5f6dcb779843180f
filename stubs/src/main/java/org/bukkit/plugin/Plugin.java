/* Stand-in for the Spigot 1.17 API: a plug-in. */
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
