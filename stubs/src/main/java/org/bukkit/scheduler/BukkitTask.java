/* Stand-in for the Spigot 1.17 API: a scheduled task. */
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
