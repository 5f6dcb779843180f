/* Stand-in for the Spigot 1.17 API: a player clicks a slot of an open inventory. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private boolean cancel;

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int slot) {
        super(view);
        this.rawSlot = slot;
    }

    public final HumanEntity getWhoClicked() {
        return getView().getPlayer();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /* the raw slots of the top inventory come first, then those of the bottom one */
    public int getSlot() {
        // Bukkit also maps a player's hotbar to 0-8; this only offsets.
        return rawSlot < getView().getTopInventory().getSize() ? rawSlot : rawSlot - getView().getTopInventory().getSize();
    }

    public Inventory getClickedInventory() {
        return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory().getItem(getSlot());
    }
}
