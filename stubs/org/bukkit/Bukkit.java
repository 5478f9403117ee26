// Stand-in for the Bukkit server, with a console to start the plug-in in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static PluginManager pluginManager;
	private static Map<String, Player> players;

	public static class Server {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		/**
		 * Returns no task id, unlike Bukkit's scheduler.
		 */
		public void scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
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

	/**
	 * Bukkit has no such entry point. Here it enables the plugin named in plugin.yml, reads join
	 * and chat lines until stop or end of input, and then disables the plugin.
	 */
	public static void main(String[] args) throws Exception {
		pluginManager = new PluginManager();
		players = new LinkedHashMap<>();
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		for (String command; in.hasNext() && !(command = in.next()).equals("stop");) {
			String name = in.next(), rest = in.nextLine().trim();
			if (command.equals("join")) {
				List<String> permissions = new ArrayList<>(List.of(rest.split(" +")));
				players.put(name, new Player(name, permissions.remove("op"), permissions));
				pluginManager.callEvent(new PlayerJoinEvent(players.get(name)));
			} else if (command.equals("chat") && players.containsKey(name)) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(name), rest);
				pluginManager.callEvent(event);
				System.out.println(String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage()));
			}
		}
		plugin.onDisable();
	}

}
