// Stand-in for the shop's member calls: login and register (the weblogid reply header is the session), member info,
// coupons, gift cards, favourites, help, notices and related apps.
import com.sun.net.httpserver.HttpExchange;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberApi {
    private final ShopServer server;

    private MemberApi(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) throws Exception {
        MemberApi api = new MemberApi(server);
        server.route("/memberinfo/login.do", api::login);
        server.route("/memberinfo/register.do", api::register);
        server.route("/memberinfo/viewMemberInfo.do", api::memberInfo);
        server.route("/memberinfo/getMyCoupon.do", api::coupons);
        server.route("/giftcard/giftcards.do", api::giftCards);
        server.route("/giftcard/bindinggiftcard.do", api::giftCard);
        server.route("/collect/showCollect.do", api::favouriteList);
        server.route("/news/helps.do", api::helps);
        server.route("/news/details.do", api::details);
        server.route("/news/news.do", api::notices);
        server.route("/relatedApp/getRelatedApp.do", api::apps);
        // the favourites a seed user already has
        JSONArray users = server.seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONArray ids = users.getJSONObject(i).optJSONArray("favourites");
            if (ids != null) {
                List<String> list = server.favourites.computeIfAbsent(users.getJSONObject(i).getString("userName"),
                        k -> new CopyOnWriteArrayList<>());
                for (int j = 0; j < ids.length(); j++) {
                    list.add(ids.getString(j));
                }
            }
        }
    }

    /** The page of the list the form asks for (page from 1, pageSize), with totalCount, under the key. */
    static JSONObject page(JSONArray all, Map<String, String> form, String key) throws Exception {
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(form.getOrDefault("page", "1")) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.length()); i++) {
            list.put(all.get(i));
        }
        return ShopApi.ok().put("totalCount", all.length()).put(key, list);
    }

    /** The seed entries whose key has that value, each cut down to the given keys. */
    JSONArray select(String list, String key, String value, String... keys) throws Exception {
        JSONArray all = server.seed.getJSONArray(list), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (key == null || entry.optString(key).equals(value)) {
                out.put(new JSONObject(entry, keys));
            }
        }
        return out;
    }

    /** The member's public data as UserInfoResponse reads it. */
    static JSONObject userInfo(JSONObject user) throws Exception {
        return new JSONObject().put("userName", user.getString("userName")).put("memberGrade", user.getString("memberGrade"))
                .put("balance", user.getString("balance")).put("score", user.getString("score"));
    }

    void login(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject user = server.find("users", "userName", form.getOrDefault("userName", ""));
        if (user == null || !user.getString("password").equals(form.get("password"))) {
            ShopApi.json(exchange, ShopApi.fail("用户名或密码错误"));
            return;
        }
        server.login(exchange, user.getString("userName"));
        ShopApi.json(exchange, ShopApi.ok().put("message", "登录成功").put("userInfo", userInfo(user)));
    }

    /** A new member: mobile or e-mail account not yet taken, password 6-16 characters twice; logs the member in. */
    void register(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        String name = form.getOrDefault("userName", ""), password = form.getOrDefault("password", "");
        String error = !name.matches("1[358]\\d{9}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "账号只能是手机号或邮箱"
                : password.length() < 6 || password.length() > 16 ? "密码长度应为6-16位"
                : !password.equals(form.get("confirmPassword")) ? "两次输入的密码不一致" : null;
        JSONArray users = server.seed.getJSONArray("users");
        JSONObject user = new JSONObject().put("userName", name).put("password", password).put("memberGrade", "普通会员")
                .put("balance", "0.00").put("score", "0").put("payPassword", "").put("bought", new JSONArray());
        synchronized (users) {
            if (error == null && server.find("users", "userName", name) != null) {
                error = "该账号已被注册";
            }
            if (error == null) {
                users.put(user);
            }
        }
        if (error != null) {
            ShopApi.json(exchange, ShopApi.fail(error));
            return;
        }
        server.login(exchange, name);
        ShopApi.json(exchange, ShopApi.ok().put("message", "注册成功").put("userInfo", userInfo(user)));
    }

    void memberInfo(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        JSONObject user = member(server, exchange);
        if (user != null) {
            ShopApi.json(exchange, ShopApi.ok().put("userInfo", userInfo(user)));
        }
    }

    void coupons(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        JSONObject user = member(server, exchange);
        if (user == null) {
            return;
        }
        JSONObject answer = ShopApi.ok().put("couponList", new JSONArray()).put("ymCouponList", new JSONArray());
        JSONArray coupons = select("coupons", "owner", user.getString("userName"), "kind", "itemId", "closeTime", "type",
                "money", "introduce");
        for (int i = 0; i < coupons.length(); i++) {
            answer.getJSONArray((String) coupons.getJSONObject(i).remove("kind")).put(coupons.getJSONObject(i));
        }
        ShopApi.json(exchange, answer);
    }

    void giftCards(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        JSONObject user = member(server, exchange);
        if (user != null) {
            ShopApi.json(exchange, ShopApi.ok().put("presentCardList",
                    select("giftCards", "owner", user.getString("userName"), "itemId", "parValue", "balance", "closeTime")));
        }
    }

    /** operateType 0 binds the card to the member, 1 shows it with its records; both need the card's password. */
    void giftCard(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject user = member(server, exchange);
        if (user == null) {
            return;
        }
        JSONObject card = server.find("giftCards", "itemId", form.getOrDefault("itemId", ""));
        if (card == null || !card.getString("password").equals(form.get("password"))) {
            ShopApi.json(exchange, ShopApi.fail("礼品卡卡号或密码错误"));
            return;
        }
        synchronized (card) {
            if ("0".equals(form.get("operateType"))) {
                if (!card.getString("owner").isEmpty()) {
                    ShopApi.json(exchange, ShopApi.fail("该礼品卡已被绑定"));
                    return;
                }
                card.put("owner", user.getString("userName"));
            }
        }
        JSONArray records = card.optJSONArray("records");
        ShopApi.json(exchange, ShopApi.ok().put("presentCard", new JSONObject(card, new String[] {"itemId", "parValue", "balance", "closeTime"})
                .put("presentCardRecordList", records == null ? new JSONArray() : records)));
    }

    /** The member's favourites (server.favourites: item ids) as product rows, paged. */
    void favouriteList(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject user = member(server, exchange);
        if (user == null) {
            return;
        }
        JSONArray rows = new JSONArray();
        for (String id : server.favourites.getOrDefault(user.getString("userName"), List.of())) {
            JSONObject product = server.find("products", "itemId", id);
            String promotion = product.getString("promotionPrice");
            rows.put(new JSONObject().put("itemId", id).put("name", product.getString("name"))
                    .put("enName", product.getString("enName")).put("favoritePrice", product.getString("ymPrice"))
                    .put("nowPrice", promotion.isEmpty() ? product.getString("ymPrice") : promotion)
                    .put("imgUrl", ShopApi.imageUrl("product_" + id)));
        }
        ShopApi.json(exchange, page(rows, form, "productList"));
    }

    void helps(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        ShopApi.json(exchange, ShopApi.ok().put("helpList", select("helps", null, null, "itemId", "title")));
    }

    /** A notice (type 0) or a help article (type 1). */
    void details(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject item = server.find("1".equals(form.get("type")) ? "helps" : "notices", "itemId",
                form.getOrDefault("itemId", ""));
        ShopApi.json(exchange, item == null ? ShopApi.fail("内容不存在")
                : ShopApi.ok().put("detail", new JSONObject(item, new String[] {"itemId", "title", "content"})));
    }

    void notices(HttpExchange exchange) throws Exception {
        ShopApi.json(exchange, page(select("notices", null, null, "itemId", "title", "time"), ShopServer.form(exchange),
                "bulletinList"));
    }

    void apps(HttpExchange exchange) throws Exception {
        JSONArray apps = select("apps", null, null, "itemId", "name", "description", "downloadUrl");
        for (int i = 0; i < apps.length(); i++) {
            apps.getJSONObject(i).put("imgUrl", ShopApi.imageUrl("app_" + apps.getJSONObject(i).getString("itemId")));
        }
        ShopApi.json(exchange, page(apps, ShopServer.form(exchange), "appList"));
    }

    /**
     * The logged-in user of the request, or null after answering result 1000 (a session the stand-in doesn't know),
     * which makes the app log in again with the stored credentials.
     */
    static JSONObject member(ShopServer server, HttpExchange exchange) throws Exception {
        String name = server.user(exchange);
        if (name == null) {
            ShopApi.json(exchange, new JSONObject().put("result", "1000").put("message", "请先登录"));
            return null;
        }
        return server.find("users", "userName", name);
    }
}
