/* Stand-in for the Spigot 1.17 API: a player's fishing rod catches something. */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Carries only the catch; Spigot's event also gives the hook and fishing state.
 */
public class PlayerFishEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
    private final Entity entity;

    public PlayerFishEvent(Player player, Entity entity) {
        super(player);
        this.entity = entity;
    }

    public Entity getCaught() {
        return entity;
    }
}
