package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.activity.ServiceActivity;
import com.allerel.ajmall.bean.BaseParamsBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * description:通用工具类
 */
public class OtherUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");
    /** A share code ("口令"): letters and digits between two "$", e.g. "$AJM1001$". */
    private static final Pattern KL = Pattern.compile("^\\$[A-Za-z0-9]+\\$$");

    private static long lastClickTime1;
    private static long lastClickTime2;

    // ---------------------------------------------------------------- pages

    /** Opens the page cls with the extras (may be null). */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the customer service centre. */
    public static void openConsultingCenterPage(Context context) {
        openActivity(context, ServiceActivity.class, null);
    }

    /**
     * Opens the customer service centre about one thing: extras "type" (e.g. "item") and
     * "target_id" (e.g. the goods id).
     */
    public static void openConsultingSecondPage(Context context, String type, String targetId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("target_id", targetId);
        openActivity(context, ServiceActivity.class, bundle);
    }

    /** Opens the link in the device's browser. */
    public static void goToBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens this app's page in the app market, or on the store's web site without a market. */
    public static void goAPPMarketToUpdate(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            goToBrowser(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    // ---------------------------------------------------------------- requests

    /**
     * Headers of every request to the backend: who is asking (device id), in which language and
     * region, from which app version, and the server-synchronised time.
     */
    public static Map<String, String> getHeaderParams(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceId", getDeviceId(context));
        headers.put("language", (String) SPUtils.get(context, "language_check", "en"));
        headers.put("region", (String) SPUtils.get(context, "region", ""));
        headers.put("regionId", (String) SPUtils.get(context, "regionId", ""));
        headers.put("platform", "android");
        headers.put("appVersion", getAppInfos(context, 1));
        headers.put("timestamp", "" + getServerTime(context));
        return headers;
    }

    /**
     * Parameters some requests send besides their own; a new map each call, since the request
     * builder adds its own parameters to the map it is given.
     */
    public static Map<String, String> getCommonParams() {
        Context context = MyApp.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("language", (String) SPUtils.get(context, "language_check", "en"));
        params.put("region", (String) SPUtils.get(context, "region", ""));
        params.put("appVersion", getAppInfos(context, 1));
        return params;
    }

    // ---------------------------------------------------------------- device and app

    /** Gives the install a new device id (a UUID), kept in ConstantConfig.devicesId and saved. */
    public static void saveDeviceId(Context context) {
        String id = UUID.randomUUID().toString();
        ConstantConfig.devicesId = id;
        SPUtils.put(context, ConstantConfig.DEVICES_ID, id);
    }

    /** 1: version name, 2: version code, 3: package name; "" for any other type. */
    public static String getAppInfos(Context context, int type) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            switch (type) {
                case 1:
                    return info.versionName == null ? "" : info.versionName;
                case 2:
                    return "" + (Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
                case 3:
                    return context.getPackageName();
                default:
                    return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            return type == 3 ? context.getPackageName() : "";
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /** The language chosen in the app is Arabic. */
    public static boolean isArabic(Context context) {
        return "arabic".equals(SPUtils.get(context, "language", "english"));
    }

    /** The context's layout runs right to left. */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // ---------------------------------------------------------------- sizes and colours

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The view's measured height (isHeight) or width, as its content wants it. */
    public static int getViewWidthOrHeight(View view, boolean isHeight) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return isHeight ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }

    /** The height for width at a "w:h" ratio: 1080 at "2:1" is 540. A bad ratio gives a square. */
    public static int getRatioHeight(int width, String scale) {
        try {
            String[] parts = scale.split(":");
            float w = Float.parseFloat(parts[0].trim());
            float h = Float.parseFloat(parts[1].trim());
            if (w <= 0) {
                return width;
            }
            return (int) (width * h / w);
        } catch (Exception e) {
            return width;
        }
    }

    /**
     * A colour from "#RRGGBB" or "#AARRGGBB" (the "#" may be missing); transparent when the text
     * is not a colour.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /** Some part of the view is on screen. */
    public static boolean isVisibleLocal(View view) {
        return view.isShown() && view.getLocalVisibleRect(new Rect());
    }

    // ---------------------------------------------------------------- clicks

    /** A second tap within 500 ms of the last one counted here. */
    public static boolean isFastDoubleClick1() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime1 < 500) {
            return true;
        }
        lastClickTime1 = time;
        return false;
    }

    /** A second tap within 1000 ms of the last one counted here. */
    public static boolean isFastDoubleClick2() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime2 < 1000) {
            return true;
        }
        lastClickTime2 = time;
        return false;
    }

    // ---------------------------------------------------------------- text and numbers

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }

    /** The scanned text is a share code: letters and digits between two "$", e.g. "$AJM1001$". */
    public static boolean isKl(String content) {
        return content != null && KL.matcher(content.trim()).matches();
    }

    /** How many groups of b hold a things: groupCount(7, 3) is 3. */
    public static int groupCount(int a, int b) {
        return (a + b - 1) / b;
    }

    /** The list cut into consecutive groups of n (the last may be shorter). */
    public static <T> List<List<T>> fixedGrouping2(List<T> source, int n) {
        List<List<T>> result = new ArrayList<>();
        if (source == null || n <= 0) {
            return result;
        }
        for (int i = 0; i < source.size(); i += n) {
            result.add(new ArrayList<>(source.subList(i, Math.min(i + n, source.size()))));
        }
        return result;
    }

    /** Whole days from date1 to date2. */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        return (int) ((date2.getTime() - date1.getTime()) / (1000L * 3600 * 24));
    }

    // ---------------------------------------------------------------- files

    /** A random name for a file to upload. */
    public static String getRandom() {
        return System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    /** A name for a photo saved now: "IMG_yyyyMMdd_HHmmss.jpg". */
    public static String getPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
    }

    /**
     * Writes the picture, compressed, into the app's cache as name.suffix (PNG for "png", WEBP
     * for "webp", else JPEG) and gives the file's path, or "" if it can't be written. A suffix that
     * is not a plain extension (callers pass the text after the last "." of a picked image's URI,
     * which for content://media/... URIs is the whole URI) is written as "jpg".
     */
    public static String setImg(Context context, Bitmap bitmap, String name, String suffix) {
        if (suffix == null || !suffix.matches("[A-Za-z0-9]{1,5}")) {
            suffix = "jpg";
        }
        File dir = new File(context.getCacheDir(), "upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + "." + suffix);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if ("png".equalsIgnoreCase(suffix)) {
            format = Bitmap.CompressFormat.PNG;
        } else if ("webp".equalsIgnoreCase(suffix)) {
            format = Bitmap.CompressFormat.WEBP;
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, 80, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---------------------------------------------------------------- tracking

    /** Reports an analytics event (written to the log). */
    public static void doPointForGoogle(Context context, String eventName) {
        doPointForGoogle(context, eventName, null);
    }

    /** Reports an analytics event with its parameters (written to the log). */
    public static void doPointForGoogle(Context context, String eventName, Bundle params) {
        StringBuilder sb = new StringBuilder(eventName);
        if (params != null) {
            sb.append(' ').append('{');
            for (String key : params.keySet()) {
                sb.append(key).append('=').append(params.get(key)).append(';');
            }
            sb.append('}');
        }
        LogUtils.e("doPointForGoogle", sb.toString());
    }

    /**
     * Reports eventName, and personalEventName too the first time on this install (remembered as
     * "yes" under that name).
     */
    public static void doPointNum(Context context, String eventName, String personalEventName) {
        doPointForGoogle(context, eventName);
        if (SPUtils.get(context, personalEventName, "no").equals("no")) {
            doPointForGoogle(context, personalEventName);
            SPUtils.put(context, personalEventName, "yes");
        }
    }

    /**
     * Starts the exposure record of a page: the page, when it was entered, the current and
     * previous page, and the device. loadOutPagerInfos completes and stores it.
     */
    public static JSONObject loadInPagerInfos(String page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("enterTime", System.currentTimeMillis());
        jsonObject.put("deviceId", getDeviceId(MyApp.getContext()));
        jsonObject.put("platform", "android");
        BaseParamsBean current = MyApp.getListParams().get("current_page_key");
        BaseParamsBean last = MyApp.getListParams().get("last_page_key");
        jsonObject.put("currentPage", current != null ? current.getSourcePageCN() : "");
        jsonObject.put("lastPage", last != null ? last.getSourcePageCN() : "");
        return jsonObject;
    }

    /**
     * Stores the exposure of the goods ids ("[id1, id2]") seen on the page whose record
     * loadInPagerInfos started, with the time they were reported.
     */
    public static void loadOutPagerInfos(Context context, JSONObject pagerInfos, String ids) {
        if (pagerInfos == null || TextUtils.isEmpty(ids)) {
            return;
        }
        JSONObject record = new JSONObject(new HashMap<String, Object>(pagerInfos));
        record.put("ids", ids);
        record.put("outTime", System.currentTimeMillis());
        final String json = record.toJSONString();
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInnerUtils.saveFile(appContext, json);
            }
        }).start();
    }

    /** Stores a record of the analytics SDK's preset properties, uploaded with the others. */
    public static void uploadPresetProperties(Context context) {
        JSONObject record = new JSONObject();
        record.put("1", "preset_properties");
        record.put("2", System.currentTimeMillis());
        record.put("4", getDeviceId(context));
        record.put("7", "android");
        record.put("9", getAppInfos(context, 2));
        record.put("17", SensorsDataAPITools.getSensorsPresetProperties(context));
        final String json = record.toJSONString();
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInnerUtils.saveFileForPoint(appContext, json);
            }
        }).start();
    }

    /** Forgets the page remembered for the "back to the last page" shortcut. */
    public static void resetLastTimeParams(Context context) {
        String[] keys = {"save_activity", "GOODS_ID", "TRANS_DATA", "sourceParam", "sourceScene",
                "cart_ids", "data_infos", "categoryId", "page_title", "ACTIVITY_ID"};
        for (String key : keys) {
            SPUtils.put(context, key, "");
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(ConstantConfig.devicesId)) {
            return ConstantConfig.devicesId;
        }
        if (context == null) {
            return "";
        }
        return (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");
    }

    /** Now on the server's clock: the offset saved from the settings answer is taken off. */
    private static long getServerTime(Context context) {
        long offset = (Long) SPUtils.getFromFile(context, SPUtils.FILE_NAME_DEVICED, "timestamp_d", 0L);
        return System.currentTimeMillis() - offset;
    }
}
