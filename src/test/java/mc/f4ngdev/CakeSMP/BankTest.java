package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class BankTest extends PluginTest {
	
	@Test
	void aSmallWithdrawalGivesOneNoteThatDepositsBack() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/bank withdrawl 50");
		assertEquals(950, bank(alex));
		
		ItemStack note = alex.getInventory().getItem(6);
		assertEquals(1, note.getAmount());
		assertEquals(ChatColor.GREEN + "$50", note.getItemMeta().getDisplayName());
		
		alex.hold(note);
		alex.chat("/bank deposit");
		assertEquals(1000, bank(alex));
	}
}
