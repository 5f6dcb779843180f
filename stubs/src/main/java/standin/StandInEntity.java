/* Stand-in for a Minecraft server: a living entity in the world (a mob, or the base of a player). */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class StandInEntity implements LivingEntity {
    private final UUID uniqueId;
    private final EntityType type;
    private final String name;
    private final List<PotionEffect> effects = new ArrayList<>();
    protected Location location;
    private double health = 20;
    private Player killer;

    public StandInEntity(UUID uniqueId, EntityType type, String name, Location location) {
        this.uniqueId = uniqueId;
        this.type = type;
        this.name = name;
        this.location = location.clone();
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public Location getEyeLocation() {
        Location eyes = getLocation();
        // Every entity type gets the player's eye height of 1.62 here, while Spigot uses each
        // type's own eye height.
        eyes.setY(eyes.getY() + 1.62);
        return eyes;
    }

    /* Walks from the eyes along the look direction to the first block that is not air or transparent. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eyes = getEyeLocation();
        double yaw = Math.toRadians(eyes.getYaw());
        double pitch = Math.toRadians(eyes.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        Location at = eyes;
        // The ray is sampled every 0.05 blocks with no limit here, while Spigot walks block by
        // block and caps the distance at 120.
        for (double step = 0; step <= maxDistance; step += 0.05) {
            at = new Location(eyes.getWorld(), eyes.getX() + dx * step, eyes.getY() + dy * step, eyes.getZ() + dz * step);
            Material here = at.getBlock().getType();
            if (here != Material.AIR && (transparent == null || !transparent.contains(here))) {
                break;
            }
        }
        return at.getBlock();
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Each call appends the effect even when that type is already active, while Spigot keeps
        // one effect per type.
        effects.add(effect);
        return true;
    }

    public List<PotionEffect> getActivePotionEffects() {
        // The live list is returned here, while Spigot builds a new collection on each call.
        return effects;
    }

    @Override
    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    @Override
    public void setLastDamage(double damage) {
    }

    public double getHealth() {
        return health;
    }
}
