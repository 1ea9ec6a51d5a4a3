package me.TelviLin.PartyGames.spleef.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Spleef players may break the floor. This runs after Break, undoes its cancel and remembers each
 * broken block, which SPLEEFMove puts back when the round ends.
 */
public class SPLEEFBreak implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onBreak(BlockBreakEvent e) {
		if(Var.gamestate != Gamestate.spleef) return;
		if(!Var.players.contains(e.getPlayer())) return;
		e.setCancelled(false);
		Location loc = e.getBlock().getLocation();
		// A block broken twice keeps the material it had first.
		if(!Var.BrokenLocations.contains(loc)) {
			Var.BrokenLocations.add(loc);
			Var.BrokenMaterial.put(loc, e.getBlock().getType());
		}
	}

}
