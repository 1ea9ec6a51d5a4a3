package me.TelviLin.PartyGames.dropper.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Landing in water finishes the map in JNR_checkpoints: on the last map the player wins, on any
 * other the player goes on to the spawn of the next map.
 */
public class DRMove implements Listener
{
  @EventHandler
  public void onMove(PlayerMoveEvent e)
  {
    if (Var.gamestate != Gamestate.dropper) return;
    Player p = e.getPlayer();
    if (!Var.players.contains(p)) return;
    Material m = p.getLocation().getBlock().getType();
    if (m != Material.WATER && m != Material.LEGACY_WATER && m != Material.LEGACY_STATIONARY_WATER) return;

    FileManager f = new FileManager("plugins/PartyGames/", "Dropper.yml");
    int map = Var.JNR_checkpoints.get(p);
    if (map == f.getInt("maps")) {
      new Round(p);
      return;
    }
    Var.JNR_checkpoints.put(p, map + 1);
    String[] s = f.getString("spawns." + (map + 1)).split(";");
    p.teleport(new Location(Bukkit.getWorld(s[0]), Double.valueOf(s[1]), Double.valueOf(s[2]), Double.valueOf(s[3]), Float.valueOf(s[4]), Float.valueOf(s[5])));
  }
}
