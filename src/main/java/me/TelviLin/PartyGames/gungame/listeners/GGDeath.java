/*
 * Moves a killer up one gungame stage on each kill and gives them that stage's kit from
 * Gungame.yml, or starts a new Round for them once they pass the last stage. Var.JNR_checkpoints
 * holds each player's stage: Start sets it to 1, GGRespawn lowers it, and this listener only
 * raises the killer's value. It does nothing outside Gamestate.gungame.
 */
package me.TelviLin.PartyGames.gungame.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class GGDeath implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if (Var.gamestate != Gamestate.gungame) {
			return;
		}
		FileManager f = new FileManager("plugins/PartyGames/", "Gungame.yml");
		// Message and drops are cleared before the killer check, so deaths without a killer are
		// also silent and drop nothing.
		e.setDeathMessage(null);
		e.getDrops().clear();
		// Deaths without a killing player (fall, void, ...) advance nobody
		if (e.getEntity().getKiller() == null) {
			return;
		}
		e.getEntity().sendMessage(Language.prefix + Language.gg_killedmsg.replace("[player]", e.getEntity().getKiller().getName()));
		e.getEntity().getKiller().sendMessage(Language.prefix + Language.gg_killmsg.replace("[player]", e.getEntity().getName()));
		// Relies on the killer already having a map entry, which Start puts for each player in
		// Var.players; the unboxed +1 needs a value.
		Var.JNR_checkpoints.put(e.getEntity().getKiller(),Var.JNR_checkpoints.get(e.getEntity().getKiller()) + 1);
		
		int stage = Var.JNR_checkpoints.get(e.getEntity().getKiller());
		
		// Passing the last stage wins the round
		if (stage > f.getInt("stages")) {
			new Round(e.getEntity().getKiller());
		}else {
			// Clearing first means slots the new stage leaves empty do not keep the previous
			// stage's items.
			e.getEntity().getKiller().getInventory().clear();
			for (int i = 0; i < 36; i++) {
				if (f.getObject(stage + ".items." + i) != null) {
					e.getEntity().getKiller().getInventory().setItem(i, (ItemStack)f.getObject(stage + ".items." + i));
				}
			}
			if (f.getObject(stage + ".items.boots") != null) {
				e.getEntity().getKiller().getInventory().setBoots((ItemStack)f.getObject(stage + ".items.boots"));
			}
			if (f.getObject(stage + ".items.leggings") != null) {
				e.getEntity().getKiller().getInventory().setLeggings((ItemStack)f.getObject(stage + ".items.leggings"));
			}
			if (f.getObject(stage + ".items.helmet") != null) {
				e.getEntity().getKiller().getInventory().setHelmet((ItemStack)f.getObject(stage + ".items.helmet"));
			}
			if (f.getObject(stage + ".items.chestplate") != null) {
				e.getEntity().getKiller().getInventory().setChestplate((ItemStack)f.getObject(stage + ".items.chestplate"));
			}
			if (f.getObject(stage + ".items.offhand") != null) {
				e.getEntity().getKiller().getInventory().setItemInOffHand((ItemStack)f.getObject(stage + ".items.offhand"));
			}
			Var.JNR_checkpoints.put(e.getEntity().getKiller(), stage);
		}
	}

}
