package me.TelviLin.PartyGames.KnockIT.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;
import me.TelviLin.TitleAPI.TitleReflections;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class KIMove implements Listener {
	/*
	 * This event listens for a player's movement
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		/*
		 * Don't use it if it's not Knockit
		 */
		if (Var.gamestate != Gamestate.knockit) {
			return;
		}
		/*
		 * check wether the players isn't a spectator
		 */
		if (!Var.players.contains(e.getPlayer())) {
			return;
		}
		Player p = e.getPlayer();
		// Knockit.yml is opened again on every move event that passes the two checks above.
		FileManager f = new FileManager("plugins/PartyGames/", "Knockit.yml");
		int minheight = f.getInt("minheight");
		/*
		 * Check if a player is below the minheight
		 */
		if (p.getLocation().getY() <= minheight) {
			// Only players still in winners are handled, so a player below the minimum height is
			// moved to loosers once and later moves are ignored.
			if (Var.winners.contains(p)) {
				Var.winners.remove(p);
				Var.loosers.add(p);
				/*
				 * Make the player a spectator, send title and teleport
				 */
				String[] s1 = f.getString("spectatorspawn").split(";");
				p.setGameMode(GameMode.SPECTATOR);
				p.teleport(new Location(Bukkit.getWorld(s1[0]), Double.valueOf(s1[1]), Double.valueOf(s1[2]), Double
						.valueOf(s1[3]), Float.valueOf(s1[4]), Float.valueOf(s1[5])));
				TitleReflections.send(p, Language.ki_losetitle, Language.ki_losesubtitle, 20, 60, 20);
				// One remaining winner ends the round. Blocks are restored before both collections
				// are cleared, because each location looks up its material in BrokenMaterial.
				if (Var.winners.size() == 1) {
					/*
					 * Set the blocks to their normal states
					 */
					for (Location loc : Var.BrokenLocations) {
						loc.getBlock().setType(Var.BrokenMaterial.get(loc));
					}
					Var.BrokenLocations.clear();
					Var.BrokenMaterial.clear();
					/*
					 * Created a new Round with the winner
					 */
					new Round(Var.winners.get(0));
				}
			}
		}
	}
}
