/*
 * Cancels full-strength bow shots fired less than 500 ms after the player's last accepted
 * full-strength shot, removing the arrow and counting the flag; more than 10 flags kick and ban
 * the player.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class Fastbow implements Listener {

	/**
	 * Keyed by the Player object and static, so all instances share it.
	 */
	static HashMap<Player, Long> lastbow = new HashMap<Player, Long>();
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();

	@EventHandler
	public void onShootBow(EntityShootBowEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();
		if (!lastbow.containsKey(p)) {
			lastbow.put(p, 0L);
		}
		// Shots below full force return here and never update the stored time.
		if (e.getForce() != 1) {
			return;
		}
		if (lastbow.get(p) == 0) {
			lastbow.put(p, System.currentTimeMillis());
			return;
		}
		// Flagged shots return without updating the time, so with an accepted shot at 0 ms, one at
		// 300 ms is cancelled and one at 550 ms is accepted.
		if (System.currentTimeMillis() - lastbow.get(p) < 500) {
			this.violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
			e.getProjectile().remove();
			e.setCancelled(true);
			Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bFastbow §ehacks. VL " + violations.get(p.getUniqueId()), "lac.*");
            if (violations.get(p.getUniqueId()) > 10){
          	  p.kickPlayer("§8(§bLAC§8) >> §bFastbow is not allowed!");
          	  p.setBanned(true);
          	  Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bFastbow §ehacks." , "lac.*");
          	  violations.put(p.getUniqueId(), 0);
            }	  
			return;
		}
		lastbow.put(p, System.currentTimeMillis());
	}
}
