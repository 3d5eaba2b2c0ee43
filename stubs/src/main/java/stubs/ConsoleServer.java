// Stand-in for a Bukkit server: loads one plug-in as a real server would, then takes players and their
// commands from standard input ("join NAME [PERMISSION ...]", "NAME /LABEL [WORD ...]"; NAME "console" is the console).
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;

	/** Reads plugin.yml from the loader, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public ConsoleServer(ClassLoader loader) throws Exception {
		Bukkit.online.clear();
		Bukkit.console.clear();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			Bukkit.online.add(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		CommandSender sender = words[0].equals("console") ? Bukkit.getConsoleSender()
				: Bukkit.online.stream().filter(p -> p.getName().equals(words[0])).findFirst().orElse(null);
		if (sender == null) {
			Bukkit.log("No player " + words[0] + " is online.");
			return;
		}
		String label = words[1].substring(1);
		// Only command names are matched here; Bukkit also accepts aliases declared in plugin.yml.
		if (!commands.containsKey(label)) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// The result of onCommand is ignored, unlike Bukkit, which shows the command's plugin.yml
		// usage when it returns false.
		plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		URL jar = new File(args[0]).toURI().toURL();
		ConsoleServer server = new ConsoleServer(new URLClassLoader(new URL[] {jar}, ConsoleServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				server.run(line);
			}
		}
		server.stop();
	}
}
