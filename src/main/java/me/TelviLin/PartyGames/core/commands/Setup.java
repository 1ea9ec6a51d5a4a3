/*
 * Begins the chat-driven number setup. It acts only in the setup game state, for a player holding
 * partygames.setup, while Var.setup is true. It sets Var.setupchat to "minplayers", which tells
 * Chat to save the next typed number under that key in Config.yml.
 */
package me.TelviLin.PartyGames.core.commands;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Setup implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(Var.gamestate != Gamestate.setup) return true;
		if(!(sender instanceof Player)) {
			sender.sendMessage(Language.prefix + Language.beplayer);
			return true;
		}
		// The Var constructor runs before Var.setup is checked.
		new Var();
		Player p = (Player)sender;
		if(!Var.setup) {
			p.sendMessage(Language.prefix + "§cThe setup is §c§lalready finished. §7Do the locationsetup with §b§l/locationsetup");
			return true;
		}
		
		// The permission is checked only after the finished-setup message, so players without it
		// still get that message.
		if(!p.hasPermission("partygames.setup")) {
			p.sendMessage(Language.prefix + Language.noperm);
			return true;
		}
		

		p.sendMessage(Language.prefix + "§7Type the §b§lminimum number of players §7into the §b§lchat");
		Var.setupchat = "minplayers";
		
		
		
	return true;
	}

}
