/* Stand-in for the Spigot 1.17 API: the sounds that CakeSMP plays. */
package org.bukkit;

public enum Sound {
    BLOCK_CANDLE_EXTINGUISH, BLOCK_CHEST_CLOSE, BLOCK_CHEST_OPEN, UI_TOAST_CHALLENGE_COMPLETE
}
