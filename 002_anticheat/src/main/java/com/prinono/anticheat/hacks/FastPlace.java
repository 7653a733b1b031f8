/*
 * Cancels block placements beyond one per reset window. BlockPlaceRate is static so that the timer
 * tasks started by ResetPlaceBlockCount can zero a player's count every 350 ms while placements
 * raise it. Flags are counted, broadcast to lac.* holders, and more than 10 lead to a kick and
 * ban.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class FastPlace implements Listener{
	 public static HashMap<UUID, Integer> BlockPlaceRate = new HashMap<UUID, Integer>();
	 HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
	@EventHandler
	public void BlockPlaceEvent(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
	    // A player with no entry starts at 1 and is raised to 2, so that placement is cancelled;
	    // after a reset to 0, the first placement makes 1 and passes, and a second before the next
	    // reset makes 2 and is cancelled.
	    if (!BlockPlaceRate.containsKey(uuid))
	      BlockPlaceRate.put(uuid, 1);
	    BlockPlaceRate.put(uuid, BlockPlaceRate.get(uuid) + 1);
	    if (BlockPlaceRate.get(uuid) > 1) {
	      e.setCancelled(true);
	      violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
	      Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bFastPlace. VL " + violations.get(p.getUniqueId()), "lac.*");
	      if (violations.get(p.getUniqueId()) > 10){
	    	  e.getPlayer().kickPlayer("§8(§bLAC§8) >> §bFastPlace is not allowed!");
	    	  e.getPlayer().setBanned(true);
	    	  Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bFastplace §bhacks.", "lac.*");
	    	  violations.put(p.getUniqueId(), 0);
	    	  }
	      }
	  }
	  public static void ResetPlaceBlockCount(final Player p) {
	    Timer timer = new Timer();
	    TimerTask task = new TimerTask() {
	      UUID uuid = p.getUniqueId();
	      
	      @Override
	      public void run() {
	        FastPlace.BlockPlaceRate.put(this.uuid, 0);
	      }
	      
	    };
	    // Reset the player's place count every 350 ms
	    timer.schedule(task, 0L, 350L);
	  }
}
