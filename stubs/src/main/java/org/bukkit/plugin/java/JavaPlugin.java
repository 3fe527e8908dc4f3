/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A plug-in's main class, created by the server from the main named in plugin.yml.
 */
public abstract class JavaPlugin {

	/** plugins/NAME, the plug-in's own folder. */
	private File dataFolder;
	/** The loader of the plug-in's jar, which holds its config.yml. */
	private URLClassLoader loader;
	/** The data folder's config.yml, once read. */
	private FileConfiguration config;

	/**
	 * Hands the plug-in its folder and jar; the server does this before onEnable.
	 * @param folder The plug-in's data folder.
	 * @param jar The loader of the plug-in's jar.
	 */
	public final void init(File folder, URLClassLoader jar) {
		dataFolder = folder;
		loader = jar;
	}

	/**
	 * Called when the server enables the plug-in.
	 */
	public void onEnable() {
	}

	/**
	 * Called when the server stops.
	 */
	public void onDisable() {
	}

	/**
	 * Copies the jar's config.yml into the data folder, unless it is there already.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				Files.copy(in, file.toPath());
			}
			catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * Gets the settings in the data folder's config.yml, read once.
	 * @return The settings; empty when the file cannot be read.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new YamlConfiguration();
			try {
				config.load(new File(dataFolder, "config.yml"));
			}
			catch (IOException e) {
				getLogger().warning("Cannot read config.yml: " + e);
			}
		}
		return config;
	}

	/**
	 * Gets a command that plugin.yml declares.
	 * @param name The command's name.
	 * @return The command, or null when it is not declared.
	 */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	/**
	 * Gets the plug-in's data folder.
	 * @return The data folder.
	 */
	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Gets the plug-in's logger.
	 * @return The logger, named after the plug-in.
	 */
	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	/**
	 * Gets the running server.
	 * @return The running server.
	 */
	public Server getServer() {
		return Bukkit.getServer();
	}
}
