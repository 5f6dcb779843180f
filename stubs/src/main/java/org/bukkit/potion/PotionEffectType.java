/* Stand-in for the Spigot 1.17 API: the potion effect types that CakeSMP gives. */
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType REGENERATION = new PotionEffectType(10, "REGENERATION") { };
    public static final PotionEffectType LEVITATION = new PotionEffectType(25, "LEVITATION") { };

    private final int id;
    private final String name;

    protected PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
