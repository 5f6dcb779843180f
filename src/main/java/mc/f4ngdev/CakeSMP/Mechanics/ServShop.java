/*
 * Runs a chest-style shop. The shop command builds a 54-slot inventory titled with the config's
 * shop-name, puts a Leave Shop pane in slot 8, fills shelves from the product-listings section of
 * a separate shop config, and opens it. Clicks in any view with that title are cancelled, and
 * clicks on the top inventory are matched to a listing by material. A purchase deducts the price
 * from the balance stored as the third entry of the player's active-players list, gives the items
 * and saves the main config. The inventory is a static shared with stockShopShelves and replaced
 * by each command.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.ArrayList;
import java.util.List;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServShop implements CommandExecutor, Listener {

    static Main cake;
    /**
     * Rebuilt by every shop command; stockShopShelves writes into whichever inventory was created
     * last, so it has to run after createInventory.
     */
    static Inventory shop;
    static FileConfiguration buttercream;


    public ServShop(Main main){

        cake = main;
        // Main.shConfig is read once here, so listings come from whatever that field held when the
        // executor was built.
        buttercream = Main.shConfig;

    }

    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {

        if(lbl.equalsIgnoreCase("shop") && sender instanceof Player){

            Player p = (Player) sender;

            shop = Bukkit.createInventory(null, 54, cake.getConfig().getString("shop-name"));

            ItemStack shopClose = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);
            ItemMeta shopCloseMeta = shopClose.getItemMeta();

            shopCloseMeta.setDisplayName("Leave Shop");

            shopClose.setItemMeta(shopCloseMeta);

            shop.setItem(8, shopClose);

            stockShopShelves();

            p.openInventory(shop);

            return true;
        }

        return false;
    }


    @EventHandler
    public void shopProductSelected(InventoryClickEvent event){

        Player p = (Player) event.getWhoClicked();
        ItemStack selected = event.getCurrentItem();

        if(selected == null){

            return;
        }

            InventoryView shopDeets = event.getView();
            String shopTitle = shopDeets.getTitle();

            // Views are matched only by title, ignoring case, so any inventory with the shop-name
            // title is handled as the shop.
            if(shopTitle.equalsIgnoreCase(cake.getConfig().getString("shop-name"))){

                // Cancelling every click in the view, including clicks on the player's own
                // inventory half, stops items being moved in or out. Only clicks on the top
                // inventory go on to buying.
                event.setCancelled(true);

                if(event.getClickedInventory() != shopDeets.getTopInventory()){

                    return;
                }

                List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                int pBank = Integer.parseInt(pData.get(2));

                if(selected.hasItemMeta()){

                        // The close pane is recognised by its display name, not by its slot.
                        if(selected.getItemMeta().getDisplayName().equalsIgnoreCase("Leave Shop")){

                            p.closeInventory();
                            return;
                        }

                }

                String productMaterial = selected.getType().toString();

                // A listing's material text is compared with the clicked item's enum name ignoring
                // case, so "diamond" matches DIAMOND. When two listings share a material, the
                // first key in section order sets both the price and the name used in messages.
                for(String product : buttercream.getConfigurationSection("product-listings").getKeys(false)){

                    if(buttercream.getString("product-listings." + product + ".material").equalsIgnoreCase(productMaterial)){

                        String material = buttercream.getString("product-listings." + product + ".material");
                        int price = buttercream.getInt("product-listings." + product + ".price");
                        int amount = buttercream.getInt("product-listings." + product + ".amount");

                        // A balance equal to the price is enough: a balance of 100 buys an item
                        // priced 100 and leaves 0.
                        if(pBank >= price){

                            pBank -= price;
                            pData.set(2, String.valueOf(pBank));

                            // addItem returns the stacks that did not fit, and each one is dropped
                            // at the player's location, so a full inventory still receives the
                            // whole amount.
                            for(ItemStack left : p.getInventory().addItem(new ItemStack(Material.matchMaterial(material), amount)).values()){

                                p.getWorld().dropItemNaturally(p.getLocation(), left);
                            }

                            cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                            cake.saveConfig();
                            cake.reloadConfig();

                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.servshop.success.product-purchased").replace("{PRODUCT}", product)));

                        } else {

                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.servshop.alerts.insuff-funds").replace("{PRODUCT}", product)));

                        }

                        // Returning after the first matching listing allows at most one purchase
                        // per click, whether or not it was afforded.
                        return;

                    }

                }


            } else {

                return;
            }

    }

    public static void stockShopShelves(){

        // Shelves start at slot 18, leaving the top two rows for the close pane. Slots 18 to 53
        // hold at most 36 listings; later ones are not shown.
        int startSlot = 18;

        for(String product : buttercream.getConfigurationSection("product-listings").getKeys(false)){

           if(startSlot >= 54){

               return;
           } else {

                    String material = buttercream.getString("product-listings." + product + ".material");
                    int price = buttercream.getInt("product-listings." + product + ".price");
                    int amount = buttercream.getInt("product-listings." + product + ".amount");

                    ItemStack item = new ItemStack(Material.matchMaterial(material), amount);
                    ItemMeta iMeta = item.getItemMeta();

                    List<String> iLore = new ArrayList<String>();
                    // Only the price is written to the lore; the stack size shown is the listing's
                    // amount.
                    iLore.add(ChatColor.GREEN + "Price: $" + price);

                    iMeta.setLore(iLore);
                    item.setItemMeta(iMeta);

                    shop.setItem(startSlot, item);



                    startSlot++;

                }


        }


    }
}
