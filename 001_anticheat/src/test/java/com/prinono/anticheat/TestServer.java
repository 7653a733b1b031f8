package com.prinono.anticheat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Starts the stand-in host in a folder with this module's plugin enabled, and joins players.
 */
class TestServer {

	static Server start(File folder, String properties) throws IOException {
		Files.write(new File(folder, "server.properties").toPath(), properties.getBytes());
		return Server.start(folder, "target/classes");
	}

	/**
	 * Joins a player standing on a floor of dirt.
	 */
	static Player join(Server server, String name) {
		Player p = server.join(name);
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				p.getWorld().getBlockAt(x, 63, z).setType(Material.DIRT);
			}
		}
		return p;
	}
}
