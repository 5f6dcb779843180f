/*
 * Keeps a 27-slot "Pockets" inventory for each player in the plugin config under
 * player-pockets.<uuid>. The /pockets command fills a new inventory from that saved list and opens
 * it. Closing any view titled "Pockets" writes its contents back, then saves and reloads the
 * config. Both handlers reach the config through the static field set by the constructor.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.ArrayList;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Pockets implements CommandExecutor, Listener {

    /**
     * Static, so it is shared by every instance and is only set once one has been constructed.
     */
    static Main cake;

    public Pockets(Main main) {

        cake = main;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {

        if (lbl.equalsIgnoreCase("pockets")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;

                // The title "Pockets" is what the close handler matches on.
                Inventory emptyPockets = Bukkit.createInventory(null,27,"Pockets");

                // Null until this player first closes their pockets.
                ArrayList<ItemStack> playerPockets = (ArrayList<ItemStack>) cake.getConfig().getList("player-pockets." + player.getUniqueId().toString());

                if(playerPockets != null && !playerPockets.isEmpty()) {
                    ItemStack[] playerPocketContents = new ItemStack[playerPockets.size()];

                    // Copying by index keeps slot positions: item i goes back into slot i.
                    for(int i = 0; i < playerPockets.size(); ++i) {
                        ItemStack item = playerPockets.get(i);
                        playerPocketContents[i] = item;
                    }

                    emptyPockets.setContents(playerPocketContents);
                }

                player.openInventory(emptyPockets);
                return true;
            }else{
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-player")));
            }

        }

        // Reached for non-players and for any other label.
        return false;

    }

    @EventHandler
    public void onPocketsClose(InventoryCloseEvent event){

        // The cast assumes the closer is a player.
        Player player = (Player) event.getPlayer();
        Inventory playerPockets = event.getInventory();
        String guiName = event.getView().getTitle();

        if(guiName.equalsIgnoreCase("Pockets")){
            //Store every item stack in the pockets, not just the item names
            ItemStack[] pockets = playerPockets.getContents();

            // Storing the full contents array, empty slots included, lets the open command restore
            // each item to its slot.
            cake.getConfig().set("player-pockets." + player.getUniqueId().toString(), pockets);
            //Save config data
            cake.saveConfig();
            cake.reloadConfig();

        }

    }

}
