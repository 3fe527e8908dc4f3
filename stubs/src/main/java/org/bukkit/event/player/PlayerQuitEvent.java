/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * A player leaves; they are offline once it is handled.
 */
public class PlayerQuitEvent extends PlayerEvent {

	/** The methods handling this event. */
	private static final HandlerList HANDLERS = new HandlerList();

	/**
	 * Creates the event.
	 * @param player The player.
	 */
	public PlayerQuitEvent(Player player) {
		super(player);
	}

	/**
	 * Gets the methods handling this event.
	 * @return The methods handling this event.
	 */
	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
}
