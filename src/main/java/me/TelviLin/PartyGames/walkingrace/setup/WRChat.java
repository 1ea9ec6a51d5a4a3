/*
 * Handles the chat steps of walking race setup: when setup is active and a player sends set, the
 * message is cancelled and the player's position is saved to Walkingrace.yml according to the
 * shared step counter. Step 0 stores the spawn and hands out the marking axe for the wall steps.
 * Steps 5 and 6 store the spectator box corners as whole numbers. Step 7 stores the spectator
 * spawn, ends the sequence, and either names the next pending minigame setup or schedules a kick
 * and server reload.
 */
package me.TelviLin.PartyGames.walkingrace.setup;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class WRChat implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if(!Var.walkingracesetup) {
			return;
		}
		// Matching ignores case, so SET or Set also count.
		if(!e.getMessage().equalsIgnoreCase("set")) {
			return;
		}
		FileManager wr = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
		String w = e.getPlayer().getWorld().getName();
		double x = e.getPlayer().getLocation().getX();
		double y = e.getPlayer().getLocation().getY();
		double z = e.getPlayer().getLocation().getZ();
		float pitch = e.getPlayer().getLocation().getPitch();
	    float yaw = e.getPlayer().getLocation().getYaw();
	    
	    // The message is cancelled for every set while setup is active, including counter values 1
	    // to 4, where no branch below saves anything.
	    e.setCancelled(true);
		
		if(Var.locationcounter == 0) {
			wr.setValue("spawn", w+";"+x+";"+y+";"+z+";"+pitch+";"+yaw);
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§lspawn§7. Hit the §b§lfirst point of the starting wall §7with the §b§laxe §7dropped into your inventory");
			e.getPlayer().getInventory().addItem(InventoryAPI.createItemStack(Material.WOODEN_AXE, "§b§lMark your blocks", 1));
			Var.locationcounter = 1;
		} else if(Var.locationcounter == 5) {
			wr.setValue("spectatorfirst", w+";"+(int)x+";"+(int)y+";"+(int)z);
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§lfirst point of the spectator box§7. Go to the §b§lsecond point of the §b§lspectator box §7and type §b§lset §7into the chat");
			Var.locationcounter++;
		} else if(Var.locationcounter == 6) {
			wr.setValue("spectatorsecond", w+";"+(int)x+";"+(int)y+";"+(int)z);
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§lsecond point of the spectator box§7. Go to the §b§lspectator spawn §7and type §b§lset §7into the chat");
			Var.locationcounter++;
		} else if(Var.locationcounter == 7) {
			// Saved with yaw before pitch, unlike the spawn entry; this is the order Start reads
			// back.
			wr.setValue("spectatorspawn", w+";"+x+";"+y+";"+z+";"+yaw+";"+pitch);
			// -999 matches none of the chat or break steps, so later set messages and axe hits
			// store nothing.
			Var.locationcounter = -999;
			new Var();
			String nextgamemode = null;
			// Only the first pending flag in this order is named.
			if(Var.droppersetup) {
				nextgamemode = "dropper";
			} else if(Var.mlgcontestsetup) {
				nextgamemode = "mlgcontest";
			} else if(Var.onevsonesetup) {
				nextgamemode = "1vs1";
			} else if(Var.spleefsetup) {
				nextgamemode = "spleef";
			} else if(Var.survivalgamessetup) {
				nextgamemode = "survivalgames";
			} else if(Var.tagsetup) {
				nextgamemode = "tag";
			} else if(Var.tntrunsetup) {
				nextgamemode = "tntrun";
			} else if(Var.ffasetup) {
				nextgamemode = "ffa";
			} else if(Var.gungamesetup) {
				nextgamemode = "gungame";
			} else if(Var.knockitsetup) {
				nextgamemode = "knockit";
			}
			if(nextgamemode == null) {
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
				}
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					
					@Override
					public void run() {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.kickPlayer("§a§lSetup complete");
						}
						// The 200 tick delay below gives the ten seconds announced above.
						Main.getInstance().getServer().reload();
					}
				}, 200L);
				return;
			}
			e.getPlayer().sendMessage(Language.prefix + "§7You set up this minigame. "
					+ "Go on with §b§l"+nextgamemode+"§7. In order to do that issue the command §b§l/"+nextgamemode+"setup");
		}
		
	}
}
