package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class CerberusTest extends PluginTest {
	
	@Test
	void cornersMakeAClaimThatSellsAndCanBeMadeAgain() {
		
		StandInPlayer alex = join("Alex");
		server.getWorld().setType(10, 70, 10, Material.STONE);
		alex.hold(new ItemStack(Material.WOODEN_HOE, 1));
		alex.rightClick(server.getWorld().getBlockAt(0, 60, 0));
		alex.rightClick(server.getWorld().getBlockAt(10, 70, 10));
		alex.rightClick(server.getWorld().getBlockAt(10, 70, 10));
		
		assertEquals(message("messages.cerberus.success.new-claim"), lastMessage(alex));
		List<?> guards = cake.getConfig().getList("player-guards." + alex.getUniqueId());
		assertEquals(10.0, ((Location) guards.get(1)).getX());
		assertEquals(60.0, ((Location) guards.get(0)).getY());
		
		alex.teleport(new Location(server.getWorld(), 5, 64, 5));
		alex.chat("/sellclaim");
		assertEquals(1500, bank(alex));
		
		alex.rightClick(server.getWorld().getBlockAt(10, 70, 10));
		assertEquals(message("messages.cerberus.success.new-claim"), lastMessage(alex));
	}
	
	@Test
	void aClaimlessPlayersClicksAreLeftAlone() {
		
		StandInPlayer alex = join("Alex");
		
		assertTrue(alex.rightClick(server.getWorld().getBlockAt(3, 63, 3)));
		assertTrue(alex.rightClick(null));
		assertEquals(List.of(), server.getErrors());
	}
}
