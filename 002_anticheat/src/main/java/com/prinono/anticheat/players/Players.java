package com.prinono.anticheat.players;

import org.bukkit.entity.Player;

/**
 * What the checks keep for one online player, made when the player joins.
 */
public class Players {

	private final Player player;
	private int hits = 0;
	public long lastBreakEvent = 0;
	public long lastRegenTime = 0;

	public Players(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}
}
