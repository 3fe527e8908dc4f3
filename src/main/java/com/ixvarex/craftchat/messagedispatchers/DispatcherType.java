/*
 * Selects which dispatcher DispatcherFactory.getDispatcher returns.
 */
package com.ixvarex.craftchat.messagedispatchers;

public enum DispatcherType {
	Channel, PrivateMessage, Info;
}
