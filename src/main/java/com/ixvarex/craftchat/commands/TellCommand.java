package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;

import org.bukkit.command.CommandSender;

public class TellCommand {

	public void execute(CommandSender sender, String[] args) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		Dispatcher pm = DispatcherFactory.getInstance().getDispatcher(DispatcherType.PrivateMessage);
		
		if (args.length < 2) {
			info.sendMessage(sender, null, "Usage: /tell <playername> <message>");
		}
		else {
			String recipientName = args[0];
			String message = constructMessage(args);
			if (message == null) {
				info.sendMessage(sender, null, "Usage: /tell <playername> <message>");
			}
			else {
				pm.sendMessage(sender, recipientName, message);
			}
		}
	}
	
	/**
	 * Helper method for constructing the message arguments of a command.
	 * @param args Command arguments
	 * @return message if the command args has message arguments, null if not.
	 */
	private String constructMessage(String[] args) {
		String message = null;
		if (args.length < 2) {
			message =  null;
		}
		else if (args.length == 2) {
			message = args[1];
		}
		else {
			message = args[1];
			for (int i = 2; i < args.length; i++) {
				message += " " + args[i];
			}
		}
		return message;
	}
}
