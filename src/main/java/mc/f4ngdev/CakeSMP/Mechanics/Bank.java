/*
 * Handles the /bank command, which keeps each player's balance as a decimal string at index 2 of
 * the string list stored under active-players.<uuid> in the plugin config. Each sub-command reads
 * that list and then either reports it or changes it. Deposit turns paper notes in the main hand
 * back into balance. Exchange sells the held emerald or diamond stack at a configured price, and
 * withdrawl turns balance into paper notes. Pay moves balance to another online player, or lets an
 * operator credit themselves. Each change writes the list back, then calls saveConfig and then
 * reloadConfig, so disk and the in-memory config match before the reply message is read.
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
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Returning false from onCommand makes Bukkit show the command's usage text after any message sent
 * here.
 */
public class Bank implements CommandExecutor {

    /**
     * Static, so the most recently constructed Bank sets the plugin instance that every config
     * read goes through.
     */
    static Main cake;

    public Bank(Main main) {
        cake = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {

        //bank {BALANCE,DEPOSIT,EXCHANGE,WITHDRAWL,PAY}
            //bank pay [player] [amount]
            //bank withdrawl [amount]
            //bank exchange
            //bank deposit
            //bank balance
        if (lbl.equalsIgnoreCase("bank")) {
            // Balances are keyed by player UUID, so console and other non-player senders are
            // turned away before any data is read.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
                return false;
            }
            Player p = (Player) sender;
            // Expects the stored list to hold at least three items; a player with no entry gets an
            // empty list and get(2) throws IndexOutOfBoundsException.
            List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
            String pBank = pData.get(2);
            if (args.length <= 0) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.errors.missing-arguments")));
                return false;
            }
            // Each sub-command is matched by both its exact argument count and its name, so extra
            // or missing arguments fall through to the wrong-syntax reply at the end.
            if (args.length == 1 && args[0].equalsIgnoreCase("balance")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.alerts.bank-balance").replace("{BALANCE}",pBank)));
                return true;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("deposit")) {
                // Only paper carrying lore counts as a note; plain paper or any other held item
                // gets the missing-tender alert.
                if (p.getInventory().getItemInMainHand().getType().equals(Material.PAPER) && p.getInventory().getItemInMainHand().getItemMeta().getLore() != null) {
                    ItemStack money = p.getInventory().getItemInMainHand();
                    ItemMeta moneyMeta = money.getItemMeta();
                    //the bank's own lore line carries the note's value: a name can be changed at an anvil
                    String amountRaw = ChatColor.stripColor(moneyMeta.getLore().get(0));
                    String amountClean = amountRaw.replace("$","");
                    // The note value is multiplied by the stack size because the whole stack is
                    // taken below; for example lore "$100" on 3 stacked notes adds 300. Lore that
                    // is not a plain integer once stripped makes parseInt throw.
                    int amount = Integer.parseInt(amountClean) * money.getAmount();
                    pBank = String.valueOf(Integer.parseInt(pBank) + amount);
                    pData.set(2,pBank);

                    // Clears the entire main-hand stack, matching the stack-size multiplication
                    // above.
                    p.getInventory().setItemInMainHand(null);
                    // The list from getStringList is written back explicitly, then saved and
                    // reloaded, so the new balance is on disk before the reply is built.
                    cake.getConfig().set("active-players." + p.getUniqueId().toString(),pData);
                    cake.saveConfig();
                    cake.reloadConfig();

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.success.deposit-complete").replace("{AMOUNT}",String.valueOf(amount))));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.alerts.missing-tender")));
                return false;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("exchange")) {
                // Emeralds and diamonds are the only exchangeable items; each is priced per item
                // from config and the whole held stack is sold, e.g. emerald-buyback-price 5 with
                // 16 emeralds held adds 80.
                if (p.getInventory().getItemInMainHand().getType().equals(Material.EMERALD)) {
                    int quantity = p.getInventory().getItemInMainHand().getAmount();
                    int emeraldPrice = cake.getConfig().getInt("emerald-buyback-price");

                    pBank = String.valueOf(Integer.parseInt(pBank) + emeraldPrice * quantity);
                    pData.set(2, pBank);


                    p.getInventory().setItemInMainHand(null);
                    cake.getConfig().set("active-players." + p.getUniqueId().toString(),pData);
                    cake.saveConfig();
                    cake.reloadConfig();

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.success.exchange-complete").replace("{TYPE}","Emerald").replace("{AMOUNT}",String.valueOf(emeraldPrice * quantity))));
                    return true;
                } else if (p.getInventory().getItemInMainHand().getType().equals(Material.DIAMOND)) {
                    int quantity = p.getInventory().getItemInMainHand().getAmount();
                    int diamondPrice = cake.getConfig().getInt("diamond-buyback-price");

                    pBank = String.valueOf(Integer.parseInt(pBank) + diamondPrice * quantity);
                    pData.set(2, pBank);


                    p.getInventory().setItemInMainHand(null);
                    cake.getConfig().set("active-players." + p.getUniqueId().toString(),pData);
                    cake.saveConfig();
                    cake.reloadConfig();

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.success.exchange-complete").replace("{TYPE}","Diamond").replace("{AMOUNT}",String.valueOf(diamondPrice * quantity))));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.alerts.missing-exchange-tender")));
                return false;
            } else if (args.length == 2 && args[0].equalsIgnoreCase("withdrawl")) {
                // isDigits accepts only a plain digit string, so signs and decimals are rejected
                // and the amount is never negative; a digit string too long for an int still makes
                // parseInt throw.
                if (NumberUtils.isDigits(args[1])) {
                    int amount = Integer.parseInt(args[1]);
                    int currentBalance = Integer.parseInt(pBank);
                    // Only multiples of ten can be withdrawn: 250 passes, 255 is refused.
                    if (amount % 10 != 0) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.errors.divide-ten")));
                        return false;
                    }
                    // The balance may reach exactly zero; it is reduced in the list before the
                    // note is built.
                    if (currentBalance >= amount) {
                        currentBalance -= amount;
                        pData.set(2, String.valueOf(currentBalance));

                        //one $100 note for each hundred, else one note of the whole amount
                        int quantity = amount % 100 == 0 ? Math.max(1, amount / 100) : 1;
                        ItemStack money = new ItemStack(Material.PAPER, quantity);
                        ItemMeta moneyMeta = money.getItemMeta();
                        // The face value goes into both the display name and the first lore line;
                        // deposit reads only the lore, stripping the green color code first.
                        moneyMeta.setDisplayName(ChatColor.GREEN + "$" + (amount / quantity));
                        moneyMeta.setLore(List.of(moneyMeta.getDisplayName()));
                        money.setItemMeta(moneyMeta);

                        // The balance has already been reduced in the list when the notes are
                        // handed over here.
                        p.getInventory().addItem(money);

                        cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                        cake.saveConfig();
                        cake.reloadConfig();

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.success.withdrawl-complete").replace("{AMOUNT}", String.valueOf(amount))));
                        return true;
                    }
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.alerts.insuff-funds")));
                    return false;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.alerts.nan")));
                return false;
            } else if (args.length == 3 && args[0].equalsIgnoreCase("pay")) {
                String target = args[1];
                // The amount is validated before the target, so a non-numeric amount is reported
                // first.
                if (!NumberUtils.isDigits(args[2])) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.alerts.nan")));
                    return false;
                }
                Integer amount = Integer.parseInt(args[2]);
                //operators may credit their own account
                if (p.getDisplayName().equalsIgnoreCase(target) && p.isOp()) {
                    Integer currAmount = Integer.parseInt(pBank);
                    Integer newAmount = amount + currAmount;

                    pData.set(2, String.valueOf(newAmount));
                    cake.getConfig().set("active-players." + p.getUniqueId().toString(),pData);
                    cake.saveConfig();
                    cake.reloadConfig();

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.success.payout-complete").replace("{PLAYER}","yourself").replace("{AMOUNT}",String.valueOf(amount))));
                    return true;
                }
                // Non-operators naming themselves get the no-perms error instead.
                if (p.getDisplayName().equalsIgnoreCase(target)) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.no-perms")));
                    return false;
                }
                // The exact-name lookup requires the target to be online; getPlayer below then
                // resolves that same player.
                if (cake.getServer().getPlayerExact(target) == null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.errors.player-not-found")));
                    return false;
                }
                Player receivingPlayer = cake.getServer().getPlayer(target);
                // The receiver's list also needs at least three items, as for the sender.
                List<String> receivingData = cake.getConfig().getStringList("active-players." + receivingPlayer.getUniqueId().toString());
                int receivingBank = Integer.parseInt(receivingData.get(2));
                int playerBank = Integer.parseInt(pBank);

                // The sender may pay their whole balance; if the amount is larger, the command
                // returns false without sending a message.
                if (amount <= playerBank) {
                    playerBank -= amount;
                    receivingBank += amount;

                    pData.set(2, String.valueOf(playerBank));
                    receivingData.set(2, String.valueOf(receivingBank));

                    // Both lists are set before a single saveConfig, so the debit and the credit
                    // reach disk together.
                    cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                    cake.getConfig().set("active-players." + receivingPlayer.getUniqueId().toString(), receivingData);
                    cake.saveConfig();
                    cake.reloadConfig();

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.success.payout-success").replace("{TARGET}",receivingPlayer.getDisplayName()).replace("{AMOUNT}",String.valueOf(amount))));
                    receivingPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.success.received-payout").replace("{BENEFACTOR}",p.getDisplayName()).replace("{AMOUNT}",String.valueOf(amount))));
                    return true;
                }
                return false;
            }
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.bank.errors.wrong-syntax")));
            return false;
        }
        return false;
    }
}
