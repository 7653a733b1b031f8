/*
 * Flags players whose interactions come too fast: a player's first interaction records a start
 * time, and later ones raise a count that a timer task zeroes every two seconds. Each flag logs,
 * cancels the event and may add a stored violation that ends in a ban.
 */
package com.prinono.anticheat.checks.combat;

import com.prinono.anticheat.Link;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class CombatListener implements Listener {

	public static HashMap<String, Integer> attackSpeed = new HashMap<>();
	/**
	 * Set once, at a player's first interaction, and not updated afterward.
	 */
	public static HashMap<String, Long> hit = new HashMap<>();
	
	Timer timer = new Timer();
	private final HashMap<String, TimerTask> resetTasks = new HashMap<>();
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		if(hit.containsKey(p.getName()) && attackSpeed.containsKey(p.getName())) {
			attackSpeed.put(p.getName(), attackSpeed.get(p.getName())+1);
			
			// Only fires five seconds after that first interaction; for example, the fourth
			// interaction within one two-second window trips it.
			if((System.currentTimeMillis() - hit.get(p.getName())) >= 5000L && attackSpeed.get(p.getName())>=4) {
				Link.log("fastclick", "using", "Clicking faster than usual", p);
				e.setCancelled(true);
				if(Link.getPlugin().getConfig().get("Bans.autoban").equals(true)) {
					Link.getPlugin().getConfig().set("violations."+e.getPlayer().getUniqueId()+".clicker", Link.getPlugin().getConfig().getInt("violations."+e.getPlayer().getUniqueId()+".clicker")+1);
					Link.getPlugin().saveConfig();
							 
					// Checked after the increment, so the eleventh counted violation bans.
					if(Link.getPlugin().getConfig().getInt("violations."+e.getPlayer().getUniqueId()+".clicker") > 10) {
						Link.getPlugin().getConfig().set("violations."+e.getPlayer().getUniqueId()+".isbanned", true);
						e.getPlayer().kickPlayer("§7[§aLink§7] You were banned for cheating.");
						Link.getPlugin().saveConfig();
					}
				}
			}
			
			//Reset determined attack speed every 2 seconds.
			if(!resetTasks.containsKey(p.getName())) {
				// Created once per name, repeating every two seconds for as long as the timer
				// runs.
				TimerTask resetTask = new TimerTask() {	
					@Override
					public void run() {
						attackSpeed.put(p.getName(), 0);
					}
				};
				resetTasks.put(p.getName(), resetTask);
				timer.schedule(resetTask, 2000L, 2000L);
			}
		} else {
			attackSpeed.put(p.getName(), 0);
			hit.put(p.getName(), System.currentTimeMillis());
		}
	}
}
