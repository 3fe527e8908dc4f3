/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * The services that plug-ins offer each other, such as Vault's Chat.
 */
public class ServicesManager {

	/** The registration of each service. */
	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<Class<?>, RegisteredServiceProvider<?>>();

	/**
	 * Registers a service.
	 * @param <T> The service's type.
	 * @param service The service's class.
	 * @param provider The object providing it.
	 */
	public <T> void register(Class<T> service, T provider) {
		registrations.put(service, new RegisteredServiceProvider<T>(provider));
	}

	/**
	 * Gets a service's registration.
	 * @param <T> The service's type.
	 * @param service The service's class.
	 * @return The registration, or null when none is registered.
	 */
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
