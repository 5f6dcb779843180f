/*
 * Turns wall signs into trash bins. An operator writes "[Set Rubbish]" on the first line of a wall
 * sign, and the sign-change handler rewrites it to a coloured "Trashcan" label. Right-clicking
 * such a sign opens a new, empty 27-slot inventory titled "Rubbish Bin", and closing any view with
 * that title plays a chest-close sound. Messages come from the plugin config through the shared
 * static plugin reference.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class Rubbish implements Listener {


    /**
     * Set by the constructor and read by the sign handler for the prefix and message strings;
     * being static, it holds the plugin from the last constructed listener.
     */
    static Main cake;
    public Rubbish(Main main){

        cake = main;
    }



    @EventHandler
    public void onTrashBuild(SignChangeEvent event){

        Player player = event.getPlayer();
        String flagString = "[Set Rubbish]";
        String enteredInput = event.getLine(0);
        Block trashBlock = event.getBlock();

        // The flag comparison ignores case, so "[set rubbish]" matches too.
        if(enteredInput != null && enteredInput != ""){

            // Oak, birch and jungle wall signs get a blue label (&1), and the other three wood
            // types get a gold one (&6); standing signs are never converted.
            if(trashBlock.getType().equals(Material.OAK_WALL_SIGN) || trashBlock.getType().equals(Material.BIRCH_WALL_SIGN) || trashBlock.getType().equals(Material.JUNGLE_WALL_SIGN)){

                if(enteredInput.equalsIgnoreCase(flagString)) {

                    if (player.isOp()) {

                        event.setLine(0, ChatColor.translateAlternateColorCodes('&', "&1Trashcan"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rubbish.success.trash-set")));

                    } else {

                        // Non-operators only get the message, and the sign keeps its typed text,
                        // so it never opens as a bin.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rubbish.errors.no-perms")));

                    }
                }



            }

            if(trashBlock.getType().equals(Material.DARK_OAK_WALL_SIGN) || trashBlock.getType().equals(Material.SPRUCE_WALL_SIGN) || trashBlock.getType().equals(Material.ACACIA_WALL_SIGN)){

                if(enteredInput.equalsIgnoreCase(flagString)) {

                    if (player.isOp()) {

                        event.setLine(0, ChatColor.translateAlternateColorCodes('&', "&6Trashcan"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rubbish.success.trash-set")));

                    } else {

                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rubbish.errors.no-perms")));

                    }
                }
            }

        }

    }


    @EventHandler
    public void onTrashOpened(PlayerInteractEvent event){

        if(!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){

            return;
        }

        Player player = event.getPlayer();
        Block clicked = event.getClickedBlock();
        // A fresh inventory is built on each click and is held nowhere else, so its contents are
        // dropped once the view closes; with a null holder, no block or entity owns it.
        Inventory trash = Bukkit.createInventory(null, 27, "Rubbish Bin");

        if(clicked.getType().equals(Material.OAK_WALL_SIGN) || clicked.getType().equals(Material.DARK_OAK_WALL_SIGN) || clicked.getType().equals(Material.BIRCH_WALL_SIGN) || clicked.getType().equals(Material.JUNGLE_WALL_SIGN) || clicked.getType().equals(Material.SPRUCE_WALL_SIGN) || clicked.getType().equals(Material.ACACIA_WALL_SIGN)){

            Sign trashSign = (Sign) clicked.getState();
            // Colour codes are stripped so the blue and gold labels both match the same text.
            String title = ChatColor.stripColor(trashSign.getLine(0));

            // Signs set up via onTrashBuild carry "Trashcan" on their first line
            if(title.equalsIgnoreCase("Trashcan")){


                player.playSound(player.getLocation(), Sound.BLOCK_CHEST_OPEN, 0.7f, 1);
                player.openInventory(trash);

            }

        }

    }


    @EventHandler
    public void closeTrashLid(InventoryCloseEvent event){

        Player player = (Player) event.getPlayer();
        // The bin is recognised only by its view title, which must match the title given in
        // onTrashOpened, ignoring case.
        String inventoryTitle = event.getView().getTitle();

        if(inventoryTitle != null){

             if(inventoryTitle.equalsIgnoreCase("Rubbish Bin")){

                 player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 0.7f, 1);

                 }

        } else {

            return;
        }


    }

}
