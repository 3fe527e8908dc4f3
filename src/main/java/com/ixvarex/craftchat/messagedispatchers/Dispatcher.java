/*
 * Common entry point every message dispatcher implements; the meaning of the second argument
 * varies by implementation.
 */
package com.ixvarex.craftchat.messagedispatchers;

import org.bukkit.command.CommandSender;

public interface Dispatcher {
	public void sendMessage(CommandSender sender, String targetChannel, String message);
}
