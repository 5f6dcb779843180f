/* Stand-in for the Spigot 1.17 API: a living entity. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
    Location getEyeLocation();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    Player getKiller();

    boolean addPotionEffect(PotionEffect effect);

    void damage(double amount);

    void setLastDamage(double damage);
}
