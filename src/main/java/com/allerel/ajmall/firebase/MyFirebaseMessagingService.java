/*
 * Handles incoming push messages. It scans the data payload for the "ajmall_deeplink" and
 * "sf_data" entries. Only when the message also carries a notification block does it log the
 * message, report the notification through SensorsFocusHelper and post a PushEvent with the
 * deeplink, title and body on the default EventBus. Any exception inside is caught and printed, so
 * a malformed message does not escape the callback.
 */
package com.allerel.ajmall.firebase;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allerel.ajmall.event.PushEvent;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SensorsFocusHelper;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * This class does not override onNewToken; token updates are handled by
 * MyFirebaseInstanceIDService.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull @NotNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            Map<String, String> data = remoteMessage.getData();
            Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
            // Both values default to "", so a message without either key passes empty strings, not
            // null, to the tracking call and the event.
            String sf_data = "";
            String deeplink = "";
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String value = next.getValue();
                if (key.equals("ajmall_deeplink")) {
                    deeplink = value;
                }
                if (key.equals("sf_data")) {
                    sf_data = value;
                }
            }
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Data-only messages stop here: their payload is read but no log, tracking or event
            // follows.
            if (notification != null) {
                LogUtils.e("remoteMessage", "title:" + notification.getTitle() + ",body:" + notification.getBody() + ",shopmall_deeplink:" + deeplink+",sf_data:"+sf_data);
                SensorsFocusHelper.trackAppOpenNotification(sf_data, notification.getTitle(), notification.getBody());
                PushEvent pushEvent = new PushEvent();
                pushEvent.setPush_action(deeplink);
                pushEvent.setTitle(notification.getTitle());
                pushEvent.setMsg(notification.getBody());
                EventBus.getDefault().post(pushEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
