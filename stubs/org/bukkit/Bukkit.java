// Stand-in for the Bukkit server, with a console to start the plug-in in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static PluginManager pluginManager;
	private static Map<String, Player> players;

	// the server's console, scheduler and scoreboard manager
	public static class Server {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
			Thread thread = new Thread(() -> {
				try {
					for (Thread.sleep(delay * 50);; Thread.sleep(period * 50)) {
						task.run();
					}
				} catch (InterruptedException e) {
				}
			});
			thread.setDaemon(true);
			thread.start();
			return (int) thread.getId();
		}

		public Scoreboard getNewScoreboard() {
			return new Scoreboard();
		}
	}

	public static Server getConsoleSender() {
		return new Server();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Server getScheduler() {
		return new Server();
	}

	public static Server getScoreboardManager() {
		return new Server();
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	// join <name> [op] [permission ...], chat <name> <message ...>, stop
	public static void main(String[] args) throws Exception {
		pluginManager = new PluginManager();
		players = new LinkedHashMap<>();
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +", 3);
			String rest = words.length > 2 ? words[2] : "";
			if (words[0].equals("join")) {
				List<String> permissions = new ArrayList<>(Arrays.asList(rest.split(" +")));
				Player player = new Player(words[1], permissions.remove("op"), permissions);
				players.put(player.getName(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("chat") && players.containsKey(words[1])) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(words[1]), rest);
				pluginManager.callEvent(event);
				System.out.println(String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage()));
			}
		}
		plugin.onDisable();
	}

}
