/* Stand-in for the Spigot 1.17 API: a section of a configuration tree, addressed by dotted paths. */
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Object get(String path);

    void set(String path, Object value);

    String getString(String path);

    int getInt(String path);

    List<String> getStringList(String path);

    List<?> getList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
