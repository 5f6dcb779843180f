/*
 * Checks /shop, whose inventory is titled with shop-name. It shows each product-listings entry
 * from shConfig from slot 18 onward, with its material, amount and a price lore line, and a Leave
 * Shop button at slot 8. Clicking a product takes its price from the bank and gives the item, or
 * drops it in the world when the inventory is full. Clicks outside the shop's own slots and
 * purchases without enough money change nothing.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ServShopTest extends PluginTest {
	
	private Inventory openShop(StandInPlayer p) {
		
		p.chat("/shop");
		assertEquals(cake.getConfig().getString("shop-name"), p.getOpenInventory().getTitle());
		return p.getOpenInventory().getTopInventory();
	}
	
	@Test
	void theShopShowsTheProductsAndALeaveButton() {
		
		StandInPlayer alex = join("Alex");
		Inventory shop = openShop(alex);
		// Products fill the slots from 18 onward in the order of the section's keys.
		int slot = 18;
		for (String product : Main.shConfig.getConfigurationSection("product-listings").getKeys(false)) {
			ItemStack item = shop.getItem(slot++);
			assertEquals(Main.shConfig.getString("product-listings." + product + ".material"), item.getType().name());
			assertEquals(Main.shConfig.getInt("product-listings." + product + ".amount"), item.getAmount());
			assertEquals(List.of(ChatColor.GREEN + "Price: $" + Main.shConfig.getInt("product-listings." + product + ".price")),
					item.getItemMeta().getLore());
		}
		assertEquals("Leave Shop", shop.getItem(8).getItemMeta().getDisplayName());
		
		alex.clickSlot(8, null);
		// After Leave Shop the open view is the player's own crafting view, so the shop has
		// closed.
		assertEquals(InventoryType.CRAFTING, alex.getOpenInventory().getType());
	}
	
	@Test
	void clickingAProductBuysIt() {
		
		StandInPlayer alex = join("Alex");
		openShop(alex);
		
		// The click is refused, so the display item stays in the shop. Slot 19 sells eight cooked
		// beef, shown as steak, for 1000 - 955 = 45.
		assertFalse(alex.clickSlot(19, null));
		assertEquals(955, bank(alex));
		assertEquals(new ItemStack(Material.COOKED_BEEF, 8), alex.getInventory().getItem(6));
		assertEquals(message("messages.servshop.success.product-purchased", "{PRODUCT}", "steak"),
				lastMessage(alex));
	}
	
	@Test
	void onlyTheShopsOwnSlotsSellAndAFullInventoryDropsThePurchase() {
		
		StandInPlayer alex = join("Alex");
		alex.getInventory().setItem(7, new ItemStack(Material.BREAD, 1));
		openShop(alex);
		// Slot 54 + 7 lies past the shop's own slots, in the player's inventory where the bread
		// sits, and clicking it must not buy anything.
		alex.clickSlot(54 + 7, null);
		assertEquals(1000, bank(alex));
		
		// All 36 inventory slots are filled, so the purchase is still paid for but the beef is
		// dropped in the world.
		for (int slot = 0; slot < 36; slot++) {
			alex.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
		}
		alex.clickSlot(19, null);
		assertEquals(955, bank(alex));
		assertEquals(new ItemStack(Material.COOKED_BEEF, 8), server.getWorld().getDrops().get(0).getItemStack());
	}
	
	@Test
	void tooLittleMoneyBuysNothing() {
		
		StandInPlayer alex = join("Alex");
		// Withdrawing 990 leaves 10 in the bank, which is too little for the bread in slot 18.
		alex.chat("/bank withdrawl 990");
		openShop(alex);
		// The contents are captured before the click, so the check can show the failed purchase
		// added nothing.
		ItemStack[] before = alex.getInventory().getContents();
		
		alex.clickSlot(18, null);
		assertEquals(message("messages.servshop.alerts.insuff-funds", "{PRODUCT}", "bread"),
				lastMessage(alex));
		assertEquals(10, bank(alex));
		assertArrayEquals(before, alex.getInventory().getContents());
	}
}
