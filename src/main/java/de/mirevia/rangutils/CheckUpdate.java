/*
 * Asks the Spigot web API for the newest published version of this resource, compares it with
 * RangSystem.version and logs the result, setting RangSystem.updateavailable when they differ.
 * RangSystem calls it once at enable on the server thread and then on a repeating async task.
 */
package de.mirevia.rangutils;

import de.mirevia.rang.RangSystem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;

public class CheckUpdate {

	static int id = 49736;
	
	public static void checkforUpdates(){
		
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage(RangSystem.prefix + "§7Es wird nach Updates gesucht..");
        
        try {
        	
            HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
            // Each timeout is 5 seconds, so a slow server can stall the caller for about 10
            // seconds.
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.getOutputStream().write(("key=YOUR_API_KEY&resource="+id).getBytes("UTF-8"));
            // Only the first response line is read; an empty body gives null, which throws at the
            // comparison and is reported as a connection failure.
            String version = (new BufferedReader(new InputStreamReader(con.getInputStream()))).readLine();
            
            // Any difference counts as an update: remote 2.4 against local 2.3 reports one, and so
            // would a lower remote version.
            if(!version.equalsIgnoreCase(RangSystem.version)){
                Bukkit.getConsoleSender().sendMessage(RangSystem.prefix + "§7Ein §cneues Update §7wurde gefunden! Version §e" + version);
                Bukkit.getConsoleSender().sendMessage("");
                RangSystem.updateavailable = true;
                return;
            }
            
            Bukkit.getConsoleSender().sendMessage(RangSystem.prefix + "§7Es konnten §akeine Updates gefunden §7werden.");
            Bukkit.getConsoleSender().sendMessage("");
            
        } catch (Exception ex){
        	
            Bukkit.getConsoleSender().sendMessage(RangSystem.prefix + "§7Verbindung zu SpigotMC konnte §cnicht hergestellt werden§7.");
            Bukkit.getConsoleSender().sendMessage("");
            return;
            
        }
        
    }
	
}
