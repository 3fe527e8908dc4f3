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
	void publicChatReachesAllButIgnorersAndKeepsColoursByPermission() throws Exception {
		start();
		String out = run("join Alice", "join Bob craftchat.flag.colorchat", "join Cid", "join Dee craftchat.flag.unignorable",
				"say Cid /ignore Alice", "say Cid /ignore Dee", "say Alice hello &call");
		for (String to : new String[] {"Alice", "Bob", "CONSOLE"}) {
			assertTrue(out.contains("[" + to + "] §fAlice§f: hello &call"), out);
		}
		assertFalse(out.contains("[Cid] §fAlice") || out.contains("<Alice>"), out);
		assertTrue(run("say Bob &chi").contains("[Alice] §fBob§f: §chi"));
		assertTrue(run("say Dee hi").contains("[Cid] §fDee§f: hi"));
		out = run("/mute Alice", "say Alice quiet");
		assertTrue(out.contains("[Alice] §eYou are muted"), out);
		assertFalse(out.contains("quiet"), out);

		// An offline loaded player is saved at the next chat line, then dropped.
		run("/mute Steve", "say Bob once");
		assertTrue(Files.readString(data("players/steve.yml")).contains("Muted: true"));
		Files.delete(data("players/steve.yml"));
		run("say Bob twice");
		assertFalse(Files.exists(data("players/steve.yml")));
		run("stop");
		assertTrue(Files.readString(data("players/alice.yml")).contains("Name: Alice"));
	}

	@Test
	void msgSendsPrivatelyToPlayersAndConsole() throws Exception {
		start();
		String out = run("join Alice", "join Bob", "say Alice /msg bo see you soon");
		assertTrue(out.contains("[Alice] §7To Bob: see you soon"), out);
		assertTrue(out.contains("[Bob] §7From Alice: see you soon"), out);
		assertTrue(out.contains("[CONSOLE] [PM] Alice -> Bob: see you soon"), out);
		assertTrue(run("/msg Alice hi from the console").contains("[Alice] §7From CONSOLE: hi from the console"));

		out = run("say Alice /msg ! hi console", "say Bob chat");
		assertTrue(out.contains("[Alice] §7To Console: hi console"), out);
		assertTrue(out.contains("[CONSOLE] §7From Alice: hi console"), out);
		assertTrue(out.contains("[CONSOLE] [PM] Alice -> Console: hi console"), out);
		assertFalse(Files.exists(data("players/!.yml")));

		assertTrue(run("say Alice /msg Zed hi").contains("[Alice] §eThat player is not online"));
		assertTrue(run("say Alice /msg Bob").contains("[Alice] §eUsage: /tell <playername> <message>"));
		out = run("hide Alice Bob", "say Alice /msg Bob unseen");
		assertTrue(out.contains("[Alice] §eThat player is not online") && out.contains("[Bob] §7From Alice: unseen"), out);
	}

	@Test
	void replyAnswersWhoeverLastMessaged() throws Exception {
		start();
		String out = run("join Alice", "join Bob", "say Alice /msg Cid early", "join Cid",
				"say Alice /msg Bob hi", "say Bob /reply hello back");
		assertTrue(out.contains("[Alice] §7From Bob: hello back"), out);
		// Cid was offline when messaged, so has no one to reply to.
		assertTrue(run("say Cid /reply who").contains("[Cid] §eYou haven't been messaged by anyone"));
		assertTrue(run("/reply hi").contains("[CONSOLE] §eYou must be a player to use /reply"));
	}

	@Test
	void addAndRemovePrefix() throws Exception {
		start();
		String out = run("join Alice", "/addprefix Alice [VIP]", "/addprefix Alice [vip]", "/addprefix Alice Big Boss");
		assertTrue(out.contains("[CONSOLE] §eAdded prefix '[VIP]' to Alice"), out);
		assertTrue(out.contains("[CONSOLE] §eThat player already has that prefix"), out);
		assertTrue(out.contains("[CONSOLE] §eAdded prefix 'Big Boss' to Alice"), out);
		out = run("/removeprefix Alice big boss", "say Alice /prefix 1", "/removeprefix Alice [VIP]", "say Alice hi");
		assertTrue(out.contains("removed prefix 'big boss' from Alice") && out.contains("removed prefix '[VIP]' from Alice"), out);
		assertTrue(out.contains("[Alice] §fAlice§f: hi"), out);
		assertTrue(run("/removeprefix Alice [VIP]").contains("That player doesn't have that prefix"));
		out = run("/addprefix Alice", "/removeprefix Alice");
		assertTrue(out.contains("Usage: /addprefix <Player> <Prefix>") && out.contains("Usage: /removeprefix <Player> <Prefix>"), out);
	}

	@Test
	void prefixChoosesOrCyclesToTheNext() throws Exception {
		start();
		assertTrue(run("join Alice", "say Alice /prefix").contains("[Alice] §eYou are now known as  Alice"));
		run("/addprefix Alice [VIP]", "/addprefix Alice [Mod]");
		assertTrue(run("say Alice /prefix").contains("known as [VIP] Alice"));
		assertTrue(run("say Alice /prefix").contains("known as [Mod] Alice"));
		assertTrue(run("say Alice /prefix").contains("known as  Alice"));
		assertTrue(run("say Alice /prefix 2", "say Alice hi").contains("[Alice] §f[Mod] Alice§f: hi"));
		assertTrue(run("say Alice /prefix 0").contains("known as  Alice"));
		assertTrue(run("say Alice /prefix 3").contains("You do not have a matching prefix, check by using /listprefixes"));
		assertTrue(run("say Alice /prefix x").contains("You must specify a whole number"));
		assertTrue(run("say Alice /prefix 1 2").contains("Usage: /prefix [number]"));
		assertTrue(run("/prefix 1").contains("[CONSOLE] §eOnly a player may have a prefix"));
	}
}
