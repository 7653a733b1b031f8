/*
 * A stand-in for the Updater library (see README.md): its update server can't be reached from
 * here, so it keeps its arguments and checks nothing.
 */
package com.siricodes.updater;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class Updater {
	private final Plugin plugin;
	private final int id;
	private final File file;
	private final UpdateType type;
	private final boolean announce;

	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		this.plugin = plugin;
		this.id = id;
		this.file = file;
		this.type = type;
		this.announce = announce;
	}

	public enum UpdateType {
		DEFAULT
	}
}
