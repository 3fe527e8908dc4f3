package com.ixvarex.craftchat.channel;

import java.util.Set;

public interface ChatChannel {

	/**
	 * Gets the name of the channel.
	 * @return The name of the channel.
	 */
	public String getName();

	/**
	 * Gets the text color of messages in the channel.
	 * @return The text color of messages in the channel.
	 */
	public String getTextColor();

	/**
	 * Sets the text color of messages in the channel.
	 * @param color The text color of messages in the channel.
	 */
	public void setTextColor(String color);
	
	/**
	 * Gets the unique channel tag.
	 * @return The tag.
	 */
	public String getTag();
	
	/**
	 * Sets the unique channel tag.
	 * @param tag The tag.
	 */
	public void setTag(String tag);
	
	/**
	 * Gets the set of all members in the channel.
	 * @return The set of all members in the channel.
	 */
	public Set<String> getMembers();
	
	/**
	 * Adds a member to the channel.
	 * @param playerName The name of the player.
	 */
	public void addMember(String playerName);
	
	/**
	 * Removes a member from the channel.
	 * @param playerName The name of the player.
	 */
	public void removeMember(String playerName);
	
	/**
	 * Get a set of usernames that will receive a message if sent from supplied parameter.
	 * @param playerName The player name
	 * @return List of member who would be sent the message.
	 */
	public Set<String> getRecipients(String playerName);
	
	/**
	 * Check if a player is a member of this channel.
	 * @param playerName The name of the player.
	 * @return If the player is a member of this channel.
	 */
	public boolean hasMember(String playerName);
	
	
	
	
}
