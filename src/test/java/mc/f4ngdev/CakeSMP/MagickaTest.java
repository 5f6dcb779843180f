/*
 * Casts the spell commands and checks their experience cost and their effect. lookingDown joins a
 * player at 0, 66, 0 with a pitch of 90, so the target is the ground block at 0, 63, 0, and gives
 * the experience. The costs follow from the totals: float 30 - 25 = 5, regen 25 - 5 = 20, pool 10
 * - 3 = 7, combust 20 - 7 = 13 and shift 10 - 5 = 5. Leech swaps 2 health for 5 experience four
 * times, and the timed spells are driven with server.tick.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class MagickaTest extends PluginTest {
	
	private StandInPlayer lookingDown(int exp) {
		
		StandInPlayer alex = join("Alex");
		alex.teleport(new Location(server.getWorld(), 0, 66, 0, 0, 90));
		alex.giveExp(exp);
		return alex;
	}
	
	private Material type(int x, int y, int z) {
		
		return server.getWorld().getBlockAt(x, y, z).getType();
	}
	
	@Test
	void floatAndRegenAddTheirEffectForTheirCost() {
		
		StandInPlayer alex = lookingDown(30);
		alex.chat("/float");
		assertEquals(25, alex.getTotalExperience());
		assertEquals(message("messages.magicka.success.float-success"), lastMessage(alex));
		
		alex.chat("/regen");
		assertEquals(5, alex.getTotalExperience());
		assertEquals(List.of(PotionEffectType.LEVITATION, PotionEffectType.REGENERATION),
				alex.getActivePotionEffects().stream().map(PotionEffect::getType).toList());
	}
	
	@Test
	void poolTurnsTheTargetBlockToWater() {
		
		StandInPlayer alex = lookingDown(10);
		alex.chat("/pool");
		
		assertEquals(Material.WATER, type(0, 63, 0));
		assertEquals(3, alex.getTotalExperience());
	}
	
	@Test
	void combustClearsTheBlocksAroundTheTarget() {
		
		StandInPlayer alex = lookingDown(20);
		alex.chat("/combust");
		
		assertEquals(Material.AIR, type(0, 63, 0));
		// Combust clears blocks out to 5, 60, 5 but leaves 0, 52, 0, and it does not hurt the
		// caster.
		assertEquals(Material.AIR, type(5, 60, 5));
		assertEquals(Material.DIRT, type(0, 52, 0));
		assertEquals(7, alex.getTotalExperience());
		assertEquals(20.0, alex.getHealth());
	}
	
	@Test
	void shiftMovesThePlayerAfterSixtyTicks() {
		
		StandInPlayer alex = join("Alex");
		alex.giveExp(10);
		// Two stone blocks are stacked at z 6, so shift lands the player on top of them at y 69.
		server.getWorld().setType(0, 67, 6, Material.STONE);
		server.getWorld().setType(0, 68, 6, Material.STONE);
		alex.chat("/shift");
		
		// After 59 ticks the player has not moved; the 60th tick performs the shift.
		server.tick(59);
		assertEquals(0.0, alex.getLocation().getZ());
		server.tick(1);
		assertEquals(6.0, alex.getLocation().getZ());
		assertEquals(69.0, alex.getLocation().getY());
		assertEquals(5, alex.getTotalExperience());
	}
	
	@Test
	void leechTradesHealthForExperienceFourTimes() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/leech");
		
		server.tick(1);
		assertEquals(18.0, alex.getHealth());
		assertEquals(5, alex.getTotalExperience());
		// By this point leech has run four times: 20 - 4 * 2 = 12 health and 4 * 5 = 20
		// experience.
		server.tick(100);
		assertEquals(12.0, alex.getHealth());
		assertEquals(20, alex.getTotalExperience());
	}
	
	@Test
	void tooLittleExperienceCastsNothing() {
		
		StandInPlayer alex = lookingDown(4);
		String insufficient = message("messages.magicka.alerts.insuff-magicka");
		for (String spell : new String[] { "/float", "/regen", "/pool", "/combust", "/shift" }) {
			alex.getMessages().clear();
			alex.chat(spell);
			assertEquals(insufficient, alex.getMessages().get(0), spell);
		}
		// Sixty ticks pass, so a delayed shift would already have moved the player if it had been
		// cast.
		server.tick(60);
		
		assertEquals(4, alex.getTotalExperience());
		assertEquals(List.of(), alex.getActivePotionEffects());
		assertEquals(Material.GRASS_BLOCK, type(0, 63, 0));
		assertEquals(66.0, alex.getLocation().getY());
	}
}
