package com.ixvarex.craftchat.listeners;

import com.ixvarex.craftchat.messagedispatchers.DispatcherFactory;
import com.ixvarex.craftchat.messagedispatchers.DispatcherType;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	private static ChatListener instance;
	
	private ChatListener() {};
	
	/**
	 * Returns the running (and singleton) instance of ChatListener.
	 * @return The running (and singleton) instance of ChatListener.
	 */
	public static ChatListener getInstance() {
		if(instance == null) {
			instance = new ChatListener();
		}
		return instance;
	}
	
	/**
	 * Takes public chat from the server: the event is cancelled and the line handed to the Channel
	 * dispatcher, which shows it to the players and the console.
	 */
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		event.setCancelled(true);
		DispatcherFactory.getInstance().getDispatcher(DispatcherType.Channel)
			.sendMessage(event.getPlayer(), null, event.getMessage());
	}
}
