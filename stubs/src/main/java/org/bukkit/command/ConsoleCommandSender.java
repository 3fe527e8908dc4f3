/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.command;

import org.bukkit.Bukkit;

/**
 * The server's console, which holds every permission.
 */
public class ConsoleCommandSender implements CommandSender {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return "CONSOLE";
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
		return true;
	}
}
