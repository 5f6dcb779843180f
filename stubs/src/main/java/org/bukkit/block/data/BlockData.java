/* Stand-in for the Spigot 1.17 API: the data of a block, here only its material. */
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();
}
