/*
 * Flags a level or downward move longer than 0.79 blocks made while the player is on the ground
 * with zero fall distance. Operators, creative players, riders and upward or zero-length moves are
 * skipped. Each flag cancels the move, counts it, broadcasts the count to lac.basic holders and
 * kills the player; past 10 it also kicks and bans.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class NoFall implements Listener{
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom().clone();
		Location to = e.getTo().clone();
		
		Vector vec = to.toVector();
		// This is a full 3D distance: going from (0, 70, 0) to (0.6, 69.5, 0) gives about 0.781,
		// which stays under the 0.79 limit.
		double distance = vec.distance(from.toVector());
		// A move that only turns the view has distance 0 and is ignored.
		if(distance == 0.0) {return;}
		
		if(p.isOp()) {
			return;
		}
		
		if(p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		
		if (p.getVehicle() != null) //prevent false flags on vehicles
		{
			return;
		}
		
		// Equal heights fall through, so level moves are checked too.
		if (from.getY()  <  to.getY())
		{
			return; //player is going up, can't hit ground
		}
		
		if(p.getFallDistance() == 0 && distance > 0.79 && p.isOnGround()) {
			e.setCancelled(true);
			// Counts start at 0, so the first flag reports VL 1 and the ban comes on the eleventh.
			violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
			Bukkit.broadcast("§8(§cLAC§8) >> §6" + p.getName() + " " + "§cmight be using §eNofall. VL " + violations.get(p.getUniqueId()), "lac.basic");
			
			if(violations.get(p.getUniqueId()) > 10) {
				p.getPlayer().kickPlayer("§8(§cLAC§8) >> §cFlight is not allowed!");
				p.getPlayer().setBanned(true);
				Bukkit.broadcast("§8(§cLAC§8) >> §6" + p.getName() + " " + "§cwas banned for using §eNofall §chacks.", "lac.basic");	
				violations.remove(p.getUniqueId());
			}
			// This runs after the ban block, so every flag kills the player, including the one
			// that bans them.
			p.setHealth(0.0);
		}
	}
}
