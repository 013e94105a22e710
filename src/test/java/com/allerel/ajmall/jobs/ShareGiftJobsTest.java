/*
 * Tests the share-for-gift flow on the goods details page: tapping share starts the Facebook share
 * activity, the test hands back a posted-share result, and the page shows a dialog telling whether
 * a gift was earned. Confirming the success dialog sends the server's last share token, encrypted
 * as StubServer.encryptShareToken does, to share_receive_gift, and the gift balance grows only
 * while the server still knows that token. Each test first removes "share" from the server's
 * received gifts so the gift can be earned again.
 */
package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.view.widget.DialogCancelGiftGoodsDetails;
import com.allerel.ajmall.view.widget.DialogSucceGiftGoodsDetails;
import com.facebook.internal.NativeProtocol;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Share to Facebook for a gift, from goods details opened as a home card opens it. */
@RunWith(AppTestRunner.class)
public class ShareGiftJobsTest {

    /**
     * The extras a home card passes when it opens the goods.
     */
    private static Activity open(String goodsId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        i.putExtra("GOODS_ID", goodsId);
        i.putExtra("sourceParam", "home");
        i.putExtra("sourceScene", "home");
        Activity a = AppHost.start(i);
        AppHost.pass(1000);
        return a;
    }

    /**
     * Taps share; the Facebook SDK starts its share activity for a result. Facebook can't be reached,
     * so that activity's answer for a posted share is handed back as the SDK's FacebookActivity would.
     */
    private static Dialog shareAndPost(Activity a) {
        a.findViewById(R.id.iv_share).performClick();
        AppHost.pass(300);
        // The share must have started FacebookActivity for a result; that request intent is what
        // the reply answers.
        ShadowActivity.IntentForResult fb = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("the Facebook share was not started", fb);
        assertEquals("com.facebook.FacebookActivity", fb.intent.getComponent().getClassName());
        Bundle posted = new Bundle();
        // A post_id in the result marks the share as posted; createProtocolResultIntent wraps it
        // as the reply to that request.
        posted.putString("post_id", "1_2");
        shadowOf(a).receiveResult(fb.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(fb.intent, posted, null));
        // 0.8 s lets the page ask the server and show its dialog, which is returned as the latest
        // one.
        AppHost.pass(800);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void sharingEarnsTheGiftWithTheEncryptedToken() throws Exception {
        State st = AppTestRunner.SERVER.state();
        st.giftsReceived.remove("share");
        BigDecimal before = st.gift;
        Activity a = open("1001");

        Dialog d = shareAndPost(a);
        assertTrue(d instanceof DialogSucceGiftGoodsDetails);
        assertEquals("Thanks for sharing! You earned a gift.", text(d, R.id.tv_title));
        assertEquals("3.00 USD", text(d, R.id.tv_msg));
        // The token the server handed out last is the one the page holds, read before confirming.
        String token = st.shareTokens.get(st.shareTokens.size() - 1);

        d.findViewById(R.id.tv_ok).performClick();
        AppHost.pass(800);
        List<String> log = AppTestRunner.SERVER.requests();
        String last = log.get(log.size() - 1);
        // The last logged request must be the receive call carrying the encrypted token.
        assertTrue(last, last.contains("/share_receive_gift") && last.contains("token=" + StubServer.encryptShareToken(token)));
        // compareTo ignores scale, so a balance stored as 3.0 more still matches 3.00, where
        // BigDecimal.equals would not.
        assertEquals(0, before.add(new BigDecimal("3.00")).compareTo(st.gift));
        assertEquals("The gift was added to your gift balance", ShadowToast.getTextOfLatestToast());

        // Shared again: the limit is reached, the page says so and nothing more is asked.
        int receives = AppTestRunner.SERVER.count("URL_SHARE_RECEIVE_GIFT");
        Dialog limit = shareAndPost(a);
        assertTrue(limit instanceof DialogCancelGiftGoodsDetails);
        assertEquals("You have already received the share gift", text(limit, R.id.tv_msg));
        assertEquals(receives, AppTestRunner.SERVER.count("URL_SHARE_RECEIVE_GIFT"));
    }

    @Test
    public void aTokenTheServerRefusesShowsItsMessageAndCreditsNothing() {
        State st = AppTestRunner.SERVER.state();
        st.giftsReceived.remove("share");
        Activity a = open("1001");
        Dialog d = shareAndPost(a);
        // Clearing the tokens after the dialog shows but before confirming makes the server refuse
        // the one the page sends.
        st.shareTokens.clear();          // the server no longer knows the token it gave
        BigDecimal before = st.gift;

        d.findViewById(R.id.tv_ok).performClick();
        AppHost.pass(800);
        assertEquals("This gift link is not valid", ShadowToast.getTextOfLatestToast());
        // The balance is read after the clear and must be unchanged after the refusal.
        assertEquals(0, before.compareTo(st.gift));
    }
}
