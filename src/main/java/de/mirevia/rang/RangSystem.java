/*
 * Runs as a Bukkit plugin that puts each joining player into one of thirteen scoreboard teams,
 * chosen by the first rank permission they hold. It shows that team's configured prefix before the
 * player's name and uses that name in chat. onEnable must run first: it checks for updates,
 * schedules repeat checks, loads the config through ConfigManager and builds the shared scoreboard
 * whose teams the join handler looks up by name. CheckUpdate reads the static prefix and version
 * and sets updateavailable.
 */
package de.mirevia.rang;

import de.mirevia.rangconfig.ConfigManager;
import de.mirevia.rangutils.CheckUpdate;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class RangSystem extends JavaPlugin implements Listener{

	/**
	 * Filled when the plugin object is constructed, so it is ready for registerEvents in onEnable.
	 */
	PluginManager pm = Bukkit.getPluginManager();
	
	public ConfigManager cm;
	public static RangSystem main;
	
	public static String version = "2.3";
	public static String prefix = "[§cRang§r] ";
	/**
	 * Only CheckUpdate writes this, and only to true; nothing here resets it.
	 */
	public static boolean updateavailable = false;
	
	@Override
	public void onEnable() {
		
		// Runs before prefix is read from the config, so its console lines use the default prefix
		// above.
		CheckUpdate.checkforUpdates();
		
		// Delay and period are in server ticks: 216000 ticks at the nominal 20 per second is 3
		// hours, for both the first wait and each repeat.
		Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, new Runnable(){
			
			@Override
			public void run() {
				CheckUpdate.checkforUpdates();
			}
		}, 216000, 216000);	
		
		main = this;
		cm = new ConfigManager();
		cm.register();
		// Read after register so a missing key already holds its default.
		prefix = cm.cfg.getString("Prefix");
		pm.registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(prefix + "§3§lDas Plugin wurde geladen");
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// setPrefix looks teams up by these exact names, so a rename here must be matched there.
		sb.registerNewTeam("1Owner");
		sb.registerNewTeam("2Admin");
		sb.registerNewTeam("3Dev");
		sb.registerNewTeam("4Mod");
		sb.registerNewTeam("5Supp");
		sb.registerNewTeam("6Builder");
		sb.registerNewTeam("7YT");
		sb.registerNewTeam("8JrYT");
		sb.registerNewTeam("9Apfel");
		sb.registerNewTeam("10Eisen");
		sb.registerNewTeam("11Gold");
		sb.registerNewTeam("12Premi");
		sb.registerNewTeam("13Spieler");
		
		sb.getTeam("1Owner").setPrefix(cm.cfg.getString("Owner"));
		sb.getTeam("2Admin").setPrefix(cm.cfg.getString("Admin"));
		sb.getTeam("3Dev").setPrefix(cm.cfg.getString("Dev"));
		sb.getTeam("4Mod").setPrefix(cm.cfg.getString("Mod"));
		sb.getTeam("5Supp").setPrefix(cm.cfg.getString("Supp"));
		sb.getTeam("6Builder").setPrefix(cm.cfg.getString("Builder"));
		sb.getTeam("7YT").setPrefix(cm.cfg.getString("YT"));
		sb.getTeam("8JrYT").setPrefix(cm.cfg.getString("JrYT"));
		sb.getTeam("9Apfel").setPrefix(cm.cfg.getString("Apfel"));
		sb.getTeam("10Eisen").setPrefix(cm.cfg.getString("Eisen"));
		sb.getTeam("11Gold").setPrefix(cm.cfg.getString("Gold"));
		// The config key is Premium while the team is 12Premi.
		sb.getTeam("12Premi").setPrefix(cm.cfg.getString("Premium"));
		sb.getTeam("13Spieler").setPrefix(cm.cfg.getString("Spieler"));
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§3§lDas Plugin wurde gestoppt");
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		setPrefix(e.getPlayer());
	}
	
	/**
	 * Checks rank permissions from highest to lowest and keeps the first match; an operator always
	 * counts as owner and a player with none falls to 13Spieler. Example: a player holding
	 * rang.mod and rang.gold lands in 4Mod.
	 */
	private void setPrefix(Player p){
		String team = "";
		
		if (p.hasPermission("rang.owner") || p.isOp()){
			team = "1Owner";
		}
		else if (p.hasPermission("rang.admin")){
			team = "2Admin";
		}else{
			if(p.hasPermission("rang.dev")){
				team = "3Dev";
			}else{
				if(p.hasPermission("rang.mod")){
					team = "4Mod";
				}else{
					if(p.hasPermission("rang.supp")){
						team = "5Supp";
					}else{
						if(p.hasPermission("rang.builder")){
							team = "6Builder";
						}else{
							if(p.hasPermission("rang.yt")){
								team = "7YT";
							}else{
								if(p.hasPermission("rang.jryt")){
									team = "8JrYT";
								}else{
									if(p.hasPermission("rang.apfel")){
										team = "9Apfel";
									}else{
										if(p.hasPermission("rang.eisen")){
											team = "10Eisen";
										}else{
											if(p.hasPermission("rang.gold")){
												team = "11Gold";
											}else{
												if(p.hasPermission("rang.premi")){
													team = "12Premi";
												}else{
													team = "13Spieler";
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		sb.getTeam(team).addPlayer(p);
		// The trailing §r resets formatting so text after the name is not coloured by the prefix.
		p.setDisplayName(sb.getTeam(team).getPrefix()+p.getName()+"§r");
		// Every online player gets the one shared scoreboard, so the newcomer sees all teams and
		// others see the newcomer's prefix.
		for(Player all : Bukkit.getOnlinePlayers()){
			all.setScoreboard(sb);			
		}
	}
	
	/**
	 * Null until onEnable builds it; the join handler relies on it being set.
	 */
	Scoreboard sb;
	
	/**
	 * Runs off the main thread and uses the display name setPrefix stored on join, in white,
	 * followed by >> and the message in yellow.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		
		// the message goes in through the format argument so that '%' in it is not parsed
		e.setFormat("§f" + e.getPlayer().getDisplayName() + "§7§l >> §e%2$s");
		
	}
	
}
