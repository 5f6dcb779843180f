/* Stand-in for the Spigot 1.17 API: the potion effect types that CakeSMP gives. */
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION") { };
    public static final PotionEffectType LEVITATION = new PotionEffectType("LEVITATION") { };

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
