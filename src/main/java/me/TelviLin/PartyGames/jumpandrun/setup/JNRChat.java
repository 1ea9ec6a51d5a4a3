/*
 * Runs the jump-and-run course setup as a chat-driven state machine keyed on Var.locationcounter,
 * while Var.jumpandrunsetup is set. Jumpandrunsetup sets the counter to -1. The steps go -1
 * (checkpoint count), 0 (spawn), 1..n (checkpoints), -3 (minimum height), -4 (goal), -7 and -8
 * (spectator box corners), -9 (spectator spawn), then -999. Each step stores the sender's current
 * position in jumpandrun.yml in the formats that Move and Start parse. A matching message is
 * cancelled, so it never reaches chat; other messages pass through.
 */
package me.TelviLin.PartyGames.jumpandrun.setup;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class JNRChat implements Listener{

	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(!Var.jumpandrunsetup){
			return;
		}
		FileManager jnr = new FileManager("plugins/PartyGames/", "jumpandrun.yml");
		
		// The position is read for every message, even those that store nothing.
		World w = p.getWorld();
		double x = p.getLocation().getX();
		double y = p.getLocation().getY();
		double z = p.getLocation().getZ();
		float yaw = p.getLocation().getYaw();
		float pitch = p.getLocation().getPitch();
		if(Var.locationcounter == -1){
			int i = 0;
			try{
				// A non-numeric message such as "abc" is cancelled and leaves the counter at -1,
				// so the player can try again.
				i = Integer.valueOf(e.getMessage());
			}catch(NumberFormatException ex){
				p.sendMessage(Language.prefix + "§cYou have to enter a §c§lvalid number!");
				e.setCancelled(true);
				return;
			}
			p.sendMessage(Language.prefix + "§7You set the §b§lnumber of checkpoints§7. Go to the §b§lspawn §7and type §b§lset");
			Var.locationcounter = 0;
			jnr.setValue("checkpoints", i);
			e.setCancelled(true);
		}else if(Var.locationcounter == 0){
			if(e.getMessage().equalsIgnoreCase("set")){
				e.setCancelled(true);
				jnr.setValue("spawn", w.getName() + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
				// With 0 checkpoints the checkpoint steps are skipped and setup goes straight to
				// the minimum height.
				if(jnr.getInt("checkpoints") == 0){
					p.sendMessage(Language.prefix + "§7You set the §b§lspawn§7. Go to the §b§lminimum height §7and type §b§lset");
					Var.locationcounter = -3;
					return;
				}
				p.sendMessage(Language.prefix + "§7You set the §b§lspawn§7. Go to the §b§lfirst checkpoint §7and type §b§lset");
				Var.locationcounter = 1;
				
			}
		}else if(Var.locationcounter >= 1){
			if(!e.getMessage().equalsIgnoreCase("set"))
				return;
			e.setCancelled(true);
			jnr.setValue("checkpointlocations." + Var.locationcounter, w.getName() + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
			p.sendMessage(Language.prefix + "§7You set the §b§lcheckpoint " + Var.locationcounter);
			if(Var.locationcounter == jnr.getInt("checkpoints")){
				p.sendMessage(Language.prefix + "§7Go to the §b§lminimum height §7and type §b§lset");
				Var.locationcounter = -3;
				return;
			}
			Var.locationcounter = Var.locationcounter + 1;
			p.sendMessage(Language.prefix + "§7Go to §b§lcheckpoint " + Var.locationcounter + "§7 and type §b§lset");
		}else if(Var.locationcounter == -3){
			if(e.getMessage().equalsIgnoreCase("set")){
				e.setCancelled(true);
				// Only the truncated Y is stored, and Move compares the truncated player Y against
				// it with <=.
				jnr.setValue("minheight", (int)y);
				p.sendMessage(Language.prefix + "§7You set the §b§lminimum height§7. Go to the §b§lgoal §7and type §b§lset");
				Var.locationcounter = -4;
			}
		}else if(Var.locationcounter == -4){
			if(e.getMessage().equalsIgnoreCase("set")){
				e.setCancelled(true);
				p.sendMessage(Language.prefix + "§7You set the §b§lgoal§7. Go to the §b§lfirst point of the spectator box §7and type §b§lset §7into the chat");
				// The goal is stored without yaw and pitch.
				jnr.setValue("goal", w.getName() + ";" + x + ";" + y + ";" + z);
				Var.locationcounter = -7;
			}
		}else if(Var.locationcounter == -7){
			if(e.getMessage().equalsIgnoreCase("set")){
				e.setCancelled(true);
				// The spectator box corners are stored as truncated integers with no rotation.
				jnr.setValue("spectatorfirst", w.getName() + ";" + (int)x + ";" + (int)y + ";" + (int)z);
				p.sendMessage(Language.prefix + "§7You set the §b§lfirst point of the spectatorbox§7. Go to the §b§lsecond point of the spectator box §7and type §b§lset §7into the chat");
				// Subtracting 1 moves from -7 to -8 here, and from -8 to -9 in the next step.
				Var.locationcounter = Var.locationcounter - 1;
			}
		}else if(Var.locationcounter == -8){
			if(e.getMessage().equalsIgnoreCase("set")){
				e.setCancelled(true);
				jnr.setValue("spectatorsecond", w.getName() + ";" + (int)x + ";" + (int)y + ";" + (int)z);
				p.sendMessage(Language.prefix + "§7You set the §b§lsecond point of the spectatorbox§7. Go to the §b§lspectator spawn §7and type §b§lset §7into the chat");
				Var.locationcounter = Var.locationcounter - 1;
			}
		}else if(Var.locationcounter == -9){
			if(e.getMessage().equalsIgnoreCase("set")){
				e.setCancelled(true);
				jnr.setValue("spectatorspawn", w.getName() + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
				// -999 matches none of the branches, so later chat passes through unchanged.
				Var.locationcounter = -999;
				new Var();
				String nextgamemode = null;
				// The first pending setup flag, in this order, decides which command is suggested
				// next.
				if(Var.walkingracesetup){
				 nextgamemode = "walkingrace";	
				}else if(Var.droppersetup){
					
					nextgamemode = "dropper";
				}else if(Var.mlgcontestsetup){
					nextgamemode = "mlgcontest";
				}else if(Var.onevsonesetup){
					nextgamemode = "1vs1";
				}else if(Var.spleefsetup){
					nextgamemode = "spleef";
				}else if(Var.survivalgamessetup){
					nextgamemode = "survivalgames";
				}else if(Var.tagsetup){
					nextgamemode = "tag";
				}else if(Var.tntrunsetup){
					nextgamemode = "tntrun";
				}else if(Var.ffasetup){
					nextgamemode = "ffa";
				}else if(Var.gungamesetup){
					nextgamemode = "gungame";
				}else if(Var.knockitsetup){
					nextgamemode = "knockit";
				}
				if(nextgamemode != null){
					p.sendMessage(Language.prefix + "§7You set up this minigame. Go on with §b§l" + nextgamemode + "§7. In order to do that issue the command §b§l/" + nextgamemode + "setup");
				}else{
					for(Player all : Bukkit.getOnlinePlayers()){
						all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
					}
					// 200 ticks is the 10 seconds announced above, at 20 ticks per second. Then
					// every online player is kicked and the server reloads.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						
						@Override
						public void run() {
							for(Player all : Bukkit.getOnlinePlayers()){
								all.kickPlayer("§a§lSetup complete");
							}
							Main.getInstance().getServer().reload();
						}
					}, 200);
					return;
				}
			}
		}
	}
}
