/*
 * Serves two read-only player commands: cake/help prints a page of help lines fetched from MSData,
 * and mystats prints a stat readout template from MSData with placeholders filled from the
 * player's active-players.<uuid> list in config. Neither command changes any stored data.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.List;

import mc.f4ngdev.CakeSMP.Main;
import mc.f4ngdev.CakeSMP.Utilities.MSData;

import org.apache.commons.lang.WordUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CakeKnife implements CommandExecutor {

    static Main cake;
    /**
     * MSData is constructed with the plugin instance here, before any command runs; the command
     * code then calls MSData's static methods.
     */
    static MSData msData;

    public CakeKnife(Main main) {
        cake = main;
        msData = new MSData(cake);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
        if (lbl.equalsIgnoreCase("cake") || lbl.equalsIgnoreCase("help")) {
            if (!(sender instanceof Player)) {
                // Console senders are refused without a message.
                return false;
            }
            Player p = (Player) sender;
            if (args.length > 0) {
                String page = args[0];
                // NumberUtils.toInt gives 0 for text that is not a number, so "/cake abc" asks for
                // page 0; only values above 3 are rejected, so 0 and negative numbers still reach
                // getHelpPage.
                Integer pageRaw = NumberUtils.toInt(page);
                if (pageRaw > 3) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.cakesmp.errors.incorrect-help-page")));
                    return false;
                }
                List<String> helpListPage = MSData.getHelpPage(String.valueOf(pageRaw));
                for (String line : helpListPage) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',line));
                }
            } else {
                // With no argument, page 1 is shown.
                List<String> helpListPage = MSData.getHelpPage("1");
                for (String line : helpListPage) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',line));
                }
            }

            return true;
        } else if (lbl.equalsIgnoreCase("mystats")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // Indexes 0 to 5 of this list are read below as rank, XP, bank, job, crime and
                // steps, so it needs at least six items.
                List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                List<String> statsTemplate = MSData.getPlayerStatReadout();
                // Each template line is matched against the markers in order and only the first
                // match is filled; colors are translated before the placeholder is replaced, so
                // "&" codes inside stored values stay as plain text.
                for (String l : statsTemplate) {
                    if (l.contains("PLAYER")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',l).replace("{PLAYER}",p.getDisplayName()));
                        continue;
                    }
                    if (l.contains("Rank:")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',l).replace("{RANK}",pData.get(0)));
                        continue;
                    }
                    if (l.contains("XP:")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',l).replace("{XP}",pData.get(1)));
                        continue;
                    }
                    if (l.contains("Bank:")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',l).replace("{BANK}",pData.get(2)));
                        continue;
                    }
                    if (l.contains("Job:")) {
                        // The job value is shown with each word capitalized, e.g. "fisher" becomes
                        // "Fisher".
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',l).replace("{JOB}", WordUtils.capitalize(pData.get(3))));
                        continue;
                    }
                    if (l.contains("Crime:")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',l).replace("{CRIME}",pData.get(4)));
                        continue;
                    }
                    if (l.contains("Steps:")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',l).replace("{STEPS}",pData.get(5)));
                        continue;
                    }
                    // Lines with no marker are sent with only their colors translated.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',l));
                }
                return true;
            }
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
            return false;
        }
        return false;
    }
}
