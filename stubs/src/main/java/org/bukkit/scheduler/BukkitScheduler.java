// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// 20 ticks make a second. A task with delay d first runs d ticks after it was scheduled (at the
// earliest on the next tick); with period p it runs again every p ticks until cancelled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;
		boolean cancelled;

		Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private final Consumer<String> log;
	private int lastId;
	private long now;

	public BukkitScheduler(Consumer<String> log) {
		this.log = log;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		lastId++;
		tasks.add(new Task(lastId, plugin, task, now + delay, period));
		return lastId;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void cancelTask(int id) {
		for (Task t : tasks) {
			if (t.id == id) {
				t.cancelled = true;
			}
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (Task t : tasks) {
			if (t.plugin == plugin) {
				t.cancelled = true;
			}
		}
	}

	/** Runs one tick: every task that is due, in the order they were scheduled. */
	public void tick() {
		now++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.next > now) {
				continue;
			}
			if (t.period > 0) {
				t.next = now + t.period;
			} else {
				t.cancelled = true;
			}
			try {
				t.runnable.run();
			} catch (RuntimeException e) {
				log.accept("Task #" + t.id + " for " + t.plugin.getName() + " generated an exception: " + e);
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
