/*
 * Handles the dropper setup command, which acts only in the setup game state and only for players.
 * If Var.droppersetup is not set, it explains which setup is still outstanding or that everything
 * is done. Otherwise it asks for the number of maps and sets Var.locationcounter to 0, which puts
 * the DRChat chat handler into its first step.
 */
package me.TelviLin.PartyGames.dropper.setup;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Droppersetup implements CommandExecutor
{
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Outside the setup state the command does nothing and still reports success, so Bukkit shows
    // no usage message.
    if (Var.gamestate != Gamestate.setup) return true;

    if (!(sender instanceof Player)) {
      sender.sendMessage(Language.prefix + "§4§lYou must be a player to issue this command!");
      return true;
    }
    Player p = (Player)sender;

    FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
    // The warning about a disabled gamemode is sent without returning, so the checks below still
    // run.
    if (!f.getBoolean("dropper"))
    {
      p.sendMessage(Language.prefix + "§cYou have not activated this gamemode. §7You can change that in the Config.yml. Simply §b§lset dropper §7to §b§ltrue §7and §b§lreload §7the §b§lserver");
    }

    new Var();
    if (!Var.droppersetup)
    {
      // The first set flag in this order decides the message, so earlier setups are reported
      // before later ones; with none set, the player is told everything is done.
      if (Var.setup) {
        p.sendMessage(Language.prefix + "§7You havent done the §b§lsetup §7yet. Issue the command §6§l/setup");
      }
      else if (Var.locationsetup) {
        p.sendMessage(Language.prefix + "§7You havent done the §b§llocationsetup §7yet. Issue the command §6§l/locationsetup");
      }
      else if (Var.jumpandrunsetup) {
        p.sendMessage(Language.prefix + "§7You havent done the §b§ljumpandrunsetup §7yet. Issue the command §6§l/jumpandrunsetup");
      }
      else if (Var.walkingracesetup) {
        p.sendMessage(Language.prefix + "§7You havent done the §b§lwalkingracesetup §7yet. Issue the command §6§l/walkingracesetup");
      }
      else if (Var.spleefsetup) {
        p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lspleefsetup §7yet. Issue the command §6§l/spleefsetup");
      }
      else if (Var.ffasetup) {
        p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lffasetup §7yet. Issue the command §6§l/ffasetup");
      }
      else if (Var.gungamesetup) {
        p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lgungamesetup §7yet. Issue the command §6§l/gungamesetup");
      }
      else if (Var.knockitsetup) {
        p.sendMessage(Language.prefix + "§7This gamemode is §calready setup§7, but you havent done the §b§lknockitsetup §7yet. Issue the command §6§l/knockitsetup");
      }
      else {
        p.sendMessage(Language.prefix + "§cYou have already set everything up!");
      }
      return true;
    }
    p.sendMessage(Language.prefix + "§7Enter the §b§lnumber of maps §7into the chat!");
    // DRChat reads 0 as waiting for the map count.
    Var.locationcounter = 0;
    return true;
  }
}
