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

	PluginManager pm = Bukkit.getPluginManager();
	
	public ConfigManager cm;
	public static RangSystem main;
	
	public static String version = "2.3";
	public static String prefix = "[§cRang§r] ";
	public static boolean updateavailable = false;
	
	@Override
	public void onEnable() {
		
		CheckUpdate.checkforUpdates();
		
		Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, new Runnable(){
			
			@Override
			public void run() {
				
			}
		}, 216000, 216000);	
		
		main = this;
		cm = new ConfigManager();
		cm.register();
		pm.registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(prefix + "§3§lDas Plugin wurde geladen");
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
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
		
		sb.getTeam("1Owner").setPrefix("§4Owner §7| §4");
		sb.getTeam("2Admin").setPrefix("§cAdmin §7| §c");
		sb.getTeam("3Dev").setPrefix("§3Dev §7| §3");
		sb.getTeam("4Mod").setPrefix("§fMod §7| §f");
		sb.getTeam("5Supp").setPrefix("§1Supp §7| §1");
		sb.getTeam("6Builder").setPrefix("§2Builder §7| §2");
		sb.getTeam("7YT").setPrefix("§5YT §7| §5");
		sb.getTeam("8JrYT").setPrefix("§dJrYT §7| §d");
		sb.getTeam("9Apfel").setPrefix("§aApfel §7| §a");
		sb.getTeam("10Eisen").setPrefix("§7Eisen §7| §7");
		sb.getTeam("11Gold").setPrefix("§eGold §7| §e");
		sb.getTeam("12Premi").setPrefix("§6Premium §7| §6");
		sb.getTeam("13Spieler").setPrefix("§8");
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§3§lDas Plugin wurde gestoppt");
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		setPrefix(e.getPlayer());
	}
	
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
		p.setDisplayName(sb.getTeam(team).getPrefix()+p.getName()+"§r");
		for(Player all : Bukkit.getOnlinePlayers()){
			all.setScoreboard(sb);			
		}
	}
	
	Scoreboard sb;
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		
		// the message goes in through the format argument so that '%' in it is not parsed
		e.setFormat("§f" + e.getPlayer().getDisplayName() + "§7§l >> §e%2$s");
		
	}
	
}
