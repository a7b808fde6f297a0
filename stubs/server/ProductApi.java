// Stand-in for the shop's product calls: product detail (by id or barcode), favourites add/remove, comments list and
// add, seckill sessions and their goods, and content pages by type. Seckill times are the seed's offsets (seconds)
// from the server's clock, so a session is always running and one is coming.
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductApi {
    private final ShopServer server;

    private ProductApi(ShopServer server) throws Exception {
        this.server = server;
        JSONArray seed = server.seed.getJSONArray("comments");
        for (int i = 0; i < seed.length(); i++) {
            server.comments.add(seed.getJSONObject(i));
        }
    }

    static void register(ShopServer server) throws Exception {
        ProductApi api = new ProductApi(server);
        server.route("/goodsInfo/getGoodsDetail.do", api::detail);
        server.route("/collect/CollectRemoveSelect.do", api::favourite);
        server.route("/goodsInfo/getGoodsComments.do", api::commentList);
        server.route("/goodsInfo/addGoodsComment.do", api::addComment);
        server.route("/promotion/getSecKill.do", api::secKill);
        server.route("/promotion/getActivityList.do", api::activityList);
        server.route("/promotion/getPromotionGoods.do", api::promotionGoods);
        server.route("/news/content.do", api::content);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The product's fields as the product lists, details and order lines read them. */
    static JSONObject product(ShopServer server, JSONObject p) throws Exception {
        String id = p.getString("itemId");
        return new JSONObject().put("itemId", id).put("itemType", p.getString("itemType")).put("name", p.getString("name"))
                .put("enName", p.getString("enName")).put("saleAmount", p.getString("saleAmount"))
                .put("commentNum", count(server, id, null)).put("ymPrice", p.getString("ymPrice"))
                .put("marketPrice", p.getString("marketPrice")).put("imgUrl", ShopApi.imageUrl("product_" + id));
    }

    /** The product with its comment counts, member prices, texts and images. */
    JSONObject detail(JSONObject p) throws Exception {
        String id = p.getString("itemId");
        return product(server, p).put("promotionPrice", p.getString("promotionPrice"))
                .put("goodCommentNum", count(server, id, "0")).put("midCommentNum", count(server, id, "1"))
                .put("badCommentNum", count(server, id, "2"))
                .put("sillerCardPrice", p.getString("silverCardPrice")).put("goldCardPrice", p.getString("goldCardPrice"))
                .put("platinumCardPrice", p.getString("platinumCardPrice"))
                .put("diamondCardPrice", p.getString("diamondCardPrice")).put("brief", p.getString("brief"))
                .put("description", p.getString("description"))
                .put("imgUrlList", new JSONArray().put(ShopApi.imageUrl("product_" + id)).put(ShopApi.imageUrl("product_" + id + "_2")))
                .put("honorList", p.getJSONArray("honorList"));
    }

    /** Number of the product's comments of that type ("0" good, "1" medium, "2" bad; null: all). */
    static String count(ShopServer server, String itemId, String type) {
        int n = 0;
        for (JSONObject c : server.comments) {
            n += c.optString("itemId").equals(itemId) && (type == null || c.optString("commentType").equals(type)) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    /** By itemId, or by barcode (the scan); an unknown product has no productDetail. */
    void detail(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject p = form.containsKey("barcode") && !form.get("barcode").isEmpty()
                ? server.find("products", "barcode", form.get("barcode"))
                : server.find("products", "itemId", form.getOrDefault("itemId", ""));
        if (p == null) {
            ShopApi.json(exchange, ShopApi.fail("该商品不存在"));
            return;
        }
        JSONObject detail = detail(p).put("inStore", Integer.parseInt(p.getString("stock")) > 0 ? "1" : "0");
        ShopApi.json(exchange, ShopApi.ok().put("productDetail", detail));
    }

    /** operateType "0" adds the product to the member's favourites, "1" removes it. */
    void favourite(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject user = MemberApi.member(server, exchange);
        if (user == null) {
            return;
        }
        String id = form.getOrDefault("itemId", "");
        List<String> list = server.favourites.computeIfAbsent(user.getString("userName"), k -> new CopyOnWriteArrayList<>());
        if (server.find("products", "itemId", id) == null) {
            ShopApi.json(exchange, ShopApi.fail("该商品不存在"));
        } else if ("1".equals(form.get("operateType"))) {
            ShopApi.json(exchange, list.remove(id) ? ShopApi.ok().put("message", "已从收藏夹删除") : ShopApi.fail("收藏夹中没有该商品"));
        } else {
            if (!list.contains(id)) {
                list.add(id);
            }
            ShopApi.json(exchange, ShopApi.ok().put("message", "已加入收藏夹"));
        }
    }

    /** The product's comments of the type, newest first, a page at a time. */
    void commentList(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONArray list = new JSONArray();
        for (int i = server.comments.size() - 1; i >= 0; i--) {
            JSONObject c = server.comments.get(i);
            if (c.getString("itemId").equals(form.get("itemId")) && c.getString("commentType").equals(form.get("type"))) {
                JSONObject user = server.find("users", "userName", c.getString("userName"));
                boolean bought = user != null && CatalogApi.contains(user.getJSONArray("bought"), c.getString("itemId"));
                list.put(new JSONObject(c, new String[] {"userName", "commentType", "content", "date"})
                        .put("classLevelIconUrl", ShopApi.imageUrl("level_" + c.getString("commentType")))
                        .put("isBuy", bought ? "1" : "0").put("from", c.optString("from", "网站"))
                        .put("isReply", c.has("replyContent") ? "1" : "0").put("replier", c.optString("replier"))
                        .put("replyContent", c.optString("replyContent")));
            }
        }
        ShopApi.json(exchange, MemberApi.page(list, form, "commentList"));
    }

    /** Only a member who bought the product may evaluate it. */
    void addComment(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject user = MemberApi.member(server, exchange);
        if (user == null) {
            return;
        }
        String id = form.getOrDefault("itemId", ""), type = form.getOrDefault("type", "");
        String content = form.getOrDefault("content", "").trim();
        if (!CatalogApi.contains(user.getJSONArray("bought"), id)) {
            ShopApi.json(exchange, ShopApi.fail("您未购买过该商品，不能评论"));
        } else if (!type.matches("[012]") || content.isEmpty()) {
            ShopApi.json(exchange, ShopApi.fail("请选择评分并填写评论内容"));
        } else {
            server.comments.add(new JSONObject().put("itemId", id).put("userName", user.getString("userName")).put("commentType", type)
                    .put("content", content).put("date", java.time.LocalDate.now().toString()).put("from", "手机客户端"));
            ShopApi.json(exchange, ShopApi.ok().put("message", "评论成功"));
        }
    }

    /** The activity's sessions, by start; each with epoch-second times, the server's time and its goods. */
    List<JSONObject> sessions(String activityId, boolean endedToo) throws Exception {
        JSONArray seed = server.seed.getJSONArray("seckillSessions");
        List<JSONObject> list = new ArrayList<>();
        long now = now();
        for (int i = 0; i < seed.length(); i++) {
            JSONObject s = seed.getJSONObject(i);
            if (s.getString("activityId").equals(activityId) && (endedToo || s.getLong("end") > 0)) {
                JSONArray goods = new JSONArray();
                for (int j = 0; j < s.getJSONArray("goods").length(); j++) {
                    goods.put(goods(s.getJSONArray("goods").getJSONObject(j)));
                }
                list.add(new JSONObject().put("itemId", s.getString("itemId")).put("startTime", String.valueOf(now + s.getLong("start")))
                        .put("endTime", String.valueOf(now + s.getLong("end"))).put("curTime", String.valueOf(now))
                        .put("productList", goods));
            }
        }
        list.sort((a, b) -> Long.compare(a.optLong("startTime"), b.optLong("startTime")));
        return list;
    }

    /** A session's product: the product with its seckill price, limit and stock left. */
    JSONObject goods(JSONObject g) throws Exception {
        return product(server, server.find("products", "itemId", g.getString("itemId"))).put("activityPrice", g.getString("activityPrice"))
                .put("limitAmount", g.getString("limitAmount")).put("leaveAmount", g.getString("leaveAmount"));
    }

    /** Seckill v1: the current session (running, else the next) and the one after it. */
    void secKill(HttpExchange exchange) throws Exception {
        List<JSONObject> sessions = sessions(ShopServer.form(exchange).getOrDefault("itemId", ""), false);
        if (sessions.isEmpty()) {
            ShopApi.json(exchange, ShopApi.fail("暂无秒杀活动"));
            return;
        }
        JSONObject answer = ShopApi.ok().put("currentActivity", sessions.get(0));
        ShopApi.json(exchange, sessions.size() > 1 ? answer.put("nextActivity", sessions.get(1)) : answer);
    }

    /** Seckill v2: all the activity's sessions of the day, ended ones too. */
    void activityList(HttpExchange exchange) throws Exception {
        List<JSONObject> sessions = sessions(ShopServer.form(exchange).getOrDefault("itemId", ""), true);
        ShopApi.json(exchange, sessions.isEmpty() ? ShopApi.fail("暂无秒杀活动") : ShopApi.ok().put("activityList", new JSONArray(sessions)));
    }

    /** A product of a session (activityId = the session's itemId), with its seckill price, limit and stock. */
    void promotionGoods(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject session = server.find("seckillSessions", "itemId", form.getOrDefault("activityId", ""));
        JSONObject found = session == null ? null : ShopServer.find(session.getJSONArray("goods"), "itemId", form.getOrDefault("itemId", ""));
        if (found == null) {
            ShopApi.json(exchange, ShopApi.fail("该商品不在本场活动中"));
            return;
        }
        JSONObject g = goods(found);
        JSONObject detail = detail(server.find("products", "itemId", g.getString("itemId")));
        for (String key : new String[] {"activityPrice", "limitAmount", "leaveAmount"}) {
            detail.put(key, g.getString(key));
        }
        ShopApi.json(exchange, ShopApi.ok().put("productDetail", detail));
    }

    /** Content pages by type: "0" register clause, "1" points rules, "2" gift card rules, "3" seckill rules. */
    void content(HttpExchange exchange) throws Exception {
        String content = server.seed.getJSONObject("contents").optString(ShopServer.form(exchange).getOrDefault("type", ""), null);
        ShopApi.json(exchange, content == null ? ShopApi.fail("没有该内容") : ShopApi.ok().put("content", content));
    }
}
