/*
 * Tests of the join, quit and ban handling. They read the saved config.yml and the plugin config,
 * and check the players map, private messages and login refusal.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

class OnlineListenerTest extends TestServer {
	@Test
	void joinWritesCountersAndStaffLogsAndQuitDropsThePlayer() throws Exception {
		// Adding Admin to the operators before joining gives Admin a Log entry set to true, while
		// Steve gets no Log entry.
		server.getOperators().add("Admin");
		Player admin = join("Admin");
		// The saved file shows each joined player's counters written with timer 0 and isbanned
		// false.
		FileConfiguration saved = new FileConfiguration();
		saved.load(new FileInputStream(new File(folder, "plugins/LAC/config.yml")));
		assertEquals(0, saved.get("violations." + steve.getUniqueId() + ".timer"));
		assertEquals(false, saved.get("violations." + steve.getUniqueId() + ".isbanned"));
		assertEquals(true, saved.get("Log." + admin.getUniqueId() + ".Enabled"));
		assertFalse(saved.contains("Log." + steve.getUniqueId()));
		assertTrue(Link.players.containsKey(steve.getUniqueId()));
		server.quit(steve, "Quit");
		assertFalse(Link.players.containsKey(steve.getUniqueId()));
	}

	@Test
	void logReachesStaffAlone() {
		server.getOperators().add("Admin");
		Player admin = join("Admin");
		// Steve's step report reaches Admin, who has logging on, and not Steve.
		steve.move(0, 3, 0);
		assertTrue(admin.getMessages().contains("§7[§aLink§7] §6Steve §7failed §bStep §7(using): §eStepped higher than vanilla limits."));
		assertTrue(steve.getMessages().isEmpty());
	}

	@Test
	void autobanCountsUpToIsbannedThenRefusesTheLogin() {
		Block sponge = steve.getWorld().getBlockAt(1, 64, 0);
		sponge.setType(Material.SPONGE);
		// Eleven breaks in quick succession raise the fastbreak count from 0 to 10, one per break.
		for (int flag = 0; flag <= 10; flag++) {
			fire(new BlockBreakEvent(sponge, steve));
			assertEquals(flag, Link.getPlugin().getConfig().getInt("violations." + steve.getUniqueId() + ".fastbreak"));
		}
		assertFalse(Link.getPlugin().getConfig().getBoolean("violations." + steve.getUniqueId() + ".isbanned"));
		// The twelfth break sets isbanned and removes Steve, and his next join is refused with the
		// ban message.
		fire(new BlockBreakEvent(sponge, steve));
		assertTrue(Link.getPlugin().getConfig().getBoolean("violations." + steve.getUniqueId() + ".isbanned"));
		assertFalse(server.getOnlinePlayers().contains(steve));
		assertNull(server.join("Steve"));
		assertTrue(said("Steve was refused: §7[§aLink§7] You were banned by Link Anti Cheat."));
	}
}
