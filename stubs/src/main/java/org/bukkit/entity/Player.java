// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends Entity, OfflinePlayer, CommandSender {
	boolean hasPermission(String permission);

	void kickPlayer(String reason);

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();

	/** The stack in the held slot, or an AIR stack when that slot is empty. */
	ItemStack getItemInHand();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean addPotionEffect(PotionEffect effect);

	boolean addPotionEffect(PotionEffect effect, boolean force);

	void removePotionEffect(PotionEffectType type);

	Player getKiller();

	void setHealth(double health);

	void openInventory(Inventory inventory);

	void closeInventory();
}
