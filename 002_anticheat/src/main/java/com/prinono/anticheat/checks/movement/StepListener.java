/*
 * Flags a single move that rises 3 or more blocks for a player who is not flying, may not fly, and
 * is neither op nor a holder of the listed permissions. The move is logged and reverted. With
 * autoban on, a per-UUID "step" counter is raised, and the eleventh flag bans and kicks the
 * player.
 */
package com.prinono.anticheat.checks.movement;

import com.prinono.anticheat.Link;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class StepListener implements Listener{

	@EventHandler
	public void onPlayerMoveByBlock(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isFlying()) return;
		if(p.getAllowFlight()) return;
		if(p.isOp() || p.hasPermission("essentials.speed") || p.hasPermission("link.*") || p.hasPermission("link.bypass")) return;

		// Signed rise in Y, so drops come out negative and never flag.
		double distance = (e.getTo().getY() - e.getFrom().getY());

		// A move from Y 64 to 67 gives 3 and is flagged.
		if(distance >= 3 && !p.getPlayer().isOp() && !p.getPlayer().hasPermission("link.bypass") && !p.isFlying()){
			Link.log("Step", "using", "Stepped higher than vanilla limits.", e.getPlayer());
			e.setTo(e.getFrom());
			if(Link.getPlugin().getConfig().get("Bans.autoban").equals(true)){
				Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".step", Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".step") + 1);
				Link.getPlugin().saveConfig();
				if(Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".step") > 10){
					Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".isbanned", true);
					e.getPlayer().kickPlayer("\u00a77[\u00a7aLink\u00a77] You were banned for cheating.");
					Link.getPlugin().saveConfig();
				}
			}
		}
	}	
}
