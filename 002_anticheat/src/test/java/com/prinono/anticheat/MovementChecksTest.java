/*
 * Tests of the movement listeners: each moves Steve and reads the reports, and for some checks
 * also his position, health or the cancel flag.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class MovementChecksTest extends TestServer {
	@Test
	void flightListenerFlagsALongMoveInTheAirButNotASprintJumpOnSpeed() {
		// With Speed and sprinting, a jump of 0.6 along X from height 66 is not flagged.
		steve.teleport(new Location(steve.getWorld(), 0, 66, 0));
		steve.addPotionEffect(PotionEffectType.SPEED);
		steve.setSprinting(true);
		steve.move(0.6, 0.5, 0);
		assertFalse(said("§bFlight"));
		steve.teleport(new Location(steve.getWorld(), 0, 66, 0));
		steve.setSprinting(false);
		// A level 0.8 move in the air without sprinting is flagged, and Steve is sent back to X 0.
		steve.move(0.8, 0, 0);
		assertTrue(said("§bFlight §7(using): §eSomehow floating in the air."));
		assertEquals(0, steve.getLocation().getX());
	}

	@Test
	void moveListenerFlagsAStepFasterThanVanillaSpeed() {
		// A 0.3 step along X passes, while a 0.6 step along Z is flagged and Z goes back to 0.
		steve.move(0.3, 0, 0);
		assertFalse(said("§bSPEED"));
		steve.move(0, 0, 0.6);
		assertTrue(said("§6Steve §7failed §bSPEED §7(using): §eTried to move faster than Z vanilla speed."));
		assertEquals(0, steve.getLocation().getZ());
	}

	@Test
	void nofallListenerFlagsALongMoveOnGroundAndHurts() {
		// On the floor, a drop of 0.7 passes while 0.8 is flagged, and the flag costs one health
		// point, 20 to 19.
		steve.move(0, -0.7, 0);
		assertFalse(said("§bNofall"));
		steve.move(0, -0.8, 0);
		assertTrue(said("§bNofall §7(using)"));
		assertEquals(19, steve.getHealth());
	}

	@Test
	void stepListenerFlagsARiseOfThreeBlocks() {
		// A rise of 2.9 passes, while a rise of 3 is flagged.
		steve.move(0, 2.9, 0);
		assertFalse(said("§bStep"));
		steve.move(0, 3, 0);
		assertTrue(said("§bStep §7(using)"));
	}

	@Test
	void timerListenerFlagsFiftyMovesWithinTwoSeconds() {
		// Forty-nine moves in quick succession pass, and the fiftieth is cancelled.
		for (int move = 1; move < 50; move++) {
			assertFalse(steve.move(0, 0, 0).isCancelled());
		}
		assertTrue(steve.move(0, 0, 0).isCancelled());
		assertTrue(said("§bTimer or Blink §7(using)"));
	}
}
