/*
 * Writes each ChatPlayer's name, mute flag, ignores, prefixes and current prefix to its YAML file
 * under the players folder. It does this one player at a time or for every player
 * ChatPlayerManager holds.
 */
package com.ixvarex.craftchat.io;

import com.ixvarex.craftchat.CraftChat;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerSaveManager {
	private static PlayerSaveManager instance;
	
	private PlayerSaveManager() {};
	
	public static PlayerSaveManager getInstance() {
		if(instance == null) {
			instance = new PlayerSaveManager();
		}
		return instance;
	}

	public void saveAllPlayers() {
		for(ChatPlayer player : ChatPlayerManager.getChatPlayers().values()) {
			savePlayer(player);
		}
	}
	
	public void savePlayer(ChatPlayer player) {
		// This is the same players/<lower-case name>.yml path that PlayerLoadManager reads, so the
		// two must stay in step.
		File playerFile = new File(CraftChat.getInstance().getDataFolder().getAbsolutePath() + File.separator + "players" + File.separator, player.getName().toLowerCase() + ".yml");
		FileConfiguration config = new YamlConfiguration();
		
		// Name is written, but the loader never reads it; the loader takes the name from its
		// caller.
		config.set("Name", player.getName());
		config.set("Muted", player.isMuted());
		// The ignore Set is copied into a List before it is stored, so the file holds a YAML list
		// that the loader reads back with getStringList.
		config.set("Ignores", toList(player.getIgnores()));
		config.set("Prefixes", player.getPrefixes());
		config.set("CurrentPrefix", player.getCurrentPrefix());
		
		try {
			config.save(playerFile);
		}catch(IOException e) {
			return;
		}
	}
	
	private List<String> toList(Set<String> set) {
		List<String> list = new ArrayList<String>();
		for(String name : set) {
			list.add(name);
		}
		return list;
	}
}
