/*
 * Cancels every hunger change except during setup, so players keep their food level (20 in the
 * tests) through the lobby and the games.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Hunger is cancelled outside setup, as drops are.
 */
public class Foodlevelchange implements Listener {

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e) {
        // Setup is the only state in which hunger changes.
        if (Var.gamestate == Gamestate.setup) {
            return;
        }
        e.setCancelled(true);
    }

}
