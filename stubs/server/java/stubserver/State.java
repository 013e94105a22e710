// Backend replacement for tests/runs: everything the stub server remembers between requests.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {
    /** One cart line: a SKU, its quantity and whether it is selected for checkout. */
    public static class Line {
        public String cartId, skuId;
        public int qty;
        public boolean selected = true;
        public long added = System.currentTimeMillis();
    }

    /** An order made from cart lines. products holds a snapshot of each line as the pay page showed it. */
    public static class Order {
        public String id, status, payType, pmId, addressId, couponCode = "";
        public JSONArray products = new JSONArray();
        public BigDecimal goods = BigDecimal.ZERO, shipping = BigDecimal.ZERO, discount = BigDecimal.ZERO, fee = BigDecimal.ZERO,
                balance = BigDecimal.ZERO, total = BigDecimal.ZERO;
        public long created = System.currentTimeMillis();
        public boolean paid;
        public String cancelReason = "";
    }

    public final Map<String, Line> cart = new LinkedHashMap<>();
    public final Set<String> followGoods = new LinkedHashSet<>();
    public final Set<String> followBrands = new LinkedHashSet<>();
    /** Goods whose details page was opened, oldest first. */
    public final Set<String> viewed = new LinkedHashSet<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Coupon codes taken by the user, and those spent on an order. */
    public final Set<String> taken = new LinkedHashSet<>();
    public final Set<String> used = new LinkedHashSet<>();
    /** The coupon code each checkout (its cart ids) applied by code. */
    public final Map<String, String> checkoutCodes = new HashMap<>();
    /** Stock left per SKU id. */
    public final Map<String, Integer> stock = new HashMap<>();
    public final Map<String, JSONObject> addresses = new LinkedHashMap<>();
    public final List<JSONObject> returns = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    /** The conversation with customer service, oldest first: {from user|service, text, pic, time, read}. */
    public final List<JSONObject> consulting = new ArrayList<>();
    /** Upload slots handed out (token -> {accessUrl, owner}) and what was posted to them (access path -> bytes). */
    public final Map<String, JSONObject> uploadSlots = new LinkedHashMap<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final Map<String, String> mailCodes = new HashMap<>();
    public final Map<String, String> passwords = new HashMap<>();
    public final Set<String> advertsShown = new HashSet<>();
    public final Set<String> readMessages = new HashSet<>();
    public final Set<String> giftsReceived = new HashSet<>();
    public final List<String> pushTokens = new ArrayList<>();
    public final List<JSONObject> pushClicks = new ArrayList<>();
    public final List<JSONObject> marks = new ArrayList<>();
    public final List<JSONArray> statistics = new ArrayList<>();
    public final List<String> shareTokens = new ArrayList<>();
    public JSONObject preference;
    public BigDecimal cash = BigDecimal.ZERO, gift = BigDecimal.ZERO;
    public final Map<String, BigDecimal> moreGift = new LinkedHashMap<>();
    public boolean settingsSeen;
    private int seq = 1000;

    public synchronized String next(String prefix) {
        return prefix + (++seq);
    }
}
