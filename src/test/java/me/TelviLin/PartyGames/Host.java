package me.TelviLin.PartyGames;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.bukkit.Server;

/**
 * The stand-in server in the tests' working folder (target/server), with the plug-in's jar made
 * from target/classes in plugins/, as a server loads it.
 */
final class Host {

	static final Path FILES = Paths.get("plugins/PartyGames");
	static final String P = "[Party Games] ";
	static final String[] GAMES = { "jumpandrun", "walkingrace", "dropper", "spleef", "ffa", "gungame" };

	/** Config.yml for two to three players on six fields, with only these games enabled. */
	static String config(String... games) {
		StringBuilder s = new StringBuilder("minplayers: 2\nmaxplayers: 3\nfields: 6\n");
		for (String g : GAMES) {
			s.append(g).append(": ").append(java.util.Arrays.asList(games).contains(g)).append("\n");
		}
		return s.toString();
	}

	/** Locations.yml: the board spawn at x 0.5 y 70, field N at x N*10+0.5, the goal at x 100.5. */
	static final String LOCATIONS = "spawn: world;0.5;70.0;0.5;0.0;0.0\nlobby: world;0.5;64.0;0.5;0.0;0.0\n"
			+ "goal: world;100.5;70.0;0.5;0.0;0.0\nspectatorfirst: world;-100;0;-100\nspectatorsecond: world;200;200;200\n"
			+ "fields:\n  '1': world;10.5;70.0;0.5;0.0;0.0\n  '2': world;20.5;70.0;0.5;0.0;0.0\n  '3': world;30.5;70.0;0.5;0.0;0.0\n"
			+ "  '4': world;40.5;70.0;0.5;0.0;0.0\n  '5': world;50.5;70.0;0.5;0.0;0.0\n  '6': world;60.5;70.0;0.5;0.0;0.0\n";

	final List<String> out = new ArrayList<>();
	private final Server server;

	/** files: pairs of a file name in plugins/PartyGames/ and its YAML text, written before the start. */
	Host(String... files) throws IOException {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> all = Files.walk(plugins)) {
				all.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(FILES);
		for (int i = 0; i < files.length; i += 2) {
			Files.write(FILES.resolve(files[i]), files[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		Path classes = Paths.get("../classes");
		try (OutputStream o = Files.newOutputStream(plugins.resolve("PartyGames.jar"));
				JarOutputStream jar = new JarOutputStream(o);
				Stream<Path> all = Files.walk(classes)) {
			for (Path p : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
				jar.putNextEntry(new JarEntry(classes.relativize(p).toString().replace('\\', '/')));
				jar.write(Files.readAllBytes(p));
			}
		}
		server = new Server(new File("."), out::add);
		server.loadPlugins();
	}

	/** Does the console actions and returns what they printed. */
	List<String> run(String... actions) {
		int from = out.size();
		for (String a : actions) {
			server.handle(a);
		}
		return new ArrayList<>(out.subList(from, out.size()));
	}

	/** The text of a file in plugins/PartyGames/, empty when it is missing. */
	static String file(String name) throws IOException {
		Path p = FILES.resolve(name);
		return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
	}

	static void has(List<String> lines, String... expected) {
		for (String e : expected) {
			assertTrue(lines.contains(e), () -> "no line \"" + e + "\" in:\n" + String.join("\n", lines));
		}
	}

	static void lacks(List<String> lines, String unexpected) {
		assertTrue(!lines.contains(unexpected), () -> "line \"" + unexpected + "\" in:\n" + String.join("\n", lines));
	}
}
