/*
 * Runs the board-game stage between minigames, starting from the winner of the minigame just
 * played. A repeating task fires every 100 ticks and counts a static step counter from 5 down to
 * -1: it announces the winner, places everyone on their board field, rolls an animated die for
 * every player and a second one for the winner, and moves players by the rolls. It then either
 * ends the whole match when someone passes the last field, or draws, announces and starts the next
 * minigame. Board positions live in Var.currentfield, field and goal coordinates in Locations.yml
 * and the field count in Config.yml. Each die runs as its own 2-tick task keyed per player in
 * static maps, and every roll lands before the main loop's next step reads the fields.
 */
package me.TelviLin.PartyGames.utils;

import java.util.ArrayList;
import java.util.HashMap;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.jumpandrun.main.Start;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * All state is kept in static fields, so building a new Round replaces the step counter, loop id
 * and dice maps that an earlier one left; the static cancelGame stops the loop by the id of the
 * latest Round.
 */
public class Round {

    /**
     * Step counter of the main loop: it starts at 5 and drops by one after each 100-tick run, and
     * the switch maps 5 down to -1 onto stages; any value outside that range matches no case.
     */
    private static int count;
    /**
     * Scheduler id of the main loop, used by cancelTask and by cancelGame to stop it.
     */
    private static int id;
    /**
     * Short key of the minigame drawn at step 0 and started at step -1, for example jnr or ki.
     */
    private static String gamemode;
    /**
     * Formatting code of each player's last roll, written when the roll lands and read 5 ticks
     * later to colour the result title.
     */
    private static HashMap<Player, String> Farbe = new HashMap<>();
    /**
     * Per-player dice state: the id of the 2-tick animation task, the next face to show, and a
     * countdown that triggers the real roll when it reaches 0; all three are recreated at step 3.
     */
    private static HashMap<Player, Integer> wid, nextwnumber, wcount;
    /**
     * Last rolled value per player, written at the moment the roll lands.
     */
    private static HashMap<Player, Integer> randomField = new HashMap<>();
    /**
     * Overall winner chosen at step 1 and read by the delayed announcement task 10 ticks later.
     */
    private static Player alltimewinner;

    /**
     * w is the winner of the minigame just played; the constructor resets the shared per-minigame
     * state, then starts the loop that walks the board stages.
     */
    public Round(final Player w) {
        // Losers go back to survival before Var.loosers is cleared below, since after the clear
        // this loop would find nobody to reset.
        for (Player all : Var.loosers) {
            all.setGameMode(GameMode.SURVIVAL);
        }
        // Marks the game as running and empties the per-minigame lists and flags, so the next
        // minigame starts without leftovers from this one.
        Var.gamestate = Gamestate.running;
        Var.winners.clear();
        Var.loosers.clear();
        Var.MLGAlreadyjumped.clear();
        Var.freeze.clear();
        Var.spectatorlastlocation.clear();
        Var.spleefmove = false;
        Var.kimove = false;
        // Players get the game inventory and spectators the spectator inventory for the board
        // stage.
        for (Player all : Var.players) {
            InventoryAPI.setGameInventory(all);
        }
        for (Player all : Var.spectators) {
            InventoryAPI.setSpectatorInventory(all);
        }

        // Delay 0 and period 100 ticks: step 5 runs at once and each later step 100 ticks after
        // the last, about five seconds at 20 ticks per second, so steps 5 through -1 span 600
        // ticks.
        count = 5;
        id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                // Stages: 5 announces the winner, 4 places everyone on their field, 3 rolls for
                // all players, 2 gives the winner an extra roll and falls into 1, 1 moves players
                // and checks for an overall winner, 0 draws the next minigame, -1 starts it.
                switch (count) {
                    case 5:
                        // The language texts are put into a JSON text component, with [player]
                        // replaced by the winner's name.
                        IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.minigamewintitle.replace("[player]", w.getName()) + "\"}");
                        IChatBaseComponent subtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.minigamewinsubtitle + "\"}");
                        // The TIMES packets set fade-in 20, stay 60 and fade-out 20 ticks; the
                        // TITLE and SUBTITLE packets after them show the text with those timings.
                        PacketPlayOutTitle timespacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, title, 20, 60, 20);
                        PacketPlayOutTitle timesspacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, subtitle, 20, 60, 20);
                        PacketPlayOutTitle packet1 = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 20, 60, 20);
                        PacketPlayOutTitle packet2 = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitle, 20, 60, 20);
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(timespacket);
                            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(timesspacket);
                            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet1);
                            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet2);
                        }
                        // Makes every player visible to every other player, pair by pair.
                        for (Player all : Var.players) {
                            for (Player all1 : Var.players) {
                                all.showPlayer(all1);
                            }
                        }
                        break;
                    case 4:
                        for (Player all : Var.players) {
                            // Each player needs an entry in Var.currentfield, and Locations.yml
                            // needs a matching fields.<n> entry of the form world;x;y;z;yaw;pitch;
                            // for example world;10.5;64;-3;90;0 splits into those six parts in
                            // that order.
                            int field = Var.currentfield.get(all);
                            FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");
                            String loc = f.getString("fields." + field);
                            String loca[] = loc.split(";");
                            World wl = Bukkit.getWorld(loca[0]);
                            double x = Double.valueOf(loca[1]);
                            double y = Double.valueOf(loca[2]);
                            double z = Double.valueOf(loca[3]);
                            float yaw = Float.valueOf(loca[4]);
                            float pitch = Float.valueOf(loca[5]);
                            all.teleport(new Location(wl, x, y, z, yaw, pitch));
                        }
                        // Every spectator is sent to the player on the highest field; the strict
                        // comparison keeps the first player met among ties, so fields 3, 7, 7 pick
                        // the first player on 7.
                        for (Player spectator : Var.spectators) {
                            Player best = null;
                            int currentPlayerField = 0;
                            for (Player all : Var.players) {
                                int f = Var.currentfield.get(all);
                                if (f > currentPlayerField) {
                                    currentPlayerField = f;
                                    best = all;
                                }
                            }
                            spectator.teleport(best.getLocation());
                        }
                        break;
                    case 3:
                        // The maps are created fresh at this step, so no entries from the previous
                        // board stage remain.
                        wcount = new HashMap<>();
                        wid = new HashMap<>();
                        nextwnumber = new HashMap<>();
                        for (Player all : Var.players) {
                            // A start value of 30 makes the animation run 31 times, counting 30
                            // down to 0, every 2 ticks starting 2 ticks after scheduling; the real
                            // roll happens on the run at tick 62.
                            wcount.put(all, 30);
                            nextwnumber.put(all, 1);
                            // The task id is stored as soon as scheduling returns, and the first
                            // run is 2 ticks later, so wid already holds it when the cancel task
                            // reads it.
                            wid.put(all, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
                                @Override
                                public void run() {
                                    String farbe = null;
                                    // The face shown is the one whose colour is picked below.
                                    int face = nextwnumber.get(all);
                                    // A click sound plays at the player on every animation frame.
                                    all.getLocation().getWorld().playSound(all.getLocation(), Sound.BLOCK_DISPENSER_FAIL, 2, 2);
                                    // Faces cycle 1, 5, 4, 6, 3, 2 and back to 1; each case picks
                                    // the colour code of the face shown now and sets the next
                                    // face. The face showing when the roll lands has no bearing on
                                    // the roll.
                                    switch (face) {
                                        case 6:
                                            farbe = "§e§l";
                                            nextwnumber.put(all, 3);
                                            break;
                                        case 5:
                                            farbe = "§b§l";
                                            nextwnumber.put(all, 4);
                                            break;
                                        case 4:
                                            farbe = "§a§l";
                                            nextwnumber.put(all, 6);
                                            break;
                                        case 3:
                                            farbe = "§6§l";
                                            nextwnumber.put(all, 2);
                                            break;
                                        case 2:
                                            farbe = "§4§l";
                                            nextwnumber.put(all, 1);
                                            break;
                                        case 1:
                                            nextwnumber.put(all, 5);
                                            farbe = "§1§l";
                                            break;
                                    }
                                    // When the countdown hits 0 the real roll is made. The task
                                    // keeps firing until the delayed cancel 5 ticks later, so it
                                    // runs twice more with the countdown at -1 and -2, which only
                                    // show faces and never roll again.
                                    if (wcount.get(all) == 0) {
                                        // Math.random() lies in [0,1), so this yields 1 to 6, for
                                        // example 0.5 gives 4. The roll is added to the player's
                                        // board field at once.
                                        int randomfield = (int) (Math.random() * 6 + 1);
                                        Var.currentfield.put(all, Var.currentfield.get(all) + randomfield);
                                        randomField.put(all, randomfield);
                                        // Same colour table as the faces, so a rolled number
                                        // appears in the colour its face had during the animation.
                                        switch (randomfield) {
                                            case 6:
                                                Farbe.put(all, "§e§l");
                                                break;
                                            case 5:
                                                Farbe.put(all, "§b§l");
                                                break;
                                            case 4:
                                                Farbe.put(all, "§a§l");
                                                break;
                                            case 3:
                                                Farbe.put(all, "§6§l");
                                                break;
                                            case 2:
                                                Farbe.put(all, "§4§l");
                                                break;
                                            case 1:
                                                Farbe.put(all, "§1§l");
                                                break;
                                        }
                                        // After 5 ticks the result title replaces the last face
                                        // title and stays 60 ticks, and the player's dice task is
                                        // stopped at tick 67 of this step, long before step 2 runs
                                        // at tick 100.
                                        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Farbe.get(all) + randomfield + "\"}");
                                                PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 20, 60, 20);
                                                ((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);
                                                cancelWTask(wid.get(all));
                                            }
                                        }, 5L);
                                    }
                                    // Each frame's title has no fade and stays 2 ticks, matching
                                    // the task period, so every face replaces the one before it.
                                    IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + farbe + face + "\"}");
                                    PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 0, 2, 0);
                                    ((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);
                                    // The countdown goes down after the check, so the run that
                                    // sees 0 is the 31st.
                                    wcount.put(all, wcount.get(all) - 1);
                                }
                            }, 2, 2));
                        }
                        break;
                    case 2:
                        // Gives the minigame winner a second roll with the same animation and
                        // timing as step 3. These puts replace w's step-3 entries; the task those
                        // entries belonged to was already stopped at step 3.
                        wcount.put(w, 30);
                        nextwnumber.put(w, 1);
                        wid.put(w, Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                String farbe = null;
                                int face = nextwnumber.get(w);
                                w.getLocation().getWorld().playSound(w.getLocation(), Sound.BLOCK_DISPENSER_FAIL, 2, 2);
                                switch (face) {
                                    case 6:
                                        farbe = "§e§l";
                                        nextwnumber.put(w, 3);
                                        break;
                                    case 5:
                                        farbe = "§b§l";
                                        nextwnumber.put(w, 4);
                                        break;
                                    case 4:
                                        farbe = "§a§l";
                                        nextwnumber.put(w, 6);
                                        break;
                                    case 3:
                                        farbe = "§6§l";
                                        nextwnumber.put(w, 2);
                                        break;
                                    case 2:
                                        farbe = "§4§l";
                                        nextwnumber.put(w, 1);
                                        break;
                                    case 1:
                                        nextwnumber.put(w, 5);
                                        farbe = "§1§l";
                                        break;
                                }
                                // Same roll as in step 3, added on top of w's first roll; for
                                // example a field of 8 after the first roll plus a 5 gives 13.
                                if (wcount.get(w) == 0) {
                                    int randomfield = (int) (Math.random() * 6 + 1);
                                    Var.currentfield.put(w, Var.currentfield.get(w) + randomfield);
                                    randomField.put(w, randomfield);
                                    switch (randomfield) {
                                        case 6:
                                            Farbe.put(w, "§e§l");
                                            break;
                                        case 5:
                                            Farbe.put(w, "§b§l");
                                            break;
                                        case 4:
                                            Farbe.put(w, "§a§l");
                                            break;
                                        case 3:
                                            Farbe.put(w, "§6§l");
                                            break;
                                        case 2:
                                            Farbe.put(w, "§4§l");
                                            break;
                                        case 1:
                                            Farbe.put(w, "§1§l");
                                            break;
                                    }
                                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                                        @Override
                                        public void run() {
                                            IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Farbe.get(w) + randomfield + "\"}");
                                            PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 20, 60, 20);
                                            ((CraftPlayer) w).getHandle().playerConnection.sendPacket(titlepacket);
                                            // Stops w's extra dice task about 67 ticks into this
                                            // step, before step 1 runs again at the next 100-tick
                                            // mark.
                                            cancelWTask(wid.get(w));
                                        }
                                    }, 5L);
                                }
                                IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + farbe + face + "\"}");
                                PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 0, 2, 0);
                                ((CraftPlayer) w).getHandle().playerConnection.sendPacket(titlepacket);
                                wcount.put(w, wcount.get(w) - 1);
                            }
                        }, 2, 2));
                        // no break: continues into case 1
                    case 1:
                        // Since case 2 falls through, this first runs in the same step that starts
                        // w's extra roll, before that roll has landed. The game ends only in the
                        // second run (count 1), once that roll has landed.
                        ArrayList<Player> winners = new ArrayList<>();
                        // Players past the configured number of fields go to the goal entry of
                        // Locations.yml and count as winners; with fields set to 20, a player on
                        // 22 lands on the goal while one on 20 stays on field 20.
                        for (Player all : Var.players) {
                            int field = Var.currentfield.get(all);
                            FileManager cfg = new FileManager("plugins/PartyGames/", "Config.yml");
                            if (field > cfg.getInt("fields")) {
                                FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");
                                String loc = f.getString("goal");
                                String loca[] = loc.split(";");
                                World wl = Bukkit.getWorld(loca[0]);
                                double x = Double.valueOf(loca[1]);
                                double y = Double.valueOf(loca[2]);
                                double z = Double.valueOf(loca[3]);
                                float yaw = Float.valueOf(loca[4]);
                                float pitch = Float.valueOf(loca[5]);
                                all.teleport(new Location(wl, x, y, z, yaw, pitch));
                                winners.add(all);
                                continue;
                            }
                            // Everyone else is placed at the location of their current field,
                            // which makes the rolled moves visible.
                            FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");
                            String loc = f.getString("fields." + field);
                            String loca[] = loc.split(";");
                            World wl = Bukkit.getWorld(loca[0]);
                            double x = Double.valueOf(loca[1]);
                            double y = Double.valueOf(loca[2]);
                            double z = Double.valueOf(loca[3]);
                            float yaw = Float.valueOf(loca[4]);
                            float pitch = Float.valueOf(loca[5]);
                            all.teleport(new Location(wl, x, y, z, yaw, pitch));
                        }
                        // Checked only when count is 1, so winners found in the step-2 pass,
                        // before w's extra roll has landed, do not end the match.
                        if (!winners.isEmpty() && count == 1) {
                            alltimewinner = null;
                            // Picks the winner furthest along: the first winner sets the maximum
                            // and only a strictly larger field replaces it, so ties keep the
                            // earlier player. Winners on 22 and 25 give the one on 25.
                            int biggestfield = 0;
                            for (Player p : winners) {
                                if (biggestfield == 0) {
                                    biggestfield = Var.currentfield.get(p);
                                    alltimewinner = p;
                                    continue;
                                }
                                if (biggestfield < Var.currentfield.get(p)) {
                                    biggestfield = Var.currentfield.get(p);
                                    alltimewinner = p;
                                }
                            }
                            // Cancels every task of the plugin: this loop and any task still
                            // pending. count-- below still runs once.
                            Bukkit.getScheduler().cancelTasks(Main.getInstance());
                            // Scheduled after cancelTasks, so this task survives the cancel. Ten
                            // ticks later it shows the overall win title to everyone online, moves
                            // them all to the goal and calls cancelGame.
                            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                                @Override
                                public void run() {
                                    IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"§6§l" + Language.overallwintitle.replace("[player]", alltimewinner.getName()) + "\"}");
                                    IChatBaseComponent subtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.overallwinsubtitle + "\"}");
                                    PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 20, 60, 20);
                                    PacketPlayOutTitle subtitlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitle, 20, 60, 20);
                                    FileManager f = new FileManager("plugins/PartyGames/", "Locations.yml");
                                    String loc = f.getString("goal");
                                    String loca[] = loc.split(";");
                                    for (Player all : Bukkit.getOnlinePlayers()) {
                                        ((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);
                                        ((CraftPlayer) all).getHandle().playerConnection.sendPacket(subtitlepacket);
                                        // The goal location is built from the same six-part goal
                                        // entry for each online player.
                                        all.teleport(new Location(Bukkit.getWorld(loca[0]), Double.valueOf(loca[1]), Double.valueOf(loca[2]), Double.valueOf(loca[3]), Float.valueOf(loca[4]), Float.valueOf(loca[5])));
                                    }
                                    cancelGame();
                                }
                            }, 10L);
                        }
                        break;
                    case 0:
                        try {
                            // With an empty list the index is 0 and get throws
                            // IndexOutOfBoundsException. The catch refills the list with the modes
                            // enabled in Config.yml and draws again.
                            int random = (int) (Math.random() * Var.gamemodes.size());
                            gamemode = Var.gamemodes.get(random);
                        } catch (IndexOutOfBoundsException e) {
                            FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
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
                            int random = (int) (Math.random() * Var.gamemodes.size());
                            gamemode = Var.gamemodes.get(random);
                        }
                        IChatBaseComponent gamemodeTitle, gamemodeSubtitle;
                        // Each known key gets its title texts and is removed from the list, so a
                        // mode is not drawn again until the list runs empty and is refilled. An
                        // unknown key shows an error title and stays in the list.
                        if (gamemode.equals("jnr")) {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Language.jnr_title + "\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.jnr_subtitle + "\"}");
                            Var.gamemodes.remove("jnr");
                        } else if (gamemode.equals("wr")) {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Language.wr_title + "\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.wr_subtitle + "\"}");
                            Var.gamemodes.remove("wr");
                        } else if (gamemode.equals("dr")) {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Language.dr_title + "\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.dr_subtitle + "\"}");
                            Var.gamemodes.remove("dr");
                        } else if (gamemode.equals("spleef")) {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + Language.spleef_title + "\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.spleef_subtitle + "\"}");
                            Var.gamemodes.remove("spleef");
                        } else if (gamemode.equals("ffa")) {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.ffa_title + "\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.ffa_subtitle + "\"}");
                            Var.gamemodes.remove("ffa");
                        } else if (gamemode.equals("gungame")) {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.gg_title + "\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.gg_subtitle + "\"}");
                            Var.gamemodes.remove("gungame");
                        } else if (gamemode.equals("ki")) {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.ki_title + "\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.ki_subtitle + "\"}");
                            Var.gamemodes.remove("ki");
                        } else {
                            gamemodeTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"§4§lERROR\"}");
                            gamemodeSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"§7pls leave the round!\"}");
                        }
                        // Mode titles use the same 20, 60, 20 tick timings as the winner
                        // announcement and go to every online player.
                        PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, gamemodeTitle, 20, 60, 20);
                        PacketPlayOutTitle subtitlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, gamemodeSubtitle, 20, 60, 20);
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(titlepacket);
                            ((CraftPlayer) all).getHandle().playerConnection.sendPacket(subtitlepacket);
                        }
                        break;
                    // Clears the remembered spectator spots before the chosen minigame's Start is
                    // created.
                    case -1:
                        Var.spectatorlastlocation.clear();
                        // An unknown key starts nothing, but the loop is still stopped below.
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
                }
                // Runs after each step. After a cancel it still lowers count once, to 0 after an
                // overall win and to -2 after step -1, but the loop does not run again.
                count--;
            }
        }, 0, 100);
    }

    /**
     * Stops the main loop by the static id, marks the game as ending, and after 300 ticks kicks
     * every online player with the finished message and reloads the server. It is static so the
     * delayed win task can call it without a Round instance.
     */
    public static void cancelGame() {
        Bukkit.getScheduler().cancelTask(id);
        Var.gamestate = Gamestate.ending;
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                for (Player all : Bukkit.getOnlinePlayers()) {
                    all.kickPlayer(Language.gamefinishedkick);
                }
                Main.getInstance().getServer().reload();
            }
        }, 300);
    }

    /**
     * Stops the main loop; called once the next minigame has been started at step -1.
     */
    private void cancelTask() {
        Bukkit.getScheduler().cancelTask(id);
    }

    /**
     * Stops one player's dice task; the parameter hides the static loop id of the same name.
     */
    private void cancelWTask(int id) {
        Bukkit.getScheduler().cancelTask(id);
    }

}
