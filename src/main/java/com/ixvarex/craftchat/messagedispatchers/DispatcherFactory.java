/*
 * Hands out one lazily created dispatcher per DispatcherType, so all callers asking for a type
 * share the same object.
 */
package com.ixvarex.craftchat.messagedispatchers;

public class DispatcherFactory {
	private static DispatcherFactory instance;
	private static InfoDispatcher infoInstance;
	private static PrivateMessageDispatcher privateInstance;
	private static ChannelDispatcher channelInstance;
	
	private DispatcherFactory() {};
	
	public static DispatcherFactory getInstance() {
		if(instance == null) {
			instance = new DispatcherFactory();
		}
		return instance;
	}
	
	/**
	 * Each type's dispatcher is built on first request and cached in a static field. Null comes
	 * back only for a type no branch handles, such as null.
	 */
	public Dispatcher getDispatcher(DispatcherType type) {
		if(type == DispatcherType.Channel) {
			if(channelInstance == null) {
				channelInstance = new ChannelDispatcher();
			}
			return channelInstance;
		} else if(type == DispatcherType.PrivateMessage) {
			if(privateInstance == null) {
				privateInstance = new PrivateMessageDispatcher();
			}
			return privateInstance;
		} else if(type == DispatcherType.Info) {
			if(infoInstance == null) {
				infoInstance = new InfoDispatcher();
			}
			return infoInstance;
		}
		return null;
	}
}
