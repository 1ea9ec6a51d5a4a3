/*
 * Cancels block placement by players not in Var.builders, except while the game is in setup.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Place implements Listener {

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (!Var.builders.contains(e.getPlayer())) {
			// During setup the event is left untouched for everyone.
			if (Var.gamestate == Gamestate.setup) {
				return;
			}
			e.setCancelled(true);
		}
	}

}
