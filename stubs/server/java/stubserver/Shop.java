// Backend replacement for tests/runs: goods details, cart, pre-order, orders, the payment stand-in, returns,
// uploads and the account page of the stub server. Everything is computed from the catalogue and the State.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.Data.amt;
import static stubserver.Data.dec;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class Shop {
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    static final int COMMENTS_SHOWN = 2;
    final StubServer s;
    final Data d;
    final State st;
    final JSONObject ship;

    Shop(StubServer s) {
        this.s = s;
        this.d = s.d;
        this.st = s.st;
        this.ship = d.cat.getJSONObject("shipping");
    }

    void register() {
        // ---- goods details ----
        s.on("URL_GET_GOODS_HEADER", r -> {
            JSONObject g = d.goods.get(r.get("itemUniqueId"));
            if (g == null) return fail("400001", "This item does not exist");
            st.viewed.remove(g.getString("id"));
            st.viewed.add(g.getString("id"));
            JSONObject o = new JSONObject(true);
            JSONObject share = new JSONObject(true);
            share.put("facebook", d.base + "/h5/share?item=" + g.getString("id"));
            o.put("share", share);
            o.put("item", header(g));
            return ok(o);
        });
        s.on("URL_GET_GOODS_ITEM", r -> {
            JSONObject g = d.goods.get(r.get("itemUniqueId"));
            if (g == null) return fail("400001", "This item does not exist");
            // Same top category first, then the rest; best sellers first within each.
            String top = d.parentOf.get(g.getString("cat"));
            List<String> near = new ArrayList<>(), rest = new ArrayList<>();
            for (String id : d.sort(d.inCategory(""), "3")) {
                if (id.equals(g.getString("id")) || d.offshelf(d.goods.get(id))) continue;
                (top.equals(d.parentOf.get(d.goods.get(id).getString("cat"))) ? near : rest).add(id);
            }
            near.addAll(rest);
            JSONObject o = new JSONObject(true);
            o.put("items", d.cards(Data.page(near, r.num("pageNumber", 1), 6)));
            return ok(o);
        });
        s.on("URL_GET_GOODS_COMMENTS", r -> {
            JSONObject g = d.goods.get(r.get("itemUniqueId"));
            if (g == null) return fail("400001", "This item does not exist");
            JSONArray reviews = reviews(g);
            JSONObject o = new JSONObject(true);
            o.put("commentNumber", String.valueOf(reviews.size()));
            o.put("avgScore", avgScore(reviews));
            o.put("list", Data.page(reviews, r.num("pageNumber", 1), 5));
            return ok(o);
        });
        s.on("URL_GET_GOODS_ADD", r -> {
            JSONObject g = d.goods.get(r.get("itemUniqueId"));
            if (g == null) return fail("400001", "This item does not exist");
            if (d.offshelf(g)) return fail("400102", "This item is no longer available");
            JSONObject o = new JSONObject(true);
            o.put("totalStock", String.valueOf(d.totalStock(g)));
            JSONObject feature = new JSONObject(true);
            feature.put("targetUrl", d.base + "/h5/size-table?item=" + g.getString("id"));
            o.put("feature", feature);
            o.put("sizeTableMap", sizeTable(g));
            o.put("list", colours(g));
            return ok(o);
        });
        s.on("URL_GET_CAR_SIMILAR", r -> {
            JSONObject g = d.goodsOfSku(r.get("skuUniqueId"));
            if (g == null) return fail("400101", "This item does not exist");
            List<String> same = new ArrayList<>(), near = new ArrayList<>();
            String top = d.parentOf.get(g.getString("cat"));
            for (String id : d.inCategory(top)) {
                JSONObject x = d.goods.get(id);
                if (id.equals(g.getString("id")) || !d.buyable(x)) continue;
                (x.getString("cat").equals(g.getString("cat")) ? same : near).add(id);
            }
            same.addAll(d.sort(near, r.get("sortType")));
            List<String> ids = r.get("sortType").isEmpty() || "0".equals(r.get("sortType")) ? same : d.sort(same, r.get("sortType"));
            JSONObject o = new JSONObject(true);
            o.put("sortTypeList", d.expand(d.cat.getJSONArray("sorts")));
            o.put("items", d.cards(Data.page(ids, r.num("pageNumber", 1), 6)));
            return ok(o);
        });

        // ---- cart ----
        s.on("URL_POST_ADD_CAR", r -> {
            String sku = r.get("skuUniqueId");
            JSONObject g = d.goodsOfSku(sku);
            if (g == null) return fail("400101", "Please choose a colour and a size");
            if (d.offshelf(g)) return fail("400102", "This item is no longer available");
            int qty = r.num("quantity", 0);
            if (qty < 1) return fail("400103", "Please choose a quantity");
            State.Line line = null;
            for (State.Line l : st.cart.values()) if (l.skuId.equals(sku)) line = l;
            int have = line == null ? 0 : line.qty, left = st.stock.get(sku);
            if (left == 0) return fail("400104", "This size is sold out");
            if (have + qty > left) return fail("400104", "Only " + left + " left in stock" + (have > 0 ? " (" + have + " already in your cart)" : ""));
            if (line == null) {
                line = new State.Line();
                line.cartId = st.next("c");
                line.skuId = sku;
                st.cart.put(line.cartId, line);
            }
            line.qty += qty;
            line.selected = true;
            JSONObject o = new JSONObject(true);
            o.put("cartUniqueId", line.cartId);
            o.put("cart", String.valueOf(cartCount()));
            return ok(o, "Added to cart");
        });
        s.on("URL_POST_ADD_CAR2", r -> {
            State.Line line = st.cart.get(r.get("cartUniqueId"));
            if (line == null) return fail("400105", "This item is no longer in your cart");
            String sku = r.get("skuUniqueId").isEmpty() ? line.skuId : r.get("skuUniqueId");
            JSONObject g = d.goodsOfSku(sku);
            if (g == null || !g.getString("id").equals(d.goodsOfSku(line.skuId).getString("id"))) return fail("400101", "Please choose a colour and a size");
            int qty = r.num("quantity", line.qty);
            if (qty < 1) return fail("400103", "The quantity must be at least 1");
            if (qty > st.stock.get(sku)) return fail("400104", "Only " + st.stock.get(sku) + " left in stock");
            for (State.Line other : new ArrayList<>(st.cart.values())) {
                if (other != line && other.skuId.equals(sku)) {
                    st.cart.remove(other.cartId);
                    qty = Math.min(st.stock.get(sku), qty + other.qty);
                }
            }
            line.skuId = sku;
            line.qty = qty;
            return ok(withCartView(), "Cart updated");
        });
        s.on("URL_GET_CART_LIST", r -> ok(cartView()));
        s.on("URL_GET_CAR_UPDATE", r -> {
            // Ids no longer in the cart are skipped: leaving the cart's edit mode re-selects the lines
            // checked before it, some of which may have been deleted meanwhile.
            List<State.Line> lines = new ArrayList<>();
            for (String id : r.get("cartUniqueIds").split(",")) if (st.cart.containsKey(id.trim())) lines.add(st.cart.get(id.trim()));
            if (lines.isEmpty()) return fail("400106", "These items are no longer in your cart");
            boolean sel = "true".equals(r.get("select"));
            for (State.Line l : lines) if (valid(l)) l.selected = sel;
            return ok(withCartView());
        });
        s.on("URL_POST_DEL_CAR", r -> {
            List<State.Line> lines = lines(r.any("cartUniqueIds", "cartUniqueId"));
            if (lines == null) return fail("400106", "These items are no longer in your cart");
            for (State.Line l : lines) st.cart.remove(l.cartId);
            return ok(withCartView(), lines.size() == 1 ? "Item deleted" : lines.size() + " items deleted");
        });
        s.on("URL_POST_DEL_CAR_INVALID", r -> {
            int n = 0;
            for (State.Line l : new ArrayList<>(st.cart.values())) {
                if (!valid(l)) {
                    st.cart.remove(l.cartId);
                    n++;
                }
            }
            if (n == 0) return fail("400107", "There are no invalid items");
            return ok(withCartView(), n + " invalid item" + (n == 1 ? "" : "s") + " cleared");
        });

        // ---- checkout and orders ----
        s.on("URL_GET_PRE_ORDER", r -> {
            Object p = preview(r);
            return p instanceof JSONObject && ((JSONObject) p).containsKey("code") ? p : ok(p);
        });
        s.on("URL_POST_AUTH_MSG_GET", r -> {
            JSONObject o = new JSONObject(true);
            o.put("list", new JSONArray());
            return ok(o);
        });
        s.on("URL_POST_CREATE_ORDER", this::createOrder);
        s.on("URL_GET_TO_PAY_PAGE", r -> {
            State.Order o = st.orders.get(r.get("orderUniqueId"));
            if (o == null) return fail("400401", "This order does not exist");
            expire();
            if (!"110".equals(o.status)) return fail("400402", "This order does not need paying");
            JSONObject pm = payment(r.get("pmId").isEmpty() ? o.pmId : r.get("pmId"));
            if (pm == null) return fail("400403", "Please choose an online payment method");
            JSONObject out = new JSONObject(true);
            if ("CashOnDelivery".equals(pm.getString("payType"))) {
                // An unpaid order switched to cash on delivery: its fee is added, it needs no payment page and goes on.
                if (!codOffered(o)) return fail("400405", "Cash on delivery is not available for this order");
                o.pmId = pm.getString("pmId");
                o.payType = pm.getString("payType");
                o.fee = dec(ship.getString("codFee"));
                o.total = o.total.add(o.fee);
                o.status = "120";
                out.put("url", "");
                return ok(out, "Your order will be paid on delivery");
            }
            out.put("url", d.base + "/pay/page?orderUniqueId=" + o.id + "&pmId=" + pm.getString("pmId"));
            return ok(out);
        });
        s.on("URL_POST_TRANS_MONEY", r -> {
            if (!"gift".equals(r.get("currencyType"))) return fail("400501", "Only the gift balance can be converted");
            String target = r.get("targetCurrency");
            JSONObject rates = d.cat.getJSONObject("balance").getJSONObject("rates");
            if (!target.equals(d.currency)) return fail("400502", "Unknown target currency " + target);
            BigDecimal added = BigDecimal.ZERO;
            for (String c : r.get("sourceCurrencies").split(",")) {
                c = c.trim();
                if (c.isEmpty()) continue;
                if (!st.moreGift.containsKey(c) || rates.getString(c) == null) return fail("400503", "Unknown currency " + c);
                added = added.add(st.moreGift.get(c).multiply(new BigDecimal(rates.getString(c))).divide(new BigDecimal(rates.getString(target)), 2, java.math.RoundingMode.DOWN));
                st.moreGift.put(c, BigDecimal.ZERO);
            }
            if (added.signum() == 0) return fail("400504", "There is nothing to convert");
            st.gift = st.gift.add(added);
            return ok(null, "Converted " + d.money(added));
        });
        s.on("URL_GET_RECORD_ERROR_CHECK", r -> ok(null));
        s.on("URL_COMMIT_ORDER_CANCEL", r -> {
            State.Order o = st.orders.get(r.get("orderUniqueId"));
            if (o == null) return fail("400401", "This order does not exist");
            expire();
            if (!"110".equals(o.status) && !"120".equals(o.status) && !"130".equals(o.status)) return fail("400404", "This order can no longer be cancelled");
            // reason: a cancelReasons id (or none); refundToTypes: where money already taken goes back (refundTypes path, original by default).
            JSONObject reason = null;
            for (Object x : d.cat.getJSONArray("cancelReasons")) if (((JSONObject) x).getString("id").equals(r.get("reason"))) reason = (JSONObject) x;
            if (reason == null && !r.get("reason").trim().isEmpty()) return fail("400406", "Please choose a reason");
            BigDecimal back = refundable(o);
            if (!Arrays.asList("", "original", "balance").contains(r.get("refundToTypes"))) return fail("400407", "Unknown refund path " + r.get("refundToTypes"));
            if (back.signum() > 0 && "balance".equals(r.get("refundToTypes"))) st.cash = st.cash.add(back);
            close(o, reason == null ? "Cancelled by the buyer" : reason.getString("text"));
            return ok(null, "Your order was cancelled");
        });
        s.on("URL_GET_ORDER_LIST", r -> {
            expire();
            // Newest first, by status (400 = all); orderUniqueId picks one order (for the order details screen).
            String status = r.get("status"), one = r.get("orderUniqueId");
            if (!one.isEmpty() && !st.orders.containsKey(one)) return fail("400401", "This order does not exist");
            List<State.Order> list = new ArrayList<>();
            for (State.Order o : st.orders.values()) {
                if (!one.isEmpty() ? one.equals(o.id) : status.isEmpty() || "400".equals(status) || status.equals(o.status)) list.add(0, o);
            }
            JSONArray out = new JSONArray();
            for (State.Order o : Data.page(list, r.num("pageNumber", 1), 10)) {
                JSONObject v = orderView(o);
                // The details screen pays the order itself (order_pay) instead of opening the details screen.
                if (!one.isEmpty()) for (Object a : v.getJSONArray("actions")) if ("my_order_detail".equals(((JSONObject) a).getString("page"))) ((JSONObject) a).put("page", "order_pay");
                out.add(v);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", out);
            return ok(data);
        });
        s.on("URL_GET_ORDRE_NUM", r -> {
            expire();
            JSONObject n = new JSONObject(true);
            n.put("waitPay", count("110"));
            n.put("waitConfirm", count("120"));
            n.put("stocking", count("130"));
            n.put("shipped", count("140"));
            n.put("refund", String.valueOf(st.returns.size()));
            n.put("review", "0");
            JSONObject o = new JSONObject(true);
            o.put("order", n);
            return ok(o);
        });

        // ---- returns ----
        s.on("URL_SALE_RETURN", r -> {
            // returnOrderId: that return (its details). With no order named: the returns made so far (newest first),
            // or the form to edit the one editReturnOrderId names.
            JSONObject named = null;
            for (JSONObject ret : st.returns) if (ret.getString("returnOrderId").equals(r.get("editReturnOrderId"))) named = ret;
            if (!r.get("returnOrderId").isEmpty()) {
                for (JSONObject ret : st.returns) if (ret.getString("returnOrderId").equals(r.get("returnOrderId"))) return ok(returnView(ret));
                return fail("400610", "This return does not exist");
            }
            if (r.get("orderUniqueId").isEmpty() && named == null) {
                JSONArray list = new JSONArray();
                for (JSONObject ret : st.returns) list.add(0, returnView(ret));
                JSONObject out = new JSONObject(true);
                out.put("list", list);
                return ok(out);
            }
            State.Order o = st.orders.get(r.get("orderUniqueId").isEmpty() ? named.getString("orderUniqueId") : r.get("orderUniqueId"));
            if (o == null) return fail("400401", "This order does not exist");
            if (!"140".equals(o.status)) return fail("400601", "Only shipped orders can be returned");
            JSONObject edit = null;
            for (JSONObject ret : st.returns) if (ret.getString("returnOrderId").equals(r.get("editReturnOrderId"))) edit = ret;
            return ok(returnForm(o, edit));
        });
        s.on("URL_SALE_RETURN_GOODS_MONEY", r -> {
            State.Order o = st.orders.get(r.get("orderUniqueId"));
            if (o == null) return fail("400401", "This order does not exist");
            Object refund = refund(o, r.get("orderSkuQuantityJson"));
            if (refund instanceof JSONObject) return refund;
            return ok(refundView((BigDecimal) refund));
        });
        s.on("URL_SALE_RETURN_UPLOAD_IMG", r -> {
            if (!st.orders.containsKey(r.get("orderUniqueId"))) return fail("400401", "This order does not exist");
            return ok(uploadSlot("return-" + r.get("orderUniqueId"), r.get("fileSuffix")));
        });
        s.on("URL_SALE_RETURN_COMMIT", r -> {
            State.Order o = st.orders.get(r.get("orderUniqueId"));
            if (o == null) return fail("400401", "This order does not exist");
            if (!"140".equals(o.status)) return fail("400601", "Only shipped orders can be returned");
            Object refund = refund(o, r.get("orderSkuQuantityJson"));
            if (refund instanceof JSONObject) return refund;
            List<String> reasons = new ArrayList<>();
            for (String c : r.get("reasonCodes").split(",")) if (!c.trim().isEmpty()) reasons.add(c.trim());
            if (reasons.isEmpty()) return fail("400603", "Please choose a reason");
            for (String c : reasons) if (reason(c) == null) return fail("400604", "Unknown reason " + c);
            if (r.get("applyDesc").trim().isEmpty()) return fail("400605", "Please describe the problem");
            List<String> certs = new ArrayList<>();
            for (String u : r.get("certUrls").split(",")) {
                if (u.trim().isEmpty()) continue;
                if (!st.uploads.containsKey(u.trim().replace(d.base, ""))) return fail("400606", "A photo was not uploaded: " + u);
                certs.add(u.trim());
            }
            if (certs.isEmpty()) return fail("400607", "Please add at least one photo");
            JSONObject ret = new JSONObject(true);
            ret.put("returnOrderId", st.next("R"));
            ret.put("orderUniqueId", o.id);
            ret.put("reasonCodes", String.join(",", reasons));
            ret.put("orderSkuQuantityJson", JSON.parseArray(r.get("orderSkuQuantityJson")));
            ret.put("applyDesc", r.get("applyDesc").trim());
            ret.put("certUrls", certs);
            ret.put("refundAmount", d.money((BigDecimal) refund));
            ret.put("status", "Submitted");
            ret.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            List<String> names = new ArrayList<>();
            for (String c : reasons) names.add(reason(c).getString("reason"));
            ret.put("reasonDesc", String.join(", ", names));
            JSONArray items = new JSONArray();
            for (Object q : ret.getJSONArray("orderSkuQuantityJson")) {
                for (Object p : o.products) {
                    if (((JSONObject) p).getString("orderSkuUniqueId").equals(((JSONObject) q).getString("orderSkuUniqueId"))) {
                        JSONObject it = new JSONObject(true);
                        it.putAll((JSONObject) p);
                        it.put("quantity", ((JSONObject) q).getString("quantity"));
                        items.add(it);
                    }
                }
            }
            ret.put("productList", items);
            st.returns.add(ret);
            JSONObject out = new JSONObject(true);
            out.put("returnOrderId", ret.getString("returnOrderId"));
            return ok(out, "Your return request was submitted");
        });
    }

    // ---- goods ----

    JSONObject header(JSONObject g) {
        String id = g.getString("id");
        JSONObject card = d.card(id);
        JSONObject it = new JSONObject(true);
        it.put("itemId", id);
        it.put("itemUniqueId", id);
        it.put("itemName", g.getString("name"));
        it.put("title", g.getString("name"));
        it.put("offshelve", d.offshelf(g) ? "true" : "false");
        it.put("vat", "VAT included");
        it.put("usdSalePrice", amt(dec(g.getString("price"))));
        it.put("salePriceAmount", card.getString("salePriceAmount"));
        it.put("salePriceCurrency", d.currency);
        it.put("salePrice", card.getString("salePrice"));
        it.put("marketPrice", card.getString("marketPrice"));
        it.put("marketPriceAmount", card.getString("marketPriceAmount"));
        it.put("disCountDesc", d.discountTitle(g));
        JSONObject disc = new JSONObject(true);
        disc.put("backgroundColor", "#FF5F6D");
        disc.put("activityTitle", "Summer sale");
        disc.put("discountTip", d.discountTitle(g));
        disc.put("discountInfo", "Save " + d.money(dec(g.getString("market")).subtract(dec(g.getString("price")))));
        disc.put("discountPriceAmount", card.getString("salePriceAmount"));
        disc.put("discountPriceCurrency", d.currency);
        it.put("discount", disc);
        it.put("ajAuthPic", "");
        it.put("ajAuthTips", new JSONArray());
        boolean flash = d.home.getJSONObject("spreads").getJSONArray("flash-1").contains(id);
        it.put("flashGoDesc", flash ? "On flash sale now" : "");
        it.put("activityType", flash ? 1 : 0);
        it.put("expiredTimes", flash ? String.valueOf(System.currentTimeMillis() + 7200_000L) : "");
        it.put("backgroundColor", "#FF5F6D");
        JSONArray tabs = new JSONArray();
        tabs.add(kv("tabType", "1", "v", d.base + "/h5/size-table?item=" + id));
        tabs.add(kv("tabType", "2", "v", d.base + "/h5/freight"));
        it.put("tabFeatures", tabs);
        it.put("activityInfo", d.hasUntook() ? "New here? Take your coupons below" : "");
        JSONObject sd = new JSONObject(true);
        sd.put("from", "Ships from <b>" + ship.getString("from") + "</b>");
        sd.put("eta", "Arrives in <b>" + ship.getString("eta") + "</b>");
        JSONArray st2 = new JSONArray();
        st2.add(kv("desc", "Free shipping over " + d.money(dec(ship.getString("free")))));
        st2.add(kv("desc", "Cash on delivery"));
        st2.add(kv("desc", "14-day returns"));
        sd.put("tabs", st2);
        it.put("shippingDescription", sd);
        JSONArray promos = new JSONArray();
        JSONObject cp = new JSONObject(true);
        cp.put("type", "coupon");
        cp.put("title", "Coupons");
        JSONObject cpc = new JSONObject(true);
        cpc.put("coupons", d.claimableCoupons());
        cpc.put("hasUntookCoupons", d.hasUntook() ? "1" : "0");
        cp.put("coupon", cpc);
        cp.put("actionList", new JSONArray());
        promos.add(cp);
        JSONObject jp = new JSONObject(true);
        jp.put("type", "jump");
        jp.put("title", "Promotion");
        JSONArray acts = new JSONArray();
        JSONObject a1 = new JSONObject(true);
        a1.put("title", d.cat.getJSONObject("freeGift").getString("header"));
        a1.put("action", d.action("activity:hot-women:Free gift"));
        acts.add(a1);
        jp.put("actionList", acts);
        promos.add(jp);
        it.put("promotions", promos);
        it.put("topCoverUrl", "");
        it.put("bannerScale", "1:1");
        it.put("bannerAction", null);
        List<String> pics = new ArrayList<>();
        for (int c = 0; c < g.getJSONArray("colours").size(); c++) pics.add(d.colourImage(g, c));
        it.put("smallPics", pics);
        it.put("minimumPics", pics);
        it.put("bigPics", pics);
        it.put("picType", "2");
        it.put("followed", card.getString("followed"));
        it.put("followNumberStr", card.getString("followNumberStr"));
        it.put("tags", new ArrayList<Object>(g.getJSONArray("tags")));
        JSONObject brand = d.brands.get(g.getString("brand"));
        JSONObject b = new JSONObject(true);
        boolean bf = st.followBrands.contains(brand.getString("id"));
        b.put("brandId", brand.getString("id"));
        b.put("brandName", brand.getString("name"));
        b.put("logoUrl", d.img(brand.getString("logo")));
        b.put("saleTip", brand.getString("desc"));
        b.put("followNumber", String.valueOf(brand.getIntValue("followers") + (bf ? 1 : 0)));
        b.put("followed", bf ? "true" : "false");
        List<String> brandGoods = new ArrayList<>();
        for (JSONObject x : d.goods.values()) if (x.getString("brand").equals(brand.getString("id")) && !x.getString("id").equals(id)) brandGoods.add(x.getString("id"));
        b.put("itemViewList", d.cards(Data.page(brandGoods, 1, 3)));
        it.put("brand", b);
        JSONArray reviews = reviews(g);
        it.put("commentNumber", String.valueOf(reviews.size()));
        // The goods page shows the first COMMENTS_SHOWN reviews; the reviews page pages through them all.
        it.put("hasMoreComments", reviews.size() > COMMENTS_SHOWN ? "true" : "false");
        JSONObject csv = new JSONObject(true);
        csv.put("avgScore", avgScore(reviews));
        csv.put("title", "Fit");
        JSONArray sp = new JSONArray();
        sp.add(kv("key", "Small", "value", "10"));
        sp.add(kv("key", "True to size", "value", "80"));
        sp.add(kv("key", "Large", "value", "10"));
        csv.put("sizePercents", sp);
        it.put("commentStatView", csv);
        it.put("comments", new JSONArray(reviews.subList(0, Math.min(COMMENTS_SHOWN, reviews.size()))));
        JSONObject after = new JSONObject(true);
        after.put("picUrl", d.img("fest-recommend-red"));
        after.put("picScale", "375:60");
        after.put("action", d.action("main_venue:fest-summer:Summer sale"));
        it.put("afterCommentAction", after);
        JSONObject sku = new JSONObject(true);
        sku.put("totalStock", String.valueOf(d.offshelf(g) ? 0 : d.totalStock(g)));
        sku.put("list", colours(g));
        it.put("skuView", sku);
        if (g.getBooleanValue("video")) {
            JSONObject v = new JSONObject(true);
            v.put("videoUrl", d.base + "/video/g" + id + ".mp4");
            v.put("screenshotUrl", d.colourImage(g, 0));
            v.put("timeLength", "00:15");
            it.put("videoInfo", v);
        }
        JSONArray desc = new JSONArray();
        for (Object o : g.getJSONArray("desc")) desc.add(kv("key", ((JSONArray) o).getString(0), "value", ((JSONArray) o).getString(1)));
        desc.add(kv("key", "Brand", "value", brand.getString("name")));
        it.put("itemDesc", desc);
        return it;
    }

    /** The goods' reviews (CommentBean), newest first: its own in the catalogue, else the default ones. */
    JSONArray reviews(JSONObject g) {
        JSONObject all = d.cat.getJSONObject("reviews");
        JSONArray data = all.containsKey(g.getString("id")) ? all.getJSONArray(g.getString("id")) : all.getJSONArray("default");
        JSONArray colours = g.getJSONArray("colours"), sizes = g.getJSONArray("sizes");
        JSONArray out = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            JSONArray r = data.getJSONArray(i);
            JSONObject c = new JSONObject(true);
            c.put("score", r.getString(0));
            c.put("comment", r.getString(1));
            c.put("selectOptions", java.util.Collections.singletonList(colours.getString(i % colours.size()) + " / " + sizes.getString(i % sizes.size())));
            List<String> pics = r.getBooleanValue(2) ? java.util.Collections.singletonList(d.colourImage(g, i % colours.size())) : new ArrayList<>();
            c.put("bigPicUrls", pics);
            c.put("smallPicUrls", pics);
            out.add(c);
        }
        return out;
    }

    static String avgScore(JSONArray reviews) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object r : reviews) sum = sum.add(new BigDecimal(((JSONObject) r).getString("score")));
        return reviews.isEmpty() ? "0.0" : sum.divide(BigDecimal.valueOf(reviews.size()), 1, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static JSONObject kv(String... kvs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kvs.length; i += 2) o.put(kvs[i], kvs[i + 1]);
        return o;
    }

    /** The colours of a goods with their sizes (GoodsPopBean list). */
    JSONArray colours(JSONObject g) {
        JSONArray out = new JSONArray();
        JSONArray colours = g.getJSONArray("colours"), sizes = g.getJSONArray("sizes");
        boolean firstSet = false;
        for (int c = 0; c < colours.size(); c++) {
            JSONObject col = new JSONObject(true);
            JSONArray list = new JSONArray();
            int total = 0;
            for (int z = 0; z < sizes.size(); z++) {
                String sku = Data.skuId(g, c, z);
                int n = d.offshelf(g) ? 0 : st.stock.get(sku);
                total += n;
                JSONObject sz = new JSONObject(true);
                sz.put("name", sizes.getString(z));
                sz.put("quantity", String.valueOf(n));
                sz.put("availableStock", String.valueOf(n));
                sz.put("batchNumberTip", n > 0 && n <= 2 ? "Only " + n + " left" : "");
                sz.put("sizeDesc", sizes.getString(z));
                sz.put("skuUniqueId", sku);
                sz.put("selected", "false");
                sz.put("sizeTable", "");
                list.add(sz);
            }
            col.put("name", colours.getString(c));
            col.put("cover", d.colourImage(g, c));
            col.put("bigCover", d.colourImage(g, c));
            col.put("salePrice", d.money(dec(g.getString("price"))));
            col.put("skuUniqueId", Data.skuId(g, c, 0));
            col.put("selected", !firstSet && total > 0 ? "true" : "false");
            if (total > 0) firstSet = true;
            col.put("disCountDesc", d.discountTitle(g));
            col.put("hasSalePropPic", "true");
            col.put("flag", "0");
            col.put("availableStock", String.valueOf(total));
            col.put("flagImage", "");
            col.put("list", list);
            out.add(col);
        }
        return out;
    }

    JSONObject sizeTable(JSONObject g) {
        JSONObject table = d.cat.getJSONObject("sizeTable"), out = new JSONObject(true);
        for (Object z : g.getJSONArray("sizes")) {
            JSONArray rows = new JSONArray();
            JSONArray known = table.getJSONArray((String) z);
            if (known == null) rows.add(kv("k", "Size", "v", (String) z));
            else for (Object row : known) rows.add(kv("k", ((JSONArray) row).getString(0), "v", ((JSONArray) row).getString(1)));
            out.put((String) z, rows);
        }
        return out;
    }

    // ---- cart ----

    boolean valid(State.Line l) {
        JSONObject g = d.goodsOfSku(l.skuId);
        return g != null && !d.offshelf(g) && st.stock.get(l.skuId) > 0;
    }

    int cartCount() {
        int n = 0;
        for (State.Line l : st.cart.values()) n += l.qty;
        return n;
    }

    /** The lines named by a comma list of cart ids; null when one of them is unknown or none is named. */
    List<State.Line> lines(String ids) {
        List<State.Line> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            State.Line l = st.cart.get(id.trim());
            if (l == null) return null;
            out.add(l);
        }
        return out.isEmpty() ? null : out;
    }

    BigDecimal lineTotal(State.Line l) {
        return dec(d.goodsOfSku(l.skuId).getString("price")).multiply(BigDecimal.valueOf(l.qty));
    }

    JSONObject withCartView() {
        JSONObject o = new JSONObject(true);
        o.put("cartView", cartView());
        o.put("cart", String.valueOf(cartCount()));
        return o;
    }

    JSONObject cartRow(State.Line l) {
        JSONObject g = d.goodsOfSku(l.skuId);
        JSONObject card = d.card(g.getString("id"));
        JSONObject brand = d.brands.get(g.getString("brand"));
        boolean ok = valid(l);
        int left = st.stock.get(l.skuId);
        JSONObject r = new JSONObject(true);
        r.put("cartUniqueId", l.cartId);
        r.put("skuUniqueId", l.skuId);
        r.put("itemUniqueId", g.getString("id"));
        r.put("name", g.getString("name"));
        r.put("categoryName", d.cats.get(g.getString("cat")).getString("name"));
        r.put("cover", d.skuImage(l.skuId));
        JSONArray props = new JSONArray();
        props.add(d.colourOf(l.skuId));
        props.add(d.sizeOf(l.skuId));
        r.put("propViews", props);
        r.put("quantity", String.valueOf(l.qty));
        r.put("availableStock", String.valueOf(d.offshelf(g) ? 0 : left));
        r.put("salePrice", card.getString("salePrice"));
        r.put("salePriceAmount", card.getString("salePriceAmount"));
        r.put("salePriceCurrency", d.currency);
        r.put("discountPrice", "");
        r.put("discountPriceAmount", "");
        r.put("discountPriceCurrency", "");
        r.put("selected", ok && l.selected ? "true" : "false");
        r.put("tick", ok ? "true" : "false");
        r.put("readOnly", ok ? "false" : "true");
        r.put("offshelve", d.offshelf(g) ? "true" : "false");
        r.put("tipDesc", !ok ? (d.offshelf(g) ? "No longer available" : "Sold out") : left <= 2 ? "Only " + left + " left" : "");
        r.put("decoration", card.get("decoration"));
        r.put("extraInfo", card.get("extraInfo"));
        r.put("tags", card.get("tags"));
        r.put("ajAuthPic", "");
        r.put("brandId", brand.getString("id"));
        r.put("brandName", brand.getString("name"));
        r.put("brandLogo", d.img(brand.getString("logo")));
        r.put("sourceParam", "cart");
        r.put("sourceScene", "cart");
        r.put("sourceSceneCN", "cart");
        r.put("sourceParamBrand", "cart");
        r.put("sourceSceneBrand", "cart");
        r.put("viewDetail", d.offshelf(g) ? "false" : "true");
        r.put("time", "");
        r.put("expiredTime", "");
        r.put("actionText", "");
        r.put("iconText", "");
        r.put("leftText", "");
        r.put("shipTime", "");
        r.put("type", ok ? "1" : "2");
        if (!ok) {
            JSONObject sim = new JSONObject(true);
            sim.put("actionText", "Similar items");
            sim.put("action", d.action("similar_item:" + l.skuId + ":Similar items"));
            r.put("similarItemBtn", sim);
        }
        return r;
    }

    /** The cart as FragmentShop reads it (URL_GET_CART_LIST data, and cartView of the cart updates). */
    JSONObject cartView() {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        JSONArray invalid = new JSONArray(), invalidIds = new JSONArray();
        boolean all = true;
        int qty = 0;
        BigDecimal total = BigDecimal.ZERO, market = BigDecimal.ZERO;
        List<State.Line> lines = new ArrayList<>(st.cart.values());
        java.util.Collections.reverse(lines);
        for (State.Line l : lines) {
            JSONObject row = cartRow(l);
            if (!valid(l)) {
                invalid.add(row);
                invalidIds.add(l.cartId);
                continue;
            }
            // Goods on flash sale are grouped under the sale (with its countdown), the rest by brand.
            String gid = d.goodsOfSku(l.skuId).getString("id");
            boolean flash = d.home.getJSONObject("spreads").getJSONArray("flash-1").contains(gid);
            groups.computeIfAbsent(flash ? "flash" : d.goodsOfSku(l.skuId).getString("brand"), k -> new JSONArray()).add(row);
            if (l.selected) {
                qty += l.qty;
                total = total.add(lineTotal(l));
                market = market.add(dec(d.goodsOfSku(l.skuId).getString("market")).multiply(BigDecimal.valueOf(l.qty)));
            } else {
                all = false;
            }
        }
        JSONArray gs = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            boolean sel = true;
            for (Object row : e.getValue()) if (!"true".equals(((JSONObject) row).getString("selected"))) sel = false;
            if ("flash".equals(e.getKey())) {
                JSONObject g = group("1", "flash-1", "Flash sale", "", sel, e.getValue());
                g.put("iconText", "Flash");
                g.put("time", String.valueOf(System.currentTimeMillis() + 7200_000L));
                g.put("action", d.action("flash_go:flash-1:Flash sale"));
                gs.add(g);
                continue;
            }
            JSONObject brand = d.brands.get(e.getKey());
            JSONObject g = group("1", "g-" + e.getKey(), brand.getString("name"), d.img(brand.getString("logo")), sel, e.getValue());
            g.put("brandId", e.getKey());
            g.put("action", d.action("brand:" + e.getKey() + ":" + brand.getString("name")));
            gs.add(g);
        }
        if (!invalid.isEmpty()) gs.add(group("2", "invalid", "Invalid items", "", false, invalid));
        JSONObject v = new JSONObject(true);
        v.put("invalidCartUniqueIds", invalidIds);
        v.put("selected", all && !groups.isEmpty() ? "true" : "false");
        v.put("showDelInvalidBtn", invalid.isEmpty() ? "false" : "true");
        v.put("grabGift", groups.isEmpty() ? null : grabGift(total));
        v.put("groups", gs);
        if (d.hasUntook()) {
            JSONObject c = new JSONObject(true);
            c.put("coupons", d.claimableCoupons());
            v.put("coupon", c);
        }
        JSONObject banner = new JSONObject(true);
        banner.put("picUrl", d.img("cart-banner-red"));
        banner.put("action", d.action("coupon_list:"));
        banner.put("activityId", "cart-banner");
        banner.put("activityNameCN", "cart banner");
        v.put("cartBanner", d.hasUntook() ? banner : null);
        JSONArray addOn = new JSONArray();
        BigDecimal free = dec(ship.getString("free"));
        // Always one tip: the app keeps the last tips it was sent when a cart view has none.
        boolean freeShip = total.compareTo(free) >= 0;
        JSONObject a = new JSONObject(true);
        a.put("desc", freeShip ? "Free shipping on the selected items" : "Add " + d.money(free.subtract(total)) + " more for free shipping");
        a.put("btnText", freeShip ? "" : "Add items");
        a.put("action", freeShip ? null : d.action("activity:hot-women:Add-on items"));
        a.put("backgroundColor", "#FFF3F5");
        a.put("fontColor", "#333333");
        a.put("btnColor", "#FF5F6D");
        a.put("beforeIcon", "");
        a.put("afterIcon", "");
        addOn.add(a);
        v.put("addOnActivityList", addOn);
        v.put("totalPrice", d.money(total));
        BigDecimal saved = market.subtract(total);
        v.put("discount", saved.signum() > 0 ? "Saved <font color='#FF5F6D'>" + d.money(saved) + "</font>" : "");
        v.put("rmbGoodsPrice", amt(total));
        v.put("selectedQuantity", String.valueOf(qty));
        return v;
    }

    private JSONObject group(String type, String id, String name, String logo, boolean selected, JSONArray skus) {
        JSONObject g = new JSONObject(true);
        g.put("type", type);
        g.put("groupId", id);
        g.put("hasHeader", "true");
        g.put("selected", selected ? "true" : "false");
        g.put("name", name);
        g.put("brandLogoUrl", logo);
        g.put("shipTime", "1".equals(type) ? "Ships within 48 hours" : "");
        g.put("time", "");
        g.put("actionText", "");
        g.put("iconText", "");
        g.put("leftText", name);
        g.put("sourceScene", "cart");
        g.put("skus", skus);
        return g;
    }

    JSONObject grabGift(BigDecimal selectedTotal) {
        JSONObject fg = d.cat.getJSONObject("freeGift");
        BigDecimal threshold = dec(fg.getString("threshold"));
        boolean reached = selectedTotal.compareTo(threshold) >= 0;
        JSONObject o = new JSONObject(true);
        o.put("status", reached ? "1" : "0");
        o.put("title", fg.getString("title"));
        o.put("headerTitle", reached ? "You can pick a free gift" : fg.getString("header") + " (" + d.money(threshold.subtract(selectedTotal)) + " to go)");
        o.put("buttonTitle", reached ? "Pick" : "Add items");
        o.put("flag", 0);
        o.put("whichPager", 0);
        o.put("rightAction", d.action("activity:hot-women:Free gift"));
        JSONArray skus = new JSONArray();
        for (Object id : fg.getJSONArray("goods")) {
            JSONObject g = d.goods.get((String) id);
            JSONObject k = new JSONObject(true);
            k.put("skuUniqueId", Data.skuId(g, 0, 0));
            k.put("cover", d.colourImage(g, 0));
            k.put("salePrice", "0.00 " + d.currency);
            k.put("bottomTip", g.getString("name"));
            k.put("checkStatus", "0");
            k.put("flag", 0);
            skus.add(k);
        }
        o.put("skus", skus);
        return o;
    }

    /** The empty cart's free-gift strip (FreeGiftBean). */
    JSONObject freeGiftStrip() {
        JSONObject fg = d.cat.getJSONObject("freeGift"), o = new JSONObject(true);
        o.put("title", fg.getString("header"));
        o.put("icon", d.img("gift-icon-red"));
        o.put("action", d.action("activity:hot-women:Free gift"));
        JSONArray items = new JSONArray();
        for (Object id : fg.getJSONArray("goods")) {
            JSONObject c = d.card((String) id), it = new JSONObject(true);
            it.put("itemUniqueId", id);
            it.put("cover", c.get("coverUrl"));
            it.put("salePrice", c.get("salePrice"));
            it.put("marketPrice", c.get("marketPrice"));
            it.put("extraInfo", c.get("extraInfo"));
            it.put("sourceParam", "cart");
            it.put("sourceScene", "free-gift");
            it.put("sourceSceneCN", "free-gift");
            items.add(it);
        }
        o.put("items", items);
        return o;
    }

    // ---- checkout ----

    JSONObject payment(String pmIdOrType) {
        for (Object o : d.cat.getJSONArray("payments")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("pmId").equals(pmIdOrType) || p.getString("payType").equals(pmIdOrType)) return p;
        }
        return null;
    }

    /** Pre-order preview (PayBean) computed from the lines and options sent; a JSONObject with "code" when refused. */
    Object preview(Req r) {
        String ids = r.get("cartUniqueIds");
        if (ids.trim().isEmpty()) return fail("400301", "Please select the items to check out");
        List<State.Line> lines = lines(ids);
        if (lines == null) return fail("400302", "Some items are no longer in your cart");
        for (State.Line l : lines) if (!valid(l)) return fail("400303", d.goodsOfSku(l.skuId).getString("name") + " is no longer available");
        BigDecimal goods = BigDecimal.ZERO, market = BigDecimal.ZERO;
        int qty = 0;
        JSONArray products = new JSONArray();
        for (State.Line l : lines) {
            goods = goods.add(lineTotal(l));
            market = market.add(dec(d.goodsOfSku(l.skuId).getString("market")).multiply(BigDecimal.valueOf(l.qty)));
            qty += l.qty;
            products.add(product(l, null));
        }
        BigDecimal shipping = goods.compareTo(dec(ship.getString("free"))) >= 0 ? BigDecimal.ZERO : dec(ship.getString("fee"));
        // Coupon: tab "2" takes a typed code (any known code); tab "1" the chosen taken coupon, or the best usable one.
        String tab = r.get("couponTabType").isEmpty() ? "1" : r.get("couponTabType");
        String code = r.get("couponCode").trim();
        String applied = "";
        // The code typed at this checkout stays applied while its previews send none (a payment method chosen after it).
        if (!"2".equals(tab)) st.checkoutCodes.remove(ids);
        else if (code.isEmpty()) code = st.checkoutCodes.getOrDefault(ids, "");
        if ("2".equals(tab)) {
            if (!code.isEmpty()) {
                JSONObject c = d.coupons.get(code.toUpperCase(Locale.ROOT));
                if (c == null || st.used.contains(c.getString("code"))) return fail("400304", "This coupon code is not valid");
                if (goods.compareTo(dec(c.getString("min"))) < 0) return fail("400305", "This code needs orders over " + d.money(dec(c.getString("min"))));
                applied = c.getString("code");
                st.checkoutCodes.put(ids, applied);
            }
        } else if (!code.isEmpty()) {
            if (!usable(code, goods)) return fail("400306", "This coupon cannot be used for this order");
            applied = code;
        } else {
            BigDecimal best = BigDecimal.ZERO;
            for (String c : st.taken) {
                if (usable(c, goods) && dec(d.coupons.get(c).getString("amount")).compareTo(best) > 0) {
                    best = dec(d.coupons.get(c).getString("amount"));
                    applied = c;
                }
            }
        }
        BigDecimal discount = applied.isEmpty() ? BigDecimal.ZERO : dec(d.coupons.get(applied).getString("amount"));
        JSONObject pm = payment(r.get("payType").isEmpty() ? r.get("pmId") : r.get("payType"));
        boolean cod = pm != null && "CashOnDelivery".equals(pm.getString("payType"));
        BigDecimal fee = cod ? dec(ship.getString("codFee")) : BigDecimal.ZERO;
        BigDecimal due = goods.add(shipping).subtract(discount).add(fee).max(BigDecimal.ZERO);
        boolean useCash = "true".equals(r.get("useCashBalance")), useGift = "true".equals(r.get("useGiftBalance"));
        BigDecimal cashUsed = useCash ? st.cash.min(due) : BigDecimal.ZERO;
        due = due.subtract(cashUsed);
        BigDecimal giftUsed = useGift ? st.gift.min(due) : BigDecimal.ZERO;
        due = due.subtract(giftUsed);

        JSONObject o = new JSONObject(true);
        JSONObject addr = address(r.get("userAddressUniqueId"));
        o.put("address", addr);
        o.put("hasNotAddress", addr == null ? "true" : "false");
        o.put("freeShipping", shipping.signum() == 0 ? "true" : "false");
        o.put("cnyGoodsAmount", amt(goods));
        o.put("payTypeTitle", "Payment method");
        JSONArray pms = new JSONArray();
        for (Object x : d.cat.getJSONArray("payments")) {
            JSONObject p = (JSONObject) x, v = new JSONObject(true);
            boolean isCod = "CashOnDelivery".equals(p.getString("payType"));
            boolean codBlocked = isCod && goods.compareTo(dec(ship.getString("codLimit"))) > 0;
            v.put("payType", p.getString("payType"));
            v.put("pmId", p.getString("pmId"));
            v.put("payTypeTitle", p.getString("title"));
            v.put("iconUrl", d.img(p.getString("icon")));
            v.put("payTypeFee", isCod ? d.money(dec(ship.getString("codFee"))) : "");
            v.put("disCountText", "");
            v.put("status", codBlocked ? 2 : pm != null && pm.getString("pmId").equals(p.getString("pmId")) ? 1 : 0);
            if (isCod) v.put("codWarning", kv("text", p.getString("cod")));
            if (codBlocked) v.put("warningDialog", kv("text", "Cash on delivery is available for orders up to " + d.money(dec(ship.getString("codLimit")))));
            v.put("supportedCards", new JSONArray());
            pms.add(v);
        }
        o.put("paymentMethods", pms);
        JSONObject bal = new JSONObject(true);
        JSONObject cash = new JSONObject(true);
        cash.put("title", "Balance");
        cash.put("questionTip", "Money refunded to your account.");
        cash.put("warningText", st.cash.signum() == 0 ? "Your balance is empty" : "");
        cash.put("amount", amt(st.cash));
        cash.put("currency", d.currency);
        cash.put("selected", st.cash.signum() == 0 ? "3" : useCash ? "1" : "0");
        bal.put("cashBalance", cash);
        JSONObject gift = new JSONObject(true);
        gift.put("title", "Gift balance");
        gift.put("questionTip", "Gifts from events and sharing.");
        gift.put("warningText", st.gift.signum() == 0 ? "Your gift balance is empty" : "");
        gift.put("tipText", "Gift balance in other currencies can be converted to " + d.currency);
        gift.put("diaLogTipText", "Choose the gift balances to convert");
        gift.put("amount", amt(st.gift));
        gift.put("currency", d.currency);
        gift.put("selected", st.gift.signum() == 0 ? "3" : useGift ? "1" : "0");
        JSONArray more = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : st.moreGift.entrySet()) {
            JSONObject m = new JSONObject(true);
            m.put("currency", e.getKey());
            m.put("amount", amt(e.getValue()));
            // What converting it gives in the gift balance's currency, in hundredths: the pay page shows it with that currency.
            JSONObject rates = d.cat.getJSONObject("balance").getJSONObject("rates");
            BigDecimal converted = rates.getString(e.getKey()) == null ? BigDecimal.ZERO : e.getValue().multiply(new BigDecimal(rates.getString(e.getKey())))
                    .divide(new BigDecimal(rates.getString(d.currency)), 2, java.math.RoundingMode.DOWN);
            m.put("amountLong", converted.movePointRight(2).longValue());
            m.put("warningText", "");
            m.put("flag", 0);
            more.add(m);
        }
        gift.put("moreGiftBalances", more);
        bal.put("giftBalance", gift);
        o.put("accountBalance", bal);
        o.put("productList", products);
        o.put("skuQuantity", String.valueOf(qty));
        o.put("newUsdGoodsAmount", amt(goods));
        JSONArray coupons = new JSONArray();
        for (String c : st.taken) {
            if (!usable(c, goods)) continue;
            JSONObject v = d.couponView(c, "3");
            v.put("selected", c.equals(applied) ? "1" : "0");
            coupons.add(v);
        }
        o.put("userCoupons", coupons);
        o.put("couponCode", applied);
        o.put("couponTabType", tab);
        JSONObject cd = new JSONObject(true);
        cd.put("foreground", "#FF5F6D");
        cd.put("title", applied.isEmpty() ? coupons.size() + " coupon" + (coupons.size() == 1 ? "" : "s") + " available" : "-" + d.money(discount));
        o.put("couponDesc", cd);
        JSONArray info = new JSONArray();
        info.add(priceRow("Subtotal", d.money(goods), false));
        info.add(priceRow("Shipping", shipping.signum() == 0 ? "Free" : d.money(shipping), false));
        if (discount.signum() > 0) info.add(priceRow("Coupon", "-" + d.money(discount), false));
        if (fee.signum() > 0) info.add(priceRow("Cash on delivery fee", d.money(fee), false));
        if (cashUsed.signum() > 0) info.add(priceRow("Balance", "-" + d.money(cashUsed), false));
        if (giftUsed.signum() > 0) info.add(priceRow("Gift balance", "-" + d.money(giftUsed), false));
        JSONObject line = priceRow("", "", false);
        line.put("type", "line");
        info.add(line);
        info.add(priceRow("Total", d.money(due), true));
        o.put("payInfo", info);
        JSONObject tot = new JSONObject(true);
        tot.put("key", "Total");
        tot.put("value", d.money(due));
        tot.put("currentTitle", "Total:");
        tot.put("currentAmount", d.money(due));
        tot.put("returnAmount", "");
        tot.put("returnAmountTip", "");
        o.put("orderTotalAmountParam", tot);
        o.put("deliveryDay", "Delivery in " + ship.getString("eta"));
        JSONObject auth = new JSONObject(true);
        auth.put("tip", "Orders of high value may need an ID.");
        auth.put("upload", "Upload");
        auth.put("dontUpload", "Not now");
        o.put("authentication", auth);
        o.put("needAuthentication", goods.compareTo(dec(ship.getString("idLimit"))) > 0 ? "true" : "false");
        JSONObject bp = new JSONObject(true);
        bp.put("rmb_order_actual_amount", amt(due));
        bp.put("pay_type", pm == null ? "" : pm.getString("payType"));
        bp.put("payment_method", pm == null ? "" : pm.getString("title"));
        bp.put("rmb_goods_amount", amt(goods));
        bp.put("rmb_expose_amount", amt(market));
        bp.put("rmb_discount_amount", amt(market.subtract(goods)));
        bp.put("rmb_pay_discount_amount", "0.00");
        bp.put("rmb_gift_account_amount", amt(giftUsed));
        bp.put("rmb_cash_account_amount", amt(cashUsed));
        bp.put("discount_code", "2".equals(tab) ? applied : "");
        bp.put("discount_coupon", "2".equals(tab) ? "" : applied);
        bp.put("rmb_coupon_amount", amt(discount));
        bp.put("delivery_time", ship.getString("eta"));
        bp.put("receiver_country", "AE");
        bp.put("receiver_province", "Dubai");
        o.put("buryingPointView", bp);
        // the totals again, plainly, for createOrder and tests
        o.put("goodsAmount", amt(goods));
        o.put("shippingAmount", amt(shipping));
        o.put("discountAmount", amt(discount));
        o.put("feeAmount", amt(fee));
        o.put("balanceAmount", amt(cashUsed.add(giftUsed)));
        o.put("cashUsed", amt(cashUsed));
        o.put("giftUsed", amt(giftUsed));
        o.put("totalAmount", amt(due));
        return o;
    }

    private JSONObject priceRow(String key, String value, boolean bold) {
        JSONObject o = new JSONObject(true);
        o.put("key", key);
        o.put("value", value);
        o.put("color", bold ? "#FF5F6D" : "#333333");
        o.put("bold", bold ? "true" : "false");
        o.put("type", "");
        o.put("linkUrl", "");
        return o;
    }

    boolean usable(String code, BigDecimal goods) {
        JSONObject c = d.coupons.get(code);
        return c != null && st.taken.contains(code) && !st.used.contains(code) && goods.compareTo(dec(c.getString("min"))) >= 0;
    }

    JSONObject address(String id) {
        JSONObject a = id.isEmpty() ? null : st.addresses.get(id);
        // No address chosen: the first one. An address chosen that the server does not hold is not swapped
        // for another (createOrder refuses it).
        if (a == null && id.isEmpty() && !st.addresses.isEmpty()) a = st.addresses.values().iterator().next();
        if (a == null) return null;
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.put("waringText", "");
        return v;
    }

    JSONObject product(State.Line l, String orderSkuId) {
        JSONObject g = d.goodsOfSku(l.skuId), card = d.card(g.getString("id"));
        JSONObject p = new JSONObject(true);
        p.put("cartUniqueId", l.cartId);
        p.put("skuUniqueId", l.skuId);
        p.put("itemUniqueId", g.getString("id"));
        p.put("orderSkuUniqueId", orderSkuId == null ? "" : orderSkuId);
        p.put("name", g.getString("name"));
        p.put("categoryName", d.cats.get(g.getString("cat")).getString("name"));
        p.put("cover", d.skuImage(l.skuId));
        p.put("quantity", String.valueOf(l.qty));
        p.put("salePrice", card.getString("salePrice"));
        p.put("salePriceAmount", card.getString("salePriceAmount"));
        p.put("salePriceCurrency", d.currency);
        p.put("refundPrice", card.getString("salePrice"));
        p.put("refundPriceAmount", card.getString("salePriceAmount"));
        p.put("refundPriceCurrency", d.currency);
        JSONArray props = new JSONArray();
        props.add(d.colourOf(l.skuId));
        props.add(d.sizeOf(l.skuId));
        p.put("propViews", props);
        p.put("extraInfo", card.get("extraInfo"));
        p.put("decoration", card.get("decoration"));
        p.put("ajAuthPic", "");
        p.put("outOfStock", st.stock.get(l.skuId) < l.qty ? "true" : "false");
        p.put("canUpdateSku", "false");
        return p;
    }

    Object createOrder(Req r) {
        Object p = preview(r);
        if (p instanceof JSONObject && ((JSONObject) p).containsKey("code")) return p;
        JSONObject pv = (JSONObject) p;
        List<State.Line> lines = lines(r.get("cartUniqueIds"));
        if (pv.get("address") == null || (!r.get("userAddressUniqueId").isEmpty() && !st.addresses.containsKey(r.get("userAddressUniqueId")))) {
            return fail("400310", "Please add a delivery address");
        }
        JSONObject pm = payment(r.get("payType").isEmpty() ? r.get("pmId") : r.get("payType"));
        if (pm == null) return fail("400311", "Please choose a payment method");
        if ("CashOnDelivery".equals(pm.getString("payType")) && dec(pv.getString("goodsAmount")).compareTo(dec(ship.getString("codLimit"))) > 0) {
            return fail("400312", "Cash on delivery is not available for this order");
        }
        JSONArray short_ = new JSONArray();
        for (State.Line l : lines) {
            int left = st.stock.get(l.skuId);
            if (left < l.qty) {
                JSONObject x = product(l, null);
                x.put("availableStock", String.valueOf(left));
                short_.add(x);
            }
        }
        if (!short_.isEmpty()) {
            JSONObject data = new JSONObject(true);
            data.put("title", "Some items are out of stock");
            data.put("desc", "Please change the quantity or remove them from your order.");
            data.put("list", short_);
            JSONObject f = fail("400090", "Some items are out of stock");
            f.put("data", data);
            return f;
        }
        State.Order o = new State.Order();
        o.id = st.next("O");
        o.payType = pm.getString("payType");
        o.pmId = pm.getString("pmId");
        o.addressId = pv.getJSONObject("address").getString("addressId");
        o.couponCode = pv.getString("couponCode");
        o.goods = dec(pv.getString("goodsAmount"));
        o.shipping = dec(pv.getString("shippingAmount"));
        o.discount = dec(pv.getString("discountAmount"));
        o.fee = dec(pv.getString("feeAmount"));
        o.balance = dec(pv.getString("balanceAmount"));
        o.total = dec(pv.getString("totalAmount"));
        int n = 0;
        for (State.Line l : lines) {
            o.products.add(product(l, o.id + "-" + (++n)));
            st.stock.put(l.skuId, st.stock.get(l.skuId) - l.qty);
            st.cart.remove(l.cartId);
        }
        if (!o.couponCode.isEmpty()) {
            st.taken.add(o.couponCode);
            st.used.add(o.couponCode);
        }
        st.cash = st.cash.subtract(dec(pv.getString("cashUsed")));
        st.gift = st.gift.subtract(dec(pv.getString("giftUsed")));
        boolean online = !"CashOnDelivery".equals(o.payType) && o.total.signum() > 0;
        o.paid = !online && o.total.signum() == 0;
        o.status = online ? "110" : "120";
        st.orders.put(o.id, o);
        JSONObject out = new JSONObject(true);
        out.put("orderUniqueId", o.id);
        out.put("needToPayOnline", online ? "true" : "false");
        out.put("totalAmount", d.money(o.total));
        return ok(out, "Order placed");
    }

    /** Unpaid orders past their payment window are closed. */
    void expire() {
        for (State.Order o : st.orders.values()) if ("110".equals(o.status) && secondsLeft(o) <= 0) close(o, "Payment time ran out");
    }

    long secondsLeft(State.Order o) {
        return Math.max(0, (o.created + PAY_WINDOW_MS - System.currentTimeMillis()) / 1000);
    }

    State.Order unpaidOrder() {
        expire();
        State.Order last = null;
        for (State.Order o : st.orders.values()) if ("110".equals(o.status)) last = o;
        return last;
    }

    void close(State.Order o, String reason) {
        o.status = "160";
        o.cancelReason = reason;
        for (Object x : o.products) {
            JSONObject p = (JSONObject) x;
            st.stock.put(p.getString("skuUniqueId"), st.stock.get(p.getString("skuUniqueId")) + p.getIntValue("quantity"));
        }
        if (!o.couponCode.isEmpty()) st.used.remove(o.couponCode);
    }

    /** An unpaid online order whose goods stay within the cash-on-delivery limit may switch to it. */
    boolean codOffered(State.Order o) {
        return "110".equals(o.status) && !"CashOnDelivery".equals(o.payType) && o.goods.compareTo(dec(ship.getString("codLimit"))) <= 0;
    }

    /** Money already taken for an order: the balance used, and the total once paid. */
    BigDecimal refundable(State.Order o) {
        return o.balance.add(o.paid ? o.total : BigDecimal.ZERO);
    }

    String count(String status) {
        int n = 0;
        for (State.Order o : st.orders.values()) if (status.equals(o.status)) n++;
        return String.valueOf(n);
    }

    JSONObject orderView(State.Order o) {
        JSONObject v = new JSONObject(true);
        String statusText = d.cat.getJSONObject("orderStatus").getString(o.status);
        v.put("uniqueId", o.id);
        v.put("orderUniqueId", o.id);
        v.put("title", statusText);
        v.put("status", o.status);
        v.put("statusText", statusText);
        v.put("countdown", "110".equals(o.status) ? String.valueOf(secondsLeft(o)) : "");
        v.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(o.created)));
        v.put("productList", o.products);
        int qty = 0;
        for (Object p : o.products) qty += ((JSONObject) p).getIntValue("quantity");
        v.put("desc", qty + " item" + (qty == 1 ? "" : "s") + ", total " + d.money(o.total));
        v.put("totalAmount", d.money(o.total));
        v.put("payType", o.payType);
        // For the order details screen: the delivery address, the price rows and the payment method.
        v.put("address", st.addresses.get(o.addressId));
        JSONArray info = new JSONArray();
        info.add(priceRow("Subtotal", d.money(o.goods), false));
        info.add(priceRow("Shipping", o.shipping.signum() == 0 ? "Free" : d.money(o.shipping), false));
        if (o.discount.signum() > 0) info.add(priceRow("Coupon", "-" + d.money(o.discount), false));
        if (o.fee.signum() > 0) info.add(priceRow("Cash on delivery fee", d.money(o.fee), false));
        if (o.balance.signum() > 0) info.add(priceRow("Balance", "-" + d.money(o.balance), false));
        info.add(priceRow("Total", d.money(o.total), true));
        v.put("payInfo", info);
        JSONObject pm = payment(o.pmId);
        JSONObject pay = new JSONObject(true);
        pay.put("payTypeTitle", pm == null ? o.payType : pm.getString("title"));
        pay.put("iconUrl", pm == null ? "" : d.img(pm.getString("icon")));
        pay.put("pmId", o.pmId);
        v.put("payMethod", pay);
        v.put("toCod", codOffered(o) ? "true" : "false");
        if (Arrays.asList("110", "120", "130").contains(o.status)) {
            // What the cancel dialog offers (CancelReasonRootBean): the reasons, and where paid money can go back.
            JSONObject cancel = new JSONObject(true);
            cancel.put("reasons", d.cat.getJSONArray("cancelReasons"));
            cancel.put("refundTypes", refundable(o).signum() > 0 ? d.cat.getJSONArray("refundTypes") : new JSONArray());
            v.put("cancelReason", cancel);
        }
        BigDecimal refunded = BigDecimal.ZERO;
        for (JSONObject ret : st.returns) if (ret.getString("orderUniqueId").equals(o.id)) refunded = refunded.add(dec(ret.getString("refundAmount").split(" ")[0]));
        v.put("returnAmountDesc", refunded.signum() > 0 ? "Refund " + d.money(refunded) : "");
        JSONArray actions = new JSONArray();
        // Actions are ActionPagerBeans (OrderListBean.actions): the page, with its label in the "title" param.
        if ("110".equals(o.status)) {
            actions.add(d.action("order_cancel:" + o.id + ":Cancel order"));
            actions.add(d.action("my_order_detail:" + o.id + ":Pay now"));
        } else if ("120".equals(o.status) || "130".equals(o.status)) {
            actions.add(d.action("order_cancel:" + o.id + ":Cancel order"));
        } else if ("140".equals(o.status)) {
            actions.add(d.action("sales_return:" + o.id + ":Return items"));
        }
        v.put("actions", actions);
        return v;
    }

    // ---- payment stand-in ----

    /** /pay/page: a plain page that answers unpaid (it goes on to /pay/result?status=failed); /pay/result: the result page. */
    Object payPage(Req r) {
        String id = r.get("orderUniqueId");
        State.Order o = st.orders.get(id);
        if (r.path.equals("/pay/page")) {
            if (o == null) return StubServer.Raw.html("Payment", "<p>Unknown order.</p>");
            String result = d.base + "/pay/result?status=" + (o.paid ? "success" : "failed") + "&orderUniqueId=" + id;
            String body = "<p>Order " + id + ": " + d.money(o.total) + "</p><p>" + (o.paid ? "This order is paid." : "This payment service is a stand-in: the order stays unpaid.")
                    + "</p><p><a id=\"result\" href=\"" + result + "\">Continue</a></p>"
                    + "<script>setTimeout(function(){location.href='" + result + "';},1000);</script>";
            return StubServer.Raw.html("Payment", body);
        }
        return StubServer.Raw.html("Payment result", "<p>" + r.get("status") + "</p>");
    }

    // ---- returns ----

    JSONObject reason(String code) {
        for (Object o : d.cat.getJSONArray("returnReasons")) if (((JSONObject) o).getString("code").equals(code)) return (JSONObject) o;
        return null;
    }

    /** A return as the returns list and its details show it: the stored return with the order card's keys (OrderListBean). */
    JSONObject returnView(JSONObject ret) {
        JSONObject v = new JSONObject(true);
        v.putAll(ret);
        v.put("uniqueId", ret.getString("returnOrderId"));
        v.put("title", ret.getString("status"));
        int qty = 0;
        for (Object p : ret.getJSONArray("productList")) qty += ((JSONObject) p).getIntValue("quantity");
        v.put("desc", qty + " item" + (qty == 1 ? "" : "s") + ", " + ret.getString("reasonDesc"));
        v.put("returnAmountDesc", "Refund " + ret.getString("refundAmount"));
        return v;
    }

    /** Quantity of an order line already returned. */
    int returned(String orderSkuId) {
        int n = 0;
        for (JSONObject ret : st.returns) {
            for (Object x : ret.getJSONArray("orderSkuQuantityJson")) {
                if (orderSkuId.equals(((JSONObject) x).getString("orderSkuUniqueId"))) n += ((JSONObject) x).getIntValue("quantity");
            }
        }
        return n;
    }

    JSONObject returnForm(State.Order o, JSONObject edit) {
        JSONObject f = new JSONObject(true);
        f.put("orderUniqueId", o.id);
        f.put("maxCertCount", 3);
        JSONArray skus = new JSONArray();
        for (Object x : o.products) {
            JSONObject p = (JSONObject) x, it = new JSONObject(true);
            it.putAll(p);
            int left = p.getIntValue("quantity") - returned(p.getString("orderSkuUniqueId"));
            it.put("quantity", String.valueOf(left));
            it.put("quantity_select", String.valueOf(left));
            it.put("selected", "false");
            if (left > 0) skus.add(it);
        }
        f.put("orderSkus", skus);
        f.put("refundAmount", d.money(BigDecimal.ZERO));
        f.put("refundTip", "Refunds go back to your <b>original payment</b>.");
        f.put("refundTipAction", d.action("h5:refund-policy:Refund policy"));
        JSONArray reasons = new JSONArray();
        List<String> chosen = edit == null ? new ArrayList<>() : java.util.Arrays.asList(edit.getString("reasonCodes").split(","));
        List<String> names = new ArrayList<>();
        for (Object x : d.cat.getJSONArray("returnReasons")) {
            JSONObject rs = (JSONObject) x, v = new JSONObject(true);
            v.put("code", rs.getString("code"));
            v.put("reason", rs.getString("reason"));
            v.put("selected", chosen.contains(rs.getString("code")) ? "true" : "false");
            if (chosen.contains(rs.getString("code"))) names.add(rs.getString("reason"));
            reasons.add(v);
        }
        f.put("reasons", reasons);
        f.put("reasonCodes", edit == null ? "" : edit.getString("reasonCodes"));
        f.put("reasonDesc", String.join(", ", names));
        f.put("applyDesc", edit == null ? "" : edit.getString("applyDesc"));
        f.put("certUrls", edit == null ? new JSONArray() : edit.getJSONArray("certUrls"));
        f.put("bottomTip", "Questions? <b>Contact us</b>");
        f.put("bottomAction", d.action("message_center:"));
        return f;
    }

    /** The refund of the quantities sent, or a refusal. */
    Object refund(State.Order o, String json) {
        JSONArray arr;
        try {
            arr = JSON.parseArray(json);
        } catch (Exception e) {
            arr = null;
        }
        if (arr == null || arr.isEmpty()) return fail("400602", "Please choose the items to return");
        BigDecimal sum = BigDecimal.ZERO;
        for (Object x : arr) {
            JSONObject q = (JSONObject) x;
            JSONObject line = null;
            for (Object p : o.products) if (((JSONObject) p).getString("orderSkuUniqueId").equals(q.getString("orderSkuUniqueId"))) line = (JSONObject) p;
            if (line == null) return fail("400608", "This item is not in the order");
            int n = q.getIntValue("quantity");
            if (n < 1 || n > line.getIntValue("quantity") - returned(line.getString("orderSkuUniqueId"))) return fail("400609", "Wrong quantity for " + line.getString("name"));
            sum = sum.add(dec(line.getString("salePriceAmount")).multiply(BigDecimal.valueOf(n)));
        }
        return sum;
    }

    JSONObject refundView(BigDecimal sum) {
        JSONObject o = new JSONObject(true);
        o.put("refundAmount", d.money(sum));
        o.put("refundTip", "Refunds go back to your <b>original payment</b>.");
        o.put("refundTipAction", d.action("h5:refund-policy:Refund policy"));
        return o;
    }

    // ---- uploads ----

    /** An upload slot (GetUploadParams): the app POSTs multipart to uploadUrl with params and part "file". */
    JSONObject uploadSlot(String owner, String suffix) {
        String ext = suffix.replaceAll("[^A-Za-z0-9]", "");
        if (ext.isEmpty() || ext.length() > 5) ext = "jpg";
        String token = st.next("up");
        String access = "/uploads/" + token + "." + ext.toLowerCase(Locale.ROOT);
        JSONObject slot = new JSONObject(true);
        slot.put("owner", owner);
        slot.put("accessUrl", access);
        st.uploadSlots.put(token, slot);
        JSONObject o = new JSONObject(true);
        o.put("uploadUrl", d.base + "/upload/" + token);
        o.put("accessUrl", d.base + access);
        JSONArray params = new JSONArray();
        params.add(kv("key", "key", "value", access.substring(1)));
        params.add(kv("key", "token", "value", token));
        o.put("params", params);
        return o;
    }

    Object receiveUpload(Req r, String token) {
        JSONObject slot = st.uploadSlots.get(token);
        if (slot == null || !"POST".equals(r.method)) return new StubServer.Raw(403, "text/plain", "unknown upload slot".getBytes(StandardCharsets.UTF_8));
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) return new StubServer.Raw(400, "text/plain", "no file part".getBytes(StandardCharsets.UTF_8));
        if (!token.equals(r.get("token"))) return new StubServer.Raw(400, "text/plain", "token field missing".getBytes(StandardCharsets.UTF_8));
        st.uploads.put(slot.getString("accessUrl"), file);
        return new StubServer.Raw(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    // ---- account page ----

    JSONObject account() {
        JSONObject a = d.set.getJSONObject("account");
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"crown", "nickname", "avatarUrl"}) o.put(k, a.getString(k));
        o.put("bannerUrl", d.expand(a.getString("bannerUrl")));
        JSONArray quick = new JSONArray();
        int coupons = 0;
        for (String c : st.taken) if (!st.used.contains(c)) coupons++;
        quick.add(quick(String.valueOf(coupons), "", "Coupons", "my_coupons:"));
        quick.add(quick(String.valueOf(st.followGoods.size()), "", "Wishlist", "follow_products:"));
        quick.add(quick(amt(st.gift), d.currency, "Gift balance", "balance:"));
        o.put("quickEntryList", quick);
        // The member's balances as the checkout spends them: the cash balance, the gift balance and the gift balances in other currencies.
        JSONArray balances = new JSONArray();
        balances.add(balance("Balance", st.cash, d.currency));
        balances.add(balance("Gift balance", st.gift, d.currency));
        for (Map.Entry<String, BigDecimal> e : st.moreGift.entrySet()) balances.add(balance("Gift balance", e.getValue(), e.getKey()));
        o.put("balanceList", balances);
        expire();
        JSONArray menus = new JSONArray();
        for (Object m : a.getJSONArray("orderMenus")) {
            JSONObject v = d.expandObj(m);
            String t = v.getString("type");
            v.put("num", "waitPay".equals(t) ? count("110") : "waitConfirm".equals(t) ? count("120") : "stocking".equals(t) ? count("130")
                    : "shipped".equals(t) ? count("140") : "refund".equals(t) ? String.valueOf(st.returns.size()) : "0");
            menus.add(v);
        }
        o.put("orderMenus", menus);
        JSONArray groups = new JSONArray();
        for (Object g : a.getJSONArray("services")) {
            JSONArray row = new JSONArray();
            for (Object it : (JSONArray) g) {
                JSONObject v = d.expandObj(it);
                v.put("flag", 0);
                v.put("num", "");
                row.add(v);
            }
            groups.add(row);
        }
        JSONObject service = new JSONObject(true);
        service.put("title", a.getString("serviceTitle"));
        service.put("list", groups);
        o.put("service", service);
        JSONObject user = new JSONObject(true);
        JSONArray first = new JSONArray();
        first.add(groups.get(0));
        user.put("title", a.getString("serviceTitle"));
        user.put("list", first);
        o.put("userService", user);
        o.put("flowList", d.expand(a.getJSONArray("flowList")));
        return o;
    }

    private JSONObject balance(String title, BigDecimal amount, String cur) {
        JSONObject b = new JSONObject(true);
        b.put("title", title);
        b.put("amount", amt(amount));
        b.put("cur", cur);
        return b;
    }

    private JSONObject quick(String number, String unit, String desc, String action) {
        JSONObject q = new JSONObject(true);
        q.put("number", number);
        q.put("unit", unit);
        q.put("desc", desc);
        q.put("redDot", "false");
        q.put("action", d.action(action));
        return q;
    }

    // ---- share gift token ----

    /** Decrypts the token sent by the app (AES/ECB/PKCS5Padding with SHARE_KEY, Base64); null when it does not decrypt. */
    static String decryptShareToken(String b64) {
        try {
            String clean = b64.replace(' ', '+').replaceAll("\\s", "");
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(StubServer.SHARE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(clean)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts like the app's AESUtil is expected to (for tests). */
    static String encryptShareToken(String token) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(StubServer.SHARE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(token.getBytes(StandardCharsets.UTF_8)));
    }
}
