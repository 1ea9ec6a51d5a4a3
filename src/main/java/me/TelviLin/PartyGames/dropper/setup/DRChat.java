/*
 * Drives the chat-based dropper setup as a state machine on Var.locationcounter while
 * Var.droppersetup is set. At 0 the chat message is read as the map count, positive values collect
 * one spawn per map, and negative values walk through three steps per map for the spectator box
 * and spectator spawn. Each step is confirmed by typing set and written to Dropper.yml; after the
 * last map it either names the next pending setup or kicks everyone and reloads the server.
 */
package me.TelviLin.PartyGames.dropper.setup;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class DRChat implements Listener
{
  /**
   * Number of the map whose spectator data is being collected; it is static, so it carries across
   * chat events, and it is reset to 1 only when the counter is -1.
   */
  private static int map;
	
  @EventHandler
  public void onChat(AsyncPlayerChatEvent e)
  {
    if (!Var.droppersetup) return;

    Player p = e.getPlayer();
    String w = p.getLocation().getWorld().getName();
    double x = p.getLocation().getX();
    double y = p.getLocation().getY();
    double z = p.getLocation().getZ();
    float pitch = p.getLocation().getPitch();
    float yaw = p.getLocation().getYaw();

    FileManager f = new FileManager("plugins/PartyGames/", "Dropper.yml");


    // An unparsable or non-positive number leaves the counter at 0, so the player can simply type
    // again.
    if (Var.locationcounter == 0) {
      try {
        int maps = Integer.parseInt(e.getMessage());
        if (maps < 1) {
          p.sendMessage(Language.prefix + "§cYou have to enter a number, that is §c§lgreater than 0!");
          e.setCancelled(true);
          return; } 
        f.setValue("maps", maps);
        p.sendMessage(Language.prefix + "§7You set the number of maps. Go to the §b§lspawn of the first map §7and type set!");
        Var.locationcounter = 1;
      }
      catch (NumberFormatException ex) {
        p.sendMessage(Language.prefix + "§cYou have to enter a §c§lvalid number!");
      }
      e.setCancelled(true);
      return;
    }if (Var.locationcounter >= 1) {
      if (!e.getMessage().equalsIgnoreCase("set")) return;
      e.setCancelled(true);
      f.setValue("spawns." + Var.locationcounter, w + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
      // With maps 2, spawns.1 and spawns.2 are written, and the counter then becomes -1, handing
      // over to the spectator steps.
      if (Var.locationcounter == f.getInt("maps")) {
        p.sendMessage(Language.prefix + "§7You set the §b§lspawn §7of §b§lmap " + Var.locationcounter + "§7.Go to the §b§lfirst point of the spectator box of the first map §7and type §b§lset §7into the chat!");

        Var.locationcounter = -1;
        e.setCancelled(true);
        return;
      }
      p.sendMessage(Language.prefix + "§7You set the spawn of §b§lmap " + Var.locationcounter + "§7. Go to the §b§lspawn §7of the §b§lnext map §7and type §b§lset §7into the chat!");

      Var.locationcounter += 1;
    }
    else if ((Var.locationcounter <= -1) && (Var.locationcounter >= Var.locationcounter * f.getInt("maps"))) {
      if (!e.getMessage().equalsIgnoreCase("set")) return;
      e.setCancelled(true);
      // Each map takes three steps: first box point, second box point, spectator spawn
      if (Var.locationcounter % 3 == 0) {
        f.setValue(map + ".spectatorspawn", w + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
        if (map == f.getInt("maps")) {
          // This is set before the decrement at the end of the method, so the counter finishes at
          // -1000.
          Var.locationcounter = -999;
          new Var();
					
          // The first set flag in this fixed order picks the next setup to suggest.
          String nextgamemode = null;
          if(Var.mlgcontestsetup) {
            nextgamemode = "mlgcontest";
          } 
          else if(Var.onevsonesetup) {
            nextgamemode = "1vs1";
          } 
          else if(Var.spleefsetup) {
            nextgamemode = "spleef";
          } 
          else if(Var.survivalgamessetup) {
            nextgamemode = "survivalgames";
          } 
          else if(Var.tagsetup) {
            nextgamemode = "tag";
          } 
          else if(Var.tntrunsetup) {
            nextgamemode = "tntrun";
          } 
          else if(Var.ffasetup) {
            nextgamemode = "ffa";
          } 
          else if(Var.gungamesetup) {
            nextgamemode = "gungame";
          } 
          else if(Var.knockitsetup) {
            nextgamemode = "knockit";
          } 

          if(nextgamemode == null) {
            for (Player all : Bukkit.getOnlinePlayers()) {
              all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
            }
						
            // 200 ticks is 10 seconds at the normal 20 ticks per second, matching the broadcast.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
            {
              public void run() {
                for (Player all : Bukkit.getOnlinePlayers()) {
                  all.kickPlayer("§a§lSetup complete");
                }
								
                Main.getInstance().getServer().reload();
              }
            }
            , 200L);
          }
          else {
            p.sendMessage(Language.prefix + "§7You set up this minigame. Go on with §b§l" + nextgamemode + "§7. In order to do that issue the command §b§l/" + nextgamemode + "setup");
          }
        }
        else {
          p.sendMessage(Language.prefix + "§7You set the §b§lspawn§7. Go to the §b§lfirst point of the spectatorbox of the next map §7and type §b§lset §7into the chat!");
        }
      }
      else if (Var.locationcounter % 3 == -2) {
        p.sendMessage(Language.prefix + "§7You set the §b§lsecond point of the spectator box of map " + map + "§7. Go to the §b§lspectator spawn §7and type §b§lset §7into the chat!");
        // Box corners keep only the world and block coordinates, truncated toward zero, with no
        // yaw or pitch.
        f.setValue(map + ".spectatorsecond", w + ";" + (int)x + ";" + (int)y + ";" + (int)z);
      }
      else {
        if (Var.locationcounter == -1) {
          map = 1;
        }
        else {
          map += 1;
          System.out.println("map");
        }
        p.sendMessage(Language.prefix + "§7You set the §b§lfirst point of the spectator box of map " + map + "§7. Go to the §b§lsecond point of the box §7and type §b§lset §7into the chat!");
        f.setValue(map + ".spectatorfirst", w + ";" + (int)x + ";" + (int)y + ";" + (int)z);
      }
      // Every accepted set in the spectator phase moves the counter one step further negative, to
      // the next step.
      Var.locationcounter -= 1;
    }
  }
}
