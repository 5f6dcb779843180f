package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.List;

import mc.f4ngdev.CakeSMP.Main;
import mc.f4ngdev.CakeSMP.Utilities.JBData;
import mc.f4ngdev.CakeSMP.Utilities.MSData;

import org.apache.commons.lang.WordUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Handles /applyto, /quitjob, /myjob and /joblistings. A player's record is a string list under
 * active-players.<uuid>: index 2 holds the bank balance as text and index 3 holds the job name.
 */
public class JobCorps implements CommandExecutor{

    /**
     * These are static so startPlayerHourlyPayout can reach them without an instance. Each new
     * JobCorps replaces them for every caller.
     */
    static Main cake;
    static MSData msData;
    static JBData jbData;

    public JobCorps(Main main) {

        cake = main;
        msData = new MSData(cake);
        jbData = new JBData(cake);
    }

    /**
     * Picks the command by label, not by cmd. Success paths return true. Failure paths end in
     * false, which makes Bukkit also show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {

        if (lbl.equalsIgnoreCase("applyto")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (args.length == 1) {
                    //Check data of player
                    List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                    //Check what the current job is
                    String pJob = pData.get(3);
                    //If not freeloader, then..
                    if (!pJob.equalsIgnoreCase("Freeloader")) {
                        // Any job other than Freeloader (in any letter case) counts as employed,
                        // so players must quit before applying elsewhere.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.alerts.already-employed")
                                .replace("{JOB}", WordUtils.capitalize(pJob))));
                        //Else if freeloader, then...
                    } else {
                        //Collect the job name
                        String job = args[0];
                        //Check if the job name exists first
                        for (String j : Main.jbConfig.getStringList("joblist")) {
                            //If the job exists, then...
                            if (job.equalsIgnoreCase(j)) {
                                //Set the player's working job
                                pJob = j;
                                // Stores the spelling from joblist, not what the player typed, so
                                // "MINER" is saved as the list has it.
                                pData.set(3, pJob);
                                // The whole list is written back, because changing pData alone
                                // does not touch the config.
                                cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                                //Save config data
                                cake.saveConfig();
                                // Save comes first: reloading re-reads the file, so doing it the
                                // other way round would drop this change.
                                cake.reloadConfig();
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.success.now-employed")
                                        .replace("{JOB}", WordUtils.capitalize(pJob))));
                                return true;
                            }
                        }
                        //If player did not enter in a valid job then...
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.alerts.job-nonexist")
                                .replace("{JOB}", WordUtils.capitalize(job))));
                    }
                    //If no job name was entered...
                } else {
                    // Zero arguments and two or more arguments both land here, since only exactly
                    // one is accepted.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.alerts.missing-job-name")));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-player")));
            }
            // Not-player and missing-name failures also return false.
            return false;
        }

        // Quitting needs the typed job to match the current job and to still be in joblist.
        // Otherwise the player stays employed.
        if (lbl.equalsIgnoreCase("quitjob")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (args.length == 1) {
                    //Check data of player
                    List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                    //Check what the current job is
                    String pJob = pData.get(3);
                    //If freeloader, then..
                    if (pJob.equalsIgnoreCase("Freeloader")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix")+ cake.getConfig().getString("messages.jobcorps.errors.not-employed")));
                        //Else if employed, then...
                    } else {
                        //Collect the job name
                        String job = args[0];
                        //Check if the player is employed in the job that they put
                        if (pJob.equalsIgnoreCase(job)) {
                            //Check if the job exists first
                            for (String j : Main.jbConfig.getStringList("joblist")) {
                                //If the job exists, then...
                                if (job.equalsIgnoreCase(j)) {
                                    //Remove the player's working job (set them back to freeloader)
                                    pJob = "Freeloader";
                                    // Index 3 goes back to Freeloader, the value every other
                                    // command treats as unemployed.
                                    pData.set(3, pJob);
                                    cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                                    //Save config data
                                    cake.saveConfig();
                                    cake.reloadConfig();
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.success.now-unemployed")));
                                    return true;
                                }
                            }
                            //If player did not enter in a valid job then...
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.alerts.job-nonexist")
                                    .replace("{JOB}", WordUtils.capitalize(job))));
                        }
                        //If the player is not employed in the job that they entered in, then...
                        else {
                            // The player is employed, but not in the job that was typed.
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.errors.not-employed-there")
                                    .replace("{JOB}", WordUtils.capitalize(job))));
                        }
                    }
                    //If missing job parameter...
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.alerts.missing-job-name")));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-player")));
            }
            return false;
        }

        // A non-player sender gets no message here and falls through to the final return false.
        if (lbl.equalsIgnoreCase("myjob")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                //Check data of player
                List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                //Check what the current job is
                String pJob = pData.get(3);
                //Clean up string (capitalize)
                String cleanJob = WordUtils.capitalize(pJob);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.alerts.current-job")
                        .replace("{JOB}", cleanJob)));
                return true;
            }
        }

        if (lbl.equalsIgnoreCase("joblistings")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (args.length > 0) {
                    //Grab page number (argument 1)
                    String page = args[0];
                    // Non-numeric input becomes 0, so "abc" fails the range check below instead of
                    // throwing.
                    Integer pageRaw = NumberUtils.toInt(page);
                    //If entered page is not within range (or not a number)
                    if (pageRaw > 3 || pageRaw < 1) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.jobcorps.errors.wrong-joblist-page")));
                        return false;
                    } else {
                        // The page is passed as a string. valueOf normalises input, so "02" asks
                        // for page "2".
                        List<String> jobListPage = MSData.getJobListPage(String.valueOf(pageRaw));
                        for (String line : jobListPage) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                        }
                    }
                    //If no input after /joblistings, then return page 1 as the default
                } else {
                    // No argument shows page 1. Extra arguments after the first are ignored above.
                    List<String> jobListPage = MSData.getJobListPage("1");
                    for (String line : jobListPage) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                    }
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Starts a repeating payout for one player. The first run is immediate, then every 6000 ticks,
     * which is 300 seconds (5 minutes) at 20 ticks per second. Each call starts another
     * independent timer, and the task never cancels itself.
     */
    public static void startPlayerHourlyPayout(Player p) {

        new BukkitRunnable() {

            public void run() {

                //Grab player data
                List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
                //Grab player bank data
                Integer pBank = Integer.parseInt(pData.get(2));

                //If the player is not a Freeloader...
                if(!pData.get(3).equalsIgnoreCase("Freeloader")){
                    //Grab player job and lowercase its first letter to search JB config
                    String pJob = WordUtils.uncapitalize(pData.get(3));
                    //Get job hourly pay amount
                    Integer hourlyPayoutAmount = jbData.getJobHourlyPay(pJob);
                    //Award the money!
                    pBank += hourlyPayoutAmount;
                    // Index 2 must parse as an int, or parseInt throws and this run pays nothing.
                    // Freeloaders keep their balance untouched.
                    pData.set(2, String.valueOf(pBank));
                    cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
                    //Save config data
                    cake.saveConfig();
                    // Saved before reloading so the new balance survives the re-read.
                    cake.reloadConfig();
                }


            }
        }.runTaskTimer(cake, 0, 6000L);    //repeats

    }


}
