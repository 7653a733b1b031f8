/* A stand-in for the Bukkit API (see README.md): a world whose blocks are air unless set. */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	private int entities;

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
	}

	/**
	 * The stand-in's world is always on normal.
	 */
	public Difficulty getDifficulty() {
		return Difficulty.NORMAL;
	}

	/**
	 * Entity ids count up from 1 in each world.
	 */
	public int nextEntityId() {
		return ++entities;
	}
}
