package com.ixvarex.craftchat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each of CraftChat's jobs, driven through the stand-in server's console lines with the plug-in
 * loaded from its plugin.yml in target/classes.
 */
class CraftChatTest {

	@TempDir
	Path root;
	private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server, with the plug-in's data folder under root. */
	private void start() throws Exception {
		server = new Server(root.toFile(), new PrintStream(sent, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
	}

	/** Runs console lines and returns what the players and the console were sent meanwhile. */
	private String run(String... lines) {
		sent.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return sent.toString(StandardCharsets.UTF_8);
	}

	/** The plug-in's file of that name under plugins/CraftChat. */
	private Path data(String name) {
		return root.resolve("plugins/CraftChat/" + name);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	@Test
	void chatReachesPlayersAndConsoleAndStopSavesPlayers() throws Exception {
		start();
		String out = run("join Alice", "join Bob", "say Alice hello all");
		for (String to : new String[] {"Alice", "Bob", "CONSOLE"}) {
			assertTrue(out.contains("[" + to + "] §fAlice§f: hello all"), out);
		}
		assertFalse(out.contains("<Alice>"), out);
		run("stop");
		assertTrue(Files.readString(data("players/alice.yml")).contains("Name: Alice"));
		assertTrue(Files.exists(data("players/bob.yml")));
	}
}
