/* Stand-in for the Spigot 1.17 API: what a recipe slot takes. */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public interface RecipeChoice {
    class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        /* As the API documents, a choice is never air. */
        public MaterialChoice(Material... choices) {
            // An empty list passes here; Bukkit rejects it.
            if (Arrays.asList(choices).contains(Material.AIR)) {
                throw new IllegalArgumentException("A recipe choice cannot be air");
            }
            this.choices = List.copyOf(Arrays.asList(choices));
        }

        public List<Material> getChoices() {
            return choices;
        }
    }
}
