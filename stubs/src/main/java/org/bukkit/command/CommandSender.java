/* A stand-in for the Bukkit API (see README.md). */
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);

	Server getServer();
}
