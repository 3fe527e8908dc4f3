/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.command;

/**
 * A command that a plug-in declares in its plugin.yml.
 */
public class PluginCommand extends Command {

	/** The usage from plugin.yml, sent when the command fails. */
	private final String usage;
	/** Who runs the command; null until the plug-in sets it. */
	private CommandExecutor executor;

	/**
	 * Creates a declared command.
	 * @param name The command's name.
	 * @param usage The command's usage.
	 */
	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	/**
	 * Sets who runs the command.
	 * @param executor Who runs the command.
	 */
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the command, sending its usage when there is no executor or the executor fails.
	 * @param sender Who typed the command.
	 * @param label The name typed.
	 * @param args The words after the name.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (executor == null || !executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
	}
}
