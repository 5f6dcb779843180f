/* Stand-in for the Spigot 1.17 API: a root configuration section that may have defaults. */
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    void setDefaults(Configuration defaults);

    Configuration getDefaults();
}
