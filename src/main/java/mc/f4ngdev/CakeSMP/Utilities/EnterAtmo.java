package mc.f4ngdev.CakeSMP.Utilities;

import java.util.ArrayList;
import java.util.List;

import mc.f4ngdev.CakeSMP.Main;
import mc.f4ngdev.CakeSMP.Mechanics.JobCorps;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/*
 * EnterAtmo - Event handler class for player joins.
 * In regard to CakeSMP, we use this to handle the player's first time
 * joining the world.
 * 
 * We put a visual indicator on screen for the player
 * 
 *["§6Welcome, {PLAYER}","§f§oYou are a §3§lTraveler"],
 *   
 * This orients the player to the world and serves as introduction to CakeSMP.
 * 
 */

public class EnterAtmo implements Listener {

	/**
	 * Static and reassigned by every constructor call, so the last EnterAtmo built sets them for
	 * all instances.
	 */
	static Main cake;
	
	static StarterHandler starter;
	
	/* 
	 * our constructor - takes the plugin's main class
	 */
	
	public EnterAtmo (Main main) {
		
		cake = main;
		starter = new StarterHandler(cake);
	}
	
	/*
	 * playerEntersWorld - takes a PlayerJoinEvent object and, for a player without
	 * stored data, creates their player data, hands out the starter loadout, starts
	 * their hourly payout, shows the welcome title and sends them to the world spawn.
	 */
	
	@EventHandler
	
	public void playerEntersWorld(PlayerJoinEvent event) {
	
		Player p = event.getPlayer();
	
		/*
		 * welcome Player
		 * 
		 * Players who are new to our world return an empty list for their stat read
		 */
		
		if (cake.getConfig().getStringList("active-players." + p.getUniqueId().toString()).isEmpty()) {
		
			List<String> pData = new ArrayList<>();
			
			ArrayList<ItemStack> pPockets = new ArrayList<>();
			
			ArrayList<Location> pGuards = new ArrayList<>();
			
			String starterBank = starter.getTravelerLoadoutSegment("bank");
			
			// Values are identified only by position; index 2 holds the starter bank amount from
			// the loadout.
			pData.add(0, "Traveler");
			pData.add(1, "0");
			pData.add(2, starterBank);
			pData.add(3, "Freeloader");
			pData.add(4, "Clean");
			pData.add(5, "0");
			
			// All three sections are set before one save, so they are written to the file
			// together.
			cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
			cake.getConfig().set("player-pockets." + p.getUniqueId().toString(), pPockets);
			cake.getConfig().set("player-guards." + p.getUniqueId().toString(), pGuards);
			cake.saveConfig();
			cake.reloadConfig();
			
			deliverPlayerTravelerLoadout(p);
			// The payout is started here only for first-time players.
			JobCorps.startPlayerHourlyPayout(p);
			
			// The & codes in welcome-ttl become colour codes and {PLAYER} becomes the display
			// name. Timings are in ticks: fade in 1, stay 100 (5 seconds at 20 ticks per second),
			// fade out 3.
			p.sendTitle(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("welcome-ttl")).replace("{PLAYER}", p.getDisplayName()), 
	    			null, 
	    			1, 
	    			100, 
	    			3);
			
			teleportPlayerToWorldSpawn(p);
		}
	}
	
	/*
	 * deliverPlayerTravelerLoadout - gives the player the starter loadout items
	 * 
	 */
	
	public void deliverPlayerTravelerLoadout(Player p) {
		
		/*
		 * Material names of the loadout items
		 */
		
		String helmet = starter.getTravelerLoadoutSegment("helmet");
		
		String chestplate = starter.getTravelerLoadoutSegment("chestplate");
		
		String leggings = starter.getTravelerLoadoutSegment("leggings");
		
		String boots = starter.getTravelerLoadoutSegment("boots");
		
		String weapon = starter.getTravelerLoadoutSegment("weapon");
		
		String food = starter.getTravelerLoadoutSegment("food");
		
		Integer foodAmount = starter.getTravelerLoadoutFoodAllotment();
		
		/*
		 * add required items to a player's inventory
		 */
		
		p.getInventory().addItem(new ItemStack(Material.matchMaterial(helmet), 1));
		p.getInventory().addItem(new ItemStack(Material.matchMaterial(chestplate), 1));
		p.getInventory().addItem(new ItemStack(Material.matchMaterial(leggings), 1));
		p.getInventory().addItem(new ItemStack(Material.matchMaterial(boots), 1));
		p.getInventory().addItem(new ItemStack(Material.matchMaterial(weapon), 1));
		p.getInventory().addItem(new ItemStack(Material.matchMaterial(food), foodAmount));
	}
	
	/*
	 * teleportPlayerToWorldSpawn - sends the player to the spawn stored in the config.
	 * If no spawn co-ordinates are stored, the world's default spawn location is used.
	 */
	
	public void teleportPlayerToWorldSpawn(Player player) {
		
		// Expected layout is five strings, x, y, z, pitch, yaw, e.g.
		// ["100.5","64","-20.5","0","90"]; pitch comes before yaw.
		List<String> worldSetSpawnLocation = cake.getConfig().getStringList("world-spawn");
		
		// The world named by world-name must be loaded. The coordinates start at 0, 0, 0 and are
		// overwritten below.
		Location spawnPoint = new Location(cake.getServer().getWorld(cake.getConfig().getString("world-name")), 
				0,
				0,
				0);
		
		/* flags - FALSE = unloaded - TRUE = loaded */
		
		boolean isLoaded;
		
		/* chunk at the spawn point */
		
		Chunk ch;
		
		if (worldSetSpawnLocation != null && !worldSetSpawnLocation.isEmpty()) {
			
			spawnPoint.setX(Double.parseDouble(worldSetSpawnLocation.get(0)));
			spawnPoint.setY(Double.parseDouble(worldSetSpawnLocation.get(1)));
			spawnPoint.setZ(Double.parseDouble(worldSetSpawnLocation.get(2)));
			spawnPoint.setPitch(Float.parseFloat(worldSetSpawnLocation.get(3)));
			spawnPoint.setYaw(Float.parseFloat(worldSetSpawnLocation.get(4)));
			
			/*
			 * Chunk retrieved at location, then check if it's loaded
			 */
			
			ch = cake.getServer().getWorld(cake.getConfig().getString("world-name")).getChunkAt(spawnPoint);
			
			isLoaded = ch.isLoaded();
			
			/* function will block until chunk has loaded */
			
			while (isLoaded == false) {
				
				isLoaded = ch.isLoaded();
				
			}
			
		} 
		
		else {
			
			spawnPoint = cake.getServer().getWorld(cake.getConfig().getString("world-name")).getSpawnLocation();
			
			ch = cake.getServer().getWorld(cake.getConfig().getString("world-name")).getChunkAt(spawnPoint);
			
			isLoaded = ch.isLoaded();
			
			while (isLoaded == false) {
				
				isLoaded = ch.isLoaded();
			}
		}
		
		player.teleport(spawnPoint);
	}
	
}
