/*
 * Prepares a KnockIT round. It gives each player the KnockIT inventory and moves players to the
 * "spawn" point and spectators to the "spectatorspawn" point from Knockit.yml. Both points are
 * read as world;x;y;z;yaw;pitch split on ";". It then runs a once-per-second countdown that
 * switches the gamestate to knockit, fills Var.winners with all players and stops itself through
 * the stored task id.
 */
package me.TelviLin.PartyGames.KnockIT.main;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Start {
	public Start() {
		/*
		 * Enable kimove
		 */
		Var.kimove = true;
		/*
		 * Teleport the players and spectators to their spawn points
		 */
		FileManager f = new FileManager("plugins/PartyGames/", "Knockit.yml");
		String loc = f.getString("spawn");
		String[] s = loc.split(";");
		double x = Double.valueOf(s[1]);
		double y = Double.valueOf(s[2]);
		double z = Double.valueOf(s[3]);
		for (Player all : Var.players) {
			InventoryAPI.setKnockItInventory(all);
			all.teleport(new Location(Bukkit.getWorld(s[0]), x, y, z, Float.valueOf(s[4]), Float.valueOf(s[5])));
		}
		String[] s1 = f.getString("spectatorspawn").split(";");
		for (Player spectators : Var.spectators) {
			spectators
					.teleport(new Location(Bukkit.getWorld(s1[0]), Double.valueOf(s1[1]), Double.valueOf(s1[2]),
							Double.valueOf(s1[3]), Float.valueOf(s1[4]), Float.valueOf(s1[5])));
		}
		/*
		 * Start the start-countdown
		 */
		count = 15;
		// Delay and period are both 20 ticks. Counts 15 down to 1 are broadcast, so the game
		// starts on the sixteenth run, about 16 seconds after construction.
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				if (count == 0) {
					/*
					 * Activate KnockIT and add all players to the winners ArrayList
					 */
					Var.gamestate = Gamestate.knockit;
					for (Player all : Var.players) {
						Var.winners.add(all);
					}
					Bukkit.broadcastMessage(Language.prefix + Language.ki_start);
					cancelTask();
				} else {
					Bukkit.broadcastMessage(Language.prefix + Language.ki_count.replace("[time]", String.valueOf(count)));
					count--;
				}
			}
		}, 20, 20);
	}

	private void cancelTask() {
		Bukkit.getScheduler().cancelTask(id);
	}

	/**
	 * Kept as fields because the anonymous Runnable cannot reassign captured locals; id lets
	 * cancelTask stop this exact repeating task.
	 */
	int count;
	int id;
}
