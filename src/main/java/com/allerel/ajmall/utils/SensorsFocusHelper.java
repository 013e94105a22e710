package com.allerel.ajmall.utils;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * description:神策智能运营（Sensors Focus）推送点击上报
 */
public class SensorsFocusHelper {

    /**
     * Reports that the app was opened from a push sent by Sensors Focus. sfData is the push's
     * "sf_data" JSON; each of its fields goes with the event as "$" + its name, together with the
     * notification's title and text. A push without sf_data is not a Sensors Focus push and is
     * not reported.
     */
    public static void trackAppOpenNotification(String sfData, String title, String content) {
        if (TextUtils.isEmpty(sfData)) {
            return;
        }
        try {
            JSONObject sf = new JSONObject(sfData);
            JSONObject properties = new JSONObject();
            properties.put("$app_push_msg_title", title == null ? "" : title);
            properties.put("$app_push_msg_content", content == null ? "" : content);
            properties.put("$app_push_service_name", "FCM");
            Iterator<String> keys = sf.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                properties.put(key.startsWith("$") ? key : "$" + key, sf.get(key));
            }
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
            LogUtils.e("SensorsFocusHelper", properties.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
