/* Stand-in for the Spigot 1.17 API: a command. */
package org.bukkit.command;

public abstract class Command {
    private final String name;
    /**
     * Empty here, while Spigot's one-argument constructor sets a slash plus the name.
     */
    private String usage = "";

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }

    public Command setUsage(String usage) {
        this.usage = usage == null ? "" : usage;
        return this;
    }
}
