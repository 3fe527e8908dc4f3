/*
 * Handles /unignore for players as the inverse of /ignore. The single argument is resolved through
 * ChatPlayerManager, and the matched player's stored name is removed from the sender's ignore
 * list.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnignoreCommand {

	public void execute(CommandSender sender, String[] args) {
		Dispatcher dispatcher = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		
		if (sender instanceof Player) {
			// Exactly one name is accepted; any other count gets the usage text, and non-player
			// senders get an error instead.
			if (args.length != 1) {
				dispatcher.sendMessage(sender, null, "Usage: /unignore <playername>");
				return;
			}
			
			// Using the matched name, not the raw argument, lines it up with the entry /ignore
			// stored from the same lookup.
			String ignoredName = ChatPlayerManager.getClosestMatch(args[0]).getName();
			
			ChatPlayerManager.lookupPlayer(sender.getName())
				.removeIgnore(ignoredName);
			dispatcher.sendMessage(sender, null, "You are no longer ignoring: " + ignoredName);
		}
		else {
			dispatcher.sendMessage(sender, null, "You must be a player to execute that command");
		}
	}
}
