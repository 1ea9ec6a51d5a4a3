/*
 * Prepares and starts the FFA round. Each player in Var.players is teleported to the next numbered
 * spawn from FFA.yml (spawns.1, spawns.2 and so on). That player is pinned there through
 * Var.freeze, added to Var.winners and given the stored kit. A repeating sync task then counts
 * down one number per second and, on reaching 0, switches gamestate to ffa, releases every frozen
 * player and cancels itself through the stored task id.
 */
package me.TelviLin.PartyGames.FFA.main;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Start {

    /**
     * Seconds still to announce; the task lowers it after each broadcast.
     */
    private int count;
    /**
     * Scheduler task id returned for the countdown, needed by cancelTask to stop the repeating
     * task.
     */
    private int id;

    public Start() {
        FileManager f = new FileManager("plugins/PartyGames/", "FFA.yml");
        int loccount = 1;
        for(Player all : Var.players) {
            // Spawn entries use the form world;x;y;z;yaw;pitch written by FFAChat, so indices 0 to
            // 5 map to world name, coordinates and facing.
            String[] s = f.getString("spawns." + loccount).split(";");
            all.teleport(new Location(Bukkit.getWorld(s[0]), Double.valueOf(s[1]), Double.valueOf(s[2]), Double.valueOf(s[3]), Float.valueOf(s[4]), Float.valueOf(s[5])));
            Var.freeze.put(all, all.getLocation());
            Var.winners.add(all);

            all.getInventory().clear();
            // Slots 0 to 35 are the main inventory and hotbar, the same range FFAChat saves from
            // the setter's inventory.
            for(int i = 0; i < 36; i ++) {
                all.getInventory().setItem(i, (ItemStack) f.getObject("items." + i));
            }

            // Armour and off-hand are set only when the key exists, so a missing entry leaves that
            // slot empty after the clear above.
            if(f.getObject("helmet") != null) all.getInventory().setHelmet((ItemStack) f.getObject("helmet"));
            if(f.getObject("boots") != null) all.getInventory().setBoots((ItemStack) f.getObject("boots"));
            if(f.getObject("leggings") != null) all.getInventory().setLeggings((ItemStack) f.getObject("leggings"));
            if(f.getObject("chestplate") != null) all.getInventory().setChestplate((ItemStack) f.getObject("chestplate"));
            if(f.getObject("offhand") != null) all.getInventory().setItemInOffHand((ItemStack) f.getObject("offhand"));

            loccount ++;
        }

        count = 15;
        // The first run comes after 20 ticks and repeats every 20 ticks, so players see 15 down to
        // 1, one per second, and the start fires on the sixteenth run.
        id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                if(count == 0) {
                    Var.gamestate = Gamestate.ffa;
                    Bukkit.broadcastMessage(Language.prefix + Language.ffa_start);
                    for(Player all : Var.players) {
                        Var.freeze.remove(all);
                    }
                    cancelTask();
                    return;
                }
                Bukkit.broadcastMessage(Language.prefix + Language.ffa_count.replace("[time]", String.valueOf(count)));
                count --;
            }
        }, 20 , 20);
    }

    /**
     * id is assigned as soon as scheduleSyncRepeatingTask returns, which is before the first run
     * because of the 20-tick delay, so the cancel always targets the right task.
     */
    private void cancelTask() {
        Bukkit.getScheduler().cancelTask(id);
    }
}
