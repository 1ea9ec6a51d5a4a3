// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inventory {
	private final String title;
	protected final ItemStack[] items;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	/** The stack in that slot itself, or null when it is empty. */
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/** Stores a copy of the stack; null empties the slot. */
	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	/** Puts each stack in the first empty slot; what finds none is returned by its argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = firstEmpty();
			if (slot < 0) {
				left.put(i, add[i]);
			} else {
				setItem(slot, add[i]);
			}
		}
		return left;
	}

	private int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Empties every slot holding a stack equal to this one. */
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	/** "slot N: ITEM" for every filled slot. */
	public List<String> describe() {
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				lines.add("slot " + i + ": " + items[i]);
			}
		}
		return lines;
	}
}
