/*
 * Holds fixed lists of materials and entity types, one list per job, as public static arrays that
 * other code can read without an instance. The arrays are built once when the class loads. They
 * are plain mutable arrays, so a change made through any reference is seen by every reader.
 * Creating an instance only stores the plugin in a static field that all instances share.
 */
package mc.f4ngdev.CakeSMP.Utilities;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

/*
 * Materials and entity types tied to each job's activities
 */

public class JobUtilities {
	
	/**
	 * Static, so each new instance replaces the plugin reference for every instance; it stays null
	 * until the constructor has run once.
	 */
	static Main cake;
	
	public static Material[] bakerRecipes = new Material[] { Material.CAKE, Material.COOKIE, Material.BREAD, Material.PUMPKIN_PIE };
	
	public static Material[] cookRecipes = new Material[] { Material.COOKED_BEEF, Material.COOKED_CHICKEN,
			Material.COOKED_MUTTON, Material.COOKED_PORKCHOP, Material.COOKED_RABBIT, Material.COOKED_COD,
			Material.COOKED_SALMON, Material.MUSHROOM_STEW, Material.RABBIT_STEW, Material.SUSPICIOUS_STEW,
			Material.BEETROOT_SOUP};
	
	/**
	 * Stone variants, ores, terracotta colours and stone bricks.
	 */
	public static Material[] miningBlocks = new Material[]{ Material.STONE, Material.ANDESITE, Material.COBBLESTONE, 
			Material.DIORITE, Material.SANDSTONE, Material.COAL_ORE,
			Material.IRON_ORE, Material.GOLD_ORE,
			Material.EMERALD_ORE, Material.DIAMOND_ORE, Material.GRANITE, Material.RED_TERRACOTTA, Material.RED_SANDSTONE, Material.ORANGE_TERRACOTTA,
			Material.TERRACOTTA, Material.BROWN_TERRACOTTA,Material.YELLOW_TERRACOTTA, Material.REDSTONE_ORE, Material.LAPIS_ORE, Material.STONE_BRICKS,
			Material.CHISELED_STONE_BRICKS };
	
	/**
	 * Tools, armour, ingots, nuggets and storage blocks of iron, gold and diamond, plus the
	 * emerald block and stone tools.
	 */
	public static Material[] blacksmithRecipes = new Material[] { Material.IRON_AXE,
			Material.IRON_SWORD, Material.IRON_PICKAXE,
			Material.IRON_HOE, Material.IRON_SHOVEL,
			Material.IRON_BOOTS, Material.IRON_CHESTPLATE,
			Material.IRON_LEGGINGS, Material.IRON_HELMET,
			Material.IRON_INGOT, Material.IRON_BLOCK, Material.IRON_NUGGET,
			Material.GOLDEN_AXE, Material.GOLDEN_SWORD,
			Material.GOLDEN_SHOVEL, Material.GOLDEN_HOE,
			Material.GOLDEN_BOOTS, Material.GOLDEN_HELMET,
			Material.GOLDEN_CHESTPLATE, Material.GOLDEN_LEGGINGS,
			Material.GOLD_INGOT, Material.GOLD_NUGGET, Material.GOLD_BLOCK,
			Material.DIAMOND_AXE, Material.DIAMOND_SWORD,
			Material.DIAMOND_HELMET, Material.DIAMOND_LEGGINGS,
			Material.DIAMOND_CHESTPLATE, Material.DIAMOND_BOOTS,
			Material.DIAMOND_PICKAXE, Material.DIAMOND_SHOVEL,
			Material.DIAMOND_HOE, Material.DIAMOND_BLOCK,
			Material.EMERALD_BLOCK, Material.STONE_AXE, Material.STONE_SWORD,
			Material.STONE_PICKAXE, Material.STONE_HOE,
			Material.STONE_SHOVEL };
	
	/**
	 * Only these six log types are listed; other wood blocks are not included.
	 */
	public static Material[] foresterBlocks = new Material[] { Material.ACACIA_LOG,
			Material.OAK_LOG, Material.SPRUCE_LOG, Material.DARK_OAK_LOG,
			Material.JUNGLE_LOG, Material.BIRCH_LOG };
	
	public static EntityType[] butcherBeasts = new EntityType[] { EntityType.COW, EntityType.SHEEP, EntityType.CHICKEN,
			EntityType.PIG };
	
	/**
	 * Shares cow, sheep, pig and chicken with butcherBeasts and adds horse, so one entity type can
	 * belong to more than one job's list.
	 */
	public static EntityType[] breederBeasts = new EntityType[] { EntityType.HORSE, EntityType.COW, EntityType.SHEEP,
			EntityType.PIG, EntityType.CHICKEN };
	
	/**
	 * Hostile mobs only; no passive animal from the two lists above appears here.
	 */
	public static EntityType[] hunterBeasts = new EntityType[] {EntityType.CREEPER,
			EntityType.SPIDER, EntityType.CAVE_SPIDER, EntityType.SKELETON,
			EntityType.ZOMBIE, EntityType.HUSK, EntityType.PHANTOM,
		EntityType.ZOMBIE_VILLAGER, EntityType.PILLAGER,
			EntityType.VINDICATOR, EntityType.RAVAGER, EntityType.WITCH,
			EntityType.STRAY, EntityType.ENDERMAN, EntityType.SLIME,
		EntityType.EVOKER };
	
	/**
	 * Fish are listed as item materials, not entity types, unlike the other beast lists.
	 */
	public static Material[] fisherBeasts = new Material[] { Material.COD,
			Material.SALMON, Material.PUFFERFISH, Material.TROPICAL_FISH };
	
	public static Material[] farmerBlocks = new Material[] { Material.WHEAT,
			Material.CARROTS, Material.POTATOES, Material.BEETROOTS };
	
	public static Material[] foragerBlocks = new Material[] { Material.SWEET_BERRY_BUSH,
			Material.SUGAR_CANE, Material.COCOA_BEANS, Material.COCOA,
			Material.MELON, Material.PUMPKIN, Material.KELP,
			Material.MELON_SEEDS, Material.BROWN_MUSHROOM,
			Material.RED_MUSHROOM, Material.HONEYCOMB };
	
	/**
	 * The arrays do not depend on the plugin, so they can be read before this constructor runs.
	 */
	public JobUtilities(Main main) {
		
		cake = main;	
	}
	
}
