package com.ixvarex.craftchat;

import com.ixvarex.craftchat.commands.CommandDispatcher;
import com.ixvarex.craftchat.io.PlayerLoadManager;
import com.ixvarex.craftchat.io.PlayerSaveManager;
import com.ixvarex.craftchat.listeners.ChatListener;
import com.ixvarex.craftchat.listeners.PlayerLoginListener;
import com.ixvarex.craftchat.listeners.PlayerLogoutListener;
import com.ixvarex.craftchat.player.ChatPlayer;
import com.ixvarex.craftchat.player.ChatPlayerManager;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftChat extends JavaPlugin {

	/** (Instance) Singleton instance of plugin. */
	private static CraftChat instance;
	
	/** Saves players every 15 minutes in a repeating task. */
	private static BukkitTask saver;
	private final static long FIFTEEN_MINUTES = 15L * 20L * 60L;
	
	/**
	 * Vault Chat hook.
	 */
	public static Chat chat = null;
	/**
	 * If vault was successfully registered.
	 */
	public static boolean vaultEnabled = false;

	/**
	 * Returns the running (and singlton) instance of the plugin.
	 * @return The running (and singlton) instance of the plugin.
	 */
	public static CraftChat getInstance() {
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onEnable() {
		instance = this;

		saveDefaultConfig();
		System.out.println(this.getConfig().getBoolean("UseVault"));
		if (this.getConfig().getBoolean("UseVault")) {
			vaultEnabled = setupChat();
		}
		
		// Register events.
		Bukkit.getPluginManager().registerEvents(
				PlayerLoginListener.getInstance(), instance);
		Bukkit.getPluginManager().registerEvents(
				PlayerLogoutListener.getInstance(), instance);
		Bukkit.getPluginManager()
				.registerEvents(ChatListener.getInstance(), instance);

		// Register Commands.
		this.getCommand("msg").setExecutor(CommandDispatcher.getInstance());
		this.getCommand("ignore").setExecutor(CommandDispatcher.getInstance());
		this.getCommand("unignore")
				.setExecutor(CommandDispatcher.getInstance());
		this.getCommand("mute").setExecutor(CommandDispatcher.getInstance());
		this.getCommand("unmute").setExecutor(CommandDispatcher.getInstance());
		this.getCommand("reply").setExecutor(CommandDispatcher.getInstance());
		this.getCommand("addprefix").setExecutor(
				CommandDispatcher.getInstance());
		this.getCommand("removeprefix").setExecutor(
				CommandDispatcher.getInstance());
		this.getCommand("listprefixes").setExecutor(
				CommandDispatcher.getInstance());
		this.getCommand("prefix").setExecutor(CommandDispatcher.getInstance());

		// Load all players data
		PlayerLoadManager.getInstance().loadAllPlayers();

		// Schedule saver every 15 minutes, dropping offline players afterwards
		saver = Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
			@Override
			public void run() {
				PlayerSaveManager.getInstance().saveAllPlayers();
				getLogger().info("Saving all chat players");
				for (ChatPlayer cp : ChatPlayerManager
						.getChatPlayersSafely()) {
					if (Bukkit.getPlayerExact(cp.getName()) == null) {
						ChatPlayerManager.removePlayer(cp);
					}
				}
			}

		}, FIFTEEN_MINUTES, FIFTEEN_MINUTES);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDisable() {
		// Unregister all events in this plugin
		AsyncPlayerChatEvent.getHandlerList().unregister(instance);
		PlayerLoginEvent.getHandlerList().unregister(instance);
		PlayerQuitEvent.getHandlerList().unregister(instance);

		// Save all players
		PlayerSaveManager.getInstance().saveAllPlayers();

		// Cancel the saver
		saver.cancel();
	}

	/**
	 * Sets up the Vault chat hook.
	 * @return If Vault was successfully hooked.
	 */
	private boolean setupChat() {
		RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager()
				.getRegistration(Chat.class);
		if (rsp != null) {
			chat = rsp.getProvider();
		}
		return chat != null;
	}
	
	
}
