/*
 * On quit, saves the leaving player's ChatPlayer to disk and then drops it from ChatPlayerManager.
 */
package com.ixvarex.craftchat.listeners;

import com.ixvarex.craftchat.io.PlayerSaveManager;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLogoutListener implements Listener {
	private static PlayerLogoutListener instance;
	
	private PlayerLogoutListener() {};
	
	public static PlayerLogoutListener getInstance() {
		if(instance == null) {
			instance = new PlayerLogoutListener();
		}
		return instance;
	}
	
	@EventHandler
	public void onPlayerLogout(PlayerQuitEvent event) {
		// The lookup must come before removal, because removing first would leave nothing to find.
		ChatPlayer player = ChatPlayerManager.lookupPlayer(event.getPlayer().getName());
		PlayerSaveManager.getInstance().savePlayer(player);
		ChatPlayerManager.removePlayer(player);
	}
}
