/*
 * Counts moves per player name in runs of 50. The first move of a run records the time; at the
 * 50th, if under 1950 ms have passed, the move is cancelled, reverted and logged. The count is
 * then reset to 0. With autoban on, a per-UUID "timer" counter is raised, and the eleventh flag
 * bans and kicks the player. Speed-effect, op and permission-holding players are neither checked
 * nor counted.
 */
package com.prinono.anticheat.checks.movement;

import com.prinono.anticheat.Link;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class TimerListener implements Listener {
	/**
	 * Step counts are static and shared by every instance; start times belong to each instance.
	 */
	public static Map<String, Integer> steps = new HashMap<>();
	private final Map<String, Long> stepTime = new HashMap<>();

	/**
	 * Stores 1 for an unseen name, otherwise the stored value plus one, capped at num: stored 4
	 * with num 5 stores 5, and stored 5 with num 5 stays at 5.
	 */
	public int increment(Player player, Map<String, Integer> map, int num) {
		String name = player.getName();
		if (map.get(name) == null) {
			map.put(name, 1);
			return 1;
		}
		int amount = map.get(name) + 1;
		if (amount < num + 1) {
			map.put(name, amount);
			return amount;
		}
		map.put(name, num);
		return num;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		String name = p.getName();
		if (p.hasPotionEffect(PotionEffectType.SPEED)) {
			return;
		}
		int step = 1;
		if(p.isOp() || p.hasPermission("essentials.speed") || p.hasPermission("link.*") || p.hasPermission("link.bypass")){
			return;
		}
		if (steps.containsKey(name)) {
			// After a reset to 0, the next move gives step 1, which restarts the timer.
			step = steps.get(name) + 1;
		}
		if (step == 1) {
			stepTime.put(name, System.currentTimeMillis());
		}
		// Since step is already the stored value plus one, increment stores step itself.
		increment(p, steps, step);
		if (step == 50) {
			long time = System.currentTimeMillis() - stepTime.get(name);
			steps.put(name, 0);
			// For example, 50 moves within 1500 ms are flagged, while 50 moves over 2100 ms pass.
			if (time < 1950) {
				e.setCancelled(true);
				Link.log("Timer or Blink", "using", "Walked more steps than usual.", p);
				e.setTo(e.getFrom());
				if(Link.getPlugin().getConfig().get("Bans.autoban").equals(true)){
					Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".timer", Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".timer") + 1);
					Link.getPlugin().saveConfig();
					if(Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".timer") > 10){
						Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".isbanned", true);
						e.getPlayer().kickPlayer("\u00a77[\u00a7aLink\u00a77] You were banned for cheating.");
						Link.getPlugin().saveConfig();
					}
				}
			}

		}
	}
}
