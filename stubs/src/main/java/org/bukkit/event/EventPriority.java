// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// Handlers run in this order: LOWEST first, MONITOR last.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
