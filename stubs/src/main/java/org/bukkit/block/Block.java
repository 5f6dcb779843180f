/* Stand-in for the Spigot 1.17 API: a block of a world. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();

    void setType(Material type);

    BlockData getBlockData();

    int getY();

    Location getLocation();

    BlockState getState();
}
