/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers plug-ins' listeners.
 */
public class PluginManager {

	/**
	 * Registers each EventHandler method of the listener with the HandlerList of the event that
	 * it takes.
	 * @param listener The listener.
	 * @param plugin The plug-in registering it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				try {
					((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null))
							.register(plugin, listener, method);
				}
				catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException("Not an event handler: " + method, e);
				}
			}
		}
	}
}
