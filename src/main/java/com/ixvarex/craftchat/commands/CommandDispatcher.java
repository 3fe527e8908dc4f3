package com.ixvarex.craftchat.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The class responsible for the dispatching of commands to their correct child
 * command 'handlers'.
 */
public class CommandDispatcher implements CommandExecutor {

	/** (Instance) Singleton instance of CommandDispatcher. */
	private static CommandDispatcher instance;

	/**
	 * Returns the running (and singleton) instance of CommandDispatcher.
	 * @return The running (and singleton) instance of CommandDispatcher.
	 */
	public static CommandDispatcher getInstance() {
		if (instance == null) {
			instance = new CommandDispatcher();
		}
		return instance;
	}

	/**
	 * Private constructor.
	 */
	private CommandDispatcher() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("msg")) {
			new TellCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("ignore")) {
			new IgnoreCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("unignore")) {
			new UnignoreCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("mute")) {
			new MuteCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("unmute")) {
			new UnmuteCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("reply")) {
			new ReplyCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("addprefix")) {
			new AddPrefixCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("removeprefix")) {
			new RemovePrefixCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("listprefixes")) {
			new ListPrefixesCommand().execute(sender, args);
		}
		else if (cmd.getName().equalsIgnoreCase("prefix")) {
			new PrefixCommand().execute(sender, args);
		}
		return true;
	}

}
