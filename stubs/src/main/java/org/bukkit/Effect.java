/* Stand-in for the Spigot 1.17 API: the world effects that CakeSMP plays. */
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES, ELECTRIC_SPARK
}
