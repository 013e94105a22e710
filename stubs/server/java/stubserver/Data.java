// Backend replacement for tests/runs: the data files (catalogue, home pages, settings) and the shapes built from them.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Data {
    public final JSONObject cat, home, set;
    public final Map<String, JSONObject> goods = new LinkedHashMap<>();
    public final Map<String, JSONObject> cats = new LinkedHashMap<>();
    public final Map<String, String> parentOf = new LinkedHashMap<>();
    public final Map<String, JSONObject> brands = new LinkedHashMap<>();
    public final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    public final String currency;
    final State st;
    String base = "";

    Data(State st) {
        this.st = st;
        cat = load("catalogue.json");
        home = load("home.json");
        set = load("settings.json");
        currency = cat.getString("currency");
        for (Object o : cat.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            cats.put(c.getString("id"), c);
            for (Object k : c.getJSONArray("children")) {
                JSONObject ch = (JSONObject) k;
                cats.put(ch.getString("id"), ch);
                parentOf.put(ch.getString("id"), c.getString("id"));
            }
        }
        for (Object o : cat.getJSONArray("brands")) brands.put(((JSONObject) o).getString("id"), (JSONObject) o);
        for (Object o : cat.getJSONArray("coupons")) coupons.put(((JSONObject) o).getString("code"), (JSONObject) o);
        for (Object o : cat.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            goods.put(g.getString("id"), g);
            JSONArray stock = g.getJSONArray("stock");
            for (int c = 0; c < stock.size(); c++) {
                for (int s = 0; s < stock.getJSONArray(c).size(); s++) st.stock.put(skuId(g, c, s), stock.getJSONArray(c).getIntValue(s));
            }
        }
        for (Object o : cat.getJSONArray("addresses")) st.addresses.put(((JSONObject) o).getString("addressId"), (JSONObject) o);
        for (Object o : cat.getJSONArray("users")) st.passwords.put(((JSONObject) o).getString("email"), ((JSONObject) o).getString("password"));
        JSONObject bal = cat.getJSONObject("balance");
        st.cash = new BigDecimal(bal.getString("cash"));
        st.gift = new BigDecimal(bal.getString("gift"));
        for (Object o : bal.getJSONArray("more")) st.moreGift.put(((JSONObject) o).getString("currency"), new BigDecimal(((JSONObject) o).getString("amount")));
    }

    static JSONObject load(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/server/" + name)) {
            if (in != null) return JSON.parseObject(new String(Req.readAll(in), StandardCharsets.UTF_8));
            return JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data/" + name).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("stub server data file " + name + " not readable", e);
        }
    }

    // ---- images, money, actions ----

    public String img(String name) {
        return base + "/img/" + name + ".png";
    }

    public static BigDecimal dec(String s) {
        return new BigDecimal(s == null || s.isEmpty() ? "0" : s).setScale(2, RoundingMode.HALF_UP);
    }

    public static String amt(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public String money(BigDecimal d) {
        return amt(d) + " " + currency;
    }

    /** "page:target[:title]" -> the action object AdverUtils reads. */
    public JSONObject action(String spec) {
        String[] p = spec.split(":", 3);
        JSONObject a = new JSONObject(true);
        a.put("page", p[0]);
        JSONArray params = new JSONArray();
        if (p.length > 1 && !p[1].isEmpty()) params.add(param("target_id", p[1]));
        if (p[0].startsWith("h5") && p.length > 1) params.add(param("urlstring", base + "/h5/" + p[1]));
        if (p.length > 2) {
            params.add(param("title", p[2]));
            params.add(param("page_title", p[2]));
        }
        a.put("params", params);
        a.put("sourceParam", "stub");
        a.put("sourceScene", p[0]);
        a.put("spm", "");
        a.put("picUrl", "");
        return a;
    }

    static JSONObject param(String name, String value) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("value", value);
        return o;
    }

    /** Deep copy of a data node with the expansions described in the data files' _about. */
    public Object expand(Object node) {
        if (node instanceof JSONObject) {
            JSONObject in = (JSONObject) node, out = new JSONObject(true);
            for (Map.Entry<String, Object> e : in.entrySet()) {
                String k = e.getKey();
                Object v = e.getValue();
                if (k.equals("_about")) continue;
                if (k.equals("goods") && v instanceof JSONArray) {
                    out.put("items", cards(((JSONArray) v).toJavaList(String.class)));
                } else if (k.equals("coupons") && "@claimable".equals(v)) {
                    JSONArray list = claimableCoupons();
                    out.put("coupons", list);
                    out.put("hasUntookCoupons", hasUntook() ? "1" : "0");
                } else if (k.toLowerCase(Locale.ROOT).endsWith("action") && v instanceof String) {
                    out.put(k, action((String) v));
                } else {
                    out.put(k, expand(v));
                }
            }
            return out;
        }
        if (node instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object o : (JSONArray) node) out.add(expand(o));
            return out;
        }
        if (node instanceof String) {
            String s = (String) node;
            if (s.startsWith("img:")) return img(s.substring(4));
            if (s.startsWith("@in:")) return String.valueOf(System.currentTimeMillis() + Long.parseLong(s.substring(4)) * 1000L);
        }
        return node;
    }

    public JSONObject expandObj(Object node) {
        return (JSONObject) expand(node);
    }

    // ---- goods and SKUs ----

    public static String skuId(JSONObject g, int colour, int size) {
        return g.getString("id") + "-" + colour + "-" + size;
    }

    /** The goods of a SKU id, or null. */
    public JSONObject goodsOfSku(String skuId) {
        if (skuId == null || !skuId.matches("[^-]+-\\d+-\\d+")) return null;
        JSONObject g = goods.get(skuId.substring(0, skuId.indexOf('-')));
        return g != null && st.stock.containsKey(skuId) ? g : null;
    }

    public int[] skuIndex(String skuId) {
        String[] p = skuId.split("-");
        return new int[]{Integer.parseInt(p[1]), Integer.parseInt(p[2])};
    }

    public String colourOf(String skuId) {
        return goodsOfSku(skuId).getJSONArray("colours").getString(skuIndex(skuId)[0]);
    }

    public String sizeOf(String skuId) {
        return goodsOfSku(skuId).getJSONArray("sizes").getString(skuIndex(skuId)[1]);
    }

    public String skuImage(String skuId) {
        return colourImage(goodsOfSku(skuId), skuIndex(skuId)[0]);
    }

    public String colourImage(JSONObject g, int colour) {
        return img("g" + g.getString("id") + "-" + g.getJSONArray("colours").getString(colour).toLowerCase(Locale.ROOT));
    }

    public int totalStock(JSONObject g) {
        int n = 0;
        for (Map.Entry<String, Integer> e : st.stock.entrySet()) if (e.getKey().startsWith(g.getString("id") + "-")) n += e.getValue();
        return n;
    }

    public boolean offshelf(JSONObject g) {
        return g.getBooleanValue("offshelf");
    }

    public boolean buyable(JSONObject g) {
        return !offshelf(g) && totalStock(g) > 0;
    }

    public String discountTitle(JSONObject g) {
        BigDecimal sale = dec(g.getString("price")), market = dec(g.getString("market"));
        int off = market.subtract(sale).multiply(BigDecimal.valueOf(100)).divide(market, 0, RoundingMode.HALF_UP).intValue();
        return off > 0 ? "-" + off + "%" : "";
    }

    /** A goods card in the shape of GoodsListBean / ItemsBeanX. */
    public JSONObject card(String id) {
        JSONObject g = goods.get(id);
        JSONObject c = new JSONObject(true);
        String sale = amt(dec(g.getString("price"))), market = amt(dec(g.getString("market")));
        c.put("itemUniqueId", id);
        c.put("itemName", g.getString("name"));
        c.put("title", g.getString("name"));
        c.put("coverUrl", colourImage(g, 0));
        c.put("salePrice", sale + " " + currency);
        c.put("salePriceAmount", sale);
        c.put("salePriceCurrency", currency);
        c.put("currency", currency);
        c.put("marketPrice", market + " " + currency);
        c.put("marketPriceAmount", market);
        boolean followed = st.followGoods.contains(id);
        int followers = g.getIntValue("followers") + (followed ? 1 : 0);
        c.put("followed", followed ? "true" : "false");
        c.put("followNumber", String.valueOf(followers));
        c.put("followNumberStr", String.valueOf(followers));
        c.put("sourceParam", "stub");
        c.put("sourceScene", "goods-list");
        c.put("sourceSceneCN", "goods-list");
        c.put("spm", "");
        JSONObject extra = new JSONObject(true);
        extra.put("transData", "t" + id);
        extra.put("sourceType", "item");
        extra.put("sourceName", "stub");
        extra.put("sourceId", id);
        extra.put("scm", "");
        c.put("extraInfo", extra);
        String off = discountTitle(g);
        if (!off.isEmpty()) {
            JSONObject d = new JSONObject(true);
            d.put("title", off);
            d.put("themeUrl", "");
            d.put("background", "#FF5F6D");
            d.put("foreground", "#FFFFFF");
            d.put("desc", "");
            c.put("decoration", d);
        }
        c.put("decorationTitle", off);
        c.put("tags", new JSONArray(new ArrayList<Object>(g.getJSONArray("tags"))));
        c.put("ajAuthPic", "");
        c.put("itemTip", brands.get(g.getString("brand")).getString("name"));
        c.put("status", buyable(g) ? 1 : 0);
        c.put("stockNumber", String.valueOf(totalStock(g)));
        c.put("saleQuantityStr", g.getIntValue("sold") + " sold");
        c.put("buyPeoplesDesc", g.getIntValue("sold") + " people bought");
        c.put("limitCount", "");
        c.put("promotionTitle", "");
        c.put("activityTag", "");
        c.put("ratio", "1:1");
        c.put("span", "1");
        c.put("backgroundColor", "");
        c.put("deprecated", "");
        c.put("action", action("item_detail:" + id));
        return c;
    }

    public JSONArray cards(Collection<String> ids) {
        JSONArray a = new JSONArray();
        for (String id : ids) if (goods.containsKey(id)) a.add(card(id));
        return a;
    }

    /** Goods ids in a category (a top category includes its children), or all when cat is empty. */
    public List<String> inCategory(String catId) {
        List<String> out = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            String c = g.getString("cat");
            if (catId == null || catId.isEmpty() || c.equals(catId) || catId.equals(parentOf.get(c))) out.add(g.getString("id"));
        }
        return out;
    }

    /** Goods ids whose name, tags, category or brand contain the words. */
    public List<String> search(String words) {
        List<String> out = new ArrayList<>();
        String w = words.toLowerCase(Locale.ROOT).trim();
        for (JSONObject g : goods.values()) {
            String hay = (g.getString("name") + " " + g.getJSONArray("tags") + " " + cats.get(g.getString("cat")).getString("name") + " "
                    + brands.get(g.getString("brand")).getString("name")).toLowerCase(Locale.ROOT);
            boolean all = !w.isEmpty();
            for (String part : w.split("\\s+")) {
                String stem = part.endsWith("es") && part.length() > 4 ? part.substring(0, part.length() - 2) : part.endsWith("s") && part.length() > 3 ? part.substring(0, part.length() - 1) : part;
                if (!hay.contains(stem)) all = false;
            }
            if (all) out.add(g.getString("id"));
        }
        return out;
    }

    /** Sorts goods ids: "9" newest first, "1" price low to high, "2" price high to low, else best sellers. */
    public List<String> sort(List<String> ids, String sortType) {
        List<String> out = new ArrayList<>(ids);
        Comparator<String> cmp;
        switch (sortType == null ? "" : sortType) {
            case "9": cmp = Comparator.comparing((String id) -> goods.get(id).getString("date")).reversed(); break;
            case "1": cmp = Comparator.comparing((String id) -> dec(goods.get(id).getString("price"))); break;
            case "2": cmp = Comparator.comparing((String id) -> dec(goods.get(id).getString("price"))).reversed(); break;
            case "0": case "": cmp = null; break;
            default: cmp = Comparator.comparing((String id) -> -goods.get(id).getIntValue("sold")); break;
        }
        if (cmp != null) out.sort(cmp);
        return out;
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int pageNumber, int size) {
        int from = Math.max(0, (Math.max(1, pageNumber) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- coupons ----

    public JSONObject couponView(String code, String displayStatus) {
        JSONObject c = coupons.get(code);
        JSONObject v = new JSONObject(true);
        long now = System.currentTimeMillis();
        long end = now + c.getLongValue("days") * 86400000L;
        v.put("couponCode", code);
        v.put("valid", "true");
        v.put("label", c.getBooleanValue("claimable") ? "New" : "VIP");
        v.put("desc", c.getString("desc"));
        v.put("subDesc", "Orders over " + money(dec(c.getString("min"))));
        v.put("amount", c.getString("amount"));
        v.put("currency", currency);
        v.put("displayStatus", displayStatus);
        v.put("enabled", "true");
        v.put("available", "true");
        v.put("selected", "0");
        v.put("startTime", String.valueOf(now));
        v.put("endTime", String.valueOf(end));
        v.put("endTimeDesc", "Valid for " + c.getIntValue("days") + " days");
        v.put("itemType", 1);
        return v;
    }

    /** The claimable coupons: displayStatus "3" when taken, "2" when it can still be taken. */
    public JSONArray claimableCoupons() {
        JSONArray a = new JSONArray();
        for (JSONObject c : coupons.values()) {
            if (c.getBooleanValue("claimable")) a.add(couponView(c.getString("code"), st.taken.contains(c.getString("code")) ? "3" : "2"));
        }
        return a;
    }

    public boolean hasUntook() {
        for (JSONObject c : coupons.values()) if (c.getBooleanValue("claimable") && !st.taken.contains(c.getString("code"))) return true;
        return false;
    }
}
