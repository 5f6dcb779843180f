/*
 * Checks what the first join gives a player: the data list (rank Traveler, 0 XP, 1000 in the bank,
 * job Freeloader, crime Clean, 0 steps), the six-item leather loadout, a welcome title and a spawn
 * at 0, 66, 0. A second join must keep the data and must not give the loadout again.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class EnterAtmoTest extends PluginTest {
	
	static final List<ItemStack> LOADOUT = List.of(new ItemStack(Material.LEATHER_HELMET, 1),
			new ItemStack(Material.LEATHER_CHESTPLATE, 1), new ItemStack(Material.LEATHER_LEGGINGS, 1),
			new ItemStack(Material.LEATHER_BOOTS, 1), new ItemStack(Material.STONE_SWORD, 1), new ItemStack(Material.BREAD, 16));
	
	List<ItemStack> items(StandInPlayer p) {
		
		// Empty slots are dropped, so the held items are compared in inventory order without any
		// gaps.
		return Arrays.stream(p.getInventory().getContents()).filter(Objects::nonNull).toList();
	}
	
	@Test
	void aNewcomerGetsDataLoadoutTitleAndTheSpawn() {
		
		StandInPlayer alex = join("Alex");
		
		assertEquals(List.of("Traveler", "0", "1000", "Freeloader", "Clean", "0"), data(alex));
		assertEquals(LOADOUT, items(alex));
		assertEquals(List.of(ChatColor.GOLD + "Welcome, Alex"), alex.getTitles());
		Location at = alex.getLocation();
		assertEquals(List.of(0.0, 66.0, 0.0), List.of(at.getX(), at.getY(), at.getZ()));
	}
	
	@Test
	void joiningAgainChangesNothing() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/applyto miner");
		join("Alex");
		
		// The job is stored as the player typed it, "miner", and it survives the rejoin.
		assertEquals(List.of("Traveler", "0", "1000", "miner", "Clean", "0"), data(alex));
		assertEquals(LOADOUT, items(alex));
	}
}
