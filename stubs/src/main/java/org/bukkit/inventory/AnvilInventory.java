/* Stand-in for the Spigot 1.17 API: the inventory of an anvil. */
package org.bukkit.inventory;

public interface AnvilInventory extends Inventory {
}
