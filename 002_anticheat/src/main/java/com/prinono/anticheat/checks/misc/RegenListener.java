/*
 * Times successive health regains per player using Players.lastRegenTime and flags those that come
 * too close together. A flagged regain is cancelled and logged. With autoban on, it counts toward
 * violations.<uuid>.regen, and the eleventh violation marks the player as banned and kicks them.
 */
package com.prinono.anticheat.checks.misc;

import com.prinono.anticheat.Link;
import com.prinono.anticheat.players.Players;

import org.bukkit.Difficulty;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class RegenListener implements Listener {
	
	/**
	 * Flags health gained less than 900 ms after the previous counted regain, except regen from a
	 * full hunger bar or from potion effects, and regen in peaceful worlds.
	 */
	@EventHandler
	public void onRegainHealth(EntityRegainHealthEvent e) {
		
		if (!(e.getEntity() instanceof Player)) {
			return;
		}else if (e.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED || e.getRegainReason() == EntityRegainHealthEvent.RegainReason.MAGIC || e.getRegainReason() == EntityRegainHealthEvent.RegainReason.MAGIC_REGEN) {
			return;
		}
		// The regain time is stored on the plugin's Players wrapper, so it persists between
		// events.
		Players p = Link.getPlayer((Player) e.getEntity());
		// Players who bypass return before the timestamp update, so their regains are never timed.
		if (p.getPlayer().isOp() || p.getPlayer().hasPermission("link.*") || p.getPlayer().hasPermission("link.bypass")) {
			return;
		}else if (p.lastRegenTime == 0) {
			p.lastRegenTime = System.currentTimeMillis();
			return;
		}else if (p.getPlayer().getWorld().getDifficulty() == Difficulty.PEACEFUL) {
			return;
		}else if ((System.currentTimeMillis() - p.lastRegenTime) < 900) {
					Link.log("Regen", "using", "Regained health faster than usual.", p.getPlayer());
					e.setCancelled(true);
					if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
						Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".regen", Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".regen") + 1);
						Link.getPlugin().saveConfig();
				if (Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".regen") > 10) {
					Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".isbanned", true);
					p.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
					Link.getPlugin().saveConfig();
				}
			}
		}
		// Worked case: regain at 5000 ms, then at 5500 ms (500 < 900, flagged), so the stored time
		// becomes 5500. A regain at 6500 ms gives 1000 and passes. Cancelled regains still move
		// the timestamp forward.
		p.lastRegenTime = System.currentTimeMillis();
	}
}
