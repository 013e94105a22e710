/*
 * Receives each new messaging token and stores it in MainActivity's static fcmToken. When the
 * token is non-empty, it also registers the token on the Sensors analytics profile under "fcm_id"
 * and posts a FirebaseTokenEvent carrying it on the default EventBus.
 */
package com.allerel.ajmall.firebase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.event.FirebaseTokenEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull @NotNull String token) {
        super.onNewToken(token);
        // The token is stored before the emptiness check, so an empty token still overwrites the
        // previous value but triggers no registration or event.
        MainActivity.fcmToken = token;
        if (!TextUtils.isEmpty(token)) {
            SensorsDataAPI.sharedInstance().profilePushId("fcm_id", MainActivity.fcmToken);
            FirebaseTokenEvent newTokenEvent = new FirebaseTokenEvent();
            newTokenEvent.setToken(MainActivity.fcmToken);
            EventBus.getDefault().post(newTokenEvent);
        }
    }
}
