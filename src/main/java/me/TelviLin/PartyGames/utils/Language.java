/*
 * Loads the plugin's chat, title, item-name and kick messages from Language.yml under
 * plugins/PartyGames/ and exposes them as public static strings. The work runs in three passes: it
 * writes a built-in default for each key the file lacks, copies each key's value into its field,
 * then turns the '&' colour codes in those fields into the section-sign codes Minecraft renders.
 * Other code reads the fields directly, so they hold null until loadLanguage has run and hold the
 * new text after each later call. Placeholders such as [player], [time] and [checkpoint] stay as
 * literal text here.
 */
package me.TelviLin.PartyGames.utils;

import org.bukkit.ChatColor;

/**
 * Keeps no per-object state: the loader and all fields are static, so every caller shares one set
 * of message strings.
 */
public class Language {

	/**
	 * The three passes must run in this order: defaults first, so each read that follows finds a
	 * value; translation last, so it works on the text that was actually read. Calling it again
	 * re-reads the file and replaces every field.
	 */
	public static void loadLanguage() {
		// One FileManager handles the whole run, so the defaults written below and the reads that
		// follow go through the same object.
		FileManager file = new FileManager("plugins/PartyGames/", "Language.yml");
		
		// A key gets a default only when getObject returns null for it, so a value already in the
		// file is kept. Only a missing key is refilled on the next load.
		if(file.getObject("prefix") == null)
		{
			// The default prefix colours each letter on its own with '&' codes; the bold '&l' is
			// repeated after every colour code, since in Minecraft a colour code clears formatting
			// set before it.
			file.setValue("prefix", "&8[&4&lP&a&la&9&lr&6&lt&b&ly &1&lG&c&la&2&lm&5&le&3&ls&8]");
		}
		if(file.getObject("minigamewintitle") == null)
		{
			file.setValue("minigamewintitle", "&6&l[player]");
		}
		if(file.getObject("minigamewinsubtitle") == null)
		{
			file.setValue("minigamewinsubtitle", "&7has won this minigame");
		}
		if(file.getObject("overallwintitle") == null)
		{
			file.setValue("overallwintitle", "&6&l[player]");
		}
		if(file.getObject("overallwinsubtitle") == null)
		{
			file.setValue("overallwinsubtitle", "&7has won PartyGames");
		}
		// Shown when a sender lacks the permission a command needs. It is read into noperm below.
		if(file.getObject("noperm") == null)
		{
			file.setValue("noperm", "&cYou do not have permission to perform that command");
		}
		if(file.getObject("joinmsg") == null)
		{
			file.setValue("joinmsg", "&7The player &6[player] &7wants to play");
		}
		if(file.getObject("leavemsg") == null)
		{
			file.setValue("leavemsg", "&7The player &6[player] &7left");
		}
		if(file.getObject("cannotstartmsg") == null)
		{
			file.setValue("cannotstartmsg", "&cThe game cannot start, because a player left");
		}
		if(file.getObject("setupkick") == null)
		{
			// The \n is a real newline in the Java string, so this kick text shows as two lines,
			// the second starting with a space.
			file.setValue("setupkick", "&4&lThis server is getting setup\n &7Try to join later");
		}
		if(file.getObject("gamerunningkick") == null)
		{
			file.setValue("gamerunningkick", "&4&lThis game is already running");
		}
		if(file.getObject("gamefinishedkick") == null)
		{
			file.setValue("gamefinishedkick", "&a&lGame finished");
		}
		if(file.getObject("gamefullkick") == null)
		{
			file.setValue("gamefullkick", "&4&lThis game is full!");
		}
		if(file.getObject("gamestartin") == null)
		{
			// [time] stays as literal text here; this method never fills it in.
			file.setValue("gamestartin", "&7The game &b&lstarts in [time]");
		}
		if(file.getObject("gamestart") == null)
		{
			file.setValue("gamestart", "&7The game starts now. &b&lGood luck :)");
		}
		if(file.getObject("welcometitle") == null)
		{
			file.setValue("welcometitle", "&6&lPartyGames");
		}
		if(file.getObject("welcomesubtitle") == null)
		{
			file.setValue("welcomesubtitle", "&7A plugin by ExampleMaker");
		}
		// Dotted keys group each minigame's messages under a shared first part: jnr, walkingrace,
		// dropper, spleef, ffa, gungame and knockit. Each group has a title, a subtitle, a count
		// and a start text, plus a few extras of its own.
		if(file.getObject("jnr.title") == null)
		{
			file.setValue("jnr.title", "&6&lJump and run");
		}
		if(file.getObject("jnr.subtitle") == null)
		{
			file.setValue("jnr.subtitle", "&7Be the first to reach the goal in order to win!");
		}
		if(file.getObject("jnr.count") == null)
		{
			file.setValue("jnr.count", "&7Jump and run starts in &b&l[time]");
		}
		if(file.getObject("jnr.start") == null)
		{
			file.setValue("jnr.start", "&7Jump and run starts &b&lnow&7. &7Good luck :)");
		}
		if(file.getObject("jnr.cpreached") == null)
		{
			// Carries a [checkpoint] placeholder, the only one of its kind in this file.
			file.setValue("jnr.cpreached", "&7You have reached &b&lcheckpoint [checkpoint]");
		}
		if(file.getObject("walkingrace.title") == null)
		{
			file.setValue("walkingrace.title", "&6&lWalkingrace");
		}
		if(file.getObject("walkingrace.subtitle") == null)
		{
			file.setValue("walkingrace.subtitle", "&7Be the first to reach the goal, in order to win!");
		}
		if(file.getObject("walkingrace.count") == null)
		{
			file.setValue("walkingrace.count", "&7Walkingrace starts in &b&l[time]");
		}
		if(file.getObject("walkingrace.start") == null)
		{
			file.setValue("walkingrace.start", "&7Walkingrace starts &b&lnow&7. &7Good luck :)");
		}
		if(file.getObject("walkingrace.falldowntitle") == null)
		{
			file.setValue("walkingrace.falldowntitle", "&4&lYou fell down");
		}
		// The 3 seconds is fixed text in the message. Nothing in this method ties it to an actual
		// delay.
		if(file.getObject("walkingrace.falldownsubtitle") == null)
		{
			file.setValue("walkingrace.falldownsubtitle", "&7You are allowed to move in &4&l3 &7seconds");
		}
		if(file.getObject("dropper.title") == null)
		{
			file.setValue("dropper.title", "&6&lDropper");
		}
		if(file.getObject("dropper.subtitle") == null)
		{
			file.setValue("dropper.subtitle", "&7Drop down and survive");
		}
		if(file.getObject("dropper.count") == null)
		{
			file.setValue("dropper.count", "&7Dropper starts in &b&l[time]");
		}
		if(file.getObject("dropper.start") == null)
		{
			file.setValue("dropper.start", "&7Dropper starts &b&lnow&7. &7Good luck :)");
		}
		// Carries a [player] placeholder, so one default fits whichever player the message is
		// about.
		if(file.getObject("dropper.death") == null)
		{
			file.setValue("dropper.death", "&7The player &6[player] &7died");
		}
		if(file.getObject("spleef.title") == null)
		{
			file.setValue("spleef.title", "&6&lSpleef");
		}
		if(file.getObject("spleef.subtitle") == null)
		{
			file.setValue("spleef.subtitle", "&7Be the last man to stand on the platform");
		}
		if(file.getObject("spleef.count") == null)
		{
			file.setValue("spleef.count", "&7Spleef starts in &b&l[time]");
		}
		if(file.getObject("spleef.start") == null)
		{
			file.setValue("spleef.start", "&7Spleef starts &b&lnow&7. &7Good luck :)");
		}
		// The spleef, ffa and knockit groups each set their own losetitle with the same default
		// text. Editing one in the file leaves the other two unchanged.
		if(file.getObject("spleef.losetitle") == null)
		{
			file.setValue("spleef.losetitle", "&4&lYou lost");
		}
		if(file.getObject("spleef.losesubtitle") == null)
		{
			file.setValue("spleef.losesubtitle", "&7You are not on the platform anymore, so you have lost");
		}
		// Used as an item's display name, not as a chat line. After translation the '&' codes
		// become section-sign codes like the rest.
		if(file.getObject("spleef.shovelname") == null)
		{
			file.setValue("spleef.shovelname", "&b&lThe KILLERSHOVEL");
		}
		if(file.getObject("ffa.title") == null)
		{
			file.setValue("ffa.title", "&6&lFFA");
		}
		if(file.getObject("ffa.subtitle") == null)
		{
			file.setValue("ffa.subtitle", "&7Be the last man standing");
		}
		if(file.getObject("ffa.count") == null)
		{
			// Unlike the jnr, walkingrace, dropper and spleef counts, the ffa, gungame and knockit
			// count defaults append the word seconds after [time].
			file.setValue("ffa.count", "&7FFA starts in &b&l[time] &7seconds");
		}
		if(file.getObject("ffa.start") == null)
		{
			file.setValue("ffa.start", "&7FFA starts &b&lnow&7. &7Good luck :)");
		}
		if(file.getObject("ffa.losetitle") == null)
		{
			file.setValue("ffa.losetitle", "&4&lYou lost");
		}
		if(file.getObject("ffa.losesubtitle") == null)
		{
			// Here [player] stands for the killer. In ffa.killmsg below it stands for the victim.
			file.setValue("ffa.losesubtitle", "&7You were killed by [player]");
		}
		if(file.getObject("ffa.killmsg") == null)
		{
			file.setValue("ffa.killmsg", "&7You killed &b&l[player]");
		}
		if(file.getObject("gungame.title") == null)
		{
			file.setValue("gungame.title", "&6&lGun game");
		}
		if(file.getObject("gungame.subtitle") == null)
		{
			file.setValue("gungame.subtitle", "&7Kill with every weapon");
		}
		if(file.getObject("gungame.count") == null)
		{
			file.setValue("gungame.count", "&7Gun game starts in &b&l[time] &7seconds");
		}
		if(file.getObject("gungame.start") == null)
		{
			file.setValue("gungame.start", "&7Gun game starts &b&lnow&7. Good luck :)");
		}
		// Paired with gungame.killmsg: killedmsg is the victim's view and killmsg the killer's,
		// each naming the other through [player].
		if(file.getObject("gungame.killedmsg") == null)
		{
			file.setValue("gungame.killedmsg", "&7You were killed by &4[player]");
		}
		if(file.getObject("gungame.killmsg") == null)
		{
			file.setValue("gungame.killmsg", "&7You killed &b&l[player]");
		}
		if(file.getObject("knockit.title") == null)
		{
			file.setValue("knockit.title", "&6&lKnock it");
		}
		if(file.getObject("knockit.subtitle") == null)
		{
			file.setValue("knockit.subtitle", "&7Hit other players from the platform");
		}
		if(file.getObject("knockit.count") == null)
		{
			file.setValue("knockit.count", "&7Knock it starts in &b&l[time] &7seconds");
		}
		if(file.getObject("knockit.start") == null)
		{
			file.setValue("knockit.start", "&7Knock it starts &b&lnow&7. Good luck :)");
		}
		if(file.getObject("knockit.losetitle") == null)
		{
			file.setValue("knockit.losetitle", "&4&lYou lost");
		}
		if(file.getObject("knockit.losesubtitle") == null)
		{
			file.setValue("knockit.losesubtitle", "&7You fell down and are now out");
		}
		// The last default. Every key read below has a default written above.
		if(file.getObject("knockit.stickname") == null)
		{
			file.setValue("knockit.stickname", "&6&lStick");
		}
		
		// " §r" is added before translation, and translateAlternateColorCodes only rewrites '&'
		// codes, so the section-sign reset passes through unchanged. Example: the default
		// "&8[...&8]" becomes "§8[...§8] §r", so text joined after the prefix starts with colour
		// and formatting reset.
		prefix = file.getString("prefix") + " §r";
		// Plain reads. Each field holds the raw '&' text until the translation pass further down
		// replaces it.
		gamerunningkick = file.getString("gamerunningkick");
		gamefinishedkick = file.getString("gamefinishedkick");
		minigamewintitle = file.getString("minigamewintitle");
		minigamewinsubtitle = file.getString("minigamewinsubtitle");
		cannotstartmsg = file.getString("cannotstartmsg");
		leavemsg = file.getString("leavemsg");
		noperm = file.getString("noperm");
		overallwintitle = file.getString("overallwintitle");
		overallwinsubtitle = file.getString("overallwinsubtitle");
		joinmsg = file.getString("joinmsg");
		setupkick = file.getString("setupkick");
		gamefullkick = file.getString("gamefullkick");
		gamestartin = file.getString("gamestartin");
		gamestart = file.getString("gamestart");
		welcometitle = file.getString("welcometitle");
		welcomesubtitle = file.getString("welcomesubtitle");
		// Field names do not match the keys one for one. Dotted keys map to underscore fields,
		// such as jnr.title to jnr_title.
		jnr_title = file.getString("jnr.title");
		jnr_subtitle = file.getString("jnr.subtitle");
		jnr_count = file.getString("jnr.count");
		jnr_start = file.getString("jnr.start");
		jnr_cpreached = file.getString("jnr.cpreached");
		// Fields for the walkingrace.* keys use the wr_ prefix.
		wr_title = file.getString("walkingrace.title");
		wr_subtitle = file.getString("walkingrace.subtitle");
		wr_count = file.getString("walkingrace.count");
		wr_start = file.getString("walkingrace.start");
		wr_falldowntitle = file.getString("walkingrace.falldowntitle");
		wr_falldownsubtitle = file.getString("walkingrace.falldownsubtitle");
		// Fields for the dropper.* keys use the dr_ prefix.
		dr_title = file.getString("dropper.title");
		dr_subtitle = file.getString("dropper.subtitle");
		dr_count = file.getString("dropper.count");
		dr_start = file.getString("dropper.start");
		dr_death = file.getString("dropper.death");
		spleef_title = file.getString("spleef.title");
		spleef_subtitle = file.getString("spleef.subtitle");
		spleef_count = file.getString("spleef.count");
		spleef_start = file.getString("spleef.start");
		spleef_losetitle = file.getString("spleef.losetitle");
		spleef_losesubtitle = file.getString("spleef.losesubtitle");
		spleef_shovelname = file.getString("spleef.shovelname");
		// ffa.* keys keep their own name as the field prefix, as jnr and spleef do.
		ffa_title = file.getString("ffa.title");
		ffa_subtitle = file.getString("ffa.subtitle");
		ffa_count = file.getString("ffa.count");
		ffa_start = file.getString("ffa.start");
		ffa_losetitle = file.getString("ffa.losetitle");
		ffa_losesubtitle = file.getString("ffa.losesubtitle");
		ffa_killmsg = file.getString("ffa.killmsg");
		// Fields for the gungame.* keys use the gg_ prefix.
		gg_title = file.getString("gungame.title");
		gg_subtitle = file.getString("gungame.subtitle");
		gg_count = file.getString("gungame.count");
		gg_start = file.getString("gungame.start");
		gg_killedmsg = file.getString("gungame.killedmsg");
		gg_killmsg = file.getString("gungame.killmsg");
		// Fields for the knockit.* keys use the ki_ prefix.
		ki_title = file.getString("knockit.title");
		ki_subtitle = file.getString("knockit.subtitle");
		ki_count = file.getString("knockit.count");
		ki_start = file.getString("knockit.start");
		ki_losetitle = file.getString("knockit.losetitle");
		ki_losesubtitle = file.getString("knockit.losesubtitle");
		ki_stickname = file.getString("knockit.stickname");
		
		// translateAlternateColorCodes('&', ...) swaps '&' for '§' only where the next character
		// is a valid colour or format code. "&7has won" becomes "§7has won", while a lone '&'
		// followed by a space is left as it is.
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		gamefinishedkick = ChatColor.translateAlternateColorCodes('&', gamefinishedkick);
		gamerunningkick = ChatColor.translateAlternateColorCodes('&', gamerunningkick);
		overallwintitle = ChatColor.translateAlternateColorCodes('&', overallwintitle);
		overallwinsubtitle = ChatColor.translateAlternateColorCodes('&', overallwinsubtitle);
		minigamewintitle = ChatColor.translateAlternateColorCodes('&', minigamewintitle);
		minigamewinsubtitle = ChatColor.translateAlternateColorCodes('&', minigamewinsubtitle);
		leavemsg = ChatColor.translateAlternateColorCodes('&', leavemsg);
		cannotstartmsg = ChatColor.translateAlternateColorCodes('&', cannotstartmsg);
		// beplayer is the one field not read from the file: it is hard-coded with section-sign
		// codes already in place, so it skips translation and Language.yml cannot change it.
		beplayer = "§4§lYou must be a player to permorm that command";
		// The translation lines run in a different order from the reads above. Each line touches
		// only its own field, so the order among them does not matter.
		joinmsg = ChatColor.translateAlternateColorCodes('&', joinmsg);
		noperm = ChatColor.translateAlternateColorCodes('&', noperm);
		setupkick = ChatColor.translateAlternateColorCodes('&', setupkick);
		gamefullkick = ChatColor.translateAlternateColorCodes('&', gamefullkick);
		gamestartin = ChatColor.translateAlternateColorCodes('&', gamestartin);
		gamestart = ChatColor.translateAlternateColorCodes('&', gamestart);
		welcometitle = ChatColor.translateAlternateColorCodes('&', welcometitle);
		welcomesubtitle = ChatColor.translateAlternateColorCodes('&', welcomesubtitle);
		jnr_title = ChatColor.translateAlternateColorCodes('&', jnr_title);
		jnr_subtitle = ChatColor.translateAlternateColorCodes('&', jnr_subtitle);
		jnr_count = ChatColor.translateAlternateColorCodes('&', jnr_count);
		jnr_start = ChatColor.translateAlternateColorCodes('&', jnr_start);
		jnr_cpreached = ChatColor.translateAlternateColorCodes('&', jnr_cpreached);
		wr_title = ChatColor.translateAlternateColorCodes('&', wr_title);
		wr_subtitle = ChatColor.translateAlternateColorCodes('&', wr_subtitle);
		wr_count = ChatColor.translateAlternateColorCodes('&', wr_count);
		wr_start = ChatColor.translateAlternateColorCodes('&', wr_start);
		wr_falldowntitle = ChatColor.translateAlternateColorCodes('&', wr_falldowntitle);
		wr_falldownsubtitle = ChatColor.translateAlternateColorCodes('&', wr_falldownsubtitle);
		dr_title = ChatColor.translateAlternateColorCodes('&', dr_title);
		dr_subtitle = ChatColor.translateAlternateColorCodes('&', dr_subtitle);
		dr_count = ChatColor.translateAlternateColorCodes('&', dr_count);
		dr_start = ChatColor.translateAlternateColorCodes('&', dr_start);
		dr_death = ChatColor.translateAlternateColorCodes('&', dr_death);
		// Each line reassigns its field, so after this pass the fields hold only section-sign
		// codes and no '&' codes remain to translate.
		spleef_title = ChatColor.translateAlternateColorCodes('&', spleef_title);
		spleef_subtitle = ChatColor.translateAlternateColorCodes('&', spleef_subtitle);
		spleef_count = ChatColor.translateAlternateColorCodes('&', spleef_count);
		spleef_start = ChatColor.translateAlternateColorCodes('&', spleef_start);
		spleef_losetitle = ChatColor.translateAlternateColorCodes('&', spleef_losetitle);
		spleef_losesubtitle = ChatColor.translateAlternateColorCodes('&', spleef_losesubtitle);
		spleef_shovelname = ChatColor.translateAlternateColorCodes('&', spleef_shovelname);
		ffa_title = ChatColor.translateAlternateColorCodes('&', ffa_title);
		ffa_subtitle = ChatColor.translateAlternateColorCodes('&', ffa_subtitle);
		ffa_count = ChatColor.translateAlternateColorCodes('&', ffa_count);
		ffa_start = ChatColor.translateAlternateColorCodes('&', ffa_start);
		ffa_losetitle = ChatColor.translateAlternateColorCodes('&', ffa_losetitle);
		ffa_losesubtitle = ChatColor.translateAlternateColorCodes('&', ffa_losesubtitle);
		ffa_killmsg = ChatColor.translateAlternateColorCodes('&', ffa_killmsg);
		gg_title = ChatColor.translateAlternateColorCodes('&', gg_title);
		gg_subtitle = ChatColor.translateAlternateColorCodes('&', gg_subtitle);
		gg_count = ChatColor.translateAlternateColorCodes('&', gg_count);
		gg_start = ChatColor.translateAlternateColorCodes('&', gg_start);
		gg_killedmsg = ChatColor.translateAlternateColorCodes('&', gg_killedmsg);
		gg_killmsg = ChatColor.translateAlternateColorCodes('&', gg_killmsg);
		ki_title = ChatColor.translateAlternateColorCodes('&', ki_title);
		ki_subtitle = ChatColor.translateAlternateColorCodes('&', ki_subtitle);
		ki_count = ChatColor.translateAlternateColorCodes('&', ki_count);
		ki_start = ChatColor.translateAlternateColorCodes('&', ki_start);
		ki_losetitle = ChatColor.translateAlternateColorCodes('&', ki_losetitle);
		ki_losesubtitle = ChatColor.translateAlternateColorCodes('&', ki_losesubtitle);
		// After this line every field except beplayer holds translated text from the file or its
		// default.
		ki_stickname = ChatColor.translateAlternateColorCodes('&', ki_stickname);
	}
	 /**
	  * Already carries the trailing " §r" and translated colours, so callers can put it straight
	  * in front of a message.
	  */
	 public static String prefix;
	 
	 /**
	  * General messages shared by all minigames, plus beplayer. They are null before the first
	  * loadLanguage call.
	  */
	 public static String noperm, beplayer, setupkick, gamefullkick, gamestartin, gamestart, minigamewintitle, minigamewinsubtitle, welcometitle, welcomesubtitle, joinmsg, overallwintitle, overallwinsubtitle, gamerunningkick, gamefinishedkick, leavemsg, cannotstartmsg;
	 /**
	  * Read from the jnr.* keys.
	  */
	 public static String jnr_title, jnr_subtitle, jnr_count, jnr_start, jnr_cpreached;
	 /**
	  * Read from the walkingrace.* keys.
	  */
	 public static String wr_title, wr_subtitle, wr_count, wr_start, wr_falldowntitle, wr_falldownsubtitle;
	 /**
	  * Read from the dropper.* keys.
	  */
	 public static String dr_title, dr_subtitle, dr_count, dr_start, dr_death;
	 /**
	  * Read from the spleef.* keys. spleef_shovelname is an item name, not a chat line.
	  */
	 public static String spleef_title, spleef_subtitle, spleef_count, spleef_start, spleef_losetitle, spleef_losesubtitle, spleef_shovelname;
	 /**
	  * Read from the ffa.* keys.
	  */
	 public static String ffa_title, ffa_subtitle, ffa_count, ffa_start, ffa_losetitle, ffa_losesubtitle, ffa_killmsg;
	 /**
	  * Read from the gungame.* keys.
	  */
	 public static String gg_title, gg_subtitle, gg_count, gg_start, gg_killedmsg, gg_killmsg;
	 /**
	  * Read from the knockit.* keys. ki_stickname is an item name, not a chat line.
	  */
	 public static String ki_title, ki_subtitle, ki_count, ki_start, ki_losetitle, ki_losesubtitle, ki_stickname;
}
