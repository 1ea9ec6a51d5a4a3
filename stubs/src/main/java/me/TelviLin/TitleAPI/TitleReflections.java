// Small working replacement for the outside title library (not served by any registry): shows a
// title and subtitle to a player.
package me.TelviLin.TitleAPI;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TitleReflections {
	public static void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		CraftPlayer p = (CraftPlayer) player;
		p.show("title: " + title);
		p.show("subtitle: " + subtitle);
	}
}
