package com.prinono.anticheat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Before each test, starts the stand-in host in a new folder with this module's plugin enabled,
 * and joins Steve on a floor of dirt.
 */
abstract class TestServer {
	@TempDir
	File folder;
	Server server;
	Player steve;

	@BeforeEach
	void startAndJoin() throws IOException {
		server = start("");
		steve = server.join("Steve");
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				steve.getWorld().getBlockAt(x, 63, z).setType(Material.DIRT);
			}
		}
	}

	Server start(String properties) throws IOException {
		Files.write(new File(folder, "server.properties").toPath(), properties.getBytes());
		return Server.start(folder, "target/classes");
	}

	/**
	 * Whether the console was sent a line that holds this text.
	 */
	boolean said(String text) {
		for (String line : server.getConsoleSender().getMessages()) {
			if (line.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
