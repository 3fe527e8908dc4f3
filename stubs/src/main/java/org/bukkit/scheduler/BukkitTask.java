/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.scheduler;

/**
 * A task that the scheduler runs at its tick, then every period ticks.
 */
public class BukkitTask {

	/** What the task runs. */
	private final Runnable task;
	/** Ticks between runs. */
	private final long period;
	/** The tick of the next run. */
	private long next;
	/** If the task runs no more. */
	private boolean cancelled;

	BukkitTask(Runnable task, long first, long period) {
		this.task = task;
		this.next = first;
		this.period = period;
	}

	/**
	 * Stops the task from running again.
	 */
	public void cancel() {
		cancelled = true;
	}

	/**
	 * Runs the task when it falls due at this tick.
	 * @param tick The clock's tick.
	 */
	void runIfDue(long tick) {
		if (!cancelled && tick >= next) {
			next = tick + period;
			task.run();
		}
	}
}
