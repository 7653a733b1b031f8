/*
 * Runs four kill-aura checks on every hit a player lands: blocking while attacking, reach beyond
 * 4.6 blocks, more than five hits before a scheduled reset, and no line of sight to the target.
 * Each failed check cancels the damage and logs through Link.log. When Bans.autoban is true, it
 * also adds one to a per-player aura counter in the plugin config, saves it, and once that counter
 * passes 6 marks the player as banned and kicks them. The hit counter lives on the Players object
 * from Link.players, so it carries over between events.
 */
package com.prinono.anticheat.checks.combat;

import com.prinono.anticheat.Link;
import com.prinono.anticheat.players.Players;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class AuraListener implements Listener {

	@EventHandler
	public void BlockAura(EntityDamageByEntityEvent e) {
		if (!(e.getDamager() instanceof Player)) {
			return;
		}
		// The Players entry is looked up by the damager's UUID. Its hit count is shared with the
		// delayed reset task scheduled below.
		Players p = Link.players.get(e.getDamager().getUniqueId());
		if (e.getEntity() == null) {
		} else if (p.getPlayer().isBlocking()) {
			e.setCancelled(true);
			Link.log("Killaura (Blocking)", "using", "Blocking while attacking entity.", p.getPlayer());
			// Every aura check uses the same counter at violations.<uuid>.aura. The increment is
			// saved before the threshold test, so it persists even when no ban follows. With the
			// test "> 6", the seventh violation sets isbanned and kicks.
			if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
				Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".aura", Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") + 1);
				Link.getPlugin().saveConfig();
				if (Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") > 6) {
					Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".isbanned", true);
					p.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
					Link.getPlugin().saveConfig();
				}
			}
		}

		// The checks are not exclusive. One hit that fails several of them adds one violation for
		// each.
		if (e.getEntity() == null) {
		} else if (e.getEntity().getLocation().distance(p.getPlayer().getLocation()) > 4.6) {
			Link.log("Killaura (Reach)", "using", "Reached further to hit an entity.", p.getPlayer());
			e.setCancelled(true);
			if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
				Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".aura", Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") + 1);
				Link.getPlugin().saveConfig();
				if (Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") > 6) {
					Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".isbanned", true);
					p.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
					Link.getPlugin().saveConfig();
				}
			}
		}

		if (e.getEntity() == null) {
		} else {
			p.setHits(p.getHits() + 1);
			// Reset the hit counter after 1 second, so the count is of hits per second
			Bukkit.getScheduler().scheduleSyncDelayedTask(Link.getPlugin(), new Runnable() {
				@Override
				public void run() {
					if (p.getHits() > 0) {
						p.setHits(0);
					}
				}
			}, 20);
			// Every hit schedules its own reset 20 ticks later. For example, hits on ticks 0, 2,
			// 4, 6, 8 and 10 reach a count of 6 before the first reset fires on tick 20, so the
			// sixth hit is cancelled.
			if (p.getHits() > 5) {
				Link.log("Killaura (CPS)", "using", "Hit faster than vanilla CPS.", p.getPlayer());
				e.setCancelled(true);
				if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
					Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".aura", Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") + 1);
					Link.getPlugin().saveConfig();
					if (Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") > 6) {
						Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".isbanned", true);
						p.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
						Link.getPlugin().saveConfig();
					}
				}
			}
		}

		if (e.getEntity() == null) {
		} else if (!p.getPlayer().hasLineOfSight(e.getEntity())) {
			Link.log("Killaura (Sight)", "using", "Hit an entity when not looking at it.", p.getPlayer());
			e.setCancelled(true);
			if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
				Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".aura", Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") + 1);
				Link.getPlugin().saveConfig();
				if (Link.getPlugin().getConfig().getInt("violations." + p.getPlayer().getUniqueId() + ".aura") > 6) {
					Link.getPlugin().getConfig().set("violations." + p.getPlayer().getUniqueId() + ".isbanned", true);
					p.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
					Link.getPlugin().saveConfig();
				}
			}
		}
	}
}
