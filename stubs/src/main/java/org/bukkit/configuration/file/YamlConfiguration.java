// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// Dotted paths are nested sections. The YAML itself is read and written by SnakeYAML; an
// ItemStack is kept as a section with its material, amount, display name and lore.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private static final String ITEM = "==";
	private Map<String, Object> root = new LinkedHashMap<>();

	/** An absent file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object data = new Yaml().load(r);
				if (data instanceof Map) {
					c.root = section((Map<?, ?>) data);
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + file, e);
			}
		}
		return c;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> s = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			s.put(String.valueOf(e.getKey()), read(e.getValue()));
		}
		return s;
	}

	@SuppressWarnings("unchecked")
	private static Object read(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> m = section((Map<?, ?>) value);
		if (!m.containsKey(ITEM)) {
			return m;
		}
		ItemStack item = new ItemStack(Material.valueOf((String) m.get("type")), ((Number) m.get("amount")).intValue());
		if (m.containsKey("name") || m.containsKey("lore")) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName((String) m.get("name"));
			meta.setLore((List<String>) m.get("lore"));
			item.setItemMeta(meta);
		}
		return item;
	}

	private static Object write(Object value) {
		if (value instanceof ItemStack) {
			ItemStack item = (ItemStack) value;
			Map<String, Object> m = new LinkedHashMap<>();
			m.put(ITEM, "ItemStack");
			m.put("type", item.getType().name());
			m.put("amount", item.getAmount());
			if (item.hasItemMeta()) {
				ItemMeta meta = item.getItemMeta();
				if (meta.hasDisplayName()) {
					m.put("name", meta.getDisplayName());
				}
				if (meta.getLore() != null) {
					m.put("lore", meta.getLore());
				}
			}
			return m;
		}
		if (value instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				m.put(String.valueOf(e.getKey()), write(e.getValue()));
			}
			return m;
		}
		return value;
	}

	/** The value at the path, or null when it is missing. */
	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<String, Object>) node).get(key);
		}
		return node;
	}

	/** The text of a scalar, or null for a missing path or a section. */
	public String getString(String path) {
		Object o = get(path);
		return o == null || o instanceof Map ? null : String.valueOf(o);
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object o = get(path);
		return o instanceof Boolean && (Boolean) o;
	}

	/** Sets the value, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = node.get(keys[i]);
			if (!(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				node.put(keys[i], next);
			}
			node = (Map<String, Object>) next;
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(write(root), w);
		}
	}
}
