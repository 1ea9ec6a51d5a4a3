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

	/** Config.yml for two to three players on 18 fields, with only these games enabled. */
	static String config(String... games) {
		StringBuilder s = new StringBuilder("minplayers: 2\nmaxplayers: 3\nfields: 18\n");
		for (String g : GAMES) {
			s.append(g).append(": ").append(java.util.Arrays.asList(games).contains(g)).append("\n");
		}
		return s.toString();
	}

	/** Locations.yml: the board spawn at x 0.5 y 70, field N at x N*10+0.5, the goal at x 500.5. */
	static final String LOCATIONS;

	static {
		StringBuilder s = new StringBuilder("spawn: world;0.5;70.0;0.5;0.0;0.0\nlobby: world;0.5;64.0;0.5;0.0;0.0\n"
				+ "goal: world;500.5;70.0;0.5;0.0;0.0\nspectatorfirst: world;-100;0;-100\nspectatorsecond: world;300;200;100\nfields:\n");
		for (int i = 1; i <= 18; i++) {
			s.append("  '").append(i).append("': world;").append(i * 10).append(".5;70.0;0.5;0.0;0.0\n");
		}
		LOCATIONS = s.toString();
	}

	/** Every game's file as its wizard writes it, each game in its own place with its spectator box around it. */
	static final String[] GAME_FILES = {
			"jumpandrun.yml", "checkpoints: 2\nspawn: world;0.5;100.0;100.5;0.0;0.0\ncheckpointlocations:\n"
					+ "  '1': world;5.5;100.0;100.5;0.0;0.0\n  '2': world;10.5;100.0;100.5;0.0;0.0\nminheight: 90\n"
					+ "goal: world;15.5;100.0;100.5\nspectatorfirst: world;-20;80;80\nspectatorsecond: world;40;120;120\n"
					+ "spectatorspawn: world;0.5;110.0;90.5;0.0;0.0\n",
			"Walkingrace.yml", "spawn: world;0.5;64.0;200.5;0.0;0.0\nstartfirst: world;0;64;203\nstartsecond: world;1;65;203\n"
					+ "endfirst: world;-3;64;230\nendsecond: world;3;66;235\nspectatorfirst: world;-20;50;180\n"
					+ "spectatorsecond: world;20;90;250\nspectatorspawn: world;0.5;70.0;195.5;0.0;0.0\n",
			"Dropper.yml", "maps: 2\nspawns:\n  '1': world;300.5;150.0;0.5;0.0;0.0\n  '2': world;400.5;150.0;0.5;0.0;0.0\n"
					+ "'1':\n  spectatorfirst: world;280;90;-20\n  spectatorsecond: world;320;160;20\n"
					+ "  spectatorspawn: world;300.5;155.0;10.5;0.0;0.0\n'2':\n  spectatorfirst: world;380;90;-20\n"
					+ "  spectatorsecond: world;420;160;20\n  spectatorspawn: world;400.5;155.0;10.5;0.0;0.0\n",
			"Spleef.yml", "spawn: world;0.5;120.0;300.5;0.0;0.0\nminheight: 110\nspectatorfirst: world;-20;100;280\n"
					+ "spectatorsecond: world;20;140;320\nspectatorspawn: world;0.5;130.0;290.5;0.0;0.0\n",
			"FFA.yml", "spawns:\n  '1': world;500.5;64.0;0.5;0.0;0.0\n  '2': world;510.5;64.0;0.5;0.0;0.0\n"
					+ "  '3': world;520.5;64.0;0.5;0.0;0.0\nitems:\n  '0':\n    ==: ItemStack\n    type: IRON_SWORD\n    amount: 1\n"
					+ "helmet:\n  ==: ItemStack\n  type: IRON_HELMET\n  amount: 1\nspectatorfirst: world;480;50;-20\n"
					+ "spectatorsecond: world;540;90;20\nspectatorspawn: world;510.5;80.0;10.5;0.0;0.0\n",
			"Gungame.yml", "stages: 2\n'1':\n  items:\n    '0':\n      ==: ItemStack\n      type: IRON_SWORD\n      amount: 1\n"
					+ "'2':\n  items:\n    '0':\n      ==: ItemStack\n      type: BOW\n      amount: 1\n"
					+ "spawn: world;600.5;64.0;0.5;0.0;0.0\nspectatorfirst: world;580;50;-20\nspectatorsecond: world;620;90;20\n"
					+ "spectatorspawn: world;600.5;80.0;10.5;0.0;0.0\n",
			"Knockit.yml", "spawn: world;0.5;120.0;400.5;0.0;0.0\nminheight: 110\nknockback: 3\nspectatorfirst: world;-20;100;380\n"
					+ "spectatorsecond: world;20;140;420\nspectatorspawn: world;0.5;130.0;390.5;0.0;0.0\n" };

	/** A server with every file set up and this Config.yml, where the players joined the lobby and played the board until the game started. */
	static Host playing(String config, String... players) throws IOException {
		String[] files = java.util.Arrays.copyOf(GAME_FILES, GAME_FILES.length + 4);
		files[GAME_FILES.length] = "Config.yml";
		files[GAME_FILES.length + 1] = config;
		files[GAME_FILES.length + 2] = "Locations.yml";
		files[GAME_FILES.length + 3] = LOCATIONS;
		Host h = new Host(files);
		for (String p : players.length == 0 ? new String[] { "A", "B" } : players) {
			h.run("join " + p);
		}
		h.run("tick 720");
		return h;
	}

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
