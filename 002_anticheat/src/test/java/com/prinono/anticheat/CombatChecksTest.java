/*
 * Combat check tests: Steve hits an entity placed at an offset, and each test reads whether the
 * hit was cancelled. They also read the violation counts kept in the plugin config.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

class CombatChecksTest extends TestServer {
	/**
	 * Fires a hit from Steve on the entity and reports whether a listener cancelled it.
	 */
	boolean hit(Entity entity) {
		return fire(new EntityDamageByEntityEvent(steve, entity)).isCancelled();
	}

	@Test
	void auraFlagsBlockingReachUnseenAndTooManyHitsInASecond() throws Exception {
		// The entity stands one block along X from Steve.
		Entity cow = entityAt(1, 0);
		assertFalse(hit(cow));
		steve.setBlocking(true);
		assertTrue(hit(cow));
		assertTrue(said("§bKillaura (Blocking) §7(using): §eBlocking while attacking entity."));
		steve.setBlocking(false);
		// At 4.7 blocks the hit counts as too far for an aura.
		assertTrue(hit(entityAt(4.7, 0)));
		assertTrue(said("§bKillaura (Reach)"));
		// A dirt block at (0, 64, 2) lies between Steve and the entity at Z 3, so the hit fails
		// the sight check.
		steve.getWorld().getBlockAt(0, 64, 2).setType(Material.DIRT);
		assertTrue(hit(entityAt(0, 3)));
		assertTrue(said("§bKillaura (Sight)"));
		assertFalse(said("§bKillaura (CPS)"));
		// Within one second of the earlier hits, the first of these two passes and the second is
		// flagged for CPS.
		assertFalse(hit(cow));
		assertTrue(hit(cow));
		assertTrue(said("§bKillaura (CPS)"));
		// The four aura reports are blocking, reach, sight and CPS.
		assertEquals(4, Link.getPlugin().getConfig().getInt("violations." + steve.getUniqueId() + ".aura"));
		// After 1.1 seconds the hit count is clear again and the hit passes.
		Thread.sleep(1100);
		assertFalse(hit(cow));
	}

	@Test
	void criticalsListenerCountsAHitOffGroundAtAWholeBlockHeight() {
		// At height 65, a whole number with Steve off the floor, the hit is taken as a critical.
		steve.teleport(new Location(steve.getWorld(), 0, 65, 0));
		assertTrue(hit(entityAt(1, 0)));
		assertEquals(1, Link.getPlugin().getConfig().getInt("violations." + steve.getUniqueId() + ".criticals"));
	}

	@Test
	void reachListenerFlagsAHitFromMoreThanFiveBlocksAway() {
		// A hit from exactly 5 blocks is not flagged, while one from 7 is.
		hit(entityAt(-5, 0));
		assertFalse(said("§breach"));
		assertTrue(hit(entityAt(-7, 0)));
		assertTrue(said("§breach §7(possibly using): §eHit an entity more than 5 blocks away."));
	}
}
