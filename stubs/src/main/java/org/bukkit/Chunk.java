/* Stand-in for the Spigot 1.17 API: a chunk of a world. */
package org.bukkit;

public interface Chunk {
    boolean isLoaded();
}
