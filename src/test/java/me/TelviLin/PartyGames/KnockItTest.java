/*
 * Tests Knock it through Host: its chat-driven setup, the setup prompt that appears only when the
 * game is on and its file lacks a value, and a round from the board's choice to the last player on
 * the platform.
 */
package me.TelviLin.PartyGames;

import static me.TelviLin.PartyGames.Host.GAME_FILES;
import static me.TelviLin.PartyGames.Host.LOCATIONS;
import static me.TelviLin.PartyGames.Host.P;
import static me.TelviLin.PartyGames.Host.config;
import static me.TelviLin.PartyGames.Host.file;
import static me.TelviLin.PartyGames.Host.has;
import static me.TelviLin.PartyGames.Host.lacks;
import static me.TelviLin.PartyGames.Host.playing;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Knock it, enabled by knockit: true in Config.yml. */
class KnockItTest {

	/**
	 * config() with no names writes all six games as false, so Knock it is the only game enabled.
	 */
	static final String KNOCKIT = config() + "knockit: true\n";

	@Test
	void knockItSetupStoresSpawnHeightKnockbackAndSpectators() throws Exception {
		Host h = new Host("Config.yml", KNOCKIT, "Locations.yml", LOCATIONS);
		// The wizard takes minheight from where Admin stands, so y 110.4 is stored as 110. strong
		// is refused before 3 is taken, and the spectator spawn is stored at 0.0 110.4 400.0.
		List<String> out = h.run("join Admin op", "cmd Admin Knockitsetup", "move Admin 0.5 120 400.5", "chat Admin set",
				"move Admin 0 110.4 400", "chat Admin set", "chat Admin strong", "chat Admin 3", "chat Admin set", "chat Admin set",
				"chat Admin set");
		has(out, "[Admin] " + P + "Go to the spawn and type set", "[Admin] Please enter a valid number",
				"[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		lacks(out, "[Admin] " + P + "You have not activated this gamemode. You can change that in the Config.yml. Simply set spleef to true and reload the server");
		String yml = file("Knockit.yml");
		assertTrue(yml.contains("spawn: world;0.5;120.0;400.5;0.0;0.0") && yml.contains("minheight: 110") && yml.contains("knockback: 3")
				&& yml.contains("spectatorspawn: world;0.0;110.4;400.0;0.0;0.0"), yml);
	}

	@Test
	void knockItAsksForItsSetupOnlyWhenEnabledAndIncomplete() throws Exception {
		// Without a knockit line in Config.yml, an empty Knockit.yml does not stop players from
		// joining.
		has(new Host("Config.yml", config(), "Locations.yml", LOCATIONS, "Knockit.yml", "").run("join A"),
				"[broadcast] The player A wants to play");
		// GAME_FILES alternates names and texts, so index 13 is the Knockit.yml text. Removing its
		// knockback line leaves the file incomplete.
		Host h = new Host("Config.yml", KNOCKIT, "Locations.yml", LOCATIONS, "Knockit.yml", GAME_FILES[13].replace("knockback: 3\n", ""));
		has(h.run("join Admin op", "cmd Admin Knockitsetup"), "[Admin] " + P + "This server is currently getting set up!",
				"[Admin] " + P + "Go to the spawn and type set");
	}

	@Test
	void knockItIsChosenStartedAndTheLastOneOnThePlatformWins() throws Exception {
		Host h = playing(KNOCKIT);
		List<String> out = h.run("show A", "tick 320", "join C", "damage B ENTITY_ATTACK 5 by A", "damage B ENTITY_ATTACK 5 by A", "show B");
		// The Knock it title was printed while playing() ran, so the whole of h.out is searched.
		has(h.out, "[A] title: Knock it", "[B] subtitle: Hit other players from the platform");
		has(out, "[A] at world 0.5 120.0 400.5, SURVIVAL, health 20.0, food 20", "[A] slot 4: STICK x1 \"Stick\" enchanted {KNOCKBACK=3}",
				"[broadcast] " + P + "Knock it starts now. Good luck :)", "[B] at world 0.5 120.0 400.5, SURVIVAL, health 15.0, food 20",
				"[C] teleported to world 0.5 130.0 390.5");
		// Dropping to y 105, below minheight 110, puts B out and leaves A the winner.
		has(h.run("move B 0.5 105 400.5", "tick 1"), "[B] teleported to world 0.5 130.0 390.5", "[B] title: You lost",
				"[B] subtitle: You fell down and are now out", "[A] title: A");
	}
}
