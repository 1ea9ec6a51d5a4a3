/*
 * Gets every player in Var.players ready for gungame, then runs a countdown before the game goes
 * live. Each player is teleported to the configured spawn and given a cleared inventory holding
 * the stage 1 kit, and is recorded at stage 1 in Var.JNR_checkpoints. The listeners stay idle
 * until the countdown sets Var.gamestate to gungame.
 */
package me.TelviLin.PartyGames.gungame.main;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Start {
	
	/**
	 * count is a field rather than a local because the anonymous Runnable decrements it; id keeps
	 * the task handle so the task can cancel itself.
	 */
	private int count, id;
	
	public Start() {
		FileManager f = new FileManager("plugins/PartyGames/", "Gungame.yml");
		for (Player all : Var.players) {
			String[] s = f.getString("spawn").split(";");
			all.teleport(new Location(Bukkit.getWorld(s[0]),Double.valueOf(s[1]),Double.valueOf(s[2]),Double.valueOf(s[3]),Float.valueOf(s[4]),Float.valueOf(s[5])));
			all.getInventory().clear();
			for (int i = 0; i < 36; i++) {
				if (f.getObject("1.items." + i) != null) {
					all.getInventory().setItem(i, (ItemStack)f.getObject("1.items." + i));
				}
			}
			if (f.getObject("1.items.boots") != null) {
				all.getInventory().setBoots((ItemStack)f.getObject("1.items.boots"));
			}
			if (f.getObject("1.items.leggings") != null) {
				all.getInventory().setLeggings((ItemStack)f.getObject("1.items.leggings"));
			}
			if (f.getObject("1.items.helmet") != null) {
				all.getInventory().setHelmet((ItemStack)f.getObject("1.items.helmet"));
			}
			if (f.getObject("1.items.chestplate") != null) {
				all.getInventory().setChestplate((ItemStack)f.getObject("1.items.chestplate"));
			}
			if (f.getObject("1.items.offhand") != null) {
				all.getInventory().setItemInOffHand((ItemStack)f.getObject("1.items.offhand"));
			}
			Var.JNR_checkpoints.put(all, 1);
		}
		this.count = 15;
		// Runs once a second (20 ticks) after a one-second delay: starting from count 15 it
		// broadcasts 15 down to 1, and the sixteenth run switches the gamestate, announces the
		// start and cancels.
		this.id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				if (count == 0) {
					Var.gamestate = Gamestate.gungame;
					Bukkit.broadcastMessage(Language.prefix + Language.gg_start);
					cancelTask();
				}else {
					Bukkit.broadcastMessage(Language.prefix + Language.gg_count.replace("[time]", String.valueOf(count)));
				}
				count--;
			}
		}, 20, 20);
	}
	
	private void cancelTask() {
		Bukkit.getScheduler().cancelTask(id);
	}
	

}
