/*
 * Runs the walking race movement rules on every player move while gamestate is wr. It keeps each
 * player's last safe standing spot. A player who enters water is sent back there, shown a title
 * and kept in Var.freeze for three seconds. A player who reaches the finish box, read from
 * endfirst and endsecond in Walkingrace.yml, makes everyone visible again and removes their speed
 * effect. The start area's blocks are then restored from Start.blocks and a new Round is created
 * with that player.
 */
package me.TelviLin.PartyGames.walkingrace.listeners;

import java.util.HashMap;

import me.TelviLin.PartyGames.core.main.Main;
import me.TelviLin.PartyGames.utils.Cube;
import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;
import me.TelviLin.PartyGames.walkingrace.main.Start;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class WRMove implements Listener {

    /**
     * Static, so the map is shared by all instances of this listener; it holds the most recent
     * position per player where they stood on a block that is neither air nor water.
     */
    private static HashMap<Player, Location> lastlocation = new HashMap<>();

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        // Outside a walking race every move is ignored, including the finish check below.
        if(Var.gamestate != Gamestate.wr){
            return;
        }

        Player p = e.getPlayer();
        // Records the position only while standing on something solid and not in water, so the
        // return point is never mid-air, over water or in shallow water above a floor.
        if(p.getLocation().subtract(0.0, 1.0, 0.0).getBlock().getType() != Material.AIR && p.getLocation().subtract(0.0, 1.0, 0.0).getBlock().getType() != Material.WATER && p.getLocation().subtract(0.0, 1.0, 0.0).getBlock().getType() != Material.LEGACY_WATER && p.getLocation().subtract(0.0, 1.0, 0.0).getBlock().getType() != Material.LEGACY_STATIONARY_WATER
                && p.getLocation().getBlock().getType() != Material.WATER && p.getLocation().getBlock().getType() != Material.LEGACY_WATER && p.getLocation().getBlock().getType() != Material.LEGACY_STATIONARY_WATER){
            lastlocation.put(p, p.getLocation());
        }
        if(p.getLocation().getBlock().getType() == Material.WATER || p.getLocation().getBlock().getType() == Material.LEGACY_WATER || p.getLocation().getBlock().getType() == Material.LEGACY_STATIONARY_WATER){
            // Sends the player back to the last safe spot recorded by the check above.
            p.teleport(lastlocation.get(p));

            // Stores the position after the teleport; the scheduled task below removes the entry
            // 60 ticks (3 × 20) later.
            Var.freeze.put(p, p.getLocation());
            // The title and subtitle are built as JSON text components by wrapping the language
            // strings in a text object.
            IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.wr_falldowntitle + "\"}");
            IChatBaseComponent subtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.wr_falldownsubtitle + "\"}");
            // The timing arguments are fade-in, stay and fade-out in ticks: 20 ticks of fade-in,
            // 40 shown and no fade-out.
            PacketPlayOutTitle timespacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, title, 20, 40, 0);
            PacketPlayOutTitle timesspacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, subtitle, 20, 40, 0);
            PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 20, 40, 0);
            PacketPlayOutTitle subtitlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitle, 20, 40, 0);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(timespacket);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(timesspacket);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(titlepacket);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(subtitlepacket);

            // unfreeze the player after 3 seconds
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                @Override
                public void run() {
                    Var.freeze.remove(p);
                }
            }, 3 * 20);
        }

        // Walkingrace.yml is read again on every move event. Each corner value has the form
        // world;x;y;z split on ';'.
        FileManager f = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
        String first = f.getString("endfirst");
        String second = f.getString("endsecond");
        String[] s1 = first.split(";");
        String[] s2 = second.split(";");

        // The coordinates are paired per axis: endfirst "w;10;64;5" and endsecond "w;20;70;15"
        // give Cube(w, 10, 20, 64, 70, 5, 15). A part that is not an integer makes Integer.valueOf
        // throw NumberFormatException.
        Cube c = new Cube(Bukkit.getWorld(s1[0]), Integer.valueOf(s1[1]), Integer.valueOf(s2[1]), Integer.valueOf(s1[2]), Integer.valueOf(s2[2]), Integer.valueOf(s1[3]), Integer.valueOf(s2[3]));

        if(c.isPlayerInCube(p)){
            // The nested loop shows every participant to every other participant, including
            // themselves, and removes each one's speed effect.
            for(Player all : Var.players){
                for(Player players : Var.players){
                    all.showPlayer(players);
                }
                all.removePotionEffect(PotionEffectType.SPEED);
            }

            String startfirst = f.getString("startfirst");
            String startsecond = f.getString("startsecond");
            String[] starts1 = startfirst.split(";");
            String[] starts2 = startsecond.split(";");

            // The start box is built the same way, from startfirst and startsecond.
            Cube startc = new Cube(Bukkit.getWorld(starts1[0]), Integer.valueOf(starts1[1]), Integer.valueOf(starts2[1]), Integer.valueOf(starts1[2]), Integer.valueOf(starts2[2]), Integer.valueOf(starts1[3]), Integer.valueOf(starts2[3]));

            // restore the original blocks of the start area
            for(Block b : startc.getBlocks()){
                // Start.blocks maps each block location of the start area to a material, so every
                // block is reset to the type stored for its location.
                b.setType(Start.blocks.get(b.getLocation()));
            }

            // The finishing player is passed to Round, which takes over from here.
            new Round(p);
        }
    }
}
