/*
 * Walks an admin through the spleef setup by chat, one saved point per message.
 * Var.locationcounter is the step: SpleefSetup sets it to 0, and each message stores the player's
 * current position under the next key of Spleef.yml and advances the counter through 1 to 4. After
 * the spectator spawn the counter becomes -999, which falls to the default case. The player is
 * then sent to the next pending mode's setup, or the server reloads when none is left.
 */
package me.TelviLin.PartyGames.spleef.setup;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class SPLEEFChat implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (Var.gamestate != Gamestate.setup)
			return;
		if (!Var.spleefsetup)
			return;
		FileManager f = new FileManager("plugins/PartyGames/", "Spleef.yml");
		Player p = e.getPlayer();
		// Any chat text counts as a step, not just "set". The message is cancelled so it is not
		// broadcast.
		e.setCancelled(true);
		switch (Var.locationcounter) {
		case 0:
			// The order world;x;y;z;yaw;pitch is read back by index in Start and SPLEEFMove.
			f.setValue("spawn", p.getWorld().getName() + ";" +
		p.getLocation().getX() + ";" + p.getLocation().getY() + ";" + p.getLocation().getZ() + ";" + p.getLocation().getYaw() + ";" + p.getLocation().getPitch());
			p.sendMessage(Language.prefix + "§7You set the §b§lspawn§7. Go to the §b§lminimum height §7and type §b§lset");
			Var.locationcounter = 1;
			break;
		case 1:
			// The cast truncates the height: standing at Y 64.7 stores 64, and SPLEEFMove then
			// eliminates players at Y 64.0 or lower.
			f.setValue("minheight", (int)p.getLocation().getY());
			p.sendMessage(Language.prefix + "§7You set the §b§lminimum height§7. Go to the §b§lfirst point of the spectator box §7and type §b§lset §7into the chat!");
			Var.locationcounter = 2;
			break;
		case 2:
			p.sendMessage(Language.prefix + "§7You set the §b§lfirst point of the spectator box§7. Go to the §b§lsecond point of the box §7and type §b§lset §7into the chat!");
			// The box corners keep only the world and whole-block coordinates, without yaw or
			// pitch.
			f.setValue("spectatorfirst", p.getWorld().getName() + ";" + (int)p.getLocation().getX() + ";" + (int)p.getLocation().getY()
					+ ";" + (int)p.getLocation().getZ());	
			Var.locationcounter = 3;
			break;
		case 3:
			p.sendMessage(Language.prefix + "§7You set the §b§lsecond point of the spectator box§7. Go to the §b§lspectator spawn §7and type §b§lset §7into the chat!");
			f.setValue("spectatorsecond", p.getWorld().getName() + ";" + (int)p.getLocation().getX() + ";" + (int)p.getLocation().getY()
					+ ";" + (int)p.getLocation().getZ());	
			Var.locationcounter = 4;
			break;
		case 4:
			f.setValue("spectatorspawn", p.getWorld().getName() + ";" +
					p.getLocation().getX() + ";" + p.getLocation().getY() + ";" + p.getLocation().getZ() + ";" + p.getLocation().getYaw() + ";" + p.getLocation().getPitch());
			// No case matches -999, so later chat is still cancelled here but stores nothing until
			// the counter is reset.
			Var.locationcounter = -999;
			
			
			new Var();
			// The next pending setup is picked in this order: survivalgames, tag, tntrun, ffa,
			// gungame, knockit. Its command name is that mode plus "setup".
			String nextgamemode = null;
			if(Var.survivalgamessetup) {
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
			// Breaking out here skips the reload, so the server only reloads when none of these
			// setup flags is set.
			if(nextgamemode != null) {
				e.getPlayer().sendMessage(Language.prefix + "§7You set up this minigame. Go on with §b§l" + nextgamemode + "§7. In order to do that issue the command §b§l/" + nextgamemode + "setup");
				break;
			}
			
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
			}
			
			// 20*10 ticks is 10 seconds, matching the broadcast. Every online player is kicked
			// before the reload runs.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.kickPlayer("§a§lSetup complete");
					}
					Main.getInstance().getServer().reload();
				}
			}, 20*10);
			break;
		default:
			break;
		}
	}
}
