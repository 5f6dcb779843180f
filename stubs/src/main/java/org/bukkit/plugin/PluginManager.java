/* Stand-in for the Spigot 1.17 API: registers a plug-in's listeners. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
