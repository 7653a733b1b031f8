package com.prinono.anticheat.hacks;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Fly2 implements Listener{
	int violations = 0;
	@EventHandler
 public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(p.getAllowFlight() || p.isOp() || p.getGameMode().equals(GameMode.CREATIVE) || p.getVehicle() != null)
		{
			return;
		}
		// A rise of more than 0.6 blocks in one move is more than a jump or a step.
		if(e.getTo().getY() - e.getFrom().getY() > 0.6)
		{
			p.teleport(e.getFrom());
			e.setCancelled(true);
			violations++;
			Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bFly §ehacks. VL " + violations, "lac.*");
			if (violations > 10){
				e.getPlayer().kickPlayer("§8(§bLAC§8) >> §bFly is not allowed");
				e.getPlayer().setBanned(true);
				Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bFly §ehacks.", "lac.*");
				violations = 0;
			}
		}
	}
}
