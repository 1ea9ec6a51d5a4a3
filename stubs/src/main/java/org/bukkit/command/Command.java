// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// A command named in a plug-in's plugin.yml.
package org.bukkit.command;

public class Command {
	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
