/*
 * Flags a player who reports being on ground after a move longer than 0.78 blocks while fall
 * distance is zero and health is full. It skips still moves, creative, vehicles, ops and bypass
 * permission holders. A flagged move is cancelled, the player takes one point of damage, and the
 * event is logged. With autoban on, a per-UUID "nofall" counter is raised, and the eleventh flag
 * bans and kicks the player.
 */
package com.prinono.anticheat.checks.movement;

import com.prinono.anticheat.Link;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class NofallListener implements Listener {

	@EventHandler
	public void onPlayer(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom().clone();
		Location to = e.getTo().clone();
		Vector vec = new Vector(to.getX(), to.getY(), to.getZ());
		double distance = vec.distance(new Vector(from.getX(), from.getY(), from.getZ()));
		// A move with zero distance, such as turning the head, leaves at once.
		if(distance == 0) return;
		if (p.getGameMode() == GameMode.CREATIVE) return;
		if(p.getVehicle()!= null)return;
		if(p.isOp() || p.hasPermission("link.*") || p.hasPermission("link.bypass")) return;
		if(p.getFallDistance() != 0) return;
		if(distance <= 0.78) return;
		// Health is compared exactly, so any missing health, e.g. 19.5 of 20, skips the check.
		if(p.getPlayer().getHealth() != p.getPlayer().getMaxHealth()) return;
		if(!p.isOnGround()) return;
		// Cancelling keeps the player at the from location.
		e.setCancelled(true);
		p.getPlayer().damage(1);
		Link.log("Nofall", "using", "Will fall and take no damage.", p);
		
		if(Link.getPlugin().getConfig().get("Bans.autoban").equals(true)){
			Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".nofall", Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".nofall") + 1);
			Link.getPlugin().saveConfig();
			if(Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".nofall") > 10){
				Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".isbanned", true);
				e.getPlayer().kickPlayer("\u00a77[\u00a7aLink\u00a77] You were banned for cheating.");
				Link.getPlugin().saveConfig();
			}
		}
	}

}
