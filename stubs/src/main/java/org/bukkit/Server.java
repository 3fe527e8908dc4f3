/*
 * Stand-in for a Bukkit server (a Minecraft server is not rebuilt here): it loads one plug-in from
 * its plugin.yml and plays players and the console from lines typed at its own console.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: its players, console, commands, events, clock and services.
 */
public class Server {

	/** The folder that holds plugins/. */
	private final File root;
	/** Where each message sent to a player or the console is printed. */
	private final PrintStream out;
	/** The online players by lowercased name, in order of joining. */
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** The console. */
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	/** The commands that plugin.yml declares, by name. */
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	/** The plug-in manager. */
	private final PluginManager pluginManager = new PluginManager();
	/** The tick clock and its tasks. */
	private final BukkitScheduler scheduler = new BukkitScheduler();
	/** The services, Vault's Chat among them. */
	private final ServicesManager servicesManager = new ServicesManager();
	/** The Vault Chat provider, registered before any plug-in enables, as Vault loads first. */
	private final Chat chat = new Chat();
	/** The enabled plug-in; null once it is disabled. */
	private JavaPlugin plugin;

	/**
	 * Starts the server: it becomes Bukkit's server and registers the Vault Chat provider.
	 * @param root The folder that holds plugins/.
	 * @param out Where messages to players and the console are printed.
	 */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.setServer(this);
		servicesManager.register(Chat.class, chat);
	}

	/**
	 * Runs the server on the plug-in jar named first, reading console lines from standard input.
	 * @param args The plug-in jar.
	 * @throws Exception When the plug-in cannot be loaded.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar craftchat-stubs-1.0.jar PLUGIN.jar");
			System.exit(2);
		}
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && server.dispatch(line); line = in.readLine()) {
		}
		server.stop();
	}

	/**
	 * Loads the plug-in from its plugin.yml, declares its commands, creates its main class with
	 * plugins/NAME as its data folder, and enables it.
	 * @param jar The plug-in's jar, or a folder laid out as one.
	 * @throws Exception When the plug-in cannot be loaded or enabled.
	 */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new PluginClassLoader(jar.toURI().toURL());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, properties) ->
				commands.put(name, new PluginCommand(name, properties.get("usage"))));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins" + File.separator + description.get("name")), loader);
		plugin.onEnable();
	}

	/**
	 * Runs one console line.
	 * @param line The line.
	 * @return False once the line has stopped the server.
	 */
	public boolean dispatch(String line) {
		String[] words = line.trim().split("\\s+", 3);
		try {
			if (line.startsWith("/")) {
				runCommand(console, line.substring(1));
			}
			else if (words[0].equals("join")) {
				Player player = new Player(words[1], words.length > 2 ? Set.of(words[2].split("\\s+")) : Set.of());
				PlayerLoginEvent.getHandlerList().call(new PlayerLoginEvent(player));
				players.put(player.getName().toLowerCase(), player);
			}
			else if (words[0].equals("quit")) {
				PlayerQuitEvent.getHandlerList().call(new PlayerQuitEvent(online(words[1])));
				players.remove(words[1].toLowerCase());
			}
			else if (words[0].equals("say")) {
				say(online(words[1]), words.length > 2 ? words[2] : "");
			}
			else if (words[0].equals("hide")) {
				online(words[1]).hidePlayer(words[2]);
			}
			else if (words[0].equals("vault")) {
				chat.setPlayerPrefix(words[1], words[2]);
			}
			else if (words[0].equals("wait")) {
				scheduler.advance(Long.parseLong(words[1]));
			}
			else if (words[0].equals("stop")) {
				stop();
				return false;
			}
			else if (!words[0].isEmpty()) {
				out.println("Unknown console line: " + line);
			}
		}
		catch (IllegalArgumentException e) {
			out.println(e.getMessage());
		}
		catch (RuntimeException e) {
			out.println("Error in '" + line + "': " + e);
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Disables the plug-in, once.
	 */
	public void stop() {
		if (plugin != null) {
			plugin.onDisable();
			plugin = null;
		}
	}

	/**
	 * Prints a message sent to a player or the console as [NAME] text.
	 * @param to Who the message is sent to.
	 * @param message The message, as sent.
	 */
	public void show(CommandSender to, String message) {
		out.println("[" + to.getName() + "] " + message);
	}

	/**
	 * Runs a typed command line (without its /) as a player would: a command, else a chat line
	 * that is shown to all unless a listener cancels it.
	 * @param player The player.
	 * @param text What the player types.
	 */
	private void say(Player player, String text) {
		if (text.startsWith("/")) {
			runCommand(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		AsyncPlayerChatEvent.getHandlerList().call(event);
		if (!event.isCancelled()) {
			String line = "<" + player.getName() + "> " + text;
			for (Player recipient : players.values()) {
				recipient.sendMessage(line);
			}
			console.sendMessage(line);
		}
	}

	/**
	 * Hands a command line (without its /) to the command that plugin.yml declares.
	 * @param sender Who typed it.
	 * @param text The command's name and arguments.
	 */
	private void runCommand(CommandSender sender, String text) {
		String[] words = text.trim().split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		}
		else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Gets an online player by name, for a console line.
	 * @param name The name.
	 * @return The player.
	 * @throws IllegalArgumentException When no such player is online.
	 */
	private Player online(String name) {
		Player player = getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("Unknown player: " + name);
		}
		return player;
	}

	/**
	 * Gets the online players.
	 * @return The online players.
	 */
	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Gets an online player by name, ignoring case.
	 * @param name The name.
	 * @return The player, or null.
	 */
	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Gets an online player by exact name, else the first whose name begins with it, ignoring case.
	 * @param name The name or its beginning.
	 * @return The player, or null.
	 */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	/**
	 * Gets a command that plugin.yml declares.
	 * @param name The command's name.
	 * @return The command, or null.
	 */
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Gets the console.
	 * @return The console.
	 */
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Gets the plug-in manager.
	 * @return The plug-in manager.
	 */
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Gets the scheduler.
	 * @return The scheduler.
	 */
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Gets the services manager.
	 * @return The services manager.
	 */
	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * Loads a plug-in's own classes before the server's, so that each load starts afresh.
	 */
	private static final class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL jar) {
			super(new URL[] {jar}, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				}
				catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
