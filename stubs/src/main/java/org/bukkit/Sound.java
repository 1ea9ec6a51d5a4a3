// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit;

public enum Sound {
	BLOCK_DISPENSER_FAIL, BLOCK_NOTE_BLOCK_PLING
}
