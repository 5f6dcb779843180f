package mc.f4ngdev.CakeSMP.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import mc.f4ngdev.CakeSMP.Main;
import mc.f4ngdev.CakeSMP.Mechanics.Bank;
import mc.f4ngdev.CakeSMP.Mechanics.CakeKnife;
import mc.f4ngdev.CakeSMP.Mechanics.Cerberus;
import mc.f4ngdev.CakeSMP.Mechanics.FastTravel;
import mc.f4ngdev.CakeSMP.Mechanics.Grinding;
import mc.f4ngdev.CakeSMP.Mechanics.JobCorps;
import mc.f4ngdev.CakeSMP.Mechanics.Magicka;
import mc.f4ngdev.CakeSMP.Mechanics.Pockets;
import mc.f4ngdev.CakeSMP.Mechanics.RTPer;
import mc.f4ngdev.CakeSMP.Mechanics.RecyclingCenter;
import mc.f4ngdev.CakeSMP.Mechanics.Rubbish;
import mc.f4ngdev.CakeSMP.Mechanics.ServShop;
import mc.f4ngdev.CakeSMP.Mechanics.ShieldReclass;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;

/**
 * Both fields are static and set only by the constructor, so the static helpers below need a
 * BigRedButton built first.
 */
public class BigRedButton {
	
	static Main cake;
	
	static SetSpawn ssp;
	
	public BigRedButton(Main main) {
		cake = main;
		ssp = new SetSpawn(cake);
	}
	
	/* 
	 * Applies the CakeSMP configuration values to the server on startup.
	 */
	
	public void initializeCakeSMPPluginConfiguration() {
		
		/* 
		 * If a config.yml already exists in the plugin's data folder, the defaults
		 * from the bundled config.yml are copied into it, saved and reloaded.
		 */
		
		cake.getLogger().info("Tranferring existing config values to server...");  
		
		File cakeConfig = new File(cake.getDataFolder(), "config.yml");
		
		if (cakeConfig.exists()) {
			
			// copyDefaults(true) lets saveConfig write keys that exist in the bundled defaults but
			// not in the file; values already in the file are kept.
			cake.getConfig().options().copyDefaults(true);
			cake.saveConfig();
			// Reload so later getConfig reads match the file just saved.
			cake.reloadConfig();
		
		}	
		
		/* 
		 * If no world name is configured, the first loaded world of the server
		 * is written into the configuration.
		 */
		
		if (cake.getConfig().getString("world-name") == "" || cake.getConfig().getString("world-name").isEmpty()) {
			
			List<World> worlds = cake.getServer().getWorlds();
			
			String cakeSMPWorld = worlds.get(0).getName();
	
			// Saved before initializeWorldSpawner runs, so the spawn setup sees a filled
			// world-name.
			cake.getConfig().set("world-name", cakeSMPWorld);
			cake.saveConfig();
			cake.reloadConfig();
			
		}
		
		/*
		 * Sets up the world spawn location used by the plugin.
		 */
		
		ssp.initializeWorldSpawner();
	}
	
	/* 
	 * file configurator - looks in the plugin's data folder for the given yml file
	 * (the .yml extension is appended) and, if it is not there, copies the bundled
	 * resource of the same name into the data folder
	 */
	
	public static File configureCustomYamlFiles(String fileName) {
		
		// The name is given without extension: "jobs" resolves to jobs.yml in the data folder.
		File file = new File (cake.getDataFolder(), fileName + ".yml");
		
		if (!file.exists()) {	
			
			// Creates the data folder if it is missing, so the FileOutputStream below can open the
			// file.
			file.getParentFile().mkdirs();
			
			// A resource of the same name must be bundled with the plugin; if it is not, the copy
			// fails and throws IllegalStateException.
			cakeSMPFileCopy(cake.getResource(fileName + ".yml"), file);
		}
		
		return file;
	}
	
	/*
	 * loads the given yml file into a configuration object
	 */
	
	public static FileConfiguration buildCustomYamlConfiguration(File file) {
		
		FileConfiguration fileConfig = new YamlConfiguration();
		
		// Load errors are only printed, so the caller still gets a configuration, possibly empty,
		// and no exception.
		try {
			
			fileConfig.load(file);
			
		} catch (Exception e) {
	
			e.printStackTrace();
		}
		
		return fileConfig;
	}
	
	public static void cakeSMPFileCopy(InputStream input, File file) {
		
		// The Java 9 form of try-with-resources closes the caller's input stream as well as the
		// output, so input cannot be reused afterwards.
		try (input; OutputStream output = new FileOutputStream(file)) {
			
			byte[] buffer = new byte[1024];
			
			int length;
			
			// read returns -1 at end of stream; each pass copies up to 1024 bytes.
			while ((length = input.read(buffer)) > 0) {
				
				output.write(buffer, 0, length);
			}
		
		} catch (Exception e) {
			
			// Removes the partly written file, so the next configureCustomYamlFiles call finds no
			// file and copies again.
			file.delete();
			
			throw new IllegalStateException("Could not copy " + file.getName(), e);
		}
	}
	
	/*
	 * Custom recipes registered with the server.
	 */
	
	public void registerCakeSMPRecipes() {
		
		cake.getLogger().info("Baking in CamkeSMP recipes to server...");
		
		/*
		 * ReCopper - copper tools, armor and shield recipes
		 */
		
		ReCopper rc = new ReCopper(cake);
		
		/*
		 * Machines - blasting recipes that turn one block into another,
		 * i.e. SandMachine - blasting dirt gives sand
		 */
		
		Machines machines = new Machines(cake);
		
		rc.pushCopperHelmet();
		rc.pushCopperChestplate();
		rc.pushCopperLeggings();
		rc.pushCopperBoots();
		rc.pushCopperPick();
		rc.pushCopperAxe();
		rc.pushCopperSword();
		rc.pushCopperHoe();
		rc.pushCopperShovel();
		rc.pushCopperShield();
		
		machines.pushSandMachineRecipe();
	}
	
	/*
	 * push event registry to the server
	 */
	
	public void registerCakeSMPEvents() {
		
		cake.getLogger().info("Registering CakeSMP events with server...");
		
		PluginManager pm = cake.getServer().getPluginManager();
	
		// These listeners are separate instances from the command executors below, so Cerberus,
		// Pockets and ServShop each exist twice without shared instance state.
		pm.registerEvents(new EnterAtmo(cake), cake);
		pm.registerEvents(new Vanguard(cake), cake);
		pm.registerEvents(new Cerberus(cake), cake);
		pm.registerEvents(new Grinding(cake), cake);
		pm.registerEvents(new Pockets(cake), cake);
		pm.registerEvents(new Rubbish(cake), cake);
		pm.registerEvents(new ServShop(cake), cake);
		pm.registerEvents(new ShieldReclass(cake),  cake);
	}
	
	/*
	 * register command executors
	 */
	
	public void registerCakeSMPCommandList() {
		
		cake.getLogger().info("Pushing CakeSMP command list to server...");
		
		// getCommand returns null for a name not declared in the plugin's plugin.yml, so every
		// name here must be declared there.
		cake.getCommand("setsmpspawn").setExecutor(new SetSpawn(cake));
		cake.getCommand("bank").setExecutor(new Bank(cake));
		cake.getCommand("sellclaim").setExecutor(new Cerberus(cake));
		cake.getCommand("cake").setExecutor(new CakeKnife(cake));
		cake.getCommand("help").setExecutor(new CakeKnife(cake));
		cake.getCommand("mystats").setExecutor(new CakeKnife(cake));
		cake.getCommand("setmarker").setExecutor(new FastTravel(cake));
		cake.getCommand("removemarker").setExecutor(new FastTravel(cake));
		cake.getCommand("mapmarkers").setExecutor(new FastTravel(cake));
		cake.getCommand("fasttravel").setExecutor(new FastTravel(cake));
		cake.getCommand("applyto").setExecutor(new JobCorps(cake));
		cake.getCommand("quitjob").setExecutor(new JobCorps(cake));
		cake.getCommand("myjob").setExecutor(new JobCorps(cake));
		cake.getCommand("joblistings").setExecutor(new JobCorps(cake));
		cake.getCommand("shift").setExecutor(new Magicka(cake));
		cake.getCommand("float").setExecutor(new Magicka(cake));
		cake.getCommand("pool").setExecutor(new Magicka(cake));
		cake.getCommand("combust").setExecutor(new Magicka(cake));
		cake.getCommand("leech").setExecutor(new Magicka(cake));
		cake.getCommand("regen").setExecutor(new Magicka(cake));
		cake.getCommand("pockets").setExecutor(new Pockets(cake));
		cake.getCommand("recyclingcenter").setExecutor(new RecyclingCenter(cake));
		cake.getCommand("rtp").setExecutor(new RTPer(cake));
		cake.getCommand("shop").setExecutor(new ServShop(cake));
	}

}
