/*
 * Measures each move's horizontal distance and, when it reaches 0.42 blocks, cancels the move,
 * sends the player back and counts the flag. Several cases are exempt before the test: standing on
 * sponge, creative mode, operators, riding, flight allowed, upward moves, the essentials.speed
 * permission, and sprinting with a speed effect.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Speed implements Listener{
	
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	
	@EventHandler
 public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		// toVector returns a new Vector, so setY(0) leaves the locations intact and only
		// horizontal distance counts: a move from (0, 64, 0) to (0.3, 63, 0.3) gives about 0.424
		// and is flagged.
		Vector vec = to.toVector().setY(0);
		double distance = vec.distance(from.toVector().setY(0));
		
		if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE))
			return;
		if(p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if(p.isOp())
			return;
		if(p.getEntityId() == 100) {
			return;
		}
		if(p.getVehicle() != null) {
			return;
		}
		if(p.getAllowFlight()) {
			return;
		}
		// Any rise in height skips the move, so jumps are never measured.
		if(from.getY() < to.getY())
			return;
		if(p.hasPermission("essentials.speed"))
			return;
		// A speed effect exempts the move only while the player is sprinting.
		if(p.hasPotionEffect(PotionEffectType.SPEED) && p.isSprinting())
			return;
		if(distance >= 0.42) {
			// The player is that is found to have this is probably using Speed. 
			// Or maybe they're just laggy.
			violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
			e.setCancelled(true);
			p.teleport(e.getFrom());
			Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bSpeed §ehacks. VL " + violations.get(p.getUniqueId()), "lac.*");
            // More than 10 flags from one player lead to a kick and ban, and then that player's
            // count restarts at 0.
            if (violations.get(p.getUniqueId()) > 10){
          	  e.getPlayer().kickPlayer("§8(§bLAC§8) >> §bSpeed is not allowed!");
          	  e.getPlayer().setBanned(true);
            	  Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bSpeed §ehacks." , "lac.*");
            	  violations.put(p.getUniqueId(), 0);
            	  }
			
		}	
	}
}
