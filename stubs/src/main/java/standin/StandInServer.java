/* Stand-in for a Minecraft server: loads plug-ins from plugins/, hands them events and commands, and counts ticks. */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements org.bukkit.Server, PluginManager, BukkitScheduler {
    private static final Logger LOG = Logger.getLogger("Server");

    private final File folder;
    private final StandInWorld world = new StandInWorld("world");
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final List<String> consoleMessages = new ArrayList<>();
    private final CommandSender console = new ConsoleSender();
    private long currentTick;

    /* A server whose working folder holds plugins/. */
    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public void loadPlugins() {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                loadPlugin(jar);
            }
        }
    }

    /* Loads a plug-in from a jar or a folder of classes, through its plugin.yml, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File jarOrFolder) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
            Map<String, Object> description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml().load(in);
            }
            String name = (String) description.get("name");
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                    .getDeclaredConstructor().newInstance();
            Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
            for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
                PluginCommand command = new PluginCommand(entry.getKey(), plugin);
                Map<String, Object> info = entry.getValue() == null ? Map.of() : entry.getValue();
                command.setUsage((String) info.get("usage"));
                commands.put(entry.getKey().toLowerCase(Locale.ROOT), command);
            }
            // Unlike Bukkit's loadPlugin, which only loads, this also enables the plug-in at once,
            // and onLoad is never called.
            plugin.init(this, name, new File(new File(folder, "plugins"), name), loader);
            LOG.info("Enabling " + name + " " + description.get("version"));
            plugin.onEnable();
            LOG.info(name + " enabled");
            return plugin;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not load plug-in " + jarOrFolder, e);
        }
    }

    public StandInPlayer join(String name) {
        StandInPlayer player = players.computeIfAbsent(name.toLowerCase(Locale.ROOT),
                key -> world.addEntity(new StandInPlayer(this, name, world.getSpawnLocation())));
        LOG.info(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /* Hands the event to every handler whose parameter type it is, in the order the listeners were registered. */
    public <T extends Event> T callEvent(T event) {
        // Bukkit's callEvent returns nothing, orders handlers by priority and skips cancelled
        // events for handlers that ignore them; this runs every matching handler in registration
        // order and returns the event.
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException e) {
                    errors.add(e.getCause());
                    LOG.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener().getClass().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }

    /* Runs a command line (without its slash) for the sender; true when the command succeeded. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            errors.add(e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            LOG.log(Level.SEVERE, "Exception executing command '" + line + "'", e);
            return false;
        }
    }

    /* Lets the given number of ticks pass; tasks run when the tick count reaches them. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.nextRun <= currentTick) {
                    task.nextRun = task.period > 0 ? currentTick + task.period : Long.MAX_VALUE;
                    task.runnable.run();
                }
            }
            tasks.removeIf(task -> task.cancelled || task.nextRun == Long.MAX_VALUE);
        }
    }

    public StandInWorld getWorld() {
        return world;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public List<String> getConsoleMessages() {
        return consoleMessages;
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public List<Throwable> getErrors() {
        return errors;
    }

    public StandInPlayer getOnlinePlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public World getWorld(String name) {
        // The name match is case-sensitive, whereas Bukkit matches world names without regard to
        // case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        // The first player to join whose name starts with the text wins, where Bukkit picks the
        // prefix match with the shortest name.
        return players.values().stream().filter(p -> p.getName().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT)))
                .findFirst().orElse(null);
    }

    @Override
    public Player getPlayerExact(String name) {
        return getOnlinePlayer(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped and the type is always a chest, whereas Bukkit keeps the holder and
        // rejects a size that is not a multiple of 9 from 9 to 54.
        return new StandInInventory(org.bukkit.event.inventory.InventoryType.CHEST, size, title);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found and the plug-in is not checked, whereas Bukkit also finds
        // the listener class's own non-public handlers and refuses a plug-in that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // The plug-in argument is not used, whereas Bukkit refuses a null or disabled plug-in.
        Task scheduled = new Task(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    private record Handler(Listener listener, Method method) {
    }

    private static final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    private final class ConsoleSender implements CommandSender {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println("CONSOLE <- " + org.bukkit.ChatColor.stripColor(message));
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean isOp() {
            return true;
        }
    }
}
