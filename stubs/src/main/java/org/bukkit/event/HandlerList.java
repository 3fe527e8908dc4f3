/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The listener methods registered for one kind of event.
 */
public class HandlerList {

	/** One registered listener method and the plug-in that registered it. */
	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	/** The registered methods, in order of registration. */
	private final List<Handler> handlers = new ArrayList<Handler>();

	/**
	 * Registers a listener method.
	 * @param plugin The plug-in registering it.
	 * @param listener The listener holding the method.
	 * @param method The method, taking this kind of event.
	 */
	public void register(JavaPlugin plugin, Listener listener, Method method) {
		handlers.add(new Handler(plugin, listener, method));
	}

	/**
	 * Unregisters every method that a plug-in registered.
	 * @param plugin The plug-in.
	 */
	public void unregister(JavaPlugin plugin) {
		handlers.removeIf(handler -> handler.plugin() == plugin);
	}

	/**
	 * Calls every registered method with the event.
	 * @param event The event.
	 */
	public void call(Object event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			try {
				handler.method().invoke(handler.listener(), event);
			}
			catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
			}
		}
	}
}
