/*
 * Sends plain notices back to the sender in yellow, ignoring the target argument.
 */
package com.ixvarex.craftchat.messagedispatchers;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class InfoDispatcher implements Dispatcher {
	
	InfoDispatcher() {};

	@Override
	public void sendMessage(CommandSender sender, String target, String message) {
		// Translating & codes and then stripping them removes all colour, so "&cHi" arrives as
		// yellow "Hi".
		String translatedMessage = ChatColor.translateAlternateColorCodes('&', message);
		sender.sendMessage(ChatColor.YELLOW + ChatColor.stripColor(translatedMessage));
		
	}
	
}
