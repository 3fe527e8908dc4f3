/*
 * Loads a player's saved chat data from disk each time the server raises a login event for them,
 * registering the resulting ChatPlayer for the chat and message code.
 */
package com.ixvarex.craftchat.listeners;

import com.ixvarex.craftchat.io.PlayerLoadManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {
	private static PlayerLoginListener instance;
	
	private PlayerLoginListener() {};
	
	public static PlayerLoginListener getInstance() {
		if(instance == null) {
			instance = new PlayerLoginListener();
		}
		return instance;
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		PlayerLoadManager.getInstance().loadPlayer(event.getPlayer().getName());
	}
}
