/*
 * Keeps per-player anticheat state in step with who is online and with the plugin config. On join
 * it puts a fresh Players object in the shared Link.players map, keyed by UUID. It also resets the
 * fast-place count and, the first time a UUID is seen, seeds zeroed violation counters and a false
 * ban flag. Quit removes the map entry. Login fires before join and turns away any player whose
 * stored ban flag is true.
 */
package com.prinono.anticheat.events;

import com.prinono.anticheat.Link;
import com.prinono.anticheat.hacks.FastPlace;
import com.prinono.anticheat.players.Players;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnlineListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
	Player p = e.getPlayer();
	// put replaces any entry already held for this UUID, so a rejoining player starts with new
	// tracking state.
	Link.players.put(p.getUniqueId(), new Players(p));
	FastPlace.ResetPlaceBlockCount(p);
	
	// The contains check means seeding happens only once per UUID, so counters and the ban flag
	// kept from earlier sessions survive a rejoin.
	if (!Link.getPlugin().getConfig().contains("violations." + p.getUniqueId())){
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".timer", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".step", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".speed", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".regen", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".noslowdown", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".nofall", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".fly", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".fastbow", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".fastbreak", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".glide", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".criticals", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".aura", 0);
		Link.getPlugin().getConfig().set("violations." + p.getUniqueId() + ".isbanned", false);
        Link.getPlugin().saveConfig();}
	
	// A Log entry is written only if none exists and the player is an operator or holds link.* or
	// link.notify; other players get no entry here.
	if (!Link.getPlugin().getConfig().contains("Log." + p.getUniqueId()))
	if (p.isOp() || p.hasPermission("link.*") || p.hasPermission("link.notify")){
		Link.getPlugin().getConfig().set("Log." + p.getUniqueId() + ".Enabled", true);
		Link.getPlugin().saveConfig();}
	
	}	

		@EventHandler
		public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		Link.players.remove(p.getUniqueId());
		}
		
			@EventHandler
			public void onPlayerLoginEvent(PlayerLoginEvent e){
			Player p = e.getPlayer();
			
			// A UUID with no violations section, such as a first-time player, passes; a login is
			// refused only when the section exists and isbanned is true.
			if (Link.getPlugin().getConfig().contains("violations." + p.getUniqueId()))
			if (Link.getPlugin().getConfig().getBoolean("violations." + p.getUniqueId() + ".isbanned"))
			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, "§7[§aLink§7] You were banned by Link Anti Cheat.");
			}
	

}
