/* Stand-in for the Spigot 1.17 API: something that happens on the server. */
package org.bukkit.event;

public abstract class Event {
}
