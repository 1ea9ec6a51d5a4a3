/*
 * Filters player damage by the shared game state: fall damage passes in dropper, any damage passes
 * in ffa, gungame and knockit, and all other player damage is cancelled.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
* Class: Damage.java
* Description: Decides in which gamemodes players can take damage.
 */
public class Damage implements Listener {

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Non-player entities return untouched, so their damage is never changed here.
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        if (Var.gamestate == Gamestate.dropper) {
            // Fall damage is uncancelled and returns early; any other cause in dropper reaches the
            // else branch and is cancelled.
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
                e.setCancelled(false);
                return;
            }
        }
        if (Var.gamestate == Gamestate.ffa || Var.gamestate == Gamestate.gungame || Var.gamestate == Gamestate.knockit) {
            // In knockit the event stays uncancelled, but the hit player's health is set back to
            // 20 on every hit.
            if (Var.gamestate == Gamestate.knockit) {
                ((Player) e.getEntity()).setHealth(20);
            }
        } else {
            // Reached in every other state and for non-fall damage in dropper.
            e.setCancelled(true);
        }
    }
}
