/*
 * Handles player deaths while the dropper game is running by broadcasting the dropper death
 * message with the player's name, keeping the inventory and dropping no items.
 */
package me.TelviLin.PartyGames.dropper.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DRDeath implements Listener
{
  @EventHandler
  public void onDeath(PlayerDeathEvent e)
  {
    if (Var.gamestate != Gamestate.dropper) return;
    
    e.setDeathMessage(Language.dr_death.replace("[player]", e.getEntity().getName()));
    e.setKeepInventory(true);
    e.getDrops().clear();
  }
}
