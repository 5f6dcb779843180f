/* Stand-in for a Minecraft server: one flat world, bedrock at y 0, dirt up to y 62, grass blocks (or the surface set) at y 63, air above. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    static final int MAX_HEIGHT = 255;

    private final String name;
    private final Map<String, Material> changed = new HashMap<>();
    private final Map<String, String[]> signLines = new HashMap<>();
    private final List<DroppedItem> drops = new ArrayList<>();
    private final List<LivingEntity> entities = new ArrayList<>();
    private Location spawn;
    private Material surface = Material.GRASS_BLOCK;

    public StandInWorld(String name) {
        this.name = name;
        this.spawn = new Location(this, 0, 64, 0);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    @Override
    public boolean setSpawnLocation(Location location) {
        spawn = location.clone();
        return true;
    }

    @Override
    public Chunk getChunkAt(Location location) {
        return () -> true;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new WorldBlock(x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Block getHighestBlockAt(int x, int z) {
        for (int y = MAX_HEIGHT; y > 0; y--) {
            if (typeAt(x, y, z) != Material.AIR) {
                return getBlockAt(x, y, z);
            }
        }
        return getBlockAt(x, 0, z);
    }

    @Override
    public Block getHighestBlockAt(Location location) {
        return getHighestBlockAt(location.getBlockX(), location.getBlockZ());
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        // This and playSound below only print, whereas Bukkit shows or plays them to players
        // nearby.
        System.out.println("[" + name + "] effect " + effect + " at " + location);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] sound " + sound + " at " + location);
    }

    @Override
    public boolean createExplosion(Location loc, float power, boolean setFire) {
        return createExplosion(loc, power, setFire, true, null);
    }

    /* Clears the blocks within the power of the centre and hurts the living entities there, all but the source. */
    @Override
    public boolean createExplosion(Location loc, float power, boolean setFire, boolean breakBlocks, Entity source) {
        // setFire is ignored and each entity in range takes the full power as damage, whereas
        // Bukkit can start fires and lessens damage with distance.
        int r = (int) Math.ceil(power);
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    if (breakBlocks && x * x + y * y + z * z <= power * power) {
                        setType(loc.getBlockX() + x, loc.getBlockY() + y, loc.getBlockZ() + z, Material.AIR);
                    }
                }
            }
        }
        for (LivingEntity entity : entities) {
            if (entity != source && entity.getLocation().distanceSquared(loc) <= power * power) {
                entity.damage(power);
            }
        }
        System.out.println("[" + name + "] explosion of power " + power + " at " + loc);
        return true;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item stays at the exact location, whereas Bukkit's natural drop shifts it by a small
        // random offset.
        DroppedItem drop = new DroppedItem(item, location);
        drops.add(drop);
        System.out.println("[" + name + "] " + item + " dropped at " + location);
        return drop;
    }

    public List<DroppedItem> getDrops() {
        return drops;
    }

    /* An entity that now stands in this world, where explosions reach it. */
    public <T extends LivingEntity> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public Material typeAt(int x, int y, int z) {
        Material set = changed.get(key(x, y, z));
        if (set != null) {
            return set;
        }
        return y == 0 ? Material.BEDROCK : y > 0 && y < 63 ? Material.DIRT : y == 63 ? surface : Material.AIR;
    }

    /* Makes every block at y 63 that no one has set of the given type, such as water for an ocean. */
    public void setSurface(Material surface) {
        this.surface = surface;
    }

    public void setType(int x, int y, int z, Material type) {
        changed.put(key(x, y, z), type);
        signLines.remove(key(x, y, z));
    }

    private static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }

    /* A block of this world; a wall sign's block is also its Sign state, keeping four lines. */
    private class WorldBlock implements Block, Sign {
        private final int x;
        private final int y;
        private final int z;

        WorldBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() {
            return typeAt(x, y, z);
        }

        @Override
        public void setType(Material type) {
            StandInWorld.this.setType(x, y, z, type);
        }

        @Override
        public BlockData getBlockData() {
            return getType().createBlockData();
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public Location getLocation() {
            return new Location(StandInWorld.this, x, y, z);
        }

        @Override
        public BlockState getState() {
            // The block itself is returned, so setLine takes effect at once, whereas Bukkit
            // returns a snapshot that changes the world only on update().
            return this;
        }

        @Override
        public String getLine(int index) {
            return signLines.getOrDefault(key(x, y, z), new String[] {"", "", "", ""})[index];
        }

        @Override
        public void setLine(int index, String line) {
            signLines.computeIfAbsent(key(x, y, z), k -> new String[] {"", "", "", ""})[index] = line;
        }

        @Override
        public String toString() {
            return getType() + " at " + x + " " + y + " " + z;
        }
    }
}
