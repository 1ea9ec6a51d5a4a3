// Stand-in for the Minecraft server's own v1_15_R1 classes (not served by any registry): only what the plug-in calls.
// Shows each packet to its player: a title or subtitle, or clickable chat.
package net.minecraft.server.v1_15_R1;

import java.util.function.Consumer;

public class PlayerConnection {
	private final Consumer<String> player;

	/** player: shows a line to the player. */
	public PlayerConnection(Consumer<String> player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutChat) {
			player.accept("chat: " + ((PacketPlayOutChat) packet).text.getClickableText());
		} else if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle t = (PacketPlayOutTitle) packet;
			if (t.action != PacketPlayOutTitle.EnumTitleAction.TIMES) {
				player.accept(t.action.name().toLowerCase() + ": " + t.text.getText());
			}
		}
	}
}
