/* Stand-in for a Minecraft server: its console. Starts the server with the plug-ins in plugins/, then reads one
 * line at a time from standard input, each doing the host's part of one thing that happens on a server. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Console {
    static final String VERBS = "verbs: join NAME | op NAME | NAME /COMMAND ARGS | console COMMAND ARGS | NAME hold MATERIAL [AMOUNT] [DISPLAY NAME]"
            + " | NAME offhand MATERIAL [DISPLAY NAME] | NAME give MATERIAL [AMOUNT] | NAME xp N | NAME tp X Y Z [YAW PITCH]"
            + " | setblock X Y Z MATERIAL | NAME click X Y Z | NAME click air | NAME sign X Y Z TEXT | NAME break X Y Z"
            + " | NAME craft MATERIAL [AMOUNT] | NAME anvil MATERIAL | NAME kill ENTITYTYPE | NAME breed ENTITYTYPE"
            + " | NAME fish MATERIAL | NAME enchant MATERIAL | NAME brew | NAME hurt N | NAME put SLOT MATERIAL [AMOUNT]"
            + " | NAME slot SLOT | NAME close | NAME show | tick N | stop";

    private final StandInServer server;

    public Console(StandInServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        System.setErr(System.out);
        StandInServer server = new StandInServer(new File("."));
        server.loadPlugins();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            System.out.println("> " + line);
            console.run(line.trim());
        }
        System.out.println("Server stopped");
    }

    /* Does what one console line says; nothing throws out of it. */
    public void run(String line) {
        String[] w = line.split("\\s+");
        try {
            if (line.isEmpty() || line.startsWith("#")) {
                return;
            } else if (w[0].equals("join") && w.length == 2) {
                server.join(w[1]);
            } else if (w[0].equals("op") && w.length == 2) {
                player(w[1]).setOp(true);
            } else if (w[0].equals("console") && w.length > 1) {
                // A real server console runs each line as a command, but here only lines that
                // start with console do.
                server.dispatchCommand(server.getConsoleSender(), line.substring("console".length()).trim());
            } else if (w[0].equals("tick") && w.length == 2) {
                server.tick(Integer.parseInt(w[1]));
            } else if (w[0].equals("setblock") && w.length == 5) {
                server.getWorld().setType(num(w[1]), num(w[2]), num(w[3]), material(w[4]));
            } else if (w.length > 1 && w[1].startsWith("/")) {
                player(w[0]).chat(line.substring(w[0].length()).trim());
            } else if (w.length > 1) {
                act(player(w[0]), w);
            } else {
                System.out.println(VERBS);
            }
        } catch (IllegalArgumentException e) {
            System.out.println(e instanceof NumberFormatException ? "Not a number: " + e.getMessage() + "\n" + VERBS : e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("Could not do that: " + e);
        }
    }

    private void act(StandInPlayer p, String[] w) {
        switch (w[1] + "/" + w.length) {
            case "give/3", "give/4" -> p.getInventory().addItem(new ItemStack(material(w[2]), w.length > 3 ? num(w[3]) : 1));
            case "xp/3" -> p.giveExp(num(w[2]));
            case "tp/5", "tp/7" -> p.moveTo(new Location(server.getWorld(), dbl(w[2]), dbl(w[3]), dbl(w[4]),
                    w.length > 5 ? (float) dbl(w[5]) : 0, w.length > 5 ? (float) dbl(w[6]) : 0));
            case "click/3" -> report(w[2].equals("air") ? p.rightClick(null) : fail(w));
            case "click/5" -> report(p.rightClick(server.getWorld().getBlockAt(num(w[2]), num(w[3]), num(w[4]))));
            case "break/5" -> report(p.breakBlock(server.getWorld().getBlockAt(num(w[2]), num(w[3]), num(w[4]))));
            case "craft/3", "craft/4" -> p.craft(material(w[2]), w.length > 3 ? num(w[3]) : 1);
            case "anvil/3" -> p.anvil(material(w[2]));
            case "kill/3" -> p.kill(entity(w[2]));
            case "breed/3" -> p.breed(entity(w[2]));
            case "fish/3" -> p.fish(material(w[2]));
            case "enchant/3" -> p.enchant(material(w[2]));
            case "brew/2" -> p.brew();
            case "hurt/3" -> p.hurt(dbl(w[2]));
            case "put/4", "put/5" -> report(p.clickSlot(num(w[2]), new ItemStack(material(w[3]), w.length > 4 ? num(w[4]) : 1)));
            case "slot/3" -> report(p.clickSlot(num(w[2]), null));
            case "close/2" -> p.closeInventory();
            case "show/2" -> System.out.println(p);
            default -> named(p, w);
        }
    }

    /* The verbs whose last words are free text: a display name or a sign's line. */
    private void named(StandInPlayer p, String[] w) {
        boolean counted = w[1].equals("hold") && w.length > 3 && w[3].matches("\\d+");
        int from = w[1].equals("sign") ? 5 : counted ? 4 : 3;
        String text = String.join(" ", Arrays.copyOfRange(w, Math.min(from, w.length), w.length));
        if (w[1].equals("sign") && w.length > 5) {
            report(p.writeSign(server.getWorld().getBlockAt(num(w[2]), num(w[3]), num(w[4])), text));
        } else if (w[1].equals("hold") && w.length > 2) {
            p.hold(named(new ItemStack(material(w[2]), counted ? num(w[3]) : 1), text));
        } else if (w[1].equals("offhand") && w.length > 2) {
            p.getInventory().setItemInOffHand(named(new ItemStack(material(w[2]), 1), text));
        } else {
            fail(w);
        }
    }

    private static ItemStack named(ItemStack item, String name) {
        if (name.isEmpty()) {
            return item;
        }
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(org.bukkit.ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        return item;
    }

    private StandInPlayer player(String name) {
        StandInPlayer p = server.getOnlinePlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("No player named " + name + " is online (join NAME first)");
        }
        return p;
    }

    private static boolean fail(String[] w) {
        throw new IllegalArgumentException("Cannot read that line\n" + VERBS);
    }

    private static void report(boolean done) {
        if (!done) {
            System.out.println("(cancelled)");
        }
    }

    private static Material material(String name) {
        Material material = Material.matchMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("Unknown material " + name);
        }
        return material;
    }

    private static EntityType entity(String name) {
        try {
            return EntityType.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Unknown entity type " + name);
        }
    }

    private static int num(String text) {
        return Integer.parseInt(text);
    }

    private static double dbl(String text) {
        return Double.parseDouble(text);
    }
}
