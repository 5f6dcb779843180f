/* Stand-in for the Spigot 1.17 API: an item lying in the world. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
