/* A stand-in for the Bukkit API (see README.md), in the order of server.properties' numbers. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
