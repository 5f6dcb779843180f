/*
 * Handles the recyclingcenter command. It takes items of the type held in the player's main hand
 * out of their inventory and credits half their count to a balance. The balance is kept as the
 * third string of the list stored under active-players.<uuid> in the plugin config. With a numeric
 * argument it removes up to that many items across stacks; without one it empties one matching
 * stack. The updated list is written back, the config is saved and reloaded, and a configured
 * message reports the payout.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.List;

import mc.f4ngdev.CakeSMP.Main;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RecyclingCenter implements CommandExecutor {

    /**
     * Set by the constructor and shared as a static; every config read and save goes through it,
     * so an instance must exist before a command is handled.
     */
    static Main cake;

    public RecyclingCenter(Main main){

        cake = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {

        if(lbl.equalsIgnoreCase("recyclingcenter")){

            if(sender instanceof Player p) {

                // The stored list must have at least three entries, because index 2 is parsed as
                // the balance and get(2) throws on a shorter list.
                List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                Integer pBank = Integer.parseInt(pData.get(2));
                Integer payout = 0;

                if(!p.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {

                    if (args.length > 0) {

                        // NumberUtils.toInt gives 0 for text that is not an integer, and negatives
                        // are clamped to 0. With 0, the first matching stack is left as it is and
                        // the loop stops at once, so nothing is paid.
                        int amount = Math.max(0, NumberUtils.toInt(args[0]));
                        ItemStack item = p.getInventory().getItemInMainHand();

                        // Stacks are drained in slot order, not starting from the held stack.
                        // Example: amount 20 with matching stacks of 16 and 16 takes all 16,
                        // leaving amount 4, then takes 4 from the second stack (12 remain). Payout
                        // is 20 and the loop breaks.
                        for (ItemStack i : p.getInventory().getContents()) {

                            if (i != null) {

                                if (i.getType().equals(item.getType())) {

                                    int inventoryAmount = i.getAmount();
                                    int adjAmount = Math.max(0, inventoryAmount - amount);

                                    amount = Math.max(0, amount - inventoryAmount);
                                    payout += inventoryAmount - adjAmount;
                                    i.setAmount(adjAmount);

                                    if (amount == 0) {
                                        break;
                                    }


                                }
                            }
                        }

                        // Integer division halves the count and rounds down, so 20 items pay 10
                        // and 7 items pay 3.
                        payout /= 2;
                        pBank += payout;

                        pData.set(2, String.valueOf(pBank));

                        cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                        // Saving writes the new balance to disk, and reloading makes later config
                        // reads see the saved values.
                        cake.saveConfig();
                        cake.reloadConfig();

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.recyclingcenter.success.recycle-payout").replace("{AMOUNT}", String.valueOf(payout))));
                        return true;

                    } else {

                            ItemStack item = p.getInventory().getItemInMainHand();

                            for (ItemStack i : p.getInventory().getContents()) {

                                if (i != null) {

                                    if (i.getType().equals(item.getType())) {

                                        // currentAmount starts equal to the stack size, so
                                        // adjAmount and currentAmount both come out 0. The first
                                        // matching stack is emptied, payout is half its size
                                        // rounded down (a stack of 33 pays 16), and the loop
                                        // breaks.
                                        int currentAmount = i.getAmount();

                                        int inventoryAmount = i.getAmount();
                                        int adjAmount = Math.max(0, inventoryAmount - currentAmount);

                                        currentAmount = Math.max(0, currentAmount - inventoryAmount);
                                        payout = inventoryAmount / 2;
                                        i.setAmount(adjAmount);

                                        if (currentAmount == 0) {
                                            break;
                                        }


                                    }
                                }
                            }

                        pBank += payout;

                        pData.set(2, String.valueOf(pBank));

                        cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                        cake.saveConfig();
                        cake.reloadConfig();

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.recyclingcenter.success.recycle-payout").replace("{AMOUNT}", String.valueOf(payout))));
                        return true;

                        }

                    }

                 else {

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.recyclingcenter.alerts.recycle-empty")));
                    // Returning false also lets Bukkit send the command's usage text after the
                    // alert.
                    return false;

                }


            } else {

                // Senders that are not players, such as the console, get only the not-a-player
                // message.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
                return false;
            }
        } else {

            return false;
        }

    }

}
