// Stand-in for the app's server (productscredits.php and zaimand.php), which can't be had here.
// It serves stubs/server/offers.json and messages.json on 127.0.0.1 and points the JVM's HTTP
// proxy settings at itself, so the app's own URLs reach it whatever their host.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class StubServer {

    static final int PAGE_SIZE = 5;
    static final String DATA = "stubs/server/";

    private static HttpServer server;

    /** Starts the server once and sends the JVM's plain-HTTP traffic to it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/productscredits.php", exchange -> answer(exchange, () -> offers(query(exchange))));
        server.createContext("/zaimand.php", exchange -> answer(exchange, () -> read("messages.json")));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Filters by id_category (0 = all) and search, orders by order_by, and cuts out the page. */
    static String offers(Map<String, String> query) throws Exception {
        int category = Integer.parseInt(query.getOrDefault("id_category", "0"));
        String search = query.getOrDefault("search", "");
        JSONArray all = new JSONArray(read("offers.json"));
        List<JSONObject> kept = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject offer = all.optJSONObject(i);
            if ((category == 0 || offer.optInt("id_category") == category)
                    && offer.optString("name").contains(search)) {
                kept.add(offer);
            }
        }
        switch (query.getOrDefault("order_by", "")) {
            case "random":
                Collections.shuffle(kept);
                break;
            case "popular":
                kept.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("count_clicks")).reversed());
                break;
            case "low":
                kept.sort(Comparator.comparingDouble(o -> o.optDouble("price")));
                break;
            case "high":
                kept.sort(Comparator.comparingDouble((JSONObject o) -> o.optDouble("price")).reversed());
                break;
            default:
                break;
        }
        int from = Math.min(kept.size(), Integer.parseInt(query.getOrDefault("page", "0")) * PAGE_SIZE);
        int to = Math.min(kept.size(), from + PAGE_SIZE);
        return new JSONObject().put("items", new JSONArray(kept.subList(from, to))).toString();
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(DATA + file)), StandardCharsets.UTF_8);
    }

    static void answer(HttpExchange exchange, Callable<String> json) throws IOException {
        byte[] body;
        try {
            body = json.call().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
