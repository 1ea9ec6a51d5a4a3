/*
 * Toggles the sending player between creative and survival mode and records who is in creative in
 * the shared Var.builders collection, which the Break listener reads to decide who may break
 * blocks.
 */
package me.TelviLin.PartyGames.core.commands;

import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Build implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Language.prefix + "§4§lYou must be a player to perform this command");
			return true;
		}
		Player p = (Player)sender;
		if(!p.hasPermission("PartyGames.build")) {
			p.sendMessage(Language.prefix + Language.noperm);
			return true;
		}
		
		
		// Membership in Var.builders decides the direction: the first call adds the player and
		// switches to creative, and the next call removes them and switches to survival.
		if(!Var.builders.contains(p)) {
			p.setGameMode(GameMode.CREATIVE);
			Var.builders.add(p);
		} else {
			p.setGameMode(GameMode.SURVIVAL);
			Var.builders.remove(p);
		}
		
		
		return true;
	}

}
