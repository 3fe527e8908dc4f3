/*
 * Handles /reply by turning it into a /msg call. The sender's stored reply target is placed in
 * front of the typed words, and the new array goes to TellCommand, which does the usage check and
 * the sending.
 */
package com.ixvarex.craftchat.commands;

import com.ixvarex.craftchat.messagedispatchers.Dispatcher;
import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The command handler for /reply
 */
public class ReplyCommand {

	
	public void execute(CommandSender sender, String[] args) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		ChatPlayer player = ChatPlayerManager.lookupPlayer(sender.getName());
		if (!(sender instanceof Player)) {
			info.sendMessage(sender, null, "You must be a player to use /reply");
		}
		else if (player.getReplyTarget() != null) {
			// For example, reply target "Alex" with args {"hi", "there"} becomes {"Alex", "hi",
			// "there"}. With no words, TellCommand receives one argument and answers with its
			// usage text.
			String[] newArgs = new String[args.length+1];
			newArgs[0] = player.getReplyTarget();
			for (int i =0; i < args.length; i++) {
				newArgs[i+1] = args[i];
			}
			new TellCommand().execute(sender, newArgs);
		}
		else {
			// A null reply target leads only to this notice.
			info.sendMessage(sender, null, "You haven't been messaged by anyone");
		}
	}
}
