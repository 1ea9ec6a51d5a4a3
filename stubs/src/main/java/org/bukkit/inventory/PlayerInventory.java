// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// The 36 main slots, the four armour pieces and the off hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	public static final List<String> EXTRA = java.util.Arrays.asList("boots", "leggings", "chestplate", "helmet", "offhand");
	private final Map<String, ItemStack> extra = new LinkedHashMap<>();
	private int held;

	public PlayerInventory(String owner) {
		// Armour and off hand live in the extra map, so size and contents cover 36 slots, unlike
		// Bukkit's 41.
		super(36, owner);
	}

	public ItemStack getExtra(String part) {
		return extra.get(part);
	}

	public void setExtra(String part, ItemStack item) {
		if (item == null) {
			extra.remove(part);
		} else {
			extra.put(part, item.clone());
		}
	}

	public ItemStack getBoots() {
		return getExtra("boots");
	}

	public ItemStack getLeggings() {
		return getExtra("leggings");
	}

	public ItemStack getChestplate() {
		return getExtra("chestplate");
	}

	public ItemStack getHelmet() {
		return getExtra("helmet");
	}

	public void setBoots(ItemStack item) {
		setExtra("boots", item);
	}

	public void setLeggings(ItemStack item) {
		setExtra("leggings", item);
	}

	public void setChestplate(ItemStack item) {
		setExtra("chestplate", item);
	}

	public void setHelmet(ItemStack item) {
		setExtra("helmet", item);
	}

	/** An AIR stack when the off hand is empty. */
	public ItemStack getItemInOffHand() {
		ItemStack i = getExtra("offhand");
		return i == null ? new ItemStack(Material.AIR) : i;
	}

	public void setItemInOffHand(ItemStack item) {
		setExtra("offhand", item == null || item.getType() == Material.AIR ? null : item);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		// No range check here, unlike Bukkit, which rejects slots outside 0 to 8.
		held = slot;
	}

	@Override
	public void clear() {
		super.clear();
		extra.clear();
	}

	@Override
	public List<String> describe() {
		List<String> lines = new ArrayList<>(super.describe());
		for (Map.Entry<String, ItemStack> e : extra.entrySet()) {
			lines.add(e.getKey() + ": " + e.getValue());
		}
		return lines;
	}

	/** Every stack the player carries, as drops. */
	public List<ItemStack> all() {
		List<ItemStack> all = new ArrayList<>();
		for (ItemStack i : items) {
			if (i != null) {
				all.add(i);
			}
		}
		all.addAll(extra.values());
		return all;
	}
}
