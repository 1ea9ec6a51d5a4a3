/*
 * Handles the command that starts the spleef setup. Outside the setup gamestate it does nothing,
 * and it refuses senders that are not players. If Var.spleefsetup is set, it resets
 * Var.locationcounter to 0, so SPLEEFChat treats the player's next chat message as the spawn.
 * Otherwise it points the player to the first setup that is still pending.
 */
package me.TelviLin.PartyGames.spleef.setup;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpleefSetup implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every path returns true, so Bukkit never shows the command's usage text.
		if(Var.gamestate != Gamestate.setup) return true;
		if(!(sender instanceof Player)) {
			sender.sendMessage(Language.prefix + "§4§lYou must be a player to issue this command!");
			return true;
		}
		Player p = (Player)sender;
		FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
		// The disabled-mode message is only a notice; the command goes on below either way.
		if(!f.getBoolean("spleef")) {
			p.sendMessage(Language.prefix + "§cYou have not activated this gamemode. §7You can change that in the Config.yml. Simply §b§lset spleef §7to §b§ltrue §7and §b§lreload §7the §b§lserver");
		}
		new Var();
		// The flags are checked in a fixed order and only the first one that is set is reported.
		// For example, with both droppersetup and ffasetup set, the player is sent to
		// /droppersetup; with none set, everything is done.
		if(!Var.spleefsetup) {
			if(Var.setup == true) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§lsetup §7yet. Issue the command §6§l/setup");
			}
			else if(Var.locationsetup == true) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§llocationsetup §7yet. Issue the command §6§l/locationsetup");
			}
			else if(Var.jumpandrunsetup == true) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§ljumpandrunsetup §7yet. Issue the command §6§l/jumpandrunsetup");
			}
			else if(Var.walkingracesetup == true) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§lwalkingracesetup §7yet. Issue the command §6§l/walkingracesetup");
			}
			else if(Var.droppersetup == true) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§ldroppersetup §7yet. Issue the command §6§l/droppersetup");
			}
			else if(Var.ffasetup == true) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lffasetup §7yet. Issue the command §6§l/ffasetup");
			}
			else if(Var.gungamesetup == true) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lgungamesetup §7yet. Issue the command §6§l/gungamesetup");
			}
			else if(Var.knockitsetup == true) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lknockitsetup §7yet. Issue the command §6§l/knockitsetup");
			}
			else
			p.sendMessage(Language.prefix + "§cYou have already set everything up!");
			return true;
		}
		p.sendMessage(Language.prefix + "§7Go to the §b§lspawn §7and type §b§lset");
		// This is step 0 of SPLEEFChat's switch. Running the command again restarts the sequence
		// from the spawn.
		Var.locationcounter = 0;
		return true;
	}

}
