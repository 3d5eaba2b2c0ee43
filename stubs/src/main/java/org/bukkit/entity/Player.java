// Stand-in for the Bukkit server API: only the members this project calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	/** What this player received, a line each: its kind, then its text. */
	public final List<String> received = new ArrayList<>();

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only permissions given at join pass here, unlike Bukkit, where operators and permissions
	 * defaulting to true in plugin.yml also pass.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		receive("chat", message);
	}

	public void kickPlayer(String message) {
		Bukkit.online.remove(this);
		receive("kick", message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		receive("title", title + " | subtitle: " + subtitle + " | " + fadeIn + " " + stay + " " + fadeOut);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			receive(position.name().toLowerCase().replace('_', ' '), BaseComponent.toPlainText(components));
		}
	}

	private void receive(String kind, String text) {
		received.add(kind + ": " + text);
		System.out.println(name + " " + kind + ": " + text);
	}
}
