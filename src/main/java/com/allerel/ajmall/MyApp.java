package com.allerel.ajmall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.activity.FreeGiftActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.PayActivity;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.event.SaveLastTimeParamsEvent;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.HashMap;
import java.util.Map;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: keeps the application context and the page bookkeeping that the tracking code
 * reads, and starts the libraries the pages use.
 */
public class MyApp extends Application {

    // Placeholder settings of this local build: no real Firebase, Branch or Facebook project is used.
    private static final String FIREBASE_APPLICATION_ID = "1:000000000000:android:0000000000000000";
    private static final String FIREBASE_API_KEY = "local-placeholder-api-key";
    private static final String FIREBASE_PROJECT_ID = "ajmall-local";
    private static final String FIREBASE_SENDER_ID = "000000000000";
    private static final String BRANCH_KEY = "key_test_local_placeholder";
    private static final String FACEBOOK_APP_ID = "0000000000000000";
    private static final String FACEBOOK_CLIENT_TOKEN = "local-placeholder-client-token";

    private static Context context;

    /**
     * Page bookkeeping: "current_page_key" is the page shown, "last_page_key" the page it was
     * opened from. Both are present from the start, because the tracking drops every record while
     * either is missing.
     */
    private static final Map<String, BaseParamsBean> listParams = new HashMap<>();

    /** When the Branch session was started, and when its callback came (ms). */
    public static long initTimeForBranch;
    public static long callbackTimeForBranch;

    /** Id of the home page being previewed ("" when none). */
    public static String previewid = "";

    /** Ad group of the install's attribution, sent with the deep-link tracking. */
    public static String adgroup = "";

    static {
        listParams.put("current_page_key", new BaseParamsBean());
        listParams.put("last_page_key", new BaseParamsBean());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        SensorsDataAPITools.initSensorsDataSDK(this);

        // The default FirebaseApp can be made only once per process.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(FIREBASE_APPLICATION_ID)
                    .setApiKey(FIREBASE_API_KEY)
                    .setProjectId(FIREBASE_PROJECT_ID)
                    .setGcmSenderId(FIREBASE_SENDER_ID)
                    .build());
        }

        // MainActivity opens Branch's session itself (initBranchDeepLink, after the home's settings):
        // Branch must not open one on its own when the first screen resumes.
        Branch.expectDelayedSessionInitialization(true);
        Branch.getAutoInstance(this, BRANCH_KEY);

        FacebookSdk.setApplicationId(FACEBOOK_APP_ID);
        FacebookSdk.setClientToken(FACEBOOK_CLIENT_TOKEN);
        FacebookSdk.sdkInitialize(this);

        ARouter.init(this);

        registerActivityLifecycleCallbacks(new LastTimeParamsSaver());
    }

    /**
     * MainActivity's "continue where you left off" shortcut: when the app goes to the background
     * (no activity started any more), the time is stored as appExitBackgroundTime and the page
     * left saves its parameters, through the SaveLastTimeParamsEvent type its screen handles.
     */
    private static class LastTimeParamsSaver implements ActivityLifecycleCallbacks {
        private static final Map<Class<?>, Integer> TYPES = new HashMap<>();
        private int started;

        static {
            TYPES.put(GoodsDetailsActivity.class, 1);
            TYPES.put(PayActivity.class, 2);
            TYPES.put(FastShopActivity.class, 5);
            TYPES.put(FreeGiftActivity.class, 6);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            // Leaving the app by finishing its last page is no visit to continue.
            if (started > 0 || activity.isFinishing()) {
                return;
            }
            SPUtils.put(activity, "appExitBackgroundTime", System.currentTimeMillis());
            Integer type = TYPES.get(activity.getClass());
            if (type != null) {
                SaveLastTimeParamsEvent event = new SaveLastTimeParamsEvent();
                event.setType(type);
                EventBus.getDefault().post(event);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Map<String, BaseParamsBean> getListParams() {
        return listParams;
    }
}
