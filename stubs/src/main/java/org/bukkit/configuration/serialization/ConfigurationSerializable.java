/* Stand-in for the Spigot 1.17 API: an object that can be stored in a configuration. */
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
