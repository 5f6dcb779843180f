package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/*
 * Starts the stand-in server in a temporary folder, with the plug-in loaded from target/classes.
 */

public abstract class PluginTest {
	
	@TempDir
	protected Path folder;
	
	protected StandInServer server;
	
	protected JavaPlugin cake;
	
	@BeforeEach
	void startServer() {
		
		server = new StandInServer(folder.toFile());
		cake = server.loadPlugin(new File("target/classes"));
	}
	
	protected StandInPlayer join(String name) {
		
		return server.join(name);
	}
	
	/* the player data: rank, XP, bank, job, crime, steps */
	
	protected List<String> data(StandInPlayer p) {
		
		return cake.getConfig().getStringList("active-players." + p.getUniqueId());
	}
	
	protected int bank(StandInPlayer p) {
		
		// The bank balance is column 2 of the player data.
		return Integer.parseInt(data(p).get(2));
	}
	
	/* the message that the plug-in sends for the key, with the prefix and the given {NAME}, value pairs */
	
	protected String message(String key, String... replacements) {
		
		String text = cake.getConfig().getString("prefix") + cake.getConfig().getString(key);
		// Colours are translated before the replacements, so replacement values are inserted as
		// they are. Replacements come in pairs, and an odd count throws at replacements[i + 1].
		text = ChatColor.translateAlternateColorCodes('&', text);
		for (int i = 0; i < replacements.length; i += 2) {
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		return text;
	}
	
	/* the player types the command and is refused: the message comes before the command's usage line */
	
	protected void assertRefused(StandInPlayer p, String command, String expected) {
		
		p.chat(command);
		// The refusal is the second-to-last message, because the usage line follows it.
		assertEquals(expected, p.getMessages().get(p.getMessages().size() - 2), command);
	}
	
	protected List<String> last(StandInPlayer p, int count) {
		
		// Throws if count is larger than the number of messages.
		return p.getMessages().subList(p.getMessages().size() - count, p.getMessages().size());
	}
	
	protected String lastMessage(StandInPlayer p) {
		
		return p.getMessages().get(p.getMessages().size() - 1);
	}
}
