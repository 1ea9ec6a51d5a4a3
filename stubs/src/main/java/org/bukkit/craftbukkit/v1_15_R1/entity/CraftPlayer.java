// Stand-in for CraftBukkit's player (not served by any registry): the host's one Player class.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer implements Player {
	private final Server server;
	private final String name;
	private final boolean op;
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this::show));
	private final PlayerInventory inventory;
	private final Set<Player> hidden = new LinkedHashSet<>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int food = 20;
	private Inventory open;
	private Player killer;

	public CraftPlayer(Server server, String name, boolean op, Location location) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.location = location;
		this.inventory = new PlayerInventory(name);
	}

	/** Shows a line to this player. */
	public void show(String line) {
		server.print("[" + name + "] " + line);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		// The UUID is derived from the name alone, unlike a Bukkit server in online mode, where it
		// comes from the player's account.
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	/** op gives every permission; nobody else has any. */
	@Override
	public boolean hasPermission(String permission) {
		// Only the op flag counts here, unlike Bukkit, where a non-op still holds permissions that
		// default to true.
		return op;
	}

	@Override
	public void kickPlayer(String reason) {
		if (server.getOnlinePlayers().contains(this)) {
			show("kicked: " + reason);
			server.quit(this);
		}
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		ItemStack i = inventory.getItem(inventory.getHeldItemSlot());
		return i == null ? new ItemStack(Material.AIR) : i;
	}

	@Override
	public Location getLocation() {
		return copy(location);
	}

	private static Location copy(Location l) {
		return new Location(l.getWorld(), l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
	}

	/** Moves the player without a word. */
	public void setLocation(Location location) {
		this.location = location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location location) {
		// Always succeeds and fires no teleport event, unlike Bukkit, where a cancelled
		// PlayerTeleportEvent makes this return false.
		setLocation(copy(location));
		show("teleported to " + location);
		return true;
	}

	@Override
	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(double health) {
		// Any value is stored, and zero kills nobody, unlike Bukkit, which throws for health
		// outside zero to the maximum.
		this.health = health;
	}

	/** Loses one food point. */
	public void starve() {
		food--;
	}

	@Override
	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	@Override
	public void closeInventory() {
		open = null;
	}

	/** The inventory this player has open, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	/** Where the player is, game mode, health, items, effects, hidden players and open inventory. */
	public List<String> describe() {
		List<String> lines = new ArrayList<>();
		lines.add("at " + location + ", " + gameMode + ", health " + health + ", food " + food);
		lines.addAll(inventory.describe());
		for (PotionEffect e : effects.values()) {
			lines.add("effect: " + e);
		}
		if (!hidden.isEmpty()) {
			List<String> names = new ArrayList<>();
			for (Player p : hidden) {
				names.add(p.getName());
			}
			lines.add("cannot see: " + String.join(", ", names));
		}
		if (open != null) {
			lines.add("open: " + open.getTitle());
			for (String l : open.describe()) {
				lines.add("open " + l);
			}
		}
		return lines;
	}
}
