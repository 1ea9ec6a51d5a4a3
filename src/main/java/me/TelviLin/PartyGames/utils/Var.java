/*
 * Holds the plugin's shared state in static fields and checks whether the configuration is
 * complete. The constructor creates the player lists and maps, sets gamestate to setup, then reads
 * Config.yml, Locations.yml and the YAML file of each enabled minigame, setting a setup flag
 * wherever a required key is missing. It switches gamestate to lobby only when checkcomplete finds
 * every flag false. Because the fields are static, each new instance replaces the shared
 * collections and recomputes the flags.
 */
package me.TelviLin.PartyGames.utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Var {

    /**
     * Starts as Gamestate.setup in the constructor and becomes Gamestate.lobby only if
     * checkcomplete succeeds; listeners such as WRMove compare against it to decide whether they
     * act.
     */
    public static Gamestate gamestate;
    /**
     * True when Config.yml lacks one of its required keys; the minigame flags below are evaluated
     * only when this and locationsetup are both false.
     */
    public static boolean setup;
    public static boolean locationsetup;
    public static boolean jumpandrunsetup;
    public static boolean walkingracesetup;
    public static boolean droppersetup;
    public static boolean mlgcontestsetup;
    public static boolean onevsonesetup;
    public static boolean spleefsetup;
    public static boolean survivalgamessetup;
    public static boolean tagsetup;
    public static boolean tntrunsetup;
    public static boolean ffasetup;
    public static boolean gungamesetup;
    public static boolean knockitsetup;
    public static String setupchat;
    public static int locationcounter;
    public static ArrayList<Player> players;
    public static ArrayList<Player> winners;
    public static ArrayList<Player> loosers;
    public static ArrayList<Player> MLGAlreadyjumped;
    public static ArrayList<Player> builders;
    public static ArrayList<Player> spectators;
    public static ArrayList<String> gamemodes;
    public static ArrayList<Location> BrokenLocations;
    public static HashMap<Location, Material> BrokenMaterial;
    /**
     * Players mapped to a location; WRMove adds an entry when a walking race player falls into
     * water and removes it after a delay.
     */
    public static HashMap<Player, Location> freeze;
    public static HashMap<Player, Location> spectatorlastlocation;
    public static HashMap<Player, Integer> JNR_checkpoints;
    public static HashMap<Player, Integer> currentfield;
    public static HashMap<Player, Integer> spectateddroppermap;
    public static HashMap<Player, Player> duels;
    /**
     * Set by the spleef and knock it Start; Round resets both when the minigame ends.
     */
    public static boolean spleefmove = false;
    public static boolean kimove = false;

    /**
     * The steps run in a fixed order: collections first, then the Config.yml check, then
     * locations, then minigames. Each later stage reads values only trusted after the earlier ones
     * pass.
     */
    public Var(){
        spectatorlastlocation = new HashMap<>();
        spectateddroppermap = new HashMap<>();
        currentfield = new HashMap<>();
        JNR_checkpoints = new HashMap<>();
        freeze = new HashMap<>();
        gamemodes = new ArrayList<>();
        // Set before any check, so the state stays setup unless checkcomplete passes at the end.
        gamestate = Gamestate.setup;
        BrokenLocations = new ArrayList<>();
        BrokenMaterial = new HashMap<>();

        setup = false;
        locationsetup = false;

        players = new ArrayList<>();
        winners = new ArrayList<>();
        loosers = new ArrayList<>();
        spectators = new ArrayList<>();
        MLGAlreadyjumped = new ArrayList<>();

        builders = new ArrayList<>();
        duels = new HashMap<>();

        FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
        // Only these nine keys decide setup; the mlgcontest, 1vs1 and knockit switches read
        // further down are not part of this test.
        if(f.getObject("fields") == null || f.getObject("minplayers") == null || f.getObject("maxplayers") == null || f.getObject("jumpandrun") == null || f.getObject("walkingrace") == null || f.getObject("dropper") == null || f.getObject("spleef") == null || f.getObject("ffa") == null || f.getObject("gungame") == null){
            setup = true;
        }else {
            setup = false;
        }

        FileManager f1 = new FileManager("plugins/PartyGames/", "Locations.yml");
        // Skipped when setup is true, leaving locationsetup unchanged; checkcomplete still fails
        // in that case because setup itself is true.
        if(setup == false){
            locationsetup = false;
            // Counts down from the configured field count, e.g. fields = 3 checks fields.3,
            // fields.2 and fields.1; a count of zero or less checks no field.
            for(int i = f.getInt("fields"); i >= 1; i--){
                if(f1.getString("fields." + i) == null){
                    locationsetup = true;
                }
            }

            if(f1.getString("spawn") == null || f1.getString("lobby") == null || f1.getObject("goal") == null || f1.getObject("spectatorfirst") == null || f1.getObject("spectatorsecond") == null){
                locationsetup = true;
            }
        }

        // Per-minigame checks run only when the base config and the locations are complete.
        if(setup == false && locationsetup == false){
            // Cleared by the first incomplete minigame so every later minigame is skipped;
            // together with the resets below, at most one minigame flag is true after
            // construction.
            boolean goon = true;

            jumpandrunsetup = false;
            walkingracesetup = false;
            droppersetup = false;
            mlgcontestsetup = false;
            onevsonesetup = false;
            spleefsetup = false;
            survivalgamessetup = false;
            tagsetup = false;
            tntrunsetup = false;
            gungamesetup = false;
            ffasetup = false;
            knockitsetup = false;

            if(f.getBoolean("jumpandrun")){
                FileManager jnr = new FileManager("plugins/PartyGames/", "jumpandrun.yml");
                if(jnr.getObject("checkpoints") == null || jnr.getObject("spawn") == null || jnr.getObject("goal") == null || jnr.getObject("minheight") == null || jnr.getObject("spectatorfirst") == null || jnr.getObject("spectatorsecond") == null || jnr.getObject("spectatorspawn") == null){
                    jumpandrunsetup = true;
                    System.out.println("jnrsetup");
                    goon = false;
                }
                // Runs even when the key check above already failed, and counts down from the
                // checkpoint count, e.g. checkpoints = 2 checks checkpointlocations.2 then
                // checkpointlocations.1.
                for (int i = jnr.getInt("checkpoints"); i >= 1; i--){
                    if(jnr.getString("checkpointlocations." + i) == null){
                        jumpandrunsetup = true;
                        goon = false;
                    }
                }
            }
            if(f.getBoolean("walkingrace")){
                if(goon == true){
                    FileManager wr = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
                    if(wr.getString("spawn") == null || wr.getString("startfirst") == null || wr.getString("startsecond") == null || wr.getString("endfirst") == null || wr.getString("endsecond") == null || wr.getObject("spectatorfirst") == null || wr.getObject("spectatorsecond") == null || wr.getObject("spectatorspawn") == null){
                        walkingracesetup = true;
                        goon = false;
                    }
                }
            }
            if(f.getBoolean("dropper")){
                if(goon == true){
                    FileManager dr = new FileManager("plugins/PartyGames/", "Dropper.yml");
                    // The maps key is fetched as a string only to test that it exists. Each map
                    // number from 1 up to the count then needs its spawn and three spectator keys,
                    // e.g. maps = 2 checks spawns.1, 1.spectatorfirst, …, spawns.2,
                    // 2.spectatorspawn.
                    if(dr.getString("maps") != null){
                        for(int i = 1; i <= dr.getInt("maps"); i++){
                            if(dr.getString("spawns." + i) == null || dr.getObject(i + ".spectatorfirst") == null || dr.getObject(i + ".spectatorsecond") == null || dr.getObject(i + ".spectatorspawn") == null){
                                droppersetup = true;
                                goon = false;
                            }
                        }
                    }else {
                        droppersetup = true;
                        goon = false;
                    }

                }
            }
            if(f.getBoolean("mlgcontest")){
                if(goon == true){
                    FileManager mlg = new FileManager("plugins/PartyGames/", "MLGContest.yml");
                    if(mlg.getString("lobby") == null || mlg.getString("landingzone") == null){
                        mlgcontestsetup = true;
                        goon = false;
                    }
                }
            }
            if(f.getBoolean("1vs1")){
                if(goon == true){
                    FileManager ovo = new FileManager("plugins/PartyGames/", "1vs1.yml");
                    if(ovo.getString("lobby") == null || ovo.getString("spawns.1") == null || ovo.getString("spawns.2") == null || ovo.getObject("items") == null){
                        onevsonesetup = true;
                        goon = false;
                    }
                }
            }
            if(f.getBoolean("spleef")){
                if(goon == true){
                    FileManager spleef = new FileManager("plugins/PartyGames/", "Spleef.yml");
                    if(spleef.getString("spawn") == null || spleef.getObject("minheight") == null || spleef.getObject("spectatorfirst") == null || spleef.getObject("spectatorsecond") == null || spleef.getObject("spectatorspawn") == null){
                        spleefsetup = true;
                        goon = false;
                    }
                }
            }
            if(f.getBoolean("ffa")){
                if(goon == true){
                    FileManager ffa = new FileManager("plugins/PartyGames/", "FFA.yml");
                    // One spawn is required per player slot, e.g. maxplayers = 8 requires spawns.1
                    // through spawns.8 in FFA.yml.
                    for(int i = 1; i <= f.getInt("maxplayers"); i++){
                        if(ffa.getString("spawns." + i) == null){
                            ffasetup = true;
                            goon = false;
                        }
                    }
                    if(ffa.getObject("spectatorfirst") == null || ffa.getObject("spectatorsecond") == null || ffa.getObject("spectatorspawn") == null){
                        ffasetup = true;
                        goon = false;
                    }
                }
            }
            if(f.getBoolean("gungame")){
                if(goon == true){
                    FileManager gg = new FileManager("plugins/PartyGames/", "Gungame.yml");
                    if(gg.getObject("stages") == null || gg.getObject("spawn") == null || gg.getObject("spectatorfirst") == null || gg.getObject("spectatorsecond") == null || gg.getObject("spectatorspawn") == null){
                        goon = false;
                        gungamesetup = true;
                    }
                }
            }
            if(f.getBoolean("knockit")){
                if(goon == true){
                    FileManager ki = new FileManager("plugins/PartyGames/", "Knockit.yml");
                    if(ki.getObject("spawn") == null || ki.getObject("minheight") == null || ki.getObject("knockback") == null || ki.getObject("spectatorfirst") == null || ki.getObject("spectatorsecond") == null || ki.getObject("spectatorspawn") == null){
                        goon = false;
                        knockitsetup = true;
                    }
                }
            }
        }

        // survivalgamessetup, tagsetup and tntrunsetup are never set true in this constructor, so
        // only the other flags can block the switch to lobby.
        if(checkcomplete()){
            gamestate = Gamestate.lobby;
        }
    }

    /**
     * Returns true only when all fourteen setup flags are false, i.e. the base config, the
     * locations and every checked minigame are complete.
     */
    public boolean checkcomplete(){
        if(setup == false && locationsetup == false && jumpandrunsetup == false && walkingracesetup == false && droppersetup == false && mlgcontestsetup == false && onevsonesetup == false && spleefsetup == false && survivalgamessetup == false && tagsetup == false && tntrunsetup == false && ffasetup == false && gungamesetup == false && knockitsetup == false){
            return true;
        }else {
            return false;
        }
    }
}
