/*
 * Drives the /bank command through chat and checks the balance, which is the third entry of a
 * player's active-players data and starts at 1000. The tests cover withdrawing money into paper
 * notes and depositing them back, exchanging held emeralds, paying another player, and an operator
 * paying himself. They also check the error message sent for each malformed or disallowed request,
 * after which both balances must still be 1000.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class BankTest extends PluginTest {
	
	@Test
	void aSmallWithdrawalGivesOneNoteThatDepositsBack() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/bank withdrawl 50");
		// A withdrawal under 100 becomes one note named for its amount, so 1000 - 50 = 950 stays
		// in the bank.
		assertEquals(950, bank(alex));
		
		ItemStack note = alex.getInventory().getItem(6);
		assertEquals(1, note.getAmount());
		assertEquals(ChatColor.GREEN + "$50", note.getItemMeta().getDisplayName());
		
		alex.hold(note);
		alex.chat("/bank deposit");
		assertEquals(1000, bank(alex));
	}
	
	@Test
	void aLargeWithdrawalGivesHundredDollarNotesThatDepositBackOneOrAllAtOnce() {
		
		StandInPlayer alex = join("Alex");
		// 500 is paid as five $100 notes, since 500 / 100 = 5.
		alex.chat("/bank withdrawl 500");
		assertEquals(message("messages.bank.success.withdrawl-complete", "{AMOUNT}", "500"), lastMessage(alex));
		assertEquals(500, bank(alex));
		
		ItemStack notes = alex.getInventory().getItem(6);
		assertEquals(5, notes.getAmount());
		assertEquals(ChatColor.GREEN + "$100", notes.getItemMeta().getDisplayName());
		
		// The stack is cut to one and a clone is held, so this deposit takes a single note: 500 +
		// 100 = 600.
		notes.setAmount(1);
		alex.hold(notes.clone());
		alex.chat("/bank deposit");
		assertEquals(600, bank(alex));
		
		// The four remaining notes are held as one stack and deposited together, 600 + 400 = 1000,
		// and the held stack must be used up.
		notes.setAmount(4);
		alex.hold(notes);
		alex.chat("/bank deposit");
		assertEquals(message("messages.bank.success.deposit-complete", "{AMOUNT}", "400"), lastMessage(alex));
		assertNull(alex.getInventory().getItem(0));
		alex.chat("/bank balance");
		assertEquals(message("messages.bank.alerts.bank-balance", "{BALANCE}", "1000"), lastMessage(alex));
	}
	
	@Test
	void emeraldsAreExchangedAtTheBuybackPrice() {
		
		StandInPlayer alex = join("Alex");
		// The price is read from the config, so the expected credit of 3 * price follows whatever
		// the config sets.
		int price = cake.getConfig().getInt("emerald-buyback-price");
		alex.hold(new ItemStack(Material.EMERALD, 3));
		alex.chat("/bank exchange");
		
		assertEquals(1000 + 3 * price, bank(alex));
		assertEquals(message("messages.bank.success.exchange-complete", "{TYPE}", "Emerald", "{AMOUNT}", "" + 3 * price), lastMessage(alex));
		assertNull(alex.getInventory().getItem(0));
	}
	
	@Test
	void payingMovesMoneyAndOperatorsMayCreditThemselves() {
		
		StandInPlayer alex = join("Alex");
		StandInPlayer bob = join("Bob");
		alex.chat("/bank pay Bob 200");
		assertEquals(800, bank(alex));
		assertEquals(1200, bank(bob));
		assertEquals(message("messages.bank.success.payout-success", "{TARGET}", "Bob", "{AMOUNT}", "200"), lastMessage(alex));
		assertEquals(message("messages.bank.success.received-payout", "{BENEFACTOR}", "Alex", "{AMOUNT}", "200"), lastMessage(bob));
		
		// As an operator Alex may pay himself: 800 + 300 = 1100, and the message names the payee
		// as "yourself".
		alex.setOp(true);
		alex.chat("/bank pay Alex 300");
		assertEquals(1100, bank(alex));
		assertEquals(message("messages.bank.success.payout-complete", "{PLAYER}", "yourself", "{AMOUNT}", "300"), lastMessage(alex));
	}
	
	@Test
	void theBankTurnsAwayWrongRequests() {
		
		StandInPlayer alex = join("Alex");
		StandInPlayer bob = join("Bob");
		assertRefused(alex, "/bank withdrawl -100", message("messages.bank.alerts.nan"));
		assertRefused(alex, "/bank pay Bob -100", message("messages.bank.alerts.nan"));
		// A paper renamed like a note is held during the refusals below, and depositing it must
		// give missing-tender, so the name alone does not make a valid note.
		ItemStack renamed = new ItemStack(Material.PAPER, 1);
		ItemMeta meta = renamed.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "$5000");
		renamed.setItemMeta(meta);
		alex.hold(renamed);
		assertRefused(alex, "/bank", message("messages.bank.errors.missing-arguments"));
		assertRefused(alex, "/bank borrow 10", message("messages.bank.errors.wrong-syntax"));
		// 55 is not a multiple of ten, so it is refused with divide-ten.
		assertRefused(alex, "/bank withdrawl 55", message("messages.bank.errors.divide-ten"));
		assertRefused(alex, "/bank withdrawl lots", message("messages.bank.alerts.nan"));
		assertRefused(alex, "/bank withdrawl 2000", message("messages.bank.alerts.insuff-funds"));
		assertRefused(alex, "/bank pay Nobody 10", message("messages.bank.errors.player-not-found"));
		assertRefused(alex, "/bank deposit", message("messages.bank.alerts.missing-tender"));
		assertRefused(alex, "/bank exchange", message("messages.bank.alerts.missing-exchange-tender"));
		// Alex is not an operator here, so paying himself is refused with no-perms.
		assertRefused(alex, "/bank pay Alex 10", message("messages.errors.no-perms"));
		assertEquals(1000, bank(alex));
		assertEquals(1000, bank(bob));
	}
}
