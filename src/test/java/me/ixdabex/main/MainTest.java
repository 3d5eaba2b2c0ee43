/*
 * Tests the plug-in end to end by feeding command lines to a ConsoleServer and checking what each
 * stub player received and what the console logged. Each test gets a fresh server, whose
 * constructor empties the static Bukkit.online and Bukkit.console lists. Each received entry holds
 * a kind and a text, so expected chat lines carry "chat: " while console lines do not.
 */
package me.ixdabex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import stubs.ConsoleServer;

/** Drives the plug-in through the console server, loaded from plugin.yml as the start loads it. */
public class MainTest {
	/**
	 * The "chat: " part is the kind the stub player puts before each chat line, so this matches
	 * plug-in messages a player received.
	 */
	private static final String PREFIX = "chat: §7[§6ImportantMessage§7]§f ";
	private static final String NO_PERMISSION = PREFIX + "§cNo permission.";
	private ConsoleServer server;
	/**
	 * These are live references to each player's received list, so lines that arrive after run
	 * still show up, even for a player since kicked.
	 */
	private List<String> alex;
	private List<String> steve;

	@Before
	public void start() throws Exception {
		server = new ConsoleServer(getClass().getClassLoader());
	}

	/** Alex joins with the permission, Steve with none, then Alex runs the command. */
	private void run(String permission, String command) {
		server.run("join Alex " + permission);
		server.run("join Steve");
		alex = Bukkit.online.get(0).received;
		steve = Bukkit.online.get(1).received;
		server.run("Alex " + command);
	}

	@Test
	public void logsEnabledAndDisabled() {
		// Index 0 is the enable line, logged by onEnable during the constructor; "[INFO]" comes
		// from the stub logger's format.
		assertEquals("[INFO] ForceMessage plugin has been enabled.", Bukkit.console.get(0));
		server.stop();
		assertEquals("[INFO] ForceMessage plugin has been disabled.", Bukkit.console.get(1));
	}

	@Test
	public void helpNeedsPermission() {
		run("imessage.help", "/imessage");
		assertEquals(8, alex.size());
		assertEquals("chat: §6Commands:", alex.get(0));
		server.run("Steve /imessage");
		assertEquals(Collections.singletonList(NO_PERMISSION), steve);
		// The console's reply lands at index 1, after the enable line at 0.
		server.run("console /imessage");
		assertEquals("§7[§6ImportantMessage§7]§f §cOnly players can use this command.", Bukkit.console.get(1));
	}

	@Test
	public void chatIsFramedAndTranslated() {
		run("imessage.chat.send", "/imessage chat Hello &aall");
		for (List<String> received : Arrays.asList(alex, steve)) {
			// Each player gets 10 chat lines: 7 blank ones and, at index 8, the message with "&a"
			// turned into "§a".
			assertEquals(10, received.size());
			assertEquals(7, Collections.frequency(received, "chat: "));
			assertEquals("chat: §bAlex>:§4§l Hello §aall", received.get(8));
		}
		server.run("Alex /imessage chat");
		// Index 10 follows the 10 lines of the framed message sent above.
		assertEquals(PREFIX + "§cUsage: /imessage chat [message]", alex.get(10));
	}

	@Test
	public void kickAllKicksTheOthers() {
		run("imessage.kickall", "/imessage kick-all Bye &cnow");
		assertEquals(Collections.singletonList("kick: Bye §cnow"), steve);
		assertEquals(Collections.singletonList(PREFIX + "All players has been kicked for: Bye §cnow"), alex);
		assertEquals(1, Bukkit.online.size());
		assertTrue(Bukkit.console.contains("§7[§6ImportantMessage§7]§f All players has been kicked by Alex for: Bye §cnow"));
		server.run("Alex /imessage kick-all");
		assertEquals(PREFIX + "§cUsage: /imessage kick-all [message]", alex.get(1));
	}

	@Test
	public void undeclaredCommandNeverReachesThePlugin() {
		run("imessage.help", "/imsg");
		assertEquals(Collections.singletonList("chat: Unknown command. Type \"/help\" for help."), alex);
	}

	@Test
	public void titleAndSubtitleReachEveryone() {
		// Two permissions are two join words, since ConsoleServer splits the line on whitespace.
		run("imessage.title.send imessage.subtitle.send", "/imessage title 1 5 1 Hello world");
		assertTrue(alex.contains(PREFIX + "§6Sended title. fadeIn:1 stay:5 fadeOut: 1 message: Hello world"));
		server.run("Alex /imessage subtitle 2 3 4 Big news");
		for (List<String> received : Arrays.asList(alex, steve)) {
			// Timings 1 5 1 arrive as 10 50 10 and 2 3 4 as 20 30 40; the empty side leaves two
			// spaces after "subtitle:".
			assertTrue(received.contains("title: Hello world | subtitle:  | 10 50 10"));
			assertTrue(received.contains("title:  | subtitle: Big news | 20 30 40"));
		}
	}

	@Test
	public void badTimingsFallBackTogether() {
		run("imessage.title.send", "/imessage title x 5 1 Hi");
		// One bad number sends all three timings to 10 100 10, not only fadeIn.
		assertEquals("title: Hi | subtitle:  | 10 100 10", steve.get(0));
		assertTrue(alex.contains(PREFIX + "§cfadeIn,stay,fadeOut must be a number."));
	}

	@Test
	public void titleNeedsFiveWordsAndPermission() {
		// Only four words follow /imessage here, one short of what title needs, so only the usage
		// line comes back.
		run("imessage.title.send", "/imessage title 1 5 1");
		assertEquals(Collections.singletonList(PREFIX + "§cUsage: /imessage title [fadein] [stay] [fadeout] [title]"), alex);
		server.run("Steve /imessage title 1 5 1 Hi");
		assertEquals(Collections.singletonList(NO_PERMISSION), steve);
	}

	@Test
	public void actionBarReachesEveryone() {
		run("imessage.actionbar.send", "/imessage ab Hello there");
		assertTrue(alex.contains("action bar: Hello there"));
		assertTrue(alex.contains(PREFIX + "§6Send actionbar. Text: Hello there"));
		assertEquals(Collections.singletonList("action bar: Hello there"), steve);
		server.run("Alex /imessage ab");
		assertEquals(PREFIX + "§cUsage: /imessage ab [message]", alex.get(alex.size() - 1));
		assertEquals(1, Collections.frequency(alex, "action bar: Hello there"));
	}

	@Test
	public void chatClearClearsTheSenderOnly() {
		run("imessage.chat.clear", "/imessage chat-clear");
		// Exactly the 100 blank chat lines of Utils.clearChat, and only to the sender.
		assertEquals(Collections.nCopies(100, "chat: "), alex);
		assertTrue(steve.isEmpty());
		server.run("Steve /imessage chat-clear");
		assertEquals(Collections.singletonList(NO_PERMISSION), steve);
	}
}
