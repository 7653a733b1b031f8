/*
 * Treats a move that drops exactly 0.125 blocks onto air as gliding: it sends the player back to
 * the start of the move, cancels it and counts the flag, with a kick and ban after more than 10.
 * Players allowed to fly and operators are skipped.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Glide implements Listener{
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	@EventHandler
 public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(p.getAllowFlight())
		{
			return;
		}
    	if(p.isOp()) {
    		return;
    	}
		// Exact double comparison: a move from Y 70.0 to 69.875 matches, while 70.0 to 69.9 does
		// not.
		if(e.getTo().getY() - e.getFrom().getY() == -0.125)
		{
			// The clone comes first because subtract changes the Location it is called on.
			if(e.getTo().clone().subtract(0, 1, 0).getBlock().getType().equals(Material.AIR))
			{
				p.teleport(e.getFrom());
				e.setCancelled(true);
				violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
				 Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bGlide §ehacks. VL " + violations.get(p.getUniqueId()), "lac.*");
                 if (violations.get(p.getUniqueId()) > 10){
                	 e.getPlayer().kickPlayer("§8(§bLAC§8) >> §bGlide is not allowed");
                	 e.getPlayer().setBanned(true);
                	 
                	  Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bGlide §ehacks.", "lac.*");
                	  violations.put(p.getUniqueId(), 0);
                	  }
				
			}
		}
	}
}
