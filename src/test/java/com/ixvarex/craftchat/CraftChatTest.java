/*
 * Tests each CraftChat job end to end: a Server is built over a fresh temporary folder, the
 * plug-in is loaded from target/classes, and the test types console lines (join, say, quit, hide,
 * vault, wait, stop or a /command). Server prints every message sent to a player or the console as
 * "[NAME] text" into one buffer, and the assertions search that text or the YAML files the plug-in
 * writes under plugins/CraftChat. § marks colour codes, so "§f" is white and "§e" yellow.
 */
package com.ixvarex.craftchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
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

	/**
	 * JUnit gives each test its own empty folder, so no player files or config carry over between
	 * tests unless a test writes them before start().
	 */
	@TempDir
	Path root;
	private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server, with the plug-in's data folder under root. */
	private void start() throws Exception {
		// The constructor makes this server Bukkit's and registers Vault's Chat; autoflush keeps
		// the buffer current after each println.
		server = new Server(root.toFile(), new PrintStream(sent, true, StandardCharsets.UTF_8));
		// The child-first class loader reads target/classes before the test classpath, so plug-in
		// classes and their static singletons are new for every test.
		server.load(new File("target/classes"));
	}

	/** Runs console lines and returns what the players and the console were sent meanwhile. */
	private String run(String... lines) {
		// Clearing first makes each call return only the output of its own lines.
		sent.reset();
		for (String line : lines) {
			// Unknown players and other bad arguments are caught by dispatch and printed, so a
			// mistyped line shows in the output instead of throwing.
			server.dispatch(line);
		}
		// Decoded as UTF-8 to match the PrintStream, since § is not ASCII.
		return sent.toString(StandardCharsets.UTF_8);
	}

	/** The plug-in's file of that name under plugins/CraftChat. */
	private Path data(String name) {
		return root.resolve("plugins/CraftChat/" + name);
	}

	@AfterEach
	void stop() {
		// A second stop is a no-op, so tests that already typed "stop" end cleanly.
		server.stop();
	}

	@Test
	void enableWritesConfigFromTheJarAndLeavesVaultUnhooked() throws Exception {
		start();
		// The config written on enable must match the jar's copy exactly.
		assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(data("config.yml")));
		// With the default config the Vault prefix set to &c is not shown, so the name stays plain
		// white.
		assertTrue(run("join Alice", "vault Alice &c", "say Alice hi").contains("[Alice] §fAlice§f: hi"));
	}

	@Test
	void vaultPrefixColoursThePrefixAndName() throws Exception {
		Files.createDirectories(data(""));
		// Written before start() so the plug-in reads this config instead of writing its own.
		Files.writeString(data("config.yml"), "UseVault: true\n");
		start();
		String out = run("join Alice", "join Bob", "vault Alice &c", "/addprefix Alice [VIP]", "say Alice /prefix 1",
				"say Alice hi", "say Bob hey");
		// The Vault prefix &c becomes §c and is placed before the chosen prefix [VIP] and again
		// before the name.
		assertTrue(out.contains("[Bob] §f§c[VIP] §cAlice§f: hi"), out);
		// Bob has no Vault prefix, and Chat returns "" for him, so nothing appears before §f.
		assertTrue(out.contains("[Alice] §fBob§f: hey"), out);
	}

	@Test
	void loginReadsThePlayersFileOrStartsBlank() throws Exception {
		Files.createDirectories(data("players"));
		// Player files are named by lowercased name, and CurrentPrefix picks one of Prefixes.
		Files.writeString(data("players/alice.yml"), "Name: Alice\nMuted: false\nIgnores: [bob]\n"
				+ "Prefixes: ['[VIP]', '[Mod]']\nCurrentPrefix: '[Mod]'\n");
		Files.writeString(data("players/cid.yml"), "Name: Cid\nMuted: true\n");
		start();
		String out = run("join Alice", "join Bob", "join Cid", "say Alice hi", "say Bob hey", "say Cid psst",
				"say Alice /listprefixes");
		assertTrue(out.contains("[Bob] §f[Mod] Alice§f: hi") && out.contains("[Bob] §fBob§f: hey"), out);
		// Alice's saved ignore list holds bob, so she gets none of his chat.
		assertFalse(out.contains("[Alice] §fBob"), out);
		// "psst\n" would only appear as a chat line ending, so this checks Cid's muted line was
		// not sent.
		assertTrue(out.contains("[Cid] §eYou are muted") && !out.contains("psst\n"), out);
		// Index 0 is always <None>; saved prefixes follow in file order.
		assertTrue(out.contains("[Alice] §e0: <None>\n1: [VIP]\n2: [Mod]"), out);
	}

	@Test
	void publicChatReachesAllButIgnorersAndKeepsColoursByPermission() throws Exception {
		start();
		// Words after the name become the player's permissions.
		String out = run("join Alice", "join Bob craftchat.flag.colorchat", "join Cid", "join Dee craftchat.flag.unignorable",
				"say Cid /ignore Alice", "say Cid /ignore Dee", "say Alice hello &call");
		for (String to : new String[] {"Alice", "Bob", "CONSOLE"}) {
			// Without craftchat.flag.colorchat, "&c" stays literal text; the console is a
			// recipient too.
			assertTrue(out.contains("[" + to + "] §fAlice§f: hello &call"), out);
		}
		// "<Alice>" is the server's own format, shown only when no listener cancels the chat
		// event.
		assertFalse(out.contains("[Cid] §fAlice") || out.contains("<Alice>"), out);
		assertTrue(run("say Bob &chi").contains("[Alice] §fBob§f: §chi"));
		// Dee holds craftchat.flag.unignorable, so Cid's ignore has no effect.
		assertTrue(run("say Dee hi").contains("[Cid] §fDee§f: hi"));
		out = run("/mute Alice", "say Alice quiet");
		assertTrue(out.contains("[Alice] §eYou are muted"), out);
		assertFalse(out.contains("quiet"), out);

		// An offline loaded player is saved at the next chat line, then dropped.
		run("/mute Steve", "say Bob once");
		assertTrue(Files.readString(data("players/steve.yml")).contains("Muted: true"));
		Files.delete(data("players/steve.yml"));
		// With the file deleted, a second save would recreate it, so its absence shows Steve was
		// dropped.
		run("say Bob twice");
		assertFalse(Files.exists(data("players/steve.yml")));
	}

	@Test
	void msgSendsPrivatelyToPlayersAndConsole() throws Exception {
		start();
		// "bo" matches Bob by name prefix.
		String out = run("join Alice", "join Bob", "say Alice /msg bo see you soon");
		assertTrue(out.contains("[Alice] §7To Bob: see you soon"), out);
		assertTrue(out.contains("[Bob] §7From Alice: see you soon"), out);
		// Each private message is also logged to the console with a [PM] line.
		assertTrue(out.contains("[CONSOLE] [PM] Alice -> Bob: see you soon"), out);
		assertTrue(run("/msg Alice hi from the console").contains("[Alice] §7From CONSOLE: hi from the console"));

		// "!" addresses the console.
		out = run("say Alice /msg ! hi console", "say Bob chat");
		assertTrue(out.contains("[Alice] §7To Console: hi console"), out);
		assertTrue(out.contains("[CONSOLE] §7From Alice: hi console"), out);
		assertTrue(out.contains("[CONSOLE] [PM] Alice -> Console: hi console"), out);
		// The following chat line would save any loaded record, so no file shows "!" was never
		// loaded as a player.
		assertFalse(Files.exists(data("players/!.yml")));

		assertTrue(run("say Alice /msg Zed hi").contains("[Alice] §eThat player is not online"));
		// A missing message makes the command fail, and PluginCommand sends the usage text from
		// plugin.yml.
		assertTrue(run("say Alice /msg Bob").contains("[Alice] §eUsage: /tell <playername> <message>"));
		out = run("hide Alice Bob", "say Alice /msg Bob unseen");
		assertTrue(out.contains("[Alice] §eThat player is not online") && out.contains("[Bob] §7From Alice: unseen"), out);
	}

	@Test
	void replyAnswersWhoeverLastMessaged() throws Exception {
		start();
		// Cid is not yet online when Alice messages him.
		String out = run("join Alice", "join Bob", "say Alice /msg Cid early", "join Cid",
				"say Alice /msg Bob hi", "say Bob /reply hello back");
		assertTrue(out.contains("[Alice] §7From Bob: hello back"), out);
		// Cid was offline when messaged, so has no one to reply to.
		assertTrue(run("say Cid /reply who").contains("[Cid] §eYou haven't been messaged by anyone"));
		// The console cannot reply.
		assertTrue(run("/reply hi").contains("[CONSOLE] §eYou must be a player to use /reply"));
	}

	@Test
	void ignoreAndUnignoreChatAndMessages() throws Exception {
		start();
		// The ignore also blocks Bob's private messages, and he is told so.
		String out = run("join Alice", "join Bob", "say Alice /ignore bo", "say Bob hi", "say Bob /msg Alice psst");
		assertTrue(out.contains("[Alice] §eYou are now ignoring: Bob") && out.contains("[Bob] §eThat player is ignoring you"), out);
		assertFalse(out.contains("[Alice] §fBob") || out.contains("[Alice] §7From Bob"), out);
		out = run("say Alice /unignore Bob", "say Bob hi", "say Bob /msg Alice psst");
		assertTrue(out.contains("[Alice] §eYou are no longer ignoring: Bob"), out);
		assertTrue(out.contains("[Alice] §fBob§f: hi") && out.contains("[Alice] §7From Bob: psst"), out);
		// The unignorable permission lets private messages through an ignore.
		out = run("join Dee craftchat.flag.unignorable", "say Alice /ignore Dee", "say Dee /msg Alice unignorable");
		assertTrue(out.contains("[Alice] §7From Dee: unignorable"), out);
		out = run("say Alice /ignore", "say Alice /unignore", "/ignore Bob", "/unignore Bob");
		assertTrue(out.contains("Usage: /ignore <playername>") && out.contains("Usage: /unignore <playername>"), out);
		// Split yields one more piece than there are matches, so this counts exactly two refusals,
		// one each for /ignore and /unignore from the console.
		assertEquals(2, out.split("CONSOLE\\] §eYou must be a player to execute that command").length - 1, out);
	}

	@Test
	void muteAndUnmuteChatAndMessages() throws Exception {
		start();
		// The lowercase name still finds Alice.
		String out = run("join Alice", "join Bob", "/mute alice", "say Alice hi", "say Alice /msg Bob psst");
		assertTrue(out.contains("[CONSOLE] §eAlice is now muted") && out.contains("[Alice] §eYou are muted"), out);
		assertFalse(out.contains("[Bob]"), out);
		out = run("/unmute Alice", "say Alice hi", "say Alice /msg Bob psst");
		assertTrue(out.contains("[CONSOLE] §eAlice is no longer muted"), out);
		assertTrue(out.contains("[Bob] §fAlice§f: hi") && out.contains("[Bob] §7From Alice: psst"), out);
		out = run("/mute", "/unmute");
		assertTrue(out.contains("Usage: /mute <playername>") && out.contains("Usage: /unmute <playername>"), out);
	}

	@Test
	void addAndRemovePrefix() throws Exception {
		start();
		// "[vip]" counts as the same prefix as "[VIP]"; "Big Boss" shows a prefix may span several
		// words.
		String out = run("join Alice", "/addprefix Alice [VIP]", "/addprefix Alice [vip]", "/addprefix Alice Big Boss");
		assertTrue(out.contains("[CONSOLE] §eAdded prefix '[VIP]' to Alice"), out);
		assertTrue(out.contains("[CONSOLE] §eThat player already has that prefix"), out);
		assertTrue(out.contains("[CONSOLE] §eAdded prefix 'Big Boss' to Alice"), out);
		// Removal matches case-insensitively but echoes the text typed.
		out = run("/removeprefix Alice big boss", "say Alice /prefix 1", "/removeprefix Alice [VIP]", "say Alice hi");
		assertTrue(out.contains("removed prefix 'big boss' from Alice") && out.contains("removed prefix '[VIP]' from Alice"), out);
		// Removing the current prefix [VIP] leaves Alice shown with none.
		assertTrue(out.contains("[Alice] §fAlice§f: hi"), out);
		assertTrue(run("/removeprefix Alice [VIP]").contains("That player doesn't have that prefix"));
		out = run("/addprefix Alice", "/removeprefix Alice");
		assertTrue(out.contains("Usage: /addprefix <Player> <Prefix>") && out.contains("Usage: /removeprefix <Player> <Prefix>"), out);
	}

	@Test
	void prefixChoosesOrCyclesToTheNext() throws Exception {
		start();
		// With no prefix the empty string plus a space gives two spaces before the name.
		assertTrue(run("join Alice", "say Alice /prefix").contains("[Alice] §eYou are now known as  Alice"));
		run("/addprefix Alice [VIP]", "/addprefix Alice [Mod]");
		assertTrue(run("say Alice /prefix").contains("known as [VIP] Alice"));
		assertTrue(run("say Alice /prefix").contains("known as [Mod] Alice"));
		// Cycling past the last prefix wraps back to 0, no prefix.
		assertTrue(run("say Alice /prefix").contains("known as  Alice"));
		assertTrue(run("say Alice /prefix 2", "say Alice hi").contains("[Alice] §f[Mod] Alice§f: hi"));
		assertTrue(run("say Alice /prefix 0").contains("known as  Alice"));
		// Only 0 to 2 exist with two prefixes, so 3 has no match.
		assertTrue(run("say Alice /prefix 3").contains("You do not have a matching prefix, check by using /listprefixes"));
		assertTrue(run("say Alice /prefix x").contains("You must specify a whole number"));
		assertTrue(run("say Alice /prefix 1 2").contains("Usage: /prefix [number]"));
		assertTrue(run("/prefix 1").contains("[CONSOLE] §eOnly a player may have a prefix"));
	}

	@Test
	void listPrefixesOwnOrWithPermissionAnothers() throws Exception {
		start();
		// Cid holds rpchat.flag.checkotherprefixes, the permission checked here for viewing
		// another player's list.
		String out = run("join Alice", "join Bob", "join Cid rpchat.flag.checkotherprefixes", "/addprefix Alice [VIP]",
				"/addprefix Alice [Mod]", "say Alice /listprefixes");
		assertTrue(out.contains("[Alice] §e0: <None>\n1: [VIP]\n2: [Mod]"), out);
		out = run("say Bob /listprefixes Alice");
		assertTrue(out.contains("[Bob] §eYou do not have permission to view other players prefixes") && !out.contains("[VIP]"), out);
		// "ali" matches Alice by name prefix.
		assertTrue(run("say Cid /listprefixes ali").contains("[Cid] §e0: <None>\n1: [VIP]\n2: [Mod]"));
		assertTrue(run("say Alice /listprefixes a b").contains("Usage: /listprefixes [playername]"));
	}

	@Test
	void quitSavesAndDropsThePlayer() throws Exception {
		start();
		run("join Alice", "join Bob", "/mute Alice", "/addprefix Alice [VIP]", "quit Alice");
		String saved = Files.readString(data("players/alice.yml"));
		assertTrue(saved.contains("Muted: true") && saved.contains("- '[VIP]'"), saved);
		Files.delete(data("players/alice.yml"));
		// Rejoining after the file was deleted starts blank and unmuted, so quitting dropped the
		// loaded record.
		assertTrue(run("join Alice", "say Alice back").contains("[Bob] §fAlice§f: back"));
	}

	@Test
	void savesEveryFifteenMinutesAndDropsOfflinePlayers() throws Exception {
		start();
		// Zoe is never online; adding her a prefix loads a record for her.
		run("join Alice", "/mute Alice", "/addprefix Zoe [VIP]", "wait 17999");
		assertFalse(Files.exists(data("players")));
		// Tick 18000 is fifteen minutes at 20 ticks a second (15 × 60 × 20), when the first save
		// runs.
		run("wait 1");
		assertTrue(Files.readString(data("players/alice.yml")).contains("Muted: true"));
		assertTrue(Files.readString(data("players/zoe.yml")).contains("- '[VIP]'"));
		Files.delete(data("players/alice.yml"));
		Files.delete(data("players/zoe.yml"));
		run("wait 18000");
		assertTrue(Files.exists(data("players/alice.yml")));
		// Alice is saved again while online; Zoe, offline, was dropped after the first save.
		assertFalse(Files.exists(data("players/zoe.yml")));
	}

	@Test
	void stopSavesPlayersThenNeitherListensNorSaves() throws Exception {
		start();
		// "stop" disables the plug-in and dispatch returns false.
		run("join Alice", "join Bob", "/mute Bob", "stop");
		assertTrue(Files.readString(data("players/alice.yml")).contains("Name: Alice"));
		assertTrue(Files.readString(data("players/bob.yml")).contains("Muted: true"));
		Files.delete(data("players/alice.yml"));
		// The server's own "<Alice>" format shows chat is no longer cancelled after disable.
		assertTrue(run("say Alice hi", "wait 18000").contains("[Bob] <Alice> hi"));
		// No autosave runs once the plug-in is disabled.
		assertFalse(Files.exists(data("players/alice.yml")));
	}
}
