/*
 * Handles /ignore for players. The single argument is resolved through ChatPlayerManager, and the
 * matched player's stored name is added to the ignore list of the sender, who is looked up by
 * their own name.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class IgnoreCommand {
	
	public void execute(CommandSender sender, String[] args) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		
		// Console and other non-player senders only get an error message.
		if (sender instanceof Player) {
			if (args.length != 1) {
				info.sendMessage(sender, null, "Usage: /ignore <playername>");
				return;
			}
			// The matched player's name is stored and echoed instead of the raw argument.
			String ignoredName = ChatPlayerManager.getClosestMatch(args[0]).getName();
			
			ChatPlayerManager.lookupPlayer(sender.getName())
				.addIgnore(ignoredName);
			info.sendMessage(sender, null, "You are now ignoring: " + ignoredName);
		}
		else {
			info.sendMessage(sender, null, "You must be a player to execute that command");
		}
	}

}
