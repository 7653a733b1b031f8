/*
 * Cancels hits from a player who is not on the ground but whose Y coordinate is a whole number.
 * With autoban on, it counts violations under violations.<uuid>.criticals and, on the eleventh,
 * marks the player as banned and kicks them.
 */
package com.prinono.anticheat.checks.combat;

import com.prinono.anticheat.Link;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class CriticalsListener implements Listener {

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			if (p.isOnGround()) {
	
			} else if (p.getLocation().getY() % 1 == 0) {
				e.setCancelled(true);
				if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
					Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".criticals", Link.getPlugin().getConfig().getInt("violations." + p.getUniqueId() + ".criticals") + 1);
					Link.getPlugin().saveConfig();
					if (Link.getPlugin().getConfig().getInt("violations." + p.getUniqueId() + ".criticals") > 10) {
						Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".isbanned", true);
						p.kickPlayer("§7[§aLink§7] You were banned for cheating.");
						Link.getPlugin().saveConfig();
					}
				}
				
			}
		}
	}
}
