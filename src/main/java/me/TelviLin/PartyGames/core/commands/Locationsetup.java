/*
 * Starts the location phase of setup. It acts only in the setup game state and only for a player.
 * If the setup flags allow it, it resets Var.locationcounter to 0, so the Chat listener records
 * the spawn on the next "set" message.
 */
package me.TelviLin.PartyGames.core.commands;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Locationsetup implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(Var.gamestate != Gamestate.setup) return true;
		if(!(sender instanceof Player)) {
			sender.sendMessage(Language.prefix + Language.beplayer);
			return true;
		}
		Player p = (Player)sender;
			
		
		// Var is constructed before its static flags are read, as Chat also does before choosing
		// the next mode.
		new Var();
		if(Var.setup) {
			p.sendMessage(Language.prefix + "§cYou havent done the §c§lsetup §cyet. §7Issue the command §b§l/setup §7in order to do that!");
			return true;
		}
		if(!Var.locationsetup) {
			p.sendMessage(Language.prefix + "§cYou have already done the locationsetup. Go on with setting up the diffrent minigames!");
			return true;
		}
			p.sendMessage(Language.prefix + "§7Go to the §b§lspawn §7and type set");
			// A counter of 0 makes Chat store the next "set" as the spawn and then move on to the
			// fields.
			Var.locationcounter = 0;

		

	return true;
	}

}
