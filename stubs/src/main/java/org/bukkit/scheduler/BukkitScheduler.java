/* A stand-in for the Bukkit API (see README.md): runs a task once after its delay, at 50 ms a tick. */
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);
	private int tasks;

	public int scheduleSyncDelayedTask(Plugin plugin, final Runnable task, long delay) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, delay * 50);
		return ++tasks;
	}
}
