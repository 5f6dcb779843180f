/*
 * Checks the rank-up at 100 XP. The miner's XP is set to 98 and saved, then breaking stone adds
 * the 2 XP that reach 100. The rank becomes ranks.level-100, the message names it with its first
 * letter capitalised, and a challenge sound plays.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class RKDataTest extends PluginTest {
	
	@Test
	void reachingOneHundredXpRanksUp() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/applyto miner");
		List<String> d = data(alex);
		d.set(1, "98");
		cake.getConfig().set("active-players." + alex.getUniqueId(), d);
		cake.saveConfig();
		
		server.getWorld().setType(5, 64, 5, Material.STONE);
		alex.breakBlock(server.getWorld().getBlockAt(5, 64, 5));
		
		String rank = cake.getConfig().getString("ranks.level-100");
		assertEquals(List.of(rank, "100"), data(alex).subList(0, 2));
		String capitalized = rank.substring(0, 1).toUpperCase() + rank.substring(1);
		assertEquals(message("messages.ranking.success.ranked-up", "{RANK}", capitalized), lastMessage(alex));
		assertEquals(List.of(Sound.UI_TOAST_CHALLENGE_COMPLETE), alex.getSounds());
	}
}
