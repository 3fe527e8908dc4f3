/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.command;

/**
 * A player or the console: whoever can run commands and be sent messages.
 */
public interface CommandSender {

	/**
	 * Gets the sender's name.
	 * @return The sender's name.
	 */
	public String getName();

	/**
	 * Sends a message to the sender.
	 * @param message The message.
	 */
	public void sendMessage(String message);

	/**
	 * Checks a permission.
	 * @param permission The permission's name.
	 * @return If the sender holds it.
	 */
	public boolean hasPermission(String permission);
}
