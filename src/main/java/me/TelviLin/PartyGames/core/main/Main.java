/*
 * Acts as the plugin's entry point: onEnable loads language data, stores this plugin in a static
 * field for getInstance, and constructs Var. It then binds each setup command to its executor and
 * registers the shared listeners followed by each game mode's listeners, before printing a
 * start-up banner to the console. onDisable does nothing.
 */
package me.TelviLin.PartyGames.core.main;

import me.TelviLin.PartyGames.FFA.listeners.FFADeath;
import me.TelviLin.PartyGames.FFA.listeners.FFARespawn;
import me.TelviLin.PartyGames.FFA.setup.FFAChat;
import me.TelviLin.PartyGames.FFA.setup.FFASetup;
import me.TelviLin.PartyGames.KnockIT.listeners.KIMove;
import me.TelviLin.PartyGames.KnockIT.setup.KIChat;
import me.TelviLin.PartyGames.KnockIT.setup.Knockitsetup;
import me.TelviLin.PartyGames.core.commands.Build;
import me.TelviLin.PartyGames.core.commands.Function_submit;
import me.TelviLin.PartyGames.core.commands.Locationsetup;
import me.TelviLin.PartyGames.core.commands.Setup;
import me.TelviLin.PartyGames.core.listeners.Break;
import me.TelviLin.PartyGames.core.listeners.Chat;
import me.TelviLin.PartyGames.core.listeners.Click;
import me.TelviLin.PartyGames.core.listeners.Damage;
import me.TelviLin.PartyGames.core.listeners.Drop;
import me.TelviLin.PartyGames.core.listeners.Foodlevelchange;
import me.TelviLin.PartyGames.core.listeners.Interact;
import me.TelviLin.PartyGames.core.listeners.Join;
import me.TelviLin.PartyGames.core.listeners.Place;
import me.TelviLin.PartyGames.core.listeners.Quit;
import me.TelviLin.PartyGames.core.listeners.Respawn;
import me.TelviLin.PartyGames.core.listeners.SpectatorMove;
import me.TelviLin.PartyGames.dropper.listeners.DRDeath;
import me.TelviLin.PartyGames.dropper.listeners.DRMove;
import me.TelviLin.PartyGames.dropper.listeners.DRRespawn;
import me.TelviLin.PartyGames.dropper.setup.DRChat;
import me.TelviLin.PartyGames.dropper.setup.Droppersetup;
import me.TelviLin.PartyGames.gungame.listeners.GGDeath;
import me.TelviLin.PartyGames.gungame.listeners.GGRespawn;
import me.TelviLin.PartyGames.gungame.setup.GGChat;
import me.TelviLin.PartyGames.gungame.setup.Gungamesetup;
import me.TelviLin.PartyGames.jumpandrun.listeners.Move;
import me.TelviLin.PartyGames.jumpandrun.setup.JNRChat;
import me.TelviLin.PartyGames.jumpandrun.setup.Jumpandrunsetup;
import me.TelviLin.PartyGames.spleef.listeners.SPLEEFBreak;
import me.TelviLin.PartyGames.spleef.listeners.SPLEEFMove;
import me.TelviLin.PartyGames.spleef.setup.SPLEEFChat;
import me.TelviLin.PartyGames.spleef.setup.SpleefSetup;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;
import me.TelviLin.PartyGames.walkingrace.listeners.WRMove;
import me.TelviLin.PartyGames.walkingrace.setup.WRBreak;
import me.TelviLin.PartyGames.walkingrace.setup.WRChat;
import me.TelviLin.PartyGames.walkingrace.setup.Walkingracesetup;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set only in onEnable; getInstance returns null before then.
	 */
	static Main instance;
	
	@Override
	public void onEnable() {
		// instance is assigned before Var is built and before any executor or listener exists, so
		// code reached from those steps that calls getInstance gets this plugin.
		Language.loadLanguage();
		instance = this;
		// The new Var object is discarded, so only what its constructor does matters here.
		new Var();
		// getCommand finds only commands declared in the plugin's description file; for any other
		// name it returns null and setExecutor throws, stopping onEnable.
		getCommand("setup").setExecutor(new Setup());
		getCommand("function_submit").setExecutor(new Function_submit());
		getCommand("locationsetup").setExecutor(new Locationsetup());
		getCommand("build").setExecutor(new Build());
		// Each listener is tied to this plugin, so the server unregisters it when the plugin is
		// disabled.
		PluginManager pl = Bukkit.getPluginManager();
		pl.registerEvents(new Join(), this);
		pl.registerEvents(new Chat(), this);
		pl.registerEvents(new Place(), this);
		pl.registerEvents(new Interact(), this);
		pl.registerEvents(new Quit(), this);
		pl.registerEvents(new Damage(), this);
		pl.registerEvents(new Drop(), this);
		pl.registerEvents(new Foodlevelchange(), this);
		pl.registerEvents(new Break(), this);
		// SpectatorMove and the game-specific move listeners registered below all receive the same
		// PlayerMoveEvent.
		pl.registerEvents(new SpectatorMove(), this);
		pl.registerEvents(new Click(), this);
		pl.registerEvents(new Respawn(), this);
		// From here on, each game mode gets its setup command followed by its own listeners.
		getCommand("jumpandrunsetup").setExecutor(new Jumpandrunsetup());
		pl.registerEvents(new Move(), this);
		pl.registerEvents(new JNRChat(), this);
		getCommand("walkingracesetup").setExecutor(new Walkingracesetup());
		pl.registerEvents(new WRBreak(), this);
		pl.registerEvents(new WRChat(), this);
		pl.registerEvents(new WRMove(), this);
		getCommand("droppersetup").setExecutor(new Droppersetup());
		pl.registerEvents(new DRMove(), this);
		pl.registerEvents(new DRChat(), this);
		pl.registerEvents(new DRDeath(), this);
		pl.registerEvents(new DRRespawn(), this);
		getCommand("spleefsetup").setExecutor(new SpleefSetup());
		pl.registerEvents(new SPLEEFChat(), this);
		pl.registerEvents(new SPLEEFMove(), this);
		pl.registerEvents(new SPLEEFBreak(), this);
		getCommand("ffasetup").setExecutor(new FFASetup());
		pl.registerEvents(new FFAChat(), this);
		pl.registerEvents(new FFADeath(), this);
		pl.registerEvents(new FFARespawn(), this);
		getCommand("gungamesetup").setExecutor(new Gungamesetup());
		pl.registerEvents(new GGChat(), this);
		pl.registerEvents(new GGDeath(), this);
		pl.registerEvents(new GGRespawn(), this);
		getCommand("Knockitsetup").setExecutor(new Knockitsetup());
		pl.registerEvents(new KIChat(), this);
		pl.registerEvents(new KIMove(), this);
		
		// The § codes are Minecraft colour and format codes, such as §6 for gold, §a for green, §7
		// for grey and §l for bold.
		Bukkit.getConsoleSender().sendMessage("§6=========================================");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§a§lPartyGames §6§lversion 0.5 §a§lis now active");
		Bukkit.getConsoleSender().sendMessage("§7made by §6§lJohnSample");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6=========================================");
	}

	/**
	 * Nothing is saved or reset on shutdown; listener removal is done by the server.
	 */
	@Override
	public void onDisable() {
	}
	
	/**
	 * Gives other classes access to the running plugin without passing it around.
	 */
	public static Main getInstance() {
		return instance;
	}
}
