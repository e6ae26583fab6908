package reversivsweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's web service, on this machine's loopback address. It keeps each point
 * that submit_point.rs receives with the day it came, answers get_ranking.rs from those points,
 * and serves a plain more.html. Start it with
 * mvn -q compile exec:java -Dexec.args=8080
 */
public class WebService {

	private static final String PATH = "/reversivsweb/";

	/** One submitted point: user_name, user_point, country_code, device_id, user_level, day. */
	private static class Entry {
		String name;
		long point;
		String country;
		String deviceId;
		String level;
		long day;
	}

	private final List<Entry> entries = new ArrayList<Entry>();
	private final HttpServer server;

	public WebService(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH + "submit_point.rs", this::submit);
		server.createContext(PATH + "get_ranking.rs", this::ranking);
		server.createContext(PATH + "more.html", exchange -> answer(exchange, "text/html",
				"<html><body><h1>More apps</h1><p>Other games from the same makers will be listed here.</p></body></html>"));
		server.start();
	}

	/** The origin to give the app's reversivsweb.origin setting. */
	public String origin() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static long today() {
		return LocalDate.now(ZoneOffset.UTC).toEpochDay();
	}

	private void submit(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		Entry entry = new Entry();
		entry.name = form.get("user_name");
		entry.point = Long.parseLong(form.get("user_point"));
		entry.country = form.get("country_code");
		entry.deviceId = form.get("device_id");
		entry.level = form.get("user_level");
		entry.day = today();
		synchronized (entries) {
			entries.add(entry);
		}
		answer(exchange, "text/plain", "OK");
	}

	/**
	 * Answers the points of the interval (daily, weekly, monthly or all) and of country_code, or
	 * of every country when it is empty, best first: one line each of rank, name, point, country,
	 * level and date, split by tabs.
	 */
	private void ranking(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		String interval = form.get("interval");
		long days = "daily".equals(interval) ? 1 : "weekly".equals(interval) ? 7 : "monthly".equals(interval) ? 30 : Long.MAX_VALUE;
		String country = form.get("country_code");
		List<Entry> ranking = new ArrayList<Entry>();
		synchronized (entries) {
			for (Entry entry : entries) {
				if (today() - entry.day < days && (country == null || country.isEmpty() || country.equals(entry.country))) {
					ranking.add(entry);
				}
			}
		}
		ranking.sort((a, b) -> Long.compare(b.point, a.point));
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < ranking.size(); i++) {
			Entry entry = ranking.get(i);
			body.append(i + 1).append('\t').append(entry.name).append('\t').append(entry.point).append('\t')
					.append(entry.country).append('\t').append(entry.level).append('\t')
					.append(LocalDate.ofEpochDay(entry.day)).append('\n');
		}
		answer(exchange, "text/plain", body.toString());
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		WebService service = new WebService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Web service stand-in at " + service.origin() + PATH);
	}
}
