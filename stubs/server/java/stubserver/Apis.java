// Backend replacement for tests/runs: the start path, home, category, search, account, follows, coupons,
// feedback, region and password endpoints of the stub server (goods, cart, orders and pay are in Shop).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the stub server's non-shop endpoint handlers: register runs once with the server and
 * binds each endpoint key to a lambda that answers through ok or fail. Handlers read fixed content
 * from the set and home objects, usually expanding it before sending. They record what the user
 * does in st, so later calls see it: reads, follows, coupons taken, gifts, addresses, passwords
 * and consulting messages. Several handlers ask s.shop for the unpaid order, the account, the
 * free-gift strip or an upload slot. The static helpers at the end build the JSON views that
 * several handlers share.
 */
final class Apis {
    private Apis() {
    }

    static void register(StubServer s) {
        final Data d = s.d;
        final State st = s.st;
        final JSONObject set = d.set, home = d.home;

        // ---- start path ----
        s.on("URL_GET_SYSTEM_SETTINGS", r -> {
            // The stored settings are expanded on every call, then the per-request fields are put
            // on top, so they override same-named keys in the stored object.
            JSONObject o = d.expandObj(set.getJSONObject("settings"));
            o.put("serverUrl", d.base);
            // is_new_user stays true until st.orders holds an order; is_first_active_user is true
            // only on the first call, because settingsSeen is set after the reply is built.
            o.put("is_new_user", st.orders.isEmpty());
            o.put("is_first_active_user", !st.settingsSeen);
            o.put("timestamp", String.valueOf(System.currentTimeMillis()));
            st.settingsSeen = true;
            return ok(o);
        });
        s.on("URL_GET_AB_CONFIG", r -> ok(d.expand(set.getJSONObject("abConfig"))));
        s.on("URL_GET_GOODS_NUM", r -> {
            // Sums the quantities of every cart line (lines of 2 and 3 give "5") and notes whether
            // any line's goods id is in the flash-1 spread.
            int n = 0;
            boolean flash = false;
            List<String> flashGoods = home.getJSONObject("spreads").getJSONArray("flash-1").toJavaList(String.class);
            for (State.Line l : st.cart.values()) {
                n += l.qty;
                if (flashGoods.contains(d.goodsOfSku(l.skuId).getString("id"))) flash = true;
            }
            JSONObject o = new JSONObject(true);
            o.put("cart", String.valueOf(n));
            // The tip needs both needTip=1 and a flash item in the cart; otherwise tip is an empty
            // string, never an absent key.
            o.put("tip", "1".equals(r.get("needTip")) && flash ? "Items in your cart are on flash sale now" : "");
            return ok(o);
        });
        s.on("URL_Adver", r -> {
            // Each page's advert is shown once; on a first session the home page offers its coupon instead.
            String page = r.get("page");
            JSONObject ad = home.getJSONObject("adverts").getJSONObject(page);
            // An unknown page returns before advertsShown is touched. For a known page, the add
            // itself marks it shown, so a second request for the same page gets the no-advert
            // reply.
            if (ad == null || !st.advertsShown.add(page)) return ok(null, "no advert");
            JSONObject o = d.expandObj(ad);
            String coupon = ad.getString("firstCoupon");
            // firstCoupon is read from the stored advert but removed from the expanded copy, so it
            // never reaches the app as a field.
            o.remove("firstCoupon");
            // The coupon is offered only when isFirstSession is empty and the coupon is not yet in
            // st.taken; offering it takes nothing, and only the coupon_take action in the reply
            // does.
            if (r.get("isFirstSession").isEmpty() && coupon != null && !st.taken.contains(coupon)) {
                JSONObject c = d.couponView(coupon, "2");
                c.put("title", "A welcome coupon for you");
                o.put("coupon", c);
                o.put("action", d.action("coupon_take:" + coupon));
            }
            return ok(o);
        });
        s.on("URL_GET_PROMOTION_BACK_HOME_TIME", r -> {
            JSONObject o = new JSONObject(true);
            o.put("uniqueId", home.getString("backHome"));
            return ok(o);
        });
        s.on("URL_ACCOUNT_WARRING", r -> {
            JSONObject o = new JSONObject(true);
            // true while the shop reports an unpaid order, sent as a string rather than a JSON
            // boolean.
            o.put("state", s.shop.unpaidOrder() != null ? "true" : "false");
            return ok(o);
        });
        s.on("URL_GET_HOME_FLOATINGWINDOW", r -> {
            JSONArray list = new JSONArray();
            State.Order unpaid = s.shop.unpaidOrder();
            // An unpaid order's countdown window goes ahead of the fixed floating window, so the
            // list holds one or two entries.
            if (unpaid != null) {
                JSONObject w = new JSONObject(true);
                w.put("type", "0");
                w.put("countdown", String.valueOf(s.shop.secondsLeft(unpaid)));
                w.put("action", d.action("my_order_detail:" + unpaid.id));
                list.add(w);
            }
            list.add(d.expand(home.getJSONObject("floating")));
            return ok(list);
        });
        s.on("URL_STARTUP", r -> ok(d.expand(set.getString("startupImage"))));
        s.on("URL_DEEPLINE", r -> {
            // An unknown adset fails. A known entry is copied key by key except goods, which is
            // rebuilt as items, each with a cover, deeplink as sourceParam and the adset as
            // sourceScene.
            JSONObject dl = set.getJSONObject("deeplinks").getJSONObject(r.get("adset"));
            if (dl == null) return fail("300001", "No deep link for this ad set");
            JSONObject o = new JSONObject(true);
            for (String k : dl.keySet()) if (!k.equals("goods")) o.put(k, dl.get(k));
            JSONArray items = new JSONArray();
            for (Object id : dl.getJSONArray("goods")) {
                JSONObject it = new JSONObject(true);
                it.put("itemUniqueId", id);
                it.put("itemCover", d.colourImage(d.goods.get((String) id), 0));
                it.put("sourceParam", "deeplink");
                it.put("sourceScene", r.get("adset"));
                items.add(it);
            }
            o.put("items", items);
            return ok(o);
        });
        s.on("URL_GET_DEEPLINK_JUMP", r -> {
            // An unknown targetId gives an empty string rather than a failure.
            String link = set.getJSONObject("deeplinkJumps").getString(r.get("targetId"));
            return ok(link == null ? "" : link);
        });
        s.on("URL_POST_PUSH_CLICK", r -> {
            // The click is stored as a copy of all request parameters in a new insertion-ordered
            // map, so it keeps the parameters as they were at this call.
            if (r.get("data").isEmpty()) return fail("300010", "Nothing to report");
            st.pushClicks.add(new JSONObject(new java.util.LinkedHashMap<String, Object>(r.params)));
            return ok(null);
        });
        s.on("URL_POST_TOKEN_G_PUSH", r -> {
            if (r.get("token").isEmpty()) return fail("300011", "Token missing");
            // A token already recorded is not added again, so repeated registration leaves one
            // entry.
            if (!st.pushTokens.contains(r.get("token"))) st.pushTokens.add(r.get("token"));
            return ok(null);
        });
        s.on("URL_POST_USER_COMMENT_MARK", r -> {
            // id must be non-empty and type one of 1, 2 or 3; anything else fails before a mark is
            // stored.
            if (r.get("id").isEmpty() || !Arrays.asList("1", "2", "3").contains(r.get("type"))) return fail("300012", "Unknown feedback answer");
            st.marks.add(new JSONObject(new java.util.LinkedHashMap<String, Object>(r.params)));
            return ok(null);
        });
        // One handler serves both statistics keys. A json_arr that throws while parsing or parses
        // to null is rejected, and the reply message gives the event count, e.g. "received 4".
        StubServer.Handler stats = r -> {
            JSONArray arr;
            try {
                arr = JSON.parseArray(r.get("json_arr"));
            } catch (Exception e) {
                arr = null;
            }
            if (arr == null) return fail("300013", "json_arr is not a JSON array");
            st.statistics.add(arr);
            return ok(null, "received " + arr.size());
        };
        s.on("URL_STATISTICS", stats);
        s.on("URL_STATISTICS_EXPOSURE", stats);
        s.on("URL_GET_FEEDBACK_ALERT", r -> ok(d.expand(set.getJSONObject("feedbackAlert"))));
        s.on("URL_GET_USER_NOTIFICATION_SWITCH", r -> ok(d.expand(set.getJSONObject("notificationAlert"))));
        s.on("URL_GET_SELECT_CATE", r -> {
            // Each choice says whether it is the preference saved last.
            JSONObject o = d.expandObj(set.getJSONObject("selectCate"));
            // Compares each choice with the sex of the saved preference, so every choice with that
            // sex is marked true; with no preference saved, all are false.
            for (String k : o.keySet()) o.getJSONObject(k).put("selected", st.preference != null && st.preference.getString("sex").equals(o.getJSONObject(k).getString("sex")) ? "true" : "false");
            return ok(o);
        });
        s.on("URL_SETTING_LIKE2", r -> {
            String sex = r.get("sex"), ids = r.get("preferencesCategory1Ids");
            if (sex.isEmpty() || ids.isEmpty()) return fail("300020", "Please choose what you like");
            // Each comma-separated id is trimmed and must name a known category. One unknown id
            // fails the whole save and keeps the earlier preference. The ids string itself is
            // stored as sent.
            for (String id : ids.split(",")) if (!d.cats.containsKey(id.trim())) return fail("300021", "Unknown category " + id);
            JSONObject p = new JSONObject(true);
            p.put("sex", sex);
            p.put("preferencesCategory1Ids", ids);
            st.preference = p;
            return ok(null, "Saved");
        });
        s.on("URL_GET_UPDATE", r -> ok(d.expand(set.getJSONObject("update"))));
        s.on("URL_GET_MSG_COUNT", r -> {
            int unread = 0;
            // A message counts as unread while its id is not in st.readMessages; messages is
            // "true" whenever count is above zero.
            for (Object m : set.getJSONArray("messages")) if (!st.readMessages.contains(((JSONObject) m).getString("id"))) unread++;
            JSONObject o = new JSONObject(true);
            o.put("messages", unread > 0 ? "true" : "false");
            o.put("count", String.valueOf(unread));
            return ok(o);
        });
        s.on("URL_GET_MSG_LIST", r -> {
            // The messages, newest first, each with whether it was read.
            JSONArray list = new JSONArray();
            for (Object m : set.getJSONArray("messages")) {
                JSONObject v = d.expandObj(m);
                v.put("read", st.readMessages.contains(v.getString("id")) ? "true" : "false");
                // Inserting each entry at index 0 reverses the stored order: messages stored as
                // m1, m2, m3 come out as m3, m2, m1.
                list.add(0, v);
            }
            JSONObject o = new JSONObject(true);
            o.put("list", list);
            return ok(o);
        });
        s.on("URL_POST_MSG_READ", r -> {
            // Only an id found in the messages list is recorded as read, so this handler adds no
            // unknown ids; any other id fails.
            for (Object m : set.getJSONArray("messages")) {
                if (((JSONObject) m).getString("id").equals(r.get("id"))) {
                    st.readMessages.add(r.get("id"));
                    return ok(null);
                }
            }
            return fail("300014", "This message does not exist");
        });
        s.on("URL_QR_CODE", r -> {
            JSONObject q = set.getJSONObject("qrCodes").getJSONObject(r.get("kl"));
            // An unknown kl fails; a known one returns its expanded jump wrapped under the key
            // jump.
            if (q == null) return fail("300030", "This code is invalid or has expired");
            JSONObject o = new JSONObject(true);
            o.put("jump", d.expand(q));
            return ok(o);
        });
        s.on("URL_QR_CODE_GIFT", r -> {
            JSONObject g = set.getJSONObject("gifts").getJSONObject(r.get("uniqueId"));
            if (g == null) return fail("300031", "This gift does not exist");
            // Checked before the currency step, so both the listing call and the claiming call
            // fail once this gift was received.
            if (st.giftsReceived.contains(r.get("uniqueId"))) return fail("300032", "You have already received this gift");
            JSONObject o = new JSONObject(true);
            // Two-step flow: without currency, the reply lists the accounts to choose from, the
            // main currency first and then each key of st.moreGift. The app then calls again with
            // the chosen currency.
            if (r.get("currency").isEmpty()) {
                JSONArray list = new JSONArray();
                list.add(Collections.singletonMap("cur", d.currency));
                for (String c : st.moreGift.keySet()) list.add(Collections.singletonMap("cur", c));
                o.put("balanceList", list);
                return ok(o, "Choose an account");
            }
            String cur = r.get("currency");
            BigDecimal amount = Data.dec(g.getString("giftAmount"));
            // Credits the main gift balance or the matching extra-currency balance. An unknown
            // currency fails before the gift is marked received, so a retry with a valid currency
            // still works.
            if (cur.equals(d.currency)) st.gift = st.gift.add(amount);
            else if (st.moreGift.containsKey(cur)) st.moreGift.put(cur, st.moreGift.get(cur).add(amount));
            else return fail("300033", "Unknown currency " + cur);
            st.giftsReceived.add(r.get("uniqueId"));
            JSONObject info = new JSONObject(true);
            info.put("giftAmount", Data.amt(amount));
            info.put("cur", cur);
            o.put("giftInfo", info);
            return ok(o, "Gift received");
        });

        // ---- home ----
        s.on("URL_GET_HOME", r -> {
            JSONObject o = new JSONObject(true);
            JSONArray left = new JSONArray();
            // Each left-top entry becomes an action built from its action string, with its picture
            // URL expanded and added.
            for (Object a : home.getJSONArray("leftTopAction")) {
                JSONObject act = d.action(((JSONObject) a).getString("action"));
                act.put("picUrl", d.expand(((JSONObject) a).getString("picUrl")));
                left.add(act);
            }
            o.put("leftTopAction", left);
            JSONArray pages = new JSONArray();
            for (Object p : home.getJSONArray("pages")) {
                JSONObject pg = new JSONObject(true);
                // Only a page's id and two titles are sent; its modules and goods feed come from
                // the per-page endpoints below.
                for (String k : new String[]{"pageId", "pageTitle", "pageTitleCN"}) pg.put(k, ((JSONObject) p).getString(k));
                pages.add(pg);
            }
            o.put("homePages", pages);
            // activities is empty here; a page's modules are served by URL_GET_HOME_NEW_ACTIVITY.
            o.put("activities", new JSONArray());
            return ok(o);
        });
        s.on("URL_GET_HOME_NEW_ACTIVITY", r -> {
            // homePage also resolves module pages that are no tab, so both tab ids and H5 module
            // page ids work here; an id in neither fails.
            JSONObject page = homePage(home, r.get("pageId"));
            if (page == null) return fail("300040", "Unknown home page " + r.get("pageId"));
            JSONObject o = new JSONObject(true);
            o.put("activities", d.expand(page.getJSONArray("modules")));
            return ok(o);
        });
        s.on("URL_GET_HOME_COMMEND", r -> {
            JSONObject page = homePage(home, r.get("pageId"));
            if (page == null) return fail("300040", "Unknown home page " + r.get("pageId"));
            // The page's feed category is sorted by the requested sortType before paging, six
            // goods a page, each card wrapped by feedItems.
            List<String> ids = d.sort(d.inCategory(page.getString("feed")), r.get("sortType"));
            JSONObject o = new JSONObject(true);
            o.put("sortTypeList", d.expand(d.cat.getJSONArray("sorts")));
            o.put("itemList", feedItems(d, Data.page(ids, r.num("pageNumber", 1), 6)));
            return ok(o);
        });
        s.on("URL_GET_MAINVENUE_INDEX", r -> {
            JSONObject f = home.getJSONObject("festival").getJSONObject(r.get("uniqueId"));
            if (f == null) return fail("300041", "This event has ended");
            return ok(d.expand(f));
        });
        s.on("URL_GET_MAINVENUE_ITEM", r -> {
            JSONObject f = home.getJSONObject("festival").getJSONObject(r.get("uniqueId"));
            if (f == null) return fail("300041", "This event has ended");
            // An empty pageId falls back to the event's first tab, so the first load needs no tab
            // id.
            String tab = r.get("pageId").isEmpty() ? f.getJSONArray("tabs").getJSONObject(0).getString("pageId") : r.get("pageId");
            JSONObject o = new JSONObject(true);
            o.put("itemList", feedItems(d, Data.page(d.sort(d.inCategory(tab), "3"), r.num("pageNumber", 1), 6)));
            return ok(o);
        });
        s.on("URL_GET_PROMOTION_TOPPICKS", r -> {
            JSONArray spread = home.getJSONObject("spreads").getJSONArray(r.get("uniqueId"));
            // A named spread that does not exist fails. An empty uniqueId is no error and lists
            // the goods of inCategory with an empty id instead.
            if (spread == null && !r.get("uniqueId").isEmpty()) return fail("300043", "This activity has ended");
            List<String> ids = spread == null ? d.inCategory("") : spread.toJavaList(String.class);
            JSONObject o = new JSONObject(true);
            o.put("loginDialog", "false");
            o.put("itemList", d.cards(Data.page(ids, r.num("pageNumber", 1), 6)));
            return ok(o);
        });
        s.on("URL_GET_HOME_VIDEO", r -> {
            JSONObject v = home.getJSONObject("videos").getJSONObject(r.get("activityId"));
            if (v == null) return fail("300042", "This video is no longer available");
            JSONObject video = new JSONObject(true);
            // The URL is built from the server base and the stored video name, e.g. video "intro"
            // gives base + "/video/intro.mp4".
            video.put("videoUrl", d.base + "/video/" + v.getString("video") + ".mp4");
            video.put("items", d.cards(v.getJSONArray("goods").toJavaList(String.class)));
            JSONObject o = new JSONObject(true);
            o.put("video", video);
            return ok(o);
        });
        s.on("URL_GET_HOT", r -> {
            // Goods of an activity (video, spread, store ...), or filtered by category, brand or search words.
            // A promotion link's parameters name the activity target_id.
            List<String> ids;
            String act = r.any("activityId", "target_id");
            // The flash page (activityType 1) that names no activity: the running flash sale.
            if (act.isEmpty() && "1".equals(r.get("activityType"))) act = "flash-1";
            JSONObject v = home.getJSONObject("videos").getJSONObject(act);
            JSONArray spread = home.getJSONObject("spreads").getJSONArray(act);
            // The id is tried as a video, then a spread, then a category, then a brand, and the
            // first match wins. A non-empty id that matches none fails; only an empty id falls
            // through to filter.
            if (v != null) ids = v.getJSONArray("goods").toJavaList(String.class);
            else if (spread != null) ids = spread.toJavaList(String.class);
            else if (d.cats.containsKey(act)) ids = d.inCategory(act);
            else if (d.brands.containsKey(act)) ids = brandGoods(d, act);
            else if (!act.isEmpty()) return fail("300043", "This activity has ended");
            else ids = filter(d, r);
            JSONObject o = new JSONObject(true);
            // Sorting happens before paging, so each page is a slice of the whole sorted list,
            // while total counts all matching goods rather than the page.
            JSONArray list = d.cards(Data.page(d.sort(ids, r.get("sortType")), r.num("pageNumber", 1), 6));
            // A flash sale's rows show the market price followed by salePriceCurrency: the amount alone.
            if (act.startsWith("flash-")) for (Object c : list) ((JSONObject) c).put("marketPrice", ((JSONObject) c).getString("marketPriceAmount"));
            o.put("list", list);
            o.put("total", String.valueOf(ids.size()));
            return ok(o);
        });
        s.on("URL_GET_SECKILLING", r -> {
            // The groups of a home seckilling module: featured goods on top, the group's other goods below.
            JSONObject m = module(home, r.get("activityId"));
            // Only a module of type seckilling qualifies; another module with the same activity id
            // fails like a missing one.
            if (m == null || !"seckilling".equals(m.getString("type"))) return fail("300044", "This flash sale has ended");
            JSONArray groups = new JSONArray();
            for (Object g : m.getJSONArray("activityViewList")) {
                JSONObject in = d.expandObj(g), v = new JSONObject(true);
                v.put("title", in.getString("title"));
                // time is sent as a number, so a stored time that is not a plain integer string
                // throws NumberFormatException here.
                v.put("time", Long.parseLong(in.getString("time")));
                v.put("status", in.getString("status"));
                v.put("flashGoUniqueId", r.get("activityId"));
                // topItems come from the group's own expanded items, and middleItems are cards
                // built from the ids in more. seckillItems tags both with the group's status in
                // place.
                v.put("topItems", seckillItems(in.getJSONArray("items"), in.getString("status")));
                v.put("middleItems", seckillItems(d.cards(in.getJSONArray("more").toJavaList(String.class)), in.getString("status")));
                groups.add(v);
            }
            JSONObject o = new JSONObject(true);
            o.put("list", groups);
            return ok(o);
        });

        // ---- categories, brands, search ----
        s.on("URL_GET_BRAND_LIST", r -> {
            // Every brand as a store: its followers, the categories of its goods and the goods.
            JSONArray list = new JSONArray();
            // Each brand becomes a store entry, in d.brands iteration order, carrying all its
            // goods unpaged.
            for (String id : d.brands.keySet()) {
                JSONObject b = d.brands.get(id), v = new JSONObject(true);
                List<String> ids = brandGoods(d, id);
                Set<String> tags = new LinkedHashSet<>();
                // Each category name appears once in storeTags, in the order the brand's goods
                // first reach it.
                for (String g : ids) tags.add(d.cats.get(d.goods.get(g).getString("cat")).getString("name"));
                // The stored count plus one when the user follows the brand: 120 stored and
                // followed shows "121" and "121 followers".
                int followers = b.getIntValue("followers") + (st.followBrands.contains(id) ? 1 : 0);
                v.put("type", "ic-store");
                v.put("storeId", id);
                v.put("storeName", b.getString("name"));
                v.put("logoUrl", d.img(b.getString("logo")));
                // The logo image doubles as the background.
                v.put("backgroundUrl", d.img(b.getString("logo")));
                v.put("followNumber", String.valueOf(followers));
                v.put("followNumberString", followers + " followers");
                v.put("storeTags", tags);
                v.put("sourceParam", "brand_list");
                v.put("sourceScene", id);
                v.put("items", d.cards(ids));
                list.add(v);
            }
            JSONObject o = new JSONObject(true);
            o.put("list", list);
            return ok(o);
        });
        s.on("URL_GET_CATEGORY_NEW", r -> {
            String parent = r.get("parentId");
            JSONObject o = new JSONObject(true);
            // Without parentId, only the top-level categories are returned.
            if (parent.isEmpty()) {
                JSONArray top = new JSONArray();
                for (Object c : d.cat.getJSONArray("categories")) top.add(catView(d, (JSONObject) c));
                o.put("category1List", top);
                return ok(o);
            }
            JSONObject c = d.cats.get(parent);
            // A category without a children key fails like an unknown id, so a leaf category
            // cannot be opened as a parent.
            if (c == null || !c.containsKey("children")) return fail("300050", "Unknown category " + parent);
            JSONArray second = new JSONArray(), views = new JSONArray(), third = new JSONArray();
            // Each child is sent twice: as a second-level entry through catView, and as a view
            // with a category action inside the module.
            for (Object k : c.getJSONArray("children")) {
                JSONObject ch = (JSONObject) k;
                second.add(catView(d, ch));
                JSONObject v = new JSONObject(true);
                v.put("categoryId", ch.getString("id"));
                v.put("name", ch.getString("name"));
                v.put("bannerScale", "1:1");
                v.put("logoUrl", d.img(ch.getString("img")));
                v.put("sourceParam", "category");
                v.put("sourceScene", parent);
                v.put("action", d.action("category:" + ch.getString("id") + ":" + ch.getString("name")));
                views.add(v);
            }
            JSONObject banner = new JSONObject(true);
            banner.put("type", "banner");
            banner.put("title", c.getString("name"));
            JSONObject b = new JSONObject(true);
            b.put("title", c.getString("name"));
            b.put("picUrl", d.img(c.getString("img")));
            b.put("bannerScale", "375:120");
            b.put("action", d.action("category:" + parent + ":" + c.getString("name")));
            banner.put("banner", b);
            JSONObject module = new JSONObject(true);
            module.put("type", "category");
            module.put("title", c.getString("name"));
            JSONObject cm = new JSONObject(true);
            cm.put("moduleName", c.getString("name"));
            cm.put("categoryViews", views);
            module.put("categoryModule", cm);
            // The third-level list is the parent's banner followed by the module of its children,
            // in that order.
            third.add(banner);
            third.add(module);
            o.put("category2List", second);
            o.put("category3List", third);
            return ok(o);
        });
        s.on("URL_GET_BRAND_ITEM", r -> {
            JSONObject b = d.brands.get(r.get("brandId"));
            if (b == null) return fail("300051", "Unknown brand");
            List<String> ids = brandGoods(d, b.getString("id"));
            JSONObject o = new JSONObject(true);
            o.put("list_style", "g");
            o.put("brandName", b.getString("name"));
            o.put("logoUrl", d.img(b.getString("logo")));
            o.put("followed", st.followBrands.contains(b.getString("id")) ? "true" : "false");
            // type=new sorts by "9", any other type by "3"; six goods a page.
            o.put("list", d.cards(Data.page(d.sort(ids, "new".equals(r.get("type")) ? "9" : "3"), r.num("pageNumber", 1), 6)));
            return ok(o);
        });
        s.on("URL_SEARCH_HOT", r -> {
            JSONObject o = new JSONObject(true);
            o.put("searchTerms", d.expand(set.getJSONArray("searchTerms")));
            o.put("view", d.expand(set.getJSONArray("hotWords")));
            return ok(o);
        });
        s.on("URL_SEARCH_SELECT", r -> {
            // The term is read from any of three parameter names, lower-cased with the root locale
            // and trimmed; a blank term fails.
            String w = r.any("keywords", "keyword", "key_word").toLowerCase(Locale.ROOT).trim();
            if (w.isEmpty()) return fail("300052", "Please enter a search term");
            Set<String> out = new LinkedHashSet<>();
            // Suggestions come as category names, then goods names, then tags. The LinkedHashSet
            // keeps each text once, at its first position.
            for (JSONObject c : d.cats.values()) if (c.getString("name").toLowerCase(Locale.ROOT).contains(w)) out.add(c.getString("name"));
            for (JSONObject g : d.goods.values()) {
                if (g.getString("name").toLowerCase(Locale.ROOT).contains(w)) out.add(g.getString("name"));
                for (Object t : g.getJSONArray("tags")) if (((String) t).contains(w)) out.add((String) t);
            }
            // Goods names from d.search are used only when no category name, goods name or tag
            // matched.
            if (out.isEmpty()) for (String id : d.search(w)) out.add(d.goods.get(id).getString("name"));
            JSONObject o = new JSONObject(true);
            o.put("suggestList", new JSONArray(new ArrayList<Object>(out)));
            return ok(o);
        });
        s.on("URL_SEARCH_CATE_BUTTOM", r -> {
            List<Object> all = set.getJSONArray("posters");
            JSONArray list = new JSONArray();
            int index = 0;
            // Two posters a page. index restarts at 1 on every request, so the posters of page 2
            // are also numbered 1 and 2.
            for (Object p : Data.page(all, r.num("pageNumber", 1), 2)) {
                JSONObject ps = (JSONObject) p, v = new JSONObject(true);
                List<String> ids = d.inCategory(ps.getString("cat"));
                v.put("id", ps.getString("id"));
                v.put("index", String.valueOf(++index));
                v.put("name", ps.getString("name"));
                v.put("itemCount", String.valueOf(ids.size()));
                JSONArray views = new JSONArray();
                // Each poster previews the first three goods of its category, while itemCount
                // counts them all.
                for (String id : Data.page(ids, 1, 3)) {
                    JSONObject iv = new JSONObject(true);
                    iv.put("coverUrl", d.colourImage(d.goods.get(id), 0));
                    iv.put("itemUniqueId", id);
                    views.add(iv);
                }
                v.put("itemViews", views);
                JSONObject act = d.action("search:" + ps.getString("cat") + ":" + ps.getString("name"));
                // Three parameters are appended to the search action's params array, adding the
                // poster's text and naming its category as what the search is narrowed to.
                act.getJSONArray("params").add(Data.param("text", ps.getString("text")));
                act.getJSONArray("params").add(Data.param("appendType", "category"));
                act.getJSONArray("params").add(Data.param("appendParam", ps.getString("cat")));
                v.put("action", act);
                list.add(v);
            }
            JSONObject o = new JSONObject(true);
            o.put("list", list);
            return ok(o);
        });

        // ---- follows and coupons ----
        s.on("URL_GET_FOLLOW_ITEM_LIST_ADD", r -> {
            String id = r.get("itemUniqueId");
            if (!d.goods.containsKey(id)) return fail("400001", "This item does not exist");
            // Removing before adding moves an already-followed item to the end. Since the lists
            // are shown newest first, following it again lifts it to the top.
            st.followGoods.remove(id);
            st.followGoods.add(id);
            return ok(followView(d, id), "Added to your wishlist");
        });
        s.on("URL_GET_FOLLOW_ITEM_LIST_CANCEL", r -> {
            String id = r.get("itemUniqueId");
            if (!d.goods.containsKey(id)) return fail("400001", "This item does not exist");
            // remove reports false when the item was not followed, which gives failure 400002.
            if (!st.followGoods.remove(id)) return fail("400002", "This item is not in your wishlist");
            return ok(followView(d, id), "Removed from your wishlist");
        });
        s.on("URL_POST_FOLLOW_BRNAD_LIST_ADD", r -> {
            if (!d.brands.containsKey(r.get("brandId"))) return fail("300051", "Unknown brand");
            st.followBrands.add(r.get("brandId"));
            return ok(null, "Following");
        });
        s.on("URL_POST_FOLLOW_BRNAD_LIST_CANCEL", r -> {
            if (!d.brands.containsKey(r.get("brandId"))) return fail("300051", "Unknown brand");
            if (!st.followBrands.remove(r.get("brandId"))) return fail("300053", "You do not follow this brand");
            return ok(null, "Unfollowed");
        });
        s.on("URL_GET_FOLLOW_ITEM_LIST_FOLLOWS", r -> {
            // Followed goods, newest first; with type=brand (or store) the followed brands instead.
            if (Arrays.asList("brand", "store").contains(r.get("type"))) {
                // A reversed copy gives newest first without reordering st.followBrands; ten
                // brands a page, each built by brandView.
                List<String> b = new ArrayList<>(st.followBrands);
                Collections.reverse(b);
                JSONArray brands = new JSONArray();
                for (String id : Data.page(b, r.num("pageNumber", 1), 10)) brands.add(brandView(d, st, id));
                JSONObject o = new JSONObject(true);
                o.put("list", brands);
                return ok(o);
            }
            List<String> ids = new ArrayList<>(st.followGoods);
            Collections.reverse(ids);
            JSONObject o = new JSONObject(true);
            o.put("list", d.cards(Data.page(ids, r.num("pageNumber", 1), 10)));
            return ok(o);
        });
        s.on("URL_GET_FOLLOW_GOODS_EMPTY", r -> {
            // Recommendations: buyable goods that are neither followed nor in the cart, best sellers first.
            Set<String> inCart = new LinkedHashSet<>();
            // Collects the goods ids behind the cart lines' SKUs, so goods in the cart are left
            // out.
            for (State.Line l : st.cart.values()) inCart.add(d.goodsOfSku(l.skuId).getString("id"));
            List<String> ids = new ArrayList<>();
            for (String id : d.sort(d.inCategory(""), "3")) {
                // Keeps goods that d.buyable accepts and that are neither in the cart nor
                // followed, in sort "3" order; six a page.
                if (d.buyable(d.goods.get(id)) && !inCart.contains(id) && !st.followGoods.contains(id)) ids.add(id);
            }
            JSONObject o = new JSONObject(true);
            o.put("title", "You may also like");
            o.put("list_style", "g");
            o.put("list", d.cards(Data.page(ids, r.num("pageNumber", 1), 6)));
            // The cart's empty state and the free-gift page show the free-gift offer with the goods.
            if ("cart".equals(r.get("type")) || "free_gift".equals(r.get("type"))) o.put("freeGift", s.shop.freeGiftStrip());
            return ok(o);
        });
        s.on("URL_GET_COUPONS_TAKE", r -> {
            List<String> got = new ArrayList<>();
            // st.taken.add is false for a code already taken, so got holds only the codes taken by
            // this call; when it is empty, the call fails.
            for (Object c : d.claimableCoupons()) {
                String code = ((JSONObject) c).getString("couponCode");
                if (st.taken.add(code)) got.add(code);
            }
            if (got.isEmpty()) return fail("400201", "You have already taken all the coupons");
            JSONObject o = new JSONObject(true);
            o.put("desc", "You got " + got.size() + " coupon" + (got.size() == 1 ? "" : "s"));
            JSONObject coupon = new JSONObject(true);
            // hasUntookCoupons and the coupon list are read after this call's codes were added to
            // st.taken.
            coupon.put("hasUntookCoupons", d.hasUntook() ? "1" : "0");
            coupon.put("coupons", d.claimableCoupons());
            o.put("coupon", coupon);
            o.put("taken", got);
            return ok(o, "Coupons taken");
        });
        s.on("URL_GET_COUPONS_TAKE_ONE", r -> {
            String code = r.get("couponCode");
            JSONObject c = d.coupons.get(code);
            // Only coupons flagged claimable can be taken one at a time; others fail as if they
            // did not exist.
            if (c == null || !c.getBooleanValue("claimable")) return fail("400202", "This coupon does not exist");
            if (!st.taken.add(code)) return fail("400203", "You already took this coupon");
            JSONObject o = new JSONObject(true);
            o.put("displayStatus", "3");
            return ok(o, "Coupon taken");
        });
        s.on("URL_GET_COUPONS_LIST", r -> {
            // status 0: taken and not used; 1: used; 2: expired (none expire while the server runs).
            int status = r.num("status", 0);
            List<String> codes = new ArrayList<>();
            // status 0 keeps taken codes that are not in st.used, and status 1 keeps used ones.
            // Any other status, 2 included, matches nothing and gives an empty list.
            for (String c : st.taken) if (status == 0 ? !st.used.contains(c) : status == 1 && st.used.contains(c)) codes.add(c);
            JSONArray list = new JSONArray();
            // Two coupons a page, so that a user's few coupons already take more than one page.
            for (String c : Data.page(codes, r.num("pageNumber", 1), 2)) list.add(d.couponView(c, status == 0 ? "3" : "1"));
            JSONObject o = new JSONObject(true);
            o.put("list", list);
            return ok(o);
        });

        // ---- account ----
        s.on("URL_POST_USERINFOS_NEW", r -> ok(s.shop.account()));
        s.on("URL_GET_CONSULTING_CENTER", r -> {
            // The unread replies of customer service; asking for a page of the conversation (the service page)
            // reads them and gets the title, the tip (what is asked about, when type/target_id name it), the topics
            // and the conversation, oldest first after the welcome.
            JSONObject svc = set.getJSONObject("service"), o = new JSONObject(true);
            int notRead = 0;
            // Counts unread service replies before anything is marked read, so the reported count
            // is the one from before this call.
            for (JSONObject m : st.consulting) if ("service".equals(m.getString("from")) && !m.getBooleanValue("read")) notRead++;
            o.put("notRead", String.valueOf(notRead));
            // Without pageNumber, only the count is returned and nothing is marked read. With it,
            // every stored message is marked read, the user's own included.
            if (r.get("pageNumber").isEmpty()) return ok(o);
            for (JSONObject m : st.consulting) m.put("read", true);
            o.put("title", svc.getString("title"));
            // about names the item or order the question concerns; when it gives null, the
            // service's default tip is used.
            String about = about(d, st, r.get("type"), r.get("target_id"));
            o.put("tip", about == null ? svc.getString("tip") : "You are asking about " + about);
            JSONArray topics = new JSONArray();
            for (Object t : svc.getJSONArray("topics")) topics.add(((JSONObject) t).getString("title"));
            o.put("topics", topics);
            JSONArray list = new JSONArray();
            // The welcome is built afresh with the current time on each call and is not stored, so
            // it heads the list every time.
            list.add(chat("service", svc.getString("welcome"), ""));
            // The whole conversation is returned; the value of pageNumber only selects this branch
            // and does not page the list.
            list.addAll(st.consulting);
            o.put("list", list);
            return ok(o);
        });
        s.on("URL_POST_CONSULTING_ASK", r -> {
            // A question: typed text (content) or a photo (multipart part "file"), about what type/target_id name.
            // The service answers at once: the topic's answer when the question names one, else the fallback.
            String text = r.get("content").trim();
            byte[] pic = r.files.get("file");
            // A question needs text or a non-empty photo, and text over 500 characters fails even
            // when a photo is attached.
            if (text.isEmpty() && (pic == null || pic.length == 0)) return fail("300090", "Please type your question");
            if (text.length() > 500) return fail("300091", "Questions are limited to 500 characters");
            String url = "";
            if (pic != null && pic.length > 0) {
                // The photo is kept in st.uploads under a fresh /uploads path, and the message
                // links to it with the server base in front.
                String path = "/uploads/" + st.next("chat") + ".jpg";
                st.uploads.put(path, pic);
                url = d.base + path;
            }
            JSONObject q = chat("user", text, url);
            // The question records type and target id as sent, either possibly empty.
            q.put("type", r.get("type"));
            q.put("targetId", r.get("target_id"));
            st.consulting.add(q);
            JSONObject svc = set.getJSONObject("service");
            String answer = svc.getString("fallback");
            // Every topic whose title appears in the text, ignoring case, overwrites answer, so
            // when several match, the last in the topics list wins. A photo-only question gets the
            // fallback.
            for (Object t : svc.getJSONArray("topics")) {
                if (!text.isEmpty() && text.toLowerCase(Locale.ROOT).contains(((JSONObject) t).getString("title").toLowerCase(Locale.ROOT))) answer = ((JSONObject) t).getString("answer");
            }
            // The answer is stored unread right after the question, so the next unread count
            // includes it.
            st.consulting.add(chat("service", answer, ""));
            return ok(null, "Sent");
        });
        s.on("URL_GET_USER_MY_FLOW", r -> {
            List<String> ids = new ArrayList<>();
            if ("history".equals(r.get("type"))) {
                // The ids the app keeps; without them, the goods whose details were opened here, newest first.
                for (String id : r.get("ids").split(",")) if (d.goods.containsKey(id.trim()) && !ids.contains(id.trim())) ids.add(id.trim());
                // st.viewed is used only when ids is blank; ids that name no known goods give an
                // empty list, not the fallback.
                if (r.get("ids").trim().isEmpty()) {
                    ids.addAll(st.viewed);
                    Collections.reverse(ids);
                }
            } else if ("wish".equals(r.get("type"))) {
                ids.addAll(st.followGoods);
                Collections.reverse(ids);
            } else {
                // Any type other than history or wish fails.
                return fail("300060", "Unknown list type " + r.get("type"));
            }
            JSONObject o = new JSONObject(true);
            o.put("list", d.cards(Data.page(ids, r.num("pageNumber", 1), 10)));
            return ok(o);
        });
        s.on("URL_GET_AREA", r -> {
            String current = r.header("region");
            JSONArray list = new JSONArray();
            for (Object a : set.getJSONArray("areas")) {
                JSONObject ar = (JSONObject) a, v = new JSONObject(true);
                for (String k : new String[]{"regionId", "regionName", "regionCode", "regionPhoneCode"}) v.put(k, ar.getString(k));
                // With a region header, the entry whose regionCode matches it, ignoring case, is
                // the default; without one, the entry flagged default in the settings is.
                // isDefault and flag carry the same choice as a string and a number.
                boolean def = current.isEmpty() ? ar.getBooleanValue("default") : current.equalsIgnoreCase(ar.getString("regionCode"));
                v.put("isDefault", def ? "true" : "false");
                v.put("flag", def ? 1 : 0);
                list.add(v);
            }
            JSONObject o = new JSONObject(true);
            o.put("list", list);
            return ok(o);
        });
        s.on("URL_GET_ADDR_TYPE", r -> {
            JSONObject o = new JSONObject(true);
            o.put("typeList", d.expand(set.getJSONArray("addrTypes")));
            return ok(o);
        });
        s.on("URL_GET_ADDR_LIST", r -> {
            JSONObject o = new JSONObject(true);
            // Addresses are sent in the order st.addresses iterates its values.
            o.put("list", new JSONArray(new ArrayList<>(st.addresses.values())));
            return ok(o);
        });
        s.on("URL_POST_ADDR_SAVE", r -> {
            // A new address, or the one addressId names; the phone gets the region's code, the street the region's name.
            String id = r.get("addressId"), name = r.get("userName").trim(), street = r.get("street").trim(), phone = r.get("telNumber").trim();
            // An addressId that is given must already exist; an empty one creates a new address.
            if (!id.isEmpty() && !st.addresses.containsKey(id)) return fail("400320", "This address does not exist");
            JSONObject area = null;
            // The region is looked up by regionId, the last matching entry winning. No match
            // fails, like a blank name or street.
            for (Object a : set.getJSONArray("areas")) if (((JSONObject) a).getString("regionId").equals(r.get("regionId"))) area = (JSONObject) a;
            if (name.isEmpty() || street.isEmpty() || area == null) return fail("400321", "Please fill in the name, region and address");
            // After trimming, the phone must be 6 to 15 digits or spaces, so a plus sign or region
            // code in it fails.
            if (!phone.matches("[0-9 ]{6,15}")) return fail("400322", "Please enter a valid phone number");
            JSONObject a = new JSONObject(true);
            // A new address gets an id from st.next with prefix A; an edit keeps its id and
            // replaces the whole stored entry.
            a.put("addressId", id.isEmpty() ? st.next("A") : id);
            a.put("userName", name);
            // The stored phone and address are combined forms: phone 5551234 in a region with code
            // +44 named Wales becomes "+44 5551234", and street "1 High St" becomes "1 High St,
            // Wales".
            a.put("telNumber", area.getString("regionPhoneCode") + " " + phone);
            a.put("fullAddress", street + ", " + area.getString("regionName"));
            a.put("regionId", area.getString("regionId"));
            a.put("addrType", r.get("addrType"));
            st.addresses.put(a.getString("addressId"), a);
            JSONObject o = new JSONObject(true);
            o.put("addressId", a.getString("addressId"));
            return ok(o);
        });
        s.on("URL_FORGET_MAIL", r -> {
            String email = r.get("email").trim();
            // A format check only: one at-sign with no spaces or further at-signs around it,
            // ending in a dot and at least two letters.
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) return fail("200101", "Please enter a valid e-mail address");
            if (!st.passwords.containsKey(email)) return fail("200102", "No account uses this e-mail address");
            // The code is computed from the address joined with the number of entries pending in
            // st.mailCodes, and it replaces any earlier code for that address.
            String code = String.valueOf(100000 + Math.abs((email + st.mailCodes.size()).hashCode()) % 900000);
            st.mailCodes.put(email, code);
            return ok(null, "We sent a code and a reset link to " + email);
        });
        s.on("URL_FORGET_MAIL2", r -> {
            String email = r.get("email").trim(), code = r.get("code").trim(), pw = r.get("newPassword");
            if (!st.passwords.containsKey(email)) return fail("200102", "No account uses this e-mail address");
            // The code must equal the one stored for this address; a blank code fails even when
            // none is stored.
            if (code.isEmpty() || !code.equals(st.mailCodes.get(email))) return fail("200103", "The code is wrong or has expired");
            // newPassword must be 32 hex digits, the text form of an MD5 digest that sign-in
            // compares; it is stored lower-cased.
            if (!pw.matches("[0-9a-fA-F]{32}")) return fail("200104", "The new password was not accepted");
            st.passwords.put(email, pw.toLowerCase(Locale.ROOT));
            // Removing the code after a reset makes each code usable once.
            st.mailCodes.remove(email);
            return ok(null, "Your password has been reset");
        });
        s.on("URL_LOGIN_MAIL", r -> {
            // Sign-in with an e-mail and the MD5 of the password: the users of catalogue.json, as reset since.
            String pw = st.passwords.get(r.get("email").trim());
            // Compared ignoring case with the stored lower-cased digest, so upper-case hex also
            // matches. An unknown address fails with the same message as a wrong password.
            if (pw == null || !pw.equalsIgnoreCase(r.get("password"))) return fail("200105", "Wrong e-mail or password");
            JSONObject o = new JSONObject(true);
            o.put("userType", "email");
            return ok(o, "Signed in");
        });

        // ---- feedback and gifts ----
        s.on("URL_POST_USER_COMMENT_GET_UPLOAD_URL", r -> {
            if (r.get("id").isEmpty()) return fail("300070", "Feedback id missing");
            // The upload slot is keyed by the feedback id with a feedback- prefix and the
            // requested file suffix.
            return ok(s.shop.uploadSlot("feedback-" + r.get("id"), r.get("fileSuffix")));
        });
        s.on("URL_POST_USER_COMMENT_SUBMIT_FEEDBACK", r -> {
            String text = r.get("feedbackContent").trim();
            if (r.get("id").isEmpty()) return fail("300070", "Feedback id missing");
            if (text.isEmpty()) return fail("300071", "Please write your feedback");
            if (text.length() > 500) return fail("300072", "Feedback is limited to 500 characters");
            List<String> pics = new ArrayList<>();
            for (String p : r.get("feedbackPics").split(",")) {
                if (p.trim().isEmpty()) continue;
                // A picture may be sent as a full URL or as a path, because the server base is cut
                // out before the st.uploads lookup: base + "/uploads/p.jpg" is looked up as
                // "/uploads/p.jpg". One missing picture fails the whole submission, and nothing is
                // stored.
                if (!st.uploads.containsKey(p.trim().replace(d.base, ""))) return fail("300073", "A picture was not uploaded: " + p);
                pics.add(p.trim());
            }
            JSONObject f = new JSONObject(true);
            f.put("feedbackId", st.next("fbk"));
            f.put("id", r.get("id"));
            f.put("feedbackContent", text);
            f.put("feedbackPics", pics);
            st.feedback.add(f);
            // The reply is the stored feedback record itself, including its new feedbackId.
            return ok(f, "Thank you for your feedback");
        });
        s.on("URL_SHARE_GIFT", r -> {
            JSONObject g = set.getJSONObject("shareGift");
            // A token is minted and recorded on every call, even after the gift was received, but
            // it is handed out only while the gift can still be received.
            String token = st.next("share");
            st.shareTokens.add(token);
            JSONObject sg = new JSONObject(true);
            boolean can = !st.giftsReceived.contains("share");
            sg.put("canReceive", can);
            sg.put("message", can ? g.getString("message") : "You have already received the share gift");
            sg.put("amount", g.getString("amount") + " " + d.currency);
            sg.put("token", can ? token : "");
            JSONObject o = new JSONObject(true);
            o.put("shareGift", sg);
            return ok(o);
        });
        s.on("URL_SHARE_RECEIVE_GIFT", r -> {
            // Only a result of Shop.decryptShareToken that matches a minted token passes. The gift
            // can be received once, tracked as "share" in st.giftsReceived alongside the QR gift
            // ids that URL_QR_CODE_GIFT records.
            String token = Shop.decryptShareToken(r.get("token"));
            if (token == null || !st.shareTokens.contains(token)) return fail("300080", "This gift link is not valid");
            if (!st.giftsReceived.add("share")) return fail("300081", "You have already received the share gift");
            st.gift = st.gift.add(Data.dec(set.getJSONObject("shareGift").getString("amount")));
            return ok(null, "The gift was added to your gift balance");
        });
        // The three H5 keys all serve the same fixed page.
        for (String h5 : new String[]{"URL_H5_AJ", "URL_H5_AJ_CHICY", "URL_H5_AJ_MODISH"}) {
            s.on(h5, r -> StubServer.Raw.html("Authenticity guarantee", "<p>Every item marked AJ is checked by our team before it ships.</p>"));
        }
    }

    static JSONObject chat(String from, String text, String pic) {
        JSONObject m = new JSONObject(true);
        m.put("from", from);
        m.put("text", text);
        m.put("pic", pic);
        // The time is the current time in the JVM's default time zone, to the minute; every new
        // entry starts unread.
        m.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()));
        m.put("read", false);
        return m;
    }

    /** What a question is about: the goods (type item) or the order (type order) named, or null. */
    static String about(Data d, State st, String type, String targetId) {
        // item is checked first and gives the goods name. order gives the order id with its status
        // label from orderStatus, and anything else gives null.
        if ("item".equals(type) && d.goods.containsKey(targetId)) return d.goods.get(targetId).getString("name");
        State.Order o = "order".equals(type) ? st.orders.get(targetId) : null;
        return o == null ? null : "order " + o.id + " (" + d.cat.getJSONObject("orderStatus").getString(o.status) + ")";
    }

    static JSONObject homePage(JSONObject home, String pageId) {
        // Tab pages are searched first, so a module page that shares an id with a tab is never
        // reached.
        for (Object p : home.getJSONArray("pages")) if (((JSONObject) p).getString("pageId").equals(pageId)) return (JSONObject) p;
        // Pages that are no home tab (an H5 template page of modules) by their id.
        return home.getJSONObject("modulePages").getJSONObject(pageId);
    }

    /** The home module with that activity id, or null. */
    static JSONObject module(JSONObject home, String activityId) {
        // Only the modules of tab pages are searched, not module pages, and the first module with
        // the id wins.
        for (Object p : home.getJSONArray("pages")) {
            for (Object m : ((JSONObject) p).getJSONArray("modules")) if (((JSONObject) m).getString("activityId").equals(activityId)) return (JSONObject) m;
        }
        return null;
    }

    /** Goods cards as a seckilling group's items, with the group's status. */
    static JSONArray seckillItems(JSONArray cards, String status) {
        // Edits the given cards in place and returns the same array, copying itemUniqueId into
        // seckillingItemId and adding the group's status.
        for (Object c : cards) {
            ((JSONObject) c).put("seckillingItemId", ((JSONObject) c).getString("itemUniqueId"));
            ((JSONObject) c).put("status", status);
        }
        return cards;
    }

    /**
     * Wraps each card as {type: item, data: card}, keeping the order of the ids.
     */
    static JSONArray feedItems(Data d, List<String> ids) {
        JSONArray a = new JSONArray();
        for (String id : ids) {
            JSONObject it = new JSONObject(true);
            it.put("type", "item");
            it.put("data", d.card(id));
            a.add(it);
        }
        return a;
    }

    /** Goods chosen by the request's filters: search words, category, brand; all goods when none is given. */
    static List<String> filter(Data d, Req r) {
        // Starts from the category's goods and narrows that list in place: retainAll keeps only
        // search hits, then removeIf drops goods of other brands. Each step is skipped when its
        // parameter is empty.
        List<String> ids = d.inCategory(r.get("categoryId"));
        String words = r.any("keywords", "keyword", "key_word", "keyWord");
        if (!words.isEmpty()) ids.retainAll(d.search(words));
        String brand = r.get("brandId");
        if (!brand.isEmpty()) ids.removeIf(id -> !d.goods.get(id).getString("brand").equals(brand));
        return ids;
    }

    static List<String> brandGoods(Data d, String brandId) {
        List<String> ids = new ArrayList<>();
        // Goods whose brand equals the id, in d.goods iteration order; empty for a brand without
        // goods.
        for (JSONObject g : d.goods.values()) if (g.getString("brand").equals(brandId)) ids.add(g.getString("id"));
        return ids;
    }

    /**
     * The same image serves as both the normal and the selected icon.
     */
    static JSONObject catView(Data d, JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.put("categoryId", c.getString("id"));
        v.put("name", c.getString("name"));
        v.put("iconNormal", d.img(c.getString("img")));
        v.put("iconSelected", d.img(c.getString("img")));
        return v;
    }

    /**
     * followed and followNumberStr are taken from a freshly built card, so the reply reflects the
     * follow change just made.
     */
    static JSONObject followView(Data d, String id) {
        JSONObject o = new JSONObject(true);
        JSONObject c = d.card(id);
        o.put("itemUniqueId", id);
        o.put("followed", c.getString("followed"));
        o.put("followNumberStr", c.getString("followNumberStr"));
        return o;
    }

    static JSONObject brandView(Data d, State st, String id) {
        JSONObject b = d.brands.get(id), v = new JSONObject(true);
        boolean f = st.followBrands.contains(id);
        v.put("brandId", id);
        v.put("brandName", b.getString("name"));
        v.put("logoUrl", d.img(b.getString("logo")));
        // The follower count adds one when followed; the items are every goods of the brand,
        // unpaged, each reduced to four card fields.
        v.put("followNumber", String.valueOf(b.getIntValue("followers") + (f ? 1 : 0)));
        v.put("status", f ? "true" : "false");
        JSONArray items = new JSONArray();
        for (JSONObject g : d.goods.values()) {
            if (!g.getString("brand").equals(id)) continue;
            JSONObject it = new JSONObject(true);
            JSONObject c = d.card(g.getString("id"));
            it.put("itemUniqueId", c.get("itemUniqueId"));
            it.put("coverUrl", c.get("coverUrl"));
            it.put("salePrice", c.get("salePrice"));
            it.put("extraInfo", c.get("extraInfo"));
            items.add(it);
        }
        v.put("itemViewList", items);
        return v;
    }
}
