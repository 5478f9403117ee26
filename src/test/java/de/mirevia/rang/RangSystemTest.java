/*
 * Runs the plugin through the Bukkit stub's console. start feeds a script of join, chat and stop
 * lines through System.in and captures System.out while Bukkit.main enables the plugin, plays the
 * script and disables it, then returns the printed text. Each test deletes the config first, so
 * the plugin starts from its defaults unless the test writes a config itself.
 */
package de.mirevia.rang;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import spigotmc.UpdateServer;

class RangSystemTest {

	Path config = Path.of("plugins/RangSystem/config.yml");

	static String start(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// An empty script ends the stub's command loop at once, so start("") still enables and
		// then disables the plugin.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(null);
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@BeforeEach
	void removeConfig() throws Exception {
		Files.deleteIfExists(config);
	}

	@Test
	void startWritesConfig() throws Exception {
		assertTrue(start("").contains("[§cRang§r] §3§lDas Plugin wurde geladen\n"));
		assertEquals(14, Files.readAllLines(config).size());
	}

	@Test
	void joinGivesHighestRank() throws Exception {
		// Bob's empty rest splits into one empty permission, so he gets no rank. The op token
		// becomes Carl's op flag. Dora shows YT even though she also holds rang.gold.
		start("join Alice rang.admin\njoin Bob\njoin Carl op\njoin Dora rang.gold rang.yt\n");
		String names = "";
		for (Player player : Bukkit.getOnlinePlayers()) {
			names += player.getDisplayName() + ",";
			assertSame(RangSystem.main.sb, player.getScoreboard());
		}
		// The names come out in join order because the stub keeps its players in a LinkedHashMap.
		assertEquals("§cAdmin §7| §cAlice§r,§8Bob§r,§4Owner §7| §4Carl§r,§5YT §7| §5Dora§r,", names);
	}

	@Test
	void chatShowsDisplayNameAndMessage() throws Exception {
		assertTrue(start("join Alice rang.admin\nchat Alice Hallo 100% sicher\n").contains("\n§f§cAdmin §7| §cAlice§r§7§l >> §eHallo 100% sicher\n"));
	}

	@Test
	void stopAnnouncesStop() throws Exception {
		// The loop stops reading at stop, so Alice never joins.
		assertTrue(start("stop\njoin Alice\n").endsWith("\n[§cRang§r] §3§lDas Plugin wurde gestoppt\n"));
	}

	@Test
	void configuredPrefixesAreUsed() throws Exception {
		Files.writeString(config, "Prefix: '[§bRaenge§r] '\nAdmin: '§cBoss §7| §c'\n");
		String console = start("join Alice rang.admin\nchat Alice hallo\n");
		assertTrue(console.contains("\n§f§cBoss §7| §cAlice§r§7§l >> §ehallo\n"));
		assertTrue(console.endsWith("\n[§bRaenge§r] §3§lDas Plugin wurde gestoppt\n"));
		assertEquals(14, Files.readAllLines(config).size());
		// After the run, the file still holds the Admin value written above, and the keys it
		// lacked are filled in from the defaults.
		assertTrue(Files.readString(config).contains("\nAdmin: §cBoss §7| §c\n"));
	}

	static String checkUpdate(String... server) throws Exception {
		if (server.length > 1) {
			UpdateServer.main(server);
		}
		// This proxy setting sends the plugin's HTTP request to the given local port. Passing only
		// a port starts no server on it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", server[0]);
		return start("");
	}

	@Test
	void updateCheckComparesVersion() throws Exception {
		assertTrue(checkUpdate("28401", "49736=2.3").contains("Es konnten §akeine Updates gefunden §7werden."));
		assertFalse(RangSystem.updateavailable);
		assertTrue(checkUpdate("28402", "49736=2.4").contains("Ein §cneues Update §7wurde gefunden! Version §e2.4\n"));
		assertTrue(RangSystem.updateavailable);
		// The bound socket never replies, so this checks that the plugin gives up and reports the
		// failure within a minute.
		try (ServerSocket silent = new ServerSocket(28403)) {
			assertTrue(assertTimeoutPreemptively(Duration.ofMinutes(1), () -> checkUpdate("28403")).contains("Verbindung zu SpigotMC konnte §cnicht hergestellt werden§7."));
		}
	}

}
