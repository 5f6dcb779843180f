/*
 * Checks rubbish bins. An operator who writes [Set Rubbish] on a wall sign gets a colour-coded
 * Trashcan first line and the trash-set message. Right-clicking that sign opens a 27-slot Rubbish
 * Bin and plays a chest sound. A player who is not an operator gets no-perms, and the sign text
 * stays as written.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class RubbishTest extends PluginTest {
	
	private Block sign() {
		
		// The wall sign is placed at 5, 64, 5 so there is a sign block to write on.
		server.getWorld().setType(5, 64, 5, Material.OAK_WALL_SIGN);
		return server.getWorld().getBlockAt(5, 64, 5);
	}
	
	@Test
	void anOperatorsSignBecomesABinThatOpens() {
		
		StandInPlayer alex = join("Alex");
		alex.setOp(true);
		Block sign = sign();
		alex.writeSign(sign, "[Set Rubbish]");
		assertEquals("§1Trashcan", ((Sign) sign.getState()).getLine(0));
		assertEquals(message("messages.rubbish.success.trash-set"), lastMessage(alex));
		
		alex.rightClick(sign);
		assertEquals("Rubbish Bin", alex.getOpenInventory().getTitle());
		assertEquals(27, alex.getOpenInventory().getTopInventory().getContents().length);
		assertTrue(alex.getSounds().contains(Sound.BLOCK_CHEST_OPEN));
	}
	
	@Test
	void aPlayerWhoIsNotAnOperatorSetsNoBin() {
		
		StandInPlayer alex = join("Alex");
		Block sign = sign();
		alex.writeSign(sign, "[Set Rubbish]");
		assertEquals(message("messages.rubbish.errors.no-perms"), lastMessage(alex));
		// The refused sign keeps the line exactly as written.
		assertEquals("[Set Rubbish]", ((Sign) sign.getState()).getLine(0));
	}
}
