/* Stand-in for the Spigot 1.17 API: a stack of items, with its meta. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Fixed at 64; Spigot takes it from the material, such as 16 for ender pearls.
     */
    public int getMaxStackSize() {
        return 64;
    }

    /**
     * Gives an empty meta even for air, where Spigot's getItemMeta gives null.
     */
    public ItemMeta getItemMeta() {
        return meta == null ? new Meta() : meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null && (meta.hasDisplayName() || meta.getLore() != null);
    }

    /**
     * Always accepts the meta and returns true; Spigot returns false when the meta does not fit
     * the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && Objects.equals(getItemMeta(), stack.getItemMeta());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack stack && amount == stack.amount && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, getItemMeta());
    }

    /**
     * Unlike Spigot, which leaves out an amount of 1 and keeps meta as an ItemMeta object, this
     * always writes the amount and a plain map of name and lore.
     */
    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", type.name());
        data.put("amount", amount);
        if (hasItemMeta()) {
            Map<String, Object> metaData = new LinkedHashMap<>();
            if (meta.hasDisplayName()) {
                metaData.put("display-name", meta.getDisplayName());
            }
            if (meta.getLore() != null) {
                metaData.put("lore", meta.getLore());
            }
            data.put("meta", metaData);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack stack = new ItemStack(Material.matchMaterial((String) args.get("type")), ((Number) args.get("amount")).intValue());
        Object metaData = args.get("meta");
        if (metaData instanceof Map<?, ?> map) {
            ItemMeta itemMeta = stack.getItemMeta();
            itemMeta.setDisplayName((String) map.get("display-name"));
            itemMeta.setLore((List<String>) map.get("lore"));
            stack.setItemMeta(itemMeta);
        }
        return stack;
    }

    @Override
    public String toString() {
        return type + " x " + amount + (hasItemMeta() ? " " + meta : "");
    }

    private static final class Meta implements ItemMeta {
        private String displayName;
        private List<String> lore;

        @Override
        public boolean hasDisplayName() {
            return displayName != null && !displayName.isEmpty();
        }

        @Override
        public String getDisplayName() {
            return displayName == null ? "" : displayName;
        }

        @Override
        public void setDisplayName(String name) {
            this.displayName = name;
        }

        @Override
        public List<String> getLore() {
            return lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public ItemMeta clone() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.setLore(lore);
            return copy;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Meta m && getDisplayName().equals(m.getDisplayName()) && Objects.equals(lore, m.lore);
        }

        @Override
        public int hashCode() {
            return Objects.hash(getDisplayName(), lore);
        }

        @Override
        public String toString() {
            return "{name=" + getDisplayName() + ", lore=" + lore + "}";
        }
    }
}
