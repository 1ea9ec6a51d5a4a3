/*
 * Each test builds a new Host, which empties plugins/, writes the given YAML files, packs the
 * plug-in from target/classes and loads it. The test then drives the server with console actions
 * (join, cmd, chat, move, give, break, block, tick) and checks either the printed lines or the
 * files the wizards saved. Each run returns only the lines printed during that call, while h.out
 * keeps every line since loading, including the enable banner. The wizards must go in order:
 * /setup, then /locationsetup, then one wizard per enabled game. Every test uses the same plugins
 * folder, which each new Host clears.
 */
package me.TelviLin.PartyGames;

import static me.TelviLin.PartyGames.Host.GAME_FILES;
import static me.TelviLin.PartyGames.Host.LOCATIONS;
import static me.TelviLin.PartyGames.Host.P;
import static me.TelviLin.PartyGames.Host.config;
import static me.TelviLin.PartyGames.Host.file;
import static me.TelviLin.PartyGames.Host.has;
import static me.TelviLin.PartyGames.Host.lacks;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The admin sets the plug-in up through its chat wizards. */
class SetupTest {

	@Test
	void enableWritesTheLanguageFilePrintsTheBannerAndStaysInSetup() throws Exception {
		Host h = new Host();
		has(h.out, "[console] PartyGames version 0.5 is now active");
		// Language.yml is written on enable even though the Host wrote no files; the failure
		// message shows the whole file.
		assertTrue(file("Language.yml").contains("stickname: '&6&lStick'"), file("Language.yml"));
		has(h.run("join Admin op"), "[Admin] " + P + "This server is currently getting set up!");
	}

	@Test
	void joinDuringSetupKicksPlayersWithoutThePermissionAndKeepsTheOthers() throws Exception {
		Host h = new Host();
		h.run("join Admin op");
		// 400 ticks pass, but only Bob, who lacks op, is kicked; the op Admin stays online.
		List<String> out = h.run("join Bob", "tick 400");
		has(out, "[Bob] kicked: This server is getting setup\n Try to join later");
		lacks(out, "[Admin] kicked: Game finished");
		has(h.run("cmd Admin setup"), "[Admin] " + P + "Type the minimum number of players into the chat");
	}

	@Test
	void setupAsksForNumbersThenOffersEveryGame() throws Exception {
		Host h = new Host();
		// "two" is refused, then 2, 4 and 8 become minplayers, maxplayers and fields, as the
		// Config.yml check below shows.
		List<String> out = h.run("join Admin op", "cmd Admin setup", "chat Admin two", "chat Admin 2", "chat Admin 4", "chat Admin 8");
		has(out, "[Admin] " + P + "Please enter a valid number!",
				"[Admin] chat: [yes] {/function_submit jumpandrun yes} [no] {/function_submit jumpandrun no}");
		// The answers follow the order of Host.GAMES, and each game's yes/no offer comes after the
		// previous answer.
		out = h.run("cmd Admin function_submit jumpandrun yes", "cmd Admin function_submit walkingrace no",
				"cmd Admin function_submit dropper yes", "cmd Admin function_submit spleef no", "cmd Admin function_submit ffa yes",
				"cmd Admin function_submit gungame no");
		has(out, "[Admin] chat: [yes] {/function_submit gungame yes} [no] {/function_submit gungame no}",
				"[Admin] " + P + "You are finished with the setup. Issue the command /locationsetup in order to go on!");
		// The file must match exactly, so the key order and the true/false values are checked too.
		assertTrue(file("Config.yml").equals("minplayers: 2\nmaxplayers: 4\nfields: 8\njumpandrun: true\nwalkingrace: false\n"
				+ "dropper: true\nspleef: false\nffa: true\ngungame: false\n"), file("Config.yml"));
	}

	@Test
	void wizardsRunOutOfTurnNameTheSetupStillPending() throws Exception {
		Host h = new Host();
		// With no Config.yml, a game wizard and /locationsetup both point back to /setup, each in
		// its own wording.
		has(h.run("join Admin op", "cmd Admin jumpandrunsetup", "cmd Admin locationsetup"),
				"[Admin] " + P + "You havent done the setup yet. Issue the command /setup",
				"[Admin] " + P + "You havent done the setup yet. Issue the command /setup in order to do that!");
		h = new Host("Config.yml", config("gungame"));
		has(h.run("join Admin op", "cmd Admin walkingracesetup"), "[Admin] " + P + "You havent done the locationsetup yet. Issue the command /locationsetup");
		// Dropper is disabled here but still counts as set up, and the reply names gungame, the
		// pending enabled game.
		h = new Host("Config.yml", config("gungame"), "Locations.yml", LOCATIONS);
		has(h.run("join Admin op", "cmd Admin droppersetup"),
				"[Admin] " + P + "This gamemode is already setup, but you havent done the gungamesetup yet. Issue the command /gungamesetup");
		// knockit is not in Host.GAMES, so config() leaves it out and it is added by hand.
		h = new Host("Config.yml", config() + "knockit: true\n", "Locations.yml", LOCATIONS);
		has(h.run("join Admin op", "cmd Admin jumpandrunsetup"),
				"[Admin] " + P + "This gamemode is already setup, but you havent done the knockitsetup yet. Issue the command /knockitsetup");
		h = new Host("Config.yml", config("spleef") + "knockit: true\n", "Locations.yml", LOCATIONS);
		// With spleef and knockit both pending, knockit is refused and spleef is named, so spleef
		// comes first.
		has(h.run("join Admin op", "cmd Admin knockitsetup"), "[Admin] " + P + "You havent done the spleefsetup yet. Issue the command /spleefsetup");
	}

	@Test
	void eachWizardNamesTheNextPendingGameAndOnlyTheLastOneReloads() throws Exception {
		Host h = new Host("Config.yml", config("spleef", "ffa", "gungame") + "knockit: true\n", "Locations.yml", LOCATIONS);
		// Spleef takes five sets. FFA takes three spawns (maxplayers is 3), one kit set after the
		// give and three spectator sets. Gungame takes one stage, its kit, a spawn and three
		// spectator sets.
		List<String> out = h.run("join Admin op", "cmd Admin spleefsetup", "chat Admin set", "chat Admin set", "chat Admin set",
				"chat Admin set", "chat Admin set", "cmd Admin ffasetup", "chat Admin set", "chat Admin set", "chat Admin set",
				"give Admin IRON_SWORD 1 0", "chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set", "cmd Admin gungamesetup",
				"chat Admin 1", "chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set");
		has(out, "[Admin] " + P + "You set up this minigame. Go on with ffa. In order to do that issue the command /ffasetup",
				"[Admin] " + P + "You set up this minigame. Go on with gungame. In order to do that issue the command /gungamesetup",
				"[Admin] " + P + "You set up this minigame. Go on with knockit. In order to do that issue the command /knockitsetup");
		// No reload yet, because knockit is still pending after gungame.
		lacks(out, "[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		// Knockit takes a spawn, a height, the knockback number 3 and three spectator sets; only
		// this last wizard reloads.
		has(h.run("cmd Admin knockitsetup", "chat Admin set", "chat Admin set", "chat Admin 3", "chat Admin set", "chat Admin set",
				"chat Admin set"), "[Admin] " + P + "All setup. The server is reloading in 10 seconds");
	}

	@Test
	void locationSetupStoresEachPlaceAndNamesTheNextGame() throws Exception {
		Host h = new Host("Config.yml", config("spleef"));
		h.run("join Admin op", "cmd Admin locationsetup", "move Admin 1.5 70 2.5", "chat Admin set");
		for (int i = 1; i <= 18; i++) {
			// The string builds x as i*10+0.5, so i = 6 gives 60.5, as checked below, and 18
			// fields follow Config.yml.
			h.run("move Admin " + i + "0.5 70 0.5", "chat Admin set");
		}
		List<String> out = h.run("move Admin 100.5 70 0.5", "chat Admin set", "move Admin 0.5 64 0.5", "chat Admin set",
				"move Admin -10 60 -10", "chat Admin set", "move Admin 110 90 10", "chat Admin set");
		has(out, "[Admin] " + P + "You did the locationsetup. Go on with spleef. In order to do that issue the command /spleefsetup");
		String yml = file("Locations.yml");
		// Spectator corners are stored as decimals here (-10.0), unlike the cut integers of the
		// game wizards.
		assertTrue(yml.contains("spawn: world;1.5;70.0;2.5;0.0;0.0") && yml.contains("  '6': world;60.5;70.0;0.5;0.0;0.0")
				&& yml.contains("goal: world;100.5;70.0;0.5;0.0;0.0") && yml.contains("lobby: world;0.5;64.0;0.5;0.0;0.0")
				&& yml.contains("spectatorfirst: world;-10.0;60.0;-10.0") && yml.contains("spectatorsecond: world;110.0;90.0;10.0"), yml);
	}

	@Test
	void jumpAndRunSetupStoresCheckpointsHeightGoalAndSpectators() throws Exception {
		Host h = new Host("Config.yml", config("jumpandrun"), "Locations.yml", LOCATIONS);
		// Two checkpoints; the height set at y 90.7 is stored as 90. The goal is stored without
		// yaw and pitch, and the three spectator sets all use the goal position.
		List<String> out = h.run("join Admin op", "cmd Admin jumpandrunsetup", "chat Admin 2", "move Admin 0.5 100 100.5", "chat Admin set",
				"move Admin 5.5 100 100.5", "chat Admin set", "move Admin 10.5 100 100.5", "chat Admin set", "move Admin 0 90.7 0",
				"chat Admin set", "move Admin 15.5 100 100.5", "chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set");
		has(out, "[Admin] " + P + "You set the checkpoint 2", "[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		String yml = file("jumpandrun.yml");
		assertTrue(yml.contains("checkpoints: 2") && yml.contains("  '2': world;10.5;100.0;100.5;0.0;0.0") && yml.contains("minheight: 90")
				&& yml.contains("goal: world;15.5;100.0;100.5") && yml.contains("spectatorspawn: world;15.5;100.0;100.5;0.0;0.0"), yml);
	}

	@Test
	void walkingRaceSetupMarksTheWallAndGoalWithTheAxe() throws Exception {
		Host h = new Host("Config.yml", config("walkingrace"), "Locations.yml", LOCATIONS);
		h.run("join Admin op", "cmd Admin walkingracesetup", "move Admin 0.5 64 200.5");
		has(h.run("chat Admin set", "show Admin"), "[Admin] slot 0: WOODEN_AXE x1 \"Mark your blocks\"");
		// The first break on 0 64 203 is undone, since the STONE block is still listed afterwards.
		// Negative x or z corners are stored one higher, so -3 becomes -2 and -225 becomes -224.
		List<String> out = h.run("block 0 64 203 STONE", "break Admin 0 64 203", "break Admin 2 66 203", "break Admin -3 64 220",
				"break Admin 3 66 -225", "block 0 64 203", "show Admin", "chat Admin set", "chat Admin set", "chat Admin set");
		has(out, "[block] 0 64 203 STONE", "[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		// The axe is gone from slot 0 once the four corners are marked.
		lacks(out, "[Admin] slot 0: WOODEN_AXE x1 \"Mark your blocks\"");
		String yml = file("Walkingrace.yml");
		// spectatorsecond comes from position 0.5 64 200.5 with each coordinate cut to an integer.
		assertTrue(yml.contains("spawn: world;0.5;64.0;200.5;0.0;0.0") && yml.contains("startfirst: world;0;64;203")
				&& yml.contains("startsecond: world;2;66;203") && yml.contains("endfirst: world;-2;64;220")
				&& yml.contains("endsecond: world;3;66;-224") && yml.contains("spectatorsecond: world;0;64;200"), yml);
	}

	@Test
	void dropperSetupAsksForAMissingLastMapRefusesNoMapsAndStoresEachMap() throws Exception {
		// GAME_FILES[5] is the Dropper.yml text. It is cut before map 2's spectator keys, so it
		// keeps maps: 2, both spawns and map 1's box.
		String withoutMapTwo = GAME_FILES[5].substring(0, GAME_FILES[5].indexOf("'2':\n  spectatorfirst"));
		Host h = new Host("Config.yml", config("dropper"), "Locations.yml", LOCATIONS, "Dropper.yml", withoutMapTwo);
		// After the two spawns, map 1's three spectator sets are taken at 400.5 150 0.5, and map
		// 2's at 410 140 10.
		List<String> out = h.run("join Admin op", "cmd Admin droppersetup", "chat Admin 0", "chat Admin 2", "move Admin 300.5 150 0.5",
				"chat Admin set", "move Admin 400.5 150 0.5", "chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set",
				"move Admin 410 140 10", "chat Admin set", "chat Admin set", "chat Admin set");
		has(out, "[Admin] " + P + "Enter the number of maps into the chat!", "[Admin] " + P + "You have to enter a number, that is greater than 0!",
				"[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		// The refused 0 is handled by the wizard and never reaches public chat.
		lacks(out, "[chat] <Admin> 0");
		String yml = file("Dropper.yml");
		// Map 1's spectatorfirst is cut from 400.5 150 0.5 to 400;150;0.
		assertTrue(yml.contains("maps: 2") && yml.contains("  '2': world;400.5;150.0;0.5;0.0;0.0")
				&& yml.contains("'1':\n  spectatorfirst: world;400;150;0") && yml.contains("'2':\n  spectatorfirst: world;410;140;10"), yml);
	}

	@Test
	void spleefSetupStoresSpawnHeightAndSpectators() throws Exception {
		Host h = new Host("Config.yml", config("spleef"), "Locations.yml", LOCATIONS);
		// The height set at 110.2 is stored as 110, while the spectator spawn keeps the decimals
		// 0.0;110.2;300.0.
		List<String> out = h.run("join Admin op", "cmd Admin spleefsetup", "move Admin 0.5 120 300.5", "chat Admin set",
				"move Admin 0 110.2 300", "chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set");
		has(out, "[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		String yml = file("Spleef.yml");
		assertTrue(yml.contains("spawn: world;0.5;120.0;300.5;0.0;0.0") && yml.contains("minheight: 110")
				&& yml.contains("spectatorspawn: world;0.0;110.2;300.0;0.0;0.0"), yml);
	}

	@Test
	void ffaSetupStoresOneSpawnPerPlayerAndTheKit() throws Exception {
		Host h = new Host("Config.yml", config("ffa"), "Locations.yml", LOCATIONS);
		// Two sets at 500.5 fill spawns 1 and 2, so spawn 3 is the one at 510.5.
		List<String> out = h.run("join Admin op", "cmd Admin ffasetup", "move Admin 500.5 64 0.5", "chat Admin set", "chat Admin set",
				"move Admin 510.5 64 0.5", "chat Admin set", "give Admin IRON_SWORD 1 0", "give Admin IRON_HELMET 1 helmet",
				"chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set");
		has(out, "[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		String yml = file("FFA.yml");
		assertTrue(yml.contains("  '3': world;510.5;64.0;0.5;0.0;0.0") && yml.contains("type: IRON_SWORD")
				&& yml.contains("helmet:\n  ==: ItemStack\n  type: IRON_HELMET"), yml);
	}

	@Test
	void gunGameSetupRefusesBadStageCountsAndStoresAKitPerStage() throws Exception {
		Host h = new Host("Config.yml", config("gungame"), "Locations.yml", LOCATIONS);
		// 0 and "many" are refused with different messages before 2 is accepted; each stage's kit
		// is given before its set.
		List<String> out = h.run("join Admin op", "cmd Admin gungamesetup", "chat Admin 0", "chat Admin many", "chat Admin 2",
				"give Admin IRON_SWORD 1 0", "chat Admin set", "give Admin BOW 1 0", "chat Admin set", "move Admin 600.5 64 0.5",
				"chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set");
		has(out, "[Admin] " + P + "Please enter a number, that is greater than 0", "[Admin] " + P + "You must enter a valid number!",
				"[Admin] " + P + "All setup. The server is reloading in 10 seconds");
		String yml = file("Gungame.yml");
		assertTrue(yml.contains("stages: 2") && yml.contains("'1':\n  items:\n    '0':\n      ==: ItemStack\n      type: IRON_SWORD")
				&& yml.contains("'2':\n  items:\n    '0':\n      ==: ItemStack\n      type: BOW")
				&& yml.contains("spawn: world;600.5;64.0;0.5;0.0;0.0"), yml);
	}

	@Test
	void theLastWizardKicksEveryoneAndReloadsIntoTheLobby() throws Exception {
		Host h = new Host("Config.yml", config("spleef"), "Locations.yml", LOCATIONS);
		h.run("join Admin op", "join Carl op", "cmd Admin spleefsetup");
		h.run("chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set", "chat Admin set");
		// 199 ticks after the last set, nobody has been kicked yet.
		lacks(h.run("tick 199"), "[Admin] kicked: Setup complete");
		// One more tick makes 200, the ten seconds announced. Everyone is kicked, the plug-in
		// enables again, and Bob's join is then broadcast because the server is now in the lobby
		// instead of setup.
		List<String> out = h.run("tick 1", "join Bob");
		has(out, "[Admin] kicked: Setup complete", "[Carl] kicked: Setup complete", "[console] PartyGames version 0.5 is now active",
				"[broadcast] The player Bob wants to play");
	}
}
