/*
 * Sets which of the sender's own prefixes is active. A number selects by the 1-based position
 * shown by /listprefixes, with 0 clearing the prefix, and no argument cycles to the next prefix.
 * The handler ends by telling the sender the resulting prefix and name.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class PrefixCommand {
	
	public void execute(CommandSender sender, String[] args) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		// Console senders are refused before any lookup by sender name.
		if (sender instanceof ConsoleCommandSender) {
			info.sendMessage(sender, null, "Only a player may have a prefix");
			return;
		}
		ChatPlayer player = ChatPlayerManager.lookupPlayer(sender.getName());
		if (args.length > 1) {
			info.sendMessage(sender, null, "Usage: /prefix [number]");
			return;
		}
		else if (args.length == 1) {
			int argument;
			try {
				// Non-numeric input such as "two" stops here with an error, leaving the active
				// prefix unchanged.
				argument = Integer.parseInt(args[0]);
			}
			catch (NumberFormatException e) {
				info.sendMessage(sender, null, "You must specify a whole number");
				return;
			}
			// The valid range runs from 0 to the list size: with 3 prefixes, 3 selects index 2 and
			// 4 is rejected.
			if (argument >= 0 && argument <= player.getPrefixes().size()) {
				if (argument == 0) {
					player.setCurrentPrefix("");
				}
				else {
					player.setCurrentPrefix(player.getPrefixes().get(argument-1));
				}
			}
			else {
				info.sendMessage(sender, null, "You do not have a matching prefix, check by using /listprefixes");
			}
		}
		else {
			// Cycle to the next prefix, wrapping back to none after the last one
			for (int i=0; i < player.getPrefixes().size(); i++) {
				// An empty current prefix means none is active, so the first pass picks the first
				// list entry.
				if (player.getCurrentPrefix().equalsIgnoreCase("")) {
					player.setCurrentPrefix(player.getPrefixes().get(i));
					break;
				}
				
				if (player.getCurrentPrefix().equalsIgnoreCase(player.getPrefixes().get(i))) {
					// Past the last prefix the choice wraps back to none, so [A, B] cycles none,
					// A, B, none. With an empty list, or an active prefix not in the list, nothing
					// changes.
					if (i+1 == player.getPrefixes().size()) {
						player.setCurrentPrefix("");
					}
					else {
						player.setCurrentPrefix(player.getPrefixes().get(i+1));
					}
					break;
				}
			}
		}
		info.sendMessage(sender, null, "You are now known as " + player.getCurrentPrefix() + " " + player.getName());
	}

}
