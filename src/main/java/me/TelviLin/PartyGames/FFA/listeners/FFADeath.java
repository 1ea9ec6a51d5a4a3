/*
 * Handles player deaths in the free-for-all round. It hides the death message, drops the kit and
 * moves the dead player from Var.winners to Var.loosers. It then sends that player a title and
 * subtitle naming the killer, and sends the killer a chat message. When the death leaves one entry
 * in Var.winners, every player's inventory is cleared and a Round is created for the survivor,
 * which relies on Start having put every participant into Var.winners.
 */
package me.TelviLin.PartyGames.FFA.listeners;

import me.TelviLin.PartyGames.utils.Gamestate;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Round;
import me.TelviLin.PartyGames.utils.Var;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class FFADeath implements Listener {

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        // Only deaths while gamestate is ffa or running are handled; in any other state the event
        // keeps its default message and drops.
        if(Var.gamestate != Gamestate.ffa && Var.gamestate != Gamestate.running) return;
        e.setDeathMessage(null);
        // Clearing both the drops and the inventory means the FFA kit neither lands on the ground
        // nor stays with the dead player.
        e.getDrops().clear();
        e.getEntity().getInventory().clear();

        Player p = e.getEntity();
        Player killer = e.getEntity().getKiller();

        Var.winners.remove(p);
        Var.loosers.add(p);

        IChatBaseComponent title = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + Language.ffa_losetitle + "\"}");
        // A death without a killing player (fall, lava, drowning) gets an empty subtitle and no
        // kill message.
        IChatBaseComponent subtitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + (killer == null ? "" : Language.ffa_losesubtitle.replace("[player]", killer.getName())) + "\"}");
        // The three numbers are ticks for fade-in, stay and fade-out: 20, 60 and 20 give one
        // second in, three seconds shown and one second out.
        PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 20, 60, 20);
        PacketPlayOutTitle subtitlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitle, 20, 60, 20);
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(titlepacket);
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(subtitlepacket);

        if(killer != null) {
            killer.sendMessage(Language.prefix + Language.ffa_killmsg.replace("[player]", p.getName()));
        }

        // With three players, the first death leaves two winners and nothing happens, while the
        // second leaves one and ends the round; a size of 0 never triggers this.
        if(Var.winners.size() == 1) {
            for(Player all : Var.players) {
                all.getInventory().clear();
            }
            new Round(Var.winners.get(0));
        }
    }

}
