/* Stand-in for the Spigot 1.17 API: a blast furnace recipe. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class BlastingRecipe implements Recipe {
    private final ItemStack output;
    private final Material source;

    /**
     * The key, experience and cooking time are dropped here, while Spigot keeps them behind
     * getters.
     */
    public BlastingRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime) {
        this.output = result.clone();
        this.source = source;
    }

    public ItemStack getInput() {
        return new ItemStack(source, 1);
    }

    @Override
    public ItemStack getResult() {
        return output.clone();
    }
}
