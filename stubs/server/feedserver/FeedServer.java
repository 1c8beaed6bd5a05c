/*
 * Stand-in for the ad and promotion feed server (stubs/, see README). It serves the files of
 * stubs/feeds on 127.0.0.1, each by the last segment of the path asked for, whatever the host, and
 * points the JVM's HTTP proxy at itself, so that the app's own feed and icon URLs reach it as they
 * are.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedServer implements AutoCloseable {

	private final HttpServer server;

	private FeedServer(final Path dir) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Path file = dir.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
				byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
				String name = file.getFileName().toString();
				exchange.getResponseHeaders().set("Content-Type", name.endsWith(".xml") ? "text/xml" : "image/png");
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
				exchange.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	/** Serves stubs/feeds, found from the working directory (the project's). */
	public static FeedServer start() throws IOException {
		return new FeedServer(Paths.get("stubs", "feeds").toAbsolutePath());
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
