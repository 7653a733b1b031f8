/*
 * Tests of the misc checks, each firing events from Steve: fastbreak, noslowdown while eating, and
 * regain timing.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.junit.jupiter.api.Test;

class MiscChecksTest extends TestServer {
	@Test
	void fastbreakFlagsABreakWithin360Milliseconds() {
		// A sponge at (1, 64, 0) gives a second block to break besides the floor.
		Block sponge = steve.getWorld().getBlockAt(1, 64, 0);
		sponge.setType(Material.SPONGE);
		// Two breaks of different blocks pass. A third break, coming at once, is cancelled as too
		// fast.
		assertFalse(fire(new BlockBreakEvent(sponge, steve)).isCancelled());
		assertFalse(fire(new BlockBreakEvent(steve.getWorld().getBlockAt(0, 63, 0), steve)).isCancelled());
		assertTrue(fire(new BlockBreakEvent(sponge, steve)).isCancelled());
		assertTrue(said("§bFastbreak §7(using)"));
	}

	@Test
	void noslowdownFlagsEatingWhileSprinting() {
		// Food level 10 rising to 12 passes while walking and is cancelled while sprinting.
		steve.setFoodLevel(10);
		assertFalse(fire(new FoodLevelChangeEvent(steve, 12)).isCancelled());
		steve.setSprinting(true);
		assertTrue(fire(new FoodLevelChangeEvent(steve, 12)).isCancelled());
		assertTrue(said("§bNoslowdown §7(using)"));
	}

	@Test
	void regenListenerFlagsARegainWithin900MillisecondsButNotAPotionsHealing() {
		// The first natural regain passes. MAGIC_REGEN and MAGIC regains are not flagged, yet the
		// next REGEN within 900 ms is cancelled.
		assertFalse(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.REGEN)).isCancelled());
		assertFalse(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.MAGIC_REGEN)).isCancelled());
		assertFalse(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.MAGIC)).isCancelled());
		assertTrue(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.REGEN)).isCancelled());
		assertTrue(said("§bRegen §7(using)"));
	}
}
