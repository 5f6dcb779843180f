/*
 * Builds copper-themed tools, a shield and armour, and registers a shaped crafting recipe for each
 * with the server. Each piece has a static builder that makes a wooden, leather or shield base
 * item with a gold display name and three white lore lines. A matching instance push method calls
 * that builder for the result, keys the recipe under the plugin and adds it. The builders need no
 * state, but the push methods read the static plugin reference, so an instance must be constructed
 * before any push call.
 */
package mc.f4ngdev.CakeSMP.Utilities;

import java.util.ArrayList;
import java.util.List;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class ReCopper {
	/**
	 * Static plugin reference, overwritten by each construction; push methods use it both to
	 * namespace recipe keys and to reach the server.
	 */
	static Main cake;
	
	/**
	 * Stores the plugin statically so that the push methods can build keys and register recipes.
	 */
	public ReCopper(Main main) {
		cake = main;
	}
	
	/**
	 * The result is a plain shield renamed and given lore, so it behaves like any vanilla shield;
	 * only its name and text mark it as copper.
	 */
	public static ItemStack copperShield() {
		ItemStack item = new ItemStack(Material.SHIELD,1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Shield");
		// The '&' codes are turned into Bukkit colour codes, so "&f" renders the line in white.
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a defending unit of"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fusefulness!"));
		
		iMeta.setLore(iLore);
		// The meta fetched above is applied only when written back here; without this call the
		// item keeps no name or lore.
		item.setItemMeta(iMeta);
		
		return item;
	}
	/**
	 * Registers the shield recipe under the key "coppershield"; that key must stay unique among
	 * this plugin's recipes.
	 */
	public void pushCopperShield() {
		
		ItemStack item = copperShield();
		// The key joins the plugin's namespace with a fixed lowercase name, and every push method
		// here uses a different name.
		NamespacedKey iKey = new NamespacedKey(cake, "coppershield");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Rows read top to bottom: a full row of planks, planks around one copper ingot, then a
		// single plank centred in the bottom row, so six planks and one ingot in all.
		iRec.shape("XXX","XCX"," X ");
		// Any of the six listed plank kinds fills an 'X' slot, and kinds may be mixed within one
		// craft.
		iRec.setIngredient('X', new RecipeChoice.MaterialChoice(Material.ACACIA_PLANKS, Material.BIRCH_PLANKS, Material.DARK_OAK_PLANKS,
				Material.JUNGLE_PLANKS, Material.OAK_PLANKS, Material.SPRUCE_PLANKS));
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		// Registers the recipe on the server so the shaped grid above yields the copper shield.
		cake.getServer().addRecipe(iRec);
	}
	/**
	 * Base item is a wooden sword, so damage and durability stay those of wood; only the name and
	 * lore differ.
	 */
	public static ItemStack copperSword() {
		ItemStack item = new ItemStack(Material.WOODEN_SWORD,1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Sword");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto an attacking unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperSword() {
		
		ItemStack item = copperSword();
		NamespacedKey iKey = new NamespacedKey(cake, "coppersword");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Two ingots stacked in the middle column over a stick, the vanilla sword layout with
		// copper as the material.
		iRec.shape(" C "," C "," S ");
		iRec.setIngredient('S', Material.STICK);
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	public static ItemStack copperAxe() {
		ItemStack item = new ItemStack(Material.WOODEN_AXE,1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Axe");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a resource unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperAxe() {
		
		ItemStack item = copperAxe();
		NamespacedKey iKey = new NamespacedKey(cake, "copperaxe");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Ingots fill the top two left slots and the middle-left slot, with the stick running down
		// the centre; the stick's letter appears twice, so two sticks are used.
		iRec.shape("CC ","CS "," S ");
		iRec.setIngredient('S', Material.STICK);
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	/**
	 * Displayed name is "Copper PickAxe" with a capital A, and it is built on a wooden pickaxe.
	 */
	public static ItemStack copperPick() {
		ItemStack item = new ItemStack(Material.WOODEN_PICKAXE,1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper PickAxe");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a resource unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
			
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperPick() {
		
		ItemStack item = copperPick();
		NamespacedKey iKey = new NamespacedKey(cake, "copperpick");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Three ingots across the top row over two sticks down the centre.
		iRec.shape("CCC"," S ", " S ");
		iRec.setIngredient('S', Material.STICK);
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	public static ItemStack copperHoe() {
		ItemStack item = new ItemStack(Material.WOODEN_HOE,1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Hoe");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a resource unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperHoe() {
		
		ItemStack item = copperHoe();
		NamespacedKey iKey = new NamespacedKey(cake, "copperhoe");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Two ingots in the top-left pair with two sticks below in the centre column.
		iRec.shape("CC ", " S ", " S ");
		iRec.setIngredient('S', Material.STICK);
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	public static ItemStack copperShovel() {
		ItemStack item = new ItemStack(Material.WOODEN_SHOVEL,1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Shovel");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a resource unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperShovel() {
		
		ItemStack item = copperShovel();
		NamespacedKey iKey = new NamespacedKey(cake, "coppershovel");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// One ingot over two sticks, all in the centre column.
		iRec.shape(" C "," S "," S ");
		iRec.setIngredient('S', Material.STICK);
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	/**
	 * Armour pieces are built on leather items, so they carry leather's protection values under
	 * the copper name.
	 */
	public static ItemStack copperHelmet() {
		ItemStack item = new ItemStack(Material.LEATHER_HELMET, 1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Helmet");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a protective unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperHelmet() {
		
		ItemStack item = copperHelmet();
		NamespacedKey iKey = new NamespacedKey(cake, "copperhelmet");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Five ingots in a cap shape; the third row is blank, so nothing goes in the bottom row of
		// the grid.
		iRec.shape("CCC", "C C", "   ");
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	public static ItemStack copperChestplate() {
		ItemStack item = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Chestplate");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a protective unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperChestplate() {
		
		ItemStack item = copperChestplate();
		NamespacedKey iKey = new NamespacedKey(cake, "copperchestplate");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Eight ingots with the top centre slot left empty, the usual chestplate layout.
		iRec.shape("C C", "CCC", "CCC");
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	public static ItemStack copperLeggings() {
		ItemStack item = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Leggings");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a protective unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperLeggings() {
		

		ItemStack item = copperLeggings();
		NamespacedKey iKey = new NamespacedKey(cake, "copperleggings");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Seven ingots: a full top row, then ingots only in the two side columns below it.
		iRec.shape("CCC", "C C", "C C");
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		cake.getServer().addRecipe(iRec);
	}
	public static ItemStack copperBoots() {
		ItemStack item = new ItemStack(Material.LEATHER_BOOTS, 1);
		ItemMeta iMeta = item.getItemMeta();
		List<String> iLore = new ArrayList<String>();
		
		iMeta.setDisplayName(ChatColor.GOLD + "Copper Boots");
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fTurn that boring old copper"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&finto a protective unit"));
		iLore.add(ChatColor.translateAlternateColorCodes('&', "&fof usefulness!"));
		
		iMeta.setLore(iLore);
		item.setItemMeta(iMeta);
		
		return item;
	}
	public void pushCopperBoots() {
		
		ItemStack item = copperBoots();
		NamespacedKey iKey = new NamespacedKey(cake, "copperboots");
		ShapedRecipe iRec = new ShapedRecipe(iKey, item);
		
		// Four ingots in the two lower rows' side columns; the blank top row leaves that row
		// empty.
		iRec.shape("   ", "C C", "C C");
		iRec.setIngredient('C', Material.COPPER_INGOT);
		
		// The boots are the last registration here, and each push method registers only its own
		// recipe.
		cake.getServer().addRecipe(iRec);
	}
}
