/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.event;

/**
 * Marks a class whose EventHandler methods the server calls.
 */
public interface Listener {
}
