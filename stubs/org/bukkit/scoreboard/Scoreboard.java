// Stand-in for Bukkit's scoreboard.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class Scoreboard {

	private final Map<String, Team> teams = new HashMap<>();

	public static class Team {
		private final Set<Player> players = new HashSet<>();
		private String prefix = "";

		public String getPrefix() {
			return prefix;
		}

		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		public void addPlayer(Player player) {
			players.add(player);
		}
	}

	public Team registerNewTeam(String name) {
		Team team = new Team();
		// An existing team is replaced; Bukkit throws for a taken name.
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

}
