/*
 * Acts on interactions with held items, matching the item's display name while ignoring case. Hub
 * kicks the player. Visibility toggles whether the other players in Var.players are shown. Reset
 * teleports the player back to their jump-and-run checkpoint, which is read from jumpandrun.yml
 * using the number in Var.JNR_checkpoints. Speed, Players, Maps and Overview open menus built by
 * InventoryAPI. Each name is checked by its own if, so they are all tested in turn, even after a
 * kick.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Interact implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Only items with meta and a display name can match the names below.
        if (e.getItem() == null) {
            return;
        }
        if (!e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasDisplayName()) {
            return;
        }
        if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Hub")) {
            e.getPlayer().kickPlayer(ChatColor.DARK_RED + "" + ChatColor.BOLD + "You left");
        }
        if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Visibility")) {
            // The item's type holds the toggle state. A stick means the others are hidden and a
            // blaze rod means they are shown, so clicking a stick turns it into a rod and shows
            // them.
            if (e.getItem().getType() == Material.STICK) {
                e.getItem().setType(Material.BLAZE_ROD);
                for (Player all : Var.players) {
                    // The player is skipped so it never hides or shows itself.
                    if (all != e.getPlayer()) {
                        e.getPlayer().showPlayer(all);
                    }
                }
            } else if (e.getItem().getType() == Material.BLAZE_ROD) {
                // A blaze rod turns back into a stick and hides everyone else again.
                e.getItem().setType(Material.STICK);
                for (Player all : Var.players) {
                    if (all != e.getPlayer()) {
                        e.getPlayer().hidePlayer(all);
                    }
                }
            }
        }

        if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Reset")) {
            FileManager f = new FileManager("plugins/PartyGames/", "jumpandrun.yml");
            // The spawn stays null when the player has no checkpoint entry, and then no teleport
            // happens.
            String spawn = null;
            if (Var.JNR_checkpoints.get(e.getPlayer()) != null) {
                // Checkpoint 0 uses the "spawn" key. Any other number n reads
                // "checkpointlocations.n", so checkpoint 3 reads "checkpointlocations.3".
                if (Var.JNR_checkpoints.get(e.getPlayer()) == 0) {
                    spawn = f.getString("spawn");
                } else {
                    spawn = f.getString("checkpointlocations." +  Var.JNR_checkpoints.get(e.getPlayer()));
                }
            }
            if (spawn != null) {
                // The stored value has the form world;x;y;z;yaw;pitch, and the parts are read by
                // position.
                String[] s1 = spawn.split(";");
                World w = Bukkit.getWorld(s1[0]);
                double x = Double.valueOf(s1[1]);
                double y = Double.valueOf(s1[2]);
                double z = Double.valueOf(s1[3]);
                float yaw = Float.valueOf(s1[4]);
                float pitch = Float.valueOf(s1[5]);
                Location location = new Location(w, x, y, z, yaw, pitch);
                e.getPlayer().teleport(location);
            }
        }

        if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed")) {
            e.getPlayer().openInventory(InventoryAPI.getSpectatorSpeedInventory());
        }
        if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Players")) {
            e.getPlayer().openInventory(InventoryAPI.getSpectatorCompassInventory());
        }
        if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD + "" + ChatColor.BOLD + "Maps")) {
            e.getPlayer().openInventory(InventoryAPI.getSpectatorDropperMapInventory());
            // Maps is the only branch that cancels the interaction.
            e.setCancelled(true);
        }
        if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Overview")) {
            e.getPlayer().openInventory(InventoryAPI.getOverviewInventory());
        }
    }
}
