/*
 * Handles the walking race setup command, which only responds while the shared game state is setup
 * and only to players. When walking race setup is still pending, it resets the shared step counter
 * to 0 so the next set in chat records the spawn. Otherwise it tells the player which setup comes
 * first or next.
 */
package me.TelviLin.PartyGames.walkingrace.setup;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Walkingracesetup implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(Var.gamestate != Gamestate.setup) {
			return true;
		}
		if(!(sender instanceof Player)) {
			sender.sendMessage(Language.beplayer);
			return true;
		}
		Player p = (Player) sender;
		FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
		// A disabled gamemode only produces a warning, and the command carries on either way.
		if(!f.getBoolean("walkingrace")) {
			p.sendMessage(Language.prefix + "§cYou have not activated this gamemode. "
					+ "§7You can change that in the Config.yml. Simply §b§lset walkingrace §7to §b§ltrue §7and §b§lreload §7the §b§lserver");
		}
		new Var();
		// General, location and jump and run setups are checked before the later gamemodes, and
		// the first flag still set picks the message; with none set, everything is reported done.
		if(Var.walkingracesetup == false) {
			if(Var.setup) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§lsetup §7yet. Issue the command §6§l/setup");
			} else if(Var.locationsetup) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§llocationsetup §7yet. Issue the command §6§l/locationsetup");
			} else if(Var.jumpandrunsetup) {
				p.sendMessage(Language.prefix + "§7You havent done the §b§ljumpandrunsetup §7yet. Issue the command §6§l/jumpandrunsetup");
			} else if(Var.droppersetup) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the "
						+ "§b§ldroppersetup §7yet. Issue the command §6§l/droppersetup");
			} else if(Var.spleefsetup) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the "
						+ "§b§lspleefsetup §7yet. Issue the command §6§l/spleefsetup");
			} else if(Var.ffasetup) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the "
						+ "§b§lffasetup §7yet. Issue the command §6§l/ffasetup");
			} else if(Var.gungamesetup) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the "
						+ "§b§lgungamesetup §7yet. Issue the command §6§l/gungamesetup");
			} else if(Var.knockitsetup) {
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the "
						+ "§b§lknockitsetup §7yet. Issue the command §6§l/knockitsetup");
			} else {
				p.sendMessage(Language.prefix + "§cYou have already set everything up!");
			}
			return true;
		}
		// Restarts the sequence even if it was partly done, so points saved earlier are
		// overwritten as the steps are repeated.
		Var.locationcounter = 0;
		
		p.sendMessage(Language.prefix + "§7Go to the §b§lspawn §7and type §b§lset");
		// Returning true in every path keeps Bukkit from printing the command's usage text.
		return true;
	}
}
