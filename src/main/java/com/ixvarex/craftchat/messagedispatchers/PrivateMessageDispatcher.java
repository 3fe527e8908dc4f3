/*
 * Delivers a private message to the player that ChatPlayerManager.getClosestMatch returns for the
 * given name, or to the console for "!". A player sender is checked for mute and for being ignored
 * before delivery, while a non-player sender skips both checks. A delivered message is echoed to
 * the sender, shown to the recipient and logged to the console.
 */
package com.ixvarex.craftchat.messagedispatchers;

import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PrivateMessageDispatcher implements Dispatcher {
	
	PrivateMessageDispatcher() {};

	@Override
	public void sendMessage(CommandSender sender, String recipientName, String message) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		String name = sender.getName();
		
		// "!" addresses the console, before any player is matched.
		if(recipientName.equalsIgnoreCase("!")) {
			sender.sendMessage(ChatColor.GRAY + "To Console: " + message);
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GRAY + "From " + name + ": " + message);
			Bukkit.getServer().getConsoleSender().sendMessage("[PM] " + name + " -> Console: " + message);
			return;
		}
		
		ChatPlayer chatPlayer = ChatPlayerManager.getClosestMatch(recipientName);
		Player recipient = chatPlayer.toBukkitPlayer();
		
		// Only an online match can receive the message; otherwise the sender gets an info notice.
		if(chatPlayer.toBukkitPlayer() == null) {
			info.sendMessage(sender, sender.getName(), "That player is not online");
			return;
		}
		// The sender's name becomes the recipient's reply target here, before the mute and ignore
		// checks below.
		chatPlayer.setReplyTarget(sender.getName());
		
		if(sender instanceof Player) {
			if(ChatPlayerManager.lookupPlayer(name).isMuted()) {
				info.sendMessage(sender, sender.getName(), "You are muted");
			} else {
				if(canSendMessage(sender, recipient)) {
					// A sender who cannot see the recipient gets the not-online notice instead of
					// the echo. Delivery and the console log still follow.
					if(((Player) sender).canSee(chatPlayer.toBukkitPlayer())) {
						sender.sendMessage(ChatColor.GRAY + "To " + recipient.getName() + ": " + message);
					} else {
						info.sendMessage(sender, sender.getName(), "That player is not online");
					}
					chatPlayer.toBukkitPlayer().sendMessage(ChatColor.GRAY + "From " + name + ": " + message);
					Bukkit.getServer().getConsoleSender().sendMessage("[PM] " + name + " -> " + recipient.getName() + ": " + message);
				} else {
					info.sendMessage(sender, sender.getName(), "That player is ignoring you");
				}
			}
		} else {
			sender.sendMessage(ChatColor.GRAY + "To " + recipient.getName() + ": " + message);
			chatPlayer.toBukkitPlayer().sendMessage(ChatColor.GRAY + "From " + name + ": " + message);
			Bukkit.getServer().getConsoleSender().sendMessage("[PM] " + name + " -> " + recipient.getName() + ": " + message);
		}
		
		
	}
	
	/**
	 * Passes when the sender holds the unignorable permission, or when the recipient's ignore set
	 * lacks the sender's lower-case name.
	 */
	private boolean canSendMessage(CommandSender sender, Player recipient) {
		if(sender.hasPermission("craftchat.flag.unignorable")) {
			return true;
		}
		
		if(!ChatPlayerManager.lookupPlayer(recipient.getName()).getIgnores().contains(sender.getName().toLowerCase())) {
			return true;
		} else {
			return false;
		}
	}
	
}
