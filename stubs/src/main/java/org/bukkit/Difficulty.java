/* A stand-in for the Bukkit API (see README.md). */
package org.bukkit;

public enum Difficulty {
	PEACEFUL, NORMAL
}
