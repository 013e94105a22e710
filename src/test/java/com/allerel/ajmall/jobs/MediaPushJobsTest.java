package com.allerel.ajmall.jobs;

import static com.allerel.ajmall.AppHost.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.activity.FreeGiftActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HomeIndexPreviewActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.activity.HomeVideoActivity;
import com.allerel.ajmall.activity.MainVenueFestivalActivity;
import com.allerel.ajmall.activity.PhotoViewActivity;
import com.allerel.ajmall.activity.PhotoViewActivityForComment;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.activity.SpreadLandActivity;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.my_video.Jzvd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The video, flash, free-gift, festival and top-picks pages and the photo viewers, each opened as its caller
 * opens it (the extras AdverUtils or the details page passes), against the backend replacement.
 */
@RunWith(AppTestRunner.class)
public class MediaPushJobsTest {
    private static final StubServer SERVER = AppTestRunner.SERVER;

    // ---- helpers ----

    /** Requests so far to the path whose parameters include every given "key=value". */
    static int requests(String path, String... params) {
        int n = 0;
        for (String r : SERVER.requests()) {
            if (!r.startsWith(path + " ") && !r.equals(path)) continue;
            boolean all = true;
            for (String p : params) all &= r.contains(p);
            if (all) n++;
        }
        return n;
    }

    /** The server's goods card for a goods id, as the app parses it. */
    static JSONObject card(String id) {
        try {
            // Through reflection: the server's fastjson classes are not the sandbox's.
            return JSON.parseObject(String.valueOf(Data.class.getMethod("card", String.class).invoke(SERVER.data(), id)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    static void tap(View v) {
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        AppHost.pass(1000);
    }

    static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing was opened", i);
        return i;
    }

    /** The texts a list shows from its top to its end. */
    static List<String> scrolledTexts(RecyclerView rv) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            for (String t : texts(rv)) if (!seen.contains(t)) seen.add(t);
            rv.scrollBy(0, 300);
            AppHost.pass(100);
        }
        return seen;
    }

    /** Scrolls a list to its end, letting its load-more answer each time. */
    static void scrollToEnd(RecyclerView rv) {
        for (int i = 0; i < 20; i++) {
            rv.scrollBy(0, 2000);
            AppHost.pass(300);
        }
    }

    // ---- the video page ----

    private static final String VIDEO = "video-1";

    private static HomeVideoActivity openVideo(String id) {
        // As AdverUtils opens it for the home menu's action home_video:video-1.
        return (HomeVideoActivity) AppHost.start(intent(HomeVideoActivity.class, "activityId", id, "sourceParam", "stub", "sourceScene", "home_video"));
    }

    /** The video plays the server's video, its card shows the first goods; the card opens the paged goods panel. */
    @Test
    public void videoPlaysWithItsGoodsCardAndThePagedGoodsPanel() {
        int firstPage = requests("GET /get_hot", "activityId=" + VIDEO, "pageNumber=1");
        int secondPage = requests("GET /get_hot", "activityId=" + VIDEO, "pageNumber=2");
        HomeVideoActivity a = openVideo(VIDEO);
        Jzvd player = a.findViewById(R.id.my_video);
        for (int t = 0; t < 20 && player.url == null; t++) AppHost.pass(100);
        assertEquals(SERVER.baseUrl() + "/video/summer-looks.mp4", player.url);
        // The host can't decode the video: the player is preparing it or shows its cover in the error state.
        assertTrue("state " + player.state, player.state == Jzvd.STATE_PREPARING || player.state == Jzvd.STATE_ERROR);

        AppHost.pass(1200);
        View card = a.findViewById(R.id.rl_goods);
        assertTrue(card.isShown());
        JSONObject first = card("1001");
        TextView market = a.findViewById(R.id.tv_price), sale = a.findViewById(R.id.tv_price2);
        assertTrue(sale.isShown());
        assertEquals(first.getString("salePrice"), sale.getText().toString());
        assertEquals(first.getString("marketPriceAmount"), market.getText().toString());
        assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        tap(card);
        assertEquals(firstPage + 1, requests("GET /get_hot", "activityId=" + VIDEO, "pageNumber=1"));
        assertTrue(a.findViewById(R.id.ll_goods_data).isShown());
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.pullToRefreshRecyclerView)).getRefreshableView();
        scrollToEnd(list);
        // Six goods, one page; the empty second page ends the paging.
        assertEquals(secondPage + 1, requests("GET /get_hot", "activityId=" + VIDEO, "pageNumber=2"));
        assertEquals(0, requests("GET /get_hot", "activityId=" + VIDEO, "pageNumber=3"));

        // A goods of the panel opens its details; the close button first closes the panel, then the page.
        list.scrollToPosition(0);
        AppHost.pass(300);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        tap(row.itemView.findViewById(R.id.iv_pic));
        Intent details = started(a);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("GOODS_ID"));
        assertEquals(first.getJSONObject("extraInfo").getString("transData"), details.getStringExtra("TRANS_DATA"));
        tap(a.findViewById(R.id.iv_close));
        assertFalse(a.findViewById(R.id.ll_goods_data).isShown());
        assertFalse(a.isFinishing());
        tap(a.findViewById(R.id.iv_close));
        assertTrue(a.isFinishing());
    }

    /** Two taps on the card before the goods arrive load the first page once. */
    @Test
    public void tappingTheCardTwiceLoadsTheFirstPageOnce() {
        int firstPage = requests("GET /get_hot", "activityId=" + VIDEO, "pageNumber=1");
        HomeVideoActivity a = openVideo(VIDEO);
        AppHost.pass(1200);
        View card = a.findViewById(R.id.rl_goods);
        card.performClick();
        tap(card);
        assertEquals(firstPage + 1, requests("GET /get_hot", "activityId=" + VIDEO, "pageNumber=1"));
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.pullToRefreshRecyclerView)).getRefreshableView();
        assertEquals(6, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** After the card has gone, the bag opens the panel; the volume button mutes and unmutes the player. */
    @Test
    public void bagOpensThePanelAndVolumeToggles() {
        HomeVideoActivity a = openVideo(VIDEO);
        AppHost.pass(6500);
        assertFalse(a.findViewById(R.id.rl_goods).isShown());
        tap(a.findViewById(R.id.iv_goods));
        assertTrue(a.findViewById(R.id.ll_goods_data).isShown());
        tap(a.findViewById(R.id.ll_goods_data));
        assertFalse(a.findViewById(R.id.ll_goods_data).isShown());

        ImageView volume = a.findViewById(R.id.iv_volume);
        Jzvd player = a.findViewById(R.id.my_video);
        tap(volume);
        assertEquals(R.mipmap.icon_shengyin_jinyin, shadowOf(volume.getDrawable()).getCreatedFromResId());
        assertEquals(0f, volume(player), 0f);
        tap(volume);
        assertEquals(R.mipmap.icon_shengyin_bf, shadowOf(volume.getDrawable()).getCreatedFromResId());
        assertEquals(1f, volume(player), 0f);
    }

    private static float volume(Jzvd player) {
        try {
            java.lang.reflect.Field f = Jzvd.class.getDeclaredField("leftVolume");
            f.setAccessible(true);
            return f.getFloat(player);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A video the server no longer has: its message is shown and no card comes. */
    @Test
    public void unknownVideoShowsTheServersMessage() {
        HomeVideoActivity a = openVideo("video-gone");
        assertEquals("This video is no longer available", ShadowToast.getTextOfLatestToast());
        AppHost.pass(1500);
        assertFalse(a.findViewById(R.id.rl_goods).isShown());
    }

    // ---- the flash-sale and free-gift pages, and the shortcut that continues them ----


    /** The app goes to the background from the page on show (the home button): it stops. */
    private static void homeButton(ActivityController<?> page) {
        page.pause().stop();
        AppHost.pass(100);
    }

    /** MainActivity as the next start opens it: the earlier run left its device id and the server's historyPopupTime. */
    private static MainActivity startHome() {
        SPUtils.put(app(), ConstantConfig.DEVICES_ID, "media-jobs-device");
        SPUtils.put(app(), "historyPopupTime", "300");
        MainActivity m = (MainActivity) AppHost.start(new Intent(app(), MainActivity.class));
        AppHost.pass(500);
        return m;
    }

    /** The flash sale shows its goods from the server; left for the background, the home screen's shortcut reopens it. */
    @Test
    public void flashSaleShowsItsGoodsAndTheShortcutContinuesIt() {
        int pages = requests("GET /get_hot", "activityId=flash-1", "pageNumber=1");
        // As AdverUtils opens it for the action flash_go:flash-1.
        ActivityController<FastShopActivity> c = Robolectric.buildActivity(FastShopActivity.class,
                intent(FastShopActivity.class, "ACTIVITY_ID", "flash-1", "sourceParam", "stub", "sourceScene", "flash_go")).setup();
        AppHost.pass(1000);
        FastShopActivity a = c.get();
        assertEquals(pages + 1, requests("GET /get_hot", "activityId=flash-1", "pageNumber=1"));
        RecyclerView rv = a.findViewById(R.id.rv_goods);
        List<String> shown = scrolledTexts(rv);
        for (String id : List.of("1003", "1006", "1009", "1007")) {
            JSONObject goods = card(id);
            assertTrue(id + " in " + shown, shown.contains(goods.getString("salePrice")));
            assertTrue(id + " in " + shown, shown.contains(goods.getString("marketPriceAmount") + goods.getString("salePriceCurrency")));
        }
        rv.scrollToPosition(0);
        AppHost.pass(300);
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(GoodsDetailsActivity.class.getName(), started(a).getComponent().getClassName());

        homeButton(c);
        assertEquals("flash-go", SPUtils.get(app(), "save_activity", ""));
        MainActivity home = startHome();
        View shortcut = home.findViewById(R.id.rl_goto_last_page);
        tap(shortcut);
        Intent again = started(home);
        assertEquals(FastShopActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("flash-1", again.getStringExtra("ACTIVITY_ID"));
        assertEquals("flash_go", again.getStringExtra("sourceScene"));
        assertFalse(shortcut.isShown());
    }

    /** The free-gift page shows the server's offer, its gifts and goods to add; it is saved for the shortcut too. */
    @Test
    public void freeGiftShowsTheOfferAndIsSavedForTheShortcut() {
        ActivityController<FreeGiftActivity> c = Robolectric.buildActivity(FreeGiftActivity.class,
                intent(FreeGiftActivity.class, "sourceParam", "stub", "sourceScene", "free_gift")).setup();
        AppHost.pass(1000);
        FreeGiftActivity a = c.get();
        assertEquals("Spend USD 50 and pick a free gift", ((TextView) a.findViewById(R.id.tv_free_gift)).getText().toString());
        RecyclerView gifts = a.findViewById(R.id.rv_gifts);
        assertEquals(1, gifts.getAdapter().getItemCount());
        RecyclerView goods = a.findViewById(R.id.rv_goods);
        assertTrue(texts(goods).size() > 0);
        int second = requests("GET /get_follow_goods_empty", "type=free_gift", "pageNumber=2");
        scrollToEnd(goods);
        assertEquals(second + 1, requests("GET /get_follow_goods_empty", "type=free_gift", "pageNumber=2"));
        tap(gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_logo));
        Intent gift = started(a);
        assertEquals(HotPageActivity.class.getName(), gift.getComponent().getClassName());

        homeButton(c);
        assertEquals("free_gift", SPUtils.get(app(), "save_activity", ""));
        assertEquals("free_gift", SPUtils.get(app(), "sourceScene", ""));
    }

    /** Left longer ago than the server's historyPopupTime, or left from a page it can't reopen: no shortcut. */
    @Test
    public void noShortcutWhenLeftTooLongAgoOrFromAnotherPage() {
        ActivityController<FreeGiftActivity> c = Robolectric.buildActivity(FreeGiftActivity.class,
                intent(FreeGiftActivity.class, "sourceParam", "stub", "sourceScene", "free_gift")).setup();
        homeButton(c);
        SPUtils.put(app(), "appExitBackgroundTime", System.currentTimeMillis() - 301_000L);
        assertFalse(startHome().findViewById(R.id.rl_goto_last_page).isShown());

        SPUtils.put(app(), "save_activity", "");
        ActivityController<SpreadLandActivity> other = Robolectric.buildActivity(SpreadLandActivity.class,
                intent(SpreadLandActivity.class, "targetId", "spread-summer")).setup();
        homeButton(other);
        assertEquals("", SPUtils.get(app(), "save_activity", ""));
    }

    // ---- the festival page ----

    /** The festival page shows its modules and tabs and the first tab's goods; another tab and the next page load. */
    @Test
    public void festivalShowsModulesTabsAndPagedGoods() {
        // As AdverUtils opens it for the action main_venue:fest-summer.
        Activity a = AppHost.start(intent(MainVenueFestivalActivity.class, "uniqueId", "fest-summer", "sourceParam", "stub", "sourceScene", "main_venue"));
        AppHost.pass(1500);
        assertEquals(List.of("Women", "Men", "Kids"), texts(a.findViewById(R.id.ll_tab_info)));
        List<String> modules = texts(a.findViewById(R.id.rv_activity));
        List<String> expected = new ArrayList<>();
        for (String id : List.of("1001", "1005", "1008")) expected.add(card(id).getString("salePrice"));
        expected.add("Low prices");
        for (String id : List.of("1009", "1010", "1003")) expected.add(card(id).getString("salePrice"));
        assertEquals(expected, modules);

        RecyclerView goods = a.findViewById(R.id.rv_fall);
        List<String> women = SERVER.data().sort(SERVER.data().inCategory("10"), "3");
        assertEquals(card(women.get(0)).getString("salePrice"), ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText().toString());
        int second = requests("GET /get_mainvenue_item", "pageId=10", "pageNumber=2");
        scrollToEnd(goods);
        assertEquals(second + 1, requests("GET /get_mainvenue_item", "pageId=10", "pageNumber=2"));

        int men = requests("GET /get_mainvenue_item", "pageId=20", "pageNumber=1");
        tap((View) text(a.findViewById(R.id.ll_tab_info), "Men").getParent());
        assertEquals(men + 1, requests("GET /get_mainvenue_item", "pageId=20", "pageNumber=1"));
        goods.scrollToPosition(0);
        AppHost.pass(300);
        List<String> menGoods = SERVER.data().sort(SERVER.data().inCategory("20"), "3");
        TextView firstPrice = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price);
        assertEquals(card(menGoods.get(0)).getString("salePrice"), firstPrice.getText().toString());
        tap(goods.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(menGoods.get(0), started(a).getStringExtra("GOODS_ID"));
    }

    /** A festival that has ended shows no tabs and no goods. */
    @Test
    public void endedFestivalShowsNothing() {
        Activity a = AppHost.start(intent(MainVenueFestivalActivity.class, "uniqueId", "fest-gone"));
        AppHost.pass(1000);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_fall)).getAdapter().getItemCount());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ll_tab_info)).getChildCount());
    }

    static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    // ---- the home page preview ----

    /** A scanned preview code (ajmall_preview_p2, as the Me tab hands it on) shows that home page; back ends the preview. */
    @Test
    public void homePreviewShowsThePreviewedPage() {
        int loads = requests("GET /get_home_new_activity", "pageId=p2");
        Activity a = AppHost.start(intent(HomeIndexPreviewActivity.class, "previewId", "p2"));
        AppHost.pass(1500);
        assertEquals("p2", MyApp.previewid);
        assertEquals(loads + 1, requests("GET /get_home_new_activity", "pageId=p2"));
        assertTrue(AppHost.texts(a).toString(), AppHost.texts(a).contains("Breathe easy"));
        tap(a.findViewById(R.id.rl_search));
        assertEquals(SearchActivity.class.getName(), started(a).getComponent().getClassName());
        tap(a.findViewById(R.id.iv_back));
        assertEquals("", MyApp.previewid);
        assertTrue(a.isFinishing());
    }

    // ---- top picks ----

    /** The home's back-to-activity button opens the promotion's top picks: they page, like and unlike, open details. */
    @Test
    public void topPicksPageLikeAndOpenDetails() {
        MainActivity home = startHome();
        AppHost.pass(4000);
        tap(home.findViewById(R.id.rl_to_action));
        Intent spread = started(home);
        assertEquals(SpreadLandActivity.class.getName(), spread.getComponent().getClassName());
        assertEquals("spread-summer", spread.getStringExtra("targetId"));
        Activity a = AppHost.start(spread);
        AppHost.pass(1000);
        RecyclerView rv = a.findViewById(R.id.rv_goods);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        synchronized (SERVER) {
            SERVER.state().followGoods.remove("1001");
        }
        tap(first.findViewById(R.id.ll_like));
        assertTrue(SERVER.state().followGoods.contains("1001"));
        assertEquals(R.mipmap.iv_atten_30_true, shadowOf(((ImageView) first.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
        tap(first.findViewById(R.id.ll_like));
        assertFalse(SERVER.state().followGoods.contains("1001"));

        tap(first);
        assertEquals("1001", started(a).getStringExtra("GOODS_ID"));

        int second = requests("GET /get_promotion_toppicks", "pageNumber=2", "uniqueId=spread-summer");
        scrollToEnd(rv);
        // Six goods, one page: the empty second page ends the paging.
        assertEquals(second + 1, requests("GET /get_promotion_toppicks", "pageNumber=2", "uniqueId=spread-summer"));
        assertEquals(0, requests("GET /get_promotion_toppicks", "pageNumber=3", "uniqueId=spread-summer"));
        assertEquals(6, rv.getAdapter().getItemCount() - 1);
    }

    // ---- photo viewers ----

    private static ArrayList<String> pictures(String... names) {
        ArrayList<String> urls = new ArrayList<>();
        for (String n : names) urls.add(SERVER.baseUrl() + "/img/" + n + ".png");
        return urls;
    }

    /** The goods pictures' viewer (as the details banner opens it) pages with its counter and saves a picture to the gallery. */
    @Test
    public void photoViewerPagesAndSavesToTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = intent(PhotoViewActivity.class);
        i.putExtra("currentPosition", 1);
        i.putStringArrayListExtra("urls", pictures("dress-red", "dress-blue", "dress-green"));
        Activity a = AppHost.start(i);
        TextView count = a.findViewById(R.id.tv_image_count);
        assertEquals("2/3", count.getText().toString());
        assertFalse(a.findViewById(R.id.iv_del).isShown());
        ((ViewPager) a.findViewById(R.id.view_pager_photo)).setCurrentItem(2);
        AppHost.pass(300);
        assertEquals("3/3", count.getText().toString());

        // The phone's gallery (MediaStore) takes what the viewer writes: the first picture inserted through the page's resolver.
        ShadowContentResolver gallery = shadowOf(a.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        tap(a.findViewById(R.id.rela_save_image_photo));
        for (int t = 0; t < 40 && ShadowToast.shownToastCount() == 0; t++) AppHost.pass(100);
        assertEquals(a.getString(R.string.save_success_text), ShadowToast.getTextOfLatestToast());
        byte[] jpeg = saved.toByteArray();
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
    }

    /** A picture that can't be fetched is not saved: the viewer says so. */
    @Test
    public void savingAPictureThatCantBeFetchedFails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = intent(PhotoViewActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(SERVER.baseUrl() + "/uploads/missing.jpg");
        i.putStringArrayListExtra("urls", urls);
        Activity a = AppHost.start(i);
        tap(a.findViewById(R.id.rela_save_image_photo));
        for (int t = 0; t < 40 && ShadowToast.shownToastCount() == 0; t++) AppHost.pass(100);
        assertEquals(a.getString(R.string.save_fail_text), ShadowToast.getTextOfLatestToast());
    }

    /** Opened without a list of pictures, the viewer's save does nothing, and back closes it. */
    @Test
    public void photoViewerWithoutPicturesSavesNothingAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = intent(PhotoViewActivity.class);
        i.putExtra("currentPosition", 0);
        ActivityController<PhotoViewActivity> c = Robolectric.buildActivity(PhotoViewActivity.class, i).setup();
        PhotoViewActivity a = c.get();
        tap(a.findViewById(R.id.rela_save_image_photo));
        assertEquals(0, ShadowToast.shownToastCount());
        tap(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    /** Whether a thread is still inside the photo viewer's code (its save worker). */
    private static boolean photoViewerThreadRuns() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack) if (frame.getClassName().startsWith(PhotoViewActivity.class.getName())) return true;
        return false;
    }

    /** An entry that is no URL (a path without its host) fails to save; a picture then saved leaves no worker thread behind once the viewer has said so. */
    @Test
    public void savingAPictureLeavesNoThreadBehind() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = intent(PhotoViewActivity.class);
        ArrayList<String> urls = pictures("dress-red");
        urls.add(0, "/img/dress-red.png");
        i.putStringArrayListExtra("urls", urls);
        Activity a = AppHost.start(i);
        tap(a.findViewById(R.id.rela_save_image_photo));
        for (int t = 0; t < 40 && ShadowToast.shownToastCount() < 1; t++) AppHost.pass(100);
        assertEquals(a.getString(R.string.save_fail_text), ShadowToast.getTextOfLatestToast());
        ((ViewPager) a.findViewById(R.id.view_pager_photo)).setCurrentItem(1);
        AppHost.pass(300);
        shadowOf(a.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new ByteArrayOutputStream());
        tap(a.findViewById(R.id.rela_save_image_photo));
        for (int t = 0; t < 40 && ShadowToast.shownToastCount() < 2; t++) AppHost.pass(100);
        assertEquals(a.getString(R.string.save_success_text), ShadowToast.getTextOfLatestToast());
        for (int t = 0; t < 40 && photoViewerThreadRuns(); t++) AppHost.pass(100);
        assertFalse(photoViewerThreadRuns());
    }

    /** With delete offered (isShowSave 1, isShowDel 0), the picture on show is removed; removing the last closes the viewer. */
    @Test
    public void photoViewerDeletesThePictureOnShow() {
        Intent i = intent(PhotoViewActivity.class);
        i.putExtra("isShowSave", 1);
        i.putExtra("isShowDel", 0);
        i.putExtra("currentPosition", 0);
        ArrayList<String> urls = pictures("a-red", "b-blue");
        i.putStringArrayListExtra("urls", urls);
        Activity a = AppHost.start(i);
        assertFalse(a.findViewById(R.id.rl_ave_image_photo).isShown() && a.findViewById(R.id.rela_save_image_photo).isShown());
        tap(a.findViewById(R.id.iv_del));
        assertEquals("1/1", ((TextView) a.findViewById(R.id.tv_image_count)).getText().toString());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager_photo)).getAdapter().getCount());
        assertFalse(a.isFinishing());
        tap(a.findViewById(R.id.iv_del));
        assertTrue(a.isFinishing());
    }

    /** The comment pictures' viewer (as a review's picture opens it) shows the review's text and pages with its counter. */
    @Test
    public void commentViewerShowsTheCaptionAndPages() {
        Intent i = intent(PhotoViewActivityForComment.class, "desc", "Lovely dress, true to size");
        i.putExtra("currentPosition", 1);
        i.putStringArrayListExtra("urls", pictures("review-red", "review-blue"));
        Activity a = AppHost.start(i);
        assertEquals("Lovely dress, true to size", ((TextView) a.findViewById(R.id.tv_infos)).getText().toString());
        TextView count = a.findViewById(R.id.tv_image_count);
        assertEquals("2/2", count.getText().toString());
        ((ViewPager) a.findViewById(R.id.view_pager_photo)).setCurrentItem(0);
        AppHost.pass(300);
        assertEquals("1/2", count.getText().toString());
        tap(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }
}
