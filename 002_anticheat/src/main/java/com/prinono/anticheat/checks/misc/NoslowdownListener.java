/*
 * Runs its check only when a player's food level changes. For sprinting players without op or a
 * bypass permission, the change is cancelled and logged if food is rising (eating) or the player
 * is blocking. With autoban on, the eleventh violation under violations.<uuid>.noslowdown marks
 * the player as banned and kicks them.
 */
package com.prinono.anticheat.checks.misc;

import com.prinono.anticheat.Link;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Detects sprinting while eating or blocking
 */

public class NoslowdownListener implements Listener {
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onslowCheck(FoodLevelChangeEvent e) {

		Player p = (Player) e.getEntity();

		if (p.getPlayer().isOp() || p.getPlayer().hasPermission("essentials.speed") || p.getPlayer().hasPermission("link.*") || p.getPlayer().hasPermission("link.bypass")) {
			
		} else if (!(e.getEntity() instanceof Player)) {
			return;
		} else if (p.isSprinting()) {
			// e.getFoodLevel() is the new level and p.getFoodLevel() is the current one. Going
			// from 15 to 18 while sprinting therefore counts as eating.
			if (e.getFoodLevel() > p.getFoodLevel() || (p.isSprinting() && p.isBlocking())) {
			Link.log("Noslowdown", "using", "Sprinting while blocking or eating.", p);
			e.setCancelled(true);
				if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
					Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".noslowdown", Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".noslowdown") + 1);
					Link.getPlugin().saveConfig();
					if (Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".noslowdown") > 10) {
						Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".isbanned", true);
						p.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
						Link.getPlugin().saveConfig();
					}
				}
			}
		}

	}
}
