// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// Besides the plug-in's own materials it holds the few blocks and kit items its jobs are played with.
package org.bukkit;

public enum Material {
	AIR, STONE, SNOW_BLOCK, WATER, LEGACY_WATER, LEGACY_STATIONARY_WATER,
	SLIME_BALL, COMPASS, STICK, BLAZE_ROD, BARRIER, DIAMOND_SHOVEL, REDSTONE, ENDER_PEARL, FEATHER, PAPER,
	LEGACY_SKULL_ITEM, WOODEN_AXE, IRON_SWORD, BOW, IRON_HELMET
}
