// Stand-in for SpigotMC's update API: answers with the version given for the resource.
package spigotmc;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	// <port> <resource>=<version> ...
	public static void main(String[] args) throws IOException {
		Map<String, String> versions = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			versions.put(args[i].split("=")[0], args[i].split("=")[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/api/general.php", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes());
			byte[] version = versions.getOrDefault(form.replaceAll(".*resource=([^&]*).*", "$1"), "").getBytes();
			exchange.sendResponseHeaders(200, version.length);
			exchange.getResponseBody().write(version);
			exchange.close();
		});
		server.start();
	}

}
