// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// Every event here can be cancelled; the host reads the flag only where an action can be undone.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
