/*
 * Checks each move for a player hovering in mid-air. It skips players who stand on sponge, are in
 * creative, have entity id 100, ride a vehicle, are op or hold any of the listed permissions, may
 * fly, or sprint under Speed. A move is flagged only when fall distance is zero, the blocks under
 * the player and above the feet block are air, the move spans more than 0.75 blocks, and the
 * player is not on ground. A flagged move is logged, sent back to its start, and flying is
 * switched off. With autoban on, a per-UUID "fly" counter in the plugin config is raised and
 * saved.
 */
package com.prinono.anticheat.checks.movement;

import com.prinono.anticheat.Link;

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

public class FlightListener implements Listener{

	@EventHandler
	public void onPlayerMovement(PlayerMoveEvent e){
		Player p = e.getPlayer();
		Location to = e.getTo(), from = e.getFrom();
		Vector vec = new Vector(to.getX(), to.getY(), to.getZ());
		double distance = vec.distance(new Vector(from.getX(), from.getY(), from.getZ()));

		if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SPONGE){
			return;
		}

		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}

		if(e.getPlayer().getEntityId() == 100){
			return;
		}

		if(e.getPlayer().getVehicle() != null){
			return;
		}

		if (p.isOp() || p.hasPermission("essentials.speed") || p.hasPermission("link.*") || p.hasPermission("link.bypass")){
			return;
		}
		if (p.getAllowFlight()){
			return;
		}
		if (p.hasPotionEffect(PotionEffectType.SPEED) && p.isSprinting()){
			return;
		}

		// Any nonzero fall distance means a normal fall, so only a hover with zero fall distance
		// counts; solid ground or a ceiling next to the player also ends the check.
		if(p.getFallDistance() != 0 || p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR || p.getLocation().getBlock().getRelative(BlockFace.UP).getType() != Material.AIR || distance <= 0.75){
			return;
		}
		if(p.isOnGround()){
			return;
		}
		Link.log("Flight", "using", "Somehow floating in the air.", p);
		// Setting the destination to the origin keeps the player at the spot where the move began.
		e.setTo(e.getFrom());
		p.setFlying(false);
		if(Link.getPlugin().getConfig().get("Bans.autoban").equals(true)){
			// getInt yields 0 for a missing key, so the first flag stores 1; the config is saved
			// after each change.
			Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".fly", Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".fly") + 1);
			Link.getPlugin().saveConfig();
			// The count only passes 10 on the eleventh flag, which marks the UUID as banned and
			// kicks the player.
			if(Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".fly") > 10){
				Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".isbanned", true);
				e.getPlayer().kickPlayer("\u00a77[\u00a7aLink\u00a77] You were banned for cheating.");
				Link.getPlugin().saveConfig();
			}
		}
	}
}
