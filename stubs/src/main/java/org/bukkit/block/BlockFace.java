/* A stand-in for the Bukkit API (see README.md): the faces that the plugins name. */
package org.bukkit.block;

public enum BlockFace {
	DOWN(-1), UP(1);

	private final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}

	public int getModY() {
		return modY;
	}
}
