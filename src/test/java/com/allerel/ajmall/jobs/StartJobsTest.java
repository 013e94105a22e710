/*
 * Tests the program's start: the splash sends a first start to the category choice and a later one
 * to MainActivity, the choice posts a preference or skips it, MainActivity loads its home pages,
 * and its tabs switch fragments. A later start is made by seeding three SharedPreferences values
 * before launch; without them the splash opens SelectCateActivity. The splash finishes after a
 * delay the tests cover with 2100 ms, except with no network, where it finishes at once. Server
 * state is read by field name and compared as text, and sticky EventBus events are dropped after
 * each test.
 */
package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.MainVenueFestivalActivity;
import com.allerel.ajmall.activity.SelectCateActivity;
import com.allerel.ajmall.activity.SplashActivity;
import com.allerel.ajmall.fragment.FragmentDailyNew;
import com.allerel.ajmall.fragment.FragmentIndex;
import com.allerel.ajmall.fragment.FragmentMe;
import com.allerel.ajmall.fragment.FragmentShop;
import com.allerel.ajmall.fragment.FragmentType;
import com.allerel.ajmall.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** The program's start: splash, category choice, MainActivity with its home pages, and its five tabs. */
@RunWith(AppTestRunner.class)
public class StartJobsTest {

    /** What a launcher icon starts, with optional extras (a notification adds ajmall_deeplink). */
    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        // Copies the package's launch intent and adds FLAG_ACTIVITY_NEW_TASK before extras are put
        // on it.
        return new Intent(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** A later start: the first one left is_first_install, the device id and isFirstLoad stored. */
    private static void startedBefore() {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, ConstantConfig.DEVICES_ID, "device-1");
        SPUtils.put(app, "is_first_install", "0");
        SPUtils.put(app, MainActivity.IS_FIRST_LOAD, "no");
    }

    /** A field of the server's state as JSON text (its fastjson classes live outside the sandbox). */
    private static String serverState(String field) {
        try {
            // The field is read by name and turned into text with String.valueOf; callers parse it
            // as JSON or search it. Reflection failures become an unchecked IllegalStateException
            // so tests need no throws clause.
            return String.valueOf(State.class.getField(field).get(AppTestRunner.SERVER.state()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A sticky SwitchPager (posted by a choice) lives as long as the process: end it with the test. */
    @After
    public void endProcess() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static Activity afterSplash(Activity splash) {
        // 2.1 s covers the splash delay; the splash must be finishing before its next activity is
        // followed.
        AppHost.pass(2100);
        assertTrue(splash.isFinishing());
        return AppHost.follow(splash);
    }

    @Test
    public void firstStartOpensTheCategoryChoice() {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity next = afterSplash(splash);
        assertTrue(next.getClass().getName(), next instanceof SelectCateActivity);
        assertTrue(AppHost.texts(next).contains("What do you like to shop?"));
    }

    @Test
    public void choosingWomenPostsThePreferenceAndOpensTheHomePages() {
        Activity choice = afterSplash(AppHost.launch());
        AppHost.pass(500);
        choice.findViewById(R.id.iv_women).performClick();
        AppHost.pass(1000);
        JSONObject preference = JSON.parseObject(serverState("preference"));
        // Choosing women posts sex "2" with top category "10" to the server.
        assertEquals("2", preference.getString("sex"));
        assertEquals("10", preference.getString("preferencesCategory1Ids"));
        assertTrue(choice.isFinishing());
        Activity main = AppHost.follow(choice);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        // Four seconds let the home pages and their modules load.
        AppHost.pass(4000);
        List<String> texts = AppHost.texts(main);
        // The page strip from /get_home; the server's action (home:p2) turned it to the Women page, which shows its modules.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("For you", "Women", "Men")));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_infos)).getCurrentItem());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Linen", "Breathe easy", "Knitwear")));
    }

    @Test
    public void skippingTheChoiceOpensHomeAndPostsNoPreference() {
        Activity choice = afterSplash(AppHost.launch());
        AppHost.pass(500);
        // Preference posts are counted before the skip and compared after, so skipping must post
        // none.
        int posts = AppTestRunner.SERVER.count("URL_SETTING_LIKE2");
        choice.findViewById(R.id.tv_close).performClick();
        AppHost.pass(500);
        assertTrue(choice.isFinishing());
        assertTrue(AppHost.follow(choice) instanceof MainActivity);
        assertEquals(posts, AppTestRunner.SERVER.count("URL_SETTING_LIKE2"));
    }

    @Test
    public void laterStartGoesStraightHomeAndOpensTheForwardedDeeplink() {
        startedBefore();
        String link = "ajmall://open?pager=main_venue&target_id=fest-summer";
        // The link rides on the launcher intent and the splash forwards it to MainActivity as
        // push_message.
        Activity splash = AppHost.start(launcher().putExtra("ajmall_deeplink", link));
        AppHost.pass(2100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("push_message"));
        Activity main = AppHost.start(next);
        AppHost.pass(4000);
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).contains("For you"));
        // 3 s after the settings the link's page opens, and 3 s later the click is reported.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MainVenueFestivalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("fest-summer", page.getStringExtra("uniqueId"));
        // 3.5 s covers the delay before the click is reported as a push click with the link.
        AppHost.pass(3500);
        String clicks = serverState("pushClicks");
        assertTrue(clicks, clicks.contains(link) && clicks.contains("\"type\":\"push\""));
    }

    @Test
    public void withNoNetworkTheSplashSaysSoAndOpensTheCategoryChoice() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported disconnected, so the splash toasts the network error and
        // finishes at once, with no time passed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity splash = AppHost.launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.blank_network_error_text), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectCateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFiveTabsSwitch() {
        startedBefore();
        FragmentActivity main = (FragmentActivity) afterSplash(AppHost.launch());
        assertTrue(main instanceof MainActivity);
        AppHost.pass(2000);
        // Tabs are tapped from the second round to the first, so every tab, including the starting
        // one, is reached by a switch.
        int[] tabs = {R.id.controller_two, R.id.controller_three, R.id.controller_four, R.id.controller_five, R.id.controller_one};
        Class<?>[] shown = {FragmentType.class, FragmentDailyNew.class, FragmentShop.class, FragmentMe.class, FragmentIndex.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppHost.pass(1000);
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) visible.add(f.getClass());
            // After each tap exactly one fragment may be visible, the one matching that tab.
            assertEquals(Collections.singletonList(shown[i]), visible);
        }
    }
}
