/*
 * On respawn, sends a gungame player back to the spawn from Gungame.yml, moves them down one stage
 * and gives them that lower stage's kit. Stage 1 is the floor: a player already there stays on
 * stage 1 and gets its kit again. Every respawn during Gamestate.gungame costs a stage, whether or
 * not GGDeath found a killer, and the lowered value is written back to Var.JNR_checkpoints.
 */
package me.TelviLin.PartyGames.gungame.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class GGRespawn implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		if (Var.gamestate != Gamestate.gungame) {
			return;
		}
		FileManager f = new FileManager("plugins/PartyGames/", "Gungame.yml");
		// The spawn string is "world;x;y;z;yaw;pitch" as GGChat writes it, so the six fields map
		// in order onto the Location constructor.
		String[] s = f.getString("spawn").split(";");
		e.setRespawnLocation(new Location(Bukkit.getWorld(s[0]),Double.valueOf(s[1]),Double.valueOf(s[2]),Double.valueOf(s[3]),Float.valueOf(s[4]),Float.valueOf(s[5])));

		// Items are copied only where a key exists; slots without a stored item are left as they
		// are, not cleared.
		if (Var.JNR_checkpoints.get(e.getPlayer()) == 1) {
			for (int i = 0; i < 36; i++) {
				if (f.getObject("1.items." + i) != null) {
					e.getPlayer().getInventory().setItem(i, (ItemStack)f.getObject("1.items." + i));
				}
			}
			if (f.getObject("1.items.boots") != null) {
				e.getPlayer().getInventory().setBoots((ItemStack)f.getObject("1.items.boots"));
			}
			if (f.getObject("1.items.leggings") != null) {
				e.getPlayer().getInventory().setLeggings((ItemStack)f.getObject("1.items.leggings"));
			}
			if (f.getObject("1.items.helmet") != null) {
				e.getPlayer().getInventory().setHelmet((ItemStack)f.getObject("1.items.helmet"));
			}
			if (f.getObject("1.items.chestplate") != null) {
				e.getPlayer().getInventory().setChestplate((ItemStack)f.getObject("1.items.chestplate"));
			}
			if (f.getObject("1.items.offhand") != null) {
				e.getPlayer().getInventory().setItemInOffHand((ItemStack)f.getObject("1.items.offhand"));
			}
		} else {
			// Dying sets the player back one stage
			int stage = Var.JNR_checkpoints.get(e.getPlayer()) - 1;
			for (int i = 0; i < 36; i++) {
				if (f.getObject(stage + ".items." + i) != null) {
					e.getPlayer().getInventory().setItem(i, (ItemStack)f.getObject(stage + ".items." + i));
				}
			}
			if (f.getObject(stage + ".items.boots") != null) {
				e.getPlayer().getInventory().setBoots((ItemStack)f.getObject(stage + ".items.boots"));
			}
			if (f.getObject(stage + ".items.leggings") != null) {
				e.getPlayer().getInventory().setLeggings((ItemStack)f.getObject(stage + ".items.leggings"));
			}
			if (f.getObject(stage + ".items.helmet") != null) {
				e.getPlayer().getInventory().setHelmet((ItemStack)f.getObject(stage + ".items.helmet"));
			}
			if (f.getObject(stage + ".items.chestplate") != null) {
				e.getPlayer().getInventory().setChestplate((ItemStack)f.getObject(stage + ".items.chestplate"));
			}
			if (f.getObject(stage + ".items.offhand") != null) {
				e.getPlayer().getInventory().setItemInOffHand((ItemStack)f.getObject(stage + ".items.offhand"));
			}
			Var.JNR_checkpoints.put(e.getPlayer(), stage);
		}
		
	}
	
}
