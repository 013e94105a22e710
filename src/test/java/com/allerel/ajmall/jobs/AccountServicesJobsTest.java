/*
 * Robolectric tests that drive the account-related screens (feedback, password reset, region and
 * language, first-run choices) and check both what each screen shows and what the stub server
 * recorded. Each test opens screens through start(), which records their controllers, and
 * closeScreens destroys them after the test. The server state ST and the app's preferences written
 * through SPUtils are shared across tests, so tests compare sizes before and after an action
 * instead of absolute counts. Intents the app fires are collected through drain() and then
 * launched by hand with start(). Taps go through click() or tapLater() so each one gets time for
 * its requests and replies.
 */
package com.allerel.ajmall.jobs;

import static com.allerel.ajmall.AppHost.drain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AreaActivity;
import com.allerel.ajmall.activity.FeedBackActivity;
import com.allerel.ajmall.activity.FeedbackDialogActivity;
import com.allerel.ajmall.activity.GuideOneActivity;
import com.allerel.ajmall.activity.GuideTwoActivity;
import com.allerel.ajmall.activity.LoginForgetPasswordActivity;
import com.allerel.ajmall.activity.LoginForgetPasswordActivity2;
import com.allerel.ajmall.activity.NotificationDialogActivity;
import com.allerel.ajmall.activity.SelectLikeActivity;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Feedback, forgotten password, region and language, first-run choices, against the backend replacement. */
@RunWith(AppTestRunner.class)
public class AccountServicesJobsTest {
    /**
     * Static, so every test sees what earlier tests added to the server's lists. Tests read sizes
     * before acting and index from there.
     */
    private static final State ST = AppTestRunner.SERVER.state();
    /**
     * Controllers in the order start() built them; closeScreens walks it backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens left alive would answer EventBus events (feedback, SwitchLanguage) in later tests. */
    @After
    public void closeScreens() {
        // Newest screen first, so a screen is torn down before the one that opened it. A
        // RuntimeException from one controller is swallowed so the remaining screens are still
        // destroyed.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // prompt() posts a sticky FeedbackEvent. Without this, the next test's MainActivity would
        // receive it on registering and open a prompt unasked.
        EventBus.getDefault().removeAllStickyEvents();
        AppHost.pass(100);
    }

    // ---- helpers ----

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The intent must name a component; its class is loaded by name and built with that same
     * intent. setup() runs create, start, post-create and resume. The caller's T must match that
     * class, because the cast is unchecked and a mismatch only fails where the result is used. A
     * missing class becomes an IllegalStateException.
     */
    private <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            started.add(c);
            AppHost.pass(1000);
            @SuppressWarnings("unchecked") T a = (T) c.get();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(app(), cls));
    }

    /** The main screen of a later start (device id and first-load flags kept by the first one). */
    private MainActivity mainScreen() {
        // Written before the screen starts, so MainActivity reads a known device id and takes the
        // not-first-install, not-first-load path.
        SPUtils.put(app(), ConstantConfig.DEVICES_ID, "device-16");
        SPUtils.put(app(), "is_first_install", "0");
        SPUtils.put(app(), MainActivity.IS_FIRST_LOAD, "no");
        MainActivity main = start(MainActivity.class);
        // Extra time after start(), then drain() discards whatever the main screen opened on its
        // own, so later opened() calls see only what the test's actions open.
        AppHost.pass(1500);
        drain();
        return main;
    }

    private static void click(View v) {
        // Clicking a hidden view would still fire its listener, so this fails the test instead of
        // passing through a path a user can't reach.
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        AppHost.pass(1200);
    }

    /**
     * A tap that the app's double-tap guards (OtherUtils.isFastDoubleClick1/2, on the wall clock)
     * take as a new one: a user doesn't tap again within a second.
     */
    private static void tapLater(View v) {
        try {
            // A real sleep, because the guards read the wall clock; 1050 ms keeps the gap just
            // over one second.
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        click(v);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        AppHost.pass(50);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen of the given class that the last action opened, or null. */
    private static Intent opened(Class<?> cls) {
        Intent found = null;
        // Every intent drained by the call is consumed; only the last one for the class is
        // returned. A second call with no new action therefore gives null.
        for (Intent i : drain()) if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        return found;
    }

    /** The text of the latest toast, plain or with an image. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A plain toast has no custom view, so the shadow's recorded text is used. A custom toast
        // has its non-empty texts joined with "|".
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        collect(t.getView(), texts);
        return String.join("|", texts);
    }

    private static void collect(View v, List<String> out) {
        // Depth-first, so texts come out in layout order; empty TextViews are skipped so they add
        // no blank parts to joined strings.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A part of the server's state as JSON (its fastjson classes live outside the sandbox). */
    private static JSONArray server(Object part) {
        // Goes through text and reparses, so the test only handles its own fastjson objects and
        // never the server's.
        return JSON.parseArray(String.valueOf(part));
    }

    private static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        // Only children that are laid out are listed, so rows scrolled out of view are absent.
        for (int i = 0; i < lv.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(lv.getChildAt(i), t);
            out.add(String.join("|", t));
        }
        return out;
    }

    private static void tapRow(ListView lv, String text) {
        int row = rows(lv).indexOf(text);
        assertTrue(text + " not in " + rows(lv), row >= 0);
        // Child indexes count from the first visible row; the adapter position adds
        // getFirstVisiblePosition. Example: first visible 2, child 1 gives position 3.
        lv.performItemClick(lv.getChildAt(row), row + lv.getFirstVisiblePosition(), 0);
        AppHost.pass(800);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as unsigned. %032x pads back the leading zeros that BigInteger
        // drops: a digest starting with a zero byte would otherwise give 30 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    // ---- feedback ----

    /** The Me tab's and the adverts' "rating_feedback" post this sticky event; MainActivity asks for the prompt. */
    private FeedbackDialogActivity prompt() {
        FeedbackEvent e = new FeedbackEvent();
        // Flag 0 is the rating-prompt request. Posting it sticky lets MainActivity receive it even
        // though it registered earlier.
        e.setFlag(0);
        EventBus.getDefault().postSticky(e);
        AppHost.pass(1200);
        Intent i = opened(FeedbackDialogActivity.class);
        assertNotNull("the feedback prompt was not opened", i);
        // Robolectric only records the intent, so the prompt is launched here from that intent.
        return start(i);
    }

    private static List<String> marks(String id) {
        List<String> types = new ArrayList<>();
        // Types of every mark saved for that id, in the server's order, so the last element is the
        // latest answer.
        for (Object o : server(ST.marks)) if (id.equals(((JSONObject) o).getString("id"))) types.add(((JSONObject) o).getString("type"));
        return types;
    }

    /** The feedback page as the prompt's "Feedback" answer opens it (which is marked as type 2). */
    private FeedBackActivity feedbackScreen() {
        mainScreen();
        FeedbackDialogActivity prompt = prompt();
        int before = marks("fb-1").size();
        click(prompt.findViewById(R.id.btn_feedback));
        assertTrue(prompt.isFinishing());
        List<String> after = marks("fb-1");
        assertTrue(after.toString(), after.size() > before && after.get(after.size() - 1).equals("2"));
        Intent i = opened(FeedBackActivity.class);
        assertNotNull("the feedback page was not opened", i);
        return start(i);
    }

    /** A photo the system picker hands back: a real image file in the app's cache. */
    private static Uri photo(int n) throws Exception {
        // Each n gets its own red level (n=1 gives 40, n=5 gives 200), so the five files differ.
        Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40 * n, 90, 160));
        File f = new File(app().getCacheDir(), "picked-" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithFivePhotosIsSubmittedAndKept() throws Exception {
        FeedBackActivity fb = feedbackScreen();
        assertTrue(AppHost.texts(fb).contains("Feedback"));
        // Granted before the first tap, so iv_load goes to the picker instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type(fb, R.id.et_infos, "The sizes run small");
        // "The sizes run small" is 19 characters, so the counter reads 19 of 500.
        assertEquals("19/500", text(fb, R.id.tv_number));
        ShadowActivity shadow = shadowOf(fb);
        for (int n = 1; n <= 5; n++) {
            click(fb.findViewById(R.id.iv_load));
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertNotNull("no picker at photo " + n, pick);
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            int uploads = ST.uploads.size();
            // Hands the picker's result back to the screen as if the user chose photo n.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(n)));
            // Polls up to 40 times until the server records one more upload, then gives a little
            // extra time for the page to update.
            for (int t = 0; t < 40 && ST.uploads.size() == uploads; t++) AppHost.pass(100);
            AppHost.pass(300);
            assertEquals(uploads + 1, ST.uploads.size());
            // The tip counter follows the photos kept: after the third pick it reads "3/5".
            assertEquals(n + "/5", text(fb, R.id.tv_tip_btn));
        }
        assertEquals(5, ((RecyclerView) fb.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        // a sixth photo: the picker is not opened
        while (shadow.getNextStartedActivityForResult() != null) {
            // what the screen started before (its own start): not the picker
        }
        click(fb.findViewById(R.id.iv_load));
        assertNull(shadow.getNextStartedActivityForResult());

        int kept = ST.feedback.size();
        click(fb.findViewById(R.id.btn_submit));
        // The thank-you toast, the finished screen and the one new server entry together show the
        // submission went through.
        assertEquals(fb.getString(R.string.my_feedback_confirm_thanks), toast());
        assertTrue(fb.isFinishing());
        assertEquals(kept + 1, ST.feedback.size());
        JSONObject f = server(ST.feedback).getJSONObject(kept);
        assertEquals("fb-1", f.getString("id"));
        assertEquals("The sizes run small", f.getString("feedbackContent"));
        JSONArray pics = f.getJSONArray("feedbackPics");
        assertEquals(5, pics.size());
        for (Object pic : pics) {
            byte[] file = AppTestRunner.SERVER.uploaded((String) pic);
            assertNotNull(pic + " was not uploaded", file);
            // Bytes 1 to 3 of a PNG file's signature spell "PNG", so this checks that each stored
            // upload is a PNG file.
            assertEquals("PNG", new String(file, 1, 3, StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackSendsThePicturesKeptWhenUploadsEndOutOfOrderOrFail() throws Exception {
        FeedBackActivity fb = feedbackScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type(fb, R.id.et_infos, "The zip sticks");
        int uploads = ST.uploads.size();
        int asked = AppTestRunner.SERVER.requests().size();
        // two pictures; the first one's upload ends after the second one's
        AppHost.pickTwoUploadingOutOfOrder(fb, R.id.iv_load, 31, AppHost.png(16), AppHost.png(24));
        // Both uploads arrive even though the first ends after the second.
        assertEquals(uploads + 2, ST.uploads.size());
        List<String> made = AppTestRunner.SERVER.requests();
        // Only this test's upload-URL requests are checked; each one must ask for the jpg suffix.
        for (String r : made.subList(asked, made.size())) if (r.startsWith("POST /post_user_comment_get_upload_url")) assertTrue(r, r.contains("fileSuffix=jpg"));
        // a third one that can't be read: its upload fails, and it is taken off the page
        AppHost.pick(fb, R.id.iv_load, 33, "not a picture".getBytes(StandardCharsets.UTF_8));
        // Polls up to 40 times for the failure toast, since the upload fails after the pick
        // returns.
        for (int t = 0; t < 40 && !"fail!".equals(toast()); t++) AppHost.pass(100);
        assertEquals("fail!", toast());
        // Still two: the unreadable picture was taken off the page when its upload failed.
        assertEquals("2/5", text(fb, R.id.tv_tip_btn));
        // the first one deleted: the second one's picture is sent
        RecyclerView photos = fb.findViewById(R.id.rv_photo);
        // Removes the first picture, the one whose upload ended last.
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close));
        assertEquals("1/5", text(fb, R.id.tv_tip_btn));
        int kept = ST.feedback.size();
        click(fb.findViewById(R.id.btn_submit));
        assertEquals(kept + 1, ST.feedback.size());
        JSONArray pics = server(ST.feedback).getJSONObject(kept).getJSONArray("feedbackPics");
        assertEquals(1, pics.size());
        byte[] sent = AppTestRunner.SERVER.uploaded(pics.getString(0));
        // The one picture sent decodes 24 pixels wide, so it is the second upload's file and not
        // the first's.
        assertEquals(24, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void emptyFeedbackCannotBeSentAndBlankFeedbackIsRefusedByTheServer() {
        FeedBackActivity fb = feedbackScreen();
        View submit = fb.findViewById(R.id.btn_submit);
        // The button follows the text: disabled when empty, enabled once anything is typed,
        // disabled again when cleared.
        assertFalse(submit.isEnabled());
        type(fb, R.id.et_infos, "ok");
        assertTrue(submit.isEnabled());
        type(fb, R.id.et_infos, "");
        assertFalse(submit.isEnabled());
        // only spaces: the button takes it, the server refuses it with its message
        type(fb, R.id.et_infos, "   ");
        int kept = ST.feedback.size();
        click(submit);
        assertEquals("Please write your feedback", toast());
        assertFalse(fb.isFinishing());
        assertEquals(kept, ST.feedback.size());
    }

    @Test
    public void promptAnswersAreMarkedAndTheNotificationPromptKeepsItsPace() {
        MainActivity main = mainScreen();
        // "Rate us": marked as type 1, the store page opens
        FeedbackDialogActivity p = prompt();
        int before = marks("fb-1").size();
        // "Rate us" marks type 1 and starts a view intent for the app's own market page.
        click(p.findViewById(R.id.btn_ok));
        List<String> m = marks("fb-1");
        assertEquals("1", m.get(m.size() - 1));
        Intent store = shadowOf(p).getNextStartedActivity();
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
        // "Not now": marked as type 3
        p = prompt();
        click(p.findViewById(R.id.btn_cancel));
        m = marks("fb-1");
        assertEquals("3", m.get(m.size() - 1));
        // At least the two answers given here were added since the count was read.
        assertTrue(m.size() >= before + 2);
        assertTrue(p.isFinishing());

        // flag 4 with notifications off: the server's prompt opens once, not again within 15 days
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, flag 4 leads the app to ask the server and open its prompt.
        shadowOf(nm).setNotificationsEnabled(false);
        int asked = AppTestRunner.SERVER.count("URL_GET_USER_NOTIFICATION_SWITCH");
        FeedbackEvent four = new FeedbackEvent();
        four.setFlag(4);
        EventBus.getDefault().post(four);
        AppHost.pass(1200);
        assertNotNull(opened(NotificationDialogActivity.class));
        // The preference counting how often the prompt was shown is now 1.
        assertEquals(1, SPUtils.get(app(), "notification_dialog_number", 0));
        int askedOnce = AppTestRunner.SERVER.count("URL_GET_USER_NOTIFICATION_SWITCH");
        assertTrue(askedOnce > asked);
        EventBus.getDefault().post(four);
        AppHost.pass(1200);
        // The second post within the interval opens nothing and sends no request, so the server
        // count is unchanged.
        assertNull(opened(NotificationDialogActivity.class));
        assertEquals(askedOnce, AppTestRunner.SERVER.count("URL_GET_USER_NOTIFICATION_SWITCH"));
        assertFalse(main.isFinishing());
    }

    // ---- forgotten password ----

    @Test
    public void forgottenPasswordSendsTheResetMail() {
        LoginForgetPasswordActivity a = start(new Intent(app(), LoginForgetPasswordActivity.class)
                .putExtra("bannerUrl", AppTestRunner.SERVER.baseUrl() + "/img/login-banner-blue.png"));
        // Disabled until an address is typed.
        assertFalse(a.findViewById(R.id.btn_go).isEnabled());
        type(a, R.id.et_user, "user@example.com");
        // A delayed tap, so the double-tap guard takes it as new.
        tapLater(a.findViewById(R.id.btn_go));
        assertEquals("We sent a code and a reset link to user@example.com", toast());
        assertTrue(a.isFinishing());
        // The server now holds a code for the address; passwordIsResetWithTheMailedCodeAndItsMd5
        // reads such a code.
        assertNotNull(AppTestRunner.SERVER.mailCode("user@example.com"));
    }

    @Test
    public void passwordIsResetWithTheMailedCodeAndItsMd5() throws Exception {
        // Kept so the catalogue's password can be restored right after the reset.
        String before = ST.passwords.get("user@example.com");
        LoginForgetPasswordActivity2 a = start(LoginForgetPasswordActivity2.class);
        type(a, R.id.et_user, "user@example.com");
        click(a.findViewById(R.id.tv_code));
        // The confirmation dialog the code request shows; its texts are collected from the
        // window's view tree.
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(sent.isShowing());
        List<String> shown = new ArrayList<>();
        collect(sent.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("We sent a code and a reset link to user@example.com"));
        // Its OK button closes it, which must happen before the code field is filled.
        sent.findViewById(R.id.tv_ok).performClick();
        AppHost.pass(100);
        assertFalse(sent.isShowing());

        type(a, R.id.et_code, AppTestRunner.SERVER.mailCode("user@example.com"));
        type(a, R.id.et_password, "sunny-days");
        type(a, R.id.et_password2, "sunny-days");
        tapLater(a.findViewById(R.id.btn_go));
        // the server forgets the reset at once: the other tests sign in with the catalogue's password
        String reset = ST.passwords.put("user@example.com", before);
        assertEquals("Your password has been reset", toast());
        assertTrue(a.isFinishing());
        // The server received the MD5 of the new password, not the password itself.
        assertEquals(md5("sunny-days"), reset);
        // The code is used up by a successful reset.
        assertNull(AppTestRunner.SERVER.mailCode("user@example.com"));
    }

    @Test
    public void malformedOrUnknownMailsAndWrongCodesAreRefused() {
        LoginForgetPasswordActivity a = start(LoginForgetPasswordActivity.class);
        int mails = AppTestRunner.SERVER.count("URL_FORGET_MAIL");
        // An address without a top-level part is refused on the device: the toast shows and no
        // mail request is counted.
        type(a, R.id.et_user, "user@example");
        click(a.findViewById(R.id.btn_go));
        assertEquals(a.getString(R.string.email_error_info), toast());
        assertEquals(mails, AppTestRunner.SERVER.count("URL_FORGET_MAIL"));
        type(a, R.id.et_user, "nobody@example.com");
        // The earlier tap was under a second ago, so this one waits out the guard; the server
        // answers for an unknown address.
        tapLater(a.findViewById(R.id.btn_go));
        assertEquals("No account uses this e-mail address", toast());
        assertFalse(a.isFinishing());

        LoginForgetPasswordActivity2 b = start(LoginForgetPasswordActivity2.class);
        type(b, R.id.et_user, "nobody@example.com");
        click(b.findViewById(R.id.tv_code));
        assertEquals("No account uses this e-mail address", toast());
        type(b, R.id.et_user, "user@example.com");
        // A wrong code with mismatched passwords is refused on the device first; once the
        // passwords match, the server refuses the code.
        type(b, R.id.et_code, "000000");
        type(b, R.id.et_password, "sunny-days");
        type(b, R.id.et_password2, "sunny-nights");
        click(b.findViewById(R.id.btn_go));
        assertEquals(b.getString(R.string.passwrod_unlike), toast());
        type(b, R.id.et_password2, "sunny-days");
        tapLater(b.findViewById(R.id.btn_go));
        assertEquals("The code is wrong or has expired", toast());
        assertFalse(b.isFinishing());
    }

    // ---- region and language ----

    @Test
    public void choosingARegionSavesItAndRestartsTheMainScreenInItsLanguage() {
        SPUtils.put(app(), "language", "spanish");
        SPUtils.put(app(), "language_check", "es");
        MainActivity main = mainScreen();
        // the Me tab's and the adverts' "area" open it without extras
        AreaActivity area = start(AreaActivity.class);
        ListView lv = ((PullToRefreshListView) area.findViewById(R.id.lv_infos)).getRefreshableView();
        // The four regions from the server, in its order; the current one is the first.
        assertEquals(Arrays.asList("United Arab Emirates", "Saudi Arabia", "Kuwait", "Qatar"), rows(lv));
        assertEquals("United Arab Emirates", text(area, R.id.tv_area_curr));
        tapRow(lv, "Kuwait");
        assertTrue(area.isFinishing());
        // Choosing Kuwait stores its code, id, name and dialling prefix.
        assertEquals("KW", SPUtils.get(app(), "region", ""));
        assertEquals("3", SPUtils.get(app(), "regionId", ""));
        assertEquals("Kuwait", SPUtils.get(app(), "regionName", ""));
        assertEquals("+965", SPUtils.get(app(), "regionPhoneCode", ""));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags, so the restart replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        MainActivity again = start(restart);
        // The restarted screen's resources use the language stored in preferences.
        assertEquals(new Locale("es").getLanguage(), again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // the server now answers for Kuwait
        AreaActivity reopened = start(AreaActivity.class);
        // A new area screen shows the region saved before.
        assertEquals("Kuwait", text(reopened, R.id.tv_area_curr));
    }

    @Test
    public void firstRunGuideTakesTheLanguageAndTheRegion() {
        GuideOneActivity g = start(GuideOneActivity.class);
        RecyclerView langs = g.findViewById(R.id.recyclerview_language);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < langs.getAdapter().getItemCount(); i++) names.add(((TextView) language(langs, i).findViewById(R.id.tv_name)).getText().toString());
        // Five languages with English checked; the region list shows the same four regions.
        assertEquals(Arrays.asList("English", GuideOneActivity.ARAB, "中文", "Español", "Português"), names);
        assertTrue(language(langs, 0).findViewById(R.id.iv_check).isShown());
        ListView regions = ((PullToRefreshListView) g.findViewById(R.id.lv_infos)).getRefreshableView();
        assertEquals(Arrays.asList("United Arab Emirates", "Saudi Arabia", "Kuwait", "Qatar"), rows(regions));
        // Discards what the guide opened while starting, so opened() below sees only the taps'
        // results.
        drain();

        // a language first: kept, nothing opened yet
        click(language(langs, 3));
        assertEquals("spanish", SPUtils.get(app(), "language", ""));
        assertEquals("es", SPUtils.get(app(), "language_check", ""));
        assertTrue(language(langs, 3).findViewById(R.id.iv_check).isShown());
        assertFalse(language(langs, 0).findViewById(R.id.iv_check).isShown());
        // Choosing a language alone stores it but opens nothing.
        assertNull(opened(GuideTwoActivity.class));
        // then a region: kept, the next guide page opens
        try {
            // 600 ms, less than tapLater's wait, passes the region list's guard here.
            Thread.sleep(600); // the region list's double-tap guard is on the wall clock
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        tapRow(regions, "Qatar");
        assertEquals("QA", SPUtils.get(app(), "region", ""));
        assertEquals("4", SPUtils.get(app(), "regionId", ""));
        assertEquals("+974", SPUtils.get(app(), "regionPhoneCode", ""));
        // A region tap opens the second guide page.
        assertNotNull(opened(GuideTwoActivity.class));
        // a language after the region opens it as well
        click(language(langs, 1));
        assertEquals("arabic", SPUtils.get(app(), "language", ""));
        assertNotNull(opened(GuideTwoActivity.class));
        click(g.findViewById(R.id.iv_ajmall));
        assertTrue(g.isFinishing());
    }

    /** The language strip's row at a position, scrolled into view. */
    private static View language(RecyclerView strip, int position) {
        // Off-screen rows have no view holder, so the row is scrolled into view and given time for
        // layout before it is looked up.
        strip.scrollToPosition(position);
        AppHost.pass(100);
        RecyclerView.ViewHolder h = strip.findViewHolderForAdapterPosition(position);
        assertNotNull("no language row " + position, h);
        return h.itemView;
    }

    // ---- first-run choices ----

    @Test
    public void likeSelectionShowsItsPlaceholderGridAndSkipCloses() {
        SelectLikeActivity s = start(SelectLikeActivity.class);
        RecyclerView grid = s.findViewById(R.id.re_view);
        // Forty items, and the first row shows only "item+0".
        assertEquals(40, grid.getAdapter().getItemCount());
        List<String> first = new ArrayList<>();
        collect(grid.getChildAt(0), first);
        assertEquals(Arrays.asList("item+0"), first);
        // Next neither finishes the screen nor starts another; only Skip closes it.
        click(s.findViewById(R.id.btn_nex));
        assertFalse(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());
        click(s.findViewById(R.id.tv_skip));
        assertTrue(s.isFinishing());
    }
}
