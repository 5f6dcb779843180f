/*
 * Lets each player claim one box-shaped region and blocks other players from interacting with
 * blocks inside it. Holding a wooden hoe, a player clicks blocks to pick two corners, which are
 * kept per UUID in the in-memory corners map. The corners are shown only to that player, as
 * shroomlight, through fake block changes. A further click saves them under player-guards.<uuid>
 * in config. The interaction listener tests each clicked block against every other owner's saved
 * corners with cerberusGuardRegionCheck, and sellclaim clears the player's own corners in exchange
 * for a configured payout to index 2 of their active-players list.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Cerberus implements Listener, CommandExecutor {
    static Main cake;
    /**
     * Pending corner pair per player: index 0 is the first pick, index 1 the second. Entries live
     * only in memory and are never saved to config.
     */
    Map<UUID, Location[]> corners = new HashMap<>();


    public Cerberus(Main main) {
        cake = main;
    }

    @EventHandler
    public void playerSelectsGuardCorners(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        ItemStack tool = p.getInventory().getItemInMainHand();

        if (tool.getType().equals(Material.WOODEN_HOE)) {
            // Players with no pending pair start from an empty two-slot array.
            Location[] pCorners = corners.getOrDefault(p.getUniqueId(), new Location[2]);
            Location cornerA = pCorners[0];
            Location cornerB = pCorners[1];
            // Clicks on air or on nothing leave the corners unchanged, though the pair is still
            // stored back below.
            if (event.getClickedBlock() != null && !event.getClickedBlock().getType().equals(Material.AIR)) {
                // Click order decides the step: the first click sets corner A, the second sets
                // corner B, and a click with both set tries to save them; the block of that third
                // click is not used as a corner.
                if (cornerA == null) {
                    // sendBlockChange alters only this player's view; the real block is untouched.
                    p.sendBlockChange(event.getClickedBlock().getLocation(), Material.SHROOMLIGHT.createBlockData());
                    cornerA = event.getClickedBlock().getLocation();
                } else if (cornerB != null) {
                    ArrayList<Location> pGuards = (ArrayList<Location>) cake.getConfig().getList("player-guards." + p.getUniqueId().toString());
                    // A claim counts as absent when the config has no list, an empty list, or a
                    // null first corner, as sellclaim leaves it; only then is a new claim saved,
                    // so each player holds at most one.
                    if (pGuards == null || pGuards.isEmpty() || pGuards.get(0) == null) {
                        pGuards = new ArrayList<>();
                        pGuards.add(0, cornerA);
                        pGuards.add(1, cornerB);
                        cake.getConfig().set("player-guards." + p.getUniqueId().toString(), pGuards);
                        cornerA = null;
                        cornerB = null;

                        cake.saveConfig();
                        cake.reloadConfig();

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.cerberus.success.new-claim")));
                    } else {
                        // With a claim already saved, both markers are reset to the real block
                        // data and the pending pair is dropped.
                        p.sendBlockChange(cornerA, cornerA.getBlock().getBlockData());
                        cornerA = null;
                        p.sendBlockChange(cornerB, cornerB.getBlock().getBlockData());
                        cornerB = null;

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.cerberus.alerts.already-own-claim")));
                    }
                } else {
                    p.sendBlockChange(event.getClickedBlock().getLocation(), Material.SHROOMLIGHT.createBlockData());
                    cornerB = event.getClickedBlock().getLocation();
                }
            }
            // Writes the pair back on every interaction made while holding the hoe, replacing the
            // previous array.
            corners.put(p.getUniqueId(), new Location[] {cornerA, cornerB});
        } else {
            return;
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
        if (lbl.equalsIgnoreCase("sellclaim")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                Location pSpot = p.getLocation();
                // The claim is checked at the block below the player's feet, so the player must
                // stand inside their own claim to sell it.
                pSpot.setY(pSpot.getY() - 1);

                ArrayList<Location> pGuards = (ArrayList<Location>) cake.getConfig().getList("player-guards." + p.getUniqueId().toString());

                if (cerberusGuardRegionCheck(pGuards,pSpot)) {
                    List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                    int pBank = Integer.parseInt(pData.get(2));
                    int claimBuyoutAmount = cake.getConfig().getInt("claim-buyout-amount");
                    pBank += claimBuyoutAmount;
                    pData.set(2, String.valueOf(pBank));

                    // Both corners are nulled rather than the list removed, keeping its two slots;
                    // the null first corner makes cerberusGuardRegionCheck return false and lets
                    // the hoe flow save a new claim.
                    pGuards.set(0,null);
                    pGuards.set(1,null);



                    cake.getConfig().set("active-players." + p.getUniqueId().toString(),pData);
                    cake.getConfig().set("player-guards." + p.getUniqueId().toString(),pGuards);
                    cake.saveConfig();
                    cake.reloadConfig();

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.cerberus.success.claim-sold").replace("{AMOUNT}",String.valueOf(claimBuyoutAmount))));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.cerberus.errors.not-your-claim")));
                return false;
            }
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-player")));
            return false;
        }
        return false;
    }

    @EventHandler
    public void playerAccessWithinGuardArea(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        // Hoe holders are let through, so corner selection is never cancelled by this listener.
        if (p.getInventory().getItemInMainHand().getType().equals(Material.WOODEN_HOE)) {
            return;
        }
        if (event.getClickedBlock() == null || cake.getConfig().getConfigurationSection("player-guards") == null) {
            return;
        }
        Location clickedSpot = event.getClickedBlock().getLocation();
        // Scans every owner's claim, skipping the player's own; the first other claim containing
        // the block cancels the event and ends the loop.
        for (String owner : cake.getConfig().getConfigurationSection("player-guards").getKeys(false)) {
            ArrayList<Location> pGuards = (ArrayList<Location>) cake.getConfig().getList("player-guards." + owner);
            if (owner.equals(p.getUniqueId().toString()) || !cerberusGuardRegionCheck(pGuards,clickedSpot)) {
                continue;
            }
            event.setCancelled(true);
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.cerberus.errors.not-your-claim")));
            return;
        }
    }

    /**
     * Returns true when the spot's block coordinates fall inside the box spanned by the two
     * corners, bounds included on every axis. Corners may come in any order since min and max are
     * taken per axis: with corners (10,60,5) and (0,70,-5), block (3,64,0) is inside and (11,64,0)
     * is outside. A second corner must exist whenever the first is non-null.
     */
    public boolean cerberusGuardRegionCheck(ArrayList<Location> pGuards, Location clickedSpot) {
        if (pGuards == null || pGuards.isEmpty() || pGuards.get(0) == null) {
            return false;
        }
        double x1 = pGuards.get(0).getX();
        double y1 = pGuards.get(0).getY();
        double z1 = pGuards.get(0).getZ();
        double x2 = pGuards.get(1).getX();
        double y2 = pGuards.get(1).getY();
        double z2 = pGuards.get(1).getZ();

        if (clickedSpot.getBlockX() >= Math.min(x1, x2)) {
            if (clickedSpot.getBlockY() >= Math.min(y1, y2)) {
                if (clickedSpot.getBlockZ() >= Math.min(z1, z2)) {
                    if (clickedSpot.getBlockX() <= Math.max(x1, x2)) {
                        if (clickedSpot.getBlockY() <= Math.max(y1, y2)) {
                            if (clickedSpot.getBlockZ() <= Math.max(z1, z2)) {
                                return true;
                            }

                        }
                    }
                }
            }
        }
        return false;
    }
}
