/*
 * Checks the help pages and the /mystats text sent in chat. The lines helper applies & colour
 * codes to each configured line, so the expected text matches what the player receives.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class CakeKnifeTest extends PluginTest {
	
	List<String> lines(List<String> yaml) {
		
		return yaml.stream().map(line -> ChatColor.translateAlternateColorCodes('&', line)).toList();
	}
	
	@Test
	void cakeAndHelpShowTheHelpPages() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/cake 2");
		assertEquals(lines(Main.msConfig.getStringList("helplist.page-b")), alex.getMessages());
		
		// Clearing the messages leaves only the output of /help to compare.
		alex.getMessages().clear();
		alex.chat("/help");
		assertEquals(lines(Main.msConfig.getStringList("helplist.page-a")), alex.getMessages());
	}
	
	@Test
	void myStatsFillsTheTemplate() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/applyto nomad");
		// Each of the three moves along x counts as a step for the nomad, which gives the {STEPS}
		// value of 3 in the template.
		for (int x = 1; x <= 3; x++) {
			alex.moveTo(new Location(server.getWorld(), x, 66, 0));
		}
		alex.getMessages().clear();
		alex.chat("/mystats");
		
		List<String> stats = lines(cake.getConfig().getStringList("stats.template")).stream().map(line -> line
				.replace("{PLAYER}", "Alex").replace("{RANK}", "Traveler").replace("{XP}", "0").replace("{BANK}", "1000")
				.replace("{JOB}", "Nomad").replace("{CRIME}", "Clean").replace("{STEPS}", "3")).toList();
		assertEquals(stats, alex.getMessages());
	}
	
	@Test
	void thereAreOnlyThreeHelpPages() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/cake 4");
		
		// A page past the third is refused with the error message, followed by the usage line.
		assertEquals(List.of(message("messages.cakesmp.errors.incorrect-help-page"), "/cake [page]"), alex.getMessages());
	}
}
