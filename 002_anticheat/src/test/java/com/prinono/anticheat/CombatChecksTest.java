package com.prinono.anticheat;

import static com.prinono.anticheat.TestServer.entityAt;
import static com.prinono.anticheat.TestServer.fire;
import static com.prinono.anticheat.TestServer.said;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatChecksTest {
	@TempDir
	File folder;
	Server server;
	Player steve;

	@BeforeEach
	void join() throws Exception {
		server = TestServer.start(folder, "");
		steve = TestServer.join(server, "Steve");
	}

	boolean hit(Entity entity) {
		return fire(new EntityDamageByEntityEvent(steve, entity)).isCancelled();
	}

	@Test
	void auraFlagsBlockingReachUnseenAndTooManyHits() {
		Entity cow = entityAt(steve, 1, 0);
		assertFalse(hit(cow));
		steve.setBlocking(true);
		assertTrue(hit(cow));
		assertTrue(said(server, "§bKillaura (Blocking) §7(using): §eBlocking while attacking entity."));
		steve.setBlocking(false);
		assertTrue(hit(entityAt(steve, 4.7, 0)));
		assertTrue(said(server, "§bKillaura (Reach)"));
		steve.getWorld().getBlockAt(0, 64, 2).setType(Material.DIRT);
		assertTrue(hit(entityAt(steve, 0, 3)));
		assertTrue(said(server, "§bKillaura (Sight)"));
		assertFalse(said(server, "§bKillaura (CPS)"));
		assertFalse(hit(cow));
		assertTrue(hit(cow));
		assertTrue(said(server, "§bKillaura (CPS)"));
		assertEquals(4, Link.getPlugin().getConfig().getInt("violations." + steve.getUniqueId() + ".aura"));
	}

	@Test
	void criticalsListenerCountsAHitOffGroundAtAWholeBlockHeight() {
		steve.teleport(new Location(steve.getWorld(), 0, 65, 0));
		assertTrue(hit(entityAt(steve, 1, 0)));
		assertEquals(1, Link.getPlugin().getConfig().getInt("violations." + steve.getUniqueId() + ".criticals"));
	}

	@Test
	void reachListenerFlagsAHitFromMoreThanFiveBlocksAway() {
		hit(entityAt(steve, -5, 0));
		assertFalse(said(server, "§breach"));
		assertTrue(hit(entityAt(steve, -7, 0)));
		assertTrue(said(server, "§breach §7(possibly using): §eHit an entity more than 5 blocks away."));
	}
}
