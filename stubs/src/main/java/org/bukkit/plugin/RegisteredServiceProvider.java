/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.plugin;

/**
 * A service registered with the server.
 * @param <T> The service's type.
 */
public class RegisteredServiceProvider<T> {

	/** The object providing the service. */
	private final T provider;

	/**
	 * Creates the registration.
	 * @param provider The object providing the service.
	 */
	public RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	/**
	 * Gets the object providing the service.
	 * @return The object providing the service.
	 */
	public T getProvider() {
		return provider;
	}
}
