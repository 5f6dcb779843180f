/* Stand-in for the Spigot 1.17 API: who runs a command. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean isOp();
}
