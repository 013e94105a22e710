/*
 * Drives the cart screens in Robolectric against the in-process StubServer S. Each test fills the
 * server's cart first: through the same add-to-cart HTTP endpoint the app calls, or, for lines
 * that endpoint refuses, by writing a State.Line straight into S.state(). It then opens the cart
 * either as MainActivity's fourth bottom tab or as CartActivity alone, clicks views, and checks
 * both the screen's texts and the server's lines. Every direct read or write of the server's state
 * below holds the lock on S. Tests that change coupons, addresses or stock put the old values back
 * in finally blocks, because S is AppTestRunner.SERVER and the other job test classes use it too.
 */
package com.allerel.ajmall.jobs;

import static com.allerel.ajmall.AppHost.texts;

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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AddrAddActivity;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.PayActivity;
import com.allerel.ajmall.activity.SimilarItemActivity;
import com.allerel.ajmall.bean.CartListBean;
import com.allerel.ajmall.view.WrapContentListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * The cart: the cart tab of MainActivity and CartActivity as GoodsDetailsActivity opens it (no extras),
 * through FragmentShop and ShopCarAdapterSingle, against the backend replacement's cart.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CartJobsTest {
    /**
     * The single server shared through AppTestRunner, so cart lines, stock and coupons changed
     * here are what later tests of any class find.
     */
    private static final StubServer S = AppTestRunner.SERVER;

    // Goods of the catalogue (stubs/server/data/catalogue.json): SKU "goods-colour-size".
    private static final String DRESS_RED_S = "1001-0-0";      // Rosa, Dresses, 19.99, stock 5
    /**
     * Only 2 in stock, so one press of plus from quantity 1 reaches the limit in the quantity
     * test.
     */
    private static final String CARDIGAN_GREY_S = "1004-0-0";  // Rosa, Cardigans, 21.00, stock 2
    private static final String CARDIGAN_GREY_M = "1004-0-1";  // stock 5
    private static final String SNEAKERS_WHITE_S = "1008-0-0"; // Stride, 34.99, stock 6
    /**
     * Being on flash sale puts this line in a group of its own with a countdown, apart from its
     * brand.
     */
    private static final String SHIRT_NAVY_XL = "1006-1-2";    // Urbano, on flash sale, 15.99
    /**
     * With stock 0 the add-to-cart endpoint refuses it, so the tests create its line through
     * soldOutLine instead of add.
     */
    private static final String SCARF_SOLD_OUT = "1011-0-0";   // stock 0: an invalid cart line

    /**
     * Runs before every test so that totals and counts depend only on the lines a test adds; for
     * example, 55.97 in the first test is exactly its two lines.
     */
    @Before
    public void emptyCart() {
        synchronized (S) {
            S.state().cart.clear();
        }
    }

    // ---- the server's cart, set up through the app's add-to-cart endpoint or the server's test API ----

    private static String add(String sku, int qty) throws Exception {
        // Posts the same two form fields the app's add-to-cart call sends, with the quantity
        // turned into a string.
        okhttp3.Request add = new okhttp3.Request.Builder().url(S.baseUrl() + "/post_add_car")
                .post(new okhttp3.FormBody.Builder().add("skuUniqueId", sku).add("quantity", "" + qty).build()).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(add).execute()) {
            // Returns the new line's cartUniqueId from the answer's data object; an answer without
            // data makes getJSONObject return null, and the chained getString then throws, failing
            // the test during set-up.
            return JSON.parseObject(r.body().string()).getJSONObject("data").getString("cartUniqueId");
        }
    }

    /** A line of a SKU that is sold out (the add-to-cart endpoint refuses those): an invalid line. */
    private static String soldOutLine(String sku) {
        synchronized (S) {
            State.Line l = new State.Line();
            // The line takes its id from the state's next("c") and is stored under that id, which
            // is also the id the tests use to find its row.
            l.cartId = S.state().next("c");
            l.skuId = sku;
            l.qty = 1;
            // Goes into the cart map with no stock check, so the app loads it as a line of a
            // sold-out SKU, that is, an invalid line.
            S.state().cart.put(l.cartId, l);
            return l.cartId;
        }
    }

    /** The cart as the server sends it (URL_GET_CART_LIST data). */
    private static com.alibaba.fastjson.JSONObject serverCart() throws Exception {
        // A plain GET with no parameters for the same cart the app loads, so the coupon test
        // compares the dialog against the server's own answer.
        okhttp3.Request get = new okhttp3.Request.Builder().url(S.baseUrl() + "/get_cart_list").build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(get).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("data");
        }
    }

    /**
     * Returns null once the server has deleted the line, which the deletion tests rely on.
     */
    private static State.Line line(String cartId) {
        synchronized (S) {
            return S.state().cart.get(cartId);
        }
    }

    // ---- reaching the cart as the app does ----

    private static Activity cartTab() {
        // Starts the main screen through AppHost and taps the fourth bottom tab, the cart; click
        // then waits so the cart can load before the caller reads views.
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.controller_four));
        return main;
    }

    /** CartActivity as GoodsDetailsActivity opens it (OtherUtils.openActivity with no extras). */
    private static Activity cartActivity() {
        // Started with no extras, as GoodsDetailsActivity opens it.
        Activity cart = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        // Gives the cart's requests 1000 ms to answer before the test reads the screen.
        AppHost.pass(1000);
        return cart;
    }

    private static void click(View v) {
        // Refuses to click a view that is not on screen, because performClick would fire on a
        // hidden view that no user could tap.
        assertTrue("shown " + v, v.isShown());
        v.performClick();
        // 1200 ms lets the request a click sends and the screen refresh that follows run before
        // the next assertion.
        AppHost.pass(1200);
    }

    private static View row(Activity a, String cartId) {
        ListView lv = find(a.getWindow().getDecorView(), WrapContentListView.class);
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Child i shows the item at the first visible position plus i, so this works even if
            // the list has scrolled.
            CartListBean.SkusBean b = (CartListBean.SkusBean) lv.getItemAtPosition(lv.getFirstVisiblePosition() + i);
            if (b.getCartUniqueId().equals(cartId)) return lv.getChildAt(i);
        }
        // A cart id without a row fails the test here rather than later as a NullPointerException.
        throw new AssertionError("no row for " + cartId);
    }

    /**
     * Depth-first search that returns the first view of the type in child order, the start view
     * included, or null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts the items the adapter holds, not the rows on screen, so a larger count after a pull
     * proves a further page was appended.
     */
    private static int recommendations(Activity a, int listId) {
        PullToRefreshRecyclerView p = a.findViewById(listId);
        return ((BaseQuickAdapter<?, ?>) p.getRefreshableView().getAdapter()).getData().size();
    }

    /**
     * Reads the server's request log: the path must appear with a space on each side, so a longer
     * path that begins with it does not match, and param may appear anywhere in the same entry.
     */
    private static boolean requested(String path, String param) {
        for (String r : S.requests()) if (r.contains(" " + path + " ") && r.contains(param)) return true;
        return false;
    }

    /** NEW5 not taken yet, as for a member who has not taken it; returns the taken codes to put back. */
    private static Set<String> untakeNew5() {
        // Copies the whole taken set before removing NEW5, so retake can restore exactly what was
        // taken; NEW5 being untaken is what the banner and coupon-dialog tests need.
        synchronized (S) {
            Set<String> taken = new LinkedHashSet<>(S.state().taken);
            S.state().taken.remove("NEW5");
            return taken;
        }
    }

    /**
     * Only adds codes back; a code taken during the test stays taken.
     */
    private static void retake(Set<String> taken) {
        synchronized (S) {
            S.state().taken.addAll(taken);
        }
    }

    // ---- jobs ----

    @Test
    public void cartTabShowsTheServersCartGroupsRowsTotalsAndCountdown() throws Exception {
        // Quantity 2 of the dress and 1 of the flash-sale shirt give both groups and a count above
        // the number of rows.
        String dress = add(DRESS_RED_S, 2);
        String shirt = add(SHIRT_NAVY_XL, 1);
        Activity main = cartTab();

        List<String> seen = AppHost.texts(main);
        // Groups: the brand, and the flash sale (with its countdown).
        assertTrue(seen.toString(), seen.contains("Rosa"));
        // Group headers appear as plain texts among the screen's texts.
        assertTrue(seen.toString(), seen.contains("Flash sale"));
        View flashRow = row(main, shirt);
        // Only the countdown's presence and a "01" among its digits are checked, so the test does
        // not depend on the time left.
        assertEquals(View.VISIBLE, flashRow.findViewById(R.id.ll_count_big).getVisibility());
        assertTrue(texts(flashRow.findViewById(R.id.view_count)).toString(), texts(flashRow.findViewById(R.id.view_count)).contains("01"));
        // Rows: SKU, price, quantity.
        List<String> dressRow = texts(row(main, dress));
        // "Red, S" is the colour and size of SKU 1001-0-0; price and currency are separate views,
        // and "2" is the quantity.
        assertTrue(dressRow.toString(), dressRow.containsAll(List.of("Red, S", "19.99", "USD", "2")));
        assertTrue(texts(flashRow).toString(), texts(flashRow).containsAll(List.of("Navy, XL", "15.99", "1")));
        // Totals as the server computed them: 2 x 19.99 + 15.99.
        assertEquals("55.97 USD", text(main, R.id.tv_sub));
        // The button counts items, not rows: 2 dresses + 1 shirt = 3.
        assertEquals("Place order(3)", text(main, R.id.tv_sub_button));
    }

    @Test
    public void invalidGoodsShowWithRecommendationsBelowThatPage() {
        // The only line is invalid, so the page shows the invalid group together with the
        // recommendations below it.
        soldOutLine(SCARF_SOLD_OUT);
        Activity cart = cartActivity();

        List<String> seen = AppHost.texts(cart);
        assertTrue(seen.toString(), seen.containsAll(List.of("Invalid items", "Sold out", "Similar items", "You may also like")));
        // Size of the first recommendation page, to compare with after the pull.
        int first = recommendations(cart, R.id.pre_recom_goods);
        assertTrue("recommendations " + first, first > 0);
        AppHost.pull(cart.findViewById(R.id.pre_recom_goods), true);
        // Page 2 must be requested, so the pull loaded the next page rather than reloading the
        // first one.
        assertTrue(S.requests().toString(), requested("/get_follow_goods_empty", "pageNumber=2"));
        assertTrue(recommendations(cart, R.id.pre_recom_goods) > first);
        // CartActivity's back arrow closes it.
        click(cart.findViewById(R.id.ll_back));
        // isFinishing is true once finish has been called, so the back arrow closed the page.
        assertTrue(cart.isFinishing());
    }

    /** Turning the phone rebuilds the cart screen with one cart, not the restored one and a new one. */
    @Test
    public void turningThePhoneKeepsOneCart() {
        // Built through its own ActivityController rather than AppHost.start, because recreate
        // needs the controller.
        ActivityController<CartActivity> c = Robolectric.buildActivity(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup();
        AppHost.pass(1000);
        // recreate destroys the activity and builds a new one from its saved state; a cart view
        // added on top of the restored one would leave two children in container.
        c.recreate();
        AppHost.pass(1000);
        assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void emptyCartShowsEmptyViewRecommendationsAndGoShopping() {
        // The cart is empty because of the @Before hook, so the empty view shows.
        Activity main = cartTab();

        List<String> seen = AppHost.texts(main);
        assertTrue(seen.toString(), seen.containsAll(List.of("Your cart is empty", "Spend USD 50 and pick a free gift", "You may also like")));
        // The bottom bar with the total and checkout is hidden while the cart is empty.
        assertEquals(View.GONE, main.findViewById(R.id.ll_buttom).getVisibility());
        // The empty view has its own recommendation list, pre_recom_goods_null, paged like the one
        // under invalid goods.
        int first = recommendations(main, R.id.pre_recom_goods_null);
        assertTrue(first > 0);
        AppHost.pull(main.findViewById(R.id.pre_recom_goods_null), true);
        assertTrue(S.requests().toString(), requested("/get_follow_goods_empty", "pageNumber=2"));
        assertTrue(recommendations(main, R.id.pre_recom_goods_null) > first);

        // The first Button inside the empty view's list is the go-shopping button; tapping it must
        // check the first bottom tab.
        click(find(main.findViewById(R.id.pre_recom_goods_null), android.widget.Button.class));
        assertTrue(((RadioButton) main.findViewById(R.id.controller_one)).isChecked());
    }

    @Test
    public void selectingARowAGroupOrAllGoesThroughTheServer() throws Exception {
        // One each of dress 19.99, cardigan 21.00 and sneakers 34.99: 75.98, with every line
        // selected.
        String dress = add(DRESS_RED_S, 1);
        String cardigan = add(CARDIGAN_GREY_M, 1);
        String sneakers = add(SNEAKERS_WHITE_S, 1);
        Activity main = cartTab();
        assertEquals("75.98 USD", text(main, R.id.tv_sub));
        assertTrue(AppHost.texts(main).contains("Free shipping on the selected items"));

        click(row(main, dress).findViewById(R.id.rl_check_item));
        // Selection lives on the server: the line's selected flag is checked, not just the box on
        // screen.
        assertFalse(line(dress).selected);
        // Without the dress: 21.00 + 34.99 = 55.99, and 2 items.
        assertEquals("55.99 USD", text(main, R.id.tv_sub));
        assertEquals("Place order(2)", text(main, R.id.tv_sub_button));

        // The Rosa group (cardigan and dress; its header is on its first row) is now partly selected: its box selects both.
        assertFalse("a group's box is on its header only", row(main, dress).findViewById(R.id.rl_check).isShown());
        // The Rosa header, and its box, sit on the cardigan's row, the group's first; one click
        // selects both lines of the group again.
        click(row(main, cardigan).findViewById(R.id.rl_check));
        assertTrue(line(dress).selected && line(cardigan).selected);
        assertEquals("75.98 USD", text(main, R.id.tv_sub));

        // Every line is selected at this point, so check-all clears them all, and the total and
        // count fall to zero.
        click(main.findViewById(R.id.iv_check_all));
        assertFalse(line(dress).selected || line(cardigan).selected || line(sneakers).selected);
        assertEquals("0.00 USD", text(main, R.id.tv_sub));
        assertEquals("Place order(0)", text(main, R.id.tv_sub_button));
        List<String> tips = AppHost.texts(main);
        // At 0.00 the tip asks for 39.00 more, so 39.00 is the free-shipping threshold this screen
        // uses.
        assertTrue(tips.toString(), tips.contains("Add 39.00 USD more for free shipping") && !tips.contains("Free shipping on the selected items"));
        // A second check-all selects every line again, bringing back the free-shipping tip.
        click(main.findViewById(R.id.iv_check_all));
        assertTrue(line(dress).selected && line(cardigan).selected && line(sneakers).selected);
        assertTrue(AppHost.texts(main).contains("Free shipping on the selected items"));
    }

    @Test
    public void quantityChangesThroughTheServerBoundedByStock() throws Exception {
        // CARDIGAN_GREY_S has 2 in stock, so the limit is reached after one plus.
        String cardigan = add(CARDIGAN_GREY_S, 1); // 2 in stock
        Activity main = cartTab();

        // Quantity 1 → 2 on the server; 2 x 21.00 = 42.00.
        click(row(main, cardigan).findViewById(R.id.vw_amount_plus));
        assertEquals(2, line(cardigan).qty);
        assertEquals("42.00 USD", text(main, R.id.tv_sub));
        // Update requests counted before the second plus: at the stock limit the app must send
        // none, so the count stays the same.
        int updates = S.count("URL_POST_ADD_CAR2");
        click(row(main, cardigan).findViewById(R.id.vw_amount_plus));
        assertEquals(updates, S.count("URL_POST_ADD_CAR2"));
        assertEquals(2, line(cardigan).qty);
        // Minus above 1 lowers the quantity on the server, back to 21.00.
        click(row(main, cardigan).findViewById(R.id.vw_amount_minus));
        assertEquals(1, line(cardigan).qty);
        assertEquals("21.00 USD", text(main, R.id.tv_sub));
    }

    @Test
    public void minusAtOneOffersToDeleteTheRow() throws Exception {
        // The sneakers line stays, so deleting the dress leaves a cart that is not empty and keeps
        // its total.
        String dress = add(DRESS_RED_S, 1);
        String sneakers = add(SNEAKERS_WHITE_S, 1);
        Activity main = cartTab();

        // At quantity 1, minus does not go to 0; it opens a dialog whose OK deletes the line.
        click(row(main, dress).findViewById(R.id.vw_amount_minus));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Delete"));
        click(ask.findViewById(R.id.tv_ok));
        assertNull(line(dress));
        assertNotNull(line(sneakers));
        assertEquals("Item deleted", ShadowToast.getTextOfLatestToast());
        // Only the sneakers remain: 34.99.
        assertEquals("34.99 USD", text(main, R.id.tv_sub));
    }

    @Test
    public void editModeDeletesTheCheckedRows() throws Exception {
        String dress = add(DRESS_RED_S, 1);
        String cardigan = add(CARDIGAN_GREY_M, 1);
        String sneakers = add(SNEAKERS_WHITE_S, 1);
        Activity main = cartTab();

        // tv_right toggles edit mode: its text becomes Done and the delete button appears.
        click(main.findViewById(R.id.tv_right));
        assertEquals("Done", text(main, R.id.tv_right));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_del).getVisibility());
        click(row(main, dress).findViewById(R.id.rl_check_item));
        click(row(main, sneakers).findViewById(R.id.rl_check_item));
        // In edit mode the boxes change nothing on the server, so the dress is still selected
        // there after its row was clicked.
        assertTrue("checks in edit mode stay local", line(dress).selected);
        // Deletes the rows checked in edit mode, the dress and the sneakers, after the dialog's
        // OK.
        click(main.findViewById(R.id.btn_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertNull(line(dress));
        assertNull(line(sneakers));
        assertNotNull(line(cardigan));
        assertEquals("2 items deleted", ShadowToast.getTextOfLatestToast());

        // Leaving edit mode re-selects what was selected before it (the deleted lines among them).
        click(main.findViewById(R.id.tv_right));
        // Leaving edit mode shows no toast of its own; the latest one is still the deletion
        // message.
        assertEquals("2 items deleted", ShadowToast.getTextOfLatestToast());
        // The checkout button is back once edit mode ends.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_buttom_btn).getVisibility());
        assertTrue(line(cardigan).selected);
        // Only the cardigan remains, selected, quantity 1.
        assertEquals("Place order(1)", text(main, R.id.tv_sub_button));
    }

    @Test
    public void clearingInvalidGoodsAsksThenRemovesThem() throws Exception {
        String dress = add(DRESS_RED_S, 1);
        String scarf = soldOutLine(SCARF_SOLD_OUT);
        Activity main = cartTab();

        // ll_clear is on the invalid group's header, which the scarf's row carries as that group's
        // only row.
        click(row(main, scarf).findViewById(R.id.ll_clear));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Remove all invalid items?"));
        click(ask.findViewById(R.id.tv_ok));
        assertNull(line(scarf));
        assertNotNull(line(dress));
        assertEquals("1 invalid item cleared", ShadowToast.getTextOfLatestToast());
        // With its only line gone, the invalid group's heading disappears from the screen.
        assertFalse(AppHost.texts(main).contains("Invalid items"));
    }

    @Test
    public void onceTheInvalidGoodsAreClearedNoRecommendationsFollowTheCart() throws Exception {
        add(DRESS_RED_S, 1);
        String scarf = soldOutLine(SCARF_SOLD_OUT);
        Activity main = cartTab();

        click(row(main, scarf).findViewById(R.id.ll_clear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Once no invalid goods remain, the recommendation heading is gone too.
        assertFalse(AppHost.texts(main).contains("You may also like"));
        // The recommendation adapter then holds exactly one item, not a page of goods.
        assertEquals(1, recommendations(main, R.id.pre_recom_goods));
    }

    /** The banner shows until the user closes it, also when the main screen has not run yet. */
    @Test
    public void cartBannerShowsWhenCouponsAreLeftToTake() throws Exception {
        // NEW5 untaken gives the cart a coupon left to take; finally restores the taken codes even
        // if an assertion fails.
        Set<String> taken = untakeNew5();
        try {
            add(DRESS_RED_S, 1);
            Activity cart = cartActivity();
            // isShown needs the banner and every parent visible, not just its own visibility.
            assertTrue(cart.findViewById(R.id.rl_banner).isShown());
        } finally {
            retake(taken);
        }
    }

    @Test
    public void aRowOpensItsGoods() throws Exception {
        // Tapping the row body, not the box or the quantity buttons, opens the goods.
        String dress = add(DRESS_RED_S, 1);
        Activity main = cartTab();

        click(row(main, dress).findViewById(R.id.rl_item));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // GOODS_ID is the goods part of SKU 1001-0-0, and sourceParam names the cart as the
        // source.
        assertEquals("1001", next.getStringExtra("GOODS_ID"));
        assertEquals("cart", next.getStringExtra("sourceParam"));
    }

    @Test
    public void aRowsSkuChangesThroughThePopUp() throws Exception {
        // The grey S has a grey M sibling to switch to.
        String cardigan = add(CARDIGAN_GREY_S, 1);
        Activity main = cartTab();

        click(row(main, cardigan).findViewById(R.id.rl_status));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        RecyclerView sizes = pop.findViewById(R.id.rv_size);
        // Sizes are listed S, M, so position 1 is M, as the last digit of CARDIGAN_GREY_M is 1 and
        // of S is 0.
        click(sizes.findViewHolderForAdapterPosition(1).itemView); // M
        click(pop.findViewById(R.id.btn_yes));
        // The same cart id now holds the M SKU: the line is changed in place, not replaced by a
        // new one.
        assertEquals(CARDIGAN_GREY_M, line(cardigan).skuId);
        assertTrue(texts(row(main, cardigan)).contains("Grey, M"));
    }

    @Test
    public void anInvalidRowOpensSimilarItems() {
        // Opened as CartActivity, where the invalid group shows its row with a similar-items
        // button.
        String scarf = soldOutLine(SCARF_SOLD_OUT);
        Activity cart = cartActivity();

        click(row(cart, scarf).findViewById(R.id.tv_similar));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(SimilarItemActivity.class.getName(), next.getComponent().getClassName());
        // The similar-items page receives the sold-out SKU itself.
        assertEquals(SCARF_SOLD_OUT, next.getStringExtra("skuUniqueId"));
    }

    @Test
    public void couponDialogShowsTheCouponsTheServerSends() throws Exception {
        Set<String> taken = untakeNew5();
        try {
            add(DRESS_RED_S, 1);
            Activity main = cartTab();
            click(main.findViewById(R.id.iv_get_coup));
            List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // The expected coupons are read from the server's own cart answer, so the test follows
            // whatever coupons the server's data gives.
            for (Object c : serverCart().getJSONObject("coupon").getJSONArray("coupons")) {
                String desc = ((com.alibaba.fastjson.JSONObject) c).getString("desc");
                // Each desc is searched in all shown texts joined into one string, so it only
                // needs to appear inside one of them.
                assertTrue(shown + " lacks " + desc, String.join("\n", shown).contains(desc));
            }
        } finally {
            retake(taken);
        }
    }

    @Test
    public void freeGiftDialogShowsTheOfferTheServerSends() throws Exception {
        add(DRESS_RED_S, 1);
        Activity main = cartTab();

        click(main.findViewById(R.id.iv_cart_widget));
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // 30.01 to go is 50 − 19.99 for the single dress.
        assertTrue(shown.toString(), shown.containsAll(List.of("Free gift", "Spend USD 50 and pick a free gift (30.01 USD to go)", "Wooden Blocks")));
    }

    @Test
    public void checkoutAsksThePreOrderAndOpensPayActivity() throws Exception {
        String dress = add(DRESS_RED_S, 1);
        String sneakers = add(SNEAKERS_WHITE_S, 1);
        Activity main = cartTab();
        // Deselecting the dress leaves the sneakers as the only selected line.
        click(row(main, dress).findViewById(R.id.rl_check_item));

        click(main.findViewById(R.id.rl_buttom_btn));
        // The pre-order must name only the selected line's id.
        assertTrue(requested("/get_pre_order", "cartUniqueIds=" + sneakers));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // PayActivity gets the cart ids and the pre-order's data as extras.
        assertEquals(sneakers, next.getStringExtra("cart_ids"));
        // The first product of the pre-order is goods 1008, the sneakers.
        assertEquals("1008", JSON.parseObject(next.getStringExtra("data_infos")).getJSONArray("productList").getJSONObject(0).getString("itemUniqueId"));
    }

    @Test
    public void checkoutWithoutAnAddressOpensTheAddressScreen() throws Exception {
        Map<String, com.alibaba.fastjson.JSONObject> addresses;
        synchronized (S) {
            // Copied under the lock so finally can restore them; the clearing itself goes through
            // the server's clearAddresses.
            addresses = new LinkedHashMap<>(S.state().addresses);
        }
        S.clearAddresses();
        try {
            String dress = add(DRESS_RED_S, 1);
            Activity main = cartTab();
            click(main.findViewById(R.id.rl_buttom_btn));
            assertEquals("No address yet", ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(AddrAddActivity.class.getName(), next.getComponent().getClassName());
            // The cart ids go to the address page, so checkout can continue once an address
            // exists.
            assertEquals(dress, next.getStringExtra("cartUniqueIds"));
        } finally {
            synchronized (S) {
                S.state().addresses.putAll(addresses);
            }
        }
    }

    @Test
    public void checkoutWithNothingSelectedOnlyToasts() throws Exception {
        String dress = add(DRESS_RED_S, 1);
        synchronized (S) {
            // Set on the server's line before the tab loads, so the app receives the line
            // unselected.
            line(dress).selected = false;
        }
        Activity main = cartTab();
        // Pre-orders counted before the click; an unchanged count shows that checkout sent none.
        int preOrders = S.count("URL_GET_PRE_ORDER");

        click(main.findViewById(R.id.rl_buttom_btn));
        assertEquals("Please select items", ShadowToast.getTextOfLatestToast());
        assertEquals(preOrders, S.count("URL_GET_PRE_ORDER"));
        // Nothing was started: getNextStartedActivity returns null.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- refusals ----

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        String dress = add(DRESS_RED_S, 1);
        Activity main = cartTab();
        // Stock before the test, restored in finally whatever the assertions do.
        int stock = S.state().stock.get(DRESS_RED_S);
        try {
            // Stock went down to 1 while the cart was open: the server refuses 2.
            S.setStock(DRESS_RED_S, 1);
            click(row(main, dress).findViewById(R.id.vw_amount_plus));
            assertEquals("Only 1 left in stock", ShadowToast.getTextOfLatestToast());
            // After the refusal the server's line keeps quantity 1.
            assertEquals(1, line(dress).qty);
            // Sold out meanwhile: checkout is refused with the server's reason, and nothing opens.
            S.setStock(DRESS_RED_S, 0);
            click(main.findViewById(R.id.rl_buttom_btn));
            // The toast carries the server's refusal text for the sold-out goods.
            assertEquals("Floral Maxi Dress is no longer available", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            S.setStock(DRESS_RED_S, stock);
        }
    }
}
