/*
 * Starts a dropper round at the first map only, reading its spawn and spectator spawn from
 * Dropper.yml. Spectators and players are moved there and given dropper inventories. Players are
 * hidden from each other and frozen at the spawn on checkpoint 1, then a once-per-second task
 * counts down from 15 and unfreezes every player at zero.
 */
package me.TelviLin.PartyGames.dropper.main;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Start
{
  private int count;
  private int id;

  public Start()
  {
    Var.gamestate = Gamestate.dropper;

    FileManager f = new FileManager("plugins/PartyGames/", "Dropper.yml");
    
    String loc = f.getString("spawns.1");
    // Locations are stored as world;x;y;z;yaw;pitch, the format DRChat writes, so indexes 4 and 5
    // are yaw then pitch, as the Location constructor expects.
    String[] s = loc.split(";");
    String[] s1 = f.getString("1.spectatorspawn").split(";");
    

    for (Player spectators : Var.spectators) {
      spectators.teleport(new Location(Bukkit.getWorld(s1[0]), Double.valueOf(s1[1]), Double.valueOf(s1[2]), Double.valueOf(s1[3]), Float.valueOf(s1[4]), Float.valueOf(s1[5])));

      Var.spectateddroppermap.put(spectators, 1);
      InventoryAPI.setSpectatorDropperInventory(spectators);
    }

    for (Player all : Var.players) {
      for (Player all1 : Var.players) {
        all.hidePlayer(all1);
      }
      InventoryAPI.setDropperInventory(all);
      
      all.teleport(new Location(Bukkit.getWorld(s[0]), Double.valueOf(s[1]), Double.valueOf(s[2]), Double.valueOf(s[3]), Float.valueOf(s[4]), Float.valueOf(s[5])));

      Var.JNR_checkpoints.put(all, 1);
      Var.freeze.put(all, all.getLocation());
    }

    this.count = 15;
    this.id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable()
    {
      public void run() {
        // The task first fires after 20 ticks and then every 20 ticks, so count 15 gives sixteen
        // runs: countdown messages for 15 down to 1, then the start message.
        if (count == 0) {
          Bukkit.broadcastMessage(Language.prefix + Language.dr_start);

          for (Player all : Var.players) {
            Var.freeze.remove(all);
          }
          cancelTask();
        } else {
          Bukkit.broadcastMessage(Language.prefix + Language.dr_count.replace("[time]", String.valueOf(count)));

          count--;
        }
      }
    }
    , 20L, 20L);
  }

  private void cancelTask() {
    Bukkit.getScheduler().cancelTask(this.id);
  }
}
