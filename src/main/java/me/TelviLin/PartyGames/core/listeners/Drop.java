/*
 * Cancels every item drop while the game is outside the setup state; during setup, drops go
 * through unchanged.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Drop implements Listener {

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if (Var.gamestate == Gamestate.setup) {
            return;
        }
        e.setCancelled(true);
    }

}
