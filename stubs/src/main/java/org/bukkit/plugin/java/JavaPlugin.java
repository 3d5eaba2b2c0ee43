// Stand-in for the Bukkit server API: only the members this project calls.
package org.bukkit.plugin.java;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	/**
	 * Logs as [LEVEL] text, lacking the plug-in name prefix Bukkit adds.
	 */
	private final Logger logger = new Logger(getClass().getName(), null) {
		@Override
		public void log(LogRecord record) {
			Bukkit.log("[" + record.getLevel() + "] " + record.getMessage());
		}
	};

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
