package mc.f4ngdev.CakeSMP.Utilities;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.BlastingRecipe;
import org.bukkit.inventory.ItemStack;

/*
 * Machines - registers recipes that turn one block into another
 * 
 */

public class Machines {
	
	static Main cake;
	
	public Machines(Main main) {
		
		cake = main;		
	}
	
	/* blasting dirt gives sand */
	
	public void pushSandMachineRecipe() {
		
		NamespacedKey itemKey = new NamespacedKey(cake, "dirteroder");
		
		cake.getServer().addRecipe(new BlastingRecipe(itemKey, new ItemStack(Material.SAND, 1), Material.DIRT, 0, 777));
	}
	
}
