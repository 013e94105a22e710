package com.allerel.ajmall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.branch.referral.Branch;

/**
 * What the pages find ready when the app starts: the application context, both page-bookkeeping
 * entries the tracking needs, and the libraries they call (Firebase, Branch).
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void theAppStartsWithWhatThePagesUse() {
        MyApp app = ApplicationProvider.getApplicationContext();
        assertSame(app, MyApp.getContext());
        assertNotNull(MyApp.getListParams().get("current_page_key"));
        assertNotNull(MyApp.getListParams().get("last_page_key"));
        assertNotNull(FirebaseApp.getInstance());
        assertNotNull(FirebaseMessaging.getInstance());
        assertNotNull(Branch.getInstance());
    }
}
