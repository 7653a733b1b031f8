/*
 * Tests the plugin of the first module against a server started fresh in a temporary folder. Steve
 * joins on a dirt floor at height 63, so he stands at 64. The first test restarts the server with
 * flight allowed and reads the console lines by index. The movement tests move Steve, or a second
 * player, and check three things: whether the move was cancelled, where the player ends up, and
 * which report line the console received. The Alex steps show that each player's count starts on
 * its own.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MainTest extends TestServer {
	@Test
	void enablesAnswersLacAndDisables() throws Exception {
		// Allowing flight makes the plugin print its warning block. Index 0 is the enable line,
		// index 1 the first separator and index 2 the warning.
		server = start("allow-flight=true");
		// The plugin the manager knows as LAC must be the very object the static accessor hands
		// out.
		assertSame(server.getPluginManager().getPlugin("LAC"), Main.getInstance());
		server.dispatchCommand(server.getConsoleSender(), "lac");
		server.getPluginManager().disablePlugins();
		List<String> console = server.getConsoleSender().getMessages();
		assertEquals("§8(§cLAC§8) >> §cLAC has been enabled!", console.get(0));
		assertEquals("§eAllowed flight in server.properties is true!", console.get(2));
		assertEquals("§8(§cLAC§8) >> §cLink Anti Cheat by Corvin, Version §80.2§c!", console.get(5));
		assertEquals("§8(§cLAC§8) >> §cCommands: §7/lac", console.get(6));
		assertEquals("§8(§cLAC§8) >> §cLAC has been disabled!", console.get(7));
	}

	@Test
	void glideFlagsAnEighthBlockDropOverAirAndBansAfterTenFlags() {
		// Standing at 66 over the floor at 63 leaves two air blocks below Steve.
		steve.teleport(new Location(steve.getWorld(), 0, 66, 0));
		// One eighth-block drop over air is cancelled, and the report already reads VL 2.
		assertTrue(steve.move(0, -0.125, 0).isCancelled());
		assertTrue(said("§8(§cLAC§8) >> §6Steve §cmight be using §eGlide §chacks. VL 2"));
		assertFalse(server.getBannedPlayers().contains("Steve"));
		// Nine more drops take the count past the ban limit.
		for (int flag = 2; flag <= 10; flag++) {
			steve.move(0, -0.125, 0);
		}
		assertTrue(said("§8(§cLAC§8) >> §6Steve §cwas banned for using §eGlide §chacks."));
		// Alex's count is kept apart from Steve's, so his first drop reports VL 2 again.
		Player alex = server.join("Alex");
		alex.teleport(new Location(alex.getWorld(), 0, 66, 0));
		alex.move(0, -0.125, 0);
		assertTrue(said("§6Alex §cmight be using §eGlide §chacks. VL 2"));
	}

	@Test
	void noFallFlagsALongStepOnGroundAndBansAfterTenFlags() {
		// A 0.8 step along X on the ground is flagged as Nofall and leaves Steve with no health.
		assertTrue(steve.move(0.8, 0, 0).isCancelled());
		assertTrue(said("§8(§cLAC§8) >> §6Steve §cmight be using §eNofall. VL 1"));
		assertEquals(0, steve.getHealth());
		assertFalse(server.getBannedPlayers().contains("Steve"));
		// After ten more steps the report reaches VL 11, and the ban line follows.
		for (int flag = 2; flag <= 11; flag++) {
			steve.move(0.8, 0, 0);
		}
		assertTrue(said("§6Steve §cmight be using §eNofall. VL 11"));
		assertTrue(said("§6Steve §cwas banned for using §eNofall §chacks."));
	}

	@Test
	void flyFlagsALevelMoveHighAboveGround() {
		// On the floor a 0.3 step passes. At 66 the same level step is cancelled, and X stays 0
		// because Steve is sent back.
		assertFalse(steve.move(0.3, 0, 0).isCancelled());
		steve.teleport(new Location(steve.getWorld(), 0, 66, 0));
		assertTrue(steve.move(0.3, 0, 0).isCancelled());
		assertEquals(0, steve.getLocation().getX());
		assertTrue(said("§8(§bLAC§8) >> §bSteve §emight be using §bFly §ehacks. VL 1"));
		Player alex = server.join("Alex");
		alex.teleport(new Location(alex.getWorld(), 0, 66, 0));
		alex.move(0.3, 0, 0);
		assertTrue(said("§bAlex §emight be using §bFly §ehacks. VL 1"));
	}

	@Test
	void fly2FlagsARiseAboveAJump() {
		// A rise of 0.5 passes and moves Steve to 64.5. The next rise of 0.7 is cancelled, so Y
		// stays at 64.5.
		assertFalse(steve.move(0, 0.5, 0).isCancelled());
		assertTrue(steve.move(0, 0.7, 0).isCancelled());
		assertEquals(64.5, steve.getLocation().getY());
		server.join("Alex").move(0, 0.7, 0);
		assertTrue(said("§bAlex §emight be using §bFly §ehacks. VL 1"));
	}

	@Test
	void speedFlagsAFastStep() {
		// A 0.3 step passes, while a 0.5 step is over the speed limit.
		assertFalse(steve.move(0.3, 0, 0).isCancelled());
		assertTrue(steve.move(0.5, 0, 0).isCancelled());
		assertTrue(said("§8(§bLAC§8) >> §bSteve §emight be using §bSpeed §ehacks. VL 1"));
		server.join("Alex").move(0.5, 0, 0);
		assertTrue(said("§bAlex §emight be using §bSpeed §ehacks. VL 1"));
	}
}
