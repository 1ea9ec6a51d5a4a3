/*
 * Records the four wall corners during walking race setup. While setup is active and the player
 * holds a wooden axe, the break is cancelled and the block position is saved to Walkingrace.yml
 * under a key chosen by the shared step counter, which then advances. Steps 1 and 2 mark the start
 * wall and steps 3 and 4 mark the goal; step 4 also takes the marking axe back and passes the next
 * step, 5, to chat input.
 */
package me.TelviLin.PartyGames.walkingrace.setup;

import me.TelviLin.PartyGames.utils.FileManager;
import me.TelviLin.PartyGames.utils.InventoryAPI;
import me.TelviLin.PartyGames.utils.Language;
import me.TelviLin.PartyGames.utils.Var;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class WRBreak implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(Var.walkingracesetup) {
			Player p = e.getPlayer();
			if(p.getItemInHand().getType() != Material.WOODEN_AXE) {
				return;
			}
			e.setCancelled(true);
			World w = e.getBlock().getWorld();
			int x = (int) e.getBlock().getLocation().getX();
			int y = (int) e.getBlock().getLocation().getY();
			int z = (int) e.getBlock().getLocation().getZ();
			
			// Negative x and z are moved one toward zero before saving, so a block at x -5 is
			// stored as -4.
			if(x<0) {
				x = x+1;
			}
			if(z<0) {
				z = z+1;
			}
			
			FileManager f = new FileManager("plugins/PartyGames/", "Walkingrace.yml");
			
			// Any other counter value, such as 0 or 5 and above, leaves the break cancelled with
			// nothing saved.
			switch(Var.locationcounter) {
			case 1:
				f.setValue("startfirst", w.getName()+";"+x+";"+y+";"+z);
				p.sendMessage(Language.prefix + "§7You set the §b§lfirst point of the start wall§7. Hit the §b§lsecond point");
				Var.locationcounter++;
				break;
			case 2:
				f.setValue("startsecond", w.getName()+";"+x+";"+y+";"+z);
				p.sendMessage(Language.prefix + "§7You set the §b§lsecond point of the start wall§7. Hit §b§lfirst point of the goal");
				Var.locationcounter++;
				break;
			case 3:
				f.setValue("endfirst", w.getName()+";"+x+";"+y+";"+z);
				p.sendMessage(Language.prefix + "§7You set the §b§lfirst point of the goal§7. Hit the §b§lsecond point");
				Var.locationcounter++;
				break;
			case 4:
				f.setValue("endsecond", w.getName()+";"+x+";"+y+";"+z);
				p.getInventory().remove(InventoryAPI.createItemStack(Material.WOODEN_AXE, "§b§lMark your blocks", 1));
				p.sendMessage(Language.prefix + "§7You set the §b§lsecond point of the goal§7. Go to the §b§lfirst point of the spectator box §7and type §b§lset §7into the chat");
				Var.locationcounter++;
				break;
			}
		}
	}
}
