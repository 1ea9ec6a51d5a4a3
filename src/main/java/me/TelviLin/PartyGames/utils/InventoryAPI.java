/*
 * Builds the hotbars and menu inventories used across the party games. The set methods clear a
 * player's inventory and then place named items in fixed hotbar slots. The get methods build a new
 * menu on each call, sized in rows of nine from Var.players or the Dropper map count. YAML values
 * are read through FileManager on every call, and Var.currentfield supplies board progress. Every
 * item comes from the createItemStack or skull helpers at the bottom.
 */
package me.TelviLin.PartyGames.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class InventoryAPI {
	
	public static void setLobbyInventory(Player p) {
		// Clearing first removes whatever the previous phase left behind. Slot 8 is the last
		// hotbar slot.
		p.getInventory().clear();
		p.getInventory().setItem(8, createItemStack(Material.SLIME_BALL, "§4§lHub", 1));
	}
	
	public static void setGameInventory(Player p) {
		p.getInventory().clear();
		// Slot 4 is the middle of the nine-slot hotbar.
		p.getInventory().setItem(4, createItemStack(Material.COMPASS, "§b§lOverview", 1));
	}
	
	public static void setJumpAndRunInventory(Player p) {
		p.getInventory().clear();
		// The visibility stick and the reset barrier sit on either side of the empty centre slot.
		p.getInventory().setItem(3, createItemStack(Material.STICK, "§b§lVisibility", 1));
		p.getInventory().setItem(5, createItemStack(Material.BARRIER, "§4§lReset", 1));
	}
	
	public static void setSpleefInventory(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(4, createItemStack(Material.DIAMOND_SHOVEL, Language.spleef_shovelname, 1));
	}
	
	public static void setKnockItInventory(Player p) {
		p.getInventory().clear();
		ItemStack stick = createItemStack(Material.STICK, Language.ki_stickname, 1);
		// The level is the knockback strength typed during the Knock it setup.
		FileManager f = new FileManager("plugins/PartyGames/", "Knockit.yml");
		// addUnsafeEnchantment accepts levels above the vanilla knockback maximum, so the
		// configured value is applied as it stands.
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, f.getInt("knockback"));
		p.getInventory().setItem(4, stick);
	}
	
	public static void setWalkingraceInventory(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(4, createItemStack(Material.STICK, "§b§lVisibility", 1));
	}
	
	public static void setDropperInventory(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(4, createItemStack(Material.STICK, "§b§lVisibility", 1));
	}
	
	public static void setSpectatorInventory(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(8, createItemStack(Material.SLIME_BALL, "§4§lHub", 1));
		p.getInventory().setItem(4, createItemStack(Material.COMPASS, "§b§lPlayers", 1));
		p.getInventory().setItem(0, createItemStack(Material.REDSTONE, "§b§lSpeed", 1));
	}
	
	public static void setSpectatorDropperInventory(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(8, createItemStack(Material.SLIME_BALL, "§4§lHub", 1));
		p.getInventory().setItem(4, createItemStack(Material.COMPASS, "§b§lPlayers", 1));
		p.getInventory().setItem(2, createItemStack(Material.ENDER_PEARL, "§6§lMaps", 1));
		p.getInventory().setItem(0, createItemStack(Material.REDSTONE, "§b§lSpeed", 1));
	}
	
	public static Inventory getSpectatorSpeedInventory() {
		// The menu has no holder. Feathers on slots 0, 2, 4 and 6 name Speed II to V, and the
		// barrier on slot 8 names no speed.
		Inventory inv = Bukkit.createInventory(null, 9, "§b§lSpeed");
		inv.setItem(0, createItemStack(Material.FEATHER, "§b§lSpeed II", 1));
		inv.setItem(2, createItemStack(Material.FEATHER, "§b§lSpeed III", 1));
		inv.setItem(4, createItemStack(Material.FEATHER, "§b§lSpeed IV", 1));
		inv.setItem(6, createItemStack(Material.FEATHER, "§b§lSpeed V", 1));
		inv.setItem(8, createItemStack(Material.BARRIER, "§4§lNo speed", 1));
		return inv;
	}
	
	public static Inventory getSpectatorCompassInventory() {
		int i;
		int size = 9;
		// inventory size in steps of 9 slots, based on the player count
		for(i = 9; i < Var.players.size(); i += 9) {
			size = i + 9;
		}
		Inventory inv = Bukkit.createInventory(null, size, "§b§lPlayers");
		for(Player all : Var.players) {
			// addItem fills the first free slot, so heads appear in the order of Var.players.
			inv.addItem(createSkull("§8" + all.getName(), 1, all));
		}
		return inv;
	}
	
	public static Inventory getOverviewInventory() {
		int i;
		int size = 9;
		for(i = 9; i < Var.players.size(); i += 9) {
			size = i + 9;
		}
		Inventory inv = Bukkit.createInventory(null, size, "§b§lOverview");
		List<String> list = new ArrayList<>();
		FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
		int fields = f.getInt("fields");
		int togo;
		for(Player all : Var.players) {
			// Each player in Var.players needs an entry in Var.currentfield, because the Integer
			// is unboxed here. For example, 20 fields and field 7 give 13 to go.
			togo = fields - Var.currentfield.get(all);
			// The list is reused, so it is cleared to keep the previous player's lines out.
			list.clear();
			list.add("§8Current field: §6" + Var.currentfield.get(all));
			list.add("§8Fields to the goal:§6 " + togo);
			inv.addItem(createLoreSkull("§8" + all.getName(), 1, all, list));
		}
		return inv;
	}
	
	public static Inventory getSpectatorDropperMapInventory() {
		int i;
		int size = 9;
		FileManager f = new FileManager("plugins/PartyGames/", "Dropper.yml");
		// Sizing works the same way as for players: 12 maps give 18 slots.
		for(i = 9; i < f.getInt("maps"); i = i + 9) {
			size = i + 9;
		}
		Inventory inv = Bukkit.createInventory(null, size, "§b§lMaps");
		int map;
		for(i = 0; i < f.getInt("maps"); i++) {
			// Map numbers start at 1 and also set the stack amount, so map 3 shows as three
			// papers.
			map = i + 1;
			inv.addItem(createItemStack(Material.PAPER, "§8" + map, map));
		}
		return inv;
	}
	
	public static ItemStack createItemStack(Material m, String name, int amount) {
		ItemStack i = new ItemStack(m);
		i.setAmount(amount);
		// getItemMeta returns a copy, so the name only takes effect once setItemMeta writes it
		// back.
		ItemMeta itemMeta = i.getItemMeta();
		itemMeta.setDisplayName(name);
		i.setItemMeta(itemMeta);
		return i;
	}
	
	public static ItemStack createLoreItemStack(Material m, String name, int amount, List<String> lore) {
		ItemStack i = new ItemStack(m);
		i.setAmount(amount);
		ItemMeta itemMeta = i.getItemMeta();
		itemMeta.setDisplayName(name);
		// The lore is set on the same meta copy before it is written back.
		itemMeta.setLore(lore);
		i.setItemMeta(itemMeta);
		return i;
	}
	
	// name and amount are not used; the display name comes from the owner
	public static ItemStack createSkull(String name, int amount, Player owner) {
		// This uses a legacy skull item, with the PLAYER skull type's ordinal as its damage value.
		// The amount is fixed at 1.
		ItemStack head = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta headmeta = (SkullMeta) head.getItemMeta();
		// The owner is looked up by UUID so the head shows that player's skin.
		headmeta.setOwningPlayer(Bukkit.getOfflinePlayer(owner.getUniqueId()));
		headmeta.setDisplayName("§8" + owner.getName());
		head.setItemMeta(headmeta);
		return head;
	}
	
	/**
	 * This works like createSkull, adding lore. Here too, name and amount are not used.
	 */
	public static ItemStack createLoreSkull(String name, int amount, Player owner, List<String> lore) {
		ItemStack head = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta headmeta = (SkullMeta) head.getItemMeta();
		headmeta.setOwningPlayer(Bukkit.getOfflinePlayer(owner.getUniqueId()));
		headmeta.setDisplayName("§8" + owner.getName());
		headmeta.setLore(lore);
		head.setItemMeta(headmeta);
		return head;
	}
}
