/*
 * Robolectric tests for the goods details page. Each test opens the page with a goods id the way a
 * home card does, then drives it through clicks, pulls, dialogs and popups. Results are checked on
 * screen, in started intents, and in the stub server that `AppTestRunner.SERVER` shares across
 * tests. That server's cart, stock, follows and taken coupons persist from one test to the next.
 * So tests reset the pieces they depend on before opening the page, and restore what they change.
 * Most helpers end by letting host time pass, so responses are shown before the next assertion.
 */
package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AttentionActivity;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.GoodsCommentsActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.PhotoViewActivity;
import com.allerel.ajmall.activity.PhotoViewActivityForGoods;
import com.allerel.ajmall.activity.PhotoViewActivityForComment;
import com.allerel.ajmall.activity.ServiceActivity;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;
import stubserver.State;

/** Goods details: opened with GOODS_ID as the home cards open it, against the backend replacement. */
@RunWith(AppTestRunner.class)
public class GoodsDetailsJobsTest {

    /** Opens the page as a home card does: GOODS_ID and the card's source values. */
    private static Activity open(String goodsId) {
        // Built on the application context, with the same extras a home card sends; the two source
        // values are fixed to "home" for every test.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        i.putExtra("GOODS_ID", goodsId);
        i.putExtra("sourceParam", "home");
        i.putExtra("sourceScene", "home");
        // Lets 1000 ms pass on the host after start, so callers assert against a page that has had
        // time to receive its first responses.
        Activity a = AppHost.start(i);
        AppHost.pass(1000);
        return a;
    }

    private static void click(View v) {
        // Fails on a hidden view before clicking it, because `performClick` would still run the
        // listener on a view the user could not reach; the message carries the view's description.
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        // Each click is followed by 800 ms, so dialogs, popups and requests the click starts are
        // in place for the next line.
        AppHost.pass(800);
    }

    private static void clickItem(RecyclerView rv, int position) {
        // Returns null when the row is not laid out, for example when it has scrolled away; the
        // assertion names the missing position instead of failing later with a
        // NullPointerException.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        click(h.itemView);
    }

    private static <T extends View> T find(Activity a, int id) {
        // The generic return lets callers assign straight to `GridView`, `TextView` and the like;
        // a wrong id type fails with a ClassCastException at that assignment.
        return a.findViewById(id);
    }

    private static String text(View root, int id) {
        // Casts to `TextView`, so an id that is missing or names another kind of view fails here.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the activity's decor view, so it reaches every view in the page's window but
        // not views in a dialog or popup.
        return text(a.getWindow().getDecorView(), id);
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so calling this twice in a row yields the
        // first and then the second activity started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        return next;
    }

    private static int cartQty(String sku) {
        int n = 0;
        // Sums quantities over every cart line with this SKU; gives 0 when none has it.
        for (State.Line l : AppTestRunner.SERVER.state().cart.values()) if (l.skuId.equals(sku)) n += l.qty;
        return n;
    }

    private static void dropFromCart(String sku) {
        // Removing through the `values()` view drops the matching entries from the server's cart
        // map, so quantities left by earlier tests do not count.
        AppTestRunner.SERVER.state().cart.values().removeIf(l -> l.skuId.equals(sku));
    }

    /** The first shown view under root whose text starts with the given one. */
    private static View byText(View root, String want) {
        // A hidden view ends the search of its whole subtree, so only text a user could see can
        // match. The search is depth-first in child order and returns the first prefix match.
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(want)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = byText(((android.view.ViewGroup) root).getChildAt(i), want);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String allText(View root) {
        // Checks only this view's own visibility, skipping INVISIBLE and GONE alike. Texts are
        // joined with no separator, so a value split over several TextViews reads as one string.
        if (root.getVisibility() != View.VISIBLE) return "";
        if (root instanceof TextView) return ((TextView) root).getText().toString();
        StringBuilder b = new StringBuilder();
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) b.append(allText(((android.view.ViewGroup) root).getChildAt(i)));
        return b.toString();
    }

    private static String string(int id) {
        // Resolves against the app's own resources, so assertions on button texts follow whatever
        // those strings contain.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void openingShowsTheGoodsAndPagesTheRecommendations() {
        Activity a = open("1003");
        // Snapshot taken once, right after opening; later checks on `texts` reflect the page at
        // that moment, not after the pull.
        List<String> texts = AppHost.texts(a);
        // Pictures with the counter, prices, the flash-sale countdown
        assertEquals("1/2", text(a, R.id.tv_num_indicator));
        assertEquals("12.99", text(a, R.id.tv_price));
        assertEquals("18.00 USD", text(a, R.id.tv_price2));
        assertTrue(find(a, R.id.rl_count).isShown());
        assertEquals("Flash sale", text(a, R.id.tv_count_des));
        String left = allText(find(a, R.id.view_count));
        // The countdown must read hh:mm:ss and not be all zeros, which shows the flash sale is
        // still running.
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d") && !left.equals("00:00:00"));
        // promotions, coupons, shipping and size rows, tags, brand, reviews
        assertTrue(texts.contains("Spend USD 50 and pick a free gift"));
        assertTrue(find(a, R.id.ll_coupon).isShown());
        assertTrue(texts.contains("USD 5 off orders over USD 30"));
        assertTrue(text(a, R.id.tv_where).contains("Ships from"));
        assertTrue(find(a, R.id.rl_chima).isShown());
        assertTrue(texts.contains("1003"));
        assertTrue(texts.contains("#blouse"));
        assertEquals("Urbano", text(a, R.id.tv_name));
        assertEquals(2, ((RecyclerView) find(a, R.id.re_view_brand3)).getAdapter().getItemCount());
        assertEquals("Reviews(2)", text(a, R.id.tv_comment_num));
        assertTrue(texts.contains("Lovely, just as pictured."));
        // the recommendations grid, one page, then the next on pull-up
        GridView grid = find(a, R.id.gv_recom);
        assertEquals(6, grid.getAdapter().getCount());
        // Request count before the pull, so only requests made by the pull are searched below.
        int before = AppTestRunner.SERVER.requests().size();
        // `true` pulls up, which asks for the next page of recommendations.
        AppHost.pull(find(a, R.id.scroll_view), true);
        assertTrue(AppTestRunner.SERVER.requests().subList(before, AppTestRunner.SERVER.requests().size()).stream()
                .anyMatch(r -> r.startsWith("GET /get_goods_item") && r.contains("itemUniqueId=1003") && r.contains("pageNumber=2")));
        // 6 from the first page plus 4 from page 2 gives 10, showing the new page is appended
        // rather than replacing the first.
        assertEquals(10, grid.getAdapter().getCount());
        // the goods id joins the browsing history
        assertTrue(java.util.Arrays.asList(ConstantConfig.browsingGoodsHistoryStr.split(",")).contains("1003"));
        assertEquals(ConstantConfig.browsingGoodsHistoryStr, SPUtils.get(a, "browsing_goods_history_key", ""));
    }

    /** A pull down on the page reloads its top and keeps the promotions and coupons shown. */
    @Test
    public void pullDownReloadsAndKeepsThePromotions() {
        Activity a = open("1003");
        PullToRefreshBase<?> ptr = find(a, R.id.scroll_view);
        // `URL_GET_GOODS_HEADER` requests made so far, so the pull below must add exactly one.
        int asked = AppTestRunner.SERVER.count("URL_GET_GOODS_HEADER");
        // `false` pulls down, the reload direction.
        AppHost.pull(ptr, false);
        assertEquals(asked + 1, AppTestRunner.SERVER.count("URL_GET_GOODS_HEADER"));
        assertTrue(find(a, R.id.ll_coup_tip).isShown());
        assertTrue(AppHost.texts(a).contains("Spend USD 50 and pick a free gift"));
    }

    @Test
    public void chooseColourSizeAndQuantityThenAddToCart() throws Exception {
        // The SKU id pairs colour 1 (Blue) with size 1 (M), matching the list positions clicked
        // below.
        String sku = "1001-1-1"; // Blue, M: 2 in stock
        // Cart and stock are reset because an earlier run may have left this SKU in the shared
        // cart or changed its stock.
        dropFromCart(sku);
        AppTestRunner.SERVER.setStock(sku, 2);
        Activity a = open("1001");
        // colour on the page opens the spec dialog on that colour
        clickItem(find(a, R.id.rv_color), 1);
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(spec.isShowing());
        View d = spec.getWindow().getDecorView();
        // size in the dialog
        clickItem(d.findViewById(R.id.rv_size), 1);
        // With stock 2, the selection line ends with the "Only 2 left" note.
        assertEquals("Selected: Blue M Only 2 left", text(d, R.id.tv_selected));
        assertEquals("Stock:2", text(d, R.id.tv_stock));
        // colour in the dialog keeps the size
        clickItem(d.findViewById(R.id.rv_color), 0);
        // Red M has no low-stock note, leaving only the trailing space; Blue M is still size M
        // when chosen again.
        assertEquals("Selected: Red M ", text(d, R.id.tv_selected));
        clickItem(d.findViewById(R.id.rv_color), 1);
        assertEquals("Stock:2", text(d, R.id.tv_stock));
        // quantity: up to the SKU's stock, no further
        for (int i = 0; i < 3; i++) click(d.findViewById(R.id.vw_amount_plus));
        assertEquals("2", text(d, R.id.vw_amount_num));
        click(d.findViewById(R.id.btn_yes));
        // Extra time for the add request and the dialog to close.
        AppHost.pass(1500);
        assertFalse(spec.isShowing());
        assertEquals(2, cartQty(sku));
        // the sheet shows the quantity the next add sends
        assertEquals("1", text(d, R.id.vw_amount_num));
        // The badge must equal the quantity over all cart lines, not just this SKU. It is read
        // from the private `badge` field by reflection, so renaming that field breaks this test.
        int inCart = 0;
        for (State.Line l : AppTestRunner.SERVER.state().cart.values()) inCart += l.qty;
        java.lang.reflect.Field f = GoodsDetailsActivity.class.getDeclaredField("badge");
        f.setAccessible(true);
        assertEquals(inCart, ((QBadgeView) f.get(a)).getBadgeNumber());
        // The bubble shown after adding; clicking it must open the cart.
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        click(bubble.getContentView());
        assertEquals(CartActivity.class.getName(), next(a).getComponent().getClassName());
        // After 4500 more ms the bubble has closed on its own.
        AppHost.pass(4500);
        assertFalse(bubble.isShowing());
    }

    @Test
    public void unavailableSkuAndOffShelfGoodsCannotBeAdded() {
        // SKU `1001-0-2` is colour 0 (Red) with size 2 (L); with stock 0 it cannot be chosen for
        // adding.
        AppTestRunner.SERVER.setStock("1001-0-2", 0);
        Activity a = open("1001");
        click(find(a, R.id.rl_add));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog opens on colour 0, so size position 2 selects Red L.
        clickItem(d.findViewById(R.id.rv_size), 2); // Red L: none left
        assertEquals("Stock:0", text(d, R.id.tv_stock));
        // A SKU with no stock turns the confirm button into the `goods_available` text and stops
        // it taking clicks; the page's add row stops too.
        assertEquals(string(R.string.goods_available), text(d, R.id.btn_yes));
        assertFalse(d.findViewById(R.id.btn_yes).isClickable());
        assertFalse(find(a, R.id.rl_add).isClickable());

        // Add requests so far; the off-shelf goods must not add to this count.
        int asked = AppTestRunner.SERVER.count("URL_GET_GOODS_ADD");
        Activity off = open("1012");
        // Goods 1012 is off shelf: the add row shows `remove_sth` and does not take clicks.
        assertEquals(string(R.string.remove_sth), text(off, R.id.tv_add));
        assertFalse(find(off, R.id.rl_add).isClickable());
        // A colour click on the off-shelf page must not send an add request.
        clickItem(find(off, R.id.rv_color), 0);
        assertEquals(asked, AppTestRunner.SERVER.count("URL_GET_GOODS_ADD"));
    }

    @Test
    public void addRefusedByTheServerShowsItsMessage() {
        String sku = "1002-0-2"; // Beige, L
        dropFromCart(sku);
        // Stock 4 lets the amount reach 3: 1 plus two clicks.
        AppTestRunner.SERVER.setStock(sku, 4);
        Activity a = open("1002");
        click(find(a, R.id.rl_add));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickItem(d.findViewById(R.id.rv_size), 2);
        click(d.findViewById(R.id.vw_amount_plus));
        click(d.findViewById(R.id.vw_amount_plus));
        // Lowering stock to 2 after choosing 3 makes the server refuse the add.
        AppTestRunner.SERVER.setStock(sku, 2); // sold meanwhile
        click(d.findViewById(R.id.btn_yes));
        AppHost.pass(1000);
        // The toast shows the server's refusal text, and nothing reaches the cart.
        assertEquals("Only 2 left in stock", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cartQty(sku));
        // Stock goes back to 4 for later tests that use this SKU.
        AppTestRunner.SERVER.setStock(sku, 4);
    }

    @Test
    public void followAndUnfollowTheGoods() {
        java.util.Set<String> follows = AppTestRunner.SERVER.state().followGoods;
        // The follow state persists across tests, so the test records it first. Two clicks must
        // flip it and then restore it.
        boolean before = follows.contains("1004");
        Activity a = open("1004");
        click(find(a, R.id.iv_attr_goods));
        AppHost.pass(500);
        assertEquals(!before, follows.contains("1004"));
        click(find(a, R.id.iv_attr_goods));
        AppHost.pass(500);
        assertEquals(before, follows.contains("1004"));
        // The icon's drawable resource must match the final follow state.
        assertEquals(Integer.valueOf(before ? R.mipmap.iv_good_attr_true : R.mipmap.iv_good_attr_false),
                Integer.valueOf(shadowOf(((android.widget.ImageView) find(a, R.id.iv_attr_goods)).getDrawable()).getCreatedFromResId()));
    }

    @Test
    public void takeTheGoodsCoupons() {
        // Marks the three coupons as not taken, so the button starts at `get_it` however earlier
        // tests left them.
        AppTestRunner.SERVER.state().taken.removeAll(java.util.Arrays.asList("NEW5", "SAVE10", "KIDS3"));
        Activity a = open("1005");
        TextView getIt = find(a, R.id.tv_get_it);
        assertEquals(string(R.string.get_it), getIt.getText().toString());
        click(getIt);
        AppHost.pass(500);
        // One click takes all three coupons, and the toast reports the count.
        assertEquals("You got 3 coupons", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestRunner.SERVER.state().taken.containsAll(java.util.Arrays.asList("NEW5", "SAVE10", "KIDS3")));
        // After taking, the button shows `got_over` and is disabled.
        assertEquals(string(R.string.got_over), getIt.getText().toString());
        assertFalse(getIt.isEnabled());
    }

    @Test
    public void couponListDialogShowsTheCouponsAndTakesOne() {
        // `SAVE10` must be untaken so its row offers the get button.
        AppTestRunner.SERVER.state().taken.remove("SAVE10");
        Activity a = open("1006");
        click(find(a, R.id.ll_coupon_more));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View d = dialog.getWindow().getDecorView();
        assertNotNull(byText(d, "USD 5 off orders over USD 30"));
        View row = byText(d, "USD 10 off orders over USD 60");
        assertNotNull(row);
        // The get button sits two levels above the coupon text, so a change in the row's layout
        // depth breaks this lookup.
        TextView get = ((View) row.getParent().getParent()).findViewById(R.id.tv_end);
        assertEquals(string(R.string.views_coupons_get), get.getText().toString());
        click(get);
        AppHost.pass(500);
        assertTrue(AppTestRunner.SERVER.state().taken.contains("SAVE10"));
        assertEquals("Coupon taken", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureViewerOpensOnTheSwipedPicture() {
        Activity a = open("1001");
        ViewPager vp = find(a, R.id.vp_banner);
        // Jumps to picture 2 with no smooth scroll, so the counter updates at once.
        vp.setCurrentItem(1, false);
        AppHost.pass(300);
        assertEquals("2/2", text(a, R.id.tv_num_indicator));
        View page = null;
        // ViewPager keeps neighbouring pages as children. The shown one is the child whose left
        // edge equals the pager's scroll: with page width w, item 1 scrolls to w, and that child's
        // left is w.
        for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).getLeft() == vp.getScrollX()) page = vp.getChildAt(i);
        click(page);
        Intent viewer = next(a);
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the swiped index, 1, and the full URL list, whose entry 1 is the
        // Blue picture.
        assertEquals(1, viewer.getIntExtra("currentPosition", -1));
        assertEquals(AppTestRunner.SERVER.baseUrl() + "/img/g1001-blue.png", viewer.getStringArrayListExtra("urls").get(1));
        Activity shown = AppHost.start(viewer);
        // Started from the same intent, the viewer's own counter also reads "2/2".
        assertTrue(AppHost.texts(shown).contains("2/2"));
    }

    @Test
    public void colourSwipedInTheBigPicturesIsChosen() {
        Activity a = open("1001");
        click(find(a, R.id.rl_add));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog opens on Red, the first colour.
        assertTrue(text(d, R.id.tv_selected).startsWith("Selected: Red "));
        click(d.findViewById(R.id.iv_pic));
        Intent viewer = next(a);
        assertEquals(PhotoViewActivityForGoods.class.getName(), viewer.getComponent().getClassName());
        Activity big = AppHost.start(viewer);
        ((ViewPager) find(big, R.id.view_pager_photo)).setCurrentItem(1, false);
        AppHost.pass(300);
        assertTrue(text(d, R.id.tv_selected).startsWith("Selected: Blue "));
    }

    @Test
    public void descriptionDialogListsTheProperties() {
        Activity a = open("1001");
        // The description dialog must list property names and values, found by text prefix among
        // shown views.
        click(find(a, R.id.rl_desc));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View d = dialog.getWindow().getDecorView();
        assertNotNull(byText(d, "Material"));
        assertNotNull(byText(d, "Cotton"));
        assertNotNull(byText(d, "Rosa"));
    }

    @Test
    public void sizeTableAndFreightOpenTheirPages() throws Exception {
        Activity a = open("1001");
        click(find(a, R.id.rl_chima));
        Intent size = next(a);
        assertEquals(H5Activity.class.getName(), size.getComponent().getClassName());
        // The size table page is opened with the goods id as the `item` query value.
        assertEquals(AppTestRunner.SERVER.baseUrl() + "/h5/size-table?item=1001", size.getStringExtra("url"));
        click(find(a, R.id.rl_where));
        Intent freight = next(a);
        assertEquals(H5Activity.class.getName(), freight.getComponent().getClassName());
        assertEquals(AppTestRunner.SERVER.baseUrl() + "/h5/freight", freight.getStringExtra("url"));
        // Starting the freight intent must load exactly its URL into the WebView.
        Activity page = AppHost.start(freight);
        android.webkit.WebView web = page.findViewById(R.id.webview);
        assertEquals(AppTestRunner.SERVER.baseUrl() + "/h5/freight", shadowOf(web).getLastLoadedUrl());
        // The host has no browser engine: the page's <title> goes to the WebChromeClient as a WebView passes it.
        String html = new String(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        // The title handed to the chrome client, "freight", must appear in the page header, with
        // the back control shown.
        assertEquals("freight", text(page, R.id.vw_title_text));
        assertTrue(page.findViewById(R.id.vw_title_back).isShown());
    }

    @Test
    public void brandPageAndCartOpen() {
        Activity a = open("1001");
        click(find(a, R.id.rl_brand_root));
        Intent brand = next(a);
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        // The brand row opens the brand page with brand id `b1`.
        assertEquals("b1", brand.getStringExtra("brand_id"));
        Activity brandPage = AppHost.start(brand);
        AppHost.pass(1000);
        List<String> goods = AppHost.texts(brandPage); // the brand's goods: 1002 among them
        // "24.50" is the price of goods 1002, one of this brand's goods.
        assertTrue(goods.toString(), goods.contains("24.50"));
        click(find(a, R.id.rl_shop));
        assertEquals(CartActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void moreMenuOpensContactHomeAndFollowing() {
        Activity a = open("1001");
        // Parallel arrays: menu entry i must open `targets[i]`.
        Class<?>[] targets = {ServiceActivity.class, MainActivity.class, AttentionActivity.class};
        int[] entries = {R.id.ll_service, R.id.ll_tohome, R.id.ll_toattr};
        for (int i = 0; i < entries.length; i++) {
            // The menu is opened again each round, since each entry is clicked on a fresh popup.
            click(find(a, R.id.iv_more));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            click(menu.getContentView().findViewById(entries[i]));
            Intent opened = next(a);
            assertEquals(targets[i].getName(), opened.getComponent().getClassName());
            // Only the contact entry carries a `target_id`, the goods id.
            if (i == 0) assertEquals("1001", opened.getStringExtra("target_id"));
            // Dismissed before the next round, so only one menu is ever showing.
            menu.dismiss();
        }
    }

    @Test
    public void theReviewsRowOpensAllTheReviewsPageByPage() {
        Activity a = open("1001");
        // The page shows 7 reviews for 1001, and the reviews page must end with all 7 loaded.
        assertEquals("Reviews(7)", text(a, R.id.tv_comment_num));
        click(find(a, R.id.ll_comments));
        Intent open = next(a);
        assertEquals(GoodsCommentsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("goodsId"));
        Activity page = AppHost.start(open);
        AppHost.pass(1000);
        // Summary line: price, average rating and review count.
        assertEquals("19.99 USD · 4.0/5 from 7 reviews", text(page, R.id.tv_content));
        // at the end of the list the next page comes
        RecyclerView rv = find(page, R.id.re_view);
        List<?> reviews = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Scrolls to the last row until all 7 reviews are loaded. The loop stops after 10 rounds,
        // so a page that never comes fails at the assertion instead of looping forever.
        for (int i = 0; i < 10 && reviews.size() < 7; i++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            AppHost.pass(300);
        }
        assertEquals(7, reviews.size());
        // Page 2 must have been asked for with exactly these parameters.
        assertTrue(AppTestRunner.SERVER.requests().contains("GET /get_goods_comments {itemUniqueId=1001, pageNumber=2}"));
        // Scrolls to the last row so its view is bound and its text can be found.
        rv.scrollToPosition(6);
        AppHost.pass(300);
        assertTrue(AppHost.texts(page).contains("The hem came loose after a wash."));
        // a review's photo opens the comment photo viewer
        rv.scrollToPosition(0);
        AppHost.pass(300);
        // Each review row holds its own photo list; position 0 in the first review's list opens
        // the viewer.
        clickItem(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_comment_img), 0);
        Intent viewer = next(page);
        assertEquals(PhotoViewActivityForComment.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the review text as `desc` and that review's single photo URL.
        assertEquals("Lovely, just as pictured.", viewer.getStringExtra("desc"));
        assertEquals(1, viewer.getStringArrayListExtra("urls").size());
    }
}
