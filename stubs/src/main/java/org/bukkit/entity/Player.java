/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * A player on the server, holding the permissions given at join ("op" holds them all).
 */
public class Player implements CommandSender {

	/** The player's name. */
	private final String name;
	/** The permissions the player holds. */
	private final Set<String> permissions;
	/** The lowercased names of the players this player cannot see. */
	private final Set<String> hidden = new HashSet<String>();

	/**
	 * Creates a player.
	 * @param name The player's name.
	 * @param permissions The permissions the player holds.
	 */
	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().show(this, message);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains("op") || permissions.contains(permission);
	}

	/**
	 * Stops this player from seeing another.
	 * @param other The other player's name.
	 */
	public void hidePlayer(String other) {
		hidden.add(other.toLowerCase());
	}

	/**
	 * Checks if this player can see another.
	 * @param other The other player.
	 * @return If this player can see them.
	 */
	public boolean canSee(Player other) {
		return !hidden.contains(other.getName().toLowerCase());
	}
}
