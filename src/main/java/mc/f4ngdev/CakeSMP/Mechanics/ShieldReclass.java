/*
 * Marks players who right-click while holding a shield named Copper Shield in the off hand. While
 * a player is marked, damage they take from entities is replaced by a random whole number from 0
 * to 2. The UUID set is the state both handlers share.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import mc.f4ngdev.CakeSMP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ShieldReclass implements Listener {

    static Main cake;

    /**
     * A UUID leaves this set only when the player interacts in a way other than a right-click
     * while still holding the copper shield, such as a left click.
     */
    static Set<UUID> shielded;

    public ShieldReclass(Main main){

        cake = main;

        shielded = new HashSet<>();

    }

    @EventHandler
    public void playerBlockAttempt(PlayerInteractEvent event){

        Player p = event.getPlayer();

        if(!p.getInventory().getItemInOffHand().getType().equals(Material.SHIELD)){

            return;
        }

        // Colour codes are stripped and case is ignored, so a coloured or lower-case name still
        // counts.
        if(ChatColor.stripColor(p.getInventory().getItemInOffHand().getItemMeta().getDisplayName()).equalsIgnoreCase("Copper Shield")) {

            if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) {

                shielded.add(p.getUniqueId());

                return;
            }

            shielded.remove(p.getUniqueId());

        }


    }


    @EventHandler
    public void blockingMechanismDamageModifier(EntityDamageByEntityEvent event){

        if(event.getEntity() instanceof Player){

            if(shielded.contains(event.getEntity().getUniqueId())){

                // The upper bound of nextInt is exclusive, giving 0, 1 or 2 whatever the original
                // damage was.
                int damageAdjusted = ThreadLocalRandom.current().nextInt(0, 3);
                event.setDamage(damageAdjusted);

            }

        } else {

            return;
        }

    }

}
