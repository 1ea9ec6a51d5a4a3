/*
 * Handles the FFA setup command, which only players may use and only while gamestate is setup. If
 * Var.ffasetup is off, it reports the first pending setup in a fixed order, from general setup and
 * locations through jump and run, walking race, dropper, spleef, gungame and knockit, or says
 * everything is done. Otherwise it sets Var.locationcounter to 1, so FFAChat records spawn 1 on
 * the next set message. Every path returns true, so Bukkit never shows the command's usage text.
 */
package me.TelviLin.PartyGames.FFA.setup;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FFASetup implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage(Language.prefix + "§4§lYou must be player to execute this command!");
            return true;
        }
        // Outside the setup state the command is ignored without any message.
        if(Var.gamestate != Gamestate.setup) return true;
        Player p = (Player) sender;
        new Var();
        // The else-if chain stops at the first flag that is on, so only the earliest pending setup
        // is named even if several remain.
        if(!Var.ffasetup) {
            if(Var.setup) {
                p.sendMessage(Language.prefix + "§7You havent done the §b§lsetup §7yet. Issue the command §6§l/setup");
            }
            else if(Var.locationsetup) {
                p.sendMessage(Language.prefix + "§7You havent done the §b§llocationsetup §7yet. Issue the command §6§l/locationsetup");
            }
            else if(Var.jumpandrunsetup) {
                p.sendMessage(Language.prefix + "§7You havent done the §b§ljumpandrunsetup §7yet. Issue the command §6§l/jumpandrunsetup");
            }
            else if(Var.walkingracesetup) {
                p.sendMessage(Language.prefix + "§7You havent done the §b§lwalkingracesetup §7yet. Issue the command §6§l/walkingracesetup");
            }
            else if(Var.droppersetup) {
                p.sendMessage(Language.prefix + "§7You havent done the §b§ldroppersetup §7yet. Issue the command §6§l/droppersetup");
            }
            else if(Var.spleefsetup) {
                p.sendMessage(Language.prefix + "§7You havent done the §b§lspleefsetup §7yet. Issue the command §6§l/spleefsetup");
            }
            else if(Var.gungamesetup) {
                p.sendMessage(Language.prefix + "§7This gamemode is §calready setup §7, but you havent done the §b§lgungamesetup §7yet. Issue the command §6§l/Gungamesetup");
            }
            else if(Var.knockitsetup) {
                p.sendMessage(Language.prefix + "§7This gamemode is §calready setup §7, but you havent done the §b§lknockitsetup §7yet. Issue the command §6§l/knockitsetup");
            }
            else {
                p.sendMessage(Language.prefix + "§cYou have already set everything up!");
            }
            return true;
        }
        // Starting at 1 means running the command again writes spawns from spawns.1 onward,
        // replacing earlier entries with the same numbers.
        Var.locationcounter = 1;
        p.sendMessage(Language.prefix + "§7Go to the §b§lfirst spawn §7of the map and type §b§lset §7into the chat!");
        return true;
    }
}
