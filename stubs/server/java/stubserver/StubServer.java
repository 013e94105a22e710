// Backend replacement for tests/runs: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 that answers
// every ConstantUrl endpoint of the app from the data files in stubs/server/data and its own state.
// Path of an endpoint = "/" + the ConstantUrl constant's name lower-cased without "URL_" (URL_POST_ADD_CAR -> /post_add_car).
// Replies are {"code":"000000","message":...,"data":...}; a refused request answers another code with a message.
// Also served: /img/NAME.png (placeholder PNGs), /upload/TOKEN (uploads, kept), /uploads/NAME (what was uploaded),
// /pay/page (payment stand-in that answers unpaid), /pay/result, /h5/... pages and the three H5 constants.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class StubServer {
    /** A request handler: returns a JSONObject reply (see ok/fail) or a Raw body. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON reply. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Every ConstantUrl endpoint name (HOST_LINE excluded); each has a handler. */
    public static final String[] ENDPOINTS = {
            "URL_ACCOUNT_WARRING", "URL_Adver", "URL_COMMIT_ORDER_CANCEL", "URL_DEEPLINE", "URL_FORGET_MAIL", "URL_FORGET_MAIL2",
            "URL_GET_AB_CONFIG", "URL_GET_ADDR_LIST", "URL_GET_ADDR_TYPE", "URL_GET_AREA", "URL_GET_BRAND_ITEM", "URL_GET_BRAND_LIST", "URL_GET_CART_LIST", "URL_GET_CAR_SIMILAR",
            "URL_GET_CAR_UPDATE", "URL_GET_CATEGORY_NEW", "URL_GET_CONSULTING_CENTER", "URL_GET_COUPONS_LIST", "URL_GET_COUPONS_TAKE",
            "URL_GET_COUPONS_TAKE_ONE", "URL_GET_DEEPLINK_JUMP", "URL_GET_FEEDBACK_ALERT", "URL_GET_FOLLOW_GOODS_EMPTY",
            "URL_GET_FOLLOW_ITEM_LIST_ADD", "URL_GET_FOLLOW_ITEM_LIST_CANCEL", "URL_GET_FOLLOW_ITEM_LIST_FOLLOWS", "URL_GET_GOODS_ADD", "URL_GET_GOODS_COMMENTS",
            "URL_GET_GOODS_HEADER", "URL_GET_GOODS_ITEM", "URL_GET_GOODS_NUM", "URL_GET_HOME", "URL_GET_HOME_COMMEND",
            "URL_GET_HOME_FLOATINGWINDOW", "URL_GET_HOME_NEW_ACTIVITY", "URL_GET_HOME_VIDEO", "URL_GET_HOT", "URL_GET_MAINVENUE_INDEX",
            "URL_GET_MAINVENUE_ITEM", "URL_GET_MSG_COUNT", "URL_GET_MSG_LIST", "URL_GET_ORDER_LIST", "URL_GET_ORDRE_NUM", "URL_GET_PRE_ORDER",
            "URL_GET_PROMOTION_BACK_HOME_TIME", "URL_GET_PROMOTION_TOPPICKS", "URL_GET_RECORD_ERROR_CHECK", "URL_GET_SECKILLING", "URL_GET_SELECT_CATE",
            "URL_GET_SYSTEM_SETTINGS", "URL_GET_TO_PAY_PAGE", "URL_GET_UPDATE", "URL_GET_USER_MY_FLOW", "URL_GET_USER_NOTIFICATION_SWITCH",
            "URL_H5_AJ", "URL_H5_AJ_CHICY", "URL_H5_AJ_MODISH", "URL_LOGIN_MAIL", "URL_POST_ADD_CAR", "URL_POST_ADD_CAR2", "URL_POST_ADDR_SAVE", "URL_POST_AUTH_MSG_GET",
            "URL_POST_CONSULTING_ASK", "URL_POST_CREATE_ORDER", "URL_POST_DEL_CAR", "URL_POST_DEL_CAR_INVALID", "URL_POST_FOLLOW_BRNAD_LIST_ADD",
            "URL_POST_FOLLOW_BRNAD_LIST_CANCEL", "URL_POST_MSG_READ", "URL_POST_PUSH_CLICK", "URL_POST_TOKEN_G_PUSH", "URL_POST_TRANS_MONEY",
            "URL_POST_USERINFOS_NEW", "URL_POST_USER_COMMENT_GET_UPLOAD_URL", "URL_POST_USER_COMMENT_MARK",
            "URL_POST_USER_COMMENT_SUBMIT_FEEDBACK", "URL_QR_CODE", "URL_QR_CODE_GIFT", "URL_SALE_RETURN", "URL_SALE_RETURN_COMMIT",
            "URL_SALE_RETURN_GOODS_MONEY", "URL_SALE_RETURN_UPLOAD_IMG", "URL_SEARCH_CATE_BUTTOM", "URL_SEARCH_HOT", "URL_SEARCH_SELECT",
            "URL_SETTING_LIKE2", "URL_SHARE_GIFT", "URL_SHARE_RECEIVE_GIFT", "URL_STARTUP", "URL_STATISTICS", "URL_STATISTICS_EXPOSURE"};

    /** AES key (AES/ECB/PKCS5Padding, Base64) shared with the app's AESUtil for the share-gift token. */
    public static final String SHARE_KEY = "AjmallShareKey16";

    final Map<String, Handler> table = new LinkedHashMap<>();
    final State st = new State();
    final Data d = new Data(st);
    final Shop shop = new Shop(this);
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, String>> lastHeaders = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, CountDownLatch> holds = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    public static StubServer start() {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind", e);
        }
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.d.base = s.baseUrl;
        Apis.register(s);
        s.shop.register();
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** Registers a handler for a ConstantUrl name (URL_X -> /x). */
    void on(String constant, Handler h) {
        table.put(path(constant), h);
    }

    public static String path(String constant) {
        return "/" + constant.replaceFirst("^URL_", "").toLowerCase(Locale.ROOT);
    }

    // ---- replies ----

    public static JSONObject ok(Object data) {
        return ok(data, "success");
    }

    public static JSONObject ok(Object data, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", "000000");
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", null);
        return o;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex);
            log.add(r.method + " " + r.path + (r.params.isEmpty() ? "" : " " + r.params));
            lastHeaders.put(r.path, r.headers);
            for (String prefix : holds.keySet()) {
                CountDownLatch hold = r.path.startsWith(prefix) ? holds.remove(prefix) : null;
                if (hold != null) hold.await(30, TimeUnit.SECONDS);
            }
            synchronized (this) {
                out = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = fail("500000", "Server error: " + e);
        }
        byte[] body;
        String type;
        int status = 200;
        if (out instanceof Raw) {
            body = ((Raw) out).body;
            type = ((Raw) out).type;
            status = ((Raw) out).status;
        } else {
            body = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private Object route(Req r) throws Exception {
        Handler h = table.get(r.path);
        if (h != null) return h.handle(r);
        if (r.path.startsWith("/img/")) return image(r.path.substring(5));
        if (r.path.startsWith("/upload/")) return shop.receiveUpload(r, r.path.substring(8));
        if (r.path.startsWith("/uploads/")) {
            byte[] b = st.uploads.get(r.path);
            return b == null ? new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)) : new Raw(200, "image/jpeg", b);
        }
        if (r.path.startsWith("/pay/")) return shop.payPage(r);
        if (r.path.startsWith("/video/")) return new Raw(200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        if (r.path.startsWith("/h5/")) return Raw.html(r.path.substring(4).replace('-', ' '), "<p>" + r.params + "</p>");
        return new Raw(404, "application/json", fail("404000", "No such endpoint: " + r.path).toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid-colour PNG; the colour comes from a colour word in the name, else from its hash. */
    private Raw image(String file) throws IOException {
        String name = file.replaceAll("\\.(png|jpg|jpeg|webp|gif)$", "");
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = colourOf(name).getRGB();
            for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return new Raw(200, "image/png", png);
    }

    static Color colourOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        String[][] named = {{"red", "E53935"}, {"pink", "F48FB1"}, {"orange", "FB8C00"}, {"yellow", "FDD835"}, {"green", "43A047"},
                {"navy", "1A237E"}, {"blue", "1E88E5"}, {"purple", "8E24AA"}, {"brown", "6D4C41"}, {"beige", "D7CCC8"}, {"grey", "9E9E9E"},
                {"gray", "9E9E9E"}, {"black", "212121"}, {"white", "FAFAFA"}};
        for (String[] c : named) if (n.contains(c[0])) return new Color(Integer.parseInt(c[1], 16));
        return Color.getHSBColor((n.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
    }

    // ---- API for tests ----

    /** The state the server keeps (cart, orders, follows, coupons, uploads ...). */
    public State state() {
        return st;
    }

    /** The data files as loaded. */
    public Data data() {
        return d;
    }

    /** Every request so far, "METHOD /path {params}". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Keeps the next request whose path starts with the prefix ("/upload/") unanswered, as a slow network
     * would, until the latch returned is counted down (30 s at most); other requests are answered meanwhile.
     */
    public CountDownLatch holdNext(String prefix) {
        CountDownLatch hold = new CountDownLatch(1);
        holds.put(prefix, hold);
        return hold;
    }

    /** The headers of the last request to a path ("/get_home") or a ConstantUrl name, lower-cased names; empty if none. */
    public Map<String, String> lastHeaders(String pathOrConstant) {
        Map<String, String> h = lastHeaders.get(pathOrConstant.startsWith("/") ? pathOrConstant : path(pathOrConstant));
        return h == null ? Collections.emptyMap() : h;
    }

    /** How many requests went to a path ("/get_home") or a ConstantUrl name ("URL_GET_HOME"). */
    public int count(String pathOrConstant) {
        String p = pathOrConstant.startsWith("/") ? pathOrConstant : path(pathOrConstant);
        int n = 0;
        for (String l : requests()) if (l.split(" ")[1].equals(p)) n++;
        return n;
    }

    /** Marks an order paid (only tests may do this: the payment page answers unpaid). */
    public synchronized void markPaid(String orderId) {
        State.Order o = st.orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.paid = true;
        o.status = "120";
    }

    /** Moves an order to a status: 110 unpaid, 120 pending, 130 preparing, 140 shipped, 160 closed. */
    public synchronized void setOrderStatus(String orderId, String status) {
        State.Order o = st.orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.status = status;
    }

    public synchronized void setStock(String skuId, int n) {
        st.stock.put(skuId, n);
    }

    public synchronized void clearAddresses() {
        st.addresses.clear();
    }

    /** The code "mailed" by /forget_mail to an address, or null. */
    public synchronized String mailCode(String email) {
        return st.mailCodes.get(email);
    }

    /** What was posted to an upload URL, by its access URL or path. */
    public synchronized byte[] uploaded(String accessUrl) {
        return st.uploads.get(accessUrl.replace(baseUrl, ""));
    }

    /** The share-gift token as the app's AESUtil must send it (AES/ECB/PKCS5Padding with SHARE_KEY, Base64). */
    public static String encryptShareToken(String token) throws Exception {
        return Shop.encryptShareToken(token);
    }

    /** Ids of the orders made so far, oldest first. */
    public synchronized List<String> orderIds() {
        return new ArrayList<>(st.orders.keySet());
    }
}
