package me.TelviLin.PartyGames.utils;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * The box between two corners, given per axis: x1 and x2, y1 and y2, z1 and z2. Both corners
 * belong to it.
 */
public class Cube {

	private final World world;
	private final int x1, x2, y1, y2, z1, z2;

	public Cube(World world, int x1, int x2, int y1, int y2, int z1, int z2) {
		this.world = world;
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
		this.z1 = z1;
		this.z2 = z2;
	}

	/**
	 * The player's coordinates are cut with (int), as the other files compare them.
	 */
	public boolean isPlayerInCube(Player p) {
		Location l = p.getLocation();
		return world.equals(l.getWorld()) && between((int) l.getX(), x1, x2) && between((int) l.getY(), y1, y2)
				&& between((int) l.getZ(), z1, z2);
	}

	/**
	 * The corners are stored as WRBreak writes them, a negative x or z one higher, so such a
	 * value stands for the block one lower.
	 */
	public ArrayList<Block> getBlocks() {
		ArrayList<Block> blocks = new ArrayList<>();
		for (int x = Math.min(block(x1), block(x2)); x <= Math.max(block(x1), block(x2)); x++) {
			for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
				for (int z = Math.min(block(z1), block(z2)); z <= Math.max(block(z1), block(z2)); z++) {
					blocks.add(world.getBlockAt(x, y, z));
				}
			}
		}
		return blocks;
	}

	private static int block(int stored) {
		return stored < 0 ? stored - 1 : stored;
	}

	private static boolean between(int value, int a, int b) {
		return value >= Math.min(a, b) && value <= Math.max(a, b);
	}
}
