/*
 * Handles the jump-and-run setup command that arms JNRChat. It does nothing outside the setup game
 * state, and it rejects senders that are not players. It warns when "jumpandrun" is false in
 * Config.yml but does not stop there. If Var.jumpandrunsetup is unset, it reports which other
 * setup is pending instead. Otherwise it sets Var.locationcounter to -1, which makes JNRChat treat
 * the next chat message as the checkpoint count.
 */
package me.TelviLin.PartyGames.jumpandrun.setup;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * Class to connect with the command.
 *
 */
public class Jumpandrunsetup implements CommandExecutor{

	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning true in every path means Bukkit never shows the command's usage text.
		if(Var.gamestate != Gamestate.setup)
			return true;
		
		if(!(sender instanceof Player)){
			sender.sendMessage(Language.prefix + "§4§lYou must be a player to issue this command!");
			return true;
		}
		Player p = (Player)sender;
		FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
		// This is only a warning; execution continues to the setup checks below.
		if(f.getBoolean("jumpandrun") == false){
			p.sendMessage(Language.prefix + "§cYou have not activated this gamemode. §7You can change that in the Config.yml. Simply §b§lset jumpandrun §7to §b§ltrue §7and §b§lreload §7the §b§lserver");
		}
		
		new Var();
		// The first set flag in this chain picks the message, so general setup and location setup
		// are reported before any per-game setup.
		if(!Var.jumpandrunsetup){
			if(Var.setup){
				p.sendMessage(Language.prefix + "§7You havent done the §b§lsetup §7yet. Issue the command §6§l/setup");
			}else if(Var.locationsetup){
				p.sendMessage(Language.prefix + "§7You havent done the §b§llocationsetup §7yet. Issue the command §6§l/locationsetup");
			}else if(Var.walkingracesetup){
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lwalkingracesetup §7yet. Issue the command §6§l/walkingracesetup");
			}else if(Var.droppersetup){
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§ldroppersetup §7yet. Issue the command §6§l/droppersetup");
			}else if(Var.spleefsetup){
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lspleefsetup §7yet. Issue the command §6§l/spleefsetup");
			}else if(Var.ffasetup){
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lffasetup §7yet. Issue the command §6§l/ffasetup");
			}else if(Var.gungamesetup){
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lgungamesetup §7yet. Issue the command §6§l/gungamesetup");
			}else if(Var.knockitsetup){
				p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lknockitsetup §7yet. Issue the command §6§l/knockitsetup");
			}else{
				p.sendMessage(Language.prefix + "§cYou have already set everything up!");
			}
			return true;
		}else{
			// -1 is the first state JNRChat handles, so the next chat message from any player is
			// parsed as the checkpoint count.
			Var.locationcounter = -1;
			p.sendMessage(Language.prefix + "§7Enter the §b§lnumber of checkpoints §7into the chat!");
		}
		
		return true;
	}

}
