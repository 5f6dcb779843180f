/*
 * Checks job payouts. A player who has taken a job earns that job's amount from jbConfig and a
 * fixed XP count for matching work. assertPays joins a new player named after the job, applies for
 * the job, runs the work, then compares the bank with 1000 plus the pay and checks the XP entry of
 * the data list. The nomad test sets the step count directly to reach the payout distance, and the
 * last test shows that work outside the player's job pays nothing.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class GrindingTest extends PluginTest {
	
	private int amount(String job) {
		
		return Main.jbConfig.getInt("joblist-payout." + job + ".amount");
	}
	
	/* a new player takes the job, does the work, and is paid pay with xp XP */
	
	private void assertPays(String job, int pay, int xp, Consumer<StandInPlayer> work) {
		
		// Naming the player after the job gives each call in one test its own player and data.
		StandInPlayer p = join(job);
		p.chat("/applyto " + job);
		work.accept(p);
		// The job name is the failure message, so a failing check shows which job failed.
		assertEquals(1000 + pay, bank(p), job);
		assertEquals(String.valueOf(xp), data(p).get(1), job);
	}
	
	private Consumer<StandInPlayer> breaking(Material type) {
		
		return p -> {
			server.getWorld().setType(5, 64, 5, type);
			p.breakBlock(server.getWorld().getBlockAt(5, 64, 5));
		};
	}
	
	@Test
	void craftingPaysTheAmountForEachItemMade() {
		
		assertPays("baker", amount("baker"), 2, p -> p.craft(Material.BREAD, 1));
		// Nine ingots pay 9 * amount, but the XP is still 3, so the pay follows the item count
		// while the XP does not.
		assertPays("blacksmith", 9 * amount("blacksmith"), 3, p -> p.craft(Material.IRON_INGOT, 9));
		assertPays("cook", amount("cook"), 3, p -> p.craft(Material.COOKED_BEEF, 1));
	}
	
	@Test
	void takingAMendedItemFromTheAnvilPaysTheBlacksmith() {
		
		assertPays("blacksmith", amount("blacksmith"), 2, p -> {
			p.anvil(Material.IRON_SWORD);
			p.anvil(Material.IRON_SWORD);
			// Taking the result from anvil slot 2 is what pays the blacksmith.
			p.clickSlot(2, null);
		});
	}
	
	@Test
	void killingPaysHuntersAndButchers() {
		
		assertPays("hunter", amount("hunter"), 3, p -> p.kill(EntityType.ZOMBIE));
		assertPays("butcher", amount("butcher"), 2, p -> p.kill(EntityType.COW));
	}
	
	@Test
	void brewingPaysOneXpAPotion() {
		
		assertPays("brewer", amount("brewer"), 3, StandInPlayer::brew);
	}
	
	@Test
	void fishingPaysTheFisher() {
		
		assertPays("fisher", amount("fisher"), 3, p -> p.fish(Material.COD));
	}
	
	@Test
	void enchantingPaysTheEnchanter() {
		
		assertPays("enchanter", amount("enchanter"), 3, p -> p.enchant(Material.DIAMOND_SWORD));
	}
	
	@Test
	void breakingPaysMinersFarmersForestersAndForagers() {
		
		assertPays("miner", amount("miner"), 2, breaking(Material.COAL_ORE));
		assertPays("farmer", amount("farmer"), 3, breaking(Material.CARROTS));
		assertPays("forester", amount("forester"), 3, breaking(Material.OAK_LOG));
		assertPays("forager", amount("forager"), 2, breaking(Material.MELON));
	}
	
	@Test
	void breedingPaysTheBreeder() {
		
		assertPays("breeder", amount("breeder"), 4, p -> p.breed(EntityType.COW));
	}
	
	@Test
	void walkingPaysTheNomadAfterTheDistance() {
		
		StandInPlayer nomad = join("Nomad");
		nomad.chat("/applyto nomad");
		nomad.moveTo(new Location(server.getWorld(), 1, 66, 0));
		// The second move changes only the yaw, and the step count must stay at 1, so turning on
		// the spot is not walking.
		nomad.moveTo(new Location(server.getWorld(), 1, 66, 0, 90, 0));
		assertEquals(List.of("0", "1000", "1"), List.of(data(nomad).get(1), data(nomad).get(2), data(nomad).get(5)));
		
		List<String> d = data(nomad);
		// The step count is set to the payout distance and saved, so the next move pays the nomad,
		// sets the steps back to 0 and raises the XP to 2.
		d.set(5, String.valueOf(Main.jbConfig.getInt("nomad-payout-distance")));
		cake.getConfig().set("active-players." + nomad.getUniqueId(), d);
		cake.saveConfig();
		nomad.moveTo(new Location(server.getWorld(), 2, 66, 0));
		assertEquals(1000 + amount("nomad"), bank(nomad));
		assertEquals(List.of("2", "0"), List.of(data(nomad).get(1), data(nomad).get(5)));
	}
	
	@Test
	void workOutsideThePlayersJobPaysNothing() {
		
		// A miner doing every other kind of work, including breaking wheat and walking, ends with
		// 1000 and 0 XP.
		assertPays("miner", 0, 0, p -> {
			p.craft(Material.BREAD, 1);
			p.anvil(Material.IRON_SWORD);
			p.kill(EntityType.ZOMBIE);
			p.brew();
			p.fish(Material.COD);
			p.enchant(Material.DIAMOND_SWORD);
			p.breed(EntityType.COW);
			breaking(Material.WHEAT).accept(p);
			p.moveTo(new Location(server.getWorld(), 1, 66, 0));
		});
	}
}
