// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public Map<Enchantment, Integer> getEnchants() {
		// Returns the live map, so changes a caller makes alter this meta's enchantments; Bukkit
		// instead returns an immutable copy.
		return enchants;
	}

	/** A copy that shares nothing with this meta. */
	public ItemMeta copy() {
		ItemMeta m = create();
		m.displayName = displayName;
		m.setLore(lore);
		m.enchants.putAll(enchants);
		return m;
	}

	protected ItemMeta create() {
		return new ItemMeta();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) {
			return false;
		}
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants);
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " lore " + lore)
				+ (enchants.isEmpty() ? "" : " enchanted " + enchants);
	}
}
