/*
 * Loads plugins/RangSystem/config.yml, supplies a default prefix string for the plugin and for
 * each rank, and writes the result back. The file is read as soon as the object is built; register
 * then adds the defaults, reads every value back into the fields and saves, so a first start
 * creates a complete file.
 */
package de.mirevia.rangconfig;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager{
	
	public File file = new File("plugins/RangSystem/config.yml");
	/**
	 * If the file does not exist yet this starts empty and the defaults in register fill it.
	 */
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	String prefix = "[§cRang§r] ";
	
	String owner = "§4Owner §7| §4";
	String admin = "§cAdmin §7| §c";
	String dev = "§3Dev §7| §3";
	String mod = "§fMod §7| §f";
	String supp = "§1Supp §7| §1";
	String builder = "§2Builder §7| §2";
	String yt = "§5YT §7| §5";
	String jryt = "§dJrYT §7| §d";
	String apfel = "§aApfel §7| §a";
	String eisen = "§7Eisen §7| §7";
	String gold = "§eGold §7| §e";
	String premi = "§6Premium §7| §6";
	String spieler = "§8";
	
	
	public void register() {
		
		// With copyDefaults on, saving writes each default whose key is missing while values
		// already in the file are kept.
		cfg.options().copyDefaults(true);
		cfg.addDefault("Prefix", prefix);
		cfg.addDefault("Owner", owner);
		cfg.addDefault("Admin", admin);
		cfg.addDefault("Dev", dev);
		cfg.addDefault("Mod", mod);
		cfg.addDefault("Supp", supp);
		cfg.addDefault("Builder", builder);
		cfg.addDefault("YT", yt);
		cfg.addDefault("JrYT", jryt);
		cfg.addDefault("Apfel", apfel);
		cfg.addDefault("Eisen", eisen);
		cfg.addDefault("Gold", gold);
		cfg.addDefault("Premium", premi);
		cfg.addDefault("Spieler", spieler);
		
		// getString falls back to the default just added, so these hold the file value when
		// present and the default otherwise.
		prefix = cfg.getString("Prefix");
		
		owner = cfg.getString("Owner");
		admin = cfg.getString("Admin");
		dev = cfg.getString("Dev");
		mod = cfg.getString("Mod");
		supp = cfg.getString("Supp");
		builder = cfg.getString("Builder");
		yt = cfg.getString("YT");
		jryt = cfg.getString("JrYT");
		apfel = cfg.getString("Apfel");
		eisen = cfg.getString("Eisen");
		gold = cfg.getString("Gold");
		premi = cfg.getString("Premium");
		spieler = cfg.getString("Spieler");
						
		saveCfg();
		
	}
	
	/**
	 * A failed save is only printed; the loaded values stay in memory and the plugin keeps
	 * running.
	 */
	public void saveCfg(){
		
		try {
			
			cfg.save(file);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		
	}
	
}
