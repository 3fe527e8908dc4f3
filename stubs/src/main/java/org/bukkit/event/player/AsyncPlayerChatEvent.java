/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * A player types a chat line; the server shows it to all unless a listener cancels it.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {

	/** The methods handling this event. */
	private static final HandlerList HANDLERS = new HandlerList();

	/** The line typed. */
	private final String message;
	/** If the server should not show the line. */
	private boolean cancelled;

	/**
	 * Creates the event.
	 * @param player The player.
	 * @param message The line typed.
	 */
	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	/**
	 * Gets the line typed.
	 * @return The line typed.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Checks if the server should not show the line.
	 * @return If the event is cancelled.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Sets if the server should not show the line.
	 * @param cancel If the event is cancelled.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	/**
	 * Gets the methods handling this event.
	 * @return The methods handling this event.
	 */
	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
}
