/*
 * Robolectric tests that drive the main screen's Me tab and the screens it opens against the stub
 * backend, checking what they show against the server's live State. Setup goes through two routes:
 * HTTP posts to the stub server, and direct edits to ST. Each screen is started through start(),
 * which records its controller so closeScreens can destroy it after the test. Clicks go through
 * click(), which asserts the view is shown before acting, and opened() then picks the intent the
 * action produced out of drain(). ST is static and shared by every test, so tests clear or restore
 * the parts they change.
 */
package com.allerel.ajmall.jobs;

import static com.allerel.ajmall.AppHost.drain;

import static com.allerel.ajmall.AppHost.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.AddrManagerActivity;
import com.allerel.ajmall.activity.AreaActivity;
import com.allerel.ajmall.activity.AttentionActivity;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.activity.FeedbackDialogActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.LoginPhoneAndEmailActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.SalesReturnListActivity;
import com.allerel.ajmall.activity.ServiceActivity;
import com.allerel.ajmall.activity.SexSelectActivity;
import com.allerel.ajmall.activity.UserOtherActivity;
import com.allerel.ajmall.event.CoupEvent;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;
import stubserver.State;

/** The Me tab, its services, follows, coupons and the QR gift, against the backend replacement. */
@RunWith(AppTestRunner.class)
public class MeJobsTest {
    /**
     * One client for the direct posts that prepare server data before a screen is opened.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * The server's live state: tests read it to build their expected values and change it for
     * setup, and the changes outlast the test unless undone.
     */
    private static final State ST = AppTestRunner.SERVER.state();
    /**
     * Controllers of every screen this test started, oldest first, so closeScreens can tear each
     * one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens left alive would keep answering EventBus events (gift, refresh) in later tests. */
    @After
    public void closeScreens() {
        // Newest first, so a screen opened from another goes before the one under it; a teardown
        // that throws is ignored so the rest still close.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        AppHost.pass(100);
    }

    // ---- the server, as other screens would have left it ----

    private static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        // kv holds key/value pairs in turn: post("/x", "a", "1") sends a=1; an odd count throws on
        // the missing value.
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(AppTestRunner.SERVER.baseUrl() + path).post(b.build()).build();
        // The response is closed by try-with-resources once its body has been parsed as a JSON
        // object.
        try (okhttp3.Response r = HTTP.newCall(req).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    /** An order made through the cart and create-order endpoints, then shipped. */
    private static void shippedOrder() throws Exception {
        // A fixed goods sku; the cart and stock changes below keep the add and the order from
        // depending on earlier tests.
        String sku = "1008-0-0";
        // Drops any cart line already holding this sku, so the add starts from no line for it.
        ST.cart.values().removeIf(l -> l.skuId.equals(sku));
        // Raises the stock by one, so the single unit the order takes is there whatever earlier
        // orders used.
        AppTestRunner.SERVER.setStock(sku, ST.stock.get(sku) + 1);
        // The new cart line's id is what create-order takes to turn that line into an order.
        String cartId = post("/post_add_car", "skuUniqueId", sku, "quantity", "1").getJSONObject("data").getString("cartUniqueId");
        JSONObject o = post("/post_create_order", "cartUniqueIds", cartId, "payType", "CashOnDelivery", "couponTabType", "2");
        // The whole response is the failure message, so a refused order shows the server's reason.
        assertEquals(o.toJSONString(), "000000", o.getString("code"));
        // Moves the order to status "140", the status the Shipped menu's badge is compared with in
        // the first test.
        AppTestRunner.SERVER.setOrderStatus(o.getJSONObject("data").getString("orderUniqueId"), "140");
    }

    /** An entry of the server's data (the server's JSON classes are not the app's: read it through its text). */
    private static JSONObject serverJson(Map<String, ?> map, String key) {
        // The raw cast lets get() take any key; the value is turned into text and parsed again, so
        // its fields come back as the app's JSONObject.
        return JSON.parseObject(String.valueOf(((Map<?, ?>) map).get(key)));
    }

    private static int serverCount(String status) {
        // Counts the server's orders whose status equals the argument; an order with a null status
        // never matches.
        int n = 0;
        for (State.Order o : ST.orders.values()) if (status.equals(o.status)) n++;
        return n;
    }

    // ---- the screens, as the app opens them ----

    private <T extends Activity> T start(Intent intent) {
        try {
            // The activity class comes from the intent's component, so the intent must name one; a
            // non-Activity class fails in asSubclass.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume, so its first loads start
            // here.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            // Recorded before anything else can fail, so closeScreens still destroys it.
            started.add(c);
            AppHost.pass(1500);
            // Unchecked: the caller's T must match the started class, or the cast fails where the
            // result is used.
            @SuppressWarnings("unchecked") T a = (T) c.get();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen on its Me tab, for a guest or a member signed in through the sign-in page. */
    private MainActivity me(boolean member) {
        // A device id is stored before the main screen starts.
        SPUtils.put(RuntimeEnvironment.getApplication(), ConstantConfig.DEVICES_ID, "test-device");
        // Sign-in happens before the main screen exists, so it first draws the Me tab as a member.
        if (member) AppHost.signIn("user@example.com", "123456");
        MainActivity a = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.pass(1500);
        // Takes the intents of the main screen's own start, so opened() after the tab click sees
        // only what later actions started.
        drain();
        // controller_five is the Me tab's button; click() asserts it is shown.
        click(a.findViewById(R.id.controller_five));
        AppHost.pass(1500);
        return a;
    }

    private static View meView(FragmentActivity a) {
        // The Me fragment is found by its tag; before the Me tab has been added this throws on the
        // null fragment.
        return a.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ME).getView();
    }

    private static void click(View v) {
        // A hidden view fails the test here instead of being clicked where no user could.
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        // Each click is followed by a 1000 pass, which the click results are read after.
        AppHost.pass(1000);
    }

    /** Clicks the view that shows the text (or the nearest parent that takes clicks). */
    private static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static TextView withText(View v, String text) {
        // Skips invisible and gone views with their whole subtree, so hidden copies of a text are
        // never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only the whole text matches; "Returns" does not match "My Returns".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Depth first in child order: the first match found is returned, and nothing later is
            // checked.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The one screen the last action opened (other screens left open by the app may answer events too). */
    private static Intent opened(Class<?> cls) {
        Intent found = null;
        // Intents without a component are passed over; if several name the class, the last one is
        // kept.
        for (Intent i : drain()) if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        assertNotNull(cls.getSimpleName() + " was not opened", found);
        return found;
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Null for a position that is not laid out, such as a row scrolled off screen, hence the
        // assertion.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        click(h.itemView);
    }

    // ---- jobs ----

    @Test
    public void meTabShowsTheAccountTheOrderCountsTheServicesAndTheQuickEntries() throws Exception {
        // Leaves at least one shipped order, so the Shipped badge checked below is above zero.
        shippedOrder();
        MainActivity a = me(true);
        View me = meView(a);
        // header: a member sees the nickname, not the sign-in text
        assertEquals("Lina", ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(me.findViewById(R.id.ll_logged).isShown());
        assertFalse(me.findViewById(R.id.rl_not_logged).isShown());
        // quick entries: numbers from the server's state
        int coupons = 0;
        // Coupons taken but not used: the number the first quick entry must show.
        for (String c : ST.taken) if (!ST.used.contains(c)) coupons++;
        LinearLayout quick = me.findViewById(R.id.ll_coll_root);
        // Quick entries in child order: 0 coupons, 1 wishlist, 2 gift balance; the other tests
        // reach them by these indexes.
        assertEquals(Arrays.asList(String.valueOf(coupons), "Coupons"), texts(quick.getChildAt(0)));
        assertEquals(Arrays.asList(String.valueOf(ST.followGoods.size()), "Wishlist"), texts(quick.getChildAt(1)));
        // setScale(2) has no rounding mode, so it throws on more than two decimals; 5 becomes
        // "5.00".
        assertEquals(Arrays.asList(ST.gift.setScale(2).toPlainString(), "USD", "Gift balance"), texts(quick.getChildAt(2)));
        // services: the first group of the server's list
        assertEquals(Arrays.asList("Customer service", "Feedback", "Region", "Returns"), texts(me.findViewById(R.id.rv_setting_menus)));
        assertEquals("My services", ((TextView) me.findViewById(R.id.tv_other_title)).getText().toString());
        // order menus with their counts; a menu opens the orders on its tab
        RecyclerView menus = me.findViewById(R.id.rv_order_menus);
        assertEquals(Arrays.asList("Unpaid", "Pending", "Shipped", "Returns"), texts(menus));
        // Position 2 of the order menus is Shipped.
        View shipped = menus.findViewHolderForAdapterPosition(2).itemView;
        // The badge view is kept as the tag of rl_rip, where its number is read.
        int badge = ((QBadgeView) shipped.findViewById(R.id.rl_rip).getTag()).getBadgeNumber();
        assertTrue(badge > 0);
        assertEquals(serverCount("140"), badge);
        click(shipped.findViewById(R.id.ll_root));
        Intent i = opened(OrderActivity.class);
        // Shipped sends pageType 4, and the orders page opens with its pager on item 4.
        assertEquals(4, i.getIntExtra("pageType", -1));
        OrderActivity orders = start(i);
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.viewpager_infos)).getCurrentItem());
    }

    @Test
    public void meTabGoodsTabsShowTheBrowsingHistoryAndTheWishlist() throws Exception {
        // Follows 1003 on the server, so it is the newest wishlist entry when the tab loads.
        post("/get_follow_item_list_add", "itemUniqueId", "1003");
        // the history is what the goods pages the user opened kept
        start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("GOODS_ID", "1002"));
        MainActivity a = me(true);
        View me = meView(a);
        RecyclerView fall = me.findViewById(R.id.rv_fall);
        // the history tab is chosen first: the last goods opened comes first
        assertTrue(me.findViewById(R.id.tv_recently_line).isShown());
        assertEquals(Arrays.asList("Wishlist", "Recently viewed"), Arrays.asList(
                ((TextView) me.findViewById(R.id.tv_wishlist)).getText().toString(), ((TextView) me.findViewById(R.id.tv_recently)).getText().toString()));
        // Row 0 of the history is the goods opened last.
        clickRow(fall, 0);
        assertEquals("1002", opened(GoodsDetailsActivity.class).getStringExtra("GOODS_ID"));
        // the wishlist tab: the followed goods, newest first
        click(me.findViewById(R.id.tv_wishlist));
        assertTrue(me.findViewById(R.id.tv_wishlist_line).isShown());
        // The first wishlist load shows at most 10 goods: with 3 followed it shows 3, with 15 it
        // shows 10.
        assertEquals(Math.min(10, ST.followGoods.size()), fall.getAdapter().getItemCount());
        clickRow(fall, 0);
        // 1003 comes first because it was followed last.
        assertEquals("1003", opened(GoodsDetailsActivity.class).getStringExtra("GOODS_ID"));
    }

    @Test
    public void servicesOpenTheirRoutes() throws Exception {
        MainActivity a = me(true);
        View me = meView(a);
        // the Me tab's grid: a route opens the activity that carries it
        clickText(me.findViewById(R.id.rv_setting_menus), "Region");
        opened(AreaActivity.class);
        // the full list
        click(me.findViewById(R.id.rl_other_all));
        // The full list opens UserOtherActivity, started here so its rows can be clicked.
        UserOtherActivity u = start(opened(UserOtherActivity.class));
        assertEquals("My services", ((TextView) u.findViewById(R.id.vw_title_text)).getText().toString());
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("Customer service", ServiceActivity.class);
        routes.put("Feedback", FeedbackDialogActivity.class); // the main screen asks the server for the feedback prompt
        routes.put("Region", AreaActivity.class);
        routes.put("Returns", SalesReturnListActivity.class);
        routes.put("Language", LanguageActivity.class);
        routes.put("Addresses", AddrManagerActivity.class);
        routes.put("Preferences", SexSelectActivity.class);
        View list = u.findViewById(R.id.lv_menu);
        // LinkedHashMap keeps the listed order; each click is checked against the screen it must
        // open before the next row is clicked.
        for (Map.Entry<String, Class<?>> r : routes.entrySet()) {
            clickText(list, r.getKey());
            opened(r.getValue());
        }
        // a member's "Switch account" leads to sign-in
        TextView logout = u.findViewById(R.id.tv_logout);
        // For a member, the bottom button reads as the switch-account text.
        assertEquals(u.getString(R.string.switch_account_text), logout.getText().toString());
        click(logout);
        opened(LoginPhoneAndEmailActivity.class);
    }

    @Test
    public void aGuestIsSentToSignInByTheMemberOnlyEntries() throws Exception {
        MainActivity a = me(false);
        View me = meView(a);
        assertEquals("Log in / Register", ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(me.findViewById(R.id.rl_not_logged).isShown());
        // The guest header's text leads to sign-in with login_type 0.
        click(me.findViewById(R.id.tv_phone));
        assertEquals(0, opened(LoginPhoneAndEmailActivity.class).getIntExtra("login_type", -1));
        // returns in the order menus and in the services, the gift balance
        RecyclerView menus = me.findViewById(R.id.rv_order_menus);
        // Position 3 of the order menus is Returns; for a guest it opens sign-in with login_type
        // 1.
        click(menus.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_root));
        assertEquals(1, opened(LoginPhoneAndEmailActivity.class).getIntExtra("login_type", -1));
        clickText(me.findViewById(R.id.rv_setting_menus), "Returns");
        opened(LoginPhoneAndEmailActivity.class);
        // Child 2 is the gift balance entry, which for a guest also opens sign-in.
        click(((LinearLayout) me.findViewById(R.id.ll_coll_root)).getChildAt(2));
        opened(LoginPhoneAndEmailActivity.class);
    }

    @Test
    public void followsListTheFollowedGoodsAndBrandsAndUnfollowingRemovesThem() throws Exception {
        // Both follow lists start empty, so only the goods and brand followed below are listed.
        ST.followGoods.clear();
        ST.followBrands.clear();
        post("/get_follow_item_list_add", "itemUniqueId", "1001");
        // The first brand in the server's data, followed below by its key.
        String brand = AppTestRunner.SERVER.data().brands.keySet().iterator().next();
        String brandName = serverJson(AppTestRunner.SERVER.data().brands, brand).getString("name");
        post("/post_follow_brnad_list_add", "brandId", brand);
        MainActivity a = me(true);
        // the Me tab's "Wishlist" entry opens the follows on the goods tab
        click(((LinearLayout) meView(a).findViewById(R.id.ll_coll_root)).getChildAt(1));
        AttentionActivity att = start(opened(AttentionActivity.class));
        PullToRefreshBase<?> goods = att.findViewById(R.id.refreshLayout1);
        RecyclerView rv = (RecyclerView) goods.getRefreshableView();
        // one followed goods, then (a short list) the recommendations under their title
        assertEquals(2, rv.getAdapter().getItemViewType(0));
        assertEquals(1, rv.getAdapter().getItemViewType(1));
        assertTrue(texts(rv).contains("You may also like"));
        clickRow(rv, 0);
        assertEquals("1001", opened(GoodsDetailsActivity.class).getStringExtra("GOODS_ID"));
        // unfollow with the heart: the server drops it, and the next load shows the empty state with recommendations
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like));
        // The heart's click reaches the server: 1001 is gone from its follow list at once.
        assertFalse(ST.followGoods.contains("1001"));
        // The pull with false reloads the list; the coupon test's pull with true brings the next
        // page instead.
        AppHost.pull(goods, false);
        // With nothing followed, the goods list is hidden behind the empty-wishlist view.
        assertFalse(goods.isShown());
        assertTrue(AppHost.texts(att).contains(att.getString(R.string.blank_no_wish_text)));
        assertTrue(AppHost.texts(att).contains("You may also like"));
        // the brands tab
        clickText(att.findViewById(R.id.tab_host), att.getString(R.string.follow_brand));
        PullToRefreshBase<?> brands = att.findViewById(R.id.recycleview);
        // The brands tab lists the followed brand with the following label on its row.
        assertTrue(texts(brands).contains(brandName));
        assertTrue(texts(brands).contains(att.getString(R.string.following_text)));
        // a brand opens its page with its goods
        clickText(brands, brandName);
        Intent page = opened(com.allerel.ajmall.activity.BrandActivity.class);
        assertEquals(brand, page.getStringExtra("brand_id"));
        int brandGoods = 0;
        // Counts the server's goods whose "brand" field is this brand's key.
        for (String g : AppTestRunner.SERVER.data().goods.keySet()) if (brand.equals(serverJson(AppTestRunner.SERVER.data().goods, g).getString("brand"))) brandGoods++;
        Activity brandPage = start(page);
        PullToRefreshBase<?> brandList = brandPage.findViewById(R.id.refreshLayout);
        // The brand page's first load holds at most 6 goods: with 4 the page holds 4, with 9 it
        // holds 6.
        assertEquals(Math.min(6, brandGoods), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) brandList.getRefreshableView()).getAdapter()).getData().size());
        // unfollowing a brand: the server drops it and the tab reloads without it
        clickText(brands, att.getString(R.string.following_text));
        assertFalse(ST.followBrands.contains(brand));
        assertFalse(texts(brands).contains(brandName));
    }

    @Test
    public void pullingTheEmptyFollowsListAfterFollowingAGoodsEndsThePull() throws Exception {
        // No followed goods, so the follows screen opens on its empty-state list, refreshLayout2.
        ST.followGoods.clear();
        MainActivity a = me(true);
        click(((LinearLayout) meView(a).findViewById(R.id.ll_coll_root)).getChildAt(1));
        AttentionActivity att = start(opened(AttentionActivity.class));
        PullToRefreshBase<?> empty = att.findViewById(R.id.refreshLayout2);
        // a goods followed meanwhile: the pull brings the followed list back and ends
        post("/get_follow_item_list_add", "itemUniqueId", "1001");
        AppHost.pull(empty, false);
        // The pull on the empty state brings the followed list back, and the empty list's refresh
        // has ended.
        assertTrue(att.findViewById(R.id.refreshLayout1).isShown());
        assertFalse(empty.isRefreshing());
    }

    @Test
    public void myCouponsListTheServersCouponsPageByPage() throws Exception {
        List<String> added = new ArrayList<>();
        // Set.add is true only for coupons not taken yet, so the finally block removes only those
        // and leaves earlier ones taken.
        for (String c : AppTestRunner.SERVER.data().coupons.keySet()) if (ST.taken.add(c)) added.add(c);
        try {
            List<String> expected = new ArrayList<>();
            // Expected descriptions in ST.taken's iteration order, skipping used coupons.
            for (String c : ST.taken) if (!ST.used.contains(c)) expected.add(serverJson(AppTestRunner.SERVER.data().coupons, c).getString("desc"));
            // More than two coupons, so there is a second page for the pull to load.
            assertTrue(expected.size() > 2);
            MainActivity a = me(true);
            click(((LinearLayout) meView(a).findViewById(R.id.ll_coll_root)).getChildAt(0));
            CouponListActivity c = start(opened(CouponListActivity.class));
            ViewPager vp = c.findViewById(R.id.viewpager_infos);
            // getItem(0) is the first tab's fragment; its view holds the list.
            View tab = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView();
            PullToRefreshBase<?> ptr = tab.findViewById(R.id.lv_infos);
            ListView lv = (ListView) ptr.getRefreshableView();
            // The first page holds the first 2 coupons.
            assertEquals(expected.subList(0, 2), descs(lv));
            AppHost.pull(ptr, true);
            // The pull with true adds the next page: with 5 coupons the list shows the first 4,
            // with 3 all 3.
            assertEquals(expected.subList(0, Math.min(4, expected.size())), descs(lv));
        } finally {
            ST.taken.removeAll(added);
        }
    }

    @Test
    public void aCouponReloadArrivingDuringAnotherShowsTheFirstPageOnce() throws Exception {
        List<String> added = new ArrayList<>();
        for (String c : AppTestRunner.SERVER.data().coupons.keySet()) if (ST.taken.add(c)) added.add(c);
        try {
            MainActivity a = me(true);
            click(((LinearLayout) meView(a).findViewById(R.id.ll_coll_root)).getChildAt(0));
            CouponListActivity c = start(opened(CouponListActivity.class));
            ViewPager vp = c.findViewById(R.id.viewpager_infos);
            View tab = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView();
            ListView lv = (ListView) ((PullToRefreshBase<?>) tab.findViewById(R.id.lv_infos)).getRefreshableView();
            // Taken from the screen's own first load, with exactly two coupons.
            List<String> firstPage = descs(lv);
            assertEquals(2, firstPage.size());
            // a sign-in elsewhere reloads the list, and another one comes before that reload answers
            EventBus.getDefault().post(new CoupEvent());
            EventBus.getDefault().post(new CoupEvent());
            AppHost.pass(1500);
            // The list must still equal the first page, once, after both reloads.
            assertEquals(firstPage, descs(lv));
        } finally {
            ST.taken.removeAll(added);
        }
    }

    private static List<String> descs(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            // Only coupon beans are collected; other adapter items are skipped.
            if (item instanceof com.allerel.ajmall.bean.PossibleCouponsBean) out.add(((com.allerel.ajmall.bean.PossibleCouponsBean) item).getDesc());
        }
        return out;
    }

    @Test
    public void anEmptyCouponListSendsAGuestToSignInAndAMemberShopping() throws Exception {
        me(false);
        // The coupon screen is started directly, with the guest's Me tab open under it.
        View empty = expiredTab(start(new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)));
        clickText(empty, empty.getContext().getString(R.string.text_please_login_first));
        Intent login = opened(LoginPhoneAndEmailActivity.class);
        // The sign-in page is told it came from the coupon list.
        assertEquals("isFromCoup", login.getStringExtra("loginIsFrom"));
        // signing in there reloads the coupon lists from their first page
        int firstPages = expiredFirstPages();
        AppHost.signIn(AppHost.start(login), "user@example.com", "123456");
        assertEquals(firstPages + 1, expiredFirstPages());

        MainActivity a = me(true);
        click(((LinearLayout) meView(a).findViewById(R.id.ll_coll_root)).getChildAt(0));
        empty = expiredTab(start(opened(CouponListActivity.class)));
        clickText(empty, empty.getContext().getString(R.string.blank_go_shoping_text));
        // Go shopping returns to the main screen, and the open main screen has its first tab
        // checked.
        opened(MainActivity.class);
        assertTrue(((RadioButton) a.findViewById(R.id.controller_one)).isChecked());
    }

    private static int expiredFirstPages() {
        int n = 0;
        // Counts logged GET requests to the coupon list with status=2 and pageNumber=1, the
        // expired tab's first page.
        for (String r : AppTestRunner.SERVER.requests()) if (r.startsWith("GET /get_coupons_list") && r.contains("status=2") && r.contains("pageNumber=1")) n++;
        return n;
    }

    private static View expiredTab(CouponListActivity c) {
        clickText(c.findViewById(R.id.tab_host), c.getString(R.string.screens_coupons_expired));
        ViewPager vp = c.findViewById(R.id.viewpager_infos);
        // getItem(2) is the fragment of the expired tab just clicked; its view is read after the
        // pass.
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(2);
        AppHost.pass(1000);
        return f.getView();
    }

    @Test
    public void scanningAGiftCodeGivesTheGiftToTheChosenAccount() throws Exception {
        // gift-1 is taken off the received list, so the server gives it again.
        ST.giftsReceived.remove("gift-1");
        BigDecimal before = ST.gift;
        // Camera permission is granted, so the scan button opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity a = me(true);
        Intent scan = scan(a, "$AJMGIFT$");
        // The scanner was started with its config extra.
        assertNotNull(scan.getSerializableExtra("zxingConfig"));
        // the server asks which account: the dialog lists them
        Dialog accounts = ShadowDialog.getLatestDialog();
        assertTrue(texts(accounts.getWindow().getDecorView()).containsAll(Arrays.asList("USD", "SAR")));
        // Choosing USD makes the server add 10.00 to the USD gift balance and mark gift-1
        // received.
        clickText(accounts.getWindow().getDecorView(), "USD");
        assertEquals(before.add(new BigDecimal("10.00")), ST.gift);
        assertTrue(ST.giftsReceived.contains("gift-1"));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        // The gift dialog shows the amount and currency given.
        assertEquals("10.00 USD", ((TextView) gift.findViewById(R.id.tv_msg)).getText().toString());
        // the Me tab shows the new balance
        assertEquals(ST.gift.setScale(2).toPlainString(), texts(((LinearLayout) meView(a).findViewById(R.id.ll_coll_root)).getChildAt(2)).get(0));
        click(gift.findViewById(R.id.tv_ok));
        Intent account = opened(AccountActivity.class);
        // The dialog's OK opens the account page with pageType 1 and the gift's currency and
        // amount.
        assertEquals(1, account.getIntExtra("pageType", -1));
        assertEquals("USD", account.getStringExtra("currency"));
        assertEquals("10.00", account.getStringExtra("balance"));
        // the account page: the gift received, and the gift balance with it among the member's balances
        AccountActivity page = start(account);
        assertTrue(texts(page).contains("You received a gift: 10.00 USD"));
        List<String> balances = texts(page.findViewById(R.id.rv_balance));
        // Balance rows must equal balances(), the server's cash and gift amounts in its order.
        assertEquals(balances(), balances);
        assertTrue(balances.contains(before.add(new BigDecimal("10.00")).toPlainString() + " USD"));
    }

    @Test
    public void aSecondGiftCodeAsksForTheAccountAgain() throws Exception {
        // gift-1 can be received again, so the first scan asks for an account.
        ST.giftsReceived.remove("gift-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity a = me(true);
        scan(a, "$AJMGIFT$");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "USD");
        // the next gift code: the server asks again, and the account chosen now gets the gift
        ST.giftsReceived.remove("gift-1");
        // Both balances are saved before the second scan so the change can be compared.
        BigDecimal usd = ST.gift, sar = ST.moreGift.get("SAR");
        scan(a, "$AJMGIFT$");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SAR");
        // SAR gets the 10.00 and USD stays the same, so the second choice was asked for and used.
        assertEquals(sar.add(new BigDecimal("10.00")), ST.moreGift.get("SAR"));
        assertEquals(usd, ST.gift);
    }

    @Test
    public void theGiftBalanceEntryOpensTheMembersBalances() throws Exception {
        MainActivity a = me(true);
        click(((LinearLayout) meView(a).findViewById(R.id.ll_coll_root)).getChildAt(2));
        AccountActivity page = start(opened(AccountActivity.class));
        // The gift entry opens the account page under its title.
        assertEquals("My account", ((TextView) page.findViewById(R.id.vw_title_text)).getText().toString());
        assertEquals(balances(), texts(page.findViewById(R.id.rv_balance)));
    }

    /** The member's balances as the server holds them: cash, gift, and the gift balances in other currencies. */
    private static List<String> balances() {
        // Label and amount in turn: cash, then the USD gift, then each moreGift currency in its
        // map's order.
        List<String> out = new ArrayList<>(Arrays.asList("Balance", ST.cash.setScale(2).toPlainString() + " USD",
                "Gift balance", ST.gift.setScale(2).toPlainString() + " USD"));
        for (Map.Entry<String, BigDecimal> e : ST.moreGift.entrySet()) out.addAll(Arrays.asList("Gift balance", e.getValue().setScale(2).toPlainString() + " " + e.getKey()));
        return out;
    }

    /** Taps the scan button and hands back what the scanner read. */
    private static Intent scan(MainActivity a, String content) {
        // The scan button is on the Me tab.
        click(meView(a).findViewById(R.id.iv_scan_code));
        Intent scan = opened(CaptureActivity.class);
        // The main screen gets the scanner's result as if the scan had read this content.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        AppHost.pass(1500);
        return scan;
    }

    @Test
    public void scanResultsAreReadAsTheCodeSays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ST.giftsReceived.remove("gift-1");
        // A guest: the gift can still be given, but the dialog's button leads to sign-in.
        MainActivity a = me(false);
        // a guest's gift: the dialog's button leads to sign-in
        scan(a, "$AJMGIFT$");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "USD");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        opened(LoginPhoneAndEmailActivity.class);
        // the same gift again: the server's refusal is shown
        scan(a, "$AJMGIFT$");
        // gift-1 was given in the first scan, so the server refuses it and the refusal is shown as
        // a toast.
        assertEquals("You have already received this gift", ShadowToast.getTextOfLatestToast());
        // an unknown code: the refusal in a dialog
        scan(a, "$AJMNOPE$");
        // The unknown code is refused in a dialog instead.
        assertEquals("This code is invalid or has expired", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // a web link ending in a goods id opens that goods; any other text is refused
        scan(a, "share_item_1001");
        assertEquals("1001", opened(GoodsDetailsActivity.class).getStringExtra("GOODS_ID"));
        scan(a, "hello");
        assertEquals("Invalid qr code", ShadowToast.getTextOfLatestToast());
        // Plain text opens nothing: no further activity was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
