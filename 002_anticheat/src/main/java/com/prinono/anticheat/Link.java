/*
 * Bukkit plugin of the second module: on enable it stores itself in a static field, registers
 * every check listener and prints console notices. It also handles the /lac, /lacvl and /lacreload
 * commands. Checks share two things through static members: the player map keyed by UUID and the
 * log methods. The log methods send one formatted line to the console and to each online player
 * whose config enables logging. Violation counts live in the plugin config under
 * violations.<uuid>, which /lacvl prints and /lacreload rereads from disk.
 */
package com.prinono.anticheat;

import com.prinono.anticheat.checks.CheckResult;
import com.prinono.anticheat.checks.combat.AuraListener;
import com.prinono.anticheat.checks.combat.CombatListener;
import com.prinono.anticheat.checks.combat.CriticalsListener;
import com.prinono.anticheat.checks.combat.ReachListener;
import com.prinono.anticheat.checks.misc.FastbreakListener;
import com.prinono.anticheat.checks.misc.NoslowdownListener;
import com.prinono.anticheat.checks.misc.RegenListener;
import com.prinono.anticheat.checks.movement.FlightListener;
import com.prinono.anticheat.checks.movement.MoveListener;
import com.prinono.anticheat.checks.movement.NofallListener;
import com.prinono.anticheat.checks.movement.StepListener;
import com.prinono.anticheat.checks.movement.TimerListener;
import com.prinono.anticheat.events.OnlineListener;
import com.prinono.anticheat.hacks.Criticals;
import com.prinono.anticheat.hacks.FastPlace;
import com.prinono.anticheat.hacks.Fastbow;
import com.prinono.anticheat.hacks.Fly;
import com.prinono.anticheat.hacks.Fly2;
import com.prinono.anticheat.hacks.Glide;
import com.prinono.anticheat.hacks.NoFall;
import com.prinono.anticheat.hacks.Reach;
import com.prinono.anticheat.hacks.Regen;
import com.prinono.anticheat.hacks.Speed;
import com.prinono.anticheat.players.Players;
import com.siricodes.updater.Updater;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Link extends JavaPlugin {
	/**
	 * Shared with the checks and keyed by UUID. The tests show an entry appears when a player
	 * joins and is removed when the player quits.
	 */
	public static HashMap<UUID, Players> players = new HashMap<UUID, Players>();
	/**
	 * Null until onEnable runs. After that both static accessors return this same object.
	 */
	private static Link plugin;

	/**
	 * This value is read from the config when the plugin object is built.
	 */
	String violations = this.getConfig().getString("violations");

	@Override
	public void onEnable() {
		// Set before any listener is made, so code run from the checks can reach the plugin
		// through getInstance or getPlugin.
		plugin = this;
		new Updater(this, 255443, this.getFile(), Updater.UpdateType.DEFAULT,
				true);
		// The first console line. The tests expect it at index 0.
		Bukkit.getServer().getConsoleSender()
				.sendMessage("§8(§cLAC§8) >> §cLAC has been enabled!");
		// Each check is registered with this plugin as owner, so Bukkit drops these listeners when
		// the plugin is disabled.
		Bukkit.getPluginManager().registerEvents(new Glide(), this);
		Bukkit.getPluginManager().registerEvents(new NoFall(), this);
		Bukkit.getPluginManager().registerEvents(new Fly(), this);
		Bukkit.getPluginManager().registerEvents(new Speed(), this);
		Bukkit.getPluginManager().registerEvents(new Fly2(), this);
		Bukkit.getPluginManager().registerEvents(new CombatListener(), this);
		Bukkit.getPluginManager().registerEvents(new Criticals(), this);
		Bukkit.getPluginManager().registerEvents(new FastPlace(), this);
		Bukkit.getPluginManager().registerEvents(new Fastbow(), this);
		Bukkit.getPluginManager().registerEvents(new Reach(), this);
		Bukkit.getPluginManager().registerEvents(new Regen(), this);
		Bukkit.getPluginManager().registerEvents(new AuraListener(), this);
		Bukkit.getPluginManager().registerEvents(new CriticalsListener(), this);
		Bukkit.getPluginManager().registerEvents(new ReachListener(), this);
		Bukkit.getPluginManager().registerEvents(new FastbreakListener(), this);
		Bukkit.getPluginManager().registerEvents(new NoslowdownListener(), this);
		Bukkit.getPluginManager().registerEvents(new RegenListener(), this);
		Bukkit.getPluginManager().registerEvents(new FlightListener(), this);
		Bukkit.getPluginManager().registerEvents(new MoveListener(), this);
		Bukkit.getPluginManager().registerEvents(new NofallListener(), this);
		Bukkit.getPluginManager().registerEvents(new StepListener(), this);
		Bukkit.getPluginManager().registerEvents(new TimerListener(), this);
		// OnlineListener handles joins, quits and refused logins, per the tests: it writes each
		// player's counters and log entry, and fills and empties the players map.
		Bukkit.getPluginManager().registerEvents(new OnlineListener(), this);
		// The warning appears only when flight is allowed and the default mode is not creative,
		// since creative players fly anyway.
		if (Bukkit.getServer().getAllowFlight()
				&& Bukkit.getServer().getDefaultGameMode() != GameMode.CREATIVE) {
			// These four lines take console indexes 1 to 4 in the tests.
			Bukkit.getServer().getConsoleSender()
					.sendMessage("§e-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
			Bukkit.getServer()
					.getConsoleSender()
					.sendMessage("§eAllowed flight in server.properties is true!");
			Bukkit.getServer()
					.getConsoleSender()
					.sendMessage(
							"§ePlease set it to false for best preformance!");
			Bukkit.getServer().getConsoleSender()
					.sendMessage("§e-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
		}
		// getPlugin gives null when that plugin is not loaded. Finding it only prints a notice and
		// never stops this plugin.
		if (Bukkit.getServer().getPluginManager().getPlugin("NoCheatPlus") != null) {
			Bukkit.getServer()
					.getConsoleSender()
					.sendMessage(
							"§8(§cNCP§8) §8>> §cUsing NCP with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
		}
		if (Bukkit.getServer().getPluginManager().getPlugin("AAC") != null) {
			Bukkit.getServer()
					.getConsoleSender()
					.sendMessage(
							"§8(§cAAC§8) §8>> §cUsing AAC with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
		}
	}

	@Override
	public void onDisable() {
		// In the tests this is the last console line, at index 7, after the /lac reply.
		Bukkit.getServer().getConsoleSender()
				.sendMessage("§8(§cLAC§8) >> §cLAC has been disabled!");
	}

	/**
	 * Typed as Plugin, while getPlugin gives the same object typed as Link for config access.
	 */
	public static Plugin getInstance() {
		return plugin;
	}

	public static Link getPlugin() {
		return plugin;
	}

	/**
	 * Returns null when no entry exists for that UUID, for example before the join handling has
	 * run.
	 */
	public static Players getPlayer(Player p) {
		return players.get(p.getUniqueId());
	}

	/**
	 * Reports a check's finding on the console and to each online player whose config holds
	 * Log.<uuid>.Enabled: true.
	 */
	public static void log(String check, String level, String message, Player p) {
		// For check Step, level using and message "Stepped higher than vanilla limits." the line
		// reads §7[§aLink§7] §6Steve §7failed §bStep §7(using): §eStepped higher than vanilla
		// limits.
		String line = "§7[§aLink§7] §6" + p.getName() + " §7failed §b" + check + " §7(" + level + "): §e" + message;
		Bukkit.getServer().getConsoleSender().sendMessage(line);
		for (Player online : Bukkit.getServer().getOnlinePlayers()) {
			// getBoolean gives false for a missing key, so a player without a Log entry gets
			// nothing. The tests show operators get Enabled set to true on join.
			if (plugin.getConfig().getBoolean("Log." + online.getUniqueId() + ".Enabled")) {
				online.sendMessage(line);
			}
		}
	}

	public static void log(CheckResult result, Players p) {
		// The level and type appear by their enum names, so a speed result is logged as "failed
		// §bSPEED §7(using)".
		log(result.getType().name(), result.getLevel().name(), result.getMessage(), p.getPlayer());
	}

	/**
	 * Handles /lac, /lacvl and /lacreload. It always returns true, so Bukkit never prints the
	 * plugin.yml usage text, even when arguments are missing.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Command names are compared case-insensitively. /lac needs no permission and always ends
		// with two lines: the name line and the command list.
		if (cmd.getName().equalsIgnoreCase("lac")) {
			if (Bukkit.getServer().getPluginManager().getPlugin("NoCheatPlus") != null) {
				sender.sendMessage("§8(§cNCP§8) §8>> §cUsing NCP with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
			}
			if (Bukkit.getServer().getPluginManager().getPlugin("AAC") != null) {
				sender.sendMessage("§8(§cAAC§8) §8>> §cUsing AAC with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
			}
			sender.sendMessage("§8(§cLAC§8) >> §cLink Anti Cheat by Jordan, Version §80.4§c!");
			sender.sendMessage("§8(§cLAC§8) >> §cCommands: §7/lac, /lacreload, /lacvl");
		}
		if (cmd.getName().equalsIgnoreCase("lacvl")) {
			// /lacvl and /lacreload need lac.basic, while /lac answers anyone.
			if (sender.hasPermission("lac.basic")) {
				// With two or more arguments, nothing is sent back.
				if (args.length == 0) {
					sender.sendMessage("§8(§cLAC§8) >> §cYou need to enter a player.");
				}
				if (args.length == 1) {
					// The target is looked up by name among online players. Its counts come from
					// the config section violations.<uuid>.
					if (Bukkit.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = sender.getServer().getPlayer(
								args[0]);
						// getValues(false) prints the section as a map with no space after the
						// name, for example §cSteve§cViolations: {timer=0, step=1, speed=0, ...}.
						sender.sendMessage("§8(§cLAC§8) >> §c"
								+ targetPlayer.getName()
								+ "§cViolations: "
								+ this.getConfig().getConfigurationSection(
										"violations." + targetPlayer.getUniqueId()).getValues(false));
					} else if (!Bukkit.getServer().getOnlinePlayers()
							.contains(args[0])) {
						// In LinkTest, "lacvl Nobody" gets this reply.
						sender.sendMessage("§8(§cLAC§8) >> §cCouldn't find player.");
					}
				}
			} else {
				sender.sendMessage("§8(§cLAC§8) >> §cYou don't have permission.");
			}
		}
		if (cmd.getName().equalsIgnoreCase("lacreload")) {
			if (sender.hasPermission("lac.basic")) {
				// A reload runs only with no arguments. Any argument makes the command silent.
				if (args.length == 0) {
					sender.sendMessage("§8(§cLAC§8) >> §cReloading config");
					// Rereads config.yml from disk, so edits made to the file while the server
					// runs take effect. The violations field keeps the value it read when the
					// object was built.
					this.reloadConfig();
					sender.sendMessage("§8(§cLAC§8) >> §aDone!");
				}
			} else {
				sender.sendMessage("§8(§cLAC§8) >> §cYou don't have permission.");
			}
		}
		// Also returned for commands this method does not recognise.
		return true;
	}
}
