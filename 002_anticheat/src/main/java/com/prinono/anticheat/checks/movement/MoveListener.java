/*
 * Runs every move through Speed.runCheck, using a Distance built from the event and the player's
 * Players entry found by UUID. Ops, holders of the speed or bypass permissions and players under
 * Speed are then skipped. A "using" result is logged and the move is reverted. With autoban on, a
 * per-UUID "speed" counter in the config is raised, and the eleventh flag bans and kicks the
 * player.
 */
package com.prinono.anticheat.checks.movement;

import com.prinono.anticheat.Link;
import com.prinono.anticheat.checks.CheckResult;
import com.prinono.anticheat.players.Players;
import com.prinono.anticheat.settings.Distance.Distance;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class MoveListener implements Listener{

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		Players p = Link.players.get(e.getPlayer().getUniqueId());
		Player pl = e.getPlayer();
		Distance d = new Distance(e);
		// The check runs before the exemptions below, so exempt players still get a result, which
		// is then ignored.
		CheckResult speed = Speed.runCheck(d, p);

		if(pl.isOp() || pl.hasPermission("essentials.speed") || pl.hasPermission("link.*") || pl.hasPermission("link.bypass")){
			return;
		}

		if (pl.hasPotionEffect(PotionEffectType.SPEED)) {
			return;
		}

		if(speed.using()){
			Link.log(speed, p);
			// Reverting to the origin undoes the fast step instead of just logging it.
			e.setTo(e.getFrom());
			if(Link.getPlugin().getConfig().get("Bans.autoban").equals(true)){
				Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".speed", Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".speed") + 1);
				Link.getPlugin().saveConfig();
				if(Link.getPlugin().getConfig().getInt("violations." + e.getPlayer().getUniqueId() + ".speed") > 10){
					Link.getPlugin().getConfig().set("violations." + e.getPlayer().getUniqueId() + ".isbanned", true);
					e.getPlayer().kickPlayer("\u00a77[\u00a7aLink\u00a77] You were banned for cheating.");
					Link.getPlugin().saveConfig();
				}
			}
		}
	}
}
