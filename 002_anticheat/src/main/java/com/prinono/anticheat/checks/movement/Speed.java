/*
 * Decides whether one move is too fast, using per-axis deltas read from Distance's static getters.
 * On the ground, with no flight, fall distance under 1.1 and no essentials.speed, any horizontal
 * delta above 0.5 is flagged. While flying without op or the listed permissions, x, z or xz above
 * Settings.maxflyx, or y above 0.376, is flagged. All other moves return the shared PASS.
 */
package com.prinono.anticheat.checks.movement;

import com.prinono.anticheat.checks.CheckResult;
import com.prinono.anticheat.checks.CheckType;
import com.prinono.anticheat.checks.Level;
import com.prinono.anticheat.players.Players;
import com.prinono.anticheat.settings.Distance.Distance;
import com.prinono.anticheat.settings.Settings;

import org.bukkit.event.Listener;

public class Speed implements Listener {

	/**
	 * One shared passing result with no message, returned for every move that is not flagged.
	 */
	public static final CheckResult PASS = new CheckResult(Level.passed, null, CheckType.SPEED);

	public static CheckResult runCheck(Distance d, Players p) {
		// xz is the absolute value of the larger signed delta: Xd=-0.7 and Zd=0.1 pick 0.1, giving
		// 0.1.
		Double xz = Math.abs(Distance.getXd() > Distance.getZd() ? Distance.getXd() : Distance.getZd());		
		Double x = Math.abs(Distance.getXd());
		Double z = Math.abs(Distance.getZd());
		Double y = Math.abs(Distance.getYd());

		// The empty branch lets airborne, flying or falling players and essentials.speed holders
		// skip the ground limits.
		if (p.getPlayer().isFlying() || !p.getPlayer().isOnGround() || p.getPlayer().getFallDistance()>=1.1F || p.getPlayer().hasPermission("essentials.speed")) {
			//do nothing	
		} else {
				//Distance checking for ONGROUND
				if(x > 0.5){
					return new CheckResult(Level.using, "Tried to move faster than X vanilla speed." , CheckType.SPEED);	
				} 
				if(z > 0.5){
					return new CheckResult(Level.using, "Tried to move faster than Z vanilla speed." , CheckType.SPEED);
				} 
				if(xz > 0.5){
					return new CheckResult(Level.using, "Tried to move faster than XZ vanilla speed." , CheckType.SPEED);
				}
		}

		// Flight limits apply only while flying; op and bypass holders are exempt here as well.
		if (p.getPlayer().isFlying() && !p.getPlayer().hasPermission("essentials.speed") && !p.getPlayer().isOp() && !p.getPlayer().hasPermission("link.bypass") && !p.getPlayer().hasPermission("link.*")) {
			//Distance checking for FLY

			if(x > Settings.maxflyx){
				return new CheckResult(Level.using, "Tried to fly faster than vanilla speed.", CheckType.SPEED);
			} 
			// Only flight has a vertical limit; ground movement is never tested on y.
			if(y > 0.376){
				return new CheckResult(Level.using, "Tried to fly faster than vanilla speed.", CheckType.SPEED);
			} 
			if(z > Settings.maxflyx){
				return new CheckResult(Level.using, "Tried to fly faster than vanilla speed.", CheckType.SPEED);
			}
			if(xz > Settings.maxflyx){
				return new CheckResult(Level.using, "Tried to fly faster than vanilla speed.", CheckType.SPEED);
			}
		}
		return PASS;
	}
}
