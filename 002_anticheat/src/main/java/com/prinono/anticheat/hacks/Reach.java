/*
 * Cancels melee hits where attacker and target are more than 5 whole blocks apart on the X or Z
 * axis. Each flag is counted per player and broadcast to lac.* holders. Height is ignored, and
 * more than 10 flags kick and ban the attacker.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Reach implements Listener{
	
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	@EventHandler
	 public void onHit(EntityDamageByEntityEvent e) {
		if(!(e.getDamager() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getDamager();
		Entity entity = e.getEntity();
		// Block coordinates are floored, so an attacker at block X 10 may hit a target at block 15
		// (difference -5) but not at 16 (difference -6); the real gap on one axis can thus reach
		// nearly 6 blocks without a flag.
		Location loc1 = p.getLocation();
		Location loc2 = entity.getLocation();
		// The cancel branch runs when any of the four comparisons holds. Otherwise the hit is left
		// alone.
		if(!(loc1.getBlockX() - loc2.getBlockX() > 5 
				|| loc1.getBlockX() - loc2.getBlockX() < -5
				|| loc1.getBlockZ() - loc2.getBlockZ() > 5 
				|| loc1.getBlockZ() - loc2.getBlockZ() < -5)) {
		} else {
			e.setCancelled(true);
			violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
			Bukkit.broadcast("§8(§bLAC§8) >> §6" + p.getName() + " " + "§bmight be using §eReach §bhacks. VL " + violations.get(p.getUniqueId()), "lac.*");
            // A ban needs more than 10 flags, counted for each player.
            if (violations.get(p.getUniqueId()) > 10){
            	p.kickPlayer("§8(§bLAC§8) >> §bReach is not allowed!");
          	  p.setBanned(true);
          	  Bukkit.broadcast("§8(§bLAC§8) >> §6" + p.getName() + " " + "§bwas banned for using §eReach §bhacks.", "lac.*");
          	  violations.put(p.getUniqueId(), 0);
          	  }	  
		}
		
	}
}
