/*
 * Stand-ins for the two servers that the suite talks to and that can't be had here, both on
 * loopback: the game's score server (path /cep/servlet/ScoreHandler; scores kept in memory while
 * it runs) and the unlock server (path /u2.aspx), a licence server that always refuses.
 * Run: java stubs/server/standin/StubServers.java PORT
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class StubServers {
	/** Scores by user id, each a name and a score. */
	private final Map<String, List<Object[]>> scores = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		StubServers stubs = new StubServers();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cep/servlet/ScoreHandler", exchange -> answer(exchange, stubs.score(exchange.getRequestURI().getRawQuery())));
		server.createContext("/u2.aspx", exchange -> answer(exchange, "false"));
		server.start();
		return server;
	}

	/** r=update;USERID;NAME;PHONE;SCORE stores and answers OK; r=top10;USERID answers NAME:SCORE;... */
	private synchronized String score(String query) {
		try {
			String[] parts = URLDecoder.decode(query, StandardCharsets.UTF_8).split(";", -1);
			List<Object[]> list = scores.computeIfAbsent(parts[1], id -> new ArrayList<>());
			if (parts[0].equals("r=update") && parts.length == 5) {
				list.add(new Object[] {parts[2], Integer.valueOf(parts[4].trim())});
				return "OK";
			}
			if (parts[0].equals("r=top10")) {
				return list.stream().sorted((a, b) -> (Integer) b[1] - (Integer) a[1]).limit(10)
						.map(s -> s[0] + ":" + s[1]).collect(Collectors.joining(";"));
			}
		} catch (RuntimeException e) {
			// a malformed request gets the error answer below
		}
		return "ERROR";
	}

	/** Answers without a length, as a servlet that writes its answer does. */
	private static void answer(HttpExchange exchange, String body) throws IOException {
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("score and unlock stand-ins on 127.0.0.1:" + args[0]);
	}
}
