/*
 * Handles the clickable yes/no answers of the setup wizard. The command /function_submit <mode>
 * <yes|no> saves the answer as a boolean under the mode's key in Config.yml. It then offers the
 * next mode by sending a raw JSON chat packet whose buttons run this same command again. The Chat
 * listener starts this chain with jumpandrun, and gungame ends it by pointing to /locationsetup.
 * It only runs while Var.setup is true and the sender is a player.
 */
package me.TelviLin.PartyGames.core.commands;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutChat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Function_submit implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!Var.setup) return true;
		if(!(sender instanceof Player)) return true;
		Player p = (Player)sender;
		
		// Any other argument count does nothing, so a mistyped command is silently ignored.
		if(args.length == 2) {
			FileManager f = new FileManager("plugins/PartyGames/", "Config.yml");
			String currentgamemode = args[0];
			String nextgamemode = null;
			// Maps the answered mode to the one offered next, e.g. jumpandrun → walkingrace →
			// dropper → spleef → ffa → gungame; a mode not listed leaves nextgamemode null.
			switch(currentgamemode) {
			case "jumpandrun":
				nextgamemode = "walkingrace";
				break;
			case "walkingrace":
				nextgamemode = "dropper";
				break;
			case "dropper":
				nextgamemode = "spleef";
				break;
			case "spleef":
				nextgamemode = "ffa";
				break;
			case "survivalgames":
				nextgamemode = "tag";
				break;
			case "tag":
				nextgamemode = "tntrun";
				break;
			case "ffa":
				nextgamemode = "gungame";
				break;
			case "gungame":
				// gungame is the last step, so it saves its answer and returns before any new
				// prompt is built.
				if(args[1].equals("yes")) f.setValue(args[0], true);
				else {
					f.setValue(args[0], false);
				}
				p.sendMessage(Language.prefix + "§7You are finished with the setup. Issue the command §b§l/locationsetup §7in order to go on!");
				return true;
			case "1vs1":
				nextgamemode = "spleef";
				break;
			case "mlgcontest":
				nextgamemode = "1vs1";
				break;
			}
			
			p.sendMessage(Language.prefix + "§7Do you want to activate §b§l" + nextgamemode + "§7?");
			
			// Each button's click event runs /function_submit with the next mode and yes or no, so
			// every click comes back into this method with two arguments.
			IChatBaseComponent chat = IChatBaseComponent.ChatSerializer.a("{\"text\":\"§a§l[yes]\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§aactivate §8" + nextgamemode + "\"},"
					+ "\"clickEvent\":{\"action\":\"run_command\", \"value\":\"/function_submit " + nextgamemode + " yes\"},"
					+ "\"extra\": [{\"text\":\" §4§l[no]\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§4deactivate §8" + nextgamemode + "\"},"
					+ "\"clickEvent\": {\"action\":\"run_command\", \"value\":\"/function_submit " + nextgamemode + " no\"}}]}");
			// The JSON component is delivered as a raw chat packet over the player's server-side
			// connection.
			PacketPlayOutChat packet = new PacketPlayOutChat(chat);
			
			((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
			// Any answer other than exactly "yes" is saved as false.
			if(args[1].equals("yes")) f.setValue(args[0], true);
			else f.setValue(args[0], false);
		}
			
			
			return true;
		}
}
