/*
 * Walks an admin through gungame setup using their chat, one step per message, while in
 * Gamestate.setup with Var.gungamesetup set. Var.locationcounter carries the step between
 * messages. Gungamesetup sets it to 0, which asks for the stage count; it then counts up through
 * the stage kits and down through the spawn and spectator points, and ends at -999. Each step
 * writes to the Gungame.yml keys that Start, GGDeath and GGRespawn read.
 */
package me.TelviLin.PartyGames.gungame.setup;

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

public class GGChat implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (Var.gamestate != Gamestate.setup) {
			return;
		}
		if (!Var.gungamesetup) {
			return;
		}
		// The position is read before the branch so the location steps can store it; the other
		// steps ignore it.
		String w = e.getPlayer().getWorld().getName();
		double x = e.getPlayer().getLocation().getX();
		double y = e.getPlayer().getLocation().getY();
		double z = e.getPlayer().getLocation().getZ();
		float yaw = e.getPlayer().getLocation().getYaw();
		float pitch = e.getPlayer().getLocation().getPitch();
		FileManager f = new FileManager("plugins/PartyGames/", "Gungame.yml");

		// locationcounter: 0 = stage count, >= 1 = stage inventories, -1..-4 = locations
		if (Var.locationcounter == 0) {
			// Cancelling keeps the answer out of public chat; it happens before validation, so a
			// bad number is hidden too and the step stays at 0 for another try.
			e.setCancelled(true);
			int stages = 0;
			try {
				stages = Integer.parseInt(e.getMessage());
			} catch (NumberFormatException ex) {
				e.getPlayer().sendMessage(Language.prefix + "§cYou must enter a valid number!");
				return;
			}
			if (stages <= 0) {
				e.getPlayer().sendMessage(Language.prefix + "§cPlease enter a number, that is greater than 0");
				return;
			}
			f.setValue("stages", stages);
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§lnumber of stages§7. Take the §b§litems of the first stage §7into your inventory and type §b§lset §7into the §b§lchat");
			Var.locationcounter = 1;
		} else if (Var.locationcounter >= 1) {
			// Chat other than "set" (any case) passes through normally and leaves the step
			// unchanged.
			if (!e.getMessage().equalsIgnoreCase("set")) {
				return;
			}
			e.setCancelled(true);
			// Only non-null slots are written, so empty slots have no key and the readers skip
			// them; keys are "<stage>.items.<slot>" for slots 0 to 35 plus the armour and offhand
			// names.
			for (int i = 0; i < 36; i++) {
				if (e.getPlayer().getInventory().getItem(i) != null) {
					f.setValue(Var.locationcounter + ".items." + i, e.getPlayer().getInventory().getItem(i));
				}
			}
			if (e.getPlayer().getInventory().getBoots() != null) {
				f.setValue(Var.locationcounter + ".items.boots", e.getPlayer().getInventory().getBoots());
			}
			if (e.getPlayer().getInventory().getLeggings() != null) {
				f.setValue(Var.locationcounter + ".items.leggings", e.getPlayer().getInventory().getLeggings());
			}
			if (e.getPlayer().getInventory().getChestplate() != null) {
				f.setValue(Var.locationcounter + ".items.chestplate", e.getPlayer().getInventory().getChestplate());
			}
			if (e.getPlayer().getInventory().getHelmet() != null) {
				f.setValue(Var.locationcounter + ".items.helmet", e.getPlayer().getInventory().getHelmet());
			}
			if (e.getPlayer().getInventory().getItemInOffHand() != null) {
				f.setValue(Var.locationcounter + ".items.offhand", e.getPlayer().getInventory().getItemInOffHand());
			}
			// Example with stages = 2: the first "set" saves "1.items" and moves to 2; the second
			// saves "2.items", matches the count and jumps to the spawn step at -1.
			if (f.getInt("stages") == Var.locationcounter) {
				e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§linventory of stage " + Var.locationcounter + "§7. Go to the §b§lspawn §7and type §b§lset §7into the §b§lchat");
				Var.locationcounter = -1;
				return;
			}
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§linventory of stage " + Var.locationcounter + "§7. Take the §b§litems of the next stage §7into your inventory and type §b§lset §7into the §b§lchat");
			Var.locationcounter++;
		} else if (Var.locationcounter == -1) {
			if (!e.getMessage().equalsIgnoreCase("set")) {
				return;
			}
			e.setCancelled(true);
			// Six fields including yaw and pitch, the format that Start and GGRespawn split on
			// ";".
			f.setValue("spawn", w + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§lspawn §7. Go to the §b§lfirst point of the spectator box §7and type §b§lset §7into the §b§lchat");
			Var.locationcounter--;
		} else if (Var.locationcounter == -2) {
			if (!e.getMessage().equalsIgnoreCase("set")) {
				return;
			}
			e.setCancelled(true);
			f.setValue("spectatorfirst", w + ";" + x + ";" + y + ";" + z);
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§lfirst point of the spectator box §7. Go to the §b§lsecond point of the spectator box §7and type §b§lset §7into the §b§lchat");
			Var.locationcounter--;
		} else if (Var.locationcounter == -3) {
			if (!e.getMessage().equalsIgnoreCase("set")) {
				return;
			}
			e.setCancelled(true);
			f.setValue("spectatorsecond", w + ";" + x + ";" + y + ";" + z);
			e.getPlayer().sendMessage(Language.prefix + "§7You set the §b§lsecond point of the spectator box §7. Go to the §b§lspectator spawn §7and type §b§lset §7into the §b§lchat");
			Var.locationcounter--;
		} else if (Var.locationcounter == -4) {
			if (!e.getMessage().equalsIgnoreCase("set")) {
				return;
			}
			e.setCancelled(true);
			f.setValue("spectatorspawn", w + ";" + x + ";" + y + ";" + z + ";" + yaw + ";" + pitch);
			// -999 matches no branch, so this listener ignores all later chat.
			Var.locationcounter = -999;
			new Var();
			// If knockit setup is still pending, the server is not reloaded; the admin is sent to
			// /knockitsetup instead.
			if (Var.knockitsetup) {
				e.getPlayer().sendMessage(Language.prefix + "§7You set up this minigame. Go on with §b§lknockit§7. In order to do that issue the command §b§l/knockitsetup");
				return;
			}
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.sendMessage(Language.prefix + "§a§lAll setup. The server is reloading in 10 seconds");
			}
			// The kick and reload run in a synchronous task 200 ticks (10 seconds) later, on the
			// main server thread rather than the chat event's thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.kickPlayer("§a§lSetup complete");
					}
					Main.getInstance().getServer().reload();
				}
			}, 200);
		}
	}

}
