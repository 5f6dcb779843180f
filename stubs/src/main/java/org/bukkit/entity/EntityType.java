/* Stand-in for the Spigot 1.17 API: the entity types that CakeSMP and the stand-in server name. */
package org.bukkit.entity;

public enum EntityType {
    PLAYER, DROPPED_ITEM, COW, SHEEP, CHICKEN, PIG, HORSE, CREEPER, SPIDER, CAVE_SPIDER, SKELETON, ZOMBIE, HUSK, PHANTOM,
    ZOMBIE_VILLAGER, PILLAGER, VINDICATOR, RAVAGER, WITCH, STRAY, ENDERMAN, SLIME, EVOKER
}
