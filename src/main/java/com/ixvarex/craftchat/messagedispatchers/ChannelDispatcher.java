/*
 * Broadcasts a player's public chat line to every loaded ChatPlayer that is not ignoring them, and
 * echoes it to the console. A muted sender gets an info notice instead. The line is rebuilt for
 * each recipient from the sender's Vault prefix, chosen prefix and name.
 */
package com.ixvarex.craftchat.messagedispatchers;

import com.ixvarex.craftchat.CraftChat;
import com.ixvarex.craftchat.io.PlayerSaveManager;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChannelDispatcher implements Dispatcher {
	ChannelDispatcher() {};
	
	@Override
	public void sendMessage(CommandSender sender, String targetChannel, String message) {
		Dispatcher info = DispatcherFactory.getInstance().getDispatcher(DispatcherType.Info);
		// Only a Player sender is handled; any other CommandSender fails this cast.
		Player player = (Player) sender;
		
		if(!ChatPlayerManager.lookupPlayer(player.getName()).isMuted()) {
			Set<ChatPlayer> recipients = getRecipients(player);
		
			for(ChatPlayer recipient : recipients) {
				Player bukkitRecipient = Bukkit.getPlayerExact(recipient.getName());
				// A loaded entry with no online player is written to disk and unloaded rather than
				// sent to.
				if(bukkitRecipient == null) {
					PlayerSaveManager.getInstance().savePlayer(recipient);
					ChatPlayerManager.removePlayer(recipient);
				} else {
					bukkitRecipient.sendMessage(buildMessage(player, message));
				}
			}
			Bukkit.getServer().getConsoleSender().sendMessage(buildMessage(player, message));
		} else {
			info.sendMessage(player, player.getName(), "You are muted");
		}
	}
	
	private String buildMessage(Player sender, String originalMessage) {
		ChatPlayer player = ChatPlayerManager.lookupPlayer(sender.getName());
		String vaultPrefix = "";
		if(CraftChat.vaultEnabled) {
			vaultPrefix = CraftChat.chat.getPlayerPrefix(sender);
		}
		String prefix = player.getCurrentPrefix(); 
		if(prefix == null || prefix.isEmpty()) {
			prefix = "";
		} else {
			prefix += " ";
		}
		// With Vault prefix "&c" and current prefix "[VIP]", this gives "&c[VIP] &cSteve: " before
		// colour translation. Only a prefix that is not empty gets the trailing space.
		String messageBeginning = ChatColor.WHITE + vaultPrefix + prefix + vaultPrefix + sender.getName() + ChatColor.WHITE + ": ";
				
		// With the colour permission, & codes in the player's own text are translated too. Without
		// it only the header is translated, so their text shows & codes as typed.
		if(sender.hasPermission("craftchat.flag.colorchat")) {
			return ChatColor.translateAlternateColorCodes('&', messageBeginning + originalMessage);
		} else {
			messageBeginning = ChatColor.translateAlternateColorCodes('&', messageBeginning);
			return messageBeginning + originalMessage;
		}
		
	}
	
	//check player ignores
	private Set<ChatPlayer> getRecipients(Player player) {
		// The unignorable permission puts every loaded player in the set, whatever their ignores
		// hold.
		boolean unIgnorable = player.hasPermission("craftchat.flag.unignorable");
		Set<ChatPlayer> loadedPlayers = new HashSet<ChatPlayer>();
		loadedPlayers.addAll(ChatPlayerManager.getChatPlayers().values());
		
		Set<ChatPlayer> recipients = new HashSet<ChatPlayer>();
		for(ChatPlayer recipient : loadedPlayers) {
			if(unIgnorable) {
				recipients.add(recipient);
			} else if(!recipient.getIgnores().contains(player.getName().toLowerCase())) {
				recipients.add(recipient);
			}
		}
		
		return recipients;
	}
}
