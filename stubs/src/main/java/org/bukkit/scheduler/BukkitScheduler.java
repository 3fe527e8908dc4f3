/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs plug-ins' tasks as the server's tick clock (20 ticks a second) moves on.
 */
public class BukkitScheduler {

	/** The scheduled tasks. */
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	/** The clock's tick. */
	private long tick;

	/**
	 * Schedules a repeating task.
	 * @param plugin The plug-in scheduling it.
	 * @param task What to run.
	 * @param delay Ticks before the first run.
	 * @param period Ticks between runs.
	 * @return The task.
	 */
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, tick + delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	/**
	 * Moves the clock on, running each task as it falls due.
	 * @param ticks The ticks to move on.
	 */
	public void advance(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (int i = 0; i < tasks.size(); i++) {
				tasks.get(i).runIfDue(tick);
			}
		}
	}
}
