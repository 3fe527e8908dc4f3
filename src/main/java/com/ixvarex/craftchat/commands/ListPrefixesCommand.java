/*
 * Sends a numbered list of a player's prefixes. By default the list is the sender's own; with one
 * name argument it is that player's, but only if the sender holds rpchat.flag.checkotherprefixes.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;

public class ListPrefixesCommand {
	
	public void execute(CommandSender sender, String[] args) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		// The sender stays the target unless a permitted name argument replaces it below.
		ChatPlayer target = ChatPlayerManager.getClosestMatch(sender.getName());
		if (args.length > 1) {
			info.sendMessage(sender, null, "Usage: /listprefixes [playername]");
			return;
		}
		else if (args.length == 1 && !sender.hasPermission("rpchat.flag.checkotherprefixes")) {
			info.sendMessage(sender, null, "You do not have permission to view other players prefixes");
			return;
		}
		else if (args.length == 1) {
			target = ChatPlayerManager.getClosestMatch(args[0]);
		}
		// Entry 0 always stands for no prefix and the rest are numbered from 1, matching /prefix
		// numbers; for example, [A, B] lists "0: <None>", "1: A", "2: B" on separate lines.
		String message = "0: <None>";
		for (int i=0; i < target.getPrefixes().size(); i++) {
			message += "\n" + (i+1) + ": " + target.getPrefixes().get(i);
		}
		info.sendMessage(sender, null, message);
	}

}
