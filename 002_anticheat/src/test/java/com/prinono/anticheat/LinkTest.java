package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinkTest {
	@TempDir
	File folder;

	@Test
	void enablesAnswersLacAndDisables() throws Exception {
		Server server = TestServer.start(folder, "allow-flight=true");
		assertSame(server.getPluginManager().getPlugin("LAC"), Link.getInstance());
		server.dispatchCommand(server.getConsoleSender(), "lac");
		server.getPluginManager().disablePlugins();
		List<String> console = server.getConsoleSender().getMessages();
		assertEquals("§8(§cLAC§8) >> §cLAC has been enabled!", console.get(0));
		assertEquals("§eAllowed flight in server.properties is true!", console.get(2));
		assertEquals("§8(§cLAC§8) >> §cLink Anti Cheat by Jordan, Version §80.4§c!", console.get(5));
		assertEquals("§8(§cLAC§8) >> §cCommands: §7/lac, /lacreload, /lacvl", console.get(6));
		assertEquals("§8(§cLAC§8) >> §cLAC has been disabled!", console.get(7));
	}
}
