package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * On the board a respawning player comes back on their own field. The last deaths of FFA and gun
 * game start a Round, so those players respawn in this state.
 */
public class Respawn implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		if (Var.gamestate != Gamestate.running) {
			return;
		}
		FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");
		String[] s = f.getString("fields." + Var.currentfield.get(e.getPlayer())).split(";");
		e.setRespawnLocation(new Location(Bukkit.getWorld(s[0]), Double.valueOf(s[1]), Double.valueOf(s[2]), Double.valueOf(s[3]), Float.valueOf(s[4]), Float.valueOf(s[5])));
	}

}
