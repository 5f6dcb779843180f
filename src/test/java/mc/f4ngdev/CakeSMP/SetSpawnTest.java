/*
 * Checks the command that moves the world spawn. An operator's command moves the spawn to where he
 * stands and stores it in the config. A non-operator and the console are refused, and the stored
 * spawn keeps its starting value.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class SetSpawnTest extends PluginTest {
	
	@Test
	void anOperatorSetsTheSpawnWhereHeStands() {
		
		StandInPlayer alex = join("Alex");
		alex.setOp(true);
		alex.teleport(new Location(server.getWorld(), 12.5, 70, -3.5, 90, 10));
		alex.chat("/setsmpspawn");
		
		assertEquals(message("messages.setspawn.success.world-spawn-set"), lastMessage(alex));
		Location spawn = server.getWorld().getSpawnLocation();
		assertEquals(List.of(12.5, 70.0, -3.5), List.of(spawn.getX(), spawn.getY(), spawn.getZ()));
		// The stored list is X, Y plus one, Z, then pitch 10 before yaw 90, while the world spawn
		// itself keeps Y at 70.
		assertEquals(List.of("12.5", "71.0", "-3.5", "10.0", "90.0"), cake.getConfig().getStringList("world-spawn"));
	}
	
	@Test
	void othersCannotSetTheSpawn() {
		
		StandInPlayer alex = join("Alex");
		alex.teleport(new Location(server.getWorld(), 12, 70, 0));
		alex.chat("/setsmpspawn");
		assertEquals(List.of(message("messages.errors.no-perms"), "/setsmpspawn"), alex.getMessages());
		
		server.dispatchCommand(server.getConsoleSender(), "setsmpspawn");
		assertEquals(message("messages.errors.not-a-player"), server.getConsoleMessages().get(0));
		assertEquals(List.of("0.0", "66.0", "0.0", "0.0", "0.0"), cake.getConfig().getStringList("world-spawn"));
	}
}
