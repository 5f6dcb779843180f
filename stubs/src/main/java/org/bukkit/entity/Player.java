/* Stand-in for the Spigot 1.17 API: a player. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;

public interface Player extends HumanEntity {
    String getDisplayName();

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void playSound(Location location, Sound sound, float volume, float pitch);

    int getTotalExperience();

    void setTotalExperience(int exp);

    void setLevel(int level);

    void setExp(float exp);

    void giveExp(int amount);

    void sendBlockChange(Location loc, BlockData block);
}
