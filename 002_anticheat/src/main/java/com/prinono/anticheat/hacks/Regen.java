package com.prinono.anticheat.hacks;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class Regen implements Listener {

    int violations = 0;

    public long lastRegenTime = 0;
    public long LastFoodRegen = 0;

    public static final long RegenTime = 4000;

    @EventHandler
    public void onRegen(EntityRegainHealthEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        if (e.getRegainReason() != EntityRegainHealthEvent.RegainReason.SATIATED) {
            return;
        }
        Player p = (Player) e.getEntity();
        // Interval since the previous food regen; starting from 0, the first event always gives a
        // huge gap and passes.
        LastFoodRegen = System.currentTimeMillis() - lastRegenTime;
        // Updated even when cancelled, so every rapid attempt restarts the 4000 ms window.
        lastRegenTime = System.currentTimeMillis();
        if (LastFoodRegen < RegenTime) {
            e.setCancelled(true);
            violations = violations + 1;
            Bukkit.broadcast(("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bRegen."
                    + " VL " + violations), "lac.*");
            // Kicks and bans on the 11th violation, then the counter restarts at zero.
            if (violations > 10) {
                p.kickPlayer("§8(§bLAC§8) >> §bRegen is not allowed!");
                p.setBanned(true);
                Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bRegen §bhacks.", "lac.*");
                violations = 0;
            }
        }
    }
}
