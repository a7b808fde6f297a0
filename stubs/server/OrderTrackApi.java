// Stand-in for the XML order tracking server of com.britenix.a.order.OrderManager (client.php, time.php, order.php),
// which can't be had here. Hands out sessions, tells the server time, checks each order's session and sign, and keeps
// the orders with their items in memory. Every answer is a <home .../> element whose attributes the app's SAX handlers
// read (result, desc, sessionid; time).
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OrderTrackApi {
    /**
     * Orders accepted by order.php, oldest first. Each is the posted form (productcode, sessionid, username, fullname,
     * cellphone, province, city, county, address, amount, orderid, ordermessage, time, ordertime, ...) plus "items":
     * a List of Maps with code, name, price, quantity, color, size, decoded from itemdata.
     */
    public static final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());

    /** Session ids handed out by client.php, with the udid each was given to. */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();

    static void register(ShopServer server) {
        server.route("/client.php", OrderTrackApi::client);
        server.route("/time.php", OrderTrackApi::time);
        server.route("/order.php", OrderTrackApi::order);
    }

    /** Server time as the app formats it (yyyyMMddHHmmss). */
    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String attr(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** Answers <home result=".." desc=".." [sessionid=".."]/>. */
    static void home(HttpExchange exchange, String result, String desc, String sessionId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<home result=\"" + attr(result) + "\" desc=\""
                + attr(desc) + "\"" + (sessionId == null ? "" : " sessionid=\"" + attr(sessionId) + "\"") + "/>";
        ShopServer.send(exchange, 200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    static String field(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    /** time.php: <home time="yyyyMMddHHmmss"/>. */
    static void time(HttpExchange exchange) throws IOException {
        ShopServer.form(exchange);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<home time=\"" + now() + "\"/>";
        ShopServer.send(exchange, 200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** client.php: checks sign = md5(productcode + udid + osname + sourceid + sourcesubid + time), then issues a session. */
    static void client(HttpExchange exchange) throws IOException {
        Map<String, String> form = ShopServer.form(exchange);
        String udid = field(form, "udid");
        if (udid.isEmpty() || field(form, "productcode").isEmpty()) {
            home(exchange, "fail", "udid and productcode are required", null);
            return;
        }
        String expected = md5(field(form, "productcode") + udid + field(form, "osname") + field(form, "sourceid")
                + field(form, "sourcesubid") + field(form, "time"));
        if (!expected.equals(field(form, "sign"))) {
            home(exchange, "fail", "bad sign", null);
            return;
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, udid);
        home(exchange, "success", "session for " + udid, sessionId);
    }

    /**
     * order.php: needs a session from client.php and sign = md5(sessionid + orderid + time); decodes itemdata
     * (<list><item code=".." name=".." price=".." quantity=".." color=".." size=".."/>...</list>) and keeps the order.
     * An order id already kept is acknowledged again without a second copy.
     */
    static void order(HttpExchange exchange) throws IOException {
        Map<String, String> form = ShopServer.form(exchange);
        String sessionId = field(form, "sessionid");
        String orderId = field(form, "orderid");
        if (!sessions.containsKey(sessionId)) {
            home(exchange, "fail", "unknown session", null);
            return;
        }
        if (orderId.isEmpty()) {
            home(exchange, "fail", "orderid is required", sessionId);
            return;
        }
        if (!md5(sessionId + orderId + field(form, "time")).equals(field(form, "sign"))) {
            home(exchange, "fail", "bad sign", sessionId);
            return;
        }
        List<Map<String, String>> items = new ArrayList<>();
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(field(form, "itemdata"))))
                    .getElementsByTagName("item");
            for (int i = 0; i < list.getLength(); i++) {
                Element element = (Element) list.item(i);
                Map<String, String> item = new LinkedHashMap<>();
                for (String name : new String[] {"code", "name", "price", "quantity", "color", "size"}) {
                    item.put(name, element.getAttribute(name));
                }
                items.add(item);
            }
        } catch (Exception e) {
            home(exchange, "fail", "bad itemdata: " + e.getMessage(), sessionId);
            return;
        }
        boolean known = false;
        synchronized (orders) {
            for (Map<String, Object> kept : orders) {
                known |= orderId.equals(kept.get("orderid"));
            }
            if (!known) {
                Map<String, Object> order = new LinkedHashMap<>(form);
                order.put("items", items);
                orders.add(order);
            }
        }
        home(exchange, "success", known ? "order " + orderId + " already received"
                : "order " + orderId + " received with " + items.size() + " items", sessionId);
    }
}
