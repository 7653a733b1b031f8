package com.prinono.anticheat.hacks;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Glide implements Listener{
	int violations = 0;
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
		// Matches a move that drops exactly 0.125 blocks. Any other drop, even one that differs
		// slightly, passes.
		if(e.getTo().getY() - e.getFrom().getY() == -0.125)
		{
			if(e.getTo().clone().subtract(0.0D, 1.0D, 0.0D).getBlock().getType().equals(Material.AIR))
			{
				// The player is sent back to the start of the move and the event is also
				// cancelled.
				p.teleport(e.getFrom());
				e.setCancelled(true);
				violations++;
				 Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bGlide §ehacks. VL " + violations, "lac.*");
                 if (violations > 10){
                	 e.getPlayer().kickPlayer("§8(§bLAC§8) >> §bGlide is not allowed");
                	 e.getPlayer().setBanned(true);
                	 
                	  Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bGlide §ehacks.", "lac.*");
                	  }
				
			}
		}
	}
}
