package com.prinono.anticheat;

import static com.prinono.anticheat.TestServer.fire;
import static com.prinono.anticheat.TestServer.said;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MiscChecksTest {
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
	void fastbreakFlagsABreakWithin360Milliseconds() {
		Block sponge = steve.getWorld().getBlockAt(1, 64, 0);
		sponge.setType(Material.SPONGE);
		assertFalse(fire(new BlockBreakEvent(sponge, steve)).isCancelled());
		assertFalse(fire(new BlockBreakEvent(steve.getWorld().getBlockAt(0, 63, 0), steve)).isCancelled());
		assertTrue(fire(new BlockBreakEvent(sponge, steve)).isCancelled());
		assertTrue(said(server, "§bFastbreak §7(using)"));
	}

	@Test
	void noslowdownFlagsEatingWhileSprinting() {
		steve.setFoodLevel(10);
		assertFalse(fire(new FoodLevelChangeEvent(steve, 12)).isCancelled());
		steve.setSprinting(true);
		assertTrue(fire(new FoodLevelChangeEvent(steve, 12)).isCancelled());
		assertTrue(said(server, "§bNoslowdown §7(using)"));
	}

	@Test
	void regenListenerFlagsARegainWithin900Milliseconds() {
		assertFalse(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.REGEN)).isCancelled());
		assertTrue(fire(new EntityRegainHealthEvent(steve, EntityRegainHealthEvent.RegainReason.REGEN)).isCancelled());
		assertTrue(said(server, "§bRegen §7(using)"));
	}
}
