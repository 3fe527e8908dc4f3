/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.command;

/**
 * A command that can be typed as /name.
 */
public class Command {

	/** The command's name. */
	private final String name;

	/**
	 * Creates a command.
	 * @param name The command's name.
	 */
	protected Command(String name) {
		this.name = name;
	}

	/**
	 * Gets the command's name.
	 * @return The command's name.
	 */
	public String getName() {
		return name;
	}
}
