// Stand-in for the shop's member calls: login (the weblogid reply header is the session) and what a member sees.
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONObject;

public class MemberApi {
    private final ShopServer server;

    private MemberApi(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        MemberApi api = new MemberApi(server);
        server.route("/memberinfo/login.do", api::login);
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
