package me.TelviLin.PartyGames.KnockIT.setup;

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

/**
 * Walks one player through the Knockit.yml values, one chat message per step, driven by
 * Var.locationcounter.
 */
public class KIChat implements Listener{
	/*Setup steps in the chat
	 * location counter = -999 -- No setup is running or the setup is complete
	 * location counter = 0 -- You typed "SET" to set the location of the spawn
	 * location counter = 1 -- You typed "SET" to set the location of the minimum-height
	 * location counter = -1 -- You typed the KB-Strength 
	 * location counter = 2 -- You typed "SET" to set the 1. point of the spectator-box
	 * location counter = 3 -- You typed "SET" to set the 2. point of the spectator-box
	 * location counter = 4 -- You typed "SET" to set the location of the spectator-spawn
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		//Check wether KnockIT is Setup
		if(Var.gamestate != Gamestate.setup){
			return;
		}
		if(!Var.knockitsetup){
			return;
		}
		// Every chat message is cancelled while knockit setup is active, including messages at a
		// counter value with no case.
		FileManager f = new FileManager("plugins/PartyGames/", "Knockit.yml");
		//End of Check
		Player p = e.getPlayer();
		//Cancel Chat
		e.setCancelled(true);
		
		switch (Var.locationcounter) {
		case 0: //Spawn
			// Written as world;x;y;z;yaw;pitch and read back by splitting on ";".
			f.setValue("spawn", p.getWorld().getName() + ";" + p.getLocation().getX() + ";"
					+ p.getLocation().getY() + ";" + p.getLocation().getZ() + ";"
					+ p.getLocation().getYaw() + ";" + p.getLocation().getPitch());
			p.sendMessage(Language.prefix + "§7You set the §b§lspawn§7. Go to the §b§lminimum height §7and type §b§lset");
			Var.locationcounter = 1;
			break;
		case 1: //Min Height
			// The cast truncates toward zero, so 63.8 is stored as 63, and the move check compares
			// y <= 63.
			f.setValue("minheight", (int) p.getLocation().getY());
			p.sendMessage(Language.prefix + "§7You set the §b§lminimum height§7. Type the §b§lknockback strength §7into the chat!");
			Var.locationcounter = -1;
			break;
		case -1: //KB STrength
			try {
				f.setValue("knockback", Integer.parseInt(e.getMessage()));
			} catch (NumberFormatException ex) {
				p.sendMessage("§cPlease enter a valid number");
				// The counter stays at -1, so the player can type the number again.
				return;
			}
			p.sendMessage(Language.prefix + "§7You set the §b§lknockback strength§7. Go to the §b§lfirst point of the spectator box §7and type §b§lset §7into the chat!");
			Var.locationcounter = 2;
			break;
		case 2: // frist point spectator
			p.sendMessage(Language.prefix + "§7You set the §b§lfirst point of the spectator box§7. Go to the §b§lsecond point of the box §7and type §b§lset §7into the chat!");
			// Box corners keep only whole block coordinates and no rotation.
			f.setValue("spectatorfirst", p.getWorld().getName() + ";" + (int) p.getLocation().getX() + ";"
					+ (int) p.getLocation().getY() + ";" + (int) p.getLocation().getZ());
			Var.locationcounter = 3;
			break;
		case 3: // 2nd point spec
			p.sendMessage(Language.prefix + "§7You set the §b§lsecond point of the spectator box§7. Go to the §b§lspectator spawn §7and type §b§lset §7into the chat!");
			f.setValue("spectatorsecond", p.getWorld().getName() + ";" + (int) p.getLocation().getX() + ";"
					+ (int) p.getLocation().getY() + ";" + (int) p.getLocation().getZ());
			Var.locationcounter = 4;
			break;
		case 4: //Spectator spawn
			f.setValue("spectatorspawn", p.getWorld().getName() + ";" + p.getLocation().getX() + ";"
					+ p.getLocation().getY() + ";" + p.getLocation().getZ() + ";"
					+ p.getLocation().getYaw() + ";" + p.getLocation().getPitch());
			Var.locationcounter = -999;
			String s = null;
			new Var();
			// Only the first minigame setup still pending, in this order, is suggested. Knockit is
			// checked last.
			if(Var.jumpandrunsetup){
				s = "jumpandrun";
			}else if(Var.walkingracesetup){
				s = "walkingrace";
			}else if(Var.droppersetup){
				s = "dropper";
			}else if(Var.spleefsetup){
				s = "spleef";
			}else if(Var.ffasetup){
				s = "ffa";
			}else if(Var.gungamesetup){
				s = "gungame";
			}else if(Var.knockitsetup){
				s = "knockit";
			}
			if(s != null){
				p.sendMessage(Language.prefix + "§7You set up this minigame. Go on with §b§l" + s + "§7. In order to do that issue the command §b§l/" + s +"setup");
				return;
			}
			// The reload only starts when no minigame setup flag is set.
			for(Player all : Bukkit.getOnlinePlayers()){
				all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
			}
			// 20*10 ticks is 200 ticks, the 10 seconds announced. Everyone is kicked before the
			// reload.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				public void run() {
					for(Player all : Bukkit.getOnlinePlayers()){
						all.kickPlayer("§a§lSetup complete");
					}
					Main.getInstance().getServer().reload();
				}
			}, 20*10);
			break;
		}
	}
}
