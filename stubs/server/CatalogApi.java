// Stand-in for the shop's catalogue calls: categories, hot keywords, product search (by category, topic, keyword,
// hot-sale tab or wine filter; sorted and paged) and the wine filter's criteria. Answers come from the seed file.
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogApi {
    /** The product keys the seven "|"-joined slots of the wine filter stand for. */
    static final String[] FILTER_KEYS = {"wineClass", "subClass", "area", "subArea", "grapeType", "priceRange", "otherType"};

    private final ShopServer server;

    private CatalogApi(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        CatalogApi api = new CatalogApi(server);
        server.route("/search/getProductCategory.do", api::categories);
        server.route("/search/getHotKeys.do", api::hotKeys);
        server.route("/search/doSearch.do", api::search);
        server.route("/search/getSearchCriterias.do", api::criteria);
    }

    /** An error answer of the search calls: the app shows result and message when result is "failure". */
    static JSONObject failure(String message) throws Exception {
        return new JSONObject().put("result", "failure").put("message", message);
    }

    List<JSONObject> children(String parentId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = server.seed.getJSONArray("categories");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("parentId").equals(parentId)) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    void categories(HttpExchange exchange) throws Exception {
        String parentId = ShopServer.form(exchange).getOrDefault("parentId", "");
        if (!"root".equals(parentId) && server.find("categories", "itemId", parentId) == null) {
            ShopApi.json(exchange, failure("该分类不存在"));
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject category : children(parentId)) {
            String id = category.getString("itemId");
            list.put(new JSONObject().put("itemId", id).put("name", category.getString("name")).put("parentId", parentId)
                    .put("isHasSub", children(id).isEmpty() ? "0" : "1").put("imgUrl", ShopApi.imageUrl("category_" + id)));
        }
        ShopApi.json(exchange, ShopApi.ok().put("categoryList", list));
    }

    void hotKeys(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        ShopApi.json(exchange, ShopApi.ok().put("keywordList", server.seed.getJSONArray("hotKeywords")));
    }

    /** Whether the product is in the category or one of its sub-categories. */
    boolean inCategory(String productCategory, String categoryId) throws Exception {
        for (String id = productCategory; id != null && !"root".equals(id); ) {
            if (id.equals(categoryId)) {
                return true;
            }
            JSONObject category = server.find("categories", "itemId", id);
            id = category == null ? null : category.getString("parentId");
        }
        return false;
    }

    static boolean contains(JSONArray array, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    void search(HttpExchange exchange) throws Exception {
        Map<String, String> form = ShopServer.form(exchange);
        String categoryId = form.getOrDefault("categoryId", ""), topicId = form.getOrDefault("topicId", "");
        String keyword = form.getOrDefault("keyword", "").trim().toLowerCase(), hotSale = form.getOrDefault("hotSale", "");
        String[] filter = form.getOrDefault("filter", "").isEmpty() ? new String[0] : form.get("filter").split("\\|");
        String sortBy = form.getOrDefault("sortBy", "-1");
        int pageSize, page;
        try {
            pageSize = Integer.parseInt(form.getOrDefault("pageSize", ""));
            page = Integer.parseInt(form.getOrDefault("page", ""));
        } catch (NumberFormatException e) {
            pageSize = page = 0;
        }
        if (pageSize < 1 || page < 1) {
            ShopApi.json(exchange, failure("分页参数不正确"));
            return;
        }
        if (!Arrays.asList("-1", "0", "1", "2", "3", "4").contains(sortBy)) {
            ShopApi.json(exchange, failure("排序方式不正确"));
            return;
        }
        if (!categoryId.isEmpty() && server.find("categories", "itemId", categoryId) == null) {
            ShopApi.json(exchange, failure("该分类不存在"));
            return;
        }
        List<JSONObject> found = new ArrayList<>();
        JSONArray products = server.seed.getJSONArray("products");
        next:
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (!categoryId.isEmpty() && !inCategory(p.getString("categoryId"), categoryId)
                    || !topicId.isEmpty() && !contains(p.getJSONArray("topics"), topicId)
                    || !keyword.isEmpty() && !(p.getString("name") + " " + p.getString("enName")).toLowerCase().contains(keyword)) {
                continue;
            }
            if (!hotSale.isEmpty()) {
                boolean hot = false;
                for (String tab : hotSale.split("\\|")) {
                    hot |= contains(p.getJSONArray("hotSale"), tab);
                }
                if (!hot) {
                    continue;
                }
            }
            for (int slot = 0; slot < filter.length && slot < FILTER_KEYS.length; slot++) {
                if (!filter[slot].isEmpty() && !"-1".equals(filter[slot]) && !filter[slot].equals(p.optString(FILTER_KEYS[slot]))) {
                    continue next;
                }
            }
            found.add(p);
        }
        Comparator<JSONObject> price = Comparator.comparingDouble(p -> Double.parseDouble(p.optString("ymPrice")));
        if ("1".equals(sortBy)) {
            found.sort(price);
        } else if ("2".equals(sortBy)) {
            found.sort(price.reversed());
        } else if ("3".equals(sortBy)) {
            found.sort(Comparator.comparingInt((JSONObject p) -> Integer.parseInt(p.optString("saleAmount"))).reversed());
        } else if ("4".equals(sortBy)) {
            found.sort(Comparator.comparingInt((JSONObject p) -> Integer.parseInt(ProductApi.count(server, p.optString("itemId"), null)))
                    .reversed());
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            list.put(ProductApi.product(server, found.get(i)).put("promotionPrice", found.get(i).getString("promotionPrice")));
        }
        ShopApi.json(exchange, ShopApi.ok().put("productList", list).put("totalCount", String.valueOf(found.size())));
    }

    void criteria(HttpExchange exchange) throws Exception {
        ShopServer.form(exchange);
        JSONObject criteria = server.seed.getJSONObject("searchCriteria");
        ShopApi.json(exchange, ShopApi.ok().put("wineClassList", criteria.getJSONArray("wineClass"))
                .put("areaList", criteria.getJSONArray("area")).put("grapeTypeList", criteria.getJSONArray("grapeType"))
                .put("priceList", criteria.getJSONArray("priceRange")).put("otherList", criteria.getJSONArray("otherType")));
    }
}
