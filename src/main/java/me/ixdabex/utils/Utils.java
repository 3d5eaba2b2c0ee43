package me.ixdabex.utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class Utils {
	public static void sendActionBar(Player player, String message)
	{
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
	}
	
	// A client keeps 100 chat lines, so 100 blank lines push every earlier one out of view.
	public static void clearChat(Player player)
	{
		for(int i=0;i<100;i++) {
			player.sendMessage("");
		}
	}
}
