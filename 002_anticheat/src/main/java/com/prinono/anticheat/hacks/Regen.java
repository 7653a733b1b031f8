/*
 * Watches food-based health regeneration by players and cancels any that comes less than 4000 ms
 * after that player's previous one. Per-player timestamps and violation counts live in two
 * UUID-keyed maps. Each cancelled event adds a violation and alerts holders of lac.*. Past ten
 * violations, the player is kicked and banned, and the count is reset.
 */
package com.prinono.anticheat.hacks;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class Regen implements Listener {

    /**
     * Count of cancelled regens per player; only the ban branch resets it.
     */
    HashMap<UUID, Integer> violations = new HashMap<UUID, Integer>();

    public HashMap<UUID, Long> lastRegenTime = new HashMap<UUID, Long>();
    /**
     * Holds the interval from the latest event, whichever player caused it.
     */
    public long LastFoodRegen = 0;

    /**
     * Minimum gap in milliseconds between food regens.
     */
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
        // Interval since the player's previous food regen; starting from 0, the first event always
        // gives a huge gap and passes.
        LastFoodRegen = System.currentTimeMillis() - lastRegenTime.getOrDefault(p.getUniqueId(), 0L);
        // Stored even when cancelled, so each fast regen restarts the window.
        lastRegenTime.put(p.getUniqueId(), System.currentTimeMillis());
        if (LastFoodRegen < RegenTime) {
            e.setCancelled(true);
            // Example: a regen 1000 ms after the previous one gives 1000 < 4000, so it is
            // cancelled and the count rises.
            violations.put(p.getUniqueId(), violations.getOrDefault(p.getUniqueId(), 0) + 1);
            Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§emight be using §bRegen."
                    + " VL " + violations.get(p.getUniqueId()), "lac.*");
            // Strictly above ten, so the eleventh violation triggers the ban.
            if (violations.get(p.getUniqueId()) > 10) {
                p.kickPlayer("§8(§bLAC§8) >> §bRegen is not allowed!");
                p.setBanned(true);
                Bukkit.broadcast("§8(§bLAC§8) >> §b" + p.getName() + " " + "§ewas banned for using §bRegen §bhacks.", "lac.*");
                violations.put(p.getUniqueId(), 0);
            }
        }
    }
}
