package com.prinono.anticheat.settings.Distance;

import org.bukkit.event.player.PlayerMoveEvent;

/**
 * The X, Y and Z differences of the last move made into a Distance (to less from).
 */
public class Distance {

	private static double xd;
	private static double yd;
	private static double zd;

	public Distance(PlayerMoveEvent e) {
		xd = e.getTo().getX() - e.getFrom().getX();
		yd = e.getTo().getY() - e.getFrom().getY();
		zd = e.getTo().getZ() - e.getFrom().getZ();
	}

	public static double getXd() {
		return xd;
	}

	public static double getYd() {
		return yd;
	}

	public static double getZd() {
		return zd;
	}
}
