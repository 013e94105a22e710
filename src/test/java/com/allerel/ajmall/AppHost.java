package com.allerel.ajmall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.utils.ABTestUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

/** What the phone does for the app here: starts activities as they are asked for, lets time pass. */
public final class AppHost {
    private AppHost() {
    }

    /** Lets the main looper run for the given time, in small steps, while the network threads answer. */
    public static void pass(long millis) {
        long step = 50;
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts what the launcher lists (the enabled icon alias of SplashActivity) through the Application, as the launcher does. */
    public static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().startActivity(new Intent(launch).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Creates, starts and resumes the activity the intent names (the target activity where it names an alias). */
    public static Activity start(Intent intent) {
        try {
            install();
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
            Class<? extends Activity> cls = Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            pass(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a phone's install grants: the manifest's permissions that the platform's manifest marks normal (install-time). */
    static void install() {
        String app = RuntimeEnvironment.getApplication().getPackageName(), ns = "http://schemas.android.com/apk/res/android";
        try (XmlResourceParser platform = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml")) {
            List<String> asked = Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(app, PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (int e = platform.next(); e != XmlPullParser.END_DOCUMENT; e = platform.next()) {
                if (e == XmlPullParser.START_TAG && "permission".equals(platform.getName()) && asked.contains(platform.getAttributeValue(ns, "name"))
                        && (platform.getAttributeIntValue(ns, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_NORMAL)
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(platform.getAttributeValue(ns, "name"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the activity that the given one started, if any; else returns it unchanged. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? from : start(next);
    }

    /** Every activity started since the last call, oldest first. */
    public static List<Intent> drain() {
        List<Intent> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) out.add(i);
        return out;
    }

    /**
     * Signs a member in as a user does: the sign-in page as ABTestUtils.loginIn opens it, the e-mail and
     * password typed, "Sign in" tapped. Fails unless the page took it and closed. The catalogue's member is
     * user@example.com with the password 123456. Activities started before and not yet followed are dropped.
     */
    public static void signIn(String email, String password) {
        ABTestUtils.loginIn(RuntimeEnvironment.getApplication(), 0, "", "", "");
        List<Intent> opened = drain();
        signIn(start(opened.get(opened.size() - 1)), email, password);
    }

    /** Types the e-mail and password on the open sign-in page and taps its button; fails unless the page closes. */
    public static void signIn(Activity page, String email, String password) {
        ((EditText) page.findViewById(R.id.et_user)).setText(email);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        page.findViewById(R.id.btn_go).performClick();
        pass(1500);
        if (!page.isFinishing()) throw new AssertionError("not signed in: " + texts(page));
    }

    /** The visible texts of the activity's window, in tree order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts under the view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible text view under the view that reads exactly the given text, or null. */
    public static TextView text(View v, String text) {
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

    /** Scrolls the list down until a row on show has the text; fails if none does. */
    public static TextView scrollTo(RecyclerView rv, String text) {
        for (int i = 0; i < 60; i++) {
            TextView t = text(rv, text);
            View row = t == null ? null : rv.findContainingItemView(t);
            if (row != null && row.getTop() < rv.getHeight() && row.getBottom() > 0) return t;
            rv.scrollBy(0, 150);
            pass(100);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The user's pull: down from the top of the list, or up from its bottom (the list first scrolled there). */
    public static void pull(PullToRefreshBase<?> ptr, boolean up) {
        View inner = ptr.getRefreshableView();
        if (inner instanceof RecyclerView) ((RecyclerView) inner).scrollToPosition(up ? ((RecyclerView) inner).getAdapter().getItemCount() - 1 : 0);
        else if (inner instanceof ListView) ((ListView) inner).setSelection(up ? ((ListView) inner).getCount() - 1 : 0);
        else inner.scrollTo(0, up ? 1_000_000 : 0);
        pass(100);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f, y = up ? ptr.getHeight() - 10 : 10;
        int dir = up ? -1 : 1;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dir * i * 40, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, y + dir * 400, 0));
        pass(1500);
    }

    /** Taps the nearest view that takes taps, as a finger on the given view would. */
    public static void tap(View v) {
        if (v == null) throw new AssertionError("nothing to tap");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        pass(1000);
    }

    /** A PNG picture of side × side pixels. */
    public static byte[] png(int side) {
        Bitmap b = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps the page's add-picture button and hands back, as the system picker does, a content URI (no file extension) that reads as the picture. */
    public static Uri pick(Activity page, int button, int id, byte[] picture) {
        tap(page.findViewById(button));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        shadowOf(page.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    /** Picks two pictures (ids first and first + 1), the first one's upload held at the server until the second one's has ended, as a slow network would. */
    public static void pickTwoUploadingOutOfOrder(Activity page, int button, int first, byte[] firstPicture, byte[] secondPicture) {
        Map<?, ?> uploads = AppTestRunner.SERVER.state().uploads;
        int before = uploads.size();
        CountDownLatch slow = AppTestRunner.SERVER.holdNext("/upload/");
        try {
            long posted = uploadsPosted();
            pick(page, button, first, firstPicture);
            for (int t = 0; t < 40 && uploadsPosted() == posted; t++) pass(100);
            pick(page, button, first + 1, secondPicture);
            for (int t = 0; t < 40 && uploads.size() == before; t++) pass(100);
            pass(300);
        } finally {
            slow.countDown();
        }
        for (int t = 0; t < 40 && uploads.size() < before + 2; t++) pass(100);
        pass(300);
    }

    private static long uploadsPosted() {
        return AppTestRunner.SERVER.requests().stream().filter(r -> r.startsWith("POST /upload/")).count();
    }

    /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
