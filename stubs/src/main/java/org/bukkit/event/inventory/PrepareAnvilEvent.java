/* Stand-in for the Spigot 1.17 API: items are put into an anvil. */
package org.bukkit.event.inventory;

import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;

public class PrepareAnvilEvent extends InventoryEvent {
    public PrepareAnvilEvent(InventoryView inventory) {
        super(inventory);
    }

    @Override
    public AnvilInventory getInventory() {
        return (AnvilInventory) super.getInventory();
    }
}
