/*
 * Sets the respawn point of a player who died in the dropper to the spawn of the map number stored
 * for them in JNR_checkpoints, reading Dropper.yml again on each respawn.
 */
package me.TelviLin.PartyGames.dropper.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * A player who died in the dropper starts the current map again.
 */
public class DRRespawn implements Listener
{
  @EventHandler
  public void onRespawn(PlayerRespawnEvent e)
  {
    if (Var.gamestate != Gamestate.dropper) return;
    FileManager f = new FileManager("plugins/PartyGames/", "Dropper.yml");
    // DRMove raises that number on each water landing, so a death on the second map reads the key
    // spawns.2.
    String[] s = f.getString("spawns." + Var.JNR_checkpoints.get(e.getPlayer())).split(";");
    e.setRespawnLocation(new Location(Bukkit.getWorld(s[0]), Double.valueOf(s[1]), Double.valueOf(s[2]), Double.valueOf(s[3]), Float.valueOf(s[4]), Float.valueOf(s[5])));
  }
}
