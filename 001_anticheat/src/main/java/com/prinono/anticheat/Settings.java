/*
 * Holds a static reload hook that takes a loaded configuration and reads no values from it.
 */
package com.prinono.anticheat;

import org.bukkit.configuration.file.FileConfiguration;

public class Settings {
	
	public static void reload(FileConfiguration cfg) {
	}
}
