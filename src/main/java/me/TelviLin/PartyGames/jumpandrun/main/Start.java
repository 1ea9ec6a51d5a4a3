/*
 * Starts a jump-and-run round in two scheduled phases. The jump-and-run inventory is given to each
 * player at once. After 40 ticks, spectators are sent to "spectatorspawn", and players are set to
 * checkpoint 0, sent to "spawn", hidden from each other and frozen there. Separately, a countdown
 * runs every 20 ticks from 15 down. At zero it releases every player from Var.freeze and cancels
 * itself through the stored task id.
 */
package me.TelviLin.PartyGames.jumpandrun.main;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * 
 * Class which plan the start.
 *
 */
public class Start {

	
	/**
	 * Creates a new instance of the start class.
	 */
	public Start(){
		// This is final so the delayed Runnable can capture it.
		final FileManager f = new FileManager("plugins/PartyGames/", "jumpandrun.yml");
		for(Player all : Var.players){
			InventoryAPI.setJumpAndRunInventory(all);
		}
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				for(Player spectators : Var.spectators){
					String[] s = f.getString("spectatorspawn").split(";");
					World w = Bukkit.getWorld(s[0]);
					double x = Double.valueOf(s[1]);
					double y = Double.valueOf(s[2]);
					double z = Double.valueOf(s[3]);
					float yaw = Float.valueOf(s[4]);
					float pitch = Float.valueOf(s[5]);
					Location location = new Location(w, x, y, z, yaw, pitch);
					spectators.teleport(location);
				}
				for(Player all : Var.players){
					Var.JNR_checkpoints.put(all, 0);
					String spawn = f.getString("spawn");
					String[] s = spawn.split(";");
					World w = Bukkit.getWorld(s[0]);
					double x = Double.valueOf(s[1]);
					double y = Double.valueOf(s[2]);
					double z = Double.valueOf(s[3]);
					float yaw = Float.valueOf(s[4]);
					float pitch = Float.valueOf(s[5]);
					Location location = new Location(w, x, y, z, yaw, pitch);
					all.teleport(location);
					for(Player onlinePlayers : Var.players){ 
						all.hidePlayer(onlinePlayers);
					}
					// The spawn location becomes the freeze point that Move snaps the player back
					// to until the countdown ends.
					Var.freeze.put(all, location);
				}
			}
		}, 2 * 20);
		// The state becomes jnr before the delayed teleport runs. Move skips checkpoint and goal
		// logic until this task puts each player's checkpoint entry.
		Var.gamestate = Gamestate.jnr;
		/*
		 * Countdown
		 */
		count = 15;
		// count and id are instance fields because the anonymous Runnable must change count and
		// needs its own task id to cancel itself. The first run at tick 20 announces 15, and the
		// run at tick 320 finds 0 and releases the players.
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				if(count <= 0){
					Bukkit.broadcastMessage(Language.prefix + Language.jnr_start);
					for(Player all : Var.players){
						Var.freeze.remove(all);
					}
					cancelTask();
					return;
				}
				Bukkit.broadcastMessage(Language.prefix + Language.jnr_count.replace("[time]", String.valueOf(count)));
				count--;
			}
			
		}, 20, 20);
	}
	
	/**
	 * Automatical cancelling of the id.
	 */
	private void cancelTask(){
		Bukkit.getScheduler().cancelTask(id);
	}
	
	/**
	 * Id.
	 */
	int id;
	
	/**
	 * Countdown
	 */
	int count;
}
