/* Stand-in for a Minecraft server: a player, and the things a player does in the world. */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class StandInPlayer extends StandInEntity implements Player {
    private final StandInServer server;
    private final StandInInventory inventory = new StandInInventory(InventoryType.PLAYER, 36, "Inventory");
    private final StandInView craftingView = new StandInView(new StandInInventory(InventoryType.CRAFTING, 5, "Crafting"), this);
    private final List<String> messages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private StandInView openView;
    private boolean op;
    private int totalExperience;
    private int level;
    private float exp;

    public StandInPlayer(StandInServer server, String name, Location location) {
        // The UUID an offline-mode server derives from the name; an online-mode server uses the
        // account's UUID.
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), EntityType.PLAYER, name, location);
        this.server = server;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(getName() + " <- " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(title);
        System.out.println(getName() + " <- title: " + ChatColor.stripColor(title) + (subtitle == null ? "" : " / " + subtitle));
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        System.out.println(getName() + " <- sound: " + sound);
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    @Override
    public StandInInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView == null ? craftingView : openView;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired, though Spigot fires one that handlers can cancel; only a
        // StandInInventory can be opened, as another Inventory fails the cast.
        closeInventory();
        openView = new StandInView((StandInInventory) inventory, this);
        inventory.getViewers().add(this);
        return openView;
    }

    @Override
    public void closeInventory() {
        if (openView != null) {
            StandInView closing = openView;
            // View and viewer are cleared before the close event, so a handler already sees the
            // crafting view; Spigot fires the event while the view is still open.
            openView = null;
            closing.getTopInventory().getViewers().remove(this);
            server.callEvent(new InventoryCloseEvent(closing));
        }
    }

    @Override
    public int getTotalExperience() {
        return totalExperience;
    }

    @Override
    public void setTotalExperience(int exp) {
        this.totalExperience = exp;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public void giveExp(int amount) {
        // Only the total grows; in Spigot giving experience also moves the level and the bar,
        // which here keep what the setters gave.
        totalExperience += amount;
    }

    /* Shows the player a block there that the world does not have. */
    @Override
    public void sendBlockChange(Location loc, BlockData block) {
        System.out.println(getName() + " <- block change: " + block.getMaterial() + " at " + loc);
    }

    /* The player types a line in the chat; a line starting with / is a command. */
    public void chat(String line) {
        // Spigot's Player.chat sends a line without a slash as chat; here it is dropped. The
        // command runs as typed even if a handler changed the event's message, where Spigot runs
        // the changed one.
        if (line.startsWith("/")) {
            PlayerCommandPreprocessEvent event = server.callEvent(new PlayerCommandPreprocessEvent(this, line));
            if (!event.isCancelled()) {
                server.dispatchCommand(this, line.substring(1));
            }
        }
    }

    public void hold(ItemStack item) {
        inventory.setItemInMainHand(item);
    }

    public boolean moveTo(Location to) {
        PlayerMoveEvent event = server.callEvent(new PlayerMoveEvent(this, getLocation(), to));
        if (!event.isCancelled()) {
            teleport(to);
        }
        return !event.isCancelled();
    }

    /* A right click at the block there, or at air when block is null; true unless cancelled. */
    public boolean rightClick(Block block) {
        PlayerInteractEvent event = new PlayerInteractEvent(this, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block);
        return !server.callEvent(event).isCancelled();
    }

    public boolean writeSign(Block block, String text) {
        SignChangeEvent event = server.callEvent(new SignChangeEvent(block, this, new String[] {text, "", "", ""}));
        if (!event.isCancelled()) {
            for (int i = 0; i < 4; i++) {
                ((org.bukkit.block.Sign) block.getState()).setLine(i, event.getLine(i));
            }
        }
        return !event.isCancelled();
    }

    public boolean breakBlock(Block block) {
        BlockBreakEvent event = server.callEvent(new BlockBreakEvent(block, this));
        if (!event.isCancelled()) {
            block.setType(Material.AIR);
        }
        return !event.isCancelled();
    }

    /* Takes the result of a recipe from the player's own crafting grid. */
    public void craft(Material type, int amount) {
        ItemStack result = new ItemStack(type, amount);
        Recipe recipe = result::clone;
        if (!server.callEvent(new CraftItemEvent(recipe, getOpenInventory(), 0)).isCancelled()) {
            inventory.addItem(result);
        }
    }

    /* The anvil offers the item back, mended, in its result slot 2. */
    public void anvil(Material type) {
        StandInInventory anvil = new StandInInventory(InventoryType.ANVIL, 3, "Repair & Name");
        anvil.setItem(0, new ItemStack(type, 1));
        anvil.setItem(2, new ItemStack(type, 1));
        server.callEvent(new PrepareAnvilEvent(openInventory(anvil)));
    }

    public void kill(EntityType type) {
        StandInEntity mob = new StandInEntity(UUID.randomUUID(), type, type.name(), getLocation());
        mob.setKiller(this);
        mob.damage(20);
        server.callEvent(new EntityDeathEvent(mob));
    }

    public void breed(EntityType type) {
        server.callEvent(new EntityBreedEvent(new StandInEntity(UUID.randomUUID(), type, type.name(), getLocation()), this));
    }

    public void fish(Material type) {
        ItemStack catchStack = new ItemStack(type, 1);
        if (!server.callEvent(new PlayerFishEvent(this, new DroppedItem(catchStack, getLocation()))).isCancelled()) {
            inventory.addItem(catchStack);
        }
    }

    public void enchant(Material type) {
        server.callEvent(new EnchantItemEvent(this, new ItemStack(type, 1)));
    }

    /* A brewing stand that the player has open finishes three potions. */
    public void brew() {
        StandInInventory stand = new StandInInventory(InventoryType.BREWING, 5, "Brewing Stand");
        for (int slot = 0; slot < 3; slot++) {
            stand.setItem(slot, new ItemStack(Material.POTION, 1));
        }
        openInventory(stand);
        server.callEvent(new BrewEvent(getLocation().getBlock(), stand));
    }

    /* A zombie hits the player; gives the damage dealt after the handlers. */
    public double hurt(double amount) {
        StandInEntity zombie = new StandInEntity(UUID.randomUUID(), EntityType.ZOMBIE, "Zombie", getLocation());
        EntityDamageByEntityEvent event = server.callEvent(new EntityDamageByEntityEvent(zombie, this, amount));
        double dealt = event.isCancelled() ? 0 : event.getDamage();
        damage(dealt);
        System.out.println(getName() + " takes " + dealt + " damage");
        return dealt;
    }

    /* Clicks a raw slot of the open view (the top inventory's, then the player's), putting the item there unless the
     * click is cancelled. */
    public boolean clickSlot(int slot, ItemStack put) {
        InventoryClickEvent event = server.callEvent(new InventoryClickEvent(getOpenInventory(), slot));
        if (!event.isCancelled() && put != null) {
            event.getClickedInventory().setItem(event.getSlot(), put);
        }
        return !event.isCancelled();
    }

    @Override
    public String toString() {
        return getName() + " at " + getLocation() + ", health " + getHealth() + ", experience " + totalExperience + " (level "
                + level + ", " + exp + "), effects " + getActivePotionEffects() + "\n  " + inventory + "\n  open: "
                + (openView == null ? "nothing" : openView.getTitle() + " " + openView.getTopInventory());
    }
}
