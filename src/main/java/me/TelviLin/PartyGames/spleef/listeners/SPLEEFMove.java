/*
 * Ends a spleef player's run once they drop to or below the configured minimum height, and ends
 * the round when one survivor is left. On each move during the spleef gamestate it reads
 * Spleef.yml and checks the player's height. A player who falls is moved from Var.winners to
 * Var.loosers, switched to spectator mode at the spectator spawn and shown a lose title. When that
 * leaves a single winner, the recorded broken blocks are put back and a Round is created for that
 * player.
 */
package me.TelviLin.PartyGames.spleef.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class SPLEEFMove implements Listener{

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if(Var.gamestate != Gamestate.spleef)return;
		if(!Var.players.contains(e.getPlayer())) return;
		Player p = e.getPlayer();
		FileManager f = new FileManager("plugins/PartyGames/","Spleef.yml");
		int minheight = f.getInt("minheight");
		if(p.getLocation().getY() <= minheight) {
			// Only players still in winners are handled, so a player already moved to loosers is
			// not processed again on later moves below the line.
			if(Var.winners.contains(p)) {
				Var.winners.remove(p);
				Var.loosers.add(p);
		String[] s1 = f.getString("spectatorspawn").split(";");
		p.setGameMode(GameMode.SPECTATOR);
		p.teleport(new Location(Bukkit.getWorld(s1[0]),Double.valueOf(s1[1]),Double.valueOf(s1[2]),Double.valueOf(s1[3]),Float.valueOf(s1[4]),Float.valueOf(s1[5])));
			
		IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.spleef_losetitle + "\"}");
		IChatBaseComponent subtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.spleef_losesubtitle + "\"}");
		
		// Fade in, stay and fade out are in ticks: 1 s, 3 s and 1 s at 20 ticks per second.
		PacketPlayOutTitle tpacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 20,60,20);
		PacketPlayOutTitle spacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitle, 20,60,20);
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(tpacket);
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(spacket);
		
		// This is checked after the removal. With three winners, the first fall leaves two and
		// nothing more happens; the second fall leaves one, who ends the round.
		if(Var.winners.size() == 1) {
			for(Location locs : Var.BrokenLocations) {
				// Each stored location gets back the material mapped to it in BrokenMaterial; both
				// collections are then cleared so the next game starts empty.
				locs.getBlock().setType(Var.BrokenMaterial.get(locs));
			}
			Var.BrokenLocations.clear();
			Var.BrokenMaterial.clear();
			new Round(Var.winners.get(0));
			return;
		}
			}
		}
		
	}
	
}
