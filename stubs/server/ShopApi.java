// Stand-in for the shop's JSON API (client validation, splash list, home data, push poll), its images and update APK.
// Answers are computed from the seed file and the request; every answer has "result" ("0" = success) and "message".
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps each route to a handler bound to one instance, and each handler reads the running server's
 * shared seed object, so a change made through replaceSeed, which swaps a top-level object in
 * place, shows in every later answer. Answers are built on ok() or fail() and sent as UTF-8 JSON
 * by json(). Image links made by imageUrl point back at the /images/ route, which draws an 80 by
 * 80 PNG of one colour taken from the path's hash, each channel masked to at most 127.
 */
public class ShopApi {
    private final ShopServer server;

    private ShopApi(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        ShopApi api = new ShopApi(server);
        server.route("/validatclient.do", api::validateClient);
        server.route("/configData/getSplash.do", api::splashList);
        server.route("/homepage/getTopics.do", api::home);
        server.route("/images/", api::image);
        server.route("/apk/", api::apk);
        server.route("/push/pushinterface.do", api::push);
    }

    /**
     * Test-only: replaces a top-level object of the running server's seed, as a release or a new campaign would
     * (e.g. "version": currentVersion, updateType, apkName, apkSize, updateMessage; "push": content).
     * Returns the object it replaced, so a test can put it back.
     */
    public static JSONObject replaceSeed(String key, JSONObject value) throws Exception {
        JSONObject seed = ShopServer.start().seed;
        JSONObject old = seed.getJSONObject(key);
        seed.put(key, value);
        return old;
    }

    static JSONObject ok() throws org.json.JSONException {
        return new JSONObject().put("result", "0").put("message", "成功");
    }

    static JSONObject fail(String message) throws org.json.JSONException {
        return new JSONObject().put("result", "1").put("message", message);
    }

    static void json(HttpExchange exchange, JSONObject answer) throws java.io.IOException {
        ShopServer.send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Compares dotted version numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    void validateClient(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        JSONObject version = server.seed.getJSONObject("version");
        String client = exchange.getRequestHeaders().getFirst("clientVer");
        boolean newer = client == null || compareVersions(version.getString("currentVersion"), client) > 0;
        JSONObject info = new JSONObject()
                .put("currentVersion", version.getString("currentVersion"))
                .put("isNeedUpdate", newer ? "1" : "0")
                .put("updateType", version.getString("updateType"))
                .put("updateURL", "http://localhost:" + ShopServer.PORT + "/apk/" + version.getString("apkName"))
                .put("updateMessage", version.getString("updateMessage"));
        json(exchange, ok().put("updateInfo", info));
    }

    /** Splashes whose window overlaps the asked one (epoch seconds). */
    void splashList(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        long start = Long.parseLong(form.get("startTime")), end = Long.parseLong(form.get("endTime"));
        JSONArray list = new JSONArray();
        JSONArray seed = server.seed.getJSONArray("splashes");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject splash = seed.getJSONObject(i);
            if (splash.getLong("startTime") <= end && splash.getLong("endTime") >= start) {
                list.put(new JSONObject(splash.toString()).put("imageURL", imageUrl(splash.getString("image"))));
            }
        }
        json(exchange, ok().put("splashList", list));
    }

    void home(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        JSONObject home = server.seed.getJSONObject("home");
        JSONArray topics = new JSONArray();
        JSONArray seedTopics = home.getJSONArray("topics");
        for (int i = 0; i < seedTopics.length(); i++) {
            JSONObject topic = seedTopics.getJSONObject(i);
            topics.put(new JSONObject().put("itemId", topic.getString("itemId")).put("type", topic.getString("type"))
                    .put("title", topic.getString("title"))
                    .put("smallImgUrl", imageUrl("topic_s_" + topic.getString("itemId")))
                    .put("bigImgUrl", imageUrl("topic_b_" + topic.getString("itemId"))));
        }
        JSONArray bottoms = new JSONArray();
        JSONArray seedBottoms = home.getJSONArray("bottoms");
        for (int i = 0; i < seedBottoms.length(); i++) {
            JSONObject bottom = seedBottoms.getJSONObject(i);
            bottoms.put(new JSONObject(bottom.toString()).put("imgUrl", imageUrl("bottom_" + bottom.getString("itemId"))));
        }
        json(exchange, ok().put("bulletinList", home.getJSONArray("bulletins")).put("topicList", topics)
                .put("bottomList", bottoms));
    }

    static String imageUrl(String name) {
        return "http://localhost:" + ShopServer.PORT + "/images/" + name + ".png";
    }

    /** A plain placeholder PNG, its colour taken from the name. */
    void image(HttpExchange exchange) throws Exception {
        int rgb = exchange.getRequestURI().getPath().hashCode() & 0x7f7f7f;
        // not image/png: the JDK, unlike Android, would hand URL.getContent() callers an image producer
        ShopServer.send(exchange, 200, "application/octet-stream", png(80, 80, rgb));
    }

    /** The update APK the seed names: a file of the seed's size. */
    void apk(HttpExchange exchange) throws Exception {
        JSONObject version = server.seed.getJSONObject("version");
        if (!exchange.getRequestURI().getPath().equals("/apk/" + version.getString("apkName"))) {
            ShopServer.send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ShopServer.send(exchange, 200, "application/vnd.android.package-archive", new byte[version.getInt("apkSize")]);
    }

    /** The push poll (PushReceiver, hourly): the seed's current message; an empty content means none. */
    void push(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        json(exchange, ok().put("content", server.seed.getJSONObject("push").getString("content")));
    }

    static byte[] png(int width, int height, int rgb) throws Exception {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[raw.size() + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
