// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
	private String owner;

	public void setOwningPlayer(OfflinePlayer player) {
		owner = player == null ? null : player.getName();
	}

	public String getOwner() {
		return owner;
	}

	@Override
	public ItemMeta copy() {
		SkullMeta m = (SkullMeta) super.copy();
		m.owner = owner;
		return m;
	}

	@Override
	protected ItemMeta create() {
		return new SkullMeta();
	}
}
