/*
 * Runs the FFA map setup through chat. While gamestate is setup and Var.ffasetup is on, each "set"
 * message is cancelled and stores one step in FFA.yml, chosen by Var.locationcounter. Positive
 * values record player spawns up to maxplayers from Config.yml. After that, -1 saves the setter's
 * inventory as the kit, -2 and -3 save two spectator box corners and -4 saves the spectator spawn.
 * The last step points to the next pending minigame setup or, if none remains, kicks everyone and
 * reloads the server; FFASetup starts the sequence by setting the counter to 1.
 */
package me.TelviLin.PartyGames.FFA.setup;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class FFAChat implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if(Var.gamestate != Gamestate.setup) return;
        if(!Var.ffasetup) return;
        // Only the bare word set, in any letter case, counts; all other chat passes through
        // untouched.
        if(!e.getMessage().equalsIgnoreCase("set")) return;
        // Cancelling keeps the set word out of the public chat.
        e.setCancelled(true);
        Player p = e.getPlayer();
        FileManager cfg = new FileManager("plugins/PartyGames/", "Config.yml");
        FileManager f = new FileManager("plugins/PartyGames/", "FFA.yml");
        // Values of 1 or more are spawn steps; a counter of 0, or -999 after the last step,
        // matches no branch, so set is only swallowed.
        if(Var.locationcounter >= 1) {
            f.setValue("spawns." + Var.locationcounter, p.getWorld().getName() + ";" + p.getLocation().getX() + ";" + p.getLocation().getY() + ";" + p.getLocation().getZ() + ";" + p.getLocation().getYaw() + ";" + p.getLocation().getPitch());
            // With maxplayers 8, spawns 1 to 8 are written one per message, and the eighth
            // switches the counter to -1 for the inventory step.
            if(Var.locationcounter == cfg.getInt("maxplayers")) {
                p.sendMessage(Language.prefix + "§7You set §b§lspawn " + Var.locationcounter + "§7. " + "Put the §b§litems of the players §7into your inventory and type §b§lset §7into the chat");
                Var.locationcounter = -1;
            }
            else {
                p.sendMessage(Language.prefix + "§7You set §b§lspawn " + Var.locationcounter + "§7. " + "Go to the §b§lnext spawn §7and type §b§lset §7into the chat");
                Var.locationcounter = Var.locationcounter + 1;
            }
        }
        else {
            if(Var.locationcounter == -1) {
                ItemStack[] list = p.getInventory().getContents();
                // Only the first 36 entries of getContents are stored, and empty slots are
                // skipped, so their keys in the file are left as they were.
                for(int i = 0; i < 36; i ++) {
                    if(list[i] != null) {
                        f.setValue("items." + i, list[i]);
                    }
                }
                if(p.getInventory().getBoots() != null) f.setValue("boots", p.getInventory().getBoots());
                if(p.getInventory().getLeggings() != null) f.setValue("leggings", p.getInventory().getLeggings());
                if(p.getInventory().getChestplate() != null) f.setValue("chestplate", p.getInventory().getChestplate());
                if(p.getInventory().getHelmet() != null) f.setValue("helmet", p.getInventory().getHelmet());
                if(p.getInventory().getItemInOffHand() != null) f.setValue("offhand", p.getInventory().getItemInOffHand());
                p.sendMessage(Language.prefix + "§7You set the §b§linventory§7. Go to the §b§lfirst point of the spectator box §7and type §b§lset §7into the chat!");
                // Going from -1 to -2 moves on to the first spectator corner.
                Var.locationcounter = Var.locationcounter - 1;
            }
            else if(Var.locationcounter == -2) {
                p.sendMessage(Language.prefix + "§7" + "You set the §b§lfirst point of the spectator box" + "§7. " + "Go to the §b§lsecond point §7and type §b§lset §7into the chat");
                // The (int) cast truncates toward zero, so an x of -3.7 is stored as -3 and 5.9 as
                // 5; the corners keep no yaw or pitch.
                f.setValue("spectatorfirst", p.getWorld().getName() + ";" + (int) p.getLocation().getX() + ";" + (int) p.getLocation().getY() + ";" + (int) p.getLocation().getZ());
                Var.locationcounter = Var.locationcounter - 1;
            }
            else if(Var.locationcounter == -3) {
                p.sendMessage(Language.prefix + "§7" + "You set the §b§lsecond point of the spectator box" + "§7. " + "Go to the §b§lspectator spawn §7and type §b§lset §7into the chat");
                f.setValue("spectatorsecond", p.getWorld().getName() + ";" + (int) p.getLocation().getX() + ";" + (int) p.getLocation().getY() + ";" + (int) p.getLocation().getZ());
                Var.locationcounter = Var.locationcounter - 1;
            }
            else if(Var.locationcounter == -4) {
                // The spectator spawn keeps full precision and facing, in the same format as the
                // player spawns.
                f.setValue("spectatorspawn", p.getWorld().getName() + ";" + p.getLocation().getX() + ";" + p.getLocation().getY() + ";" + p.getLocation().getZ() + ";" + p.getLocation().getYaw() + ";" + p.getLocation().getPitch());
                // Setting -999 puts the counter outside every branch, so further set messages do
                // nothing.
                Var.locationcounter = -999;
                new Var();
                String nextgamemode = null;
                // Gungame is offered before knockit when both flags are still on.
                if(Var.gungamesetup) nextgamemode = "gungame";
                else if(Var.knockitsetup) nextgamemode = "knockit";
                if(nextgamemode == null) {
                    for(Player all : Bukkit.getOnlinePlayers()) {
                        all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
                    }
                    // 200 ticks equal the ten seconds announced above; all players are kicked
                    // before the reload starts.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            for(Player all : Bukkit.getOnlinePlayers()) {
                                all.kickPlayer("§a§lSetup complete");
                            }
                            Main.getInstance().getServer().reload();
                        }
                    }, 200);
                    // Returning here skips the next-minigame hint, which only applies when another
                    // setup is still pending.
                    return;
                }
                p.sendMessage(Language.prefix + "§7" + "You set up this minigame. Go on with §b§l" + nextgamemode + "§7. In order to do that issue the command §b§l/" + nextgamemode + "setup");
            }
        }
    }
}
