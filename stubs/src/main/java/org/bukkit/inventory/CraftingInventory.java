/* Stand-in for the Spigot 1.17 API: the inventory of a crafting grid. */
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {
}
