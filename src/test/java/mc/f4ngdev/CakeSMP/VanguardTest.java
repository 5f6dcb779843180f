/*
 * Checks that a non-operator's /time command is cancelled with the no-permissions message, also
 * under the minecraft: prefix, and is let through once the player is an operator.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class VanguardTest extends PluginTest {
	
	@Test
	void onlyOperatorsRunOperatorCommands() {
		
		StandInPlayer alex = join("Alex");
		// The value returned by callEvent carries the cancel flag the listeners set.
		assertTrue(server.callEvent(new PlayerCommandPreprocessEvent(alex, "/time set day")).isCancelled());
		assertEquals(message("messages.errors.no-perms"), lastMessage(alex));
		assertTrue(server.callEvent(new PlayerCommandPreprocessEvent(alex, "/minecraft:time set day")).isCancelled());
		
		alex.setOp(true);
		assertFalse(server.callEvent(new PlayerCommandPreprocessEvent(alex, "/time set day")).isCancelled());
	}
}
