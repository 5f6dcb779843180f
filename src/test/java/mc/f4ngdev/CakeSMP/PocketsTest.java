/*
 * Checks that /pockets opens a 27-slot inventory titled Pockets whose items survive both closing
 * it and restarting the server. The restart builds a new server on the same temporary folder and
 * loads the plug-in again, so the items must be read back from what was stored there.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInServer;

class PocketsTest extends PluginTest {
	
	private Inventory openPockets(StandInPlayer p) {
		
		p.chat("/pockets");
		assertEquals("Pockets", p.getOpenInventory().getTitle());
		return p.getOpenInventory().getTopInventory();
	}
	
	@Test
	void pocketsKeepTheirItemsAcrossClosingAndRestarts() {
		
		StandInPlayer alex = join("Alex");
		assertEquals(27, openPockets(alex).getContents().length);
		alex.clickSlot(3, new ItemStack(Material.DIAMOND, 5));
		alex.clickSlot(26, new ItemStack(Material.COBBLESTONE, 64));
		alex.closeInventory();
		
		Inventory pockets = openPockets(alex);
		assertEquals(new ItemStack(Material.DIAMOND, 5), pockets.getItem(3));
		assertEquals(new ItemStack(Material.COBBLESTONE, 64), pockets.getItem(26));
		assertNull(pockets.getItem(0));
		
		// The new server reuses the folder, so only stored data can bring the diamonds back.
		server = new StandInServer(folder.toFile());
		cake = server.loadPlugin(new File("target/classes"));
		alex = join("Alex");
		assertEquals(new ItemStack(Material.DIAMOND, 5), openPockets(alex).getItem(3));
	}
}
