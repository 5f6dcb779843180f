/* Stand-in for the Spigot 1.17 API: a blast furnace recipe. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class BlastingRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack output;
    private final Material source;
    private final float experience;
    private final int cookingTime;

    public BlastingRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime) {
        this.key = key;
        this.output = result.clone();
        this.source = source;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public ItemStack getInput() {
        return new ItemStack(source, 1);
    }

    public float getExperience() {
        return experience;
    }

    public int getCookingTime() {
        return cookingTime;
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return output.clone();
    }
}
