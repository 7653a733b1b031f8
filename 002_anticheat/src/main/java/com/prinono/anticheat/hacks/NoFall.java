/*
 * Flags a downward move that ends on the ground while fall distance is exactly 2 and the move
 * covers more than 0.75 blocks. A flagged move is cancelled, undone by teleport and counted. The
 * ban threshold comes from the config key maxvl, and the player is killed on every flag.
 */
package com.prinono.anticheat.hacks;

import com.prinono.anticheat.Link;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class NoFall implements Listener{
	
    private final Link plugin;
    public Link instance;
    HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();
    
    /**
     * Link.getPlugin() must already return the plugin when this listener is built, since the
     * config is later read through it.
     */
    public NoFall() {
    	this.plugin = Link.getPlugin();
    }	
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom().clone();
		Location to = e.getTo().clone();
		Vector vec = to.toVector();
		double distance = vec.distance(from.toVector());
		// Moves of exactly 2 blocks, measured in three dimensions, are never checked.
		if(distance == 2)
			return;
		if(p.isOp())
			return;
		if(p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if(p.getVehicle() != null)
			return;
		if(from.getY() < to.getY())
			return;
		if(p.getFallDistance() == 2.0F && distance > 0.75 && p.isOnGround()){
			e.setCancelled(true);
			p.teleport(e.getFrom());
			violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
            Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bNofall §ehacks. VL " + violations.get(p.getUniqueId()), "lac.*");
            if(violations.get(p.getUniqueId()) > plugin.getConfig().getInt("maxvl")) {
                p.getPlayer().kickPlayer("§8(§bLAC§8) >> §bNofall is not allowed!");
                p.getPlayer().setBanned(true);
                Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bNofall §ehacks.", "lac.*");
                violations.put(p.getUniqueId(), 0);
            }
            	// Runs after the ban check on every flag, including flags below the threshold.
            	p.setHealth(0);
		}
	}
}
