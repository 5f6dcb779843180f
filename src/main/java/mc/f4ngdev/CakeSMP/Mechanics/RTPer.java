/*
 * Sends a player to a random point within 2000 blocks on each horizontal axis of where they stand,
 * in the world named by the world-name config key. The spot is picked by rtpSpotCheck, which tries
 * again on a new random point when the ground is water, lava or air, or when water or lava lies
 * two blocks up. The command then raises the spot by one block and teleports after a 60-tick
 * delay.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RTPer implements CommandExecutor {

    /**
     * Static plugin handle shared by all instances, used for config, messages and scheduling.
     */
    static Main cake;

    public RTPer(Main main) {
        cake = main;
    }


    /**
     * Only the rtp label is handled; false also covers a non-player sender and a failed search.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (label.equalsIgnoreCase("rtp")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                //Determine the world...
                World rtpArea = cake.getServer().getWorld(cake.getConfig().getString("world-name"));
                //Save empty random spot
                Location rtpSpot = new Location(rtpArea, 0, 0, 0);

                //Check spot for validity...
                rtpSpot = rtpSpotCheck(rtpSpot, p, rtpArea, 10);
                // Null means all 10 tries landed on a rejected spot.
                if (rtpSpot == null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rtper.errors.no-safe-spot")));
                    return false;
                }

                //Stand on the block above the ground...
                rtpSpot.setY(rtpSpot.getY() + 1);
                // A copy is needed because rtpSpot is reassigned above, and the anonymous runnable
                // can only capture a variable that is never reassigned.
                Location finalRtpSpot = rtpSpot;
                // Teleports 60 ticks (3 seconds) later, so the success message and the move come
                // after the true return.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        //Ready to teleport...
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rtper.success.teleport-success")));
                        p.teleport(finalRtpSpot);
                    }
                }.runTaskLater(cake, 60);
                return true;

            } else {
                //If the sender is not a player
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
            }
        }
        return false;
    }


    /**
     * Mutates and returns the same Location it is given, recursing with one fewer try per rejected
     * spot; tries of 10 allows up to 10 picks before null.
     */
    public Location rtpSpotCheck(Location rtpSpot, Player p, World rtpArea, int tries){

        //Set the RTP spot using math (see highest y below)
        rtpSpot.setX(p.getLocation().getX() + Math.random() * 2000 * 2 - 2000);
        // The offset lies in [-2000, 2000): a player at z=100 with a random value of 0.25 gets 100
        // + 1000 - 2000 = -900.
        rtpSpot.setZ(p.getLocation().getZ() + Math.random() * 2000 * 2 - 2000);
        // Y is the top block of the chosen column, the ground the player will stand on once
        // onCommand adds one.
        rtpSpot.setY(rtpArea.getHighestBlockAt(rtpSpot.getBlockX(), rtpSpot.getBlockZ()).getY());

        //The spot two blocks above the RTP spot...
        Location spotAbove = new Location(rtpSpot.getWorld(), rtpSpot.getX(), rtpSpot.getY()+2, rtpSpot.getZ());

        // Sent on every attempt, so a long search sends this message once per try.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rtper.alerts.prepping-teleport")));

        //If the block is not solid in any way.. (this is a hella jank check)
        if(rtpArea.getBlockAt(rtpSpot).getType().equals(Material.WATER) ||
                rtpArea.getBlockAt(rtpSpot).getType().equals(Material.LAVA) ||
                rtpArea.getBlockAt(rtpSpot).getType().equals(Material.AIR)) {

            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rtper.alerts.relocating-rtp")));
            // A retry rolls new X and Z around the player again, not around the rejected spot.
            return tries > 1 ? rtpSpotCheck(rtpSpot, p, rtpArea, tries - 1) : null;
            //Jank check for above the box (in case they spawn in a puddle)
        } else if(rtpArea.getBlockAt(spotAbove).getType().equals(Material.WATER) ||
                rtpArea.getBlockAt(spotAbove).getType().equals(Material.LAVA)){

            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.rtper.alerts.relocating-rtp")));
            // Checks two blocks above the ground, not one, and rejects only water or lava there.
            return tries > 1 ? rtpSpotCheck(rtpSpot, p, rtpArea, tries - 1) : null;
        }

        // Reached only when both checks pass; the Y still points at the ground block itself.
        return rtpSpot;
    }

}
