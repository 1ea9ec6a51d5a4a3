/*
 * During play, each move by a tracked player is checked first against a freeze point, then, in the
 * jump-and-run state, against the course in jumpandrun.yml. The course values are semicolon
 * strings written by JNRChat: "world;x;y;z;yaw;pitch" for spawn and checkpoints, and "world;x;y;z"
 * for the goal. Start fills Var.freeze and Var.JNR_checkpoints, and this listener reads and
 * advances them. The handler runs in order: snap back if frozen, respawn if the player has fallen
 * too low, advance to the next checkpoint, then test the goal.
 */
package me.TelviLin.PartyGames.jumpandrun.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener{
	
	
@EventHandler
public void onMove(PlayerMoveEvent e){
	if(Var.players.contains(e.getPlayer())){
		if(Var.freeze.get(e.getPlayer()) != null){
			// Only integer-truncated X and Z are compared, so a frozen player can move within one
			// unit and can still jump or fall; for example, X 10.2 and X 10.9 both give 10.
			if((int)e.getPlayer().getLocation().getX() > (int)Var.freeze.get(e.getPlayer()).getX() || (int)e.getPlayer().getLocation().getX() < (int)Var.freeze.get(e.getPlayer()).getX() || (int)e.getPlayer().getLocation().getZ() > (int)Var.freeze.get(e.getPlayer()).getZ() || (int)e.getPlayer().getLocation().getZ() < (int)Var.freeze.get(e.getPlayer()).getZ()){
				e.getPlayer().teleport(Var.freeze.get(e.getPlayer()));
			}
		}
		if(Var.gamestate == Gamestate.jnr){
			FileManager f = new FileManager("plugins/PartyGames/", "jumpandrun.yml");
			String loc = f.getString("goal");
			String[] s = loc.split(";");
			// Falling to or below the stored minheight respawns the player at the spawn while the
			// checkpoint count is 0, or else at "checkpointlocations.N"; for example, a player
			// with count 2 goes to checkpointlocations.2.
			if((int)e.getPlayer().getLocation().getY() <= f.getInt("minheight")){
				String spawn = null;
				// Players with no checkpoint entry are not respawned.
				if(Var.JNR_checkpoints.get(e.getPlayer()) != null){
					if(Var.JNR_checkpoints.get(e.getPlayer()) == 0){
						spawn = f.getString("spawn");
					}else{
						spawn = f.getString("checkpointlocations." + Var.JNR_checkpoints.get(e.getPlayer()));
					}
				}
				if(spawn != null){
					String[] s1 = spawn.split(";");
					World w = Bukkit.getWorld(s1[0]);
					double x = Double.valueOf(s1[1]);
					double y = Double.valueOf(s1[2]);
					double z = Double.valueOf(s1[3]);
					float yaw = Float.valueOf(s1[4]);
					float pitch = Float.valueOf(s1[5]);
					Location location = new Location(w, x, y, z, yaw, pitch);
					e.getPlayer().teleport(location);
				}
			}
			if(Var.JNR_checkpoints.get(e.getPlayer()) != null){
				// The next checkpoint is only looked for while the player has not reached the
				// configured total; for example, a player at 1 of 3 is tested against
				// checkpointlocations.2.
				if(Var.JNR_checkpoints.get(e.getPlayer()) != f.getInt("checkpoints")){
					int cpToReach = Var.JNR_checkpoints.get(e.getPlayer()) + 1;
					String loc1 = f.getString("checkpointlocations." + cpToReach);
					String[] s1 = loc1.split(";");
					double x = Double.valueOf(s1[1]);
					double y = Double.valueOf(s1[2]);
					double z = Double.valueOf(s1[3]);
					// A checkpoint or the goal counts only when all three truncated coordinates
					// are equal to the stored ones.
					if((int)e.getPlayer().getLocation().getX() == (int)x && (int)e.getPlayer().getLocation().getY() == (int)y && (int)e.getPlayer().getLocation().getZ() == (int)z){
						e.getPlayer().sendMessage(Language.prefix + Language.jnr_cpreached.replace("[checkpoint]", String.valueOf(cpToReach)));
						Var.JNR_checkpoints.put(e.getPlayer(), cpToReach);
					}
				}
				// Indices 1 to 3 hold x, y and z of the goal string; it has no yaw or pitch
				// fields.
				double x = Double.valueOf(s[1]);
				double y = Double.valueOf(s[2]);
				double z = Double.valueOf(s[3]);
				if((int)e.getPlayer().getLocation().getX() == (int)x && (int)e.getPlayer().getLocation().getY() == (int)y && (int)e.getPlayer().getLocation().getZ() == (int)z){
					// Goal reached: make all players visible again and finish the round
					for(Player all : Var.players){
						// Every player is shown every other player, which undoes the hidePlayer
						// calls made by Start.
						for(Player players : Var.players){
							all.showPlayer(players);
						}
					}
					new Round(e.getPlayer());
				}
			}
		}
	}
}

}
