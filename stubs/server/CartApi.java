// Stand-in for the shop's cart, checkout and online pay calls: viewCart prices the cart a device sends (seed prices, the
// member grade's price, running seckill prices, the seed's add-buy offers and presents, the member's discount codes) and
// keeps it in server.carts (key: the udid header, "" when none); writeOrder prices that cart again for checkout with the
// default address (the member's first address: the address book has no default flag), pay types, delivery times,
// freight and the deductions (points, balance, shop coupons, gift cards), each checked; confirmOrder checks the order
// again, takes the deductions off the member's account and places it; getPayXml and payFinished run online pay.
// An order in server.orders.get(userName), oldest first, is a JSONObject with the keys of the order detail answer:
//   orderInfo {itemId, status ("待确认", "已付款" once paid), carryType, carrier, carryItemId, carrierWebSite, time,
//     paytype (pay type name), deliverTime, invoiceInfo, remark, receiverName, address, postalcode, mobile, phone,
//     payTypeCode (pay type id, "3" online)}, orderTrackList [{time, activity, detail, operator}],
//   chargeInfo {totalAmount, couponAmount, freightAmount, scoreAmount, ymAccountAmount, ymCouponAmount,
//     presentCardAmount, gainScore, realAmount}, productList [ProductApi.product's row with promotionPrice (the price paid),
//     number (int), gainScore], presentList [{itemId, name, enName,
//     activityName, activityPrice, number (int), imgUrl}], addBuyList [{activityName, itemId, name, enName,
//     activityPrice, cheapAmount, number (int), imgUrl}];
//   the order list row is orderInfo's itemId, status, paytype, time, receiverName (name) and chargeInfo.realAmount.
import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartApi {
    /** The member grades with a price of their own: the product's key for it. */
    static final Map<String, String> GRADE_PRICES = Map.of("白银会员", "silverCardPrice", "黄金会员", "goldCardPrice",
            "铂金会员", "platinumCardPrice", "钻石会员", "diamondCardPrice");
    private static final AtomicInteger nextOrder = new AtomicInteger(1);
    private final ShopServer server;
    private final JSONObject rules;

    private CartApi(ShopServer server) throws Exception {
        this.server = server;
        this.rules = server.seed.getJSONObject("checkout");
    }

    static void register(ShopServer server) throws Exception {
        CartApi api = new CartApi(server);
        server.route("/cart/viewCart.do", api::viewCart);
        server.route("/order/writeOrder.do", api::writeOrder);
        server.route("/order/confirmOrder.do", api::confirmOrder);
        server.route("/pay/bypay/getPayXml.do", api::payXml);
        server.route("/pay/bypay/payFinished.do", api::payFinished);
    }

    static String money(double value) {
        return String.format("%.2f", value + 1e-9);
    }

    static double amount(JSONObject entry, String key) {
        String value = entry.optString(key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    static String device(HttpExchange exchange) {
        String id = exchange.getRequestHeaders().getFirst("udid");
        return id == null ? "" : id;
    }

    /** "id|qty|$id|qty" as id -> quantity (0 when not a number), in order. */
    static Map<String, Integer> lines(String list) {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (String line : list == null || list.isEmpty() ? new String[0] : list.split("\\|\\$")) {
            String[] part = line.split("\\|");
            int n = part.length > 1 && part[1].matches("\\d{1,4}") ? Integer.parseInt(part[1]) : 0;
            map.merge(part[0], n, Integer::sum);
        }
        return map;
    }

    static JSONArray list(JSONObject seed, String key) {
        JSONArray array = seed.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /** The running seckill entry of the item (activityPrice, limitAmount, leaveAmount), or null. */
    JSONObject seckill(String itemId) throws Exception {
        JSONArray sessions = list(server.seed, "seckillSessions");
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject s = sessions.getJSONObject(i);
            JSONObject goods = s.getLong("start") <= 0 && s.getLong("end") > 0 ? ShopServer.find(s.getJSONArray("goods"), "itemId", itemId) : null;
            if (goods != null) {
                return goods;
            }
        }
        return null;
    }

    /** A priced cart: the viewCart answer's lists and amounts, or the error that stops it. */
    static class Priced {
        String error;
        JSONArray products = new JSONArray(), presents = new JSONArray(), offers = new JSONArray(), chosen = new JSONArray();
        JSONObject couponStatus = new JSONObject();
        double goods, saving, discount;
        int pieces;
        String code = "";
    }

    /** Prices the lines: the member's discount code (code) must exist, be theirs, unused, and the goods reach its minimum. */
    Priced price(String items, String addBuyItems, String code, JSONObject user) throws Exception {
        Priced cart = new Priced();
        for (Map.Entry<String, Integer> line : lines(items).entrySet()) {
            JSONObject p = server.find("products", "itemId", line.getKey());
            JSONObject kill = seckill(line.getKey());
            int n = line.getValue();
            cart.error = p == null ? "商品不存在：" + line.getKey() : n < 1 || n > 999 ? "件数不能超过999件或不能等于0件"
                    : kill != null && amount(kill, "leaveAmount") < n ? p.getString("name") + "库存不足"
                    : kill != null && amount(kill, "limitAmount") < n ? p.getString("name") + "每人限购" + kill.getString("limitAmount") + "件"
                    : null;
            if (cart.error != null) {
                return cart;
            }
            String grade = user == null ? null : GRADE_PRICES.get(user.getString("memberGrade"));
            double unit = kill != null ? amount(kill, "activityPrice")
                    : amount(p, grade != null ? grade : p.getString("promotionPrice").isEmpty() ? "ymPrice" : "promotionPrice");
            cart.products.put(new JSONObject().put("enName", p.getString("enName")).put("itemId", p.getString("itemId"))
                    .put("itemType", p.getString("itemType")).put("number", String.valueOf(n)).put("name", p.getString("name"))
                    .put("imgUrl", ShopApi.imageUrl("product_" + p.getString("itemId"))).put("ymPrice", p.getString("ymPrice"))
                    .put("preferentialPrice", money(unit)).put("amountPrice", money(unit * n)));
            cart.goods += unit * n;
            cart.saving += (amount(p, "marketPrice") - unit) * n;
            cart.pieces += n;
        }
        double products = cart.goods;
        Map<String, Integer> wanted = lines(addBuyItems);
        JSONArray addBuys = list(rules, "addBuys");
        for (int i = 0; i < addBuys.length(); i++) {
            JSONObject offer = addBuys.getJSONObject(i);
            JSONObject p = server.find("products", "itemId", offer.getString("itemId"));
            if (products < amount(offer, "minAmount")) {
                continue;
            }
            double price = amount(offer, "activityPrice"), cheap = amount(p, "marketPrice") - price;
            JSONObject row = new JSONObject().put("activityName", offer.getString("activityName")).put("itemId", p.getString("itemId"))
                    .put("name", p.getString("name")).put("enName", p.getString("enName")).put("activityPrice", money(price))
                    .put("number", offer.getString("number")).put("imgUrl", ShopApi.imageUrl("product_" + p.getString("itemId")))
                    .put("marketPrice", p.getString("marketPrice")).put("cheapAmount", money(cheap));
            Integer n = wanted.get(p.getString("itemId"));
            if (n == null || n < 1) {
                cart.offers.put(row);
            } else {
                n = Math.min(n, offer.getInt("number"));
                cart.chosen.put(row.put("buyNumber", String.valueOf(n)));
                cart.goods += price * n;
                cart.saving += cheap * n;
            }
        }
        JSONArray presents = list(rules, "presents");
        for (int i = 0; i < presents.length(); i++) {
            JSONObject gift = presents.getJSONObject(i);
            JSONObject p = server.find("products", "itemId", gift.getString("itemId"));
            if (products >= amount(gift, "minAmount")) {
                cart.presents.put(new JSONObject().put("activityName", gift.getString("activityName")).put("itemId", p.getString("itemId"))
                        .put("name", p.getString("name")).put("enName", p.getString("enName")).put("activityPrice", "0.00")
                        .put("number", gift.getString("number")).put("imgUrl", ShopApi.imageUrl("product_" + p.getString("itemId"))));
            }
        }
        if (code != null && !code.isEmpty()) {
            JSONObject coupon = server.find("coupons", "itemId", code);
            String error = coupon == null || !"couponList".equals(coupon.getString("kind")) ? "折扣券不存在"
                    : user == null ? "请先登录再使用折扣券"
                    : !coupon.getString("owner").equals(user.getString("userName")) ? "该折扣券不属于您"
                    : coupon.has("usedBy") ? "该折扣券已使用"
                    : products < amount(coupon, "minAmount") ? "商品金额满" + coupon.getString("minAmount") + "元才能使用该折扣券" : null;
            cart.couponStatus.put("result", error == null ? "0" : "1").put("message", error == null ? "折扣券使用成功" : error).put("itemId", code);
            if (error == null) {
                cart.discount = amount(coupon, "money");
                cart.code = code;
            }
        }
        return cart;
    }

    /** The member's unused coupons of that kind as {itemId, introduce}; introduce starts with the value in yuan. */
    JSONArray coupons(JSONObject user, String kind) throws Exception {
        JSONArray out = new JSONArray(), all = server.seed.getJSONArray("coupons");
        for (int i = 0; user != null && i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("kind").equals(kind) && c.getString("owner").equals(user.getString("userName")) && !c.has("usedBy")) {
                out.put(new JSONObject().put("itemId", c.getString("itemId")).put("introduce", c.getString("money") + "元 " + c.getString("introduce")));
            }
        }
        return out;
    }

    void viewCart(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        String name = server.user(exchange);
        JSONObject user = name == null ? null : server.find("users", "userName", name);
        Priced cart = price(form.get("items"), form.get("addBuyItems"), form.get("discountCode"), user);
        if (cart.error != null) {
            ShopApi.json(exchange, ShopApi.fail(cart.error));
            return;
        }
        server.carts.put(device(exchange), new JSONObject().put("items", form.getOrDefault("items", ""))
                .put("addBuyItems", form.getOrDefault("addBuyItems", "")));
        JSONObject info = new JSONObject().put("productAmount", String.valueOf(cart.pieces)).put("discountAmount", money(cart.discount))
                .put("cheapAmount", money(cart.saving + cart.discount)).put("totalAmount", money(cart.goods - cart.discount))
                .put("couponListStatus", cart.couponStatus);
        ShopApi.json(exchange, ShopApi.ok().put("shopCarInfo", info).put("presentList", cart.presents).put("addBuyList", cart.offers)
                .put("productList", cart.products).put("selectAddBuyList", cart.chosen).put("couponList", coupons(user, "couponList")));
    }

    /** The charges of a priced cart with the form's deductions, each checked against the member's account. */
    class Charges {
        final JSONObject charge = new JSONObject();
        final List<JSONObject> usedCoupons = new ArrayList<>();
        final Map<JSONObject, Double> usedCards = new LinkedHashMap<>();
        String error;
        int points;
        double balance, real;

        Charges(Priced cart, Map<String, String> form, JSONObject user) throws Exception {
            String name = user.getString("userName");
            double freight = cart.goods - cart.discount >= amount(rules, "freeFrom") ? 0 : amount(rules, "freightFee");
            real = cart.goods - cart.discount + freight;
            charge.put("totalAmount", money(cart.goods)).put("couponAmount", money(cart.discount)).put("freightAmount", money(freight));

            String score = form.getOrDefault("scoreDiscount", "");
            String scoreError = score.isEmpty() ? null : !score.matches("\\d{1,9}") || Integer.parseInt(score) % 100 != 0
                    || Integer.parseInt(score) == 0 ? "积分必须为100的倍数"
                    : Integer.parseInt(score) > user.getInt("score") ? "您的可用积分不足"
                    : Integer.parseInt(score) * amount(rules, "conversionRatio") > real ? "积分抵扣金额超过应付金额" : null;
            points = score.isEmpty() || scoreError != null ? 0 : Integer.parseInt(score);
            real -= points * amount(rules, "conversionRatio");
            charge.put("scoreAmount", money(points * amount(rules, "conversionRatio")))
                    .put("scoreStatus", status(score.isEmpty(), scoreError, "积分抵扣成功").put("scoreUsed", String.valueOf(points)));

            String[] pay = form.getOrDefault("balanceDiscount", "").split("\\|", 2);
            boolean noBalance = pay[0].isEmpty();
            String balanceError = noBalance ? null : !pay[0].matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(pay[0]) <= 0 ? "抵扣金额不正确"
                    : Double.parseDouble(pay[0]) > amount(user, "balance") ? "您的账户余额不足"
                    : pay.length < 2 || !pay[1].equals(user.getString("payPassword")) ? "支付密码错误"
                    : Double.parseDouble(pay[0]) > real + 1e-9 ? "余额抵扣金额超过应付金额" : null;
            balance = noBalance || balanceError != null ? 0 : Double.parseDouble(pay[0]);
            real -= balance;
            charge.put("ymAccountAmount", money(balance))
                    .put("ymBalanceStatus", status(noBalance, balanceError, "余额抵扣成功").put("balanceUsed", money(balance)));

            double couponAmount = 0;
            JSONArray couponStatus = new JSONArray();
            for (String code : form.getOrDefault("ymCouponDiscount", "").split("\\|")) {
                JSONObject c = code.isEmpty() ? null : server.find("coupons", "itemId", code);
                if (code.isEmpty()) {
                    continue;
                }
                String e = c == null || !"ymCouponList".equals(c.getString("kind")) ? "也买券不存在"
                        : !c.getString("owner").equals(name) ? "该也买券不属于您" : c.has("usedBy") ? "该也买券已使用"
                        : usedCoupons.contains(c) ? "该也买券已选择"
                        : cart.goods < amount(c, "minAmount") ? "商品金额满" + c.getString("minAmount") + "元才能使用该也买券" : null;
                if (e == null) {
                    usedCoupons.add(c);
                    couponAmount += Math.min(amount(c, "money"), real - couponAmount);
                }
                couponStatus.put(status(false, e, "也买券使用成功").put("ymCouponID", code));
            }
            real -= couponAmount;
            charge.put("ymCouponAmount", money(couponAmount));

            double cardAmount = 0;
            JSONArray cardStatus = new JSONArray();
            for (String entry : form.getOrDefault("presentCardDiscount", "").split("\\|\\$")) {
                String[] part = entry.split("\\|", 2);
                JSONObject card = entry.isEmpty() ? null : server.find("giftCards", "itemId", part[0]);
                if (entry.isEmpty()) {
                    continue;
                }
                String owner = card == null ? "" : card.getString("owner");
                String e = card == null ? "礼品卡不存在" : !owner.isEmpty() && !owner.equals(name) ? "该礼品卡已被他人绑定"
                        : owner.isEmpty() && (part.length < 2 || !part[1].equals(card.getString("password"))) ? "礼品卡卡号或密码错误"
                        : usedCards.containsKey(card) ? "该礼品卡已选择" : amount(card, "balance") <= 0 ? "礼品卡余额不足" : null;
                if (e == null) {
                    double use = Math.min(amount(card, "balance"), real - cardAmount);
                    usedCards.put(card, use);
                    cardAmount += use;
                }
                cardStatus.put(status(false, e, "礼品卡使用成功").put("presentCardID", part[0]));
            }
            real -= cardAmount;
            charge.put("presentCardAmount", money(cardAmount)).put("realAmount", money(real))
                    .put("ymCouponListStatus", couponStatus).put("presentCardListStatus", cardStatus);
            error = scoreError != null ? scoreError : balanceError;
            for (int i = 0; error == null && i < couponStatus.length(); i++) {
                error = "0".equals(couponStatus.getJSONObject(i).getString("result")) ? null : couponStatus.getJSONObject(i).getString("message");
            }
            for (int i = 0; error == null && i < cardStatus.length(); i++) {
                error = "0".equals(cardStatus.getJSONObject(i).getString("result")) ? null : cardStatus.getJSONObject(i).getString("message");
            }
        }
    }

    /** A deduction's status: result "" and no message when not asked for, "0" when taken, "1" with the reason. */
    static JSONObject status(boolean none, String error, String ok) throws Exception {
        return new JSONObject().put("result", none ? "" : error == null ? "0" : "1").put("message", none ? "" : error == null ? ok : error);
    }

    void writeOrder(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject user = MemberApi.member(server, exchange);
        if (user == null) {
            return;
        }
        JSONObject sent = server.carts.get(device(exchange));
        Priced cart = sent == null ? null : price(sent.getString("items"), sent.getString("addBuyItems"), form.get("couponDiscount"), user);
        if (cart == null || cart.error != null || cart.products.length() == 0) {
            ShopApi.json(exchange, ShopApi.fail(cart == null || cart.error == null ? "购物车中没有商品" : cart.error));
            return;
        }
        JSONObject answer;
        synchronized (CartApi.class) {
            Charges charges = new Charges(cart, form, user);
            String name = user.getString("userName");
            JSONArray cards = new JSONArray(), all = server.seed.getJSONArray("giftCards");
            for (JSONObject card : charges.usedCards.keySet()) {
                card.put("owner", name);
            }
            for (int i = 0; i < all.length(); i++) {
                JSONObject card = all.getJSONObject(i);
                if (card.getString("owner").equals(name) && (amount(card, "balance") > 0 || charges.usedCards.containsKey(card))) {
                    cards.put(new JSONObject(card, new String[] {"itemId", "parValue", "balance", "closeTime"}).put("bind", "1")
                            .put("used", charges.usedCards.containsKey(card) ? "1" : "0"));
                }
            }
            double rest = amount(rules, "freeFrom") - (cart.goods - cart.discount);
            // the address of that id, else (id "" or unknown) the member's first one
            List<JSONObject> book = server.addresses.getOrDefault(name, List.of());
            JSONObject address = ShopServer.find(new JSONArray(book), "itemId", form.getOrDefault("addressId", ""));
            address = address != null || book.isEmpty() ? address : book.get(0);
            answer = ShopApi.ok().put("activityMessage", rest > 0 ? "再购" + money(rest) + "元即可免运费" : "订单满" + rules.getString("freeFrom") + "元免运费")
                    .put("payCenterInfo", new JSONObject().put("totalAmount", money(charges.real)).put("score", user.getString("score"))
                            .put("conversionRatio", rules.getString("conversionRatio")).put("balance", user.getString("balance")))
                    .put("address", address != null ? address : new JSONObject().put("itemId", "").put("name", "").put("provinceId", "")
                            .put("province", "").put("cityId", "").put("city", "").put("areaId", "").put("area", "")
                            .put("address", "").put("postalcode", "").put("mobile", "").put("phone", ""))
                    .put("paytypeList", list(rules, "payTypes")).put("deliverTimeList", list(rules, "deliverTimes"))
                    .put("chargeInfo", charges.charge).put("presentCardList", cards).put("ymCouponList", coupons(user, "ymCouponList"));
        }
        ShopApi.json(exchange, answer);
    }

    /** Places the order: the lines sent, priced again, the member's address, a pay type and delivery time of the seed. */
    void confirmOrder(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject user = MemberApi.member(server, exchange);
        if (user == null) {
            return;
        }
        String name = user.getString("userName");
        JSONObject answer;
        synchronized (CartApi.class) {
            Priced cart = price(form.get("items"), form.get("addBuyItems"), form.get("couponDiscount"), user);
            JSONObject address = ShopServer.find(new JSONArray(server.addresses.getOrDefault(name, List.of())), "itemId",
                    form.getOrDefault("addressId", ""));
            JSONObject payType = ShopServer.find(list(rules, "payTypes"), "itemId", form.getOrDefault("paytypeId", ""));
            JSONObject deliver = ShopServer.find(list(rules, "deliverTimes"), "itemId", form.getOrDefault("deliverTime", ""));
            Charges charges = cart.error == null ? new Charges(cart, form, user) : null;
            String error = cart.error != null ? cart.error : cart.products.length() == 0 ? "购物车中没有商品"
                    : address == null ? "收货地址不能为空"
                    : payType == null ? "请选择支付方式" : deliver == null ? "请选择送货时间" : charges.error;
            if (error != null) {
                ShopApi.json(exchange, ShopApi.fail(error));
                return;
            }
            String orderId = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextOrder.getAndIncrement());
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            user.put("score", String.valueOf(user.getInt("score") - charges.points)).put("balance", money(amount(user, "balance") - charges.balance));
            for (JSONObject coupon : charges.usedCoupons) {
                coupon.put("usedBy", orderId);
            }
            if (!cart.code.isEmpty()) {
                server.find("coupons", "itemId", cart.code).put("usedBy", orderId);
            }
            for (Map.Entry<JSONObject, Double> use : charges.usedCards.entrySet()) {
                JSONObject card = use.getKey().put("owner", name).put("balance", money(amount(use.getKey(), "balance") - use.getValue()));
                card.put("records", list(card, "records").put(new JSONObject().put("orderId", orderId).put("time", time)
                        .put("deplete", money(use.getValue())).put("balance", card.getString("balance"))));
            }
            JSONArray products = new JSONArray();
            for (int i = 0; i < cart.products.length(); i++) {
                JSONObject line = cart.products.getJSONObject(i);
                products.put(ProductApi.product(server, server.find("products", "itemId", line.getString("itemId")))
                        .put("promotionPrice", line.getString("preferentialPrice")).put("number", line.getInt("number"))
                        .put("gainScore", String.valueOf((int) amount(line, "amountPrice"))));
            }
            JSONArray presents = new JSONArray(), addBuys = new JSONArray();
            for (int i = 0; i < cart.presents.length(); i++) {
                JSONObject g = cart.presents.getJSONObject(i);
                presents.put(new JSONObject(g, new String[] {"itemId", "name", "enName", "activityName", "activityPrice", "imgUrl"})
                        .put("number", g.getInt("number")));
            }
            for (int i = 0; i < cart.chosen.length(); i++) {
                JSONObject a = cart.chosen.getJSONObject(i);
                addBuys.put(new JSONObject(a, new String[] {"activityName", "itemId", "name", "enName", "activityPrice", "cheapAmount", "imgUrl"})
                        .put("number", a.getInt("buyNumber")));
            }
            boolean invoice = "0".equals(form.get("invoiceType"));
            JSONObject info = new JSONObject().put("itemId", orderId).put("status", "待确认").put("carryType", "快递").put("carrier", "")
                    .put("carryItemId", "").put("carrierWebSite", "").put("time", time).put("paytype", payType.getString("name"))
                    .put("deliverTime", deliver.getString("name")).put("invoiceInfo", invoice ? form.getOrDefault("invoiceInfo", "") : "不需要发票")
                    .put("remark", form.getOrDefault("remark", "")).put("receiverName", address.getString("name"))
                    .put("address", address.getString("province") + address.getString("city") + address.getString("area") + address.getString("address"))
                    .put("postalcode", address.getString("postalcode")).put("mobile", address.getString("mobile"))
                    .put("phone", address.getString("phone")).put("payTypeCode", payType.getString("itemId"));
            JSONObject charge = new JSONObject(charges.charge, new String[] {"totalAmount", "couponAmount", "freightAmount", "scoreAmount",
                "ymAccountAmount", "ymCouponAmount", "presentCardAmount", "realAmount"}).put("gainScore", String.valueOf((int) charges.real));
            JSONObject order = new JSONObject().put("orderInfo", info).put("chargeInfo", charge).put("productList", products)
                    .put("presentList", presents).put("addBuyList", addBuys).put("orderTrackList", new JSONArray().put(new JSONObject()
                            .put("time", time).put("activity", "订单提交").put("detail", "您的订单已提交，等待确认").put("operator", name)));
            server.orders.computeIfAbsent(name, k -> new ArrayList<>()).add(order);
            server.carts.remove(device(exchange));
            JSONArray promotions = new JSONArray(), all = server.seed.getJSONArray("products");
            for (int i = 0; i < all.length() && promotions.length() < 4; i++) {
                JSONObject p = all.getJSONObject(i);
                if (!p.getString("promotionPrice").isEmpty() && lines(form.get("items")).get(p.getString("itemId")) == null) {
                    promotions.put(new JSONObject().put("itemId", p.getString("itemId")).put("name", p.getString("name"))
                            .put("marketPrice", p.getString("marketPrice")).put("imgUrl", ShopApi.imageUrl("product_" + p.getString("itemId"))));
                }
            }
            answer = ShopApi.ok().put("message", "订单提交成功").put("orderInfo", new JSONObject().put("itemId", orderId)
                    .put("remark", "您的订单已提交，我们将尽快为您发货").put("totalAmount", charge.getString("realAmount"))).put("promotionList", promotions);
        }
        ShopApi.json(exchange, answer);
    }

    /** The UnionPay order message of an unpaid online-pay order (amount in fen). */
    void payXml(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject order = OrderApi.order(server, exchange, form.get("orderId"));
        if (order == null) {
            return;
        }
        JSONObject info = order.getJSONObject("orderInfo");
        String error = !"3".equals(info.getString("payTypeCode")) ? "该订单不是在线支付订单"
                : !"待确认".equals(info.getString("status")) ? "订单" + info.getString("status") + "，不能支付" : null;
        if (error != null) {
            ShopApi.json(exchange, ShopApi.fail(error));
            return;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Req\" version=\"1.0.0\">"
                + "<merchantName>网上酒铺</merchantName><merchantOrderId>" + info.getString("itemId") + "</merchantOrderId>"
                + "<merchantOrderTime>" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "</merchantOrderTime>"
                + "<merchantOrderAmt>" + Math.round(amount(order.getJSONObject("chargeInfo"), "realAmount") * 100) + "</merchantOrderAmt></upomp>";
        ShopApi.json(exchange, ShopApi.ok().put("payxml", xml).put("orderId", info.getString("itemId")));
    }

    /** Records the plug-in's outcome: result "1" paid, "3" pending at the bank, anything else not paid. */
    void payFinished(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject order = OrderApi.order(server, exchange, form.get("orderId"));
        if (order == null) {
            return;
        }
        String result = form.getOrDefault("result", "");
        String detail = "1".equals(result) ? "支付成功" : "3".equals(result) ? "支付结果待银行确认" : "未支付";
        synchronized (order) {
            if ("1".equals(result)) {
                order.getJSONObject("orderInfo").put("status", "已付款");
            }
            order.getJSONArray("orderTrackList").put(new JSONObject().put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    .put("activity", "在线支付").put("detail", detail).put("operator", "银联"));
        }
        ShopApi.json(exchange, ShopApi.ok().put("message", detail));
    }
}
