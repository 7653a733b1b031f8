/*
 * A stand-in for a Bukkit server (see README.md): one world, the online players, the loaded
 * plugins, and a console that runs the commands typed on standard input. It is no Minecraft
 * server: players join, move and leave only when a caller says so.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File root;
	private final Properties properties = new Properties();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final List<Player> players = new ArrayList<Player>();
	private final Set<String> operators = new HashSet<String>();
	private final Set<String> banned = new HashSet<String>();

	/**
	 * Reads allow-flight and gamemode from root/server.properties where that file is present.
	 */
	public Server(File root) throws IOException {
		this.root = root;
		File file = new File(root, "server.properties");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			}
		}
	}

	/**
	 * Starts a server in root with the plugins in these jars, or class folders, loaded and enabled.
	 */
	public static Server start(File root, String... plugins) throws IOException {
		Server server = new Server(root);
		Bukkit.setServer(server);
		for (String plugin : plugins) {
			server.pluginManager.enablePlugin(server.pluginManager.loadPlugin(new File(plugin)));
		}
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = start(new File("."), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.trim().isEmpty()) {
				server.dispatchCommand(server.console, line.trim());
			}
		}
		server.pluginManager.disablePlugins();
		// The plugins' own timer threads end with the server.
		System.exit(0);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				return plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command. Type \"help\" for help.");
		return false;
	}

	/**
	 * Logs a player in as a client would: login, then join. Gives null when the login is refused.
	 */
	public Player join(String name) {
		Player player = new Player(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), new Location(world, 0, 64, 0));
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		if (banned.contains(name)) {
			login.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You are banned from this server!");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			console.sendMessage(name + " was refused: " + login.getKickMessage());
			return null;
		}
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player, String reason) {
		if (players.remove(player)) {
			console.sendMessage(player.getName() + " left the game: " + reason);
			pluginManager.callEvent(new PlayerQuitEvent(player));
		}
	}

	public void broadcast(String message, String permission) {
		for (Player player : getOnlinePlayers()) {
			if (player.hasPermission(permission)) {
				player.sendMessage(message);
			}
		}
		console.sendMessage(message);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(players);
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public boolean getAllowFlight() {
		return Boolean.parseBoolean(properties.getProperty("allow-flight", "false").trim());
	}

	/**
	 * The gamemode setting by number (0 survival, 1 creative ...) or by name.
	 */
	public GameMode getDefaultGameMode() {
		String mode = properties.getProperty("gamemode", "0").trim();
		return mode.matches("\\d") ? GameMode.values()[Integer.parseInt(mode)] : GameMode.valueOf(mode.toUpperCase());
	}

	public File getWorldContainer() {
		return root;
	}

	public Set<String> getOperators() {
		return operators;
	}

	public Set<String> getBannedPlayers() {
		return banned;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
