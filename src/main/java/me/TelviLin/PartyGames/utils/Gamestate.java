/*
 * Lists the setup, lobby, starting, running and ending phases alongside the minigame modes.
 */
package me.TelviLin.PartyGames.utils;

public enum Gamestate {
	setup,
	lobby,
	starting,
	running,
	jnr,
	wr,
	dropper,
	ffa,
	mlg,
	ovo,
	spleef,
	sg,
	tag,
	tntrun,
	ending,
	gungame,
	knockit;
}
