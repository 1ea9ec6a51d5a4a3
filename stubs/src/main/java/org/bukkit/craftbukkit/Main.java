// Stand-in for the Minecraft server's start (not served by any registry): runs the server in the
// current folder, loads plugins/*.jar and reads console actions from standard input until stop.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;

public class Main {
	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."), System.out::println);
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
			// each line is one action
		}
	}
}
