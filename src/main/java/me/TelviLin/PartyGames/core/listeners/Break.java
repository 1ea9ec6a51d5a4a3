/*
 * Cancels block breaking for every player not in Var.builders unless the game state is setup, so
 * outside setup only players toggled on by /build can break blocks.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Break implements Listener {
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBreak(BlockBreakEvent e) {
		
		if(!Var.builders.contains(e.getPlayer()))
			if(!(Var.gamestate == Gamestate.setup)) {
				e.setCancelled(true);
				return;
			}
				
	}

}
