/*
 * Handles /mute by resolving the one argument to a chat player, setting its muted flag and
 * confirming to the sender by the player's stored name.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;

public class MuteCommand {

	public void execute(CommandSender sender, String[] args) {
		Dispatcher dispatcher = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		
		// Exactly one name is required; extra words are not joined, and only the usage text is
		// sent.
		if (args.length != 1) {
			dispatcher.sendMessage(sender, null, "Usage: /mute <playername>");
		}
		else {
			ChatPlayer mutee = ChatPlayerManager.getClosestMatch(args[0]);
			mutee.setMuted(true);
			dispatcher.sendMessage(sender, null, mutee.getName() + " is now muted");
		}
	}
	
}
