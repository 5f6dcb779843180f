/*
 * Checks the copper shield. A right click with it in the off hand cuts a 10-point hit on its
 * holder to at most 2. Other players still take full damage, a left click ends the block, and a
 * plain shield changes nothing.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mc.f4ngdev.CakeSMP.Utilities.ReCopper;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ShieldReclassTest extends PluginTest {
	
	@Test
	void theCopperShieldCutsDamage() {
		
		StandInPlayer alex = join("Alex");
		alex.getInventory().setItemInOffHand(ReCopper.copperShield());
		alex.rightClick(null);
		
		assertTrue(alex.hurt(10) <= 2);
	}
	
	@Test
	void blockingIsTheHoldersAloneAndEndsOnAnotherClick() {
		
		StandInPlayer alex = join("Alex");
		alex.getInventory().setItemInOffHand(ReCopper.copperShield());
		alex.rightClick(null);
		// Bob holds no shield, so his full 10 shows that the cut belongs to the holder and does
		// not apply server-wide.
		assertEquals(10, join("Bob").hurt(10));
		
		server.callEvent(new PlayerInteractEvent(alex, Action.LEFT_CLICK_AIR, null));
		assertEquals(10, alex.hurt(10));
	}
	
	@Test
	void aPlainShieldLeavesDamageAlone() {
		
		StandInPlayer alex = join("Alex");
		alex.getInventory().setItemInOffHand(new ItemStack(Material.SHIELD, 1));
		alex.rightClick(null);
		
		assertEquals(10, alex.hurt(10));
	}
}
