/*
 * Keeps spectators and eliminated players inside a box set for the current game. On each of their
 * move events it reads the box corners and a fallback spawn from that game's YAML file; in the
 * running game it takes the spawn from the leading player's position instead. Two flags can
 * override the box with the Spleef or KnockIT one. A player outside the box is sent back to the
 * last in-box location stored in Var.spectatorlastlocation, or to the fallback spawn, and a player
 * inside has that location updated.
 */
package me.TelviLin.PartyGames.core.listeners;

import java.util.ArrayList;

import me.TelviLin.PartyGames.utils.Cube;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class SpectatorMove implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		// Everyone else returns at once; for these players a FileManager is created and the YAML
		// is read again on every move event.
		if(Var.spectators.contains(player) || Var.loosers.contains(player)) {
			FileManager file = null;
			// Something below has to fill both corner arrays; in any other state (ending, for
			// example) the player is not held in a box.
			String[] cornerone = new String[0];
			String[] cornertwo = new String[0];
			ArrayList<String> respawn = new ArrayList<>();
			switch (Var.gamestate) {
			case spleef:
				file = new FileManager("plugins/PartyGames/", "Spleef.yml");
				// Locations are stored as one string split on semicolons: world, x, y, z, and for
				// spawns also yaw and pitch, the order the fallback teleport reads from respawn.
				cornerone = file.getString("spectatorfirst").split(";");
				cornertwo = file.getString("spectatorsecond").split(";");
				String[] spleefspawn = file.getString("spectatorspawn").split(";");
				for (int i = 0; i < spleefspawn.length; i++) {
					respawn.add(spleefspawn[i]);
				}
				break;
			case wr:
				file = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
				cornerone = file.getString("spectatorfirst").split(";");
				cornertwo = file.getString("spectatorsecond").split(";");
				String[] wrspawn = file.getString("spectatorspawn").split(";");
				for (int i = 0; i < wrspawn.length; i++) {
					respawn.add(wrspawn[i]);
				}
				break;
			case jnr:
				file = new FileManager("plugins/PartyGames/", "jumpandrun.yml");
				cornerone = file.getString("spectatorfirst").split(";");
				cornertwo = file.getString("spectatorsecond").split(";");
				String[] jnrspawn = file.getString("spectatorspawn").split(";");
				for (int i = 0; i < jnrspawn.length; i++) {
					respawn.add(jnrspawn[i]);
				}
				break;
			case running:
				file = new FileManager("plugins/PartyGames/", "Locations.yml");
				cornerone = file.getString("spectatorfirst").split(";");
				cornertwo = file.getString("spectatorsecond").split(";");
				// spectators respawn at the player who is furthest ahead
				Player bestplayer = null;
				int bestscore = 0;
				// Only a strictly higher currentfield value wins, so a tie keeps the first player
				// found and a score of zero never picks anyone.
				for(Player all : Var.players) {
					if(Var.currentfield.get(all) > bestscore) {
						bestscore = Var.currentfield.get(all);
						bestplayer = all;
					}
				}
				// The position is turned into strings in the same world, x, y, z, yaw, pitch
				// order, so the fallback below parses it like a value read from a file.
				respawn.add(bestplayer.getWorld().getName());
				respawn.add(String.valueOf(bestplayer.getLocation().getX()));
				respawn.add(String.valueOf(bestplayer.getLocation().getY()));
				respawn.add(String.valueOf(bestplayer.getLocation().getZ()));
				respawn.add(String.valueOf(bestplayer.getLocation().getYaw()));
				respawn.add(String.valueOf(bestplayer.getLocation().getPitch()));
				break;
			case dropper:
				file = new FileManager("plugins/PartyGames/", "Dropper.yml");
				// Dropper stores one box per map, so each key is prefixed with the map this player
				// is watching, as in <map>.spectatorfirst.
				cornerone = file.getString(Var.spectateddroppermap.get(player) + ".spectatorfirst").split(";");
				cornertwo = file.getString(Var.spectateddroppermap.get(player) + ".spectatorsecond").split(";");
				String[] drspawn = file.getString(Var.spectateddroppermap.get(player) + ".spectatorspawn").split(";");
				for (int i = 0; i < drspawn.length; i++) {
					respawn.add(drspawn[i]);
				}
				break;
			case ffa:
				file = new FileManager("plugins/PartyGames/", "FFA.yml");
				cornerone = file.getString("spectatorfirst").split(";");
				cornertwo = file.getString("spectatorsecond").split(";");
				String[] ffaspawn = file.getString("spectatorspawn").split(";");
				for (int i = 0; i < ffaspawn.length; i++) {
					respawn.add(ffaspawn[i]);
				}
				break;
			case gungame:
				file = new FileManager("plugins/PartyGames/", "Gungame.yml");
				cornerone = file.getString("spectatorfirst").split(";");
				cornertwo = file.getString("spectatorsecond").split(";");
				String[] ggspawn = file.getString("spectatorspawn").split(";");
				for (int i = 0; i < ggspawn.length; i++) {
					respawn.add(ggspawn[i]);
				}
				break;
			default:
				break;
			}
			// These flags are checked after the switch, so when set they replace the corners
			// chosen for any gamestate; Spleef wins if both are true.
			if(Var.spleefmove || Var.kimove) {
				if(Var.spleefmove) {
					file = new FileManager("plugins/PartyGames/", "Spleef.yml");
				} else {
					file = new FileManager("plugins/PartyGames/", "Knockit.yml");
				}
				cornerone = file.getString("spectatorfirst").split(";");
				cornertwo = file.getString("spectatorsecond").split(";");
				String[] spleefspawn = file.getString("spectatorspawn").split(";");
				for (int i = 0; i < spleefspawn.length; i++) {
					respawn.add(spleefspawn[i]);
				}
			}
			// Without this guard the Cube below would index an empty array.
			if(cornerone.length == 0) {
				return;
			}
			// Each coordinate is parsed as a double and rounded to the nearest whole block, e.g. x
			// 10.6 gives 11 and z -3.2 gives -3; the x, y and z of both corners are passed as
			// pairs.
			Cube cube = new Cube(Bukkit.getWorld(cornerone[0]), (int) Math.round(Double.valueOf(cornerone[1])), 
					(int) Math.round(Double.valueOf(cornertwo[1])), (int) Math.round(Double.valueOf(cornerone[2])),
					(int) Math.round(Double.valueOf(cornertwo[2])), (int) Math.round(Double.valueOf(cornerone[3])),
					(int) Math.round(Double.valueOf(cornertwo[3])));
			
			if(cube.isPlayerInCube(player) == false) {
				try {
					// If this teleport throws a NullPointerException, the player goes to the
					// respawn point instead, built from entries 0 to 5.
					player.teleport(Var.spectatorlastlocation.get(player));
				} catch (NullPointerException e) {
					player.teleport(new Location(Bukkit.getWorld(respawn.get(0)), Double.valueOf(respawn.get(1)), Double.valueOf(respawn.get(2)), Double.valueOf(respawn.get(3)), Float.valueOf(respawn.get(4)), Float.valueOf(respawn.get(5))));
				}
			} else {
				// Recording every in-box position gives the next out-of-box move a point just
				// inside the box to return to.
				Var.spectatorlastlocation.put(player, player.getLocation());
			}
		}
	}
}
