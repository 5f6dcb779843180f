/* Stand-in for the Spigot 1.17 API: a shaped crafting recipe. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack output;
    private String[] rows;
    private final Map<Character, RecipeChoice> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.output = result.clone();
    }

    public ShapedRecipe shape(String... shape) {
        // Spigot checks for one to three rows of equal length, each one to three symbols, but the
        // rows are copied unchecked here.
        this.rows = shape.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        return setIngredient(key, new RecipeChoice.MaterialChoice(ingredient));
    }

    public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
        // Spigot rejects a key that is not in the shape, but any key is stored here.
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return rows.clone();
    }

    public Map<Character, RecipeChoice> getChoiceMap() {
        return new LinkedHashMap<>(ingredients);
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return output.clone();
    }
}
