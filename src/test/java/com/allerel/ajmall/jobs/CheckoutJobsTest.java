/*
 * Checks checkout end to end against the shared StubServer. Set-up helpers replace a SKU's cart
 * line and ask for the pre-order over HTTP, then start PayActivity with cart_ids and data_infos as
 * the cart's checkout passes them. Every activity is built through its own ActivityController kept
 * in controllers. next() pauses and stops the page that started another, and back() restarts it,
 * which models the back stack; closePages destroys them all after each test. Assertions read
 * screen texts, the server's request log (each re-requested pre-order must carry the changed
 * option) and the server's orders, cart and balances.
 */
package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AddrAddActivity;
import com.allerel.ajmall.activity.AddrManagerActivity;
import com.allerel.ajmall.activity.AddrTypeActivity;
import com.allerel.ajmall.activity.AreaActivity;
import com.allerel.ajmall.activity.CouponListActivityForPay;
import com.allerel.ajmall.activity.H5PayActivity;
import com.allerel.ajmall.activity.PayActivity;
import com.allerel.ajmall.activity.PayFailedActivity;
import com.allerel.ajmall.activity.PaySucceActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * Checkout: PayActivity opened as the cart's checkout opens it (cart_ids and the pre-order's data),
 * the address screens, the options that re-request the pre-order, placing the order and the payment page.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutJobsTest {
    /**
     * The server instance from AppTestRunner that the other job tests also use.
     */
    private static final StubServer SERVER = AppTestRunner.SERVER;
    /**
     * Maps each started page to its controller; entries stay for the whole test, so closePages
     * reaches every page opened.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Pages left open would go on answering the events of the next test. */
    @After
    public void closePages() {
        // Each remaining page is paused, stopped and destroyed so it cannot react to the next
        // test's events.
        for (ActivityController<? extends Activity> c : controllers.values()) {
            try {
                // Throws for a page already past one of these states; the catch lets the loop go
                // on to the next page.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already past that state
            }
        }
    }

    /**
     * Re-adds address a1 when it is missing and leaves an existing a1 as it is, so every test
     * starts with at least that address.
     */
    @Before
    public void serverHoldsTheUsersAddress() {
        synchronized (SERVER) {
            JSONObject a1 = new JSONObject(true);
            a1.put("addressId", "a1");
            a1.put("userName", "Sara Ali");
            a1.put("telNumber", "+971 50 123 4567");
            a1.put("fullAddress", "12 Palm Street, Dubai, United Arab Emirates");
            SERVER.state().addresses.putIfAbsent("a1", a1);
        }
    }

    // ---- set-up through the server, as the cart leaves it ----

    private static String http(String path, String form) throws Exception {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(SERVER.baseUrl() + path);
        // A null form makes a GET, with any query already in path; otherwise the pairs are posted.
        if (form != null) {
            okhttp3.FormBody.Builder f = new okhttp3.FormBody.Builder();
            // The key is the text before the first '=' and the value everything after it; FormBody
            // encodes both.
            for (String kv : form.split("&")) f.add(kv.split("=")[0], kv.split("=", 2)[1]);
            b.post(f.build());
        }
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    /** A cart line of qty of the SKU alone (an earlier line of it is dropped), with stock for it. */
    private static String line(String sku, int qty) throws Exception {
        synchronized (SERVER) {
            // Drops every existing line of this SKU so the endpoint makes one new line of exactly
            // qty.
            SERVER.state().cart.values().removeIf(l -> l.skuId.equals(sku));
            // Raises stock to qty only when it is short, for example to 15 for the ID test; it
            // never lowers stock.
            if (SERVER.state().stock.get(sku) < qty) SERVER.setStock(sku, qty);
        }
        return JSON.parseObject(http("/post_add_car", "skuUniqueId=" + sku + "&quantity=" + qty)).getJSONObject("data").getString("cartUniqueId");
    }

    /** PayActivity as FragmentShop's checkout opens it: the pre-order for the cart ids, then cart_ids and data_infos. */
    private Activity openPay(String cartIds) throws Exception {
        // Asks for the pre-order the way the cart's checkout does; any code other than 000000
        // fails here, before the page opens.
        JSONObject pre = JSON.parseObject(http("/get_pre_order?cartUniqueIds=" + cartIds + "&couponTabType=1", null));
        assertEquals("000000", pre.getString("code"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        i.putExtra("cart_ids", cartIds);
        // The pre-order's data object is passed as JSON text.
        i.putExtra("data_infos", pre.getJSONObject("data").toString());
        return start(i);
    }

    // ---- the phone's part: starting activities, the back stack ----

    private Activity start(Intent intent) {
        try {
            // Loads the class named in the intent, because next() has only the Intent; setup runs
            // the activity through create, start and resume.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(c.get(), c);
            AppHost.pass(500);
            return c.get();
        } catch (ClassNotFoundException e) {
            // An unknown class name is a broken test set-up, turned into an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /** The activity that from started (it goes to the back stack). */
    private Activity next(Activity from) {
        Intent n = shadowOf(from).getNextStartedActivity();
        if (n == null) n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), n);
        // The starting page is paused and stopped, as when a new page covers it, and stays in
        // controllers for back().
        controllers.get(from).pause().stop();
        return start(n);
    }

    /** Back to an activity of the back stack once the ones above it have finished. */
    private void back(Activity to) {
        // restart, start, resume is the lifecycle order in which a stopped activity returns to the
        // front.
        controllers.get(to).restart().start().resume();
        AppHost.pass(500);
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so a view nobody handles fails
        // here; unlike the cart tests, visibility is not checked.
        assertTrue(v.performClick());
        AppHost.pass(1500);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The text after the last one equal to key: a price row's value (the rows come last). */
    private static String after(List<String> texts, String key) {
        // lastIndexOf, because a label may also appear earlier on the page; for [..., "Subtotal",
        // "41.97 USD"] this gives "41.97 USD", and null when the label is missing or is the last
        // text.
        int i = texts.lastIndexOf(key);
        return i < 0 || i + 1 >= texts.size() ? null : texts.get(i + 1);
    }

    private static View row(Activity pay, String method) {
        // Only laid-out rows of the payment method list are searched.
        RecyclerView rv = pay.findViewById(R.id.rv_pay_method);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (method.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) return row;
        }
        throw new AssertionError("no payment method " + method);
    }

    /** The last pre-order request for these cart ids. */
    private static String lastPreOrder(String cartIds) {
        List<String> log = SERVER.requests();
        for (int i = log.size() - 1; i >= 0; i--) {
            // Searches the log from the end; the ids must be followed by a comma, so a list that
            // is only a prefix of another list does not match.
            if (log.get(i).startsWith("GET /get_pre_order ") && log.get(i).contains("cartUniqueIds=" + cartIds + ",")) return log.get(i);
        }
        return null;
    }

    private static int preOrders(String cartIds) {
        int n = 0;
        // Uses the same match as lastPreOrder, counting every request for these ids.
        for (String l : SERVER.requests()) if (l.startsWith("GET /get_pre_order ") && l.contains("cartUniqueIds=" + cartIds + ",")) n++;
        return n;
    }

    private static String dialogText(Dialog d) {
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each text is followed by '|', so a row whose only text is Office gives "Office|".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    // ---- jobs ----

    @Test
    public void payShowsThePreOrderItIsGiven() throws Exception {
        // Two lines, 2 x 12.99 and 1 x 15.99, with their ids joined by a comma.
        Activity pay = openPay(line("1003-0-0", 2) + "," + line("1006-0-0", 1));
        List<String> t = AppHost.texts(pay);
        assertTrue(t.toString(), t.contains("Sara Ali") && t.contains("12 Palm Street, Dubai, United Arab Emirates"));
        assertTrue(t.toString(), t.contains("Credit card") && t.contains("PayPal") && t.contains("Cash on delivery"));
        assertTrue(t.toString(), t.contains("Gift balance"));
        // tv_goods_num counts lines (2), while the pay button counts items, 2 + 1 = 3.
        assertEquals(" (2)", ((TextView) pay.findViewById(R.id.tv_goods_num)).getText().toString());
        // 2 x 12.99 + 15.99 = 41.97: over 39, so shipping is free
        assertEquals("41.97 USD", after(t, "Subtotal"));
        assertEquals("Free", after(t, "Shipping"));
        assertEquals("Pay (3)", ((TextView) pay.findViewById(R.id.btn_pay)).getText().toString());
        // The class's NATIVE graphics mode lets this screenshot render the real layout.
        AppHost.screenshot(pay, "checkout-pay");
    }

    @Test
    public void chosenAddressReRequestsThePreOrder() throws Exception {
        String cart = line("1007-0-0", 1);
        Activity pay = openPay(cart);
        // The address row opens the address list.
        click(pay, R.id.ll_addr);
        Activity list = next(pay);
        assertTrue(list instanceof AddrManagerActivity);
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("Sara Ali"));

        click(list, R.id.btn_add);
        Activity add = next(list);
        assertTrue(add instanceof AddrAddActivity);
        // Saves counted first, so the empty form can be shown to send none.
        int saves = SERVER.count("URL_POST_ADDR_SAVE");
        click(add, R.id.btn_save);
        assertEquals("Please fill in the name, phone, region and address", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(saves, SERVER.count("URL_POST_ADDR_SAVE"));
        ((EditText) add.findViewById(R.id.et_name)).setText("Omar Haddad");
        ((EditText) add.findViewById(R.id.et_phone)).setText("55 123 4567");
        ((EditText) add.findViewById(R.id.et_street)).setText("4 King Road, Riyadh");
        // The region is chosen on AreaActivity, which returns to this page.
        chooseRegion(add, "Saudi Arabia");

        click(add, R.id.tv_type);
        Activity types = next(add);
        assertTrue(types instanceof AddrTypeActivity);
        ViewGroup root = types.findViewById(R.id.ll_root);
        View office = null;
        // The type row is found by its single text, via textOf's "Office|".
        for (int i = 0; i < root.getChildCount(); i++) if (textOf(root.getChildAt(i)).equals("Office|")) office = root.getChildAt(i);
        assertNotNull(AppHost.texts(types).toString(), office);
        click(office);
        // Choosing a type finishes the type page, so the address page is brought back.
        assertTrue(types.isFinishing());
        back(add);
        assertEquals("Office", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());

        // With every field filled, save finishes the page.
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        back(list);
        List<String> rows = AppHost.texts(list);
        // The phone was typed without a country prefix; the list shows the prefix of the chosen
        // region, and the street joined with the region.
        assertTrue(rows.toString(), rows.contains("Omar Haddad") && rows.contains("+966 55 123 4567") && rows.contains("4 King Road, Riyadh, Saudi Arabia"));
        Map<?, ?> saved = serverAddress("Omar Haddad");
        // Read from the server's copy of the saved address; Office is stored as "2".
        assertEquals("2", saved.get("addrType"));

        // Counted before choosing, so exactly one new pre-order can be asserted.
        int before = preOrders(cart);
        ViewGroup shown = list.findViewById(R.id.ll_addr_list);
        View omar = null;
        // Picks the row whose first text is the new name.
        for (int i = 0; i < shown.getChildCount(); i++) if (textOf(shown.getChildAt(i)).startsWith("Omar Haddad|")) omar = shown.getChildAt(i);
        click(omar);
        assertTrue(list.isFinishing());
        back(pay);
        assertEquals(before + 1, preOrders(cart));
        // The re-requested pre-order carries the chosen address's id from the server.
        assertTrue(lastPreOrder(cart), lastPreOrder(cart).contains("userAddressUniqueId=" + saved.get("addressId") + ","));
        List<String> t = AppHost.texts(pay);
        assertTrue(t.toString(), t.contains("Omar Haddad") && t.contains("4 King Road, Riyadh, Saudi Arabia"));
    }

    /** AreaActivity as the address page opens it, the region tapped; back on the address page. */
    private void chooseRegion(Activity add, String region) {
        // The region field opens AreaActivity.
        click(add, R.id.tv_region);
        Activity area = next(add);
        assertTrue(area instanceof AreaActivity);
        PullToRefreshListView regions = area.findViewById(R.id.lv_infos);
        android.widget.ListView lv = regions.getRefreshableView();
        // The regions come from the server, so it waits until rows exist.
        until(() -> lv.getChildCount() > 0);
        int at = -1;
        for (int i = 0; i < lv.getChildCount(); i++) {
            View c = lv.getChildAt(i);
            if (textOf(c).contains(region)) at = i;
        }
        assertTrue(region + " not listed: " + AppHost.texts(area), at >= 0);
        // performItemClick takes the adapter position: the child's index plus the first visible
        // position.
        lv.performItemClick(lv.getChildAt(at), at + lv.getFirstVisiblePosition(), 0);
        AppHost.pass(500);
        assertTrue(area.isFinishing());
        // Choosing a region only finishes the page, with nothing else started.
        assertNull("the region chosen for an address does not restart the app", shadowOf(area).getNextStartedActivity());
        back(add);
        assertEquals(region, ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
    }

    /** Lets time pass until the condition holds (the server's answers take longer on a busy machine), 5 s at most. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // At most 50 steps of 100 ms; when time runs out it returns without failing, and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) AppHost.pass(100);
    }

    /** The address the server holds under that name (a Map: the server's JSON classes are not the app's). */
    private static Map<?, ?> serverAddress(String userName) {
        synchronized (SERVER) {
            for (Object a : SERVER.state().addresses.values()) if (userName.equals(((Map<?, ?>) a).get("userName"))) return (Map<?, ?>) a;
        }
        throw new AssertionError("the server holds no address of " + userName);
    }

    @Test
    public void newUserAddsAnAddressAtCheckoutAndOrdersToIt() throws Exception {
        Map<String, JSONObject> kept;
        synchronized (SERVER) {
            // Keeps the addresses, to restore in finally, and empties the cart, so the tab shows
            // only this test's line.
            kept = new LinkedHashMap<>(SERVER.state().addresses);
            SERVER.state().cart.clear();
        }
        // No addresses, so checkout must ask for one.
        SERVER.clearAddresses();
        try {
            String cartId = line("1005-1-0", 1);
            Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // The tab is clicked without the shared click's assertion and waited on by hand.
            main.findViewById(R.id.controller_four).performClick();
            AppHost.pass(1500);
            click(main, R.id.rl_buttom_btn);
            // Waits until the toast appears, then asserts it, so a slow answer shows as a wrong
            // toast rather than a timing failure.
            until(() -> "No address yet".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("No address yet", ShadowToast.getTextOfLatestToast());
            // Checkout itself opens the address page.
            Activity add = next(main);
            assertTrue(add instanceof AddrAddActivity);
            ((EditText) add.findViewById(R.id.et_name)).setText("Lina Saleh");
            ((EditText) add.findViewById(R.id.et_phone)).setText("5O 12");
            ((EditText) add.findViewById(R.id.et_street)).setText("9 Gulf Road");
            chooseRegion(add, "Kuwait");
            click(add, R.id.btn_save);
            // The phone typed above is refused by the app, and no address reaches the server.
            until(() -> "Please enter a valid phone number".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
            assertTrue(SERVER.state().addresses.isEmpty());

            ((EditText) add.findViewById(R.id.et_phone)).setText("500 1234");
            click(add, R.id.btn_save);
            // A valid phone lets the save finish the page.
            until(add::isFinishing);
            assertTrue(add.isFinishing());
            // After saving, the address page starts PayActivity itself, so checkout goes on
            // without returning to the cart.
            Activity pay = next(add);
            assertTrue(pay instanceof PayActivity);
            Object addressId = serverAddress("Lina Saleh").get("addressId");
            // The pre-order already carries the new address's id.
            assertTrue(lastPreOrder(cartId), lastPreOrder(cartId).contains("userAddressUniqueId=" + addressId + ","));
            List<String> t = AppHost.texts(pay);
            // The phone gains the chosen region's prefix.
            assertTrue(t.toString(), t.contains("Lina Saleh") && t.contains("+965 500 1234") && t.contains("9 Gulf Road, Kuwait"));
            click(row(pay, "Cash on delivery"));
            click(pay, R.id.btn_pay);
            until(pay::isFinishing);
            Activity done = next(pay);
            assertTrue(done instanceof PaySucceActivity);
            // orderIds lists orders in creation order, so the last one is the order just placed.
            String orderId = SERVER.orderIds().get(SERVER.orderIds().size() - 1);
            assertTrue(AppHost.texts(done).toString().contains(orderId));
            assertEquals(addressId, SERVER.state().orders.get(orderId).addressId);
            // Placing the order removes its line from the server's cart.
            assertFalse(SERVER.state().cart.containsKey(cartId));
        } finally {
            synchronized (SERVER) {
                SERVER.state().addresses.clear();
                SERVER.state().addresses.putAll(kept);
            }
        }
    }

    @Test
    public void choosingCashOnDeliveryReRequestsThePreOrder() throws Exception {
        String cart = line("1009-0-0", 1);
        Activity pay = openPay(cart);
        // No fee row appears before a payment method is chosen.
        assertNull(after(AppHost.texts(pay), "Cash on delivery fee"));
        click(row(pay, "Cash on delivery"));
        // Choosing the method re-requests the pre-order with payType.
        assertTrue(lastPreOrder(cart), lastPreOrder(cart).contains("payType=CashOnDelivery,"));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(dialogText(warning), dialogText(warning).contains("Please have the exact amount ready."));
        List<String> t = AppHost.texts(pay);
        // The fee row comes from the re-requested pre-order.
        assertEquals("1.00 USD", after(t, "Cash on delivery fee"));
        // 9.99 + 4.99 shipping + 1.00 fee
        assertEquals("15.98 USD", after(t, "Total:"));
    }

    @Test
    public void usingAndDroppingTheBalancesReRequestsThePreOrder() throws Exception {
        synchronized (SERVER) {
            // A cash balance of 3.00 and a gift balance of 5.00 give two known deductions.
            SERVER.state().cash = new BigDecimal("3.00");
            SERVER.state().gift = new BigDecimal("5.00");
        }
        String cart = line("1008-0-0", 1);
        Activity pay = openPay(cart);
        // rl_account_parent toggles using the cash balance; each toggle re-requests the pre-order.
        click(pay, R.id.rl_account_parent);
        assertTrue(lastPreOrder(cart).contains("useCashBalance=true,"));
        assertEquals("-3.00 USD", after(AppHost.texts(pay), "Balance"));
        // iv_account_status2 applies the gift balance as well.
        click(pay, R.id.iv_account_status2);
        // 34.99 + 4.99 shipping - 3.00 - 5.00
        assertEquals("-5.00 USD", after(AppHost.texts(pay), "Gift balance"));
        assertEquals("31.98 USD", after(AppHost.texts(pay), "Total:"));
        click(pay, R.id.rl_account_parent);
        assertTrue(lastPreOrder(cart).contains("useCashBalance=false,"));
        assertFalse(AppHost.texts(pay).contains("-3.00 USD"));
        // With only the gift balance left: 34.99 + 4.99 − 5.00 = 34.98.
        assertEquals("34.98 USD", after(AppHost.texts(pay), "Total:"));
    }

    @Test
    public void couponModeCouponListAndCodeReRequestThePreOrder() throws Exception {
        synchronized (SERVER) {
            // Both codes are made taken and unused, so both are offered as coupons for this order.
            SERVER.state().taken.add("NEW5");
            SERVER.state().taken.add("KIDS3");
            SERVER.state().used.remove("NEW5");
            SERVER.state().used.remove("KIDS3");
        }
        // 2 x 24.50 = 49.00: both coupons apply, the server picks the larger
        String cart = line("1002-0-0", 2);
        Activity pay = openPay(cart);
        // The larger coupon, 5.00, is applied from the start.
        assertEquals("-5.00 USD", after(AppHost.texts(pay), "Coupon"));

        click(pay, R.id.ll_coupon);
        Activity coupons = next(pay);
        assertTrue(coupons instanceof CouponListActivityForPay);
        PullToRefreshListView lv = coupons.findViewById(R.id.lv_infos);
        android.widget.ListView list = lv.getRefreshableView();
        int kids = -1;
        // Finds the coupon row holding a text of exactly 3, the 3.00 coupon.
        for (int i = 0; i < list.getChildCount(); i++) if (textOf(list.getChildAt(i)).contains("|3|")) kids = i;
        assertTrue(AppHost.texts(coupons).toString(), kids >= 0);
        list.performItemClick(list.getChildAt(kids), kids + list.getFirstVisiblePosition(), 0);
        AppHost.pass(1500);
        assertTrue(coupons.isFinishing());
        back(pay);
        // Choosing from the list re-requests the pre-order with that coupon code.
        assertTrue(lastPreOrder(cart).contains("couponCode=KIDS3,"));
        assertEquals("-3.00 USD", after(AppHost.texts(pay), "Coupon"));

        click(pay, R.id.ll_coupon_right);
        // ll_coupon_right switches to code entry: the pre-order is re-requested with
        // couponTabType=2, and no coupon applies until a code is entered.
        assertTrue(lastPreOrder(cart).contains("couponTabType=2}"));
        assertNull(after(AppHost.texts(pay), "Coupon"));
        ((EditText) pay.findViewById(R.id.et_code)).setText("NOPE1");
        click(pay, R.id.tv_ok);
        // An unknown code is refused with the server's message.
        assertEquals("This coupon code is not valid", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_code)).setText("SAVE10");
        click(pay, R.id.tv_ok);
        // A known code below its minimum order is refused with its threshold.
        assertEquals("This code needs orders over 60.00 USD", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_code)).setText("new5");
        // A lower-case code is accepted and applies 5.00.
        click(pay, R.id.tv_ok);
        assertEquals("-5.00 USD", after(AppHost.texts(pay), "Coupon"));

        click(pay, R.id.tv_coupon_left);
        // Back in list mode the server picks again, giving 5.00 instead of the 3.00 coupon chosen
        // earlier.
        assertTrue(lastPreOrder(cart).contains("couponTabType=1}"));
        assertEquals("-5.00 USD", after(AppHost.texts(pay), "Coupon"));
    }

    @Test
    public void aCodeThenCashOnDeliveryShowsTheTotalTheOrderIsCharged() throws Exception {
        synchronized (SERVER) {
            // VIP20 is made unused, so it can apply again.
            SERVER.state().used.remove("VIP20");
        }
        // 3 x 34.99 = 104.97: over VIP20's 100
        Activity pay = openPay(line("1008-0-0", 3));
        // Code entry first, then the code, then the payment method; each step changes the total.
        click(pay, R.id.ll_coupon_right);
        ((EditText) pay.findViewById(R.id.et_code)).setText("VIP20");
        click(pay, R.id.tv_ok);
        click(row(pay, "Cash on delivery"));
        // 104.97 - 20.00 + 1.00 fee
        assertEquals("85.97 USD", after(AppHost.texts(pay), "Total:"));
        click(pay, R.id.btn_pay);
        // The order just placed, whose stored total must equal the total shown; no shipping is
        // added, since 104.97 is over 39.
        State.Order order = SERVER.state().orders.get(SERVER.orderIds().get(SERVER.orderIds().size() - 1));
        assertEquals("VIP20", order.couponCode);
        // BigDecimal.equals also compares scale, so the total must be stored with two decimals.
        assertEquals(new BigDecimal("85.97"), order.total);
    }

    @Test
    public void convertingGiftCurrencyReRequestsThePreOrder() throws Exception {
        synchronized (SERVER) {
            SERVER.state().gift = new BigDecimal("5.00");
            // 20.00 of gift balance in SAR waits to be converted.
            SERVER.state().moreGift.put("SAR", new BigDecimal("20.00"));
        }
        Activity pay = openPay(line("1004-0-0", 1));
        assertTrue(AppHost.texts(pay).contains("5.00 USD"));
        click(pay, R.id.tv_trans);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_ok));
        // signum is 0 for a zero of any scale.
        assertEquals(0, SERVER.state().moreGift.get("SAR").signum());
        // The gift balance goes from 5.00 to 10.40, so the 20.00 SAR added 5.40 USD.
        assertEquals(new BigDecimal("10.40"), SERVER.state().gift);
        assertTrue(AppHost.texts(pay).toString(), AppHost.texts(pay).contains("10.40 USD"));
    }

    @Test
    public void placingTheOrderNeedsAPaymentMethod() throws Exception {
        Activity pay = openPay(line("1005-0-0", 1));
        int orders = SERVER.orderIds().size();
        click(pay, R.id.btn_pay);
        // Without a chosen method no order is created, and the page stays open.
        assertEquals("Please choose a payment method", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, SERVER.orderIds().size());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void cashOnDeliveryOrderOpensThePaySuccessPage() throws Exception {
        String cartId = line("1006-1-0", 1);
        Activity pay = openPay(cartId);
        click(row(pay, "Cash on delivery"));
        click(pay, R.id.btn_pay);
        String orderId = SERVER.orderIds().get(SERVER.orderIds().size() - 1);
        assertFalse(SERVER.state().cart.containsKey(cartId));
        // The server records this order with status "120"; the unpaid online order below has
        // "110".
        assertEquals("120", SERVER.state().orders.get(orderId).status);
        assertTrue(pay.isFinishing());
        Activity done = next(pay);
        assertTrue(done instanceof PaySucceActivity);
        assertTrue(AppHost.texts(done).toString(), AppHost.texts(done).toString().contains(orderId));
    }

    /** What the WebView does with the stand-in payment page: it loads it, and the page goes on to its result. */
    private static String resultOfPage(String url) throws Exception {
        // Fetches the payment page over plain HTTP, as the WebView would load it, and takes the
        // first link to /pay/result, whose query carries the outcome.
        String page = http(url.replace(SERVER.baseUrl(), ""), null);
        Matcher m = Pattern.compile("href=\"([^\"]*/pay/result[^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private Activity payOnline(String sku) throws Exception {
        Activity pay = openPay(line(sku, 1));
        // Paying by credit card finishes PayActivity and opens the page that holds the WebView.
        click(row(pay, "Credit card"));
        click(pay, R.id.btn_pay);
        assertTrue(pay.isFinishing());
        Activity h5 = next(pay);
        assertTrue(h5 instanceof H5PayActivity);
        return h5;
    }

    @Test
    public void anOrderAboveTheIdLimitAsksForAnIdBeforeItIsPlaced() throws Exception {
        // 15 sneakers put the order's value above the limit that needs an ID; line() raises stock
        // to 15.
        Activity pay = openPay(line("1008-0-0", 15));
        click(row(pay, "Credit card"));
        int orders = SERVER.orderIds().size();
        click(pay, R.id.btn_pay);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(dialogText(ask).contains("Orders of high value may need an ID."));
        // While the dialog shows, no order has been created.
        assertEquals(orders, SERVER.orderIds().size());
        // Cancelling still places the order and goes on to payment.
        click(ask.findViewById(R.id.tv_cancel));
        assertEquals(orders + 1, SERVER.orderIds().size());
        assertTrue(next(pay) instanceof H5PayActivity);
    }

    @Test
    public void onlinePaymentStandInAnswersUnpaid() throws Exception {
        Activity h5 = payOnline("1007-1-0");
        String orderId = SERVER.orderIds().get(SERVER.orderIds().size() - 1);
        WebView web = h5.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView loads the server's payment page for the new order.
        assertTrue(url, url.startsWith(SERVER.baseUrl() + "/pay/page?orderUniqueId=" + orderId));
        String result = resultOfPage(url);
        assertTrue(result, result.contains("status=failed"));
        // Passing the result URL to the page's WebViewClient is how the app learns the outcome.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result);
        AppHost.pass(300);
        Activity failed = next(h5);
        assertTrue(failed instanceof PayFailedActivity);
        assertTrue(AppHost.texts(failed).toString().contains(orderId));
        // Not paid: the order stays at status "110".
        assertEquals("110", SERVER.state().orders.get(orderId).status);
        assertFalse(SERVER.state().orders.get(orderId).paid);
    }

    @Test
    public void onlinePaymentMarkedPaidByTheTestOpensThePaySuccessPage() throws Exception {
        Activity h5 = payOnline("1008-1-0");
        String orderId = SERVER.orderIds().get(SERVER.orderIds().size() - 1);
        // Marked paid before the page is read, so its result link reports success.
        SERVER.markPaid(orderId);
        WebView web = h5.findViewById(R.id.webview);
        String result = resultOfPage(shadowOf(web).getLastLoadedUrl());
        assertTrue(result, result.contains("status=success"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result);
        AppHost.pass(300);
        Activity done = next(h5);
        assertTrue(done instanceof PaySucceActivity);
        assertTrue(AppHost.texts(done).toString().contains(orderId));
    }

    @Test
    public void lineOutOfStockShowsTheStockDialogWhichClosesThePage() throws Exception {
        String cartId = line("1003-1-0", 2);
        Activity pay = openPay(cartId);
        // Stock before the test, restored in finally.
        int stockBefore = SERVER.state().stock.get("1003-1-0");
        // Lowered after the pre-order, so the page still shows 2 while the server has only 1.
        SERVER.setStock("1003-1-0", 1);
        try {
            placeWhileOutOfStock(pay, cartId);
        } finally {
            SERVER.setStock("1003-1-0", stockBefore);
        }
    }

    private void placeWhileOutOfStock(Activity pay, String cartId) {
        click(row(pay, "Cash on delivery"));
        int orders = SERVER.orderIds().size();
        click(pay, R.id.btn_pay);
        // The refusal creates no order and keeps the cart line.
        assertEquals(orders, SERVER.orderIds().size());
        assertTrue(SERVER.state().cart.containsKey(cartId));
        Dialog stock = ShadowDialog.getLatestDialog();
        assertTrue(stock.isShowing());
        // The dialog names the goods and the shortfall: ordered 2, 1 left.
        assertTrue(dialogText(stock), dialogText(stock).contains("Ruffle Blouse") && dialogText(stock).contains("Ordered 2, 1 left"));
        click(stock.findViewById(R.id.tv_ok));
        // Closing the stock dialog finishes the pay page.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void leavingAsksForConfirmation() throws Exception {
        Activity pay = openPay(line("1010-0-0", 1));
        click(pay.findViewById(R.id.vw_title_back));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(ask), dialogText(ask).contains("Your order is not placed yet. Do you want to leave?"));
        // On this dialog tv_ok keeps the user on the page; tv_cancel, below, leaves it.
        click(ask.findViewById(R.id.tv_ok));
        assertFalse(pay.isFinishing());
        click(pay.findViewById(R.id.vw_title_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(pay.isFinishing());
    }
}
