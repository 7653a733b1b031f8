package com.prinono.anticheat;

import com.prinono.anticheat.checks.combat.CombatListener;
import com.prinono.anticheat.checks.movement.TimerListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Before each test, starts the stand-in host in a new folder with this module's plugin enabled,
 * and joins Steve.
 */
abstract class TestServer {
	@TempDir
	File folder;
	Server server;
	Player steve;

	@BeforeEach
	void startAndJoin() throws IOException {
		server = start("");
		steve = join("Steve");
	}

	/**
	 * A server loads a plugin's classes anew; the tests share them, so the static counts by name
	 * are cleared here.
	 */
	Server start(String properties) throws IOException {
		TimerListener.steps.clear();
		CombatListener.attackSpeed.clear();
		CombatListener.hit.clear();
		Files.write(new File(folder, "server.properties").toPath(), properties.getBytes());
		return Server.start(folder, "target/classes");
	}

	/**
	 * Joins a player standing on a floor of dirt.
	 */
	Player join(String name) {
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

	Entity entityAt(double x, double z) {
		return new Entity(new Location(steve.getWorld(), x, 64, z));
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
