/*
 * Builds a ChatPlayer from each player's YAML file and registers it with ChatPlayerManager. It can
 * do this for one name at login or for every online player at once. It reads the same keys and
 * path that PlayerSaveManager writes.
 */
package com.ixvarex.craftchat.io;

import com.ixvarex.craftchat.CraftChat;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerLoadManager {
	private static PlayerLoadManager instance;
	
	private PlayerLoadManager() {};
	
	public static PlayerLoadManager getInstance() {
		if(instance == null) {
			instance = new PlayerLoadManager();
		}
		return instance;
	}
	
	public void loadAllPlayers() {
		for(Player player : Bukkit.getServer().getOnlinePlayers()) {
			loadPlayer(player.getName());
		}
	}
	
	public void loadPlayer(final String playerName) {
		// The file is players/<lower-case name>.yml under the plugin's data folder, so "Steve" and
		// "steve" share steve.yml.
		File playerFile = new File(CraftChat.getInstance().getDataFolder().getAbsolutePath() + File.separator + "players" + File.separator, playerName.toLowerCase() + ".yml");
		
		ChatPlayer player = null;
		FileConfiguration config = new YamlConfiguration();
		try {
			config.load(playerFile);
			
			player = new ChatPlayer(playerName);
			
			for(String name : config.getStringList("Ignores")) {
				player.addIgnore(name);
			}
			for(String prefix : config.getStringList("Prefixes")) {
				player.addPrefix(prefix);
			}
			// A missing Muted key reads as false and missing lists read as empty. A missing
			// CurrentPrefix comes back null and is replaced with an empty string below.
			player.setMuted(config.getBoolean("Muted"));
			player.setCurrentPrefix(config.getString("CurrentPrefix"));
			if(player.getCurrentPrefix() == null) {
				player.setCurrentPrefix("");
			}
		}catch(Exception e) {
			player = new ChatPlayer(playerName);
		}finally {
			ChatPlayerManager.addPlayer(player);
		}
	}
}
