package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.HotPagePopuActivity;
import com.allerel.ajmall.activity.MainVenueFestivalActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.activity.SplashActivity;
import com.allerel.ajmall.activity.SpreadLandActivity;
import com.allerel.ajmall.firebase.MyFirebaseInstanceIDService;
import com.allerel.ajmall.firebase.MyFirebaseMessagingService;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.floatingservice.FloatingView2;
import com.allerel.ajmall.view.widget.DialogForPush;
import com.allerel.ajmall.view.widget.DialogForUpdate;
import com.allerel.ajmall.view.widget.DialogIndexCopy;
import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.network.BranchRemoteInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.State;
import stubserver.StubServer;

/**
 * What MainActivity and its home tab do around the pages: push messages and tokens, deeplinks and the
 * Branch goods pop-up, adverts and floating windows after the start, the update prompt and the copied
 * share code. MainActivity is started as the splash starts it on a later start.
 */
@RunWith(AppTestRunner.class)
public class MediaPushMainJobsTest {
    private static final StubServer SERVER = AppTestRunner.SERVER;

    @After
    public void noStoreVersion() {
        PlayStore.version = null;
        EventBus.getDefault().removeAllStickyEvents();
    }

    // ---- helpers ----

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A field of the server's state as text (its fastjson classes live outside the sandbox). */
    static String serverState(String field) {
        try {
            return String.valueOf(State.class.getField(field).get(SERVER.state()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A later start: the first one left the device id and its first-load flag. */
    static void startedBefore() {
        SPUtils.put(app(), ConstantConfig.DEVICES_ID, "push-jobs-device");
        SPUtils.put(app(), MainActivity.IS_FIRST_LOAD, "no");
    }

    /** The home advert was already shown (the server shows each page's advert once): it won't cover the page. */
    static void homeAdvertSeen() {
        synchronized (SERVER) {
            SERVER.state().advertsShown.add("home");
        }
    }

    /** MainActivity as the splash opens it, after the settings and the delayed loads (3 s later) came. */
    static MainActivity startHome() {
        startedBefore();
        MainActivity m = (MainActivity) AppHost.start(new Intent(app(), MainActivity.class));
        AppHost.pass(5000);
        return m;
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

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static Activity ownerOf(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    /** The phone's task list, with the given page on top (what ActivityManager.getRunningTasks answers). */
    static void onTop(Activity page) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = page.getComponentName();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** A message as FCM delivers it: data keys, and the notification's title and body in its gcm.n keys. */
    static RemoteMessage message(String link, String title, String body) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("ajmall@fcm.googleapis.com").addData("ajmall_deeplink", link).addData("sf_data", "{}");
        if (title != null) b.addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", body);
        return b.build();
    }

    // ---- push ----

    /** A push message: the page on top shows it, MainActivity reports it, and its button opens its link. */
    @Test
    public void pushMessageShowsOnThePageOnTopAndOpensItsLink() {
        homeAdvertSeen();
        startHome();
        Activity top = AppHost.start(new Intent(app(), SpreadLandActivity.class).putExtra("targetId", "spread-summer"));
        onTop(top);
        // The messaging library hands a message to the one service that the manifest declares for MESSAGING_EVENT.
        assertEquals(MyFirebaseMessagingService.class.getName(), app().getPackageManager()
                .resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()), 0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        String link = "ajmall://open?pager=item_detail&target_id=1001";
        int clicks = SERVER.state().pushClicks.size();

        // A data-only message is not shown.
        service.onMessageReceived(message(link, null, null));
        AppHost.pass(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogForPush);
        assertEquals(clicks, SERVER.state().pushClicks.size());

        service.onMessageReceived(message(link, "Back in stock", "The linen dress is back"));
        AppHost.pass(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof DialogForPush && d.isShowing());
        assertEquals(top, ownerOf(d));
        assertEquals("Back in stock", text(d, R.id.tv_title));
        assertEquals("The linen dress is back", text(d, R.id.tv_msg));
        assertEquals(clicks + 1, SERVER.state().pushClicks.size());
        assertTrue(serverState("pushClicks"), serverState("pushClicks").contains(link));

        tap(d.findViewById(R.id.tv_ok));
        Intent goods = started(top);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("GOODS_ID"));
        assertFalse(d.isShowing());
    }

    /** A token handed on as FirebaseTokenEvent reaches the server (postTokenForPush, which getToken's answer at each start also calls). */
    @Test
    public void newTokenReachesTheServer() {
        startHome();
        String token = "fcm-token-" + System.nanoTime();
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onNewToken(token);
        AppHost.pass(1000);
        assertTrue(SERVER.state().pushTokens.contains(token));
        assertEquals(token, MainActivity.fcmToken);
    }

    // ---- deeplinks ----

    /** A flagged link goes through the deeplink-jump endpoint, opens the page it answers and is reported; a new link opens too. */
    @Test
    public void flaggedDeeplinkOpensWhatTheJumpEndpointAnswers() {
        startedBefore();
        String link = "ajmall://open?pager=home&ab_flag=1&target_id=t-summer";
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).setData(Uri.parse(link))).setup();
        AppHost.pass(4500);
        MainActivity m = c.get();
        assertTrue(SERVER.requests().contains("GET /get_deeplink_jump {targetId=t-summer}"));
        Intent page = started(m);
        assertEquals(MainVenueFestivalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("fest-summer", page.getStringExtra("uniqueId"));
        AppHost.pass(3500);
        String clicks = serverState("pushClicks");
        assertTrue(clicks, clicks.contains(link) && clicks.contains("\"type\":\"deeplink\""));

        // A promotion link that comes while the app runs opens its promotion page with the link's parameters.
        c.newIntent(new Intent(app(), MainActivity.class).setData(Uri.parse("ajmall://open?pager=activity_popularize&page_title=Summer%20picks&target_id=spread-summer")));
        AppHost.pass(500);
        Intent popu = started(m);
        assertEquals(HotPagePopuActivity.class.getName(), popu.getComponent().getClassName());
        assertEquals("Summer picks", popu.getStringExtra("page_title"));
    }

    /** A home link pushed while MainActivity is not running: the home screen it opens shows the link's page. */
    @Test
    public void pushedHomeLinkOpensHomeOnItsPage() {
        homeAdvertSeen();
        startedBefore();
        Activity top = AppHost.start(new Intent(app(), SpreadLandActivity.class).putExtra("targetId", "spread-summer"));
        onTop(top);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message("ajmall://open?pager=home&target_id=p2", "Women", "New in"));
        AppHost.pass(1000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Intent home = started(top);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Activity m = AppHost.start(home);
        AppHost.pass(4000);
        assertEquals(1, ((ViewPager) m.findViewById(R.id.viewpager_infos)).getCurrentItem());
    }

    /** A flagged order-list link the jump endpoint has no page for opens the order list. */
    @Test
    public void flaggedOrderListLinkWithNoJumpOpensTheOrders() {
        startedBefore();
        MainActivity m = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).setData(Uri.parse("ajmall://open?pager=order_list&ab_flag=1&target_id=t-orders"))).setup().get();
        AppHost.pass(4500);
        assertTrue(SERVER.requests().contains("GET /get_deeplink_jump {targetId=t-orders}"));
        assertEquals(OrderActivity.class.getName(), started(m).getComponent().getClassName());
    }

    /** Branch's server, answered here through Branch's own remote interface: it attributes the install to what the link carried. */
    static final class BranchServer extends BranchRemoteInterface {
        private final JSONObject link;

        BranchServer(JSONObject link) {
            this.link = link;
        }

        @Override
        public BranchResponse doRestfulGet(String url) {
            return new BranchResponse("{}", 200);
        }

        @Override
        public BranchResponse doRestfulPost(String url, JSONObject payload) {
            try {
                JSONObject answer = new JSONObject();
                if (url.endsWith("/install") || url.endsWith("/open"))
                    answer.put("session_id", "branch-session").put("randomized_bundle_token", "branch-bundle").put("randomized_device_token", "branch-device")
                            .put("link", "https://ajmall.app.link/?%24identity_id=1").put("data", link.toString());
                return new BranchResponse(answer.toString(), 200);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A new install that Branch attributes to an ad set: the guest's home shows the server's goods pop-up, and a goods opens its details. */
    @Test
    public void adSetAttributionShowsTheDeeplinkGoodsPopup() throws Exception {
        homeAdvertSeen();
        Branch.getInstance().setBranchRemoteInterface(new BranchServer(new JSONObject().put("~ad_set_name", "summer-ads")
                .put("+is_first_session", true).put("+clicked_branch_link", true).put("~channel", "facebook")));
        // From the launcher: the splash, the category choice (skipped), then the home pages.
        Activity splash = AppHost.launch();
        AppHost.pass(2100);
        Activity choice = AppHost.follow(splash);
        tap(choice.findViewById(R.id.tv_close));
        MainActivity m = (MainActivity) AppHost.follow(choice);
        AppHost.pass(8000);
        assertTrue(SERVER.requests().stream().anyMatch(r -> r.startsWith("GET /deepline {adset=summer-ads")));
        assertTrue(m.findViewById(R.id.view_dialog).isShown());
        assertEquals("Picked for you", ((TextView) m.findViewById(R.id.rl_dialog).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView goods = m.findViewById(R.id.re_view_deeplink);
        assertEquals(4, goods.getAdapter().getItemCount());
        tap(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic));
        Intent details = started(m);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("GOODS_ID"));
        assertEquals("summer-ads", details.getStringExtra("sourceScene"));
    }

    // ---- adverts, floating windows, start-up image ----

    /** A first install is offered the welcome coupon, which a signed-in user takes. */
    @Test
    public void firstInstallOffersTheWelcomeCoupon() {
        synchronized (SERVER) {
            SERVER.state().advertsShown.remove("home");
            SERVER.state().taken.remove("NEW5");
        }
        AppHost.signIn("user@example.com", "123456");
        MainActivity m = (MainActivity) AppHost.start(new Intent(app(), MainActivity.class));
        AppHost.pass(5000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertEquals("A welcome coupon for you", text(d, R.id.tv_coupon_title));
        tap(d.findViewById(R.id.btn_coupon_get));
        assertEquals("Coupon taken", ShadowToast.getTextOfLatestToast());
        assertTrue(SERVER.state().taken.contains("NEW5"));
        assertFalse(d.isShowing());
        assertFalse(m.isFinishing());
    }

    /** A later start shows the home advert once, which opens its page; the sign-in widget and the next splash's image come too. */
    @Test
    public void laterStartShowsTheHomeAdvertOnceTheSignInWidgetAndStoresTheSplashImage() {
        synchronized (SERVER) {
            SERVER.state().advertsShown.remove("home");
            for (String id : SERVER.orderIds()) if ("110".equals(SERVER.state().orders.get(id).status)) SERVER.markPaid(id);
        }
        MainActivity m = startHome();
        Dialog advert = ShadowDialog.getLatestDialog();
        assertNotNull(advert);
        tap(advert.findViewById(R.id.iv_advert));
        Intent page = started(m);
        assertEquals(MainVenueFestivalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("fest-summer", page.getStringExtra("uniqueId"));

        assertEquals(SERVER.baseUrl() + "/img/startup-orange.png", SPUtils.get(m, "advert_url", ""));
        tap(m.findViewById(R.id.iv_sign_in_en));
        Intent signIn = started(m);
        assertEquals(H5Activity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getStringExtra("url").startsWith(SERVER.baseUrl() + "/h5/sign-in"));

        // The advert was shown: the next start has none.
        ShadowDialog.reset();
        startHome();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.iv_advert) == null);
    }

    /** An unpaid order floats its widget over the pages instead of the sign-in widget; a tap opens the order. */
    @Test
    public void unpaidOrderFloatsItsWidgetInsteadOfTheSignInWidget() {
        homeAdvertSeen();
        State.Order unpaid = new State.Order();
        unpaid.id = "unpaid-order-widget";
        unpaid.status = "110";
        synchronized (SERVER) {
            SERVER.state().orders.put(unpaid.id, unpaid);
        }
        try {
            MainActivity m = startHome();
            View widget = FloatingView2.get().getView();
            assertNotNull(widget);
            assertTrue(widget.isShown());
            assertFalse(m.findViewById(R.id.iv_sign_in_en).isShown());
            assertTrue(m.findViewById(R.id.rl_me_point).isShown());
            tap(widget);
            Intent order = started(m);
            assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(unpaid.id, order.getStringExtra("orderId"));
        } finally {
            synchronized (SERVER) {
                SERVER.state().orders.remove(unpaid.id);
            }
            FloatingView2.get().remove();
        }
    }

    // ---- the update prompt ----

    /**
     * The store's page (play.google.com can't be reached here): VersionChecker reads the version from it.
     * A stand-in page is served only while a test sets a version; otherwise the host stays offline.
     */
    static final class PlayStore extends URLStreamHandler {
        static volatile String version;
        private final URL defaultHttps;

        private PlayStore(URL defaultHttps) {
            this.defaultHttps = defaultHttps;
        }

        static synchronized void install() {
            if (System.getProperty("updatePrompt.playStore") != null) return;
            try {
                URL defaultHttps = new URL("https://example.invalid/");
                PlayStore store = new PlayStore(defaultHttps);
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? store : null);
                System.setProperty("updatePrompt.playStore", "installed");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            if (!"play.google.com".equals(u.getHost())) return new URL(defaultHttps, u.toExternalForm()).openConnection();
            final String v = version;
            if (v == null) throw new UnknownHostException(u.getHost());
            final byte[] page = ("<html><body><div>"
                    + "<div class=\"hAyfc\"><div>Updated</div><span><div><span>2024</span></div></span></div>"
                    + "<div class=\"hAyfc\"><div>Size</div><span><div><span>30M</span></div></span></div>"
                    + "<div class=\"hAyfc\"><div>Installs</div><span><div><span>1,000+</span></div></span></div>"
                    + "<div class=\"hAyfc\"><div>Current Version</div><span><div><span>" + v + "</span></div></span></div>"
                    + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
            return new HttpURLConnection(u) {
                @Override
                public void connect() {
                    connected = true;
                }

                @Override
                public void disconnect() {
                }

                @Override
                public boolean usingProxy() {
                    return false;
                }

                @Override
                public int getResponseCode() {
                    return 200;
                }

                @Override
                public String getResponseMessage() {
                    return "OK";
                }

                @Override
                public String getHeaderField(String name) {
                    return "content-type".equalsIgnoreCase(name) ? "text/html; charset=utf-8" : null;
                }

                @Override
                public String getHeaderFieldKey(int n) {
                    return n == 0 ? "Content-Type" : null;
                }

                @Override
                public String getHeaderField(int n) {
                    return n == 0 ? "text/html; charset=utf-8" : null;
                }

                @Override
                public InputStream getInputStream() {
                    return new ByteArrayInputStream(page);
                }
            };
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return openConnection(u);
        }
    }

    /** The server's update answer (settings.json "update"), whose iconType a test may change. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> updateAnswer() throws ReflectiveOperationException {
        return (Map<String, Object>) ((Map<String, Object>) Data.class.getField("set").get(SERVER.data())).get("update");
    }

    /** What the launcher lists for the app. */
    static ComponentName launcherEntry() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).getComponent();
    }

    /**
     * The store has a newer version: the prompt shows the server's title and text and leads to the store; else none.
     * The answer's iconType switches the launcher entry: "whiteFriday" the second icon, else the first; each starts the splash.
     */
    @Test
    public void updatePromptWhenTheStoreHasANewerVersion() throws Exception {
        homeAdvertSeen();
        PlayStore.install();
        PlayStore.version = "9.9.9";
        MainActivity m;
        synchronized (SERVER) {
            updateAnswer().put("iconType", "whiteFriday");
        }
        try {
            m = startHome();
        } finally {
            synchronized (SERVER) {
                updateAnswer().put("iconType", "normal");
            }
        }
        assertEquals(new ComponentName(m, "com.allerel.ajmall.icon2"), launcherEntry());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof DialogForUpdate && d.isShowing());
        assertEquals("New version", text(d, R.id.tv_title));
        assertEquals("A new version with bug fixes is available.", text(d, R.id.tv_msg));
        tap(d.findViewById(R.id.tv_ok));
        Intent store = started(m);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + m.getPackageName(), store.getDataString());
        assertEquals("https://example.invalid/ajmall.apk", SPUtils.get(m, "url_share", ""));
        assertTrue(AppHost.launch() instanceof SplashActivity);

        ShadowDialog.reset();
        PlayStore.version = "0";
        startHome();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogForUpdate);
        assertEquals(new ComponentName(m, "com.allerel.ajmall.icon1"), launcherEntry());
    }

    // ---- the copied share code ----

    /** A share code on the clipboard opens its dialog, whose button opens its page; an unknown code says so. */
    @Test
    public void copiedShareCodeOpensItsPage() {
        homeAdvertSeen();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "Look at this dress $AJM1001$ on the app"));
        MainActivity m = startHome();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof DialogIndexCopy && d.isShowing());
        assertEquals("Someone shared a dress with you", text(d, R.id.tv_title));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(d.findViewById(R.id.tv_ok));
        Intent goods = started(m);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("GOODS_ID"));

        ShadowDialog.reset();
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "$AJMNOPE$"));
        startHome();
        assertEquals("This code is invalid or has expired", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogIndexCopy);
    }
}
