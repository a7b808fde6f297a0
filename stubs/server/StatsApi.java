// Stand-in for the usage-statistics server (app/stats: time.php, regInterface.php, logInterface.php at the paths of
// app/stats/ServerUrls), which can't be had here. It tells the time, hands out user signs, and decodes the binary log
// uploads (the little-endian format of app/util/ByteEncoder); decoded events are kept in memory, in `events`.
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsApi {
    static final short COUNT = 1001, FLAG = 1003, PAGE = 1004, CLICK = 1005;

    /**
     * Every event of the accepted log uploads, in arrival order: userSign, category, pageId, time (seconds),
     * first (the first parameter), and by category elapsedSeconds + text (page), text (click), label (count).
     */
    public static final List<JSONObject> events = new CopyOnWriteArrayList<>();
    /** Registration text (android|device id|model|product|channel) -> the user sign made for it. */
    static final Map<String, String> signs = new ConcurrentHashMap<>();
    static final AtomicInteger nextSign = new AtomicInteger(1);

    static void register(ShopServer server) {
        server.route("/action/v1.0/time.php", StatsApi::time);
        server.route("/action/v1.0/regInterface.php", StatsApi::registerDevice);
        server.route("/action/v1.0/logInterface.php", StatsApi::log);
    }

    static void text(HttpExchange exchange, int status, String text) throws IOException {
        ShopServer.send(exchange, status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Server time in epoch seconds, digits only. */
    static void time(HttpExchange exchange) throws IOException {
        text(exchange, 200, String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** Raw body "android|id|model|product|channel"; the same device text always gets the same sign. */
    static void registerDevice(HttpExchange exchange) throws IOException {
        String reg = new String(ShopServer.body(exchange), StandardCharsets.UTF_8);
        String[] parts = reg.split("\\|", -1);
        if (!"POST".equals(exchange.getRequestMethod()) || parts.length != 5 || !"android".equals(parts[0])
                || parts[3].isEmpty()) {
            text(exchange, 400, "bad registration");
            return;
        }
        text(exchange, 200, signs.computeIfAbsent(reg, r -> String.format("U%08d", nextSign.getAndIncrement())));
    }

    /**
     * Body: int total (whole body length), short length + user sign, int count, then count events, each an int size
     * and that many bytes. The whole upload is decoded before any event is kept.
     */
    static void log(HttpExchange exchange) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(ShopServer.body(exchange)).order(ByteOrder.LITTLE_ENDIAN);
        List<JSONObject> decoded = new ArrayList<>();
        try {
            if (in.getInt() != in.limit()) {
                throw new IllegalArgumentException("total is not the body length");
            }
            String sign = string(in);
            if (sign.isEmpty()) {
                throw new IllegalArgumentException("no user sign");
            }
            int count = in.getInt();
            for (int i = 0; i < count; i++) {
                int size = in.getInt();
                ByteBuffer body = in.slice(in.position(), size).order(ByteOrder.LITTLE_ENDIAN);
                in.position(in.position() + size);
                JSONObject event = event(body).put("userSign", sign);
                if (body.hasRemaining()) {
                    throw new IllegalArgumentException("event " + i + " has " + body.remaining() + " bytes over");
                }
                decoded.add(event);
            }
            if (in.hasRemaining()) {
                throw new IllegalArgumentException(in.remaining() + " bytes after " + count + " events");
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException | BufferUnderflowException e) {
            text(exchange, 400, "Failure: " + e.getMessage());
            return;
        }
        events.addAll(decoded);
        text(exchange, 200, "Success");
    }

    /** One event body: short category, short pageId, string time, first parameter, extras by category. */
    static JSONObject event(ByteBuffer in) throws JSONException {
        short category = in.getShort();
        JSONObject event = new JSONObject()
                .put("category", category)
                .put("pageId", in.getShort())
                .put("time", Long.parseLong(string(in)));
        switch (category) {
            case FLAG:
                return event.put("first", in.get());
            case PAGE:
                return event.put("first", in.getShort()).put("elapsedSeconds", in.getInt()).put("text", string(in));
            case CLICK:
                return event.put("first", in.getShort()).put("text", string(in));
            case COUNT:
                return event.put("first", in.getInt()).put("label", string(in));
            default:
                throw new IllegalArgumentException("unknown category " + category);
        }
    }

    /** short length, then that many UTF-8 bytes. */
    static String string(ByteBuffer in) {
        byte[] bytes = new byte[in.getShort() & 0xFFFF];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
