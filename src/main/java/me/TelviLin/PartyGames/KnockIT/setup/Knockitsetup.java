/*
 * Handles the KnockIT setup command, which acts only while the gamestate is setup and only for
 * players. It warns when knockit is not enabled in Config.yml but does not stop there. It then
 * constructs a new Var and reads its setup flags. If knockitsetup is set, it starts the
 * chat-driven steps at locationcounter 0. Otherwise it points the player to the first setup in its
 * fixed order whose flag is still set, or reports that everything is done.
 */
package me.TelviLin.PartyGames.KnockIT.setup;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Knockitsetup implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		//Only allowed while the server is in setup mode
		if(Var.gamestate != Gamestate.setup){
			return true;
		}
		if(!(sender instanceof Player)){
			sender.sendMessage(Language.prefix + "§4§lYou must be a player to issue this command!");
			return true;
		}
		Player p = (Player) sender;
		//check Config
		FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
		// No return follows this warning, so the setup can still start with the gamemode disabled.
		if(!f.getBoolean("knockit")){
			p.sendMessage(Language.prefix + "§cYou have not activated this gamemode. §7You can change that in the Config.yml. Simply §b§lset knockit §7to" +
					" §b§ltrue §7and §b§lreload §7the §b§lserver");
		}
		new Var();
		if(Var.knockitsetup){
			p.sendMessage(Language.prefix + "§7Go to the §b§lspawn §7and type §b§lset");
			// Step 0 tells the chat listener that the next message records the spawn.
			Var.locationcounter = 0;
			return true;
		}else if(Var.setup){
			p.sendMessage(Language.prefix + "§7You havent done the §b§lsetup §7yet. Issue the command §6§l/setup");
		}else if(Var.locationsetup){
			p.sendMessage(Language.prefix + "§7You havent done the §b§llocationsetup §7yet. Issue the command §6§l/locationsetup");
		}else if(Var.jumpandrunsetup){
			p.sendMessage(Language.prefix + "§7You havent done the §b§ljumpandrunsetup §7yet. Issue the command §6§l/jumpandrunsetup");
		}else if(Var.walkingracesetup){
			p.sendMessage(Language.prefix + "§7You havent done the §b§lwalkingracesetup §7yet. Issue the command §6§l/walkingracesetup");
		}else if(Var.droppersetup){
			p.sendMessage(Language.prefix + "§7You havent done the §b§ldroppersetup §7yet. Issue the command §6§l/droppersetup");
		}else if(Var.spleefsetup){
			p.sendMessage(Language.prefix + "§7You havent done the §b§lspleefsetup §7yet. Issue the command §6§l/spleefsetup");
		}else if(Var.ffasetup){
			p.sendMessage(Language.prefix + "You havent done the §b§lffasetup §7yet. Issue the command §6§l/ffasetup");
		}else if(Var.gungamesetup){
			p.sendMessage("You havent done the §b§lgungamesetup §7yet. Issue the command §6§l/gungamesetup");
		}else{
			p.sendMessage(Language.prefix + "§cYou have already set everything up!");		
		}
		// Every path returns true, so Bukkit never shows the command's usage text.
		return true;
	}

}
