/*
 * Runs the spectator menus once an item is clicked in them, unless the game is in the setup state.
 * Every click on a named item is cancelled first, so the item cannot be moved. The view title then
 * picks one of three branches. The Speed branch sets the clicker's speed effect. The Players
 * branch teleports to the player whose head was clicked. The Maps branch reads a dropper map's
 * spectator spawn from Dropper.yml and teleports there. The Players and Maps branches write the
 * clicker's map into Var.spectateddroppermap, which is shared with other code through Var.
 */
package me.TelviLin.PartyGames.core.listeners;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Click implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Only a click on a named item inside a real inventory gets past these guards; a click
        // outside the window has no clicked inventory.
        if (e.getClickedInventory() == null) {
            return;
        }
        if (e.getCurrentItem() == null) {
            return;
        }
        if (!e.getCurrentItem().hasItemMeta()) {
            return;
        }
        if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {
            return;
        }
        // During setup the click stays uncancelled and no menu acts.
        if (Var.gamestate == Gamestate.setup) {
            return;
        }
        // This comes before the own-inventory check, so named items in the player's own inventory
        // cannot be moved either.
        e.setCancelled(true);
        // The menus below are the inventory on top; a click into the player's own items below
        // them opens nothing.
        if (e.getClickedInventory() == e.getWhoClicked().getInventory()) {
            return;
        }

        if (e.getView().getTitle().equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed")) {
            // Amplifiers count from zero, so Speed II uses 1 and Speed V uses 4, each lasting
            // 999999 ticks. Removing the old effect first lets a lower level replace a higher one.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed II")) {
                e.getWhoClicked().removePotionEffect(PotionEffectType.SPEED);
                e.getWhoClicked().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 1));
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed III")) {
                e.getWhoClicked().removePotionEffect(PotionEffectType.SPEED);
                e.getWhoClicked().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 2));
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed IV")) {
                e.getWhoClicked().removePotionEffect(PotionEffectType.SPEED);
                e.getWhoClicked().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 3));
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "" + ChatColor.BOLD + "Speed V")) {
                e.getWhoClicked().removePotionEffect(PotionEffectType.SPEED);
                e.getWhoClicked().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 4));
            }
            // This only removes the effect and adds none.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_RED + "" + ChatColor.BOLD + "No speed")) {
                e.getWhoClicked().removePotionEffect(PotionEffectType.SPEED);
            }
            // The menu closes and the sound plays for any named item in this menu, even one
            // matching none of the names above.
            e.getWhoClicked().closeInventory();
            e.getWhoClicked().getWorld().playSound(e.getWhoClicked().getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 20, 20);
        }
        if (e.getView().getTitle().equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Players")) {
            // The clicked item's meta is cast to SkullMeta, and its owner name identifies the
            // target player.
            SkullMeta sm = (SkullMeta) e.getCurrentItem().getItemMeta();
            boolean ok = false;
            // The loop does not stop at a match; ok only records whether the owner's name belongs
            // to someone in Var.players.
            for (Player all : Var.players) {
                if (all.getName().equals(sm.getOwner())) {
                    ok = true;
                }
            }
            if (ok) {
                // The target is looked up by name through Bukkit, and the clicker is moved to that
                // player's current location.
                e.getWhoClicked().teleport(Bukkit.getPlayer(sm.getOwner()).getLocation());
                e.getWhoClicked().getWorld().playSound(e.getWhoClicked().getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 20, 20);
                // In the dropper state, the watched player's value in JNR_checkpoints becomes the
                // spectator's entry in spectateddroppermap.
                if(Var.gamestate == Gamestate.dropper) {
                    Var.spectateddroppermap.put((Player)e.getWhoClicked(), Var.JNR_checkpoints.get(Bukkit.getPlayer(sm.getOwner())));
                }
            }
            else {
                e.getWhoClicked().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "The player is not online!");
            }
            // The menu closes whether or not a teleport happened.
            e.getWhoClicked().closeInventory();
        }
        if (e.getView().getTitle().equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Maps")) {
            // Dropper.yml is read again on each click.
            FileManager f = new FileManager("plugins/PartyGames/", "Dropper.yml");
            // Slots count from zero but map numbers count from one: slot 0 is map 1, and slot 4
            // reads the key "5.spectatorspawn".
            int map = e.getSlot() + 1;
            // The stored value has the form world;x;y;z;yaw;pitch, and split gives six parts in
            // that order.
            String[] s = f.getString(map + ".spectatorspawn").split(";");
            Var.spectateddroppermap.put((Player)e.getWhoClicked(), map);
            e.getWhoClicked().teleport(new Location(Bukkit.getWorld(s[0]), Double.valueOf(s[1]), Double.valueOf(s[2]), Double.valueOf(s[3]), Float.valueOf(s[4]), Float.valueOf(s[5])));
            e.getWhoClicked().getWorld().playSound(e.getWhoClicked().getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 20, 20);
            e.getWhoClicked().closeInventory();
        }
    }

}
