package com.ixvarex.craftchat.channel;

import java.util.HashSet;
import java.util.Set;

/**
 * A globally accessible/viewable chat channel.
 */
public class GlobalChatChannel implements ChatChannel {

	/** Unique name of the channel. */
	private String name;
	/** Text color of messages in the channel. */
	private String textColor; 
	/** The tag used to switch destination of chat messages. */
	private String tag;
	/** The set of players who are members of this channel. */
	private Set<String> members;
	
	/**
	 * Constructor for a new global chat channel.
	 * @param name The unique channel name.
	 * @param tag The unique channel tag.
	 */
	GlobalChatChannel(String name, String tag) {
		this.name = name;
		this.tag = tag;
		members = new HashSet<String>();
		textColor = "&f";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTextColor() {
		return textColor;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
	
	/**
	 * {@inheritDoc}
	 */@Override
	public String getTag() {
		return tag;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<String> getMembers() {
		return members;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addMember(String playerName) {
		members.add(playerName.toLowerCase());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeMember(String playerName) {
		members.remove(playerName.toLowerCase());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<String> getRecipients(String name) {
		return members;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasMember(String playerName) {
		return members.contains(playerName.toLowerCase());
	}


}
