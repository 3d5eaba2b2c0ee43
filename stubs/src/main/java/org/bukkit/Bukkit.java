// Stand-in for the Bukkit server API: only the members this project calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	/** The players online; a join adds to it, a kick removes from it. */
	public static final List<Player> online = new ArrayList<>();
	/** What the server console showed: console messages and plug-in log lines. */
	public static final List<String> console = new ArrayList<>();

	/** A copy, so that a player kicked while a caller loops over it does not break the loop. */
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	public static void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}

	public static CommandSender getConsoleSender() {
		return Bukkit::log;
	}

	public static void log(String line) {
		console.add(line);
		System.out.println(line);
	}
}
