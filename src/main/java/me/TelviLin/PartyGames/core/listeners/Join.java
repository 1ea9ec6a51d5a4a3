/*
 * Runs the party-game round lifecycle from player joins: depending on the shared Var.gamestate, a
 * joining player is kicked, sent to the lobby, or made a hidden creative spectator. Once enough
 * players are online in the lobby, startgame runs a countdown, teleports everyone to the spawn and
 * calls runGame. runGame shows welcome titles, then runs a four-step repeating task that spins a
 * numbered wheel for each player, moves each player to the drawn field, picks an unplayed mode
 * from Var.gamemodes and finally starts that mode. The static fields carry state between these
 * scheduled steps, so each step relies on the step before it having run.
 */
package me.TelviLin.PartyGames.core.listeners;

import java.util.HashMap;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.jumpandrun.main.Start;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_15_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_15_R1.PacketPlayOutTitle.EnumTitleAction;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

	/**
	 * Countdown value shared by the start countdown and the four-step round task; each of them
	 * sets it before scheduling its task.
	 */
	private static int count;
	/**
	 * Per-player wheel state: the number currently shown, the remaining spins, and the id of the
	 * wheel task.
	 */
	private static HashMap<Player, Integer> nextwnumber;
	private static HashMap<Player, Integer> wcount;
	private static HashMap<Player, Integer> wid;
	/**
	 * id holds the id of whichever repeating task is current, so cancelTask stops the running
	 * step; random is the index drawn from Var.gamemodes.
	 */
	public static int id, random;
	/**
	 * Mode key chosen in step 1 and read in step 0 to decide which Start to create.
	 */
	private static String gamemode;

	/**
	 * Field number from 1 to 6 that each player's wheel stopped on; step 2 reads it when
	 * teleporting players to the fields.
	 */
	private static HashMap<Player, Integer> zufall = new HashMap<>();
	/**
	 * Formatting prefix paired with each player's drawn field, used in the final wheel title.
	 */
	private static HashMap<Player, String> Farbe = new HashMap<>();

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();
		// During setup, only players with PartyGames.joinsetup may stay.
		if (Var.gamestate == Gamestate.setup) {
			if (!p.hasPermission("PartyGames.joinsetup")) {
				p.kickPlayer(Language.setupkick);
			} else {
				p.sendMessage(Language.prefix + "§7This server is currently getting set up!");
			}
		} else if (Var.gamestate == Gamestate.lobby || Var.gamestate == Gamestate.starting) {

			p.setGameMode(GameMode.SURVIVAL);

			e.setJoinMessage(Language.joinmsg.replace("[player]", e.getPlayer().getName()));

			InventoryAPI.setLobbyInventory(p);

			FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");

			String lobby = f.getString("lobby");

			// Locations are stored as world;x;y;z;yaw;pitch and split into six parts in that
			// order.
			String[] s = lobby.split(";");

			World w = Bukkit.getWorld(s[0]);

			double x = Double.valueOf(s[1]);
			double y = Double.valueOf(s[2]);
			double z = Double.valueOf(s[3]);

			float yaw = Float.valueOf(s[4]);
			float pitch = Float.valueOf(s[5]);

			p.teleport(new Location(w, x, y, z, yaw, pitch));

			FileManager cfg = new FileManager("plugins/PartyGames/", "Config.yml");

			if (Bukkit.getOnlinePlayers().size() >= cfg.getInt("minplayers")) {
				// startgame sets the state to starting at once, so later joins do not schedule a
				// second countdown.
				if (!(Var.gamestate == Gamestate.starting)) {
					startgame();
				}
			}
			// The joining player is already counted as online, so with maxplayers 8 the ninth
			// player makes the size 9 and is kicked.
			if (Bukkit.getOnlinePlayers().size() == cfg.getInt("maxplayers") + 1) {
				p.kickPlayer(Language.gamefullkick);
			}

		} else {

			e.setJoinMessage(null);

			InventoryAPI.setSpectatorInventory(p);
			Var.spectators.add(p);
			p.setGameMode(GameMode.CREATIVE);

			// Spectators are hidden only from active players.
			for (Player all : Var.players) {
				all.hidePlayer(p);
			}

			if (Var.gamestate == Gamestate.running) {
				Player bestplayer = null;
				int bestscore = 0;

				// Picks the player on the highest field; bestscore starts at 0 and needs a
				// strictly greater value, so on a tie the first player found keeps the spot.
				for (Player all : Var.players) {
					if (Var.currentfield.get(all) > bestscore) {
						bestscore = Var.currentfield.get(all);
						bestplayer = all;
					}
				}

				p.teleport(bestplayer.getLocation());
			} else {

				String[] s = null;
				if (Var.gamestate == Gamestate.jnr) {

					FileManager jnr = new FileManager("plugins/PartyGames/", "jumpandrun.yml");
					s = jnr.getString("spectatorspawn").split(";");
				} else if (Var.gamestate == Gamestate.wr) {
					FileManager wr = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
					s = wr.getString("spectatorspawn").split(";");
				} else if (Var.gamestate == Gamestate.dropper) {
					// Dropper spectators start by watching map 1, which matches the
					// 1.spectatorspawn key read below.
					InventoryAPI.setSpectatorDropperInventory(p);
					Var.spectateddroppermap.put(p, 1);
					FileManager f = new FileManager("plugins/PartyGames/", "Dropper.yml");
					s = f.getString("1.spectatorspawn").split(";");
				} else if (Var.gamestate == Gamestate.ffa) {
					FileManager ffa = new FileManager("plugins/PartyGames/", "FFA.yml");
					s = ffa.getString("spectatorspawn").split(";");
				} else if (Var.gamestate == Gamestate.spleef) {
					FileManager spleef = new FileManager("plugins/PartyGames/", "Spleef.yml");
					s = spleef.getString("spectatorspawn").split(";");
				} else if (Var.gamestate == Gamestate.gungame) {
					FileManager gg = new FileManager("plugins/PartyGames/", "Gungame.yml");
					s = gg.getString("spectatorspawn").split(";");
				} else if (Var.gamestate == Gamestate.knockit) {
					FileManager ki = new FileManager("plugins/PartyGames/", "Knockit.yml");
					s = ki.getString("spectatorspawn").split(";");
				} else {
					// States that have no spectator spawn here turn the joining player away.
					p.kickPlayer(Language.gamerunningkick);
					return;
				}

				World w = Bukkit.getWorld(s[0]);

				double x = Double.valueOf(s[1]);
				double y = Double.valueOf(s[2]);
				double z = Double.valueOf(s[3]);

				float yaw = Float.valueOf(s[4]);
				float pitch = Float.valueOf(s[5]);

				p.teleport(new Location(w, x, y, z, yaw, pitch));
			}

		}

	}

	private void startgame() {
		// Marked as starting first, so the join handler does not start another countdown.
		Var.gamestate = Gamestate.starting;

		FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");

		// Each enabled mode adds its short key; runGame matches these keys when it chooses and
		// starts a mode.
		if (f.getBoolean("jumpandrun")) {
			Var.gamemodes.add("jnr");
		}

		if (f.getBoolean("walkingrace")) {
			Var.gamemodes.add("wr");
		}

		if (f.getBoolean("dropper")) {
			Var.gamemodes.add("dr");
		}

		if (f.getBoolean("spleef")) {
			Var.gamemodes.add("spleef");
		}

		if (f.getBoolean("ffa")) {
			Var.gamemodes.add("ffa");
		}

		if (f.getBoolean("gungame")) {
			Var.gamemodes.add("gungame");
		}

		if (f.getBoolean("knockit")) {
			Var.gamemodes.add("ki");
		}

		count = 15;
		// Runs every 20 ticks after a 20-tick delay: it broadcasts 15 down to 1, and on the run
		// where count is 0 it starts the round.
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				if (count == 0) {
					Bukkit.broadcastMessage(Language.prefix + Language.gamestart);
					Var.gamestate = Gamestate.running;
					// Every online player is teleported to spawn and added to Var.players.
					for (Player all : Bukkit.getOnlinePlayers()) {
						FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");

						String spawn = f.getString("spawn");

						String[] s = spawn.split(";");

						World w = Bukkit.getWorld(s[0]);

						double x = Double.valueOf(s[1]);
						double y = Double.valueOf(s[2]);
						double z = Double.valueOf(s[3]);

						float yaw = Float.valueOf(s[4]);
						float pitch = Float.valueOf(s[5]);

						all.teleport(new Location(w, x, y, z, yaw, pitch));
						Var.players.add(all);
					}
					// This cancel must happen before runGame, because runGame overwrites id with
					// its own task.
					cancelTask();
					runGame();
					return;
				}
				Bukkit.broadcastMessage(Language.prefix + Language.gamestartin.replace("[time]", String.valueOf(count)));
				count--;
			}
		}, 20, 20);

	}

	private void cancelTask() {
		Bukkit.getScheduler().cancelTask(id);
	}

	private void cancelWTask(int id) {
		Bukkit.getScheduler().cancelTask(id);
	}

	private void runGame() {
		// Every player begins on field 1; the spectator teleport in the running state reads these
		// values.
		for (Player all : Var.players) {
			InventoryAPI.setGameInventory(all);
			Var.currentfield.put(all, 1);
		}

		random = 0;

		IChatBaseComponent title = ChatSerializer.a("{\"text\":\"" + Language.welcometitle + "\"}");
		IChatBaseComponent subtitle = ChatSerializer.a("{\"text\":\"" + Language.welcomesubtitle + "\"}");

		// Title timings are in ticks: 20 to fade in, 100 to stay, 20 to fade out.
		PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(EnumTitleAction.TITLE, title, 20, 100, 20);
		PacketPlayOutTitle subtitlepacket = new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, subtitle, 20, 100, 20);

		for (Player all : Var.players) {
			((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);
			((CraftPlayer) all).getHandle().playerConnection.sendPacket(subtitlepacket);
		}

		// count runs 3, 2, 1, 0 with one step every 100 ticks: spin the wheel, teleport players to
		// their fields, announce the mode, then start it.
		count = 3;
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				switch (count) {

				case 0:
					// Creating the chosen mode's Start object is all that happens here before this
					// task cancels itself.
					Var.spectatorlastlocation.clear();
					if (gamemode.equals("jnr")) {
						new Start();
					} else if (gamemode.equals("wr")) {
						new me.TelviLin.PartyGames.walkingrace.main.Start();
					} else if (gamemode.equals("dr")) {
						new me.TelviLin.PartyGames.dropper.main.Start();
					} else if (gamemode.equals("spleef")) {
						new me.TelviLin.PartyGames.spleef.main.Start();
					} else if (gamemode.equals("ffa")) {
						new me.TelviLin.PartyGames.FFA.main.Start();
					} else if (gamemode.equals("gungame")) {
						new me.TelviLin.PartyGames.gungame.main.Start();
					} else if (gamemode.equals("ki")) {
						new me.TelviLin.PartyGames.KnockIT.main.Start();
					}
					cancelTask();
					break;

				case 1:

					// Draws a uniform index into the remaining modes; the list must not be empty
					// at this point.
					random = (int) (Math.random() * Var.gamemodes.size());

					gamemode = Var.gamemodes.get(random);

					IChatBaseComponent gamemodeTitle;
					IChatBaseComponent gamemodeSubtitle;
					// Each branch builds the titles for its mode and removes the mode's key from
					// Var.gamemodes, so that key is not drawn again.
					if (gamemode.equals("jnr")) {

						gamemodeTitle = ChatSerializer.a("{\"text\": \"" + Language.jnr_title + "\"}");
						gamemodeSubtitle = ChatSerializer.a("{\"text\":\"" + Language.jnr_subtitle + "\"}");

						Var.gamemodes.remove("jnr");
					} else if (gamemode.equals("wr")) {

						gamemodeTitle = ChatSerializer.a("{\"text\": \"" + Language.wr_title + "\"}");
						gamemodeSubtitle = ChatSerializer.a("{\"text\":\"" + Language.wr_subtitle + "\"}");

						Var.gamemodes.remove("wr");
					} else if (gamemode.equals("dr")) {

						gamemodeTitle = ChatSerializer.a("{\"text\": \"" + Language.dr_title + "\"}");
						gamemodeSubtitle = ChatSerializer.a("{\"text\":\"" + Language.dr_subtitle + "\"}");

						Var.gamemodes.remove("dr");
					} else if (gamemode.equals("spleef")) {

						gamemodeTitle = ChatSerializer.a("{\"text\": \"" + Language.spleef_title + "\"}");
						gamemodeSubtitle = ChatSerializer.a("{\"text\":\"" + Language.spleef_subtitle + "\"}");

						Var.gamemodes.remove("spleef");
					} else if (gamemode.equals("ffa")) {

						gamemodeTitle = ChatSerializer.a("{\"text\":\"" + Language.ffa_title + "\"}");
						gamemodeSubtitle = ChatSerializer.a("{\"text\":\"" + Language.ffa_subtitle + "\"}");

						Var.gamemodes.remove("ffa");
					} else if (gamemode.equals("gungame")) {

						gamemodeTitle = ChatSerializer.a("{\"text\":\"" + Language.gg_title + "\"}");
						gamemodeSubtitle = ChatSerializer.a("{\"text\":\"" + Language.gg_subtitle + "\"}");

						Var.gamemodes.remove("gungame");
					} else if (gamemode.equals("ki")) {

						gamemodeTitle = ChatSerializer.a("{\"text\":\"" + Language.ki_title + "\"}");
						gamemodeSubtitle = ChatSerializer.a("{\"text\":\"" + Language.ki_subtitle + "\"}");

						Var.gamemodes.remove("ki");
					} else {
						gamemodeTitle = ChatSerializer.a("{'text':'§4§lERROR'}");
						gamemodeSubtitle = ChatSerializer.a("{'text':'§7pls leave the round!'}");
					}

					PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(EnumTitleAction.TITLE, gamemodeTitle, 20,
							60, 20);
					PacketPlayOutTitle subtitlepacket = new PacketPlayOutTitle(EnumTitleAction.SUBTITLE,
							gamemodeSubtitle, 20, 60, 20);

					for (Player all : Bukkit.getOnlinePlayers()) {
						((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);
						((CraftPlayer) all).getHandle().playerConnection.sendPacket(subtitlepacket);
					}
					break;

				case 2:
					// Reads zufall, which the wheel filled in step 3, and looks up fields.<n> for
					// the field each player drew.
					FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");

					for (Player all : Var.players) {
						String field = f.getString("fields." + zufall.get(all));

						String[] s = field.split(";");

						World w = Bukkit.getWorld(s[0]);

						double x = Double.valueOf(s[1]);
						double y = Double.valueOf(s[2]);
						double z = Double.valueOf(s[3]);

						float yaw = Float.valueOf(s[4]);
						float pitch = Float.valueOf(s[5]);

						all.teleport(new Location(w, x, y, z, yaw, pitch));
					}
					break;

				case 3:
					// These maps are rebuilt each round, so no wheel state carries over from an
					// earlier round.
					wcount = new HashMap<>();
					wid = new HashMap<>();
					nextwnumber = new HashMap<>();
					for (Player all : Var.players) {
						wcount.put(all, 30);
						nextwnumber.put(all, 1);
						// One wheel task per player runs every 2 ticks after a 2-tick delay. With
						// wcount starting at 30, the draw happens on the 31st run at tick 62 and
						// the stop lands 5 ticks later, well before step 2 runs 100 ticks after
						// this step.
						wid.put(all, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

							@Override
							public void run() {
								String farbe = null;
								all.getLocation().getWorld().playSound(all.getLocation(), Sound.BLOCK_DISPENSER_FAIL,
										2.0f, 2.0f);

								// Advances the shown number along the cycle 1, 5, 4, 6, 3, 2 and
								// back to 1.
								switch (nextwnumber.get(all)) {
								case 1:
									nextwnumber.put(all, 5);
									farbe = "§1§l";
									break;

								case 2:
									farbe = "§4§l";
									nextwnumber.put(all, 1);
									break;

								case 3:
									farbe = "§6§l";
									nextwnumber.put(all, 2);
									break;

								case 4:
									farbe = "§a§l";
									nextwnumber.put(all, 6);
									break;

								case 5:
									farbe = "§b§l";
									nextwnumber.put(all, 4);
									break;

								case 6:
									farbe = "§e§l";
									nextwnumber.put(all, 3);
									break;

								}

								// Only the run where wcount is exactly 0 draws a field; later runs
								// before the cancel see negative values and skip this branch.
								if (wcount.get(all) == 0) {
									// Math.random() * 6 + 1 lies in [1, 7), so the cast gives a
									// value from 1 to 6.
									int randomfield = (int) (Math.random() * 6 + 1);

									Var.currentfield.put(all, randomfield);
									zufall.put(all, randomfield);

									switch (randomfield) {
									case 1:
										Farbe.put(all, "§1§l");
										break;

									case 2:
										Farbe.put(all, "§4§l");
										break;

									case 3:
										Farbe.put(all, "§6§l");
										break;

									case 4:
										Farbe.put(all, "§a§l");
										break;

									case 5:
										Farbe.put(all, "§b§l");
										break;

									case 6:
										Farbe.put(all, "§e§l");
										break;

									}

									// The wheel task keeps sending frames during this 5-tick
									// delay; the delayed task then sends the drawn number and
									// cancels the wheel, so the drawn number is the last title
									// shown.
									Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

										@Override
										public void run() {

											IChatBaseComponent title = ChatSerializer
													.a("{\"text\":\"" + Farbe.get(all) + randomfield + "\"}");

											PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(
													EnumTitleAction.TITLE, title, 20, 60, 20);

											((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);

											cancelWTask(wid.get(all));
										}

									}, 5);

								}

								IChatBaseComponent title = ChatSerializer
										.a("{\"text\":\"" + farbe + nextwnumber.get(all) + "\"}");

								// With no fades and a 2-tick stay, each wheel frame lasts about
								// one run.
								PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(EnumTitleAction.TITLE, title,
										0, 2, 0);

								((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);
								// Decremented after every frame, including the run that draws the
								// field.
								wcount.put(all, wcount.get(all) - 1);

							}
						}, 2, 2));
					}
					break;

				}
				count--;
			}
		}, 100, 100);

	}

}
