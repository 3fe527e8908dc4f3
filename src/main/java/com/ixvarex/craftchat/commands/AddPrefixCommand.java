/*
 * Handles /addprefix by resolving a chat player from the first argument and joining the remaining
 * arguments into one prefix. That prefix is added to the player's list unless an equal prefix,
 * ignoring case, is already there. Every outcome is reported back to the sender through the Info
 * dispatcher.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;

public class AddPrefixCommand {

	public void execute(CommandSender sender, String[] args) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		// A player name and at least one prefix word are needed; with fewer, only the usage text
		// is sent.
		if (args.length < 2) {
			info.sendMessage(sender, null, "Usage: /addprefix <Player> <Prefix>");
		}
		else {
			ChatPlayer player = ChatPlayerManager.getClosestMatch(args[0]);
			String prefix = buildPrefix(args);
			
			// The comparison ignores case, so an existing "VIP" blocks adding "vip".
			for (String pref : player.getPrefixes()) {
				if (pref.equalsIgnoreCase(prefix)) {
					info.sendMessage(sender, null, "That player already has that prefix");
					return;
				}
			}
			
			player.addPrefix(prefix);
			info.sendMessage(sender, null, "Added prefix '"+prefix+"' to "+player.getName());
		}
	}
	
	/**
	 * Helper method for constructing the prefix arguments of a command.
	 * @param args Command arguments
	 * @return Prefix if the command args has prefix arguments, null if not.
	 */
	private String buildPrefix(String[] args) {
		if (args.length < 2) {
			return null;
		}
		else if (args.length == 2) {
			return args[1];
		}
		else {
			// Words after the name are joined with single spaces, so {"Steve", "Royal", "Guard"}
			// gives "Royal Guard".
			String prefix = args[1];
			for (int i = 2; i < args.length; i++) {
				prefix += " " + args[i];
			}
			return prefix;
		}
	}
	
}
