/* Stand-in for the Spigot 1.17 API: a recipe. */
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
