/*
 * A stand-in for the Bukkit API (see README.md): loads plugins from their plugin.yml, and hands
 * each event to every registered @EventHandler method whose parameter takes it.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	/**
	 * Loads the main class that the plugin.yml of this jar, or class folder, names.
	 */
	public Plugin loadPlugin(File file) throws IOException {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			Map<?, ?> description = new Yaml().load(in);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
			plugins.add(plugin);
			return plugin;
		} catch (ReflectiveOperationException e) {
			throw new IOException("Could not load " + file, e);
		}
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	/**
	 * Disables every plugin and drops its listeners.
	 */
	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
			handlers.removeIf(handler -> handler[0] == plugin);
		}
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {plugin, listener, method});
			}
		}
	}

	/**
	 * As on a server, a handler that throws is reported and the others still run.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[1], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + ((Plugin) handler[0]).getName());
					e.printStackTrace();
				}
			}
		}
	}
}
