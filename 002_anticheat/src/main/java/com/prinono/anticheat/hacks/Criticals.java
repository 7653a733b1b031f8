/*
 * Cancels melee hits from a player who is off the ground yet at a whole-number height, counting
 * each such hit per player. Every flag is broadcast to holders of the lac.* permission, and the
 * eleventh flag kicks and bans the player.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Criticals implements Listener{
	/**
	 * Counts live only in memory, separately for each instance of this listener.
	 */
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	@EventHandler
	 public void onHit(EntityDamageByEntityEvent e) {
        if(!(e.getDamager() instanceof Player)) return;
            Player p = (Player) e.getDamager();
            if(p.isOnGround()) return;
              // Y modulo 1 is zero only for whole heights, so 65.0 is flagged and 65.42 is not.
              if(p.getLocation().getY() % 1 == 0) {
            	  e.setCancelled(true);
            	  violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
                Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bCriticals. VL " + violations.get(p.getUniqueId()), "lac.*");
                  // Each player has a count of their own, which goes back to 0 after a ban.
                  if (violations.get(p.getUniqueId()) > 10){
                	  p.kickPlayer("§8(§bLAC§8) >> §bCriticals is not allowed!");
                	  p.setBanned(true);
                	  Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bCriticals §ehacks.", "lac.*");
                	  violations.put(p.getUniqueId(), 0);
                  }	  
            }
	 }
}
