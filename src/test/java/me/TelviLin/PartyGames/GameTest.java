/*
 * Plays whole games through Host. Each test writes the YAML files it needs, feeds the server
 * scripted actions such as join, tick, move, damage and show, and checks the printed lines with
 * has and lacks, or with assertions on lines picked out by starting. Host.playing gives a server
 * already past the lobby, and lobby() gives one with only jump and run enabled. Each Host deletes
 * plugins/ before it starts, so no test sees another test's files.
 */
package me.TelviLin.PartyGames;

import static me.TelviLin.PartyGames.Host.GAME_FILES;
import static me.TelviLin.PartyGames.Host.LOCATIONS;
import static me.TelviLin.PartyGames.Host.P;
import static me.TelviLin.PartyGames.Host.config;
import static me.TelviLin.PartyGames.Host.has;
import static me.TelviLin.PartyGames.Host.lacks;
import static me.TelviLin.PartyGames.Host.playing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Players in the lobby, on the board and in every minigame. */
class GameTest {

	/** The lines that start with this text. */
	static List<String> starting(List<String> lines, String start) {
		// The matches keep their input order, so get(0) is the first match, and an empty list
		// means no line matched.
		List<String> found = new ArrayList<>();
		for (String l : lines) {
			if (l.startsWith(start)) {
				found.add(l);
			}
		}
		return found;
	}

	static Host lobby() throws Exception {
		// The config enables jumpandrun alone, and GAME_FILES[0] and [1] are the jump and run
		// file's name and text.
		return new Host("Config.yml", config("jumpandrun"), "Locations.yml", LOCATIONS, GAME_FILES[0], GAME_FILES[1]);
	}

	@Test
	void lobbyWelcomesPlayersCountsDownAndKicksThePlayerPastMax() throws Exception {
		Host h = lobby();
		// With maxplayers 3, A, B and C are let in and D, the fourth, is kicked. The countdown at
		// 15 shows once two players, the minplayers value, are in.
		List<String> out = h.run("join A", "show A", "join B", "tick 20", "join C", "join D");
		has(out, "[A] teleported to world 0.5 64.0 0.5", "[broadcast] The player A wants to play", "[A] at world 0.5 64.0 0.5, SURVIVAL, health 20.0, food 20",
				"[A] slot 8: SLIME_BALL x1 \"Hub\"", "[broadcast] " + P + "The game starts in 15", "[D] kicked: This game is full!");
		lacks(out, "[C] kicked: This game is full!");
	}

	@Test
	void leavingBelowMinPlayersStopsTheCountdownAndReopensTheLobby() throws Exception {
		Host h = lobby();
		// B quits after 100 ticks and leaves one player, below minplayers 2, so the countdown
		// stops and nothing starts in the next 400 ticks. A new join then starts it again from 15.
		List<String> out = h.run("join A", "join B", "tick 100", "quit B", "tick 400");
		has(out, "[broadcast] The player B left", "[broadcast] " + P + "The game cannot start, because a player left");
		lacks(out, "[broadcast] " + P + "The game starts now. Good luck :)");
		has(h.run("join C", "tick 20"), "[broadcast] " + P + "The game starts in 15");
	}

	@Test
	void theBoardStartsRollsTheDiceAndStartsTheChosenGame() throws Exception {
		Host h = lobby();
		// After 320 ticks the board starts. The Overview compass in slot 4 lists B at field 1 with
		// 17 of the 18 fields still to go.
		List<String> out = h.run("join A", "join B", "tick 320", "show A", "hold A 4", "use A", "show A");
		has(out, "[broadcast] " + P + "The game starts now. Good luck :)", "[A] teleported to world 0.5 70.0 0.5", "[A] title: PartyGames",
				"[B] subtitle: A plugin by ExampleMaker", "[A] slot 4: COMPASS x1 \"Overview\"", "[A] open: Overview",
				"[A] open slot 1: LEGACY_SKULL_ITEM x1 \"B\" lore [Current field: 1, Fields to the goal: 17]");
		out = h.run("tick 200");
		// The roll cannot be foreseen, so the pattern accepts fields 1 to 6. Field N lies at x
		// N*10+0.5, which gives 10.5 to 60.5.
		String field = starting(out, "[A] teleported to world ").get(0);
		assertTrue(field.matches("\\[A\\] teleported to world [1-6]0\\.5 70\\.0 0\\.5"), field);
		has(h.run("tick 100"), "[A] title: Jump and run", "[B] subtitle: Be the first to reach the goal in order to win!");
		// The chosen game is announced 100 ticks later, and its items, such as the Reset barrier
		// in slot 5, come 100 ticks after that.
		has(h.run("tick 100", "show A"), "[A] slot 5: BARRIER x1 \"Reset\"");
	}

	@Test
	void aRoundShowsTheWinnerRollsTheDiceWithAnExtraRollForTheWinnerAndStartsTheNextGame() throws Exception {
		Host h = playing(config("jumpandrun"));
		// 15.5 100 100.5 is the jump and run goal, so A wins this minigame.
		h.run("tick 320", "move A 15.5 100 100.5");
		has(h.run("tick 1"), "[B] title: A", "[B] subtitle: has won this minigame");
		h.run("tick 200");
		List<String> first = h.run("tick 100");
		List<String> second = h.run("tick 100");
		// a2 > a1 shows that A moved on again in the second batch, the winner's extra roll. B's
		// teleport lines must match in both batches.
		double a1 = x(starting(first, "[A] teleported").get(0)), a2 = x(starting(second, "[A] teleported").get(0));
		assertTrue(a2 > a1, first + "\n" + second);
		assertEquals(starting(first, "[B] teleported"), starting(second, "[B] teleported"));
		has(h.run("tick 100"), "[A] title: Jump and run");
		has(h.run("tick 100", "show A"), "[A] slot 5: BARRIER x1 \"Reset\"");
	}

	/** The x of "[NAME] teleported to world x y z". */
	static double x(String teleport) {
		// Splitting "[A] teleported to world 20.5 70.0 0.5" on spaces gives [A], teleported, to,
		// world, 20.5, so index 4 is 20.5.
		return Double.parseDouble(teleport.split(" ")[4]);
	}

	@Test
	void aPlayerPastTheLastFieldReachesTheGoalAndWinsTheWholeGame() throws Exception {
		// With fields: 1 the goal is one field away, so the minigame win carries A, and then both
		// players, to the goal at x 500.5.
		Host h = playing(config("jumpandrun").replace("fields: 18", "fields: 1"));
		h.run("tick 320", "join C", "move A 15.5 100 100.5", "tick 401");
		List<String> out = h.run("tick 10");
		has(out, "[A] subtitle: has won PartyGames", "[B] subtitle: has won PartyGames", "[B] teleported to world 500.5 70.0 0.5");
		// C joined during play and walks out of the board's box, whose z range is -100 to 100. No
		// console line may begin with Could not.
		out = h.run("move C 0 70 150", "tick 299");
		assertTrue(starting(out, "[console] Could not").isEmpty(), out.toString());
		lacks(out, "[A] kicked: Game finished");
		// The kick comes on the 300th tick after the win batch, not the 299th, and the plugin then
		// starts again.
		has(h.run("tick 1"), "[A] kicked: Game finished", "[B] kicked: Game finished", "[console] PartyGames version 0.5 is now active");
	}

	@Test
	void jumpAndRunSendsFallersBackToTheirCheckpointAndTheGoalWins() throws Exception {
		// At tick 40 A stands on the jump and run spawn with both players hidden. Dropping to y
		// 85, below minheight 90, after checkpoint 1 puts A back on checkpoint 1 at 5.5.
		Host h = playing(config("jumpandrun"));
		has(h.run("tick 40", "show A"), "[A] teleported to world 0.5 100.0 100.5", "[A] cannot see: A, B");
		List<String> out = h.run("tick 280", "move A 5.5 100 100.5", "move A 7 85 100", "move A 15.5 100 100.5", "tick 1");
		has(out, "[broadcast] " + P + "Jump and run starts now. Good luck :)", "[A] " + P + "You have reached checkpoint 1",
				"[A] teleported to world 5.5 100.0 100.5", "[B] title: A");
	}

	@Test
	void jumpAndRunFreezesThroughTheCountdownTakesCheckpointsInOrderAndHasItsItems() throws Exception {
		Host h = playing(config("jumpandrun"));
		// During the countdown any move away from the spawn is undone.
		has(h.run("tick 40", "move A 3.5 100 100.5", "move A 0.9 101 100.1"), "[A] teleported to world 0.5 100.0 100.5");
		assertTrue(starting(h.run("move A 0.9 101 100.1"), "[A]").isEmpty());
		// Checkpoint 2 at 10.5 does not count before checkpoint 1, so Reset in slot 5 still sends
		// A to the spawn.
		List<String> out = h.run("tick 280", "move A 10.5 100 100.5", "hold A 5", "use A");
		lacks(out, "[A] " + P + "You have reached checkpoint 2");
		has(out, "[A] teleported to world 0.5 100.0 100.5");
		// Once the checkpoints are taken in order, Reset returns A to checkpoint 2. The Visibility
		// rod in slot 3 first shows the others and then, at 424, hides them again.
		out = h.run("move A 5.5 100 100.5", "move A 10.5 100 100.5", "use A", "hold A 3", "use A", "show A");
		has(out, "[A] " + P + "You have reached checkpoint 2", "[A] teleported to world 10.5 100.0 100.5",
				"[A] slot 3: BLAZE_ROD x1 \"Visibility\"", "[A] cannot see: A");
		has(h.run("use A", "show A"), "[A] cannot see: A, B");
	}

	@Test
	void walkingRaceOpensTheWallSendsSwimmersBackAndTheGoalWins() throws Exception {
		Host h = playing(config("walkingrace"));
		// The start wall fills 0 64 203 to 1 65 203. Before the start A is held on the spawn with
		// the other players hidden.
		has(h.run("block 0 64 203 STONE", "block 1 64 203 STONE", "block 0 65 203 STONE", "block 1 65 203 STONE", "show A"),
				"[A] at world 0.5 64.0 200.5, SURVIVAL, health 20.0, food 20", "[A] cannot see: A, B");
		// At the start the wall turns to AIR. Stepping from stone at z 210 into water at z 212
		// sends A back to 210.5 and freezes A for three seconds, so the next move is undone too,
		// which makes the two teleports.
		List<String> out = h.run("tick 320", "block 0 64 203", "show A", "block 0 63 210 STONE", "move A 0.5 64 210.5",
				"block 0 63 212 STONE", "block 0 64 212 WATER", "move A 0.5 64 212.5", "move A 5.5 64 215.5");
		has(out, "[broadcast] " + P + "Walkingrace starts now. Good luck :)", "[block] 0 64 203 AIR", "[A] effect: SPEED 2 for 999999999 ticks",
				"[A] title: You fell down", "[A] subtitle: You are allowed to move in 3 seconds");
		assertEquals(2, starting(out, "[A] teleported to world 0.5 64.0 210.5").size());
		// 60 ticks, three seconds at 20 ticks a second, end the freeze.
		lacks(h.run("tick 60", "move A 5.5 64 215.5"), "[A] teleported to world 0.5 64.0 210.5");
		// Reaching the end box puts the wall back to STONE and makes A the winner.
		has(h.run("move A 0.5 64 231.5", "block 0 64 203", "tick 1"), "[block] 0 64 203 STONE", "[B] title: A");
	}

	@Test
	void walkingRaceAtNegativeXAndZOpensTheWholeWallAndPutsItBackAtTheGoal() throws Exception {
		// Negative corners are stored one higher, as Cube reads them. Stored -2 and -1 mean blocks
		// x -3 and -2, and stored z -100 means block -101.
		Host h = new Host("Config.yml", config("walkingrace"), "Locations.yml", LOCATIONS, "Walkingrace.yml",
				"spawn: world;-2.5;64.0;-98.5;0.0;0.0\nstartfirst: world;-2;64;-100\nstartsecond: world;-1;65;-100\n"
						+ "endfirst: world;-4;64;-130\nendsecond: world;0;66;-125\nspectatorfirst: world;-20;50;-150\n"
						+ "spectatorsecond: world;20;90;-80\nspectatorspawn: world;-2.5;70.0;-95.5;0.0;0.0\n");
		h.run("join A", "join B", "tick 720", "block -3 64 -101 STONE", "block -2 64 -101 STONE", "block -3 65 -101 STONE",
				"block -2 65 -101 STONE");
		has(h.run("tick 320", "block -3 64 -101", "block -2 65 -101"), "[block] -3 64 -101 AIR", "[block] -2 65 -101 AIR");
		// A at -2.5 64 -128.5 is cut to -2 and -128, which lies inside the end box of -4 to 0 and
		// -130 to -125.
		has(h.run("move A -2.5 64 -128.5", "block -3 64 -101", "block -2 65 -101", "tick 1"), "[block] -3 64 -101 STONE",
				"[block] -2 65 -101 STONE", "[B] title: A");
	}

	@Test
	void dropperMovesThroughTheMapsInOrderAndTheLastMapWins() throws Exception {
		Host h = playing(config("dropper"));
		// A moves during the countdown and is put back on the map 1 spawn.
		has(h.run("move A 305 150 5"), "[A] teleported to world 300.5 150.0 0.5");
		// Water at 300 100 0 moves A to map 2 at 400.5. A fall death there respawns A on map 2
		// again, which gives two teleports there.
		List<String> out = h.run("tick 320", "block 300 100 0 WATER", "block 400 100 0 WATER", "move A 300.5 100 0.5",
				"damage A FALL 25", "respawn A", "show A");
		has(out, "[broadcast] " + P + "Dropper starts now. Good luck :)", "[broadcast] The player A died", "[A] slot 4: STICK x1 \"Visibility\"");
		assertEquals(2, starting(out, "[A] teleported to world 400.5 150.0 0.5").size());
		// B finishing only map 1 does not win. A landing in the water of the last map does.
		lacks(h.run("move B 300.5 100 0.5", "tick 1"), "[A] title: B");
		has(h.run("move A 400.5 100 0.5", "tick 1"), "[B] title: A");
	}

	@Test
	void spleefPlayersBreakTheFloorTheLastStandingWinsAndTheFloorComesBack() throws Exception {
		Host h = playing(config("spleef"));
		// Before the start, breaking the snow block leaves it in place.
		List<String> out = h.run("block 0 119 300 SNOW_BLOCK", "show A", "break A 0 119 300", "block 0 119 300");
		has(out, "[A] slot 4: DIAMOND_SHOVEL x1 \"The KILLERSHOVEL\"", "[block] 0 119 300 SNOW_BLOCK");
		// After the start the break turns the block to AIR. B drops to y 105, below minheight 110,
		// and goes to the spectator spawn as a loser. A, the last player standing, wins, and the
		// floor returns to SNOW_BLOCK.
		out = h.run("tick 320", "break A 0 119 300", "block 0 119 300", "move B 0.5 105 300.5", "block 0 119 300", "tick 1");
		has(out, "[broadcast] " + P + "Spleef starts now. Good luck :)", "[block] 0 119 300 AIR", "[B] teleported to world 0.5 130.0 290.5",
				"[B] title: You lost", "[block] 0 119 300 SNOW_BLOCK", "[A] title: A");
	}

	@Test
	void ffaHandsOutTheKitAndTheLastOneStandingWins() throws Exception {
		// Three players, so that one death leaves two still fighting.
		Host h = playing(config("ffa"), "A", "B", "C");
		List<String> out = h.run("show A", "move A 505 64 5", "damage B ENTITY_ATTACK 5");
		has(out, "[A] slot 0: IRON_SWORD x1", "[A] helmet: IRON_HELMET x1", "[A] teleported to world 500.5 64.0 0.5");
		// C, killed by A, respawns as a spectator at the FFA spectatorspawn, while B stays in
		// SURVIVAL at spawn 2. B's fall death then leaves A alone.
		out = h.run("tick 320", "damage C ENTITY_ATTACK 25 by A", "respawn C", "show C", "show B");
		has(out, "[broadcast] " + P + "FFA starts now. Good luck :)", "[C] title: You lost", "[C] subtitle: You were killed by A",
				"[A] " + P + "You killed C", "[C] at world 510.5 80.0 10.5, SPECTATOR, health 20.0, food 20",
				"[B] at world 510.5 64.0 0.5, SURVIVAL, health 20.0, food 20");
		has(h.run("damage B FALL 25", "tick 1"), "[B] title: You lost", "[C] title: A");
	}

	@Test
	void gunGameMovesKillersUpAStageAndTheDeadDownToStageOne() throws Exception {
		Host h = playing(config("gungame"));
		has(h.run("show A"), "[A] at world 600.5 64.0 0.5, SURVIVAL, health 20.0, food 20", "[A] slot 0: IRON_SWORD x1");
		// A's kill moves A up to the stage 2 BOW. B goes back to the spawn with the stage 1 sword.
		List<String> out = h.run("tick 320", "damage B ENTITY_ATTACK 25 by A", "respawn B", "show A", "show B");
		has(out, "[B] " + P + "You were killed by A", "[A] " + P + "You killed B", "[A] slot 0: BOW x1",
				"[B] teleported to world 600.5 64.0 0.5", "[B] slot 0: IRON_SWORD x1");
		// A dies and drops to the stage 1 sword. B, now at stage 2, the last of stages: 2, wins
		// with a second kill.
		out = h.run("damage A ENTITY_ATTACK 25 by B", "respawn A", "show A", "damage A ENTITY_ATTACK 25 by B", "tick 1");
		has(out, "[A] slot 0: IRON_SWORD x1", "[B] title: B");
	}

	@Test
	void spectatorsJoinHiddenAtTheLeaderStayInTheBoxAndUseTheirItems() throws Exception {
		Host h = new Host("Config.yml", config("jumpandrun"), "Locations.yml", LOCATIONS, GAME_FILES[0], GAME_FILES[1]);
		// C joins while the board runs. C is put at the leader's field in CREATIVE with spectator
		// items, and no join broadcast is made.
		List<String> out = h.run("join A", "join B", "tick 560", "join C", "show C");
		String at = starting(out, "[C] teleported to world ").get(0);
		assertTrue(at.matches("\\[C\\] teleported to world [1-6]0\\.5 70\\.0 0\\.5"), at);
		has(out, "[C] at world" + at.substring(at.indexOf(" world") + 6) + ", CREATIVE, health 20.0, food 20", "[C] slot 0: REDSTONE x1 \"Speed\"",
				"[C] slot 4: COMPASS x1 \"Players\"", "[C] slot 8: SLIME_BALL x1 \"Hub\"");
		lacks(out, "[broadcast] The player C wants to play");
		// Leaving the jump and run spectator box (x -20 to 40, z 80 to 120) sends C back. After C
		// has stood at 10 110 100 inside it, leaving it returns C to that point.
		out = h.run("tick 200", "show A", "move C 100 110 100", "move C 10 110 100", "move C 30 110 130");
		has(out, "[C] teleported to world 0.5 110.0 90.5", "[A] cannot see: C, A, B");
		assertEquals(2, starting(out, "[C] teleported to world 0.5 110.0 90.5").size());
		has(h.run("move C 30 110 130"), "[C] teleported to world 10.0 110.0 100.0");
		// From the Players compass C teleports to A, from slot 0 C gets SPEED, and the Hub item
		// kicks C.
		out = h.run("hold C 4", "use C", "show C", "click C 1", "hold C 0", "use C", "click C 2", "show C", "hold C 8", "use C");
		has(out, "[C] open slot 0: LEGACY_SKULL_ITEM x1 \"A\"", "[C] teleported to world 0.5 100.0 100.5",
				"[C] effect: SPEED 2 for 999999 ticks", "[C] kicked: You left");
	}

	@Test
	void spectatorsOfSpleefAndTheDropperGoToThoseGamesSpectatorSpawns() throws Exception {
		Host h = playing(config("spleef"));
		has(h.run("tick 320", "join C"), "[C] teleported to world 0.5 130.0 290.5");
		h = playing(config("dropper"));
		// Choosing map 2 from the paper menu sends C to that map's spectator spawn. Leaving its
		// box sends C there again.
		List<String> out = h.run("join C", "hold C 2", "use C", "show C", "click C 1", "move C 0 150 0");
		has(out, "[C] teleported to world 300.5 155.0 10.5", "[C] open slot 1: PAPER x2 \"2\"");
		assertEquals(2, starting(out, "[C] teleported to world 400.5 155.0 10.5").size());
	}

	@Test
	void theMenusHaveARowForTheTenthPlayerAndTheTenthMap() throws Exception {
		// Builds ten maps, so the map menu and the player menu each need slot 9, the first slot of
		// a second row of nine.
		StringBuilder dropper = new StringBuilder("maps: 10\nspawns:\n");
		for (int i = 1; i <= 10; i++) {
			dropper.append("  '").append(i).append("': world;").append(i * 100).append(".5;150.0;0.5;0.0;0.0\n");
		}
		for (int i = 1; i <= 10; i++) {
			dropper.append("'").append(i).append("':\n  spectatorfirst: world;0;0;-20\n  spectatorsecond: world;1100;200;20\n")
					.append("  spectatorspawn: world;").append(i * 100).append(".5;155.0;10.5;0.0;0.0\n");
		}
		// maxplayers is raised to 10 so that A to J can all play. K joins after the start as a
		// spectator.
		Host h = new Host("Config.yml", config("dropper").replace("maxplayers: 3", "maxplayers: 10"), "Locations.yml", LOCATIONS,
				"Dropper.yml", dropper.toString());
		for (char p = 'A'; p <= 'J'; p++) {
			h.run("join " + p);
		}
		has(h.run("tick 320", "hold A 4", "use A", "show A"), "[A] open slot 9: LEGACY_SKULL_ITEM x1 \"J\" lore [Current field: 1, Fields to the goal: 17]");
		List<String> out = h.run("tick 400", "join K", "hold K 4", "use K", "show K", "hold K 2", "use K", "show K");
		has(out, "[K] open slot 9: LEGACY_SKULL_ITEM x1 \"J\"", "[K] open slot 9: PAPER x10 \"10\"");
	}

	@Test
	void afterSpleefSpectatorsAreHeldInTheBoardsBoxAndSentToTheLeader() throws Exception {
		Host h = playing(config("spleef"));
		// B's fall ends spleef with C watching, and 101 ticks later play is back on the board.
		h.run("tick 320", "join C", "move C 0.5 130 300.5", "move B 0.5 105 300.5", "tick 101");
		// Only the move to z 150, outside the board's box, sends C to the leader's field. 50 70 0
		// is inside, hence the one line.
		List<String> out = h.run("move C 0 70 150", "move C 50 70 0");
		List<String> back = starting(out, "[C] teleported to world ");
		assertEquals(1, back.size(), out.toString());
		assertTrue(back.get(0).matches("\\[C\\] teleported to world [1-6]0\\.5 70\\.0 0\\.5"), back.get(0));
	}

	@Test
	void buildersBuildAndEveryoneElseIsProtected() throws Exception {
		Host h = lobby();
		// The build command toggles A between CREATIVE and SURVIVAL. While it is on, breaks and
		// places work. Once it is off, the stone at 6 64 5 stays and 7 64 5 remains AIR.
		List<String> out = h.run("join A op", "cmd A build", "show A", "block 5 64 5 STONE", "break A 5 64 5", "place A 6 64 5 STONE",
				"cmd A build", "show A", "break A 6 64 5", "place A 7 64 5 STONE", "block 5 64 5", "block 6 64 5", "block 7 64 5");
		has(out, "[A] at world 0.5 64.0 0.5, CREATIVE, health 20.0, food 20", "[A] at world 0.5 64.0 0.5, SURVIVAL, health 20.0, food 20",
				"[block] 5 64 5 AIR", "[block] 6 64 5 STONE", "[block] 7 64 5 AIR");
		// Dropping, hunger and both damage kinds leave A unchanged. B, not an op, is refused the
		// command.
		out = h.run("hold A 8", "drop A", "hunger A", "damage A FALL 5", "damage A ENTITY_ATTACK 5", "show A", "join B", "cmd B build");
		has(out, "[A] at world 0.5 64.0 0.5, SURVIVAL, health 20.0, food 20", "[A] slot 8: SLIME_BALL x1 \"Hub\"",
				"[B] " + P + "You do not have permission to perform that command");
	}

	@Test
	void theLastPlayerLeftWinsAndTheGameEnds() throws Exception {
		Host h = playing(config("jumpandrun"));
		// B quitting leaves A as the last player, and A wins the whole game.
		has(h.run("quit B", "tick 10"), "[broadcast] The player B left", "[A] title: A", "[A] subtitle: has won PartyGames");
		lacks(h.run("tick 299"), "[A] kicked: Game finished");
		has(h.run("tick 1"), "[A] kicked: Game finished", "[console] PartyGames version 0.5 is now active");
	}

	@Test
	void theHubItemLeavesTheServerFromTheLobby() throws Exception {
		// In the lobby the Hub item in slot 8 kicks the player and announces that the player left.
		has(lobby().run("join A", "hold A 8", "use A"), "[A] kicked: You left", "[broadcast] The player A left");
	}
}
