// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private Map<String, Command> commands;

	/** Called by the host once, before onEnable. */
	public final void init(Server server, String name, Map<String, Command> commands) {
		this.server = server;
		this.name = name;
		this.commands = commands;
	}

	@Override
	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	/** The command of that exact name in plugin.yml, or null. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
