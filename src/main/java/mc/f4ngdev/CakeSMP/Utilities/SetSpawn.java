package mc.f4ngdev.CakeSMP.Utilities;

import java.util.ArrayList;
import java.util.List;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /setsmpspawn and keeps the "world-spawn" config list, which holds x, y, z, pitch and yaw
 * as strings in that order.
 */
public class SetSpawn implements CommandExecutor {
	static Main cake;
	public SetSpawn (Main main) { //Constructor
		cake = main;
	}
	
	/**
	 * Requires the world named by "world-name" to be loaded; otherwise smpWorld is null and the
	 * next line throws.
	 */
	public static void initializeWorldSpawner() { //Method for defining the default world spawn
		World smpWorld = cake.getServer().getWorld(cake.getConfig().getString("world-name")); //Grab our defined world from config
		Location defaultSpawn = smpWorld.getSpawnLocation(); //Get the world's current spawn
		
		List<String> spawnHolster = new ArrayList<String>();
		// Pitch is stored before yaw, the reverse of the Location constructor's argument order, so
		// readers of this list must swap them back.
		spawnHolster.add(0, String.valueOf(defaultSpawn.getX())); //index[0] for the world x is set to the defined location X
		// Stored two blocks above the world spawn, so a spawn Y of 64.0 becomes "66.0".
		spawnHolster.add(1, String.valueOf(defaultSpawn.getY() + 2)); //index[1] for the world y is set to the defined location Y (+2)
		spawnHolster.add(2, String.valueOf(defaultSpawn.getZ())); //index[2] for the world z is set to the defined location Z
		spawnHolster.add(3, String.valueOf(defaultSpawn.getPitch())); //index[3] is set to location's pitch value
		spawnHolster.add(4, String.valueOf(defaultSpawn.getYaw())); //index[4] is set to location's yaw value
		
		cake.getConfig().set("world-spawn", spawnHolster); //Commit arraylist to config
		// Save comes before reload because reloading reads the file back and would discard an
		// unsaved change.
		cake.saveConfig(); //Save config
		cake.reloadConfig(); //Reload
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// label is the alias that was typed, so any other alias for this command falls through to
		// false.
		if(label.equalsIgnoreCase("setsmpspawn")){ //Set spawn command
			if (sender instanceof Player){ //If the sender is a player
				Player player = (Player)sender; //cast the sender to player
				if(player.isOp()) { //If the player is operator
					if(!player.getWorld().getName().equals(cake.getConfig().getString("world-name"))) { //If the player stands outside the SMP world
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', //Sends error to player
								cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
						return false; //The SMP spawn stays in the SMP world
					}
					Location newSpawnSpot = player.getLocation(); //Take the player's current location
					List<String> newSpawnLocation = new ArrayList<String>(); //Put world x, y, z, pitch, and yaw into arraylist
					newSpawnLocation.add(0, String.valueOf(newSpawnSpot.getX()));
					// One block above the player, so Y 70.0 is stored as "71.0", while the world
					// spawn below gets the unshifted location.
					newSpawnLocation.add(1, String.valueOf(newSpawnSpot.getY() + 1));
					newSpawnLocation.add(2, String.valueOf(newSpawnSpot.getZ()));
					newSpawnLocation.add(3, String.valueOf(newSpawnSpot.getPitch()));
					newSpawnLocation.add(4, String.valueOf(newSpawnSpot.getYaw()));

					cake.getServer().getWorld(cake.getConfig().getString("world-name")).setSpawnLocation(newSpawnSpot); //Sets the world spawn to player location
					cake.getConfig().set("world-spawn", newSpawnLocation); //Commit arraylist to config
					cake.saveConfig(); //Save config
					cake.reloadConfig(); //Reload config
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', //Sends message to player
							cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.setspawn.success.world-spawn-set")));
					return true; //Success
				}else { //If player lacks permissions
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', //Sends error to player
							cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.no-perms")));
					// Returning false also makes Bukkit send the command's usage text after this
					// message.
					return false; //Else returns false
				}
			}else { //If the sender is not a player
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', //Send an error prompt to the sender 
						cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
				return false; // else returns false
			}
		}
		return false; //if an invalid command return false
	}
}
