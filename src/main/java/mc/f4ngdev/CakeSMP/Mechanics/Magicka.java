/*
 * Runs the spell commands shift, float, pool, combust, leech and regen, picked by the command
 * label. Each spell except leech first checks the caster's total experience against a fixed cost,
 * applies its effect and then rebuilds the caster's experience from zero minus that cost. Shift
 * and leech hand their work to scheduled tasks, so their success message or return value comes
 * before the effect is finished.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Magicka implements CommandExecutor {

    /**
     * Static, so every instance shares the last plugin passed to the constructor; it supplies
     * config messages and owns the scheduled tasks.
     */
    static Main cake;


    public Magicka(Main main) {
        cake = main;
    }


    /**
     * Returns true only when a spell is cast or leech starts; in Bukkit a false return makes the
     * server also show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {

        if (lbl.equalsIgnoreCase("shift")) {
            // Check if sender is a player
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // Costs are counted in total experience points, not levels: shift and float cost
                // 5, pool 7, combust 13 and regen 20.
                Integer shiftCost = 5;
                Integer currExp = p.getTotalExperience();
                //If the caster has enough exp...
                if(currExp >= shiftCost) {
                    //Determine where they are looking at/where the shift spot is...
                    Block bl = p.getTargetBlock(null, 10);
                    // getTargetBlock with a null set passes only through air and stops at 10
                    // blocks; if nothing solid is hit, the block at that range is used.
                    Location blSpot = bl.getLocation();
                    //Correct the Y of the shift spot...
                    Integer highBlock = blSpot.getWorld().getHighestBlockAt(blSpot).getY();
                    // Only the column matters for height: looking at a wall block at y=64 whose
                    // column tops out at y=70 puts the landing spot at y=71, on top of the column.
                    blSpot.setY(highBlock + 1);
                    // Copying pitch and yaw keeps the caster facing the same way after the
                    // teleport.
                    blSpot.setPitch(p.getLocation().getPitch());
                    blSpot.setYaw(p.getLocation().getYaw());
                    //Create flames where the player is casting the spell...
                    Location pSpot = p.getLocation();
                    // The flames play where the caster stands now, before the delay, since pSpot
                    // is read before the teleport.
                    pSpot.getWorld().playEffect(pSpot, Effect.MOBSPAWNER_FLAMES, 1);
                    //Wait 60 ticks and run
                    new BukkitRunnable() {
                        // Runs once, 60 ticks (3 seconds) after the command, so the teleport and
                        // the cost come later than the cast.
                        @Override
                        public void run() {
                            //Actually shift the player...
                            p.teleport(blSpot);
                            //Deduct the spell cost from the exp the caster has now and alert the player...
                            Integer nowExp = p.getTotalExperience();
                            // The cost uses the total read at teleport time, so experience gained
                            // or lost during the delay counts; clearing total, level and bar first
                            // lets giveExp rebuild all three from zero, e.g. 30 points at teleport
                            // time become giveExp(25).
                            p.setTotalExperience(0);
                            p.setLevel(0);
                            p.setExp(0);
                            p.giveExp(nowExp-shiftCost);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.success.shift-success")));
                        }
                    }.runTaskLater(cake, 60);
                    // Returns true at once, while the teleport is still pending.
                    return true;
                    //If caster doesn't have enough exp...
                }else {
                    p.getWorld().playSound(p.getLocation(), Sound.BLOCK_CANDLE_EXTINGUISH, 10F, 1F);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.alerts.insuff-magicka")));
                }

            }
            //If the sender is not a player
            else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
            }
            // Both the short-on-experience and the non-player paths end here with false.
            return false;
        }


        if (lbl.equalsIgnoreCase("float")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                Integer floatCost = 5;
                Integer currExp = p.getTotalExperience();
                //If the caster has enough exp...
                if(currExp >= floatCost) {
                    // 200 ticks is 10 seconds of levitation; amplifier 0 is the lowest level.
                    PotionEffect levitation_effect = new PotionEffect(PotionEffectType.LEVITATION, 200, 0);
                    p.addPotionEffect(levitation_effect);
                    //Deduct the spell cost and alert the player...
                    p.setTotalExperience(0);
                    p.setLevel(0);
                    p.setExp(0);
                    // currExp was read before the effect was added, so a caster with 12 points is
                    // rebuilt with giveExp(7).
                    p.giveExp(currExp-floatCost);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.success.float-success")));
                    return true;
                    //If caster doesn't have enough exp...
                }else {
                    p.getWorld().playSound(p.getLocation(), Sound.BLOCK_CANDLE_EXTINGUISH, 10F, 1F);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.alerts.insuff-magicka")));
                }

            }
            //If the sender is not a player
            else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
            }
            return false;
        }

        if (lbl.equalsIgnoreCase("pool")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                Integer poolCost = 7;
                Integer currExp = p.getTotalExperience();
                //If the caster has enough exp...
                if(currExp >= poolCost) {
                    //Determine where they are looking at...
                    Block bl = p.getTargetBlock(null, 17);
                    // Looks up to 17 blocks away; the targeted block itself is replaced, whatever
                    // its type.
                    Location blSpot = bl.getLocation();
                    // Setting the type swaps the block for water right away, with no check of what
                    // was there.
                    blSpot.getBlock().setType(Material.WATER);

                    //Deduct the spell cost and alert the player...
                    p.setTotalExperience(0);
                    p.setLevel(0);
                    p.setExp(0);
                    p.giveExp(currExp-poolCost);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.success.pool-success")));
                    return true;
                    //If caster doesn't have enough exp...
                }else {
                    p.getWorld().playSound(p.getLocation(), Sound.BLOCK_CANDLE_EXTINGUISH, 10F, 1F);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.alerts.insuff-magicka")));
                }

            }
            //If the sender is not a player
            else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
            }
            return false;
        }


        if (lbl.equalsIgnoreCase("combust")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                Integer combustCost = 13;
                Integer currExp = p.getTotalExperience();
                //If the caster has enough exp...
                if(currExp >= combustCost) {
                    //Determine where they are looking at...
                    Block bl = p.getTargetBlock(null, 30);
                    Location blSpot = bl.getLocation();

                    // Power 10 at the targeted block up to 30 blocks away; false means no fire,
                    // true lets blocks break, and the caster is passed as the source.
                    blSpot.getWorld().createExplosion(blSpot,10,false,true,p);

                    // Resets the caster's recorded last damage amount to 0 after the blast.
                    p.setLastDamage(0);
                    //Deduct the spell cost and alert the player...
                    p.setTotalExperience(0);
                    p.setLevel(0);
                    p.setExp(0);
                    p.giveExp(currExp-combustCost);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.success.combust-success")));
                    return true;
                    //If caster doesn't have enough exp...
                }else {
                    p.getWorld().playSound(p.getLocation(), Sound.BLOCK_CANDLE_EXTINGUISH, 10F, 1F);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.alerts.insuff-magicka")));
                }

            }
            //If the sender is not a player
            else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
            }
            return false;

        }



        if (lbl.equalsIgnoreCase("leech")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                new BukkitRunnable() {
                    // Counts pulses across runs of the task; it lives on the runnable, so each
                    // leech cast has its own count.
                    int tick = 0;
                    @Override
                    public void run() {
                        // Runs every 10 ticks from the start, so tick values 0 to 3 give four
                        // pulses: 8 damage and 20 experience in all, and the fifth run cancels the
                        // task.
                        if (tick <= 3) {
                            p.getWorld().playEffect(p.getEyeLocation(), Effect.ELECTRIC_SPARK, 1);
                            p.damage(2);
                            p.giveExp(5);
                            tick++;
                        }else {
                            cancel();
                        }
                    }
                }.runTaskTimer(cake, 0, 10);
                //Alert the player that the leech has started...
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.success.leech-success")));
                // Leech has no cost or experience check, and the message above goes out before the
                // pulses finish.
                return true;
            }
            //If the sender is not a player
            else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
            }
            return false;
        }

        if (lbl.equalsIgnoreCase("regen")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                Integer regenCost = 20;
                Integer currExp = p.getTotalExperience();
                //If the caster has enough exp...
                if(currExp >= regenCost) {
                    // 420 ticks is 21 seconds of regeneration at the lowest level.
                    PotionEffect regen_effect = new PotionEffect(PotionEffectType.REGENERATION, 420, 0);
                    p.addPotionEffect(regen_effect);
                    //Deduct the spell cost and alert the player...
                    p.setTotalExperience(0);
                    p.setLevel(0);
                    p.setExp(0);
                    p.giveExp(currExp-regenCost);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.success.regen-success")));
                    return true;
                    //If caster doesn't have enough exp...
                }else {
                    p.getWorld().playSound(p.getLocation(), Sound.BLOCK_CANDLE_EXTINGUISH, 10F, 1F);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.magicka.alerts.insuff-magicka")));
                }

            }
            // Regen has no non-player branch, so a console sender gets false and no message from
            // this block.
            return false;

        }


        // Reached for any label not matched above.
        return false;
    }

}
