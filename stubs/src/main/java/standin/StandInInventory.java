/* Stand-in for a Minecraft server: an inventory of slots; a stack whose amount drops to 0 is gone. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory, CraftingInventory, AnvilInventory, BrewerInventory {
    private final InventoryType type;
    private final String title;
    private final ItemStack[] slots;
    private final List<HumanEntity> viewers = new ArrayList<>();
    /**
     * Never set, so the main hand is always slot 0.
     */
    private int heldSlot;
    private ItemStack offHand;

    public StandInInventory(InventoryType type, int size, String title) {
        this.type = type;
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index] = present(slots[index]);
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = present(item);
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2 && amount > 0; pass++) {
                for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                    ItemStack here = getItem(slot);
                    if (pass == 0 && items[i].isSimilar(here) && here.getAmount() < here.getMaxStackSize()) {
                        int moved = Math.min(amount, here.getMaxStackSize() - here.getAmount());
                        here.setAmount(here.getAmount() + moved);
                        amount -= moved;
                    } else if (pass == 1 && here == null) {
                        ItemStack put = items[i].clone();
                        put.setAmount(Math.min(amount, put.getMaxStackSize()));
                        slots[slot] = put;
                        amount -= put.getAmount();
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        for (int i = 0; i < slots.length; i++) {
            getItem(i);
        }
        return slots.clone();
    }

    @Override
    public void setContents(ItemStack[] items) {
        // Items past the size are ignored and a short array clears the rest; Spigot throws when
        // the array is longer than the inventory.
        for (int i = 0; i < slots.length; i++) {
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public ItemStack getItemInMainHand() {
        // Both hands give copies, so changing one leaves the inventory alone; a Spigot server
        // gives mirrors that write through.
        return copyOrAir(getItem(heldSlot));
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return copyOrAir(offHand = present(offHand));
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        offHand = present(item);
    }

    private static ItemStack present(ItemStack item) {
        return item == null || item.getAmount() <= 0 || item.getType() == Material.AIR ? null : item;
    }

    private static ItemStack copyOrAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR, 0) : item.clone();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + " [");
        for (int i = 0; i < slots.length; i++) {
            if (getItem(i) != null) {
                text.append(" ").append(i).append(": ").append(slots[i]).append(";");
            }
        }
        return text + (offHand == null ? "" : " off hand: " + offHand) + " ]";
    }
}
