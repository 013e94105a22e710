/*
 * Robolectric tests that drive the order screens against the test runner's stub server: the order
 * list with its six status tabs, order details, paying, switching to cash on delivery, and sales
 * returns. Each test first sets up orders or returns by posting to the server's app endpoints or
 * by changing its state directly. It then opens a screen with the intent its caller would build,
 * clicks views found by walking the view tree, and checks what the screen shows against the
 * server's state. The server state is shared between tests, so expected card counts come from
 * serverCount rather than fixed numbers.
 */
package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.H5PayActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.activity.SalesReturnActivity;
import com.allerel.ajmall.activity.SalesReturnDetailsActivity;
import com.allerel.ajmall.activity.SalesReturnListActivity;
import com.allerel.ajmall.activity.ServiceActivity;
import com.allerel.ajmall.fragment.OrderFragment;
import com.allerel.ajmall.recyclegroup.SectionedRecyclerViewAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.State;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {
    /**
     * One client serves every setup request; it is static because all the helpers that use it are
     * static.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final String SKU = "1007-1-2";

    // ---- setup through the server ----

    private static JSONObject post(String path, String... kv) throws Exception {
        // kv is read as key, value pairs, so post(path, "a", "1") sends a=1; an odd-length kv
        // throws ArrayIndexOutOfBoundsException on the last key.
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(AppTestRunner.SERVER.baseUrl() + path).post(b.build()).build();
        // try-with-resources closes the response after its body has been read in full; a reply
        // that is not a JSON object fails in parseObject.
        try (okhttp3.Response r = HTTP.newCall(req).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    /** An order of one SKU paid cash on delivery, made through the app's cart and create-order endpoints, moved to a status. */
    private static String order(String status) throws Exception {
        // Drops any cart line for this SKU left by an earlier call, so the cart line added next is
        // not mixed with earlier ones.
        AppTestRunner.SERVER.state().cart.values().removeIf(l -> l.skuId.equals(SKU));
        // Stock is raised by one before each order so the one unit ordered is in stock; if the SKU
        // has no stock entry, unboxing the null throws.
        AppTestRunner.SERVER.setStock(SKU, AppTestRunner.SERVER.state().stock.get(SKU) + 1);
        String cartId = post("/post_add_car", "skuUniqueId", SKU, "quantity", "1").getJSONObject("data").getString("cartUniqueId");
        JSONObject o = post("/post_create_order", "cartUniqueIds", cartId, "userAddressUniqueId", "a1", "payType", "CashOnDelivery");
        // "000000" is the success code this helper expects; on any other code the whole reply is
        // printed as the failure message.
        assertEquals(o.toJSONString(), "000000", o.getString("code"));
        String id = o.getJSONObject("data").getString("orderUniqueId");
        // The status is set on the server state directly, skipping the app's own flow; callers
        // pass the same codes as the tabs' statuses.
        AppTestRunner.SERVER.setOrderStatus(id, status);
        return id;
    }

    /** A return of the order's one item, made through the app's upload and commit endpoints. */
    private static String returnThroughServer(String orderId) throws Exception {
        // The slot reply carries the form params, the uploadUrl to post to, and the accessUrl that
        // the commit then cites as the certificate.
        JSONObject slot = post("/sale_return_upload_img", "orderUniqueId", orderId, "fileSuffix", "jpg", "type", "1").getJSONObject("data");
        okhttp3.MultipartBody.Builder mb = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        // Each of the slot's params is sent as a form field, in the order given, before the file
        // part.
        for (Object p : slot.getJSONArray("params")) mb.addFormDataPart(((JSONObject) p).getString("key"), ((JSONObject) p).getString("value"));
        mb.addFormDataPart("file", "a.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpg"), AppHost.png(8)));
        // The upload's response is closed unread, so its result is not checked here.
        HTTP.newCall(new Request.Builder().url(slot.getString("uploadUrl")).post(mb.build()).build()).execute().close();
        // The order's one item is addressed as orderId + "-1", so an order "o5" returns item
        // "o5-1". Reason "r4" is what the returns list later shows as "Changed my mind".
        JSONObject r = post("/sale_return_commit", "orderUniqueId", orderId, "reasonCodes", "r4",
                "orderSkuQuantityJson", "[{\"orderSkuUniqueId\":\"" + orderId + "-1\",\"quantity\":\"1\"}]",
                "applyDesc", "Too small", "certUrls", slot.getString("accessUrl"));
        return r.getJSONObject("data").getString("returnOrderId");
    }

    /**
     * Reads the live server state, so a status read after a click shows what the app's request
     * did.
     */
    private static State.Order serverOrder(String id) {
        return AppTestRunner.SERVER.state().orders.get(id);
    }

    private static int serverCount(String status) {
        int n = 0;
        // "400" counts every order whatever its status; any other code must match exactly. With
        // orders in 120, 140 and 160, serverCount("400") is 3 and serverCount("140") is 1.
        for (State.Order o : AppTestRunner.SERVER.state().orders.values()) if ("400".equals(status) || status.equals(o.status)) n++;
        return n;
    }

    // ---- the screens as their callers open them ----

    /** My orders as the Me tab's order menu opens it (pageType; the Me tab's "all orders" passes nothing). */
    private static OrderActivity orders(Integer pageType) {
        // The extras are left out entirely when pageType is null, as with the Me tab's all-orders
        // entry.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        if (pageType != null) {
            Bundle b = new Bundle();
            b.putInt("pageType", pageType);
            i.putExtras(b);
        }
        // Callers count cards as soon as this returns, so the pass must give the first page time
        // to arrive.
        OrderActivity a = (OrderActivity) AppHost.start(i);
        AppHost.pass(1500);
        return a;
    }

    /** The return form as the sales_return action opens it (AdverUtils: base_id, sourceParam, sourceScene). */
    private static SalesReturnActivity returnForm(String orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SalesReturnActivity.class);
        // The screen reads base_id as the order id; the list's Return items action sends the same
        // extra.
        i.putExtra("base_id", orderId).putExtra("sourceParam", "stub").putExtra("sourceScene", "sales_return");
        SalesReturnActivity a = (SalesReturnActivity) AppHost.start(i);
        AppHost.pass(1000);
        return a;
    }

    private static OrderFragment tab(FragmentActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their "index" argument, so every OrderFragment is expected to
            // carry arguments.
            if (f instanceof OrderFragment && f.getArguments().getInt("index") == index) return (OrderFragment) f;
        }
        // A tab whose fragment has not been created yet fails the test, naming its index.
        throw new AssertionError("tab " + index + " not made");
    }

    /**
     * Depth-first search in child order: the root itself is returned if it matches; otherwise the
     * first match found, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static RecyclerView list(OrderFragment f) {
        // A tab's list is the first RecyclerView found in the fragment's view.
        return find(f.getView(), RecyclerView.class);
    }

    /** The order cards of a tab (one section per order). */
    private static int cards(OrderFragment f) {
        RecyclerView rv = list(f);
        assertTrue(rv.getAdapter() instanceof SectionedRecyclerViewAdapter);
        // Counts the adapter's items, not the laid-out children, so cards scrolled out of view are
        // counted as well.
        return rv.getAdapter().getItemCount();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Empty texts are skipped; a parent's text comes before its children's, in layout order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static View withText(View root, String text) {
        // Matches the whole text exactly and returns the first match depth-first, so a title that
        // also appears inside a card can be hit there instead of the tab strip.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void click(View v) {
        // Asserting first makes a missing view fail with an assertion error rather than a
        // NullPointerException.
        assertNotNull(v);
        v.performClick();
        // Each click is followed by a pass so that requests started by the click finish before the
        // next check.
        AppHost.pass(1500);
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next activity started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        return next;
    }

    // ---- jobs ----

    /** My orders' tabs: their statuses on the server and their titles. */
    private static final String[] statuses = {"400", "110", "120", "130", "140", "160"};
    /**
     * titles[i] pairs with statuses[i], and i is also the tab's index argument; "All" uses "400",
     * which serverCount treats as every order.
     */
    private static final String[] titles = {"All", "Unpaid", "Pending", "Preparing", "Shipped", "Closed"};

    @Test
    public void myOrdersHasSixTabsEachListingTheServersOrdersOfItsStatus() throws Exception {
        // One pending and one shipped order make those tabs non-empty; orders left by other tests
        // may be listed too.
        order("120");
        order("140");
        OrderActivity a = orders(null);
        List<String> texts = AppHost.texts(a);
        for (String t : titles) assertTrue(t, texts.contains(t));
        // A page holds at most 10 cards, as the paging test shows, so any tab with more orders
        // lists only 10 at first.
        assertEquals(Math.min(10, serverCount("400")), cards(tab(a, 0)));
        for (int i = 1; i < 6; i++) {
            // Tabs are switched by clicking their title text, the way a user would.
            click(withText(a.getWindow().getDecorView(), titles[i]));
            int n = cards(tab(a, i));
            assertEquals(titles[i], Math.min(10, serverCount(statuses[i])), n);
            // each card of the tab shows that status (cards are laid out from the newest)
            RecyclerView rv = list(tab(a, i));
            // Only laid-out children are checked; every one of them must show its tab's status
            // title.
            for (int c = 0; c < rv.getChildCount(); c++) assertTrue(texts(rv.getChildAt(c)).contains(titles[i]));
        }
        // the shipped tab's newest card is the shipped order, with its action
        assertTrue(texts(list(tab(a, 4)).getChildAt(0)).contains("Return items"));
    }

    @Test
    public void aTabOpenedAgainAfterOthersListsItsOrdersAgain() throws Exception {
        // One order for each status from Unpaid to Closed, so no tab on the path is empty.
        for (int i = 1; i < 6; i++) order(statuses[i]);
        OrderActivity a = orders(null);
        // out to Closed and back to Unpaid tab by tab: each tab shown lists its orders
        for (int i : new int[]{1, 2, 3, 4, 5, 4, 3, 2, 1}) {
            // The walk goes out to Closed and back, so every tab except Closed is shown twice and
            // recounted after other tabs were shown.
            click(withText(a.getWindow().getDecorView(), titles[i]));
            // The second visit must list the same count as the server holds, not an empty or stale
            // list.
            assertEquals(titles[i], Math.min(10, serverCount(statuses[i])), cards(tab(a, i)));
        }
    }

    @Test
    public void pagingPullUpAddsTheNextPageAndPullDownReloadsTheFirst() throws Exception {
        while (serverCount("130") < 11) order("130");
        // pageType 3 opens the list on the Preparing tab, whose status is "130".
        OrderActivity a = orders(3);
        OrderFragment f = tab(a, 3);
        // The raw PullToRefreshBase class is passed, so the helper returns it with a wildcard
        // type.
        PullToRefreshBase<?> ptr = find(f.getView(), PullToRefreshBase.class);
        // With at least 11 orders the first page is full at 10, leaving at least one for page two.
        assertEquals(10, cards(f));
        // true pulls up, asking for the next page; the request log must then show page 2 of status
        // 130.
        AppHost.pull(ptr, true);
        assertTrue(AppTestRunner.SERVER.requests().stream().anyMatch(r -> r.startsWith("GET /get_order_list") && r.contains("status=130") && r.contains("pageNumber=2")));
        // Page two adds up to 10 more, so with 15 orders the list holds min(20, 15) = 15 cards.
        int all = Math.min(20, serverCount("130"));
        assertEquals(all, cards(f));
        // past the last page the rows stay
        if (serverCount("130") <= 20) {
            // Only when every order fits in two pages: a third pull finds nothing, and the rows
            // stay with the empty view hidden and the list shown.
            AppHost.pull(ptr, true);
            assertEquals(all, cards(f));
            assertEquals(View.GONE, f.getView().findViewById(R.id.rl_no_data).getVisibility());
            assertEquals(View.VISIBLE, ptr.getVisibility());
        }
        // false pulls down, reloading page one only, so the list drops back to 10 cards.
        AppHost.pull(ptr, false);
        assertEquals(10, cards(f));
        // The pull-down is expected to leave OrderActivity's static is_new_Refresh flag set to
        // true.
        assertTrue(OrderActivity.is_new_Refresh);
    }

    @Test
    public void anEmptyTabShowsTheEmptyViewWhoseButtonGoesShopping() throws Exception {
        // Every unpaid order is moved to Closed rather than removed, so the Unpaid tab has nothing
        // to list.
        for (State.Order o : AppTestRunner.SERVER.state().orders.values()) if ("110".equals(o.status)) AppTestRunner.SERVER.setOrderStatus(o.id, "160");
        OrderActivity a = orders(1);
        View tab = tab(a, 1).getView();
        assertEquals(0, cards(tab(a, 1)));
        // isShown requires the empty view and all its parents to be visible, not just the view
        // itself.
        assertTrue(tab.findViewById(R.id.rl_no_data).isShown());
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("No orders yet", "Go shopping")));
        click(tab.findViewById(R.id.btn_go));
        // The Go shopping button must start MainActivity.
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void cancellingAnOrderGoesToTheServerAndTheListFollows() throws Exception {
        String id = order("120");
        OrderActivity a = orders(2);
        OrderFragment pending = tab(a, 2);
        // From the list, one click on the card's Cancel order cancels the order, with no reason
        // asked.
        click(withText(list(pending).getChildAt(0), "Cancel order"));
        assertEquals("160", serverOrder(id).status);
        // The Pending tab's count follows the server after the cancel, so the cancelled card is
        // gone from it.
        assertEquals(Math.min(10, serverCount("120")), cards(pending));
        // the closed tab now holds it first
        click(withText(a.getWindow().getDecorView(), "Closed"));
        // The Closed tab's first card shows Closed, since cards are laid out newest first.
        assertTrue(texts(list(tab(a, 5)).getChildAt(0)).contains("Closed"));
    }

    @Test
    public void cancellingAnOrderTheServerNoLongerAllowsShowsItsMessage() throws Exception {
        String id = order("120");
        OrderActivity a = orders(2);
        // The status changes on the server after the list has loaded, so the card still offers
        // Cancel order while the server refuses it.
        AppTestRunner.SERVER.setOrderStatus(id, "140");
        click(withText(list(tab(a, 2)).getChildAt(0), "Cancel order"));
        assertEquals("This order can no longer be cancelled", ShadowToast.getTextOfLatestToast());
        // The refused cancel leaves the server status as it was.
        assertEquals("140", serverOrder(id).status);
    }

    @Test
    public void orderDetailsShowsTheOrderItIsGiven() throws Exception {
        String id = order("120");
        OrderActivity list = orders(null);
        // The newest order is the first card on the All tab; its title row opens the details with
        // orderId.
        click(list(tab(list, 0)).getChildAt(0).findViewById(R.id.rl_title));
        Intent open = next(list);
        assertEquals(id, open.getStringExtra("orderId"));
        Activity a = AppHost.start(open);
        AppHost.pass(1000);
        List<String> texts = AppHost.texts(a);
        // The totals come from the stub data: subtotal 22.00 + shipping 4.99 + cash on delivery
        // fee 1.00 = 27.99 USD.
        for (String t : new String[]{"Pending", "Sara Ali", "+971 50 123 4567", "12 Palm Street, Dubai, United Arab Emirates", "1 item, total 27.99 USD",
                "Subtotal  22.00 USD", "Shipping  4.99 USD", "Cash on delivery fee  1.00 USD", "Total  27.99 USD", "Cash on delivery", "Cancel order"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // customer service about this order; the menu leads home
        click(a.findViewById(R.id.iv_service));
        Intent service = next(a);
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("order", service.getStringExtra("type"));
        assertEquals(id, service.getStringExtra("target_id"));
        click(a.findViewById(R.id.ll_menu));
        // The popup menu's first item is clicked through the shadow's listener, since the test
        // shows no real menu to tap.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // cancelling asks the reason; confirming without one is refused in the dialog
        click(withText(a.getWindow().getDecorView(), "Cancel order"));
        Dialog d = ShadowDialog.getLatestDialog();
        // OK with no reason ticked shows the choose-a-reason toast, and the status stays 120.
        click(d.findViewById(R.id.tv_ok));
        assertEquals(a.getString(R.string.views_order_cancel_choose), ShadowToast.getTextOfLatestToast());
        assertEquals("120", serverOrder(id).status);
        click(((LinearLayout) d.findViewById(R.id.ll_content)).getChildAt(1));
        click(d.findViewById(R.id.tv_ok));
        assertEquals("160", serverOrder(id).status);
        assertEquals("I want to change the items", serverOrder(id).cancelReason);
        assertTrue(AppHost.texts(a).contains("Closed"));
        // Once the order is Closed the bottom action bar is gone.
        assertEquals(View.GONE, a.findViewById(R.id.rl_bottom).getVisibility());
    }

    /** An unpaid order paid by card, made through the app's cart and create-order endpoints. */
    private static String unpaidOrder() throws Exception {
        // A different SKU paid by card leaves the order Unpaid ("110"); unlike order(), this
        // helper neither clears the cart nor raises stock.
        String cartId = post("/post_add_car", "skuUniqueId", "1006-0-0", "quantity", "1").getJSONObject("data").getString("cartUniqueId");
        JSONObject o = post("/post_create_order", "cartUniqueIds", cartId, "userAddressUniqueId", "a1", "payType", "CreditCard");
        return o.getJSONObject("data").getString("orderUniqueId");
    }

    /** The details as the order list's card opens them (orderId). */
    private static Activity details(String orderId) {
        // Opened with only orderId, as the list card does.
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId));
        AppHost.pass(1000);
        return a;
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetailsOnThePaymentPage() throws Exception {
        String id = unpaidOrder();
        Activity a = details(id);
        assertTrue(AppHost.texts(a).containsAll(java.util.Arrays.asList("Unpaid", "Credit card", "Pay now")));
        // Pay now opens the payment page with the order id and a URL naming the card payment
        // method.
        click(withText(a.getWindow().getDecorView(), "Pay now"));
        Intent pay = next(a);
        assertEquals(H5PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("order_id"));
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").contains("/pay/page?orderUniqueId=" + id + "&pmId=card"));
        // The details screen finishes once the payment page opens; the order stays Unpaid because
        // nothing was paid.
        assertTrue(a.isFinishing());
        assertEquals("110", serverOrder(id).status);
    }

    @Test
    public void anUnpaidOrderSwitchesToCashOnDeliveryWhereItIsOffered() throws Exception {
        String id = unpaidOrder();
        Activity a = details(id);
        // The switch to cash on delivery changes the order on the server to Pending with payType
        // CashOnDelivery.
        click(a.findViewById(R.id.tv_to_cod));
        assertEquals("Your order will be paid on delivery", ShadowToast.getTextOfLatestToast());
        assertEquals("120", serverOrder(id).status);
        assertEquals("CashOnDelivery", serverOrder(id).payType);
        List<String> texts = AppHost.texts(a);
        // The fee line appears only after the switch, because the order was paid by card before.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Pending", "Cash on delivery", "Cash on delivery fee  1.00 USD")));
        // The switch button is no longer shown once the order is cash on delivery.
        assertFalse(a.findViewById(R.id.tv_to_cod).isShown());
    }

    private static TextView view(Activity a, int id) {
        // Casts to TextView, so an id naming any other kind of view throws ClassCastException.
        return (TextView) a.findViewById(id);
    }

    /** Opens a sheet by clicking its entry, ticks its rows, closes it with OK. */
    private static void choose(Activity a, int entry, int... rows) {
        // rows are child indexes in the sheet's ll_content, each clicked once in the order given,
        // before OK closes the sheet.
        click(a.findViewById(entry));
        Dialog d = ShadowDialog.getLatestDialog();
        LinearLayout content = d.findViewById(R.id.ll_content);
        for (int r : rows) click(content.getChildAt(r));
        click(d.findViewById(R.id.tv_ok));
    }

    @Test
    public void salesReturnFromTheShippedOrderCreatesTheReturnAndOpensItsDetails() throws Exception {
        String id = order("140");
        OrderActivity list = orders(4);
        click(withText(list(tab(list, 4)).getChildAt(0), "Return items"));
        Intent open = next(list);
        assertEquals(id, open.getStringExtra("base_id"));
        SalesReturnActivity a = (SalesReturnActivity) AppHost.start(open);
        AppHost.pass(1000);
        // Before any goods are chosen the form shows the placeholder and a zero refund.
        assertEquals("Please select", view(a, R.id.tv_return_goods).getText().toString());
        assertEquals("0.00 USD", view(a, R.id.tv_money).getText().toString());
        // goods: the refund is computed on the server
        choose(a, R.id.ll_arrow_goods, 0);
        assertEquals("1 items selected", view(a, R.id.tv_return_goods).getText().toString());
        // The refund is the item's 22.00, without the 4.99 shipping and 1.00 fee that make the
        // order's 27.99 total.
        assertEquals("22.00 USD", view(a, R.id.tv_money).getText().toString());
        // A positive width shows the amount was laid out after the server's reply, not only set as
        // text.
        assertTrue(view(a, R.id.tv_money).getWidth() > 0);
        // reasons, description
        choose(a, R.id.ll_arrow_reason, 1);
        assertEquals("Damaged item", view(a, R.id.tv_reason).getText().toString());
        ((EditText) a.findViewById(R.id.et_infos)).setText("The zip is broken");
        // a photo from the picker, uploaded to the URL the server gives
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The upload count is noted first so the poll below can tell when the picked photo's
        // upload arrives.
        int uploads = AppTestRunner.SERVER.state().uploads.size();
        AppHost.pick(a, R.id.rl_btn_img, 7, AppHost.png(8));
        // Polls at most 40 times, passing 100 each time, and stops as soon as the server's upload
        // count changes.
        for (int i = 0; i < 40 && AppTestRunner.SERVER.state().uploads.size() == uploads; i++) AppHost.pass(100);
        AppHost.pass(500);
        assertEquals(uploads + 1, AppTestRunner.SERVER.state().uploads.size());
        // The photo counter shows one photo added.
        assertEquals("1/3", view(a, R.id.tv_tip_btn).getText().toString());
        // submit
        int returns = AppTestRunner.SERVER.state().returns.size();
        click(a.findViewById(R.id.btn_check));
        assertEquals(returns + 1, AppTestRunner.SERVER.state().returns.size());
        // (the server's fastjson objects are read through their text: they come from another class loader)
        JSONObject ret = JSON.parseObject(String.valueOf(((List<?>) AppTestRunner.SERVER.state().returns).get(returns)));
        assertEquals(id, ret.getString("orderUniqueId"));
        // The second reason row, shown as "Damaged item", is sent as code "r2".
        assertEquals("r2", ret.getString("reasonCodes"));
        assertEquals("The zip is broken", ret.getString("applyDesc"));
        // The first cert URL must resolve to bytes the server actually received.
        assertNotNull(AppTestRunner.SERVER.uploaded(ret.getJSONArray("certUrls").getString(0)));
        assertEquals("Your return request was submitted", ShadowToast.getTextOfLatestToast());
        Intent details = next(a);
        assertEquals(SalesReturnDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(ret.getString("returnOrderId"), details.getStringExtra("returnOrderId"));
        // The form finishes after opening the new return's details.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReturnSendsThePhotosKeptWhenUploadsEndOutOfOrderOrFail() throws Exception {
        String id = order("140");
        SalesReturnActivity a = returnForm(id);
        choose(a, R.id.ll_arrow_goods, 0);
        choose(a, R.id.ll_arrow_reason, 1);
        ((EditText) a.findViewById(R.id.et_infos)).setText("The zip is broken");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        State st = AppTestRunner.SERVER.state();
        int uploads = st.uploads.size();
        int asked = AppTestRunner.SERVER.requests().size();
        // two photos; the first one's upload ends after the second one's
        AppHost.pickTwoUploadingOutOfOrder(a, R.id.rl_btn_img, 41, AppHost.png(16), AppHost.png(24));
        // Both uploads reach the server even though the first one ends after the second.
        assertEquals(uploads + 2, st.uploads.size());
        List<String> made = AppTestRunner.SERVER.requests();
        // Every upload-slot request made during the picks asked for the jpg suffix.
        for (String r : made.subList(asked, made.size())) if (r.startsWith("GET /sale_return_upload_img")) assertTrue(r, r.contains("fileSuffix=jpg"));
        // a third one that can't be read: its upload fails, and it is taken off the page
        AppHost.pick(a, R.id.rl_btn_img, 43, "not a picture".getBytes(StandardCharsets.UTF_8));
        // Waits for the failure toast, polling at most 40 times.
        for (int i = 0; i < 40 && !"fail!".equals(ShadowToast.getTextOfLatestToast()); i++) AppHost.pass(100);
        assertEquals("fail!", ShadowToast.getTextOfLatestToast());
        // The failed photo is taken off the page, so the counter shows two again.
        assertEquals("2/3", view(a, R.id.tv_tip_btn).getText().toString());
        // the second one tapped: the viewer opens on it
        RecyclerView photos = a.findViewById(R.id.rv_photo);
        // Adapter position 1 is the second photo; the viewer must open at that photo's own URI.
        click(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_pic));
        Intent viewer = next(a);
        assertEquals("content://media/external/images/media/42", viewer.getStringArrayListExtra("urls").get(viewer.getIntExtra("currentPosition", -1)));
        // the first one deleted: the second one's photo is sent
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close));
        // The first photo was deleted, so only the second photo's upload should be cited in the
        // commit.
        int returns = st.returns.size();
        click(a.findViewById(R.id.btn_check));
        assertEquals(returns + 1, st.returns.size());
        JSONObject ret = JSON.parseObject(String.valueOf(((List<?>) st.returns).get(returns)));
        // One cert URL: the first photo was deleted and the third one's upload failed.
        assertEquals(1, ret.getJSONArray("certUrls").size());
        byte[] sent = AppTestRunner.SERVER.uploaded(ret.getJSONArray("certUrls").getString(0));
        // A width of 24 identifies the second photo's png(24), though its upload ended first, so
        // each URL stayed with its own photo.
        assertEquals(24, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void submittingTheReturnWithAFieldMissingShowsItsToast() throws Exception {
        String id = order("140");
        SalesReturnActivity a = returnForm(id);
        // Counts commit requests before the clicks, so the end check proves that no invalid form
        // reached the server.
        int commits = AppTestRunner.SERVER.count("URL_SALE_RETURN_COMMIT");
        View submit = a.findViewById(R.id.btn_check);
        // The checks run in order: goods, then reason, then description, then photo; each toast
        // shows only the first missing field.
        click(submit);
        assertEquals(a.getString(R.string.sales_retun_goods_dialog), ShadowToast.getTextOfLatestToast());
        choose(a, R.id.ll_arrow_goods, 0);
        click(submit);
        assertEquals(a.getString(R.string.sales_retun_goods_reason_dialog), ShadowToast.getTextOfLatestToast());
        choose(a, R.id.ll_arrow_reason, 0);
        click(submit);
        assertEquals(a.getString(R.string.sales_retun_goods_infos), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_infos)).setText("Too small");
        click(submit);
        assertEquals(a.getString(R.string.sales_retun_goods_upload_img), ShadowToast.getTextOfLatestToast());
        // None of the four refused submits sent a commit.
        assertEquals(commits, AppTestRunner.SERVER.count("URL_SALE_RETURN_COMMIT"));
    }

    @Test
    public void theReturnsListShowsTheReturnsAndAReturnedItemCannotBeChosenAgain() throws Exception {
        String id = order("140");
        // The return is made through the server's endpoints, not through the form, so this test
        // covers only the list and the details.
        String returnId = returnThroughServer(id);
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SalesReturnListActivity.class));
        AppHost.pass(1000);
        RecyclerView rows = a.findViewById(R.id.re_view);
        // The row shows the return's reason code "r4" as "Changed my mind" and the one item's
        // 22.00 refund.
        assertTrue(texts(rows.getChildAt(0)).containsAll(java.util.Arrays.asList("Submitted", "1 item, Changed my mind", "Refund 22.00 USD")));
        // a row opens that return's details
        click(rows.getChildAt(0));
        Intent open = next(a);
        assertEquals(returnId, open.getStringExtra("returnOrderId"));
        Activity details = AppHost.start(open);
        AppHost.pass(1000);
        assertTrue(AppHost.texts(details).containsAll(java.util.Arrays.asList("Submitted", "Refund 22.00 USD", "Changed my mind", "Too small", "x1")));
        // The details list the one certificate photo sent with the return.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        // the order's one item is returned: the form offers nothing more
        SalesReturnActivity form = returnForm(id);
        click(form.findViewById(R.id.ll_arrow_goods));
        // The order's only item is already returned, so the goods sheet has no rows to choose.
        assertEquals(0, ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content)).getChildCount());
    }
}
