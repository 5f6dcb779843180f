/* Stand-in for the Spigot 1.17 API: the inventory of a brewing stand. */
package org.bukkit.inventory;

public interface BrewerInventory extends Inventory {
}
