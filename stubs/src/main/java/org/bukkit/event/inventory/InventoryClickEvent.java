// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory clicked;
	private final int slot;

	public InventoryClickEvent(Player who, Inventory clicked, int slot) {
		this.who = who;
		this.clicked = clicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	/**
	 * A new view holding only the clicked inventory's title, unlike Bukkit's view spanning both
	 * inventories.
	 */
	public InventoryView getView() {
		return new InventoryView(clicked.getTitle());
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return slot < clicked.getSize() ? clicked.getItem(slot) : null;
	}
}
