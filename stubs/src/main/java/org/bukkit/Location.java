/* Stand-in for the Spigot 1.17 API: a place in a world, with a direction. */
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Unlike Spigot's Location, this stub has no equals or hashCode, so two locations are equal only
 * when they are the same object.
 */
public class Location implements Cloneable, ConfigurationSerializable {
    private World world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public Block getBlock() {
        return world.getBlockAt(this);
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    /**
     * The worlds are ignored here, while Spigot throws when the other location is null or in a
     * different world.
     */
    public double distanceSquared(Location o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("world", world == null ? null : world.getName());
        data.put("x", x);
        data.put("y", y);
        data.put("z", z);
        data.put("yaw", (double) yaw);
        data.put("pitch", (double) pitch);
        return data;
    }

    public static Location deserialize(Map<String, Object> args) {
        // A world name with no loaded world gives a null world here, while Spigot throws.
        World world = args.get("world") == null ? null : Bukkit.getWorld((String) args.get("world"));
        return new Location(world, ((Number) args.get("x")).doubleValue(), ((Number) args.get("y")).doubleValue(),
                ((Number) args.get("z")).doubleValue(), ((Number) args.get("yaw")).floatValue(),
                ((Number) args.get("pitch")).floatValue());
    }

    @Override
    public String toString() {
        return (world == null ? "?" : world.getName()) + " " + x + ", " + y + ", " + z + " (yaw " + yaw + ", pitch " + pitch + ")";
    }
}
