// Stand-in for SpigotMC's update API: answers with the version given for the resource.
package spigotmc;

import java.io.IOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/api/general.php", exchange -> {
			String resource = new String(exchange.getRequestBody().readAllBytes()).replaceAll(".*resource=([^&]*).*", "$1=");
			String version = "";
			for (String arg : args) {
				if (arg.startsWith(resource)) {
					version = arg.substring(resource.length());
				}
			}
			exchange.sendResponseHeaders(200, version.length());
			exchange.getResponseBody().write(version.getBytes());
			exchange.close();
		});
		server.start();
	}

}
