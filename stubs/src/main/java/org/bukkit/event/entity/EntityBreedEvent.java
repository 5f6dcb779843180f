/* Stand-in for the Spigot 1.17 API: two animals breed. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityBreedEvent extends EntityEvent implements Cancellable {
    private boolean cancel;

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
    private final LivingEntity breeder;

    /**
     * Spigot's constructor also takes both parents, the feeding item and the experience.
     */
    public EntityBreedEvent(LivingEntity child, LivingEntity breeder) {
        super(child);
        this.breeder = breeder;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public LivingEntity getBreeder() {
        return breeder;
    }
}
