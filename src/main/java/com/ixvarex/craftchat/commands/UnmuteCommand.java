/*
 * Handles /unmute by resolving the one argument to a chat player, clearing its muted flag and
 * confirming by the player's stored name.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;

public class UnmuteCommand {

	public void execute(CommandSender sender, String[] args) {
		Dispatcher dispatcher = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		
		// Any argument count other than one gets only the usage text.
		if (args.length != 1) {
			dispatcher.sendMessage(sender, null, "Usage: /unmute <playername>");
		}
		else {
			ChatPlayer muted = ChatPlayerManager.getClosestMatch(args[0]);
			// The flag is set to false whether or not it was set, so the confirmation is sent
			// either way.
			muted.setMuted(false);
			dispatcher.sendMessage(sender, null, muted.getName() + " is no longer muted");
		}
	}
	
}
