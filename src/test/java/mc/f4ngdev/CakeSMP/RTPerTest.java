/*
 * Checks /rtp. After 60 ticks the player lands on the ground at y 64, within 2000 blocks on each
 * axis of where they stood. Over an all-water surface the command is refused and the player does
 * not move.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class RTPerTest extends PluginTest {
	
	@Test
	void rtpLandsOnTheGroundWithinTwoThousandBlocksAfterSixtyTicks() {
		
		StandInPlayer alex = join("Alex");
		// Starting far from the origin shows that the range is measured from the player's
		// position.
		alex.teleport(new Location(server.getWorld(), 5000, 70, -5000));
		alex.chat("/rtp");
		
		// One tick short of 60 the player is still in place.
		server.tick(59);
		assertEquals(5000.0, alex.getLocation().getX());
		server.tick(1);
		Location to = alex.getLocation();
		assertTrue(Math.abs(to.getX() - 5000) <= 2000, "x " + to.getX());
		assertTrue(Math.abs(to.getZ() + 5000) <= 2000, "z " + to.getZ());
		assertEquals(64.0, to.getY());
		assertEquals(message("messages.rtper.success.teleport-success"), lastMessage(alex));
	}
	
	@Test
	void rtpOverAnOceanGivesUpWithoutMoving() {
		
		StandInPlayer alex = join("Alex");
		server.getWorld().setSurface(Material.WATER);
		assertRefused(alex, "/rtp", message("messages.rtper.errors.no-safe-spot"));
		server.tick(60);
		assertEquals(66.0, alex.getLocation().getY());
	}
}
