// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED
}
