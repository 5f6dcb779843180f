/* Stand-in for the Spigot 1.17 API: the kinds of inventory. */
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, CRAFTING, ANVIL, BREWING
}
