/*
 * Cancels a command from a player who is not an operator when its label matches an entry in
 * operatorCommands, ignoring case and any namespace prefix. The player is then sent the configured
 * prefix and no-perms message, with & colour codes applied. The Main instance given to the
 * constructor is kept in a static field and supplies that configuration.
 */
package mc.f4ngdev.CakeSMP.Utilities;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/*
 * Vanguard - guards the server's operator commands: a player who is not an
 * operator cannot run them.
 */

public class Vanguard implements Listener {
	
	static Main cake;
	
	public static String[] operatorCommands = new String[] { "time", "weather", "gamemode", "give", "enchant",
			"effect", "xp", "kill", "tp", "teleport", "summon", "difficulty", "setworldspawn", "op", "deop",
			"ban", "ban-ip", "pardon", "kick", "whitelist", "reload", "stop" };
	
	public Vanguard(Main main) {
		
		cake = main;
	}
	
	@EventHandler
	public void playerRunsOperatorCommand(PlayerCommandPreprocessEvent event) {
		
		Player p = event.getPlayer();
		// Takes the first word after the slash, then keeps what follows its last colon, so
		// "/Minecraft:TP Bob" gives "TP"; without a colon lastIndexOf returns -1 and the whole
		// word is kept.
		String label = event.getMessage().substring(1).split(" ")[0];
		label = label.substring(label.lastIndexOf(':') + 1);
		
		if (p.isOp()) {
			
			return;
		}
		
		for (String command : operatorCommands) {
			
			if (label.equalsIgnoreCase(command)) {
				
				event.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.no-perms")));
				return;
			}
		}
	}
}
