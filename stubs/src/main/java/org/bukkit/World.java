/* Stand-in for the Spigot 1.17 API: a world of the server. */
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Declares only a small part of Spigot's World interface.
 */
public interface World {
    String getName();

    Location getSpawnLocation();

    boolean setSpawnLocation(Location location);

    Chunk getChunkAt(Location location);

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Block getHighestBlockAt(int x, int z);

    Block getHighestBlockAt(Location location);

    void playEffect(Location location, Effect effect, int data);

    void playSound(Location location, Sound sound, float volume, float pitch);

    boolean createExplosion(Location loc, float power, boolean setFire);

    boolean createExplosion(Location loc, float power, boolean setFire, boolean breakBlocks, Entity source);

    Item dropItemNaturally(Location location, ItemStack item);
}
