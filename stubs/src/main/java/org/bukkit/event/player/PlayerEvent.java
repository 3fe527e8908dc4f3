/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * An event about one player.
 */
public abstract class PlayerEvent {

	/** The player. */
	private final Player player;

	/**
	 * Creates the event.
	 * @param player The player.
	 */
	protected PlayerEvent(Player player) {
		this.player = player;
	}

	/**
	 * Gets the player.
	 * @return The player.
	 */
	public Player getPlayer() {
		return player;
	}
}
