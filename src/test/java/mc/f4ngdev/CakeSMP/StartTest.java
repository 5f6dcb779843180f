/*
 * Checks the state right after enabling: four resource files in the data folder, the world name
 * and default spawn in the config, eleven recipes, and a new player's bank balance of 1000.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class StartTest extends PluginTest {
	
	@Test
	void enablingCopiesTheFilesStoresTheWorldAndRegistersEverything() {
		
		File dataFolder = cake.getDataFolder();
		for (String file : new String[] { "starter", "helplist", "jobcorps", "products" }) {
			// The file name is the failure message, so a failing run names the missing file.
			assertTrue(new File(dataFolder, file + ".yml").isFile(), file);
		}
		assertEquals("world", cake.getConfig().getString("world-name"));
		assertEquals(List.of("0.0", "66.0", "0.0", "0.0", "0.0"), cake.getConfig().getStringList("world-spawn"));
		assertEquals(11, server.getRecipes().size());
		
		StandInPlayer alex = join("Alex");
		alex.chat("/bank balance");
		assertEquals(message("messages.bank.alerts.bank-balance", "{BALANCE}", "1000"), lastMessage(alex));
	}
}
