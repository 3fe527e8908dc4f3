package com.ixvarex.craftchat.channel;

import java.util.HashMap;
import java.util.Map;

/**
 * The class which manages every chat channel.
 */
public class ChannelManager {
	
	/** Map of all channels with tag (lowercase) as a key. */
	private static Map<String, ChatChannel> channels = new HashMap<String, ChatChannel>();

	/**
	 * Adds a channel to the manager.
	 * @param channel The channel being added.
	 */
	public static void addChannel(ChatChannel channel) {
		channels.put(channel.getTag().toLowerCase(), channel);
	}
	
	/**
	 * Removes a channel from the manager.
	 * @param tag The unique channel tag.
	 */
	public static void removeChannel(String tag) {
		channels.remove(tag.toLowerCase());
	}
	
	
}
