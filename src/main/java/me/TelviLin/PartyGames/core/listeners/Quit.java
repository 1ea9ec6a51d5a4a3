/*
 * Reacts to a player quitting based on the shared Var.gamestate: it sets the leave message in
 * every state except ending, where the message is cleared. During the start countdown it cancels
 * the countdown if too few players would remain, and during a running game it ends the game once
 * one player is left.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;
import me.TelviLin.TitleAPI.TitleReflections;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener{	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
		if(Var.gamestate == Gamestate.lobby) {
			e.setQuitMessage(Language.leavemsg.replace("[player]", e.getPlayer().getName()));
		} else if(Var.gamestate == Gamestate.starting) {
			e.setQuitMessage(Language.leavemsg.replace("[player]", e.getPlayer().getName()));
			// The online count still includes the quitting player, hence the minus one. For
			// example, with 3 online and minplayers 3, 2 < 3 cancels the Join.id countdown and
			// returns to lobby.
			if((Bukkit.getOnlinePlayers().size() - 1) < f.getInt("minplayers")) {
				Bukkit.broadcastMessage(Language.prefix + Language.cannotstartmsg);
				Bukkit.getScheduler().cancelTask(Join.id);
				Var.gamestate = Gamestate.lobby;
			}
		} else if(Var.gamestate == Gamestate.setup) {
			e.setQuitMessage(Language.leavemsg.replace("[player]", e.getPlayer().getName()));
		} else if(!(Var.gamestate == Gamestate.ending)) {
			//Spiel läuft
			e.setQuitMessage(Language.leavemsg.replace("[player]", e.getPlayer().getName()));
			// Reached for any state other than lobby, starting, setup or ending. All plugin tasks
			// are cancelled before the 10-tick delayed task shows the win title to the remaining
			// players.
			if(Bukkit.getOnlinePlayers().size() - 1 == 1) {
				//Spielende
				Bukkit.getScheduler().cancelTasks(Main.getInstance());
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					
					@Override
					public void run() {
						for(Player p : Bukkit.getOnlinePlayers()) {
							TitleReflections.send(p, Language.overallwintitle.replace("[player]", p.getName()), Language.overallwinsubtitle, 20, 60, 20);
							Round.cancelGame();
						}
					}
				}, 10);
			}
		} else {
			//spiel Ende
			e.setQuitMessage(null);
		}
	}
}
