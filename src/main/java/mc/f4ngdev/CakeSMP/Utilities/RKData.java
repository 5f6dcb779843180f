/*
 * Keeps a player's stored rank and level in the plugin config up to date whenever a new level is
 * reported, and announces a rank-up when that level is one of nine fixed milestones. The
 * constructor puts the plugin instance into a static field that the static check reads, so an
 * RKData must be constructed before runRankingSystemCheck is called. Each call reads the player's
 * list from the config, edits it, writes it back, then saves and reloads the config.
 */
package mc.f4ngdev.CakeSMP.Utilities;

import java.util.List;

import mc.f4ngdev.CakeSMP.Main;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class RKData {
	/**
	 * Shared by every call to the static method; it stays null until the constructor has run once.
	 */
	static Main cake;
	public RKData(Main main) { //Constructor
		cake = main;
	}
	
	/**
	 * Milestones match only on exact equality, so a level that jumps from 99 to 101 never triggers
	 * the 100 rank-up and falls through to the plain level update.
	 */
	public static void runRankingSystemCheck(Player p, int xp) {
		// The list is read as index 0 holding the rank name and index 1 holding the level as a
		// string, so it must already have at least two entries before set is called.
		List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
		if(xp == 100) { //Runs the check
			String rank = cake.getConfig().getString("ranks.level-100"); //Get the rank name for this level from config
			// For example, xp 555 leaves the list as the rank read from ranks.level-555 followed
			// by "555".
			pData.set(1, String.valueOf(xp)); //Change index value (level) in pData to xp
			pData.set(0, rank); //Change index value (rank) in pData to rank
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData); //Set players pData to new pData
			cake.saveConfig(); //Save
			// Saving comes before reloading because the reload re-reads the file from disk and
			// would otherwise drop the edit just made in memory.
			cake.reloadConfig(); //Reload
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1); //Play Challenge Completed Sound
			// The prefix and message are read after the reload. WordUtils.capitalize upper-cases
			// the first letter of each space-separated word, so "gold rank" shows as "Gold Rank".
			// The milestone's ranks key must be present, since its value is passed on as the
			// replacement text.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank)))); //Send message in chat
		} else if (xp == 555) {
			String rank = cake.getConfig().getString("ranks.level-555");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else if (xp == 1787) {
			String rank = cake.getConfig().getString("ranks.level-1787");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else if (xp == 2654) {
			String rank = cake.getConfig().getString("ranks.level-2654");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else if (xp == 4444) {
			String rank = cake.getConfig().getString("ranks.level-4444");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else if (xp == 6789) {
			String rank = cake.getConfig().getString("ranks.level-6789");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else if (xp == 10121) {
			String rank = cake.getConfig().getString("ranks.level-10121");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else if (xp == 22222) {
			String rank = cake.getConfig().getString("ranks.level-22222");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else if (xp == 33337) {
			String rank = cake.getConfig().getString("ranks.level-33337");
			pData.set(1, String.valueOf(xp));
			pData.set(0, rank);
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 7, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.ranking.success.ranked-up").replace("{RANK}", WordUtils.capitalize(rank))));
		} else { //Any other level only updates the stored level
			// For example, xp 556 stores "556" at index 1 and keeps whatever rank is at index 0,
			// with no sound or message.
			pData.set(1, String.valueOf(xp));
			// The list is written back and saved here too, so the stored level follows the latest
			// reported value even when the rank does not change.
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
		}
	}
}
