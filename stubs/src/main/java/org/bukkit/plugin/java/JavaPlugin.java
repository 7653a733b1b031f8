/*
 * A stand-in for the Bukkit API (see README.md): a plugin that knows its jar, or class folder,
 * from its own class, reads its plugin.yml from there, and keeps its config.yml in
 * plugins/<name>/.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private final File file;
	private final Map<?, ?> description;
	private FileConfiguration config;

	public JavaPlugin() {
		try {
			file = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			try (InputStream in = getResource("plugin.yml")) {
				description = new Yaml().load(in);
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getName() {
		return description.get("name").toString();
	}

	public File getFile() {
		return file;
	}

	public File getDataFolder() {
		return new File(Bukkit.getServer().getWorldContainer(), "plugins/" + getName());
	}

	/**
	 * The command, where this plugin's plugin.yml names it.
	 */
	public Command getCommand(String name) {
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		return commands != null && commands.containsKey(name) ? new Command(name) : null;
	}

	/**
	 * A file in this plugin's own jar, or null.
	 */
	public InputStream getResource(String filename) throws IOException {
		URL url = new URLClassLoader(new URL[] {file.toURI().toURL()}, null).findResource(filename);
		return url == null ? null : url.openStream();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Reads plugins/<name>/config.yml, or where it is missing the config.yml in the jar.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		File saved = new File(getDataFolder(), "config.yml");
		try (InputStream in = saved.exists() ? new FileInputStream(saved) : getResource("config.yml")) {
			if (in != null) {
				config.load(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
