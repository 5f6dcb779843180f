/*
 * Pays players for the actions their job covers by listening to Bukkit events: crafting, taking
 * items from an anvil, kills, brewing, fishing, enchanting, breaking blocks, breeding and moving.
 * A handler reads the player's record from the plugin config under active-players.<uuid> as a
 * string list, where index 1 is XP, index 2 the bank balance, index 3 the job name and index 5 a
 * step counter. When the job and the event's material or entity type match a JobUtilities list, it
 * adds the job's base pay from JBData to the bank. It then writes the list back, saves and reloads
 * the config, and passes the raised XP total to RKData.runRankingSystemCheck.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.List;

import mc.f4ngdev.CakeSMP.Main;
import mc.f4ngdev.CakeSMP.Utilities.JBData;
import mc.f4ngdev.CakeSMP.Utilities.JobUtilities;
import mc.f4ngdev.CakeSMP.Utilities.RKData;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class Grinding implements Listener {

	
	/**
	 * Static, so every Grinding instance shares it, and each constructor call overwrites it with
	 * the plugin passed in.
	 */
	static Main cake;
	JBData jbData;
	RKData rkData;
	JobUtilities jobUtils;
	
	/**
	 * The JBData, RKData and JobUtilities helpers are built once here and reused by every handler.
	 */
	public Grinding(Main main) {
		cake = main;
        this.jbData = new JBData(cake);
        this.rkData = new RKData(cake);
        this.jobUtils = new JobUtilities(cake);	
        }
	

	@EventHandler
	public void playerMakesSomething(CraftItemEvent event) {
		
		// Assumes the clicker is a Player; the cast throws for any other HumanEntity.
		Player p = (Player) event.getWhoClicked();
		// The player's record must exist with at least four entries; getStringList gives an empty
		// list for a missing key, and get(3) would then throw.
		List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
		String pJob = pData.get(3);
		
		// only recipes made in the player's crafting grid count
		if(event.getInventory().getType().equals(InventoryType.CRAFTING)) {
			
			// Bukkit reports a crafting table as WORKBENCH, so only the 2x2 grid in the player's
			// own inventory reaches this point.
			ItemStack item = event.getRecipe().getResult();
			int itemCount = item.getAmount();
			
			// check if player is Baker
			if(pJob.equalsIgnoreCase("baker")) {
			
			// The loop stops at the first matching material; crafting anything outside the list
			// pays nothing and changes nothing.
			for(Material m : jobUtils.bakerRecipes) {
			
				// check if the crafted Item is in the Recipe list
				if(item.getType().equals(m)) {
					int pBank = Integer.parseInt(pData.get(2));
					int pXp = Integer.parseInt(pData.get(1));
					
					// add money to player bank
					int netPay = jbData.getJobBasePay("baker");
					// Pay scales with the recipe's output amount; with a base pay of 5 and a
					// recipe yielding 4 items, 20 is added to the bank.
					int grossPay = netPay * itemCount;
					pBank += grossPay;
					// add +2 XP
					pXp += 2;
					
					// update the playerdata
					pData.set(2, String.valueOf(pBank));
					// Only index 2 (bank) is written back here; the raised XP travels to the
					// ranking check as an argument.
					cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
					cake.saveConfig();
					// saveConfig writes the in-memory config to disk and reloadConfig reads it
					// back, so the next lookup sees the saved file.
					cake.reloadConfig();
					
					// Receives the new XP total, for example a stored 10 becomes 12 for a baker
					// craft.
					rkData.runRankingSystemCheck(p, pXp);
					return;
					} 
				}
				// if not baker
			} else if(pJob.equalsIgnoreCase("blacksmith")) {
				
				for (Material b : jobUtils.blacksmithRecipes) {
				
					if(item.getType().equals(b)) {
						int pBank = Integer.parseInt(pData.get(2));
						int pXp = Integer.parseInt(pData.get(1));
						
						// get job base pay
						int netPay = jbData.getJobBasePay("blacksmith");
						// Same scaling as the baker branch: base pay times the number of items the
						// recipe produces.
						int grossPay = netPay * itemCount;
						pBank += grossPay;
						// add +3 XP
						pXp += 3;
						
						pData.set(2, String.valueOf(pBank));
						cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
						cake.saveConfig();
						cake.reloadConfig();
						rkData.runRankingSystemCheck(p, pXp);
						return;
						}
					}
				} else if(pJob.equalsIgnoreCase("cook")) {
					
					for(Material c : jobUtils.cookRecipes) {
						
						if(item.getType().equals(c)) {
							int pBank = Integer.parseInt(pData.get(2));
							int pXp = Integer.parseInt(pData.get(1));
							int netPay = jbData.getJobBasePay("cook");
							int grossPay = netPay * itemCount;
							pBank += grossPay;
							pXp += 3;
							
							pData.set(2, String.valueOf(pBank));
							cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
							cake.saveConfig();
							cake.reloadConfig();
							
							rkData.runRankingSystemCheck(p, pXp);
							return;
							}
						}
					}
				}
			}
	

	@EventHandler
	public void playerMendsSomething(InventoryClickEvent event) {
		
		// The job lookup runs on every inventory click, before the anvil check below.
		Player p = (Player) event.getView().getPlayer();
		List<String> pData = cake.getConfig().getStringList("active-players."+p.getUniqueId().toString());
		String pJob = pData.get(3);
		
		// checks if the mended item is taken from the anvil's result slot
		if(event.getInventory().getType().equals(InventoryType.ANVIL) && event.getRawSlot() == 2 && event.getCurrentItem() != null) {
			
			// if player job is Blacksmith
			if(pJob.equalsIgnoreCase("Blacksmith")) {	
				
				// Anvil pay is flat and ignores the stack size of the taken item.
				int pBank = Integer.parseInt(pData.get(2));	
				int pXp = Integer.parseInt(pData.get(1));
				
				// add money and add XP
				int netPay = jbData.getJobBasePay("blacksmith");
				pBank += netPay;
				pXp += 2;
			
				// update playerdata
				pData.set(2, String.valueOf(pBank));
				cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
				cake.saveConfig();
				cake.reloadConfig();
				
				rkData.runRankingSystemCheck(p, pXp);
				}
			}
		}
	

	@EventHandler
	public void playerKillsSomething(EntityDeathEvent event) {
		
		// if a player killed entity
		if(event.getEntity().getKiller() instanceof Player) {
			Player p = event.getEntity().getKiller();
			List<String> pData = cake.getConfig().getStringList("active-players."+p.getUniqueId().toString());
			String pJob = pData.get(3);
	
			// if player is hunter
			if(pJob.equalsIgnoreCase("Hunter")) {
				
				for(EntityType et : jobUtils.hunterBeasts) {
					
					if(event.getEntity().getType().equals(et)) {
						int pBank = Integer.parseInt(pData.get(2));
						int pXp = Integer.parseInt(pData.get(1));
					
						// add money + 3xp
						int netPay = jbData.getJobBasePay("hunter");
						pBank += netPay;
						pXp += 3;
					
						// update playerdata
						pData.set(2, String.valueOf(pBank));
						cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
						cake.saveConfig();
						cake.reloadConfig();
						
						rkData.runRankingSystemCheck(p, pXp);					
						return;
						}
					}
				}	
		// Checked after the hunter branch without an else; a player matching Hunter has already
		// returned or fallen through with a job that cannot equal Butcher.
		if(pJob.equalsIgnoreCase("Butcher")) {
			
			for(EntityType et : jobUtils.butcherBeasts) {
		
					if(event.getEntity().getType().equals(et)) {
				
						int pBank = Integer.parseInt(pData.get(2));
						int pXp = Integer.parseInt(pData.get(1));
			
						
				//add money + 2xp
						int netPay = jbData.getJobBasePay("butcher");
						pBank += netPay;
						pXp += 2;
						
						pData.set(2, String.valueOf(pBank));
						cake.getConfig().set("active-players." + p.getUniqueId().toString(), pData);
						cake.saveConfig();
						cake.reloadConfig();

						rkData.runRankingSystemCheck(p, pXp);
						return;
						}
					}
				}
			}
		}	
		

	@EventHandler
	public void playerBrewsSomething(BrewEvent event) {
		
		// A stand that finishes brewing with nobody viewing it credits no one.
		if(event.getContents().getViewers().isEmpty()) {
			return;
		}
		// The first viewer gets the credit, whoever started the brew; the cast assumes that viewer
		// is a Player.
		Player p = (Player) event.getContents().getViewers().get(0);
		List<String> pData = cake.getConfig().getStringList("active-players."+p.getUniqueId().toString());
		String pJob = pData.get(3);	
				
		if(pJob.equalsIgnoreCase("brewer")) {
			// gets slots
			ItemStack p1 = event.getContents().getItem(0);
			ItemStack p2 = event.getContents().getItem(1);
			ItemStack p3 = event.getContents().getItem(2);
			int potionCount = 0;
			
			// checks for each slot
			if(p1 != null) {
				potionCount++;
			} 
			if(p2 != null) {
				potionCount++;
			} 
			if(p3 != null) {
				potionCount++;
			}
			
			// gets XP and money
			int pBank = Integer.parseInt(pData.get(2));
			int pXp = Integer.parseInt(pData.get(1));
			// Pay is flat per brew while XP follows the filled slots: two potions give base pay
			// and +2 XP.
			int netPay = jbData.getJobBasePay("brewer");
			
			// adds the job's base pay
			pBank += netPay;
			// adds XP based on how many potions there are
			pXp += potionCount;
			
			pData.set(2, String.valueOf(pBank));
			cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
			cake.saveConfig();
			cake.reloadConfig();
			
			rkData.runRankingSystemCheck(p, pXp);	
			return;
			}
		}
	
	@EventHandler
	public void playerCatchesSomething(PlayerFishEvent event) {

		Player p = event.getPlayer();
		List<String> pData = cake.getConfig().getStringList("active-players."+p.getUniqueId().toString());
		String pJob = pData.get(3);
		// getCaught is null when nothing is hooked, so the instanceof test below also filters out
		// empty casts.
		Entity caught = event.getCaught();
		
		// checks if player actually catches an item, not a hooked mob
		if(caught instanceof Item fish) {
			
			// only fishers get paid
			if(pJob.equalsIgnoreCase("fisher")) {
				
				int netPay = jbData.getJobBasePay("fisher");
				int pBank = Integer.parseInt(pData.get(2));
				int pXp = Integer.parseInt(pData.get(1));
				// bonus XP depends on which fish item was caught
				if(fish.getItemStack().getType().equals(Material.COD)) {
					// Any caught item other than cod or tropical fish adds no XP but is still paid
					// below.
					pXp += 3;
					} else if(fish.getItemStack().getType().equals(Material.TROPICAL_FISH)) {
						pXp += 4;
						} 
			
						pBank += netPay;
					
						pData.set(2, String.valueOf(pBank));
						cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
						cake.saveConfig();
						cake.reloadConfig();
						rkData.runRankingSystemCheck(p, pXp);
						return;
						}
					}
				}
	
	@EventHandler
	public void playerEnchantsSomething(EnchantItemEvent event) {
		
		Player p = event.getEnchanter();
		List<String> pData = cake.getConfig().getStringList("active-players."+p.getUniqueId().toString());
		String pJob = pData.get(3);
		
		if(pJob.equalsIgnoreCase("enchanter")) {
			
			// When the item is present the enchant pays a flat base pay and +3 XP, whatever
			// enchantments were chosen.
			if(event.getItem() != null) {
				int pBank = Integer.parseInt(pData.get(2));
				int pXp = Integer.parseInt(pData.get(1));
				int netPay = jbData.getJobBasePay("enchanter");
				pBank += netPay;
				pXp += 3;
				pData.set(2, String.valueOf(pBank));
				cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
				cake.saveConfig();
				cake.reloadConfig();
				rkData.runRankingSystemCheck(p, pXp);
				return;
				}
			}
		}
		
	
	@EventHandler
	public void playerBreaksSomething(BlockBreakEvent event) {

		Player p = event.getPlayer();
		List<String> pData = cake.getConfig().getStringList("active-players."+p.getUniqueId().toString());
		String pJob = pData.get(3);	
		
		// gets the block that was destroyed
		Block broken = event.getBlock();
		
		if(pJob.equalsIgnoreCase("miner")) {
			
			// Each broken block is compared against the miner list; the first match pays once and
			// returns.
			for(Material m : jobUtils.miningBlocks) {
				
				if(broken.getType().equals(m)) {
					int pBank = Integer.parseInt(pData.get(2));
					int pXp = Integer.parseInt(pData.get(1));
					int netPay = jbData.getJobBasePay("miner");
					pBank += netPay;
					pXp += 2;
					pData.set(2, String.valueOf(pBank));
					cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
					cake.saveConfig();
					cake.reloadConfig();
					rkData.runRankingSystemCheck(p, pXp);
					return;
					}
				}
		} else if (pJob.equalsIgnoreCase("farmer")) {
			
			// Farmer, forester and forager follow the same pattern as the miner branch with their
			// own block lists and XP amounts.
			for(Material f : jobUtils.farmerBlocks) {
				
				if(broken.getType().equals(f)) {
					int pBank = Integer.parseInt(pData.get(2));
					int pXp = Integer.parseInt(pData.get(1));
					int netPay = jbData.getJobBasePay("farmer");
					pBank += netPay;
					pXp += 3;
					pData.set(2, String.valueOf(pBank));
					cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
					cake.saveConfig();
					cake.reloadConfig();
					rkData.runRankingSystemCheck(p, pXp);
					return;
					}
				}
		} else if (pJob.equalsIgnoreCase("forester")) {
			
			for(Material fr : jobUtils.foresterBlocks) {
				
				if(broken.getType().equals(fr)) {
					int pBank = Integer.parseInt(pData.get(2));
					int pXp = Integer.parseInt(pData.get(1));
					int netPay = jbData.getJobBasePay("forester");
					pBank += netPay;
					pXp += 3;
					pData.set(2, String.valueOf(pBank));
					cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
					cake.saveConfig();
					cake.reloadConfig();
					rkData.runRankingSystemCheck(p, pXp);
					return;
					}
				}
		} else if (pJob.equalsIgnoreCase("forager")) {
			
			for(Material fo : jobUtils.foragerBlocks) {
				
				if(broken.getType().equals(fo)) {
					int pBank = Integer.parseInt(pData.get(2));
					int pXp = Integer.parseInt(pData.get(1));
					int netPay = jbData.getJobBasePay("forager");
					pBank += netPay;
					pXp += 2;
					pData.set(2, String.valueOf(pBank));
					cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
					cake.saveConfig();
					cake.reloadConfig();
					rkData.runRankingSystemCheck(p, pXp);
					return;
					}
				}
			}
		}
	
	
	@EventHandler
	public void playerBreedsSomething(EntityBreedEvent event) {
		
		Entity e = event.getEntity();
	
		// Breeding by a non-player breeder pays nothing; only the job lookup below needs a Player.
		if(event.getBreeder() instanceof Player) {
			
		Player p = (Player) event.getBreeder();
		List<String> pData = cake.getConfig().getStringList("active-players."+p.getUniqueId().toString());
		String pJob = pData.get(3);	
		
		
			if(pJob.equalsIgnoreCase("breeder")) {
				
				for(EntityType et : jobUtils.breederBeasts) {
					
					// The bred entity's type, not the parents', is matched against the breeder
					// list.
					if(e.getType().equals(et)) {
						int pBank = Integer.parseInt(pData.get(2));
						int pXp = Integer.parseInt(pData.get(1));
						int netPay = jbData.getJobBasePay("breeder");
						pBank += netPay;
						pXp += 4;
						pData.set(2, String.valueOf(pBank));
						cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
						cake.saveConfig();
						cake.reloadConfig();
						rkData.runRankingSystemCheck(p, pXp);
						return;
						}
					}		
				} 
			} 
		}
	
	@EventHandler
	public void playerTravelsAboot(PlayerMoveEvent event) {
	
		Player p = event.getPlayer();
		List<String> pData = cake.getConfig().getStringList("active-players." + p.getUniqueId().toString());
		String pJob = pData.get(3);
		// Every move event parses the record, for any job, before the nomad check.
		int pBank = Integer.parseInt(pData.get(2));
		int pXp = Integer.parseInt(pData.get(1));
		// Index 5 is a per-player move-event counter stored as a string; parseInt throws if that
		// entry is missing or not numeric.
		int steps = Integer.parseInt(pData.get(5));
		
		
		// Read from the static job config on Main, not from the plugin config that holds player
		// records.
		int stepsNeeded = Main.jbConfig.getInt("nomad-payout-distance");
		
		// Turning the head alone leaves the position unchanged, so the squared distance is 0 and
		// nothing is counted.
		if(event.getTo().distanceSquared(event.getFrom()) > 0) {	
				if(pJob.equalsIgnoreCase("Nomad")) {
					
					// if player meets steps required then pay player
					if(steps >= stepsNeeded) {
						int netPay = jbData.getJobBasePay("nomad");
						steps = 0;
						pBank += netPay;
						pXp += 2;
						pData.set(2, String.valueOf(pBank));
						pData.set(5, String.valueOf(steps));
				
						
						cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
						cake.saveConfig();
						cake.reloadConfig();
						rkData.runRankingSystemCheck(p, pXp);
			
				// if steps haven't reached the limit yet, only count the step
					} else {
						
						// add a step to player steps total and save
						steps ++;
						// Each counted move saves and reloads the whole config file.
						pData.set(5, String.valueOf(steps));
						cake.getConfig().set("active-players."+p.getUniqueId().toString(), pData);
						cake.saveConfig();
						cake.reloadConfig();
						}
					}
				}
		} 

}
