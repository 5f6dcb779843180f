/*
 * Tests land claims that are marked by right-clicking two corners with a wooden hoe and sold with
 * /sellclaim. The claim helper places stone at the second corner, clicks the first corner once and
 * the second corner twice. Claims are read back from the player-guards config list, which holds
 * two Locations. The tests cover selling a claim, claiming again after a sale, a claim marked in
 * reverse order, keeping corner clicks apart for each player, only the owner being able to use a
 * claim, and clicks by players without claims raising no server errors.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class CerberusTest extends PluginTest {
	
	/* the player clicks with a wooden hoe at from,60,from, then twice at to,70,to */
	
	private void claim(StandInPlayer p, int from, int to) {
		
		// The second corner is made stone first, so there is a solid block at y 70 to click.
		server.getWorld().setType(to, 70, to, Material.STONE);
		p.hold(new ItemStack(Material.WOODEN_HOE, 1));
		p.rightClick(server.getWorld().getBlockAt(from, 60, from));
		p.rightClick(server.getWorld().getBlockAt(to, 70, to));
		p.rightClick(server.getWorld().getBlockAt(to, 70, to));
	}
	
	@Test
	void cornersMakeAClaimThatSellsAndCanBeMadeAgain() {
		
		StandInPlayer alex = join("Alex");
		claim(alex, 0, 10);
		
		assertEquals(message("messages.cerberus.success.new-claim"), lastMessage(alex));
		List<?> guards = cake.getConfig().getList("player-guards." + alex.getUniqueId());
		// Entry 1 holds the second corner, at x 10, and entry 0 holds the first corner, at y 60.
		assertEquals(10.0, ((Location) guards.get(1)).getX());
		assertEquals(60.0, ((Location) guards.get(0)).getY());
		
		alex.teleport(new Location(server.getWorld(), 5, 64, 5));
		alex.chat("/sellclaim");
		// This sale raises Alex's balance from 1000 to 1500, while Bob's sale below is checked
		// against claim-buyout-amount from the config.
		assertEquals(1500, bank(alex));
		
		StandInPlayer bob = join("Bob");
		claim(bob, 30, 40);
		assertEquals(message("messages.cerberus.success.new-claim"), lastMessage(bob));
		bob.teleport(new Location(server.getWorld(), 35, 64, 35));
		bob.chat("/sellclaim");
		assertEquals(1000 + cake.getConfig().getInt("claim-buyout-amount"), bank(bob));
		
		// After the sale Alex can claim the same corners again and gets new-claim once more.
		claim(alex, 0, 10);
		assertEquals(message("messages.cerberus.success.new-claim"), lastMessage(alex));
	}
	
	@Test
	void aClaimMarkedBackwardsSellsFromItsEdgeOnlyOnce() {
		
		StandInPlayer alex = join("Alex");
		assertRefused(alex, "/sellclaim", message("messages.cerberus.errors.not-your-claim"));
		claim(alex, 10, 0);
		// Alex stands at block x 10, z 0, on the edge of the square running from 10 to 0, and the
		// sale still succeeds.
		alex.teleport(new Location(server.getWorld(), 10.5, 71, 0.5));
		alex.chat("/sellclaim");
		assertEquals(1500, bank(alex));
		// The first sale removed the claim, so a second sale is refused.
		assertRefused(alex, "/sellclaim", message("messages.cerberus.errors.not-your-claim"));
	}
	
	@Test
	void cornersArePerPlayerKeepTheBlocksAndOnlyTheOwnerUsesTheClaim() {
		
		StandInPlayer alex = join("Alex");
		StandInPlayer bob = join("Bob");
		bob.hold(new ItemStack(Material.WOODEN_HOE, 1));
		// Bob clicks a corner before Alex claims, and Alex's first corner must still be at x 0, so
		// one player's click never becomes another player's corner.
		bob.rightClick(server.getWorld().getBlockAt(30, 63, 30));
		claim(alex, 0, 10);
		assertEquals(0.0, ((Location) cake.getConfig().getList("player-guards." + alex.getUniqueId()).get(0)).getX());
		// The hoe click leaves the clicked block as dirt.
		assertEquals(Material.DIRT, server.getWorld().getBlockAt(0, 60, 0).getType());
		
		alex.hold(new ItemStack(Material.STONE, 1));
		bob.hold(new ItemStack(Material.STONE, 1));
		// rightClick reports whether the click was allowed: Alex may click both outside his claim
		// and inside it, while Bob is refused inside Alex's claim.
		assertTrue(alex.rightClick(server.getWorld().getBlockAt(20, 63, 20)));
		assertTrue(alex.rightClick(server.getWorld().getBlockAt(10, 63, 10)));
		assertFalse(bob.rightClick(server.getWorld().getBlockAt(10, 63, 10)));
	}
	
	@Test
	void aClaimlessPlayersClicksAreLeftAlone() {
		
		StandInPlayer alex = join("Alex");
		
		assertTrue(alex.rightClick(server.getWorld().getBlockAt(3, 63, 3)));
		assertTrue(alex.rightClick(null));
		assertEquals(List.of(), server.getErrors());
	}
}
