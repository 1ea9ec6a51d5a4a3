/*
 * Sends a player who respawns during FFA into spectator mode at the spectatorspawn point of
 * FFA.yml, so a killed player can only watch the rest of the round.
 */
package me.TelviLin.PartyGames.FFA.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * A player killed in FFA has lost and comes back as a spectator at the spectator spawn.
 */
public class FFARespawn implements Listener {

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        // Respawns in other states are left to the other respawn listeners.
        if(Var.gamestate != Gamestate.ffa) return;
        FileManager f = new FileManager("plugins/PartyGames/", "FFA.yml");
        // The entry has the form world;x;y;z;yaw;pitch, so s[0] is the world name and s[4] and
        // s[5] are the yaw and pitch.
        String[] s = f.getString("spectatorspawn").split(";");
        e.getPlayer().setGameMode(GameMode.SPECTATOR);
        e.setRespawnLocation(new Location(Bukkit.getWorld(s[0]), Double.valueOf(s[1]), Double.valueOf(s[2]), Double.valueOf(s[3]), Float.valueOf(s[4]), Float.valueOf(s[5])));
    }

}
