/* Stand-in for the Spigot 1.17 API: what a recipe slot takes. */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public interface RecipeChoice {
    class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        public MaterialChoice(Material... choices) {
            this.choices = List.copyOf(Arrays.asList(choices));
        }

        public List<Material> getChoices() {
            return choices;
        }
    }
}
