/*
 * Flags any non-operator move that drops exactly 0.125 blocks with air under the destination. Each
 * flag cancels the move, bumps a per-player count and broadcasts it to holders of lac.basic; past
 * 10 the player is kicked and banned.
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
	/**
	 * Each player's count starts at 1, making the first flag report VL 2.
	 */
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(p.isOp()) {
			return;
		}
		
		// This is an exact double comparison, so a drop from 70.0 to 69.875 matches but one of
		// 0.1251 does not.
		if(e.getTo().getY()-e.getFrom().getY() == -0.125) {
			// This reads the block one below the destination point, not the one under the starting
			// point.
			if(e.getTo().clone().subtract(0, 1, 0).getBlock().getType().equals(Material.AIR)) {
				e.setCancelled(true);
				violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 1) + 1);
				Bukkit.broadcast("§8(§cLAC§8) >> §6" + p.getName() + " " + "§cmight be using §eGlide §chacks. VL " + violations.get(p.getUniqueId()), "lac.basic");
				// Counts run 2, 3 and up to 11, so the ban comes on the tenth flagged move.
				if(violations.get(p.getUniqueId()) > 10) {
					e.getPlayer().kickPlayer("§8(§cLAC§8) >> §cGlide is not allowed");
					e.getPlayer().setBanned(true);
					Bukkit.broadcast("§8(§cLAC§8) >> §6" + p.getName() + " " + "§cwas banned for using §eGlide §chacks.", "lac.basic");
					// Removing the entry means a returning player starts again from the default of
					// 1.
					violations.remove(p.getUniqueId());
				}
			}
		}
		
	}
}
