/*
 * Tests of the hack listeners: each test fires Bukkit events or moves players and checks three
 * things: the cancel flag, the entity or player state, and the console reports. A second player
 * after Steve shows that counts are kept per player, because that player's first report reads VL 1
 * again.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinono.anticheat.checks.combat.CombatListener;
import com.prinono.anticheat.hacks.FastPlace;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class HacksTest extends TestServer {
	@Test
	void criticalsFlagsAHitOffGroundAtAWholeBlockHeight() {
		Entity cow = entityAt(1, 0);
		// A hit from the floor passes, while the same hit from height 66 is cancelled as a
		// critical.
		assertFalse(fire(new EntityDamageByEntityEvent(steve, cow)).isCancelled());
		steve.teleport(new Location(steve.getWorld(), 0, 66, 0));
		assertTrue(fire(new EntityDamageByEntityEvent(steve, cow)).isCancelled());
		assertTrue(said("§bSteve §emight be using §bCriticals. VL 1"));
		// Alex at 66 gets his own count, starting at 1.
		Player alex = join("Alex");
		alex.teleport(new Location(steve.getWorld(), 0, 66, 0));
		fire(new EntityDamageByEntityEvent(alex, cow));
		assertTrue(said("§bAlex §emight be using §bCriticals. VL 1"));
	}

	@Test
	void reachFlagsAHitFromMoreThanFiveBlocksAlongEitherAxis() {
		// Seven blocks along X are past the limit.
		fire(new EntityDamageByEntityEvent(steve, entityAt(7, 0)));
		assertTrue(said("§6Steve §bmight be using §eReach §bhacks. VL 1"));
		Player alex = join("Alex");
		// Alex at Z 6 hits an entity at the origin, which shows the Z axis is checked too.
		alex.teleport(new Location(steve.getWorld(), 0, 64, 6));
		fire(new EntityDamageByEntityEvent(alex, entityAt(0, 0)));
		assertTrue(said("§6Alex §bmight be using §eReach §bhacks. VL 1"));
	}

	@Test
	void fastbowFlagsAFullShotWithinHalfASecondOfTheLastOne() throws Exception {
		Entity arrow = entityAt(0, 0);
		// The first full-force shot passes. A second one at once is cancelled and its arrow is
		// removed.
		assertFalse(fire(new EntityShootBowEvent(steve, arrow, 1)).isCancelled());
		assertTrue(fire(new EntityShootBowEvent(steve, arrow, 1)).isCancelled());
		assertTrue(arrow.isDead());
		assertTrue(said("§bSteve §emight be using §bFastbow §ehacks. VL 1"));
		// After half a second a new shot passes, and the one straight after it is cancelled again.
		Thread.sleep(500);
		assertFalse(fire(new EntityShootBowEvent(steve, arrow, 1)).isCancelled());
		assertTrue(fire(new EntityShootBowEvent(steve, arrow, 1)).isCancelled());
		Player alex = join("Alex");
		fire(new EntityShootBowEvent(alex, arrow, 1));
		fire(new EntityShootBowEvent(alex, arrow, 1));
		assertTrue(said("§bAlex §emight be using §bFastbow §ehacks. VL 1"));
	}

	@Test
	void regenFlagsASecondSatiatedRegainWithinFourSeconds() {
		// A satiated regain passes the first time. A second one at once is cancelled.
		assertFalse(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.SATIATED)).isCancelled());
		assertTrue(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.SATIATED)).isCancelled());
		assertTrue(said("§bSteve §emight be using §bRegen. VL 1"));
		Player alex = join("Alex");
		assertFalse(fire(new EntityRegainHealthEvent(alex, EntityRegainHealthEvent.RegainReason.SATIATED)).isCancelled());
		fire(new EntityRegainHealthEvent(alex, EntityRegainHealthEvent.RegainReason.SATIATED));
		assertTrue(said("§bAlex §emight be using §bRegen. VL 1"));
	}

	/**
	 * Each join starts a reset that nothing stops, so the players here have names that no other
	 * test joins.
	 */
	@Test
	void fastPlaceLetsOnePlaceThroughIn350MillisecondsForEachPlayer() throws Exception {
		for (String name : new String[] {"Notch", "Herobrine"}) {
			Player p = join(name);
			// Waits up to 100 times 5 ms for the join reset to put 0 in this player's entry. Only
			// then are the two places fired.
			for (int wait = 0; wait < 100 && !Integer.valueOf(0).equals(FastPlace.BlockPlaceRate.get(p.getUniqueId())); wait++) {
				Thread.sleep(5);
			}
			// The first place passes and the second, right after it, is cancelled.
			assertFalse(fire(new BlockPlaceEvent(p)).isCancelled());
			assertTrue(fire(new BlockPlaceEvent(p)).isCancelled());
			assertTrue(said("§b" + name + " §emight be using §bFastPlace. VL 1"));
		}
	}

	@Test
	void combatListenerFlagsFourClicksAfterTheFirstFiveSecondsOn() {
		// The first click records Steve. Moving his stored time 5000 ms back puts the check past
		// its first five seconds.
		fire(new PlayerInteractEvent(steve));
		CombatListener.hit.put("Steve", System.currentTimeMillis() - 5000);
		// Three clicks pass and the fourth is cancelled as a fast click.
		for (int click = 1; click < 4; click++) {
			assertFalse(fire(new PlayerInteractEvent(steve)).isCancelled());
		}
		assertTrue(fire(new PlayerInteractEvent(steve)).isCancelled());
		assertTrue(said("§bfastclick §7(using)"));
	}

	@Test
	void glideNoFallAndSpeedFlagMovesAndSendThePlayerBack() {
		assertFalse(steve.move(0.3, 0, 0).isCancelled());
		assertTrue(steve.move(0.5, 0, 0).isCancelled());
		assertTrue(said("§bSteve §emight be using §bSpeed §ehacks. VL 1"));
		// A fall distance of 2 with a 0.8 step on the ground is taken as Nofall, and Steve's
		// health drops to 0.
		steve.setFallDistance(2);
		steve.move(0.8, 0, 0);
		assertTrue(said("§bSteve §emight be using §bNofall §ehacks. VL 1"));
		assertEquals(0, steve.getHealth());
		steve.move(0.8, 0, 0);
		assertTrue(said("§bSteve §emight be using §bNofall §ehacks. VL 2"));
		steve.teleport(new Location(steve.getWorld(), 0, 66, 0));
		// The glide drop is cancelled and Y stays 66.
		assertTrue(steve.move(0, -0.125, 0).isCancelled());
		assertEquals(66, steve.getLocation().getY());
		assertTrue(said("§bSteve §emight be using §bGlide §ehacks. VL 1"));
		// Ten more drops take the count past the ban limit.
		for (int flag = 2; flag <= 11; flag++) {
			steve.move(0, -0.125, 0);
		}
		assertTrue(said("§bSteve §ewas banned for using §bGlide §ehacks."));
		Player alex = join("Alex");
		// Alex's counts start on their own: Speed and Glide each report VL 1, and no ban follows.
		alex.move(0.5, 0, 0);
		assertTrue(said("§bAlex §emight be using §bSpeed §ehacks. VL 1"));
		alex.teleport(new Location(steve.getWorld(), 0, 66, 0));
		alex.move(0, -0.125, 0);
		assertTrue(said("§bAlex §emight be using §bGlide §ehacks. VL 1"));
		assertFalse(said("§bAlex §ewas banned"));
	}
}
