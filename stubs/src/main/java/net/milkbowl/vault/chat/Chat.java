/* Stand-in for Vault's Chat API (not served by any registry here): prefixes set from the console. */
package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Vault's chat service: each player's prefix, as a permissions plug-in would give it.
 */
public class Chat {

	/** The prefix of each lowercased player name. */
	private final Map<String, String> prefixes = new HashMap<String, String>();

	/**
	 * Gets a player's prefix.
	 * @param player The player.
	 * @return The prefix, or "" when none is set.
	 */
	public String getPlayerPrefix(Player player) {
		return prefixes.getOrDefault(player.getName().toLowerCase(), "");
	}

	/**
	 * Sets a player's prefix.
	 * @param playerName The player's name.
	 * @param prefix The prefix.
	 */
	public void setPlayerPrefix(String playerName, String prefix) {
		prefixes.put(playerName.toLowerCase(), prefix);
	}
}
