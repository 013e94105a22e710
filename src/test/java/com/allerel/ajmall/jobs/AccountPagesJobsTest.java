/*
 * Runs the Me tab's language, preference and customer service pages and the home bell's messages
 * end to end under AppTestRunner, against the stub server shared by every test in the JVM. Pages
 * are started through AppHost, and helpers click and then let time pass, lay out a RecyclerView to
 * reach a row's holder, and take the next started intent. Each test checks what was saved in local
 * preferences, what reached the server through its State, request counts and headers, and which
 * page opens next. Server counts are read before an action and compared after it, because earlier
 * tests have already changed them.
 */
package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.MainVenueFestivalActivity;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.ServiceActivity;
import com.allerel.ajmall.activity.SexSelectActivity;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** The Me tab's language, preference and customer service pages and the home bell's messages. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountPagesJobsTest {
    /**
     * The server's state is shared with every test in the JVM, so messages read and requests made
     * by earlier tests are still there.
     */
    private static final State ST = AppTestRunner.SERVER.state();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main page as the splash opens it on a later start, with its controller (the user leaves and comes back). */
    private static ActivityController<MainActivity> main() {
        // The device id is saved before the activity is built, so it is already stored when setup
        // runs create, start and resume.
        SPUtils.put(app(), ConstantConfig.DEVICES_ID, "account-pages-device");
        // setup takes the activity to resumed, and the controller is returned so a test can drive
        // its lifecycle later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        AppHost.pass(4000);
        return c;
    }

    /** A field of the server's state, as text (its fastjson objects come from another class loader). */
    private static String serverState(String field) {
        try {
            // For example, "preference" gives the server's preference object as text, which the
            // test then parses again with its own fastjson.
            return String.valueOf(State.class.getField(field).get(ST));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        // The 1500 ms after each click lets the requests and page starts it causes land before the
        // test checks them.
        AppHost.pass(1500);
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // The list is measured 1080 wide and at most 1920 high, then laid out, so holders exist
        // for the visible rows; without a layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next page
        // started after the previous call.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        return next;
    }

    private static byte[] photo() {
        // An 8 by 8 bitmap filled with one colour and encoded as PNG gives the album pick real
        // image bytes to read.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF33AA66);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void choosingArabicStoresItAndTheMainPageComesBackRightToLeftAskingInArabic() {
        // The main page has to be running so the language change has a page to restart.
        MainActivity main = main().get();
        Activity a = AppHost.start(new Intent(app(), LanguageActivity.class));
        List<String> texts = AppHost.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("English", "العربية", "中文", "Español", "Português")));
        RecyclerView rv = a.findViewById(R.id.recyclerview_language);
        // With nothing saved, the first row, English, carries the check mark.
        assertEquals(View.VISIBLE, row(rv, 0).itemView.findViewById(R.id.iv_check).getVisibility());
        int settings = AppTestRunner.SERVER.count("URL_GET_SYSTEM_SETTINGS");
        click(row(rv, 1).itemView);
        // The tap stores both the language name and its short code.
        assertEquals("arabic", SPUtils.get(app(), "language", ""));
        assertEquals("ar", SPUtils.get(app(), "language_check", ""));
        assertTrue(a.isFinishing());
        // the main page loads its settings again, in Arabic, and starts afresh
        assertEquals(settings + 1, AppTestRunner.SERVER.count("URL_GET_SYSTEM_SETTINGS"));
        assertEquals("ar", AppTestRunner.SERVER.lastHeaders("URL_GET_SYSTEM_SETTINGS").get("language"));
        Intent again = next(main);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The restart clears the task, so the Arabic main page replaces the old stack.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity arabic = AppHost.start(again);
        AppHost.pass(3000);
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        // The restarted home page's requests carry "ar" as well.
        assertEquals("ar", AppTestRunner.SERVER.lastHeaders("URL_GET_HOME").get("language"));
    }

    @Test
    public void choosingMenSavesThePreferenceAndTheHomePagesOpenOnMen() {
        Activity a = AppHost.start(new Intent(app(), SexSelectActivity.class));
        assertTrue(AppHost.texts(a).containsAll(List.of("Preferences", "Men", "Women", "Kids & mom")));
        click(a.findViewById(R.id.rl_men));
        JSONObject preference = JSON.parseObject(serverState("preference"));
        // Men is expected to send sex "1" with the category ids "20".
        assertEquals("1", preference.getString("sex"));
        assertEquals("20", preference.getString("preferencesCategory1Ids"));
        assertTrue(a.isFinishing());
        Intent home = next(a);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Activity main = AppHost.start(home);
        AppHost.pass(3000);
        // The main page opens on the pager's page with index 2 after the Men choice.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager_infos)).getCurrentItem());
        // opened again, the page shows the saved choice
        Activity again = AppHost.start(new Intent(app(), SexSelectActivity.class));
        AppHost.pass(1000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_men).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.rl_women).findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void theBellOpensTheMessagesAndReadingThemAllClearsItsDot() {
        // The pause, stop, restart, start and resume sequence brings the page back to the
        // foreground, as returning to it would.
        ActivityController<MainActivity> c = main();
        // back on the home page, the bell asks for the unread messages
        c.pause().stop().restart().start().resume();
        AppHost.pass(1000);
        View dot = c.get().findViewById(R.id.view_red);
        // The dot depends on how many messages tests before this one in the same JVM have read:
        // with fewer than two read it shows, otherwise it is gone.
        assertEquals(ST.readMessages.size() < 2 ? View.VISIBLE : View.GONE, dot.getVisibility());
        click(c.get().findViewById(R.id.rl_msg));
        Activity msgs = AppHost.start(next(c.get()));
        assertTrue(AppHost.texts(msgs).containsAll(List.of("Summer sale", "Up to 50% off.", "Welcome", "Thanks for joining us.")));
        RecyclerView rv = msgs.findViewById(R.id.re_view);
        // newest first: the sale opens its event, the welcome the coupons
        click(row(rv, 0).itemView);
        assertTrue(ST.readMessages.contains("msg-2"));
        // Opening a message marks it read on the server and hides its own dot.
        assertEquals(View.GONE, row(rv, 0).itemView.findViewById(R.id.view_red).getVisibility());
        Intent sale = next(msgs);
        assertEquals(MainVenueFestivalActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("fest-summer", sale.getStringExtra("uniqueId"));
        // Row 1 is the older welcome message; with both read, the next foreground cycle is
        // expected to hide the bell's dot.
        click(row(rv, 1).itemView);
        assertTrue(ST.readMessages.contains("msg-1"));
        assertEquals(CouponListActivity.class.getName(), next(msgs).getComponent().getClassName());
        c.pause().stop().restart().start().resume();
        AppHost.pass(1000);
        assertEquals(View.GONE, c.get().findViewById(R.id.view_red).getVisibility());
    }

    @Test
    public void askingAboutAnItemShowsTheConversationAndSendsQuestionsAndPhotos() {
        // as the goods page's "ask about this item" opens it
        Intent open = new Intent(app(), ServiceActivity.class).putExtra("type", "item").putExtra("target_id", "1001");
        Activity a = AppHost.start(open);
        AppHost.pass(500);
        List<String> texts = AppHost.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("Customer service", "You are asking about Floral Maxi Dress",
                "Where is my order?", "Returns", "Payment", "Hi! How can we help you?")));
        RecyclerView chat = ((PullToRefreshRecyclerView) a.findViewById(R.id.re_view_info)).getRefreshableView();
        // The row count before any asks, used as the baseline for the additions below.
        int lines = chat.getAdapter().getItemCount();
        // nothing typed: refused on the page
        int asks = AppTestRunner.SERVER.count("URL_POST_CONSULTING_ASK");
        click(a.findViewById(R.id.tv_ask));
        assertEquals("Please type your question", ShadowToast.getTextOfLatestToast());
        // The ask count is unchanged, so an empty question never reaches the server.
        assertEquals(asks, AppTestRunner.SERVER.count("URL_POST_CONSULTING_ASK"));
        // a typed question about the item, answered from the topics
        EditText input = a.findViewById(R.id.et_input);
        input.setText("How do Returns work?");
        click(a.findViewById(R.id.tv_ask));
        // The question is taken from the second-to-last consulting entry; the answer the test
        // expects to follow it is added after it.
        JSONObject asked = JSON.parseObject(String.valueOf(((List<?>) ST.consulting).get(ST.consulting.size() - 2)));
        assertEquals("How do Returns work?", asked.getString("text"));
        assertEquals("1001", asked.getString("targetId"));
        // Sending clears the input field.
        assertEquals("", input.getText().toString());
        assertTrue(AppHost.texts(a).contains("Shipped orders can be returned within 14 days from My orders, with a photo of the item."));
        // a topic is asked as it reads
        click(row(a.findViewById(R.id.re_view_top), 2).itemView);
        // Two asks since the baseline, the typed question and the topic, at two rows each, give
        // lines + 4.
        assertEquals(lines + 4, chat.getAdapter().getItemCount());
        // the photo entries: the album, then the camera
        assertEquals(View.GONE, a.findViewById(R.id.rl_left).getVisibility());
        // The album and camera entries stay hidden until the upload icon is tapped.
        click(a.findViewById(R.id.iv_update));
        assertTrue(a.findViewById(R.id.rl_left).isShown() && a.findViewById(R.id.rl_right).isShown());
        int uploads = ST.uploads.size();
        click(a.findViewById(R.id.rl_left));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/9");
        // The PNG bytes are registered under the picked uri, so the page can open the photo
        // through its content resolver.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo()));
        // The result is returned to the request the page started, with the uri as its data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload runs in the background, so the loop polls in 100 ms steps, up to 40 times,
        // until two more chat rows appear.
        for (int i = 0; i < 40 && chat.getAdapter().getItemCount() < lines + 6; i++) AppHost.pass(100);
        assertEquals(uploads + 1, ST.uploads.size());
        click(a.findViewById(R.id.rl_right));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera returns its picture as a bitmap in the "data" extra, the form
        // ACTION_IMAGE_CAPTURE uses when no output uri is given.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        for (int i = 0; i < 40 && chat.getAdapter().getItemCount() < lines + 8; i++) AppHost.pass(100);
        assertEquals(uploads + 2, ST.uploads.size());
        // Four rows from the asks and two for each photo give lines + 8.
        assertEquals(lines + 8, chat.getAdapter().getItemCount());
        // the bell: its dot follows the unread messages, and it opens them
        assertEquals(ST.readMessages.size() < 2, a.findViewById(R.id.view_red).isShown());
        click(a.findViewById(R.id.rl_naoling));
        assertEquals(MsgActivity.class.getName(), next(a).getComponent().getClassName());
        // Opening the messages leaves the service page running underneath.
        assertFalse(a.isFinishing());
    }
}
