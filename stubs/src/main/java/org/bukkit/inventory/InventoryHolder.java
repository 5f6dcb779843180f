/* Stand-in for the Spigot 1.17 API: what holds an inventory. */
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
