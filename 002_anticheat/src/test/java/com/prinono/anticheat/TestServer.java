package com.prinono.anticheat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.prinono.anticheat.checks.combat.CombatListener;
import com.prinono.anticheat.checks.movement.TimerListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Starts the stand-in host in a folder with this module's plugin enabled, and joins players.
 */
class TestServer {

	/**
	 * A server loads a plugin's classes anew; the tests share them, so the static counts by name
	 * are cleared here.
	 */
	static Server start(File folder, String properties) throws IOException {
		TimerListener.steps.clear();
		CombatListener.attackSpeed.clear();
		CombatListener.hit.clear();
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

	static <T extends Event> T fire(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	static Entity entityAt(Player p, double x, double z) {
		return new Entity(new Location(p.getWorld(), x, 64, z));
	}

	/**
	 * Whether the console was sent a line that holds this text.
	 */
	static boolean said(Server server, String text) {
		for (String line : server.getConsoleSender().getMessages()) {
			if (line.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
