// Stand-in for the Minecraft server's own v1_15_R1 classes (not served by any registry): only what the plug-in calls.
package net.minecraft.server.v1_15_R1;

public interface Packet {
}
