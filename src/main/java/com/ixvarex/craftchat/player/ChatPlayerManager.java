/*
 * Keeps one static, process-wide map of ChatPlayer objects keyed by lowercased name.
 * getClosestMatch resolves a typed name to an online player's full name when possible, asks
 * PlayerLoadManager to load that name if it is not already cached, then reads the map. addPlayer
 * inserts only when the key is absent, so the first object registered under a name wins.
 */
package com.ixvarex.craftchat.player;

import com.ixvarex.craftchat.io.PlayerLoadManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatPlayerManager {

	/**
	 * Loads, puts, and gets the ChatPlayer objects, using named entries on a
	 * case insensitive basis
	 */

	private static Map<String, ChatPlayer> chatPlayers = new HashMap<String, ChatPlayer>();

	public static ChatPlayer getClosestMatch(String name) {

		String searchName = name;

		Player player = Bukkit.getServer().getPlayerExact(name);

		if (player == null) {
			// Falls back to Bukkit's partial name match, so "ste" can resolve to an online
			// "Steve".
			player = Bukkit.getServer().getPlayer(name);
			// Search for online first
			if (player != null) {
				searchName = player.getName();
			}
		}

		if (!getChatPlayers().containsKey(searchName.toLowerCase())) {
			PlayerLoadManager.getInstance().loadPlayer(searchName);
		}

		// Still returns null if the load did not put an entry under this name.
		return lookupPlayer(searchName);
	}

	public static ChatPlayer lookupPlayer(String name) {
		return chatPlayers.get(name.toLowerCase());
	}

	public static void removePlayer(ChatPlayer cp) {
		chatPlayers.remove(cp.getName().toLowerCase());
	}

	/**
	 * Adds a player to the internal list, putting lowercase keys
	 */
	public static void addPlayer(ChatPlayer cp) {
		// Keys are case-insensitive, so after "Steve" is added, a later "steve" is ignored.
		if (chatPlayers.get(cp.getName().toLowerCase()) == null) {
			chatPlayers.put(cp.getName().toLowerCase(), cp);
		}
	}

	public static Map<String, ChatPlayer> getChatPlayers() {
		// This is the live map, not a copy.
		return chatPlayers;
	}

	public static Set<ChatPlayer> getChatPlayersSafely() {
		// The set is new, so callers can iterate it while the map changes, but the ChatPlayer
		// objects in it are the same shared instances.
		Set<ChatPlayer> clones = new HashSet<ChatPlayer>();
		for (ChatPlayer cp : chatPlayers.values()) {
			clones.add(cp);
		}
		return clones;
	}

}
