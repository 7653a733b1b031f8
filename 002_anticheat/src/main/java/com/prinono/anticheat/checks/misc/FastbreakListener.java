/*
 * Measures the time between a player's successive block breaks using Players.lastBreakEvent. Any
 * break less than 360 ms after the previous one is cancelled and logged. With autoban on, it
 * counts toward violations.<uuid>.fastbreak, and the eleventh violation marks the player as banned
 * and kicks them. The listed block types, creative mode, a held tool with DIG_SPEED, and players
 * with op or a bypass permission return before the timestamp is touched, so those breaks neither
 * get flagged nor restart the timer.
 */
package com.prinono.anticheat.checks.misc;

import com.prinono.anticheat.Link;
import com.prinono.anticheat.players.Players;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Prevents fast breaking of blocks
 */
public class FastbreakListener implements Listener {

	@EventHandler
	public void onFastBreak(BlockBreakEvent e) {

		Player p1 = e.getPlayer();
		// These early returns come before the timestamp update. Breaking an exempt block in
		// between therefore does not reset the interval between two checked breaks.
		if (e.getBlock().getType() == Material.LONG_GRASS) {
			return;
		} else if (e.getBlock().getType() == Material.GRASS) {
			return;
		} else if (e.getBlock().getType() == Material.DIRT) {
			return;
		} else if (e.getBlock().getType() == Material.SAND) {
			return;
		} else if (e.getBlock().getType() == Material.SOUL_SAND) {
			return;
		} else if (e.getBlock().getType() == Material.GRAVEL) {
			return;
		} else if (e.getBlock().getType() == Material.WHEAT) {
			return;
		} else if (e.getBlock().getType() == Material.SEEDS) {
			return;
		} else if (e.getBlock().getType() == Material.COCOA) {
			return;
		} else if (e.getBlock().getType() == Material.MELON_SEEDS) {
			return;
		} else if (e.getBlock().getType() == Material.PUMPKIN_SEEDS) {
			return;
		} else if (e.getBlock().getType() == Material.SUGAR_CANE) {
			return;
		} else if (e.getBlock().getType() == Material.SUGAR_CANE_BLOCK) {
			return;
		} else if (e.getBlock().getType() == Material.NETHERRACK) {
			return;
		} else if (e.getBlock().getType() == Material.DOUBLE_PLANT) {
			return;
		} else if (e.getBlock().getTypeId() == 38) {
			return;
		} else if (e.getBlock().getTypeId() == 175) {
			return;
		} else if (e.getBlock().getTypeId() == 37) {
			return;
		} else if (p1.getGameMode() == GameMode.CREATIVE) {
			return;
		} else if (!(e.getPlayer() instanceof Player)) {
			return;
		} else if (p1.getItemInHand().containsEnchantment(Enchantment.DIG_SPEED)) {
			return;
		}

		// The timing state is kept on the plugin's Players wrapper rather than on the Bukkit
		// Player.
		Players p = Link.getPlayer(e.getPlayer());
		// Players who bypass fall through with no action, and their lastBreakEvent is left
		// unchanged.
		if (p.getPlayer().isOp() || p.getPlayer().hasPermission("essentials.speed") || p.getPlayer().hasPermission("link.*") || p.getPlayer().hasPermission("link.bypass")) {

		} else {

			// A value of 0 means no break has been recorded yet. The first checked break only
			// stores the time and is never flagged.
			if (p.lastBreakEvent == 0) {
				p.lastBreakEvent = System.currentTimeMillis();
				return;
			}else if ((System.currentTimeMillis() - p.lastBreakEvent) < 360) {
						e.setCancelled(true);
						Link.log("Fastbreak", "using", "Broke a block faster than usual.", p.getPlayer());
						if (Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
							Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".fastbreak", Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".fastbreak") + 1);
							Link.getPlugin().saveConfig();
					if (Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".fastbreak") > 10) {
						Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".isbanned", true);
						e.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
						Link.getPlugin().saveConfig();
					}
				}
			}
			// The timestamp is updated even when the break was cancelled. Each attempt is
			// therefore timed from the last attempt, not from the last break that succeeded.
			p.lastBreakEvent = System.currentTimeMillis();
		}
	}
}
