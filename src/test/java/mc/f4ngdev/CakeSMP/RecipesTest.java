/*
 * Checks two recipes the plug-in registers: a shaped recipe whose result is named Copper Sword in
 * gold, made of two copper ingots over a stick, and a blasting recipe that turns dirt into sand.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.BlastingRecipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

class RecipesTest extends PluginTest {
	
	@Test
	void theCopperSwordIsCopperOnAStick() {
		
		// The sword recipe is picked out by its result's display name, and orElseThrow fails the
		// test when no such recipe exists.
		ShapedRecipe sword = server.getRecipes().stream().filter(ShapedRecipe.class::isInstance).map(ShapedRecipe.class::cast)
				.filter(r -> r.getResult().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Copper Sword")).findFirst().orElseThrow();
		
		assertArrayEquals(new String[] { " C ", " C ", " S " }, sword.getShape());
		assertEquals(List.of(Material.COPPER_INGOT), ((RecipeChoice.MaterialChoice) sword.getChoiceMap().get('C')).getChoices());
		assertEquals(List.of(Material.STICK), ((RecipeChoice.MaterialChoice) sword.getChoiceMap().get('S')).getChoices());
	}
	
	@Test
	void blastingDirtGivesSand() {
		
		// The first blasting recipe found is the one checked.
		BlastingRecipe sand = server.getRecipes().stream().filter(BlastingRecipe.class::isInstance).map(BlastingRecipe.class::cast)
				.findFirst().orElseThrow();
		
		assertEquals(Material.DIRT, sand.getInput().getType());
		assertEquals(Material.SAND, sand.getResult().getType());
	}
}
