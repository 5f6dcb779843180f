/* Stand-in for a Minecraft server: an inventory window that a player has open. */
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInView extends InventoryView {
    private final StandInInventory top;
    private final StandInPlayer player;

    public StandInView(StandInInventory top, StandInPlayer player) {
        this.top = top;
        this.player = player;
    }

    @Override
    public StandInInventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }

    @Override
    public InventoryType getType() {
        return top.getType();
    }

    @Override
    public String getTitle() {
        return top.getTitle();
    }
}
