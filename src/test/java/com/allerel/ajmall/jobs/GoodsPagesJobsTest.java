package com.allerel.ajmall.jobs;

import static com.allerel.ajmall.AppHost.scrollTo;
import static com.allerel.ajmall.AppHost.tap;
import static com.allerel.ajmall.AppHost.text;
import static com.allerel.ajmall.AppHost.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.activity.BrandRecommendActivity;
import com.allerel.ajmall.activity.DailyNewActivity;
import com.allerel.ajmall.activity.DailyNewCategoryGoodsActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.activity.HotPagePopuActivity;
import com.allerel.ajmall.activity.NewCustomerActivity;
import com.allerel.ajmall.activity.NotIndexActivity;
import com.allerel.ajmall.activity.PackUpGoodsActivity;
import com.allerel.ajmall.activity.SaleActivity;
import com.allerel.ajmall.activity.SeckillingActivity;
import com.allerel.ajmall.activity.TopCategoryActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.SeckillingHeaderBean;
import com.allerel.ajmall.fragment.FragmentIndexChild;
import com.allerel.ajmall.utils.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The goods pages that home modules, actions and links open: each reached as the app reaches it (a module
 * tap, a menu cell's action, a link, a tab) shows what the server answers for the ids its caller hands it.
 */
@RunWith(AppTestRunner.class)
public class GoodsPagesJobsTest {
    private static final StubServer SERVER = AppTestRunner.SERVER;
    private static final Data DATA = SERVER.data();

    // ---- the way there ----

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A later start: the device id kept, the home advert already shown (it would cover the page). */
    private static void startedBefore() {
        SPUtils.put(app(), ConstantConfig.DEVICES_ID, "goods-pages-device");
        SPUtils.put(app(), MainActivity.IS_FIRST_LOAD, "no");
        synchronized (SERVER) {
            SERVER.state().advertsShown.add("home");
        }
    }

    /** MainActivity as the splash opens it on a later start, its home page's modules loaded. */
    private static MainActivity openHome() {
        startedBefore();
        MainActivity a = (MainActivity) AppHost.start(new Intent(app(), MainActivity.class));
        AppHost.pass(4000);
        return a;
    }

    /** The module list of the home page on show. */
    private static RecyclerView list(MainActivity a) {
        Fragment index = a.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        int current = ((ViewPager) index.getView().findViewById(R.id.viewpager_infos)).getCurrentItem();
        for (Fragment f : index.getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentIndexChild && f.getArguments().getInt("pager_index") == current) {
                return f.getView().findViewById(R.id.re_view);
            }
        }
        throw new AssertionError("no page " + current);
    }

    /** Taps a home page's title in the strip; the pager settles while its frames are drawn. */
    private static void showPage(MainActivity a, String title) {
        tap(text(a.findViewById(R.id.tab_host), title));
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int t = 0; t < 1000; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        AppHost.pass(1500);
    }

    /** The screen the activity opened, checked to be of that class, once it has shown its first answers. */
    private static Activity follow(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity page = AppHost.start(next);
        AppHost.pass(1500);
        return page;
    }

    /** A cell of the Men page's menu, tapped; the page its action names. */
    private static Activity fromMenu(String cell, Class<?> expected) {
        MainActivity a = openHome();
        showPage(a, "Men");
        tap(scrollTo(list(a), cell));
        return follow(a, expected);
    }

    /** The ids of the goods a page's list holds. */
    private static List<String> goods(Activity page) {
        return goods((RecyclerView) page.findViewById(R.id.rv_list));
    }

    private static List<String> goods(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) ids.add(((GoodsListBean) g).getItemUniqueId());
        return ids;
    }

    /** The goods of a spread (an activity) in the server's data (read by name: its JSON classes are not the app's). */
    private static List<String> spread(String id) throws ReflectiveOperationException {
        Object home = Data.class.getField("home").get(DATA);
        return JSON.parseObject(String.valueOf(home)).getJSONObject("spreads").getJSONArray(id).toJavaList(String.class);
    }

    /** The first page (six goods) of a list. */
    private static List<String> firstPage(List<String> ids) {
        return Data.page(ids, 1, 6);
    }

    // ---- the jobs ----

    /** The title row of a category module opens its activity's goods. */
    @Test
    public void hotPageFromTheCategoryModuleTitle() throws Exception {
        MainActivity a = openHome();
        tap(scrollTo(list(a), "Fresh for summer"));
        Activity page = follow(a, HotPageActivity.class);
        assertEquals(firstPage(spread("hot-dresses")), goods(page));
        assertTrue(texts(page).contains("Dresses"));
    }

    /** The seckilling module opens the sale's groups: their titles, countdowns and goods. */
    @Test
    public void seckillingFromTheHomeModule() {
        MainActivity a = openHome();
        tap(scrollTo(list(a), "Today 10:00"));
        Activity page = follow(a, SeckillingActivity.class);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        List<?> groups = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(2, groups.size());
        List<String> featured = new ArrayList<>(), more = new ArrayList<>();
        for (SeckillingHeaderBean.TopItemsBean g : ((SeckillingHeaderBean) groups.get(0)).getTopItems()) featured.add(g.getItemUniqueId());
        for (SeckillingHeaderBean.TopItemsBean g : ((SeckillingHeaderBean) groups.get(0)).getMiddleItems()) more.add(g.getItemUniqueId());
        assertEquals(List.of("1005", "1008"), featured);
        assertEquals(List.of("1003", "1006"), more);
        View first = rv.getLayoutManager().findViewByPosition(0);
        List<String> shown = texts(first);
        assertEquals("Today 10:00", shown.get(0));
        assertTrue(shown.toString(), shown.get(1).matches("00:59:[0-5]\\d"));
        assertTrue(shown.toString(), shown.contains("12.99 USD"));
        assertTrue(texts(page).toString(), texts(page).contains("Today 20:00"));
    }

    /** The ranking cell opens its category's best sellers. */
    @Test
    public void rankingFromAMenuAction() {
        Activity page = fromMenu("Ranking", TopCategoryActivity.class);
        assertEquals(firstPage(DATA.sort(DATA.inCategory("20"), "3")), goods(page));
        assertTrue(texts(page).contains("Top in Men"));
    }

    /** The daily-new cell opens the new-in page as a screen, newest goods first, with its back arrow. */
    @Test
    public void dailyNewFromAMenuAction() {
        Activity page = fromMenu("Daily new", DailyNewActivity.class);
        assertEquals(firstPage(DATA.sort(DATA.inCategory(""), "9")), goods(page));
        assertTrue(page.findViewById(R.id.iv_back).isShown());
    }

    /** The third tab shows the newest goods; a card opens its goods page. */
    @Test
    public void newInTabShowsTheNewestGoods() {
        MainActivity a = openHome();
        a.findViewById(R.id.controller_three).performClick();
        AppHost.pass(2000);
        RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_NEW_IN).getView().findViewById(R.id.rv_list);
        List<String> newest = firstPage(DATA.sort(DATA.inCategory(""), "9"));
        assertEquals(newest, goods(rv));
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(newest.get(0), details.getStringExtra("GOODS_ID"));
    }

    /** The newcomers cell opens the new customers' goods. */
    @Test
    public void newCustomerFromAMenuAction() throws Exception {
        Activity page = fromMenu("Newcomers", NewCustomerActivity.class);
        assertEquals(spread("new_customer"), goods(page));
    }

    /** The add-ons cell opens the add-on goods of its discount. */
    @Test
    public void addOnGoodsFromAMenuAction() throws Exception {
        Activity page = fromMenu("Add-ons", PackUpGoodsActivity.class);
        assertEquals(spread("addon-1"), goods(page));
        assertTrue(texts(page).contains("Add-on items"));
    }

    /** The big-sale cell opens its H5 template page: that page's modules with their goods. */
    @Test
    public void saleFromAMenuAction() {
        Activity page = fromMenu("Big sale", SaleActivity.class);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        assertNotNull(scrollTo(rv, "Dresses on sale"));
        assertNotNull(scrollTo(rv, "Office on sale"));
    }

    /** The specials cell opens its special activity's goods. */
    @Test
    public void specialActivityFromAMenuAction() throws Exception {
        Activity page = fromMenu("Specials", NotIndexActivity.class);
        assertEquals(spread("hot-office"), goods(page));
        assertTrue(texts(page).contains("Office specials"));
    }

    /** The new-for-her cell opens the newest goods of its category. */
    @Test
    public void dailyNewCategoryFromAMenuAction() {
        Activity page = fromMenu("New for her", DailyNewCategoryGoodsActivity.class);
        assertEquals(firstPage(DATA.sort(DATA.inCategory("10"), "9")), goods(page));
    }

    /** The stores' segment title opens every brand's store; a store opens its brand page. */
    @Test
    public void allBrandsFromTheStoresTitle() {
        MainActivity a = openHome();
        showPage(a, "Men");
        tap(scrollTo(list(a), "Brands"));
        Activity page = follow(a, BrandRecommendActivity.class);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        assertEquals(DATA.brands.size(), rv.getAdapter().getItemCount());
        tap(rv.findContainingItemView(scrollTo(rv, "Kiddo")));
        Intent brand = shadowOf(page).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("b4", brand.getStringExtra("brand_id"));
    }

    /** A store module opens its brand's page: the brand's name and a back arrow over its goods. */
    @Test
    public void brandPageShowsTheBrandsNameAndBack() {
        MainActivity a = openHome();
        showPage(a, "Men");
        RecyclerView rv = list(a);
        tap(rv.findContainingItemView(scrollTo(rv, "Stride")).findViewById(R.id.iv_cir));
        Activity page = follow(a, BrandActivity.class);
        assertEquals("Stride", ((TextView) page.findViewById(R.id.vw_title_text)).getText().toString());
        View back = page.findViewById(R.id.vw_title_back);
        assertTrue(back.isShown());
        back.performClick();
        assertTrue(page.isFinishing());
    }

    /** A promotion link that comes while the app runs opens its page with the goods the link names. */
    @Test
    public void promotionLinkOpensItsGoods() throws Exception {
        startedBefore();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        AppHost.pass(4000);
        c.newIntent(new Intent(app(), MainActivity.class)
                .setData(Uri.parse("ajmall://open?pager=activity_popularize&page_title=Summer%20picks&target_id=spread-summer")));
        AppHost.pass(500);
        Activity page = follow(c.get(), HotPagePopuActivity.class);
        assertEquals(firstPage(spread("spread-summer")), goods(page));
        assertTrue(texts(page).contains("Summer picks"));
    }
}
