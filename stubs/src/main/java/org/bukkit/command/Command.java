// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// A command named in a plug-in's plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
	private final String name;
	private final Plugin plugin;
	private CommandExecutor executor;

	public Command(String name, Plugin plugin) {
		this.name = name;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
