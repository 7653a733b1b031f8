/*
 * Move check that flags a player whose move does not go down while the two blocks under its end
 * are air. A flagged move is sent back and cancelled. Each flag raises that player's count and is
 * broadcast to holders of lac.*. The eleventh flag kicks and bans the player and sets the count
 * back to 0.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Fly implements Listener{
	/**
	 * One count per UUID, kept only in memory for this listener instance, and separate from Fly2's
	 * count.
	 */
	HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	@EventHandler
 public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Players who may fly, operators, creative players and riders are never checked.
		if(p.getAllowFlight() || p.isOp() || p.getGameMode().equals(GameMode.CREATIVE) || p.getVehicle() != null)
		{
			return;
		}
		// A move that does not go down while both blocks below its end are air is higher than a
		// jump reaches.
		Block below = e.getTo().getBlock().getRelative(BlockFace.DOWN);
		if(e.getTo().getY() >= e.getFrom().getY() && below.getType().equals(Material.AIR) && below.getRelative(BlockFace.DOWN).getType().equals(Material.AIR))
		{
			// Teleporting to the from location as well as cancelling makes sure the player stays
			// where the move began.
			p.teleport(e.getFrom());
			e.setCancelled(true);
			violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
			Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bFly §ehacks. VL " + violations.get(p.getUniqueId()), "lac.*");
			// The count reaches 11 only on the eleventh flag, because 10 is not above 10.
			if (violations.get(p.getUniqueId()) > 10){
				e.getPlayer().kickPlayer("§8(§bLAC§8) >> §bFly is not allowed");
				e.getPlayer().setBanned(true);
				Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bFly §ehacks.", "lac.*");
				violations.put(p.getUniqueId(), 0);
			}
		}
	}
}
