/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.command;

/**
 * Runs the commands that are handed to it.
 */
public interface CommandExecutor {

	/**
	 * Runs a command.
	 * @param sender Who typed the command.
	 * @param command The command.
	 * @param label The name typed.
	 * @param args The words after the name.
	 * @return False to have the command's usage sent to the sender.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
