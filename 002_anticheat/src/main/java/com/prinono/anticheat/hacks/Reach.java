package com.prinono.anticheat.hacks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Reach implements Listener{
	
	int violations = 0;
	@EventHandler
	 public void onHit(EntityDamageByEntityEvent e) {
		if(!(e.getDamager() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getDamager();
		Entity entity = e.getEntity();
		// Only block X and Z are compared below, so the differences are whole blocks and height
		// plays no part.
		Location loc1 = p.getLocation();
		Location loc2 = entity.getLocation();
		// The cancel branch runs only when all four comparisons hold. Otherwise the hit is left
		// alone.
		if(!(loc1.getBlockX() - loc2.getBlockX() > 5 
				&& loc1.getBlockX() - loc2.getBlockX() > -5
				&& loc1.getBlockZ() - loc2.getBlockZ() > 5 
				&& loc1.getBlockZ() - loc2.getBlockZ() > -5)) {
		} else {
			e.setCancelled(true);
			violations++;
			Bukkit.broadcast("§8(§bLAC§8) >> §6" + p.getName() + " " + "§bmight be using §eReach §bhacks. VL " + violations, "lac.*");
            // A ban needs more than 10 flags, counted across every player this listener has seen.
            if (violations > 10){
            	p.kickPlayer("§8(§bLAC§8) >> §bReach is not allowed!");
          	  p.setBanned(true);
          	  Bukkit.broadcast("§8(§bLAC§8) >> §6" + p.getName() + " " + "§bwas banned for using §eReach §bhacks.", "lac.*");
          	  }	  
		}
		
	}
}
