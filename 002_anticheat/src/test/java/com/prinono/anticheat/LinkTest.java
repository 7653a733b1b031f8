/*
 * Tests of the Link plugin class: console messages on enable and disable, the /lac reply, /lacvl
 * answers and /lacreload rereading the config file.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class LinkTest extends TestServer {
	@Test
	void enablesAnswersLacAndDisables() throws Exception {
		// Restarting with flight allowed prints the warning block, which sets the console indexes
		// read below.
		server = start("allow-flight=true");
		assertSame(server.getPluginManager().getPlugin("LAC"), Link.getInstance());
		server.dispatchCommand(server.getConsoleSender(), "lac");
		server.getPluginManager().disablePlugins();
		List<String> console = server.getConsoleSender().getMessages();
		// Index 0 is the enable line, indexes 1 to 4 the warning block, 5 and 6 the /lac reply,
		// and 7 the disable line.
		assertEquals("§8(§cLAC§8) >> §cLAC has been enabled!", console.get(0));
		assertEquals("§eAllowed flight in server.properties is true!", console.get(2));
		assertEquals("§8(§cLAC§8) >> §cLink Anti Cheat by Jordan, Version §80.4§c!", console.get(5));
		assertEquals("§8(§cLAC§8) >> §cCommands: §7/lac, /lacreload, /lacvl", console.get(6));
		assertEquals("§8(§cLAC§8) >> §cLAC has been disabled!", console.get(7));
	}

	@Test
	void lacvlAnswersAnOnlinePlayersCounts() {
		// A rise of 3 is flagged by the step check, so Steve's step count reads 1.
		steve.move(0, 3, 0);
		server.dispatchCommand(server.getConsoleSender(), "lacvl Steve");
		assertTrue(said("§8(§cLAC§8) >> §cSteve§cViolations: {timer=0, step=1, speed=0,"));
		// A name with no online player gets the not-found reply.
		server.dispatchCommand(server.getConsoleSender(), "lacvl Nobody");
		assertTrue(said("§8(§cLAC§8) >> §cCouldn't find player."));
		server.dispatchCommand(server.getConsoleSender(), "lacvl");
		assertTrue(said("§8(§cLAC§8) >> §cYou need to enter a player."));
		// The console passes the permission check while Steve does not, so his first message is
		// the refusal.
		server.dispatchCommand(steve, "lacvl Steve");
		assertEquals("§8(§cLAC§8) >> §cYou don't have permission.", steve.getMessages().get(0));
	}

	@Test
	void lacreloadReadsTheConfigAgain() throws Exception {
		// Writing config.yml directly and then reloading shows that the command reads the file
		// again.
		Files.write(new File(folder, "plugins/LAC/config.yml").toPath(), "Bans:\n  autoban: false\n".getBytes());
		server.dispatchCommand(server.getConsoleSender(), "lacreload");
		assertFalse(Link.getPlugin().getConfig().getBoolean("Bans.autoban"));
		assertTrue(said("§8(§cLAC§8) >> §cReloading config"));
		assertTrue(said("§8(§cLAC§8) >> §aDone!"));
	}
}
