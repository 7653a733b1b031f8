/*
 * Cancels and logs damage dealt directly by a player whenever the victim stands more than five
 * blocks away along the X or Z axis, ignoring height.
 */
package com.prinono.anticheat.checks.combat;

import com.prinono.anticheat.Link;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ReachListener implements Listener {
	
	@EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        // Arrows and other projectiles are the damager themselves, so those hits skip this check.
        if (event.getDamager() instanceof Player) {
            Player player = (Player)event.getDamager();
            Entity entity = event.getEntity();
            Location playerLocation = player.getLocation();
            Location entityLocation = entity.getLocation();
            // Whole-block differences are checked per axis, not as true distance: attacker at
            // block X 10 and target at X 16 gives -6, which is cancelled, while a diagonal offset
            // of 5 and 5 passes.
            if ((playerLocation.getBlockX() - entityLocation.getBlockX()) > 5 || 
            		(playerLocation.getBlockX() - entityLocation.getBlockX()) < -5 ||
            		(playerLocation.getBlockZ() - entityLocation.getBlockZ()) > 5 || 
                	(playerLocation.getBlockZ() - entityLocation.getBlockZ()) < -5) {
                event.setCancelled(true);
                Link.log("reach", "possibly using", "Hit an entity more than 5 blocks away.", player);
            }
        }
    }
 
}
