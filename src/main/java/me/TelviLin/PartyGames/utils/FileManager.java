package me.TelviLin.PartyGames.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file of the plugin. The folder and the file are created when missing, and every
 * setValue saves the file at once, so a FileManager made later reads the new value.
 */
public class FileManager {

	private final File file;
	private final YamlConfiguration cfg;

	public FileManager(String folder, String file) {
		File dir = new File(folder);
		dir.mkdirs();
		this.file = new File(dir, file);
		try {
			this.file.createNewFile();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot create " + this.file, e);
		}
		cfg = YamlConfiguration.loadConfiguration(this.file);
	}

	/**
	 * Null when the path is missing.
	 */
	public Object getObject(String path) {
		return cfg.get(path);
	}

	public String getString(String path) {
		return cfg.getString(path);
	}

	public int getInt(String path) {
		return cfg.getInt(path);
	}

	public boolean getBoolean(String path) {
		return cfg.getBoolean(path);
	}

	public void setValue(String path, Object value) {
		cfg.set(path, value);
		try {
			cfg.save(file);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot save " + file, e);
		}
	}
}
