package com.allerel.ajmall.jobs;

import static com.allerel.ajmall.AppHost.scrollTo;
import static com.allerel.ajmall.AppHost.tap;
import static com.allerel.ajmall.AppHost.text;
import static com.allerel.ajmall.AppHost.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.GuideOneActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.activity.LoginPhoneAndEmailActivity;
import com.allerel.ajmall.adapter.HotGoodsForHostButtomAdapter;
import com.allerel.ajmall.fragment.FragmentIndexChild;
import com.allerel.ajmall.utils.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The home tab's jobs, reached as the program reaches them: MainActivity as the splash starts it on a later
 * start (the device id stored by the first one), its home tab, the page strip, the modules and the goods feed.
 */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {
    private static final StubServer SERVER = AppTestRunner.SERVER;

    // ---- the way there ----

    /** MainActivity as SplashActivity opens it (no extras), for a guest or a signed-in member, after the header, modules and first goods page came. */
    private static MainActivity openHome(boolean member) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, ConstantConfig.DEVICES_ID, "home-jobs-device");
        if (member) AppHost.signIn("user@example.com", "123456");
        MainActivity a = (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
        AppHost.pass(4000);
        return a;
    }

    private static ViewPager pager(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME).getView().findViewById(R.id.viewpager_infos);
    }

    /** The module and goods list of the home page on show. */
    private static RecyclerView list(MainActivity a) {
        Fragment index = a.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        int current = pager(a).getCurrentItem();
        for (Fragment f : index.getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentIndexChild && f.getArguments().getInt("pager_index") == current) {
                return f.getView().findViewById(R.id.re_view);
            }
        }
        throw new AssertionError("no page " + current);
    }

    /** Scrolls the list down until a row of the given kind is on show. */
    private static RecyclerView.ViewHolder scrollToRow(RecyclerView rv, String holderClass) {
        for (int i = 0; i < 60; i++) {
            for (int c = 0; c < rv.getChildCount(); c++) {
                RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(c));
                if (h.getClass().getSimpleName().equals(holderClass)) return h;
            }
            rv.scrollBy(0, 150);
            AppHost.pass(100);
        }
        throw new AssertionError("no row " + holderClass);
    }

    /** The server's data for a goods (or coupon) entry, as the app would parse it. */
    private static JSONObject entry(java.util.Map<?, ?> table, String key) {
        return JSON.parseObject(String.valueOf(table.get(key)));
    }

    /** The amount a goods card shows for the goods' sale price. */
    private static String price(String goodsId) {
        return Data.amt(Data.dec(entry(SERVER.data().goods, goodsId).getString("price")));
    }

    /** The code of the claimable coupon with that text. */
    private static String code(String desc) {
        for (Object key : SERVER.data().coupons.keySet()) {
            JSONObject c = entry(SERVER.data().coupons, (String) key);
            if (c.getBooleanValue("claimable") && desc.equals(c.getString("desc"))) return (String) key;
        }
        throw new AssertionError("no coupon " + desc);
    }

    /** The server forgets that the user took the home page's coupons (the others stay as they are). */
    private static void untakeClaimableCoupons() {
        synchronized (SERVER) {
            for (Object key : SERVER.data().coupons.keySet()) {
                if (entry(SERVER.data().coupons, (String) key).getBooleanValue("claimable")) SERVER.state().taken.remove(key);
            }
        }
    }

    /** The rows on show that belong to the goods feed (not to the modules), top first. */
    private static List<RecyclerView.ViewHolder> feedCards(RecyclerView rv) {
        List<RecyclerView.ViewHolder> out = new ArrayList<>();
        DelegateAdapter adapter = (DelegateAdapter) rv.getAdapter();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) positions.add(rv.getChildAdapterPosition(rv.getChildAt(i)));
        positions.sort(null);
        for (int p : positions) {
            if (p >= 0 && adapter.findAdapterByPosition(p).second instanceof HotGoodsForHostButtomAdapter) {
                out.add(rv.findViewHolderForAdapterPosition(p));
            }
        }
        return out;
    }

    private static List<String> prices(List<RecyclerView.ViewHolder> cards) {
        List<String> out = new ArrayList<>();
        for (RecyclerView.ViewHolder h : cards) out.add(((TextView) h.itemView.findViewById(R.id.tv_price)).getText().toString());
        return out;
    }

    /** Scrolls until the sort bar's tabs are under the finger and the first goods cards below them. */
    private static List<RecyclerView.ViewHolder> scrollToFeed(RecyclerView rv) {
        scrollTo(rv, "Price");
        for (int i = 0; i < 30 && feedCards(rv).size() < 4; i++) {
            rv.scrollBy(0, 150);
            AppHost.pass(100);
        }
        return feedCards(rv);
    }

    private static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing was opened", i);
        return i;
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y1, 0));
        frames(v.getRootView(), 1000);
        AppHost.pass(1500);
    }

    /**
     * Draws the window's frames for the given time, as the phone's display does: the host here draws none by
     * itself, and a ViewPager settles on the page a swipe chose only while its frames are drawn.
     */
    private static void frames(View root, long millis) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Whether the home strip's underline is drawn under the given title. */
    private static boolean underlined(MainActivity a, String title) {
        View line = a.findViewById(R.id.tab_host);
        while (!(line instanceof LinePagerIndicator)) line = ((ViewGroup) line).getChildAt(0);
        int[] at = new int[2];
        line.getLocationOnScreen(at);
        float[] drawn = new float[2];
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawn[0] = at[0] + left;
                drawn[1] = at[0] + right;
            }
        });
        TextView t = text(a.findViewById(R.id.tab_host), title);
        t.getLocationOnScreen(at);
        return drawn[0] >= at[0] && drawn[1] <= at[0] + t.getWidth();
    }

    private static int requests(String line) {
        int n = 0;
        for (String r : SERVER.requests()) if (r.equals(line)) n++;
        return n;
    }

    // ---- the jobs ----

    /** The home tab shows the pages' strip, the first page's modules in the server's order, then the sort bar and goods. */
    @Test
    public void homeShowsPageStripModulesThenGoodsFeed() {
        int firstPages = requests("GET /get_home_commend {pageId=p1, sortType=, pageNumber=1}");
        MainActivity a = openHome(false);
        List<String> strip = texts(a.findViewById(R.id.tab_host));
        assertEquals(List.of("For you", "Women", "Men"), strip);

        RecyclerView rv = list(a);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            for (String t : texts(rv)) if (!seen.contains(t)) seen.add(t);
            rv.scrollBy(0, 200);
            AppHost.pass(100);
        }
        String[] inOrder = {"New in", "USD 18 in coupons for you", "Flash sale", "Fresh for summer", "Shop by category",
                "Beach days", "Today 10:00", "Just landed", "Picked for you", "Recommend", "Price"};
        int last = -1;
        for (String t : inOrder) {
            assertTrue(t + " after the rows before it: " + seen, seen.indexOf(t) > last);
            last = seen.indexOf(t);
        }
        assertEquals(firstPages + 1, requests("GET /get_home_commend {pageId=p1, sortType=, pageNumber=1}"));
    }

    /** Swiping, or tapping a page's title, shows that page and loads its own modules. */
    @Test
    public void switchPagesBySwipeAndByTab() {
        int p2 = requests("GET /get_home_new_activity {pageId=p2}");
        int p3 = requests("GET /get_home_new_activity {pageId=p3}");
        MainActivity a = openHome(false);
        ViewPager vp = pager(a);
        scrollToFeed(list(a));
        drag(vp, vp.getWidth() * 0.9f, vp.getHeight() / 2f, vp.getWidth() * 0.1f, vp.getHeight() / 2f);
        AppHost.pass(1000);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(p2 + 1, requests("GET /get_home_new_activity {pageId=p2}"));
        scrollTo(list(a), "Breathe easy");

        tap(text(a.findViewById(R.id.tab_host), "Men"));
        frames(vp.getRootView(), 1000);
        assertEquals(2, vp.getCurrentItem());
        assertTrue(underlined(a, "Men"));
        assertEquals(p3 + 1, requests("GET /get_home_new_activity {pageId=p3}"));
        scrollTo(list(a), "Office week");

        tap(text(a.findViewById(R.id.tab_host), "For you"));
        frames(vp.getRootView(), 1000);
        assertEquals(0, vp.getCurrentItem());
        list(a).scrollToPosition(0);
        AppHost.pass(300);
        scrollTo(list(a), "New in");
    }

    /** With Arabic chosen on the first-run guide the pages run right to left, the underline under the chosen title, and the last one loads once shown. */
    @Test
    public void lastPageLoadsInArabic() {
        Activity guide = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GuideOneActivity.class));
        RecyclerView languages = guide.findViewById(R.id.recyclerview_language);
        languages.scrollToPosition(1);
        AppHost.pass(100);
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        int p3 = requests("GET /get_home_new_activity {pageId=p3}");
        MainActivity a = openHome(false);
        assertEquals(View.LAYOUT_DIRECTION_RTL, a.getResources().getConfiguration().getLayoutDirection());
        ViewPager vp = pager(a);
        assertTrue(underlined(a, "For you"));
        tap(text(a.findViewById(R.id.tab_host), "Men"));
        frames(vp.getRootView(), 1000);
        assertEquals(2, vp.getCurrentItem());
        assertTrue(underlined(a, "Men"));
        assertEquals(p3 + 1, requests("GET /get_home_new_activity {pageId=p3}"));
        scrollTo(list(a), "Office week");
    }

    /** Pulling the page down reloads its modules and its goods from page 1 with the default sort. */
    @Test
    public void pullToRefreshReloadsThePage() {
        MainActivity a = openHome(false);
        RecyclerView rv = list(a);
        scrollToFeed(rv);
        tap(text(rv, "Price"));
        AppHost.pass(1000);
        int modules = requests("GET /get_home_new_activity {pageId=p1}");
        int firstPage = requests("GET /get_home_commend {pageId=p1, sortType=, pageNumber=1}");

        rv.scrollToPosition(0);
        AppHost.pass(500);
        View refresh = ((View) rv.getParent());
        drag(refresh, refresh.getWidth() / 2f, 100, refresh.getWidth() / 2f, 900);
        AppHost.pass(2000);

        assertEquals(modules + 1, requests("GET /get_home_new_activity {pageId=p1}"));
        assertEquals(firstPage + 1, requests("GET /get_home_commend {pageId=p1, sortType=, pageNumber=1}"));
        assertNotNull(text(rv, "New in"));
        List<String> all = SERVER.data().sort(SERVER.data().inCategory(""), "0");
        List<RecyclerView.ViewHolder> cards = scrollToFeed(rv);
        assertEquals(price(all.get(0)), prices(cards).get(0));
    }

    /** Scrolling to the end of the feed loads the next goods page; an empty page ends the paging. */
    @Test
    public void scrollingToTheEndLoadsTheNextGoodsPage() {
        int second = requests("GET /get_home_commend {pageId=p1, sortType=0, pageNumber=2}");
        int third = requests("GET /get_home_commend {pageId=p1, sortType=0, pageNumber=3}");
        MainActivity a = openHome(false);
        RecyclerView rv = list(a);
        int before = rv.getAdapter().getItemCount();
        for (int i = 0; i < 30 && requests("GET /get_home_commend {pageId=p1, sortType=0, pageNumber=2}") == second; i++) {
            rv.scrollBy(0, 400);
            AppHost.pass(200);
        }
        AppHost.pass(1000);
        assertEquals(second + 1, requests("GET /get_home_commend {pageId=p1, sortType=0, pageNumber=2}"));
        assertEquals(before + 6, rv.getAdapter().getItemCount());

        for (int i = 0; i < 30; i++) {
            rv.scrollBy(0, 400);
            AppHost.pass(200);
        }
        // 12 goods in the catalogue, 6 a page: page 3 is empty, so the paging stays on it.
        assertTrue(requests("GET /get_home_commend {pageId=p1, sortType=0, pageNumber=3}") > third);
        assertEquals(0, requests("GET /get_home_commend {pageId=p1, sortType=0, pageNumber=4}"));
        assertEquals(before + 6, rv.getAdapter().getItemCount());
    }

    /** A sort tab reloads the feed from page 1 in that order. */
    @Test
    public void sortTabReloadsTheFeedSorted() {
        int sorted = requests("GET /get_home_commend {pageId=p1, sortType=1, pageNumber=1}");
        MainActivity a = openHome(false);
        RecyclerView rv = list(a);
        scrollToFeed(rv);
        tap(text(rv, "Price"));
        AppHost.pass(1000);
        assertEquals(sorted + 1, requests("GET /get_home_commend {pageId=p1, sortType=1, pageNumber=1}"));
        List<String> byPrice = SERVER.data().sort(SERVER.data().inCategory(""), "1");
        List<String> shown = prices(scrollToFeed(rv));
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(price(byPrice.get(i)), shown.get(i));
        }
    }

    /** Two taps on the home tab bring the page back to its top; one tap alone does not. */
    @Test
    public void doubleTapOnHomeTabScrollsToTop() {
        MainActivity a = openHome(false);
        RecyclerView rv = list(a);
        scrollToFeed(rv);
        VirtualLayoutManager lm = (VirtualLayoutManager) rv.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        View homeTab = a.findViewById(R.id.controller_one);
        homeTab.performClick();
        AppHost.pass(50);
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        homeTab.performClick();
        AppHost.pass(500);
        assertEquals(0, lm.findFirstVisibleItemPosition());
    }

    /** A tap on a module or a goods card opens what its action names, with the ids it carries. */
    @Test
    public void tappingModulesAndGoodsOpensTheirActions() {
        MainActivity a = openHome(false);
        RecyclerView rv = list(a);

        tap(scrollTo(rv, "New in"));
        Intent menu = started(a);
        assertEquals(CategoryActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("10", menu.getStringExtra("categoryId"));

        tap(scrollToRow(rv, "MyHolderMinBanners").itemView.findViewById(R.id.iv_pic));
        Intent brand = started(a);
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("b2", brand.getStringExtra("brand_id"));

        tap(rv.findContainingViewHolder(scrollTo(rv, "Beach days")).itemView.findViewById(R.id.iv_background));
        Intent hot = started(a);
        assertEquals(HotPageActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("hot-beach", hot.getStringExtra("activity_id"));

        List<RecyclerView.ViewHolder> cards = scrollToFeed(rv);
        tap(cards.get(0).itemView.findViewById(R.id.ll_root));
        Intent details = started(a);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        String first = SERVER.data().sort(SERVER.data().inCategory(""), "0").get(0);
        assertEquals(first, details.getStringExtra("GOODS_ID"));
        AppHost.start(details);
        AppHost.pass(1000);
        List<String> viewed = new ArrayList<>(SERVER.state().viewed);
        assertEquals(first, viewed.get(viewed.size() - 1));
    }

    /** The flash module's header opens the flash page on the module's sale: its goods, each price once. */
    @Test
    public void theFlashModuleHeaderOpensTheSalesGoods() throws Exception {
        MainActivity a = openHome(false);
        tap(scrollTo(list(a), "Flash sale"));
        RecyclerView rv = AppHost.start(started(a)).findViewById(R.id.rv_goods);
        AppHost.pass(1000);
        List<String> want = new ArrayList<>(), shown = new ArrayList<>();
        // Through reflection: the server's fastjson classes are not the sandbox's.
        JSONObject home = JSON.parseObject(String.valueOf(Data.class.getField("home").get(SERVER.data())));
        for (Object id : home.getJSONObject("spreads").getJSONArray("flash-1")) {
            String market = Data.amt(Data.dec(entry(SERVER.data().goods, (String) id).getString("market")));
            want.add(price((String) id) + " " + SERVER.data().currency + " / " + market + SERVER.data().currency);
        }
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            AppHost.pass(100);
            View row = rv.getLayoutManager().findViewByPosition(p);
            if (row != null && row.findViewById(R.id.tv_price2) != null) {
                shown.add(((TextView) row.findViewById(R.id.tv_price)).getText() + " / " + ((TextView) row.findViewById(R.id.tv_price2)).getText());
            }
        }
        java.util.Collections.sort(want);
        java.util.Collections.sort(shown);
        assertEquals(want, shown);
    }

    /** A signed-in user takes one coupon, then all: the server keeps them, the cards and the toasts say so. */
    @Test
    public void takeOneCouponThenAllFromTheCouponModule() {
        untakeClaimableCoupons();
        MainActivity a = openHome(true);
        RecyclerView rv = list(a);
        TextView coupon = scrollTo(rv, "USD 5 off orders over USD 30");
        String code = code("USD 5 off orders over USD 30");
        View card = (View) coupon.getParent();
        tap(coupon);
        assertEquals("Coupon taken", ShadowToast.getTextOfLatestToast());
        assertTrue(SERVER.state().taken.contains(code));
        assertEquals(View.GONE, card.findViewById(R.id.ll_mid).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_right).getVisibility());

        TextView all = (TextView) ((View) text(rv, "USD 18 in coupons for you").getParent()).findViewById(R.id.tv_all);
        assertEquals(a.getString(R.string.get_it), all.getText().toString());
        tap(all);
        assertEquals("Coupons taken", ShadowToast.getTextOfLatestToast());
        for (Object key : SERVER.data().coupons.keySet()) {
            if (entry(SERVER.data().coupons, (String) key).getBooleanValue("claimable")) assertTrue(SERVER.state().taken.contains(key));
        }
        all = (TextView) ((View) text(rv, "USD 18 in coupons for you").getParent()).findViewById(R.id.tv_all);
        assertEquals(a.getString(R.string.got_over), all.getText().toString());
        assertFalse(all.isEnabled());
    }

    /**
     * Sign-in from the Me tab: empty fields and a wrong password refused, the password reset through "forgot password",
     * then the Me tab shows the member, and the member takes a coupon on the home page.
     */
    @Test
    public void aGuestSignsInFromTheMeTabAndTakesAHomeCoupon() {
        untakeClaimableCoupons();
        String before = SERVER.state().passwords.get("user@example.com");
        try {
            MainActivity a = openHome(false);
            a.findViewById(R.id.controller_five).performClick();
            AppHost.pass(1500);
            View me = a.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ME).getView();
            TextView name = me.findViewById(R.id.tv_phone);
            assertEquals(a.getString(R.string.login_register_text), name.getText().toString());
            tap(name);
            Activity page = AppHost.start(started(a));
            tap(page.findViewById(R.id.btn_go));
            assertEquals(a.getString(R.string.email_error_info), ShadowToast.getTextOfLatestToast());
            ((EditText) page.findViewById(R.id.et_user)).setText("user@example.com");
            tap(page.findViewById(R.id.btn_go));
            assertEquals(a.getString(R.string.activities_password_empty), ShadowToast.getTextOfLatestToast());
            ((EditText) page.findViewById(R.id.et_password)).setText("654321");
            tap(page.findViewById(R.id.btn_go));
            assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
            assertFalse(page.isFinishing());

            tap(page.findViewById(R.id.tv_forget));
            Activity reset = AppHost.start(started(page));
            ((EditText) reset.findViewById(R.id.et_user)).setText("user@example.com");
            tap(reset.findViewById(R.id.tv_code));
            ((EditText) reset.findViewById(R.id.et_code)).setText(SERVER.mailCode("user@example.com"));
            ((EditText) reset.findViewById(R.id.et_password)).setText("sunny-days");
            ((EditText) reset.findViewById(R.id.et_password2)).setText("sunny-days");
            tap(reset.findViewById(R.id.btn_go));
            assertTrue(reset.isFinishing());
            ((EditText) page.findViewById(R.id.et_password)).setText("123456");
            tap(page.findViewById(R.id.btn_go));
            assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
            ((EditText) page.findViewById(R.id.et_password)).setText("sunny-days");
            tap(page.findViewById(R.id.btn_go));
            assertTrue(page.isFinishing());
            assertEquals("Lina", name.getText().toString());

            a.findViewById(R.id.controller_one).performClick();
            AppHost.pass(1500);
            tap(scrollTo(list(a), "USD 10 off orders over USD 60"));
            assertTrue(SERVER.state().taken.contains(code("USD 10 off orders over USD 60")));
        } finally {
            synchronized (SERVER) {
                SERVER.state().passwords.put("user@example.com", before);
            }
        }
    }

    /** Refusals: a guest is sent to sign in; a coupon already taken elsewhere shows the server's message. */
    @Test
    public void couponRefusals() {
        untakeClaimableCoupons();
        MainActivity guest = openHome(false);
        TextView coupon = scrollTo(list(guest), "USD 10 off orders over USD 60");
        int takes = SERVER.count("URL_GET_COUPONS_TAKE_ONE");
        tap(coupon);
        assertEquals(LoginPhoneAndEmailActivity.class.getName(), started(guest).getComponent().getClassName());
        assertEquals(takes, SERVER.count("URL_GET_COUPONS_TAKE_ONE"));

        MainActivity member = openHome(true);
        coupon = scrollTo(list(member), "USD 10 off orders over USD 60");
        synchronized (SERVER) {
            SERVER.state().taken.add(code("USD 10 off orders over USD 60"));
        }
        tap(coupon);
        assertEquals("You already took this coupon", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ((View) coupon.getParent()).findViewById(R.id.ll_mid).getVisibility());
    }

    /** Liking a goods card, then unliking it: the server records each, the card's heart and count follow. */
    @Test
    public void likeThenUnlikeAGoodsCard() {
        MainActivity a = openHome(false);
        RecyclerView rv = list(a);
        String first = SERVER.data().sort(SERVER.data().inCategory(""), "0").get(0);
        synchronized (SERVER) {
            SERVER.state().followGoods.remove(first);
        }
        rv.scrollToPosition(0);
        List<RecyclerView.ViewHolder> cards = scrollToFeed(rv);
        View card = cards.get(0).itemView;
        TextView count = card.findViewById(R.id.tv_zan_num);
        int followers = Integer.parseInt(count.getText().toString());
        ImageView heart = card.findViewById(R.id.iv_like);

        tap(card.findViewById(R.id.ll_like));
        assertTrue(SERVER.state().followGoods.contains(first));
        assertEquals(R.mipmap.iv_atten_30_true, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(String.valueOf(followers + 1), count.getText().toString());

        tap(card.findViewById(R.id.ll_like));
        assertFalse(SERVER.state().followGoods.contains(first));
        assertEquals(R.mipmap.iv_atten_30_false, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(String.valueOf(followers), count.getText().toString());
    }
}
