/* Stand-in for a Minecraft server: an item lying in the world, such as a fishing rod's catch. */
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class DroppedItem extends StandInEntity implements Item {
    private final ItemStack stack;

    public DroppedItem(ItemStack stack, Location location) {
        super(UUID.randomUUID(), EntityType.DROPPED_ITEM, stack.getType().name(), location);
        this.stack = stack;
    }

    @Override
    public ItemStack getItemStack() {
        return stack.clone();
    }
}
