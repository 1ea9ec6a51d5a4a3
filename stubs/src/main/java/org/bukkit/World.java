// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// The map: every block is AIR until set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Material> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
	}

	public void setType(int x, int y, int z, Material m) {
		blocks.put(x + "," + y + "," + z, java.util.Objects.requireNonNull(m, "material"));
	}

	/** Sounds are not heard here. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
