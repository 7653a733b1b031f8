package com.prinono.anticheat.hacks;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class Fastbow implements Listener {

	static HashMap<Player, Long> lastbow = new HashMap<Player, Long>();
	int violations = 0;

	@EventHandler
	public void onShootBow(EntityShootBowEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();
		if (!lastbow.containsKey(p)) {
			lastbow.put(p, (long) 0);
		}
		// Only full-force shots are timed. Weaker draws pass unchecked.
		if (e.getForce() != (float) 1) {
			return;
		}
		// A stored 0 means no full shot has been seen yet. The first one records its time and
		// passes.
		if (lastbow.get(p) == (long) 0) {
			lastbow.put(p, System.currentTimeMillis());
			return;
		}
		// A full shot within 500 ms of the stored time loses its arrow and is cancelled.
		if (System.currentTimeMillis() - lastbow.get(p) < 500) {
			this.violations++;
			e.getProjectile().remove();
			e.setCancelled(true);
			Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bFastbow §ehacks. VL " + violations, "lac.*");
            if (violations > 10){
          	  p.kickPlayer("§8(§bLAC§8) >> §bFastbow is not allowed!");
          	  p.setBanned(true);
          	  Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bFastbow §ehacks." , "lac.*");
          	  violations = 0;
            }	  
			return;
		}
	}
}
