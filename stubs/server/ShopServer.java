// Stand-in for the shop's servers (the JSON API, the XML order tracking and the statistics server), which can't be
// had here. Plain JDK HTTP server on this machine; tests start it in-process, the README starts it on its own.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServer {
    public static final int PORT = Integer.getInteger("shop.port", 8088);
    private static ShopServer running;

    public final HttpServer http;
    /** Shop data from the seed file. */
    public final JSONObject seed;
    /** Sessions: the weblogid reply header the app sends back -> the logged-in user's name. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /**
     * Kept in memory: each user's orders, addresses and favourites (item ids); the cart each device (the udid header)
     * last sent; the seed's comments, then those members add.
     */
    public final Map<String, List<JSONObject>> orders = new ConcurrentHashMap<>();
    public final Map<String, List<JSONObject>> addresses = new ConcurrentHashMap<>();
    public final Map<String, List<String>> favourites = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> carts = new ConcurrentHashMap<>();
    public final List<JSONObject> comments = new CopyOnWriteArrayList<>();

    private ShopServer(int port) throws Exception {
        Path file = Path.of("stubs/server/seed.json");
        seed = new JSONObject(Files.readString(file, StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StatsApi.register(this);
        OrderTrackApi.register(this);
        ShopApi.register(this);
        MemberApi.register(this);
        CatalogApi.register(this);
        ProductApi.register(this);
        OrderApi.register(this);
        CartApi.register(this);
        http.start();
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized ShopServer start() throws Exception {
        if (running == null) {
            running = new ShopServer(PORT);
        }
        return running;
    }

    /** A route's handler; any exception becomes a 500 answer. */
    public interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    /** The logged-in user of the request's session, or null. */
    public String user(HttpExchange exchange) {
        String id = exchange.getRequestHeaders().getFirst("weblogid");
        return id == null ? null : sessions.get(id);
    }

    /** Opens a session for the user: its id goes out as the weblogid reply header. */
    public void login(HttpExchange exchange, String userName) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, userName);
        exchange.getResponseHeaders().set("weblogid", id);
    }

    /** The entry of a seed list whose key has that value, or null. */
    public JSONObject find(String list, String key, String value) throws Exception {
        return find(seed.getJSONArray(list), key, value);
    }

    /** The entry of the array (an order: by its orderInfo) whose key has that value, or null. */
    public static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i), info = entry.optJSONObject("orderInfo");
            if ((info != null ? info : entry).optString(key).equals(value)) {
                return entry;
            }
        }
        return null;
    }

    public void route(String path, Handler handler) {
        http.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Form fields of the body (application/x-www-form-urlencoded) and of the query string. */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String text = new String(body(exchange), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + text).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("shop stand-in listening on http://localhost:" + PORT + "/");
    }
}
