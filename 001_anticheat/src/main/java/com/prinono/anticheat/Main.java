/*
 * Bukkit plugin entry point that, on enable, stores itself for getInstance and registers five
 * movement listeners. It also warns the console when the server allows flight while the default
 * game mode is not creative, and when either of two other anticheat plugins is loaded by name. The
 * lac command repeats those two plugin warnings to the sender, then prints the version and the
 * command list.
 */
package com.prinono.anticheat;

import com.prinono.anticheat.hacks.Fly;
import com.prinono.anticheat.hacks.Fly2;
import com.prinono.anticheat.hacks.Glide;
import com.prinono.anticheat.hacks.NoFall;
import com.prinono.anticheat.hacks.Speed;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	int violations = 0;
	private static Main instance;

	public void onEnable() {
		// getInstance returns null until this runs, so callers must wait for the plugin to be
		// enabled.
		instance = this;
		Bukkit.getServer().getConsoleSender().sendMessage("§8(§cLAC§8) >> §cLAC has been enabled!");
		Bukkit.getPluginManager().registerEvents(new Glide(), this);
		Bukkit.getPluginManager().registerEvents(new NoFall(), this);
		Bukkit.getPluginManager().registerEvents(new Fly(), this);
		Bukkit.getPluginManager().registerEvents(new Speed(), this);
		Bukkit.getPluginManager().registerEvents(new Fly2(), this);
		
		violations = 0;
		
		// Both conditions must hold, so a server whose default mode is creative gets no flight
		// warning even with flight allowed.
		if(Bukkit.getServer().getAllowFlight() && Bukkit.getServer().getDefaultGameMode() != GameMode.CREATIVE) {
			Bukkit.getServer().getConsoleSender().sendMessage("§e-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
			Bukkit.getServer().getConsoleSender().sendMessage("§eAllowed flight in server.properties is true!");
			Bukkit.getServer().getConsoleSender().sendMessage("§ePlease set it to false for best preformance!");
			Bukkit.getServer().getConsoleSender().sendMessage("§e-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
		}
		
		// getPlugin returns null when no plugin of that name is loaded, so each warning appears
		// only when that plugin is present.
		if(Bukkit.getServer().getPluginManager().getPlugin("NoCheatPlus") != null) {
			Bukkit.getServer().getConsoleSender().sendMessage("§8(§cNCP§8) §8>> §cUsing NCP with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
		}
		
		if(Bukkit.getServer().getPluginManager().getPlugin("AAC") != null) {
			Bukkit.getServer().getConsoleSender().sendMessage("§8(§cAAC§8) §8>> §cUsing AAC with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
		}
	}
	
	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage("§8(§cLAC§8) >> §cLAC has been disabled!");
	}
	
	/**
	 * Returned as the Plugin type, so callers needing Main members must cast it.
	 */
	public static Plugin getInstance() {
		return instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The name is matched ignoring case, so any casing of lac gets the same reply.
		if(cmd.getName().equalsIgnoreCase("lac")) {
			if(Bukkit.getServer().getPluginManager().getPlugin("NoCheatPlus") != null) {
				sender.sendMessage("§8(§cNCP§8) §8>> §cUsing NCP with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
			}
			
			if(Bukkit.getServer().getPluginManager().getPlugin("AAC") != null) {
				sender.sendMessage("§8(§cAAC§8) §8>> §cUsing AAC with Link does not make your anticheat stronger, it is not recommended to use this with link but you can still use it.");
			}
			sender.sendMessage("§8(§cLAC§8) >> §cLink Anti Cheat by Corvin, Version §80.2§c!");
			sender.sendMessage("§8(§cLAC§8) >> §cCommands: §7/lac");
			return true;
		}
		
		// Returning false for any other command lets Bukkit show that command's usage text.
		return false;
	}
}
