/*
 * Checks /recyclingcenter, which takes items of the held type and pays half their count into the
 * bank.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class RecyclingCenterTest extends PluginTest {
	
	@Test
	void recyclingPaysHalfOfWhatIsTaken() {
		
		StandInPlayer alex = join("Alex");
		alex.hold(new ItemStack(Material.COBBLESTONE, 64));
		
		// Ten of the 64 are taken, leaving 54, and 10 / 2 = 5 is paid.
		alex.chat("/recyclingcenter 10");
		assertEquals(54, alex.getInventory().getItemInMainHand().getAmount());
		assertEquals(1005, bank(alex));
		
		alex.hold(new ItemStack(Material.COBBLESTONE, 64));
		// With no count, the whole stack of 64 is taken, paying 32: 1005 + 32 = 1037.
		alex.chat("/recyclingcenter");
		assertNull(alex.getInventory().getItem(0));
		assertEquals(1037, bank(alex));
		
		alex.hold(new ItemStack(Material.SAND, 1));
		alex.getInventory().setItem(1, new ItemStack(Material.SAND, 33));
		// The count of 34 draws on the held sand and the 33 in slot 1, paying 34 / 2 = 17.
		alex.chat("/recyclingcenter 34");
		assertEquals(1037 + 17, bank(alex));
		
		alex.hold(new ItemStack(Material.SAND, 10));
		// A negative count takes nothing and pays nothing.
		alex.chat("/recyclingcenter -5");
		assertEquals(10, alex.getInventory().getItemInMainHand().getAmount());
		assertEquals(1037 + 17, bank(alex));
	}
}
