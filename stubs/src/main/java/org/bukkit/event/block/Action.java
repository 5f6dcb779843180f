/* Stand-in for the Spigot 1.17 API: the kinds of click that PlayerInteractEvent reports. */
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR, LEFT_CLICK_AIR
}
