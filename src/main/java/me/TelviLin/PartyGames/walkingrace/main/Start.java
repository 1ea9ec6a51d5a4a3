/*
 * Begins a walking race round: reads the spawn and spectator spawn from Walkingrace.yml, switches
 * the shared game state to the race, gives each racer the race inventory and teleports them, then
 * sends spectators to their spawn. A task that runs once per second counts down from 15. At zero
 * it gives racers speed, turns every non-air block in the start wall region to air, records the
 * original materials in the static blocks map, and cancels itself.
 */
package me.TelviLin.PartyGames.walkingrace.main;

import java.util.ArrayList;
import java.util.HashMap;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.Cube;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Start {

	private int count;
	private int id;
	/**
	 * Original materials of the removed start wall blocks, keyed by location; null until the first
	 * countdown ends, and replaced by a new map each round.
	 */
	public static HashMap<Location, Material> blocks;
	
	public Start() {
		FileManager f = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
		String loc = f.getString("spawn");
		// Spawn is stored as world;x;y;z;pitch;yaw, so index 4 is pitch and index 5 is yaw, which
		// the Location constructor takes in the opposite order.
		String s[] = loc.split(";");
		World w = Bukkit.getWorld(s[0]);
		double x = Double.valueOf(s[1]);
		double y = Double.valueOf(s[2]);
		double z = Double.valueOf(s[3]);
		float pitch = Float.valueOf(s[4]);
		float yaw = Float.valueOf(s[5]);
		
		Var.gamestate = Gamestate.wr;
		
		for(Player all : Var.players) {
			InventoryAPI.setWalkingraceInventory(all);
			all.teleport(new Location(w, x, y, z, yaw, pitch));
			for(Player all2 : Var.players) {
				all.hidePlayer(all2);
			}
		}
		
		// Spectator spawn is stored as world;x;y;z;yaw;pitch, which already matches the Location
		// argument order.
		String s1[] = f.getString("spectatorspawn").split(";");
		for(Player spectators : Var.spectators) {
			spectators.teleport(new Location(Bukkit.getWorld(s1[0]), Double.valueOf(s1[1]), Double.valueOf(s1[2]), Double.valueOf(s1[3]), Float.valueOf(s1[4]), Float.valueOf(s1[5])));
		}
		
		count = 15;
		
		// Runs every 20 ticks after a 20 tick delay; the broadcasts go 15, 14 down to 1, and the
		// start branch runs on the sixteenth run.
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				if(count == 0) {
					//All players can start now
					Bukkit.broadcastMessage(Language.prefix + Language.wr_start);
					for(Player all : Var.players) {
						all.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, 2), true);
						for(Player all2 : Var.players) {
							all.hidePlayer(all2);
						}
					}
					FileManager f = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
					String s1 = f.getString("startfirst");
					String s2 = f.getString("startsecond");
					String xyz1[] = s1.split(";");
					String xyz2[] = s2.split(";");
					Cube c = new Cube(Bukkit.getWorld(xyz1[0]), Integer.valueOf(xyz1[1]), Integer.valueOf(xyz2[1]), Integer.valueOf(xyz1[2]), Integer.valueOf(xyz2[2]), Integer.valueOf(xyz1[3]), Integer.valueOf(xyz2[3]));
					ArrayList<Block> removeblocks = c.getBlocks();
					blocks = new HashMap<Location, Material>();
					for(Block b : removeblocks) {
						if(b.getType() != Material.AIR) {
							blocks.put(b.getLocation(), b.getType());
							b.setType(Material.AIR);
						}
					}
					cancelTask();
					return;
				}
				Bukkit.broadcastMessage(Language.prefix + Language.wr_count.replace("[time]", String.valueOf(count)));
				count--;
			}
		}, 20L, 20L);
	}
	
	private void cancelTask() {
		Bukkit.getScheduler().cancelTask(id);
	}
}
