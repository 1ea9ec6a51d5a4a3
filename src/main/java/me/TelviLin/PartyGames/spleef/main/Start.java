/*
 * Prepares and starts a spleef game when constructed. It gives each player the spleef inventory
 * and teleports them to the spawn from Spleef.yml, and sends spectators to the spectator spawn. A
 * once-per-second countdown then switches the gamestate to spleef and fills Var.winners.
 */
package me.TelviLin.PartyGames.spleef.main;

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

	/**
	 * Seconds left in the countdown; each run of the task lowers it by one.
	 */
	int count;
	/**
	 * Scheduler task id, kept so the task can cancel itself when the countdown ends.
	 */
	int id;
	
	public Start() {
		Var.spleefmove = true;
		FileManager f = new FileManager("plugins/PartyGames/", "Spleef.yml");
		String loc = f.getString("spawn");
		String[] s = loc.split(";");
		double x = Double.valueOf(s[1]);
		double y = Double.valueOf(s[2]);
		double z = Double.valueOf(s[3]);
		for (Player all : Var.players) {
			InventoryAPI.setSpleefInventory(all);
			all.teleport(new Location(Bukkit.getWorld(s[0]), x, y, z, Float.valueOf(s[4]),
					Float.valueOf(s[5])));
		}
		String[] s1 = f.getString("spectatorspawn").split(";");
		
		for(Player spectators : Var.spectators) {
			spectators.teleport(new Location(Bukkit.getWorld(s1[0]),Double.valueOf(s1[1]),Double.valueOf(s1[2]),Double.valueOf(s1[3]), Float.valueOf(s1[4]),Float.valueOf(s1[5])));
		}
			
		count = 15;
		// The first run comes after 20 ticks, then one every 20 ticks. Runs broadcast 15 down to
		// 1, and the sixteenth run, about 16 s in, starts the game. Falls before then are ignored
		// because SPLEEFMove waits for this gamestate.
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				if (count == 0) {
				Var.gamestate = Gamestate.spleef;
				for(Player all : Var.players) {
					Var.winners.add(all);
				}
					Bukkit.broadcastMessage(Language.prefix + Language.spleef_start);
					cancelTask();
					return;
				}
				Bukkit.broadcastMessage(Language.prefix + Language.spleef_count.replace("[time]", String.valueOf(count)));
				count--;
			}
		}, 20, 20);
		
	}
	
	private void cancelTask() {
		Bukkit.getScheduler().cancelTask(id);
	}
}
