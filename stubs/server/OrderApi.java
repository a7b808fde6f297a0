// Stand-in for the shop's address book and my-orders calls: list, add/edit and delete a member's addresses, page the
// member's orders, show and cancel one. Addresses are kept per user in server.addresses (the seed users' "addresses",
// then as added), each with the twelve keys AddressListResponse reads (itemId, name, provinceId, province, cityId,
// city, areaId, area, address, postalcode, mobile, phone). Orders are those CartApi's confirmOrder keeps in
// server.orders, each in the shape of the order detail answer (orderInfo, orderTrackList, chargeInfo, productList,
// presentList, addBuyList), oldest first.
import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderApi {
    /** Order states in which the shop still takes a cancellation. */
    static final List<String> CANCELLABLE = Arrays.asList("待确认", "已确认", "配货中");
    private static final AtomicInteger nextAddressId = new AtomicInteger(1001);
    private final ShopServer server;

    private OrderApi(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) throws Exception {
        OrderApi api = new OrderApi(server);
        JSONArray users = server.seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONArray seeded = users.getJSONObject(i).optJSONArray("addresses");
            for (int j = 0; seeded != null && j < seeded.length(); j++) {
                api.addresses(users.getJSONObject(i).getString("userName")).add(new JSONObject(seeded.getJSONObject(j).toString()));
            }
        }
        server.route("/memberinfo/showMyAddress.do", api::addressList);
        server.route("/memberinfo/updateAddaddress.do", api::saveAddress);
        server.route("/memberinfo/defaultUserAddress.do", api::deleteAddress);
        server.route("/order/myOrderList.do", api::orderList);
        server.route("/order/orderDetail.do", api::orderDetail);
        server.route("/order/cancelOrder.do", api::cancelOrder);
    }

    List<JSONObject> addresses(String user) {
        return server.addresses.computeIfAbsent(user, k -> new ArrayList<>());
    }

    List<JSONObject> orders(String user) {
        return server.orders.computeIfAbsent(user, k -> new ArrayList<>());
    }

    void addressList(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        JSONObject member = MemberApi.member(server, exchange);
        if (member != null) {
            ShopApi.json(exchange, ShopApi.ok().put("addressList", new JSONArray(addresses(member.getString("userName")))));
        }
    }

    /** The area of the seed with that id under that parent, or null. */
    JSONObject area(String id, String parentId) throws Exception {
        JSONObject area = server.find("areas", "id", id == null ? "" : id);
        return area != null && area.getString("parentId").equals(parentId) ? area : null;
    }

    /** Adds an address (itemId "") or changes the member's address of that itemId. */
    void saveAddress(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject member = MemberApi.member(server, exchange);
        if (member == null) {
            return;
        }
        List<JSONObject> list = addresses(member.getString("userName"));
        String itemId = form.getOrDefault("itemId", "");
        JSONObject address = itemId.isEmpty() ? new JSONObject() : ShopServer.find(new JSONArray(list), "itemId", itemId);
        JSONObject province = area(form.get("provinceId"), "");
        JSONObject city = province == null ? null : area(form.get("cityId"), province.getString("id"));
        JSONObject district = city == null ? null : area(form.get("areaId"), city.getString("id"));
        String error = address == null ? "地址不存在"
                : form.getOrDefault("name", "").trim().isEmpty() ? "收货人不能为空"
                : district == null ? "所在地区不正确"
                : form.getOrDefault("address", "").trim().isEmpty() ? "详细地址不能为空"
                : !form.getOrDefault("postalcode", "").matches("\\d{6}") ? "邮编不正确"
                : !form.getOrDefault("mobile", "").matches("1[358]\\d{9}") ? "手机号不正确" : null;
        if (error != null) {
            ShopApi.json(exchange, ShopApi.fail(error));
            return;
        }
        if (itemId.isEmpty()) {
            address.put("itemId", String.valueOf(nextAddressId.getAndIncrement()));
            list.add(address);
        }
        address.put("name", form.get("name")).put("provinceId", province.getString("id")).put("province", province.getString("name"))
                .put("cityId", city.getString("id")).put("city", city.getString("name"))
                .put("areaId", district.getString("id")).put("area", district.getString("name"))
                .put("address", form.get("address")).put("postalcode", form.get("postalcode"))
                .put("mobile", form.get("mobile")).put("phone", form.getOrDefault("phone", ""));
        ShopApi.json(exchange, ShopApi.ok().put("message", itemId.isEmpty() ? "添加地址成功" : "修改地址成功"));
    }

    /** operateType "0": removes the member's address of that itemId. */
    void deleteAddress(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject member = MemberApi.member(server, exchange);
        if (member == null) {
            return;
        }
        List<JSONObject> list = addresses(member.getString("userName"));
        JSONObject address = ShopServer.find(new JSONArray(list), "itemId", form.getOrDefault("itemId", ""));
        if (!"0".equals(form.get("operateType")) || address == null) {
            ShopApi.json(exchange, ShopApi.fail(address == null ? "地址不存在" : "不支持的操作"));
            return;
        }
        list.remove(address);
        ShopApi.json(exchange, ShopApi.ok().put("message", "删除地址成功"));
    }

    /** A page of the member's orders, newest first. */
    void orderList(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        JSONObject member = MemberApi.member(server, exchange);
        if (member == null) {
            return;
        }
        List<JSONObject> orders = new ArrayList<>(orders(member.getString("userName")));
        java.util.Collections.reverse(orders);
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(orders.size(), page * size); i++) {
            JSONObject info = orders.get(i).getJSONObject("orderInfo");
            rows.put(new JSONObject().put("itemId", info.getString("itemId")).put("status", info.getString("status"))
                    .put("paytype", info.getString("paytype")).put("time", info.getString("time"))
                    .put("name", info.getString("receiverName"))
                    .put("totalAmount", orders.get(i).getJSONObject("chargeInfo").getString("realAmount")));
        }
        ShopApi.json(exchange, ShopApi.ok().put("totalCount", orders.size()).put("orderList", rows));
    }

    /** The member's order of that id, or null after answering (no session, or no such order). */
    static JSONObject order(ShopServer server, HttpExchange exchange, String itemId) throws Exception {
        JSONObject member = MemberApi.member(server, exchange);
        if (member == null) {
            return null;
        }
        List<JSONObject> orders = server.orders.getOrDefault(member.getString("userName"), List.of());
        JSONObject order = ShopServer.find(new JSONArray(orders), "itemId", itemId);
        if (order == null) {
            ShopApi.json(exchange, ShopApi.fail("订单不存在"));
        }
        return order;
    }

    void orderDetail(HttpExchange exchange) throws Exception {
        JSONObject order = order(server, exchange, ShopServer.form(exchange).getOrDefault("itemId", ""));
        if (order == null) {
            return;
        }
        JSONObject answer = ShopApi.ok();
        for (java.util.Iterator<String> keys = order.keys(); keys.hasNext(); ) {
            String key = keys.next();
            answer.put(key, order.get(key));
        }
        ShopApi.json(exchange, answer);
    }

    /** Cancels the member's order while its state allows it, and adds the step to its tracking lines. */
    void cancelOrder(HttpExchange exchange) throws Exception {
        JSONObject order = order(server, exchange, ShopServer.form(exchange).getOrDefault("itemId", ""));
        if (order == null) {
            return;
        }
        JSONObject info = order.getJSONObject("orderInfo");
        synchronized (order) {
            if (!CANCELLABLE.contains(info.getString("status"))) {
                ShopApi.json(exchange, ShopApi.fail("订单" + info.getString("status") + "，不能取消"));
                return;
            }
            info.put("status", "已取消");
            order.getJSONArray("orderTrackList").put(new JSONObject()
                    .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    .put("activity", "已取消").put("detail", "会员取消订单").put("operator", server.user(exchange)));
        }
        ShopApi.json(exchange, ShopApi.ok().put("message", "取消订单成功"));
    }
}
