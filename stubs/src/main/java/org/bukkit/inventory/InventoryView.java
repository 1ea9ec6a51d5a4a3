// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.inventory;

public class InventoryView {
	private final String title;

	public InventoryView(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
