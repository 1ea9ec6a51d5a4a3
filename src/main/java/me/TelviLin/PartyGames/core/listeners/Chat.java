/*
 * Drives both chat-based setup wizards through shared static fields in Var. While Var.setup is
 * true, a non-null Var.setupchat names the Config.yml key that the next typed number is saved
 * under. It steps from minplayers to maxplayers to fields and then sends the clickable prompt that
 * starts the /function_submit chain. Otherwise, while Var.locationsetup is true, each "set"
 * message stores the player's position in Locations.yml under a key chosen by Var.locationcounter.
 * The counter runs 0 for spawn, then 1 up to the fields count, then -1 goal, -2 lobby, -3 and -4
 * for the spectator box corners, and ends at -999.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(Var.setup) {
			FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
			// When setupchat is null, chat passes through unchanged even during setup.
			if(!(Var.setupchat == null)) {
				e.setCancelled(true);
				int i = 0;
				try {
					// Integer.valueOf rejects anything that is not a plain integer, such as "5 "
					// or "five"; setupchat is left unchanged, so the player can simply type the
					// number again.
					i = Integer.valueOf(e.getMessage());
				} catch(NumberFormatException ex) {
					p.sendMessage(Language.prefix + "§cPlease enter a §c§lvalid number!");
					e.setCancelled(true);
					return;
				}
				// The number is saved under the current step's name, e.g. typing 8 while setupchat
				// is "maxplayers" writes maxplayers: 8.
				f.setValue(Var.setupchat, i);
				switch(Var.setupchat) {
				case "minplayers":
					p.sendMessage(Language.prefix + "§7You set the §b§lnumber of minmum players§7. Type the §b§lnumber of maximum players §7into the §b§lchat.");
					Var.setupchat = "maxplayers";
					break;
				case "maxplayers":
					p.sendMessage(Language.prefix + "§7You set the §b§lnumber of maximum players§7. Type the §b§lnumber of fields §7into the §b§lchat.");
					Var.setupchat = "fields";
					break;
				case "fields":
					p.sendMessage(Language.prefix + "§7You set the §b§lnumber of fields§7. Do you want to activate the §b§ljumpandrun §7gamemode?");
					IChatBaseComponent chat = IChatBaseComponent.ChatSerializer.a("{\"text\":\"§a§l[yes]\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§aactivate §8jump and run\"},\"clickEvent\":{\"action\":\"run_command\", \"value\":\"/function_submit jumpandrun yes\"},\"extra\": [{\"text\":\" §4§l[no]\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§4deactivate §8jump and run\"},\"clickEvent\": {\"action\":\"run_command\", \"value\":\"/function_submit jumpandrun no\"}}]}");
					PacketPlayOutChat packet = new PacketPlayOutChat(chat);		
					((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
					// Clearing setupchat ends number parsing, and the remaining answers come in
					// through the clicked commands.
					Var.setupchat = null;
					break;
				}
			}
		} else if(Var.locationsetup) {
				// Messages other than "set" (in any letter case) pass through to normal chat.
				if(!e.getMessage().equalsIgnoreCase("set")) return;
				e.setCancelled(true);
				FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
				FileManager locations = new FileManager("plugins/PartyGames/", "Locations.yml");
				
				World w = p.getWorld();
				double x = p.getLocation().getX();
				double y = p.getLocation().getY();
				double z = p.getLocation().getZ();
				float yaw = p.getLocation().getYaw();
				float pitch = p.getLocation().getPitch();
				

				
				if(Var.locationcounter == 0) {
					p.sendMessage(Language.prefix + "§7You set the §b§lspawn§7. Go to the §b§lfirst field §7and type §b§lset");
					// Positions are stored as world;x;y;z;yaw;pitch strings.
					locations.setValue("spawn", w.getName() + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
					Var.locationcounter++;	
				} else if(Var.locationcounter > 0) {
					locations.setValue("fields." + Var.locationcounter, w.getName() + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
					// Reaching the configured fields count jumps to -1, so the next "set" records
					// the goal; e.g. with fields 3, counters 1, 2 and 3 store fields.1 to
					// fields.3, then -1 follows.
					if(f.getInt("fields") == Var.locationcounter) {
						p.sendMessage(Language.prefix + "§7You set §b§lfield " + Var.locationcounter + "§7. Go to the §b§lgoal §7and type §b§lset");
						Var.locationcounter = -1;
						return;
					}
						
					p.sendMessage(Language.prefix + "§7You set §b§lfield " + Var.locationcounter + "§7. Go to the §b§lnext field §7and type §b§lset");
					Var.locationcounter++;
					// Returning here keeps the switch below from running while the counter is
					// positive.
					return;		
				}
				// Negative counters step through goal, lobby and the two spectator corners, and
				// each case moves the counter to the next step.
				switch(Var.locationcounter) {
				case -1:
					locations.setValue("goal", w.getName() + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
					p.sendMessage(Language.prefix + "§7You set the §b§lgoal§7. Go to the §b§llobby §7and type §b§lset");
					Var.locationcounter = -2;
					break;
				case -2:	
					locations.setValue("lobby", w.getName() + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
					p.sendMessage(Language.prefix + "§7You set the §b§llobby§7. Go to the §b§lfirst point of the spectator box §7and type §b§lset §7into the chat");
					Var.locationcounter--;
					break;
				case -3:
					// Spectator corners keep only the world and coordinates, with no rotation.
					locations.setValue("spectatorfirst", w.getName() + ";" + x + ";" + y + ";" + z);
					p.sendMessage(Language.prefix + "§7You set the §b§lfirst point of the spectator box§7. Go to the §b§lsecond point of the spectator box §7and type §b§lset §7into the chat");
					Var.locationcounter--;
					break;
				case -4:
					locations.setValue("spectatorsecond", w.getName() + ";" + x + ";" + y + ";" + z);
					// -999 matches no branch, so later "set" messages are still cancelled but
					// store nothing.
					Var.locationcounter = -999;
					new Var();
					String nextgamemode = null;
					// The first mode whose setup flag is true is suggested, so the order of these
					// checks sets the priority.
					if(Var.jumpandrunsetup) nextgamemode = "jumpandrun";
					else if(Var.walkingracesetup) nextgamemode = "walkingrace";
					else if(Var.droppersetup) nextgamemode = "dropper";
					else if(Var.mlgcontestsetup) nextgamemode = "mlgcontest";
					else if(Var.onevsonesetup) nextgamemode = "1vs1";
					else if(Var.spleefsetup) nextgamemode = "spleef";
					else if(Var.survivalgamessetup) nextgamemode = "survivalgames";
					else if(Var.tagsetup) nextgamemode = "tag";
					else if(Var.tntrunsetup) nextgamemode = "tntrun";
					else if(Var.ffasetup) nextgamemode = "ffa";
					else if(Var.gungamesetup) nextgamemode = "gungame";
					else if(Var.knockitsetup) nextgamemode = "knockit";
					if(!(nextgamemode == null)) {
						p.sendMessage(Language.prefix + "§7You did the locationsetup. Go on with §b§l" + nextgamemode + "§7. In order to do that issue the command §b§l/" + nextgamemode + "setup");
						break;
					}
					// With no mode left to set up, every online player is told that the server
					// will reload.
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
					}
					// 200 ticks is 10 seconds at the normal 20 ticks per second; the task runs on
					// the main thread and kicks everyone before reloading.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

						@Override
						public void run() {
							for(Player all : Bukkit.getOnlinePlayers())
								all.kickPlayer("§a§lSetup complete");
							Main.getInstance().getServer().reload();
						}
					}, 200L);
					break;	
				}
		}
}
}
