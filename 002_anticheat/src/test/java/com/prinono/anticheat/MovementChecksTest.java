package com.prinono.anticheat;

import static com.prinono.anticheat.TestServer.said;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MovementChecksTest {
	@TempDir
	File folder;
	Server server;
	Player steve;

	@BeforeEach
	void join() throws Exception {
		server = TestServer.start(folder, "");
		steve = TestServer.join(server, "Steve");
	}

	@Test
	void flightListenerFlagsALongMoveInTheAir() {
		steve.teleport(new Location(steve.getWorld(), 0, 66, 0));
		steve.move(0.8, 0, 0);
		assertTrue(said(server, "§bFlight §7(using): §eSomehow floating in the air."));
		assertEquals(0, steve.getLocation().getX());
	}

	@Test
	void moveListenerFlagsAStepFasterThanVanillaSpeed() {
		steve.move(0.3, 0, 0);
		assertFalse(said(server, "§bSPEED"));
		steve.move(0, 0, 0.6);
		assertTrue(said(server, "§6Steve §7failed §bSPEED §7(using): §eTried to move faster than Z vanilla speed."));
		assertEquals(0, steve.getLocation().getZ());
	}

	@Test
	void nofallListenerFlagsALongMoveOnGroundAndHurts() {
		steve.move(0, -0.7, 0);
		assertFalse(said(server, "§bNofall"));
		steve.move(0, -0.8, 0);
		assertTrue(said(server, "§bNofall §7(using)"));
		assertEquals(19, steve.getHealth());
	}

	@Test
	void stepListenerFlagsARiseOfThreeBlocks() {
		steve.move(0, 2.9, 0);
		assertFalse(said(server, "§bStep"));
		steve.move(0, 3, 0);
		assertTrue(said(server, "§bStep §7(using)"));
	}

	@Test
	void timerListenerFlagsFiftyMovesWithinTwoSeconds() {
		for (int move = 1; move < 50; move++) {
			assertFalse(steve.move(0, 0, 0).isCancelled());
		}
		assertTrue(steve.move(0, 0, 0).isCancelled());
		assertTrue(said(server, "§bTimer or Blink §7(using)"));
	}
}
