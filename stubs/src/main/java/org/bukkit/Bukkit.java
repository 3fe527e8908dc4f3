/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static access to the running server.
 */
public final class Bukkit {

	/** The running server. */
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Gets the running server.
	 * @return The running server.
	 */
	public static Server getServer() {
		return server;
	}

	/**
	 * Sets the running server; the server does this as it starts.
	 * @param running The running server.
	 */
	public static void setServer(Server running) {
		server = running;
	}

	/**
	 * Gets the server's plugin manager.
	 * @return The plugin manager.
	 */
	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	/**
	 * Gets the server's scheduler.
	 * @return The scheduler.
	 */
	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	/**
	 * Gets an online player by name, ignoring case.
	 * @param name The player's name.
	 * @return The player, or null when no such player is online.
	 */
	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}
}
