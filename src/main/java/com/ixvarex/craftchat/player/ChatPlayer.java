/*
 * Holds one player's chat state, keyed by name: ignored names, a focus, a mute flag, owned
 * prefixes with one selected prefix, and the last reply target. Ignore entries and the focus are
 * lowercased when stored, while prefixes and the reply target are kept as given. getIgnores and
 * getPrefixes return the live collections, so a caller's changes alter this player directly.
 */
package com.ixvarex.craftchat.player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatPlayer {

	private Set<String> ignores;
	/**
	 * Stays null until setFocus is first called.
	 */
	private String focus;
	private String name;
	private boolean muted;
	private List<String> prefixes;
	private String currentPrefix;

	/**
	 * Stays null until setReplyTarget is called.
	 */
	private String replyTarget;

	public ChatPlayer(String name) {
		this.name = name;
		muted = false;
		currentPrefix = "";
		ignores = new HashSet<String>(); // Ignored player names
		prefixes = new ArrayList<String>(); // All their prefixes
	}

	public Set<String> getIgnores() {
		return ignores;
	}

	public String getFocus() {
		return focus;
	}

	public void setFocus(String focus) {
		// A null argument throws NullPointerException at toLowerCase.
		this.focus = focus.toLowerCase();
	}

	public void addIgnore(String name) {
		ignores.add(name.toLowerCase());
	}

	public void removeIgnore(String name) {
		ignores.remove(name.toLowerCase());
	}

	public String getName() {
		return name;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public boolean isMuted() {
		return muted;
	}

	public void addPrefix(String prefix) {
		prefixes.add(prefix);
	}

	public void removePrefix(String prefix) {
		// The list allows duplicates; this removes only the first equal entry.
		prefixes.remove(prefix);
	}

	public List<String> getPrefixes() {
		return prefixes;
	}

	public void setCurrentPrefix(String prefix) {
		currentPrefix = prefix;
	}

	public void removeCurrentPrefix() {
		// Clears to an empty string, the same as a new player starts with.
		currentPrefix = "";
	}

	public String getCurrentPrefix() {
		return currentPrefix;
	}

	public String getReplyTarget() {
		return replyTarget;
	}

	public void setReplyTarget(String name) {
		this.replyTarget = name;
	}

	public Player toBukkitPlayer() {
		// Returns null when no online player has exactly this name.
		return Bukkit.getServer().getPlayerExact(getName());
	}
}
