/*
 * Wraps the Sensors Data analytics SDK for the app. initSensorsDataSDK picks a reporting endpoint
 * from the API host, starts the SDK, restores a saved login and registers app name, language and
 * country as super properties. The event methods each build a JSONObject from the values they are
 * given, skipping empty optional ones, and hand it to onCommTrack, which sends it through the
 * SDK's shared instance, so they expect initialisation to have run. The two goods-exposure methods
 * instead build a fastjson payload and pass it to PointUtils, not to the SDK. Shared state is the
 * cached anonymousId and static values read from MainActivity and MyApp.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPITools {

    /**
     * Cache for the SDK's anonymous id. Empty means it has not been fetched yet, so
     * getSensorsAnonymousId asks the SDK and stores the answer here.
     */
    public static String anonymousId = "";

    /** 初始化埋点SDK - 基本配置项 */
    public static void initSensorsDataSDK(Context context) {
        // One catch covers the whole setup, so a failure only prints a stack trace, and every
        // later step is skipped, including the login restore and the super properties.
        try {
            String uri;

            // Only an exact string match of HOST_LINE with one of these three hosts selects the
            // production project. Any other value, even one differing by a trailing slash, reports
            // to the test server's default project.
            if (ConstantUrl.HOST_LINE.equals("https://api.shop-alpha.example/ajmall")
                    || ConstantUrl.HOST_LINE.equals("https://api.shop-beta.example/chicy")
                    || ConstantUrl.HOST_LINE.equals("https://api.shop-gamma.example/modish")){
                uri = "https://sensorsdata.shop-alpha.example/sa?project=production";
            }else {
                uri = "http://slb.datasensor.analytics-test.example:8106/sa?project=default";
            }
            // All options are set on this object before startWithConfigOptions is called with it.
            SAConfigOptions saConfigOptions = new SAConfigOptions(uri);

            saConfigOptions.enableJavaScriptBridge(true);
            // 15：APP_START | APP_END | APP_CLICK | APP_VIEW_SCREEN
            saConfigOptions.setAutoTrackEventType(15)
                    .enableLog(false);
            saConfigOptions.enableVisualizedAutoTrack(true);
            SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
            LogUtils.e("AnalyticsMessages.url", uri);
            LogUtils.e("AnalyticsMessages.0", "初始化");
            // Called right after start so that fragment screen views are tracked as well as
            // activity ones.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
            // The uri variable is reused here to hold the saved login id. The empty default means
            // no user was saved, and login is then skipped.
            uri = (String) SPUtils.get(context, "sensors_data_api_login_id", "");
            if (!TextUtils.isEmpty(uri)) {
                // 有已保存的登录id，则登录
                login(uri);
            }
            // Super properties are registered last, once the SDK is started and any login is
            // restored.
            commSDProperties(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 登录，并上报推送id */
    public static void login(String id) {
        // An empty or null id is ignored, so the SDK identity is left unchanged.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        SensorsDataAPI.sharedInstance().login(id);
        // The push id is reported only if MainActivity already holds a token. A token that arrives
        // later is sent only when login runs again.
        if (!TextUtils.isEmpty(MainActivity.fcmToken)) {
            SensorsDataAPI.sharedInstance().profilePushId("fcm_id", MainActivity.fcmToken);
        }
    }

    /** 通用数据 属性 注册 「app_name」 + 「language」 + 「country」 */
    public static void commSDProperties(Context context) {
        try {
            JSONObject data = new JSONObject();
            // Each known package id maps to a fixed display name, and the chain stops at the first
            // match. A package matching none of the four leaves APP_NAME out, while language and
            // country are still sent.
            if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.ajmall")) {
                data.put(EventPointConfig.APP_NAME, "AjMall");
            }else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.chicy")) {
                data.put(EventPointConfig.APP_NAME, "Chicy");
            }else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.modish")) {
                data.put(EventPointConfig.APP_NAME, "Modish Closet");
            }else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.ajbaby")) {
                data.put(EventPointConfig.APP_NAME, "AjBaby");
            }
            // Defaults apply when nothing is saved, so a fresh install reports language "english"
            // and country "us".
            data.put(EventPointConfig.LANGUAGE,  SPUtils.get(context,"language","english").toString());
            data.put(EventPointConfig.COUNTRY, SPUtils.get(context,"region","us").toString());
            // Super properties are attached to events tracked after this call, so a later change
            // of language or region is picked up only when this method runs again.
            SensorsDataAPI.sharedInstance().registerSuperProperties(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 预置属性 + 「app_name」 + 「language」 + 「country」，以字符串返回 */
    public static String getSensorsPresetProperties(Context context) {
        try {
            // Starts from the SDK preset properties and adds the same three keys as
            // commSDProperties, so the two mappings must be edited together.
            JSONObject data = SensorsDataAPI.sharedInstance().getPresetProperties();
            if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.ajmall")) {
                data.put(EventPointConfig.APP_NAME, "AjMall");
            }else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.chicy")) {
                data.put(EventPointConfig.APP_NAME, "Chicy");
            }else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.modish")) {
                data.put(EventPointConfig.APP_NAME, "Modish Closet");
            }else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.ajbaby")) {
                data.put(EventPointConfig.APP_NAME, "AjBaby");
            }
            data.put(EventPointConfig.LANGUAGE,  SPUtils.get(context,"language","english").toString());
            data.put(EventPointConfig.COUNTRY, SPUtils.get(context,"region","us").toString());

            // Each new-user flag is added only once its *_has_data marker is set. Before that the
            // key is absent rather than false.
            if (MainActivity.is_new_user_has_data){
                data.put(EventPointConfig.IS_NEW_USER, MainActivity.is_new_user);
            }
            if (MainActivity.is_first_active_user_has_data){
                data.put(EventPointConfig.IS_FIRST_ACTIVE_USER, MainActivity.is_first_active_user);
            }
            LogUtils.e("SensorsPresetProperties", data.toString());
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a JSON put fails, so callers get either a JSON object string or an
        // empty string.
        return "";
    }

    public static String getSensorsAnonymousId() {
        try {
            // Only a non-empty id is kept. If the SDK returns empty, the next call asks again.
            if (TextUtils.isEmpty(anonymousId)){
                anonymousId = SensorsDataAPI.sharedInstance().getAnonymousId();
            }
            LogUtils.e("AnonymousId", anonymousId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the cached value even if the lookup threw, which is empty when nothing was
        // cached before.
        return anonymousId;
    }

    /**
     * 统计：新页面
     */
    public static void onNewPage(String new_page_name) {
        try {
            JSONObject contents = new JSONObject();
            // As in the other builders here, optional strings are added only when non-empty, and
            // the event is still sent if no key was added. Example: onNewPage("") tracks
            // NEW_PAGE_EVENT with {}.
            if (!TextUtils.isEmpty(new_page_name)) {
                contents.put("el_name", new_page_name);
            }
            onCommTrack(EventPointConfig.NEW_PAGE_EVENT, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计：支付结果
     */
    public static void onPayResultPage(String page_name, String btn_name) {
        try {
            JSONObject contents = new JSONObject();
            if (!TextUtils.isEmpty(page_name)) {
                contents.put("page_name", page_name);
            }
            if (!TextUtils.isEmpty(btn_name)) {
                contents.put("btn_name", btn_name);
            }
            onCommTrack(EventPointConfig.PAY_RESULT_EVENT, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计：me页面点击
     * @param el_group 点击项分组
     * @param el_name 点击项
     */
    public static void onMePage(String el_group, String el_name) {
        try {
            JSONObject contents = new JSONObject();
            if (!TextUtils.isEmpty(el_group)) {
                contents.put("el_group", el_group);
            }
            if (!TextUtils.isEmpty(el_name)) {
                contents.put("el_name", el_name);
            }
            onCommTrack(EventPointConfig.ME_PAGE_EVENT, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计：活动点击 埋点
     * @param active_type 活动类型
     * @param active_id 活动id
     * @param active_name 活动名称
     * @param page_title 传递的页面标题
     * @param sub_activity_type 子活动类型
     * @param sub_activity_id 活动的子活动id
     * @param sub_activity_name 活动的子活动名称
     */
    public static void onActivityTrack(String active_type, String active_id, String active_name, String page_title,
                                       String sub_activity_type, String sub_activity_id, String sub_activity_name) {
        try {
            // The log lists all seven arguments, nulls included, before any are filtered.
            LogUtils.e("活动点击埋点","active_type："+ active_type + "，active_id：" + active_id + "，active_name：" + active_name + "，page_title：" +
                            page_title+ "，sub_activity_type："+ sub_activity_type + "，sub_activity_id：" +sub_activity_id+ "，sub_activity_name：" +sub_activity_name
            );
            JSONObject contents = new JSONObject();
            if (!TextUtils.isEmpty(active_type)) {
                contents.put("active_type", active_type);
            }
            if (!TextUtils.isEmpty(active_id)) {
                contents.put("active_id", active_id);
            }
            if (!TextUtils.isEmpty(active_name)) {
                contents.put("active_name", active_name);
            }
            if (!TextUtils.isEmpty(page_title)) {
                contents.put("page_title", page_title);
            }
            if (!TextUtils.isEmpty(sub_activity_type)) {
                contents.put("sub_activity_type", sub_activity_type);
            }
            if (!TextUtils.isEmpty(sub_activity_id)) {
                contents.put("sub_activity_id", sub_activity_id);
            }
            if (!TextUtils.isEmpty(sub_activity_name)) {
                contents.put("sub_activity_name", sub_activity_name);
            }
            onCommTrack(EventPointConfig.CLICK_ACTIVE, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计：商品点击
     * @param bean  公共的实体对象
     * @param parent_id  商品点击来源的商品id
     */
    public static void goodsClick(Context context,  GoodsListBean bean, String parent_id) {
        // bean must be non-null: its getter runs before any check, and only JSONException is
        // caught here.
        try {
            // Goods without a unique item id produce no event at all.
            if (TextUtils.isEmpty(bean.getItemUniqueId())){
                return;
            }
            // The stored session id, when present, is sent as trace_id.
            String session_id = (String) SPUtils.get(context,"sessionid","");
            JSONObject contents = new JSONObject();
            contents.put("item_unique_id", bean.getItemUniqueId());
            // A BaseParamsBean must be stored under "current_page_key". Otherwise the
            // lookup throws, and that exception is not caught.
            contents.put("page_name", MyApp.getListParams().get("current_page_key").getSourcePageCN());
            // org.json removes a key when put gets a null value, so a bean with no source scene
            // sends no source_scene.
            contents.put("source_scene", bean.getSourceSceneCN());
            if (!TextUtils.isEmpty(parent_id)) {
                contents.put("goods_in_detail_parent_id", parent_id);
            }
            if (!TextUtils.isEmpty(session_id)) {
                contents.put("trace_id", session_id);
            }
            // The five extra-info fields are each optional. A null extra-info object skips all of
            // them.
            if (bean.getExtraInfo() != null) {
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceType())) {
                    contents.put("goods_source_type", bean.getExtraInfo().getSourceType());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceName())) {
                    contents.put("goods_source_name", bean.getExtraInfo().getSourceName());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceId())) {
                    contents.put("goods_source_id", bean.getExtraInfo().getSourceId());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getTransData())) {
                    contents.put("trans_data", bean.getExtraInfo().getTransData());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getScm())) {
                    contents.put("scm", bean.getExtraInfo().getScm());
                }
            }

            onCommTrack(EventPointConfig.GOODS_CLICK, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计通用：页面曝光
     * @param page_name 曝光页面名称
     * @param page_stay_scends 曝光页面时长
     * @param page_depth_number 深度值
     * @param is_new_Refresh 为新刷出（true）还是复用（false）
     */
    public static void onPageExposeTrack(String page_name, String page_stay_scends, String page_depth_number, boolean is_new_Refresh) {
        try {
            JSONObject contents = new JSONObject();
            // Unlike the other builders, these values are put unchecked. A null string is dropped
            // by org.json's put, while the boolean is always sent.
            contents.put("page_name", page_name);
            contents.put("page_stay_scends", page_stay_scends);
            contents.put("page_depth_number", page_depth_number);
            contents.put("is_new_Refresh", is_new_Refresh);

            onCommTrack(EventPointConfig.PAGE_EXPOSE, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计:深度链接接收
     */
    public static void deeplinkSensorData(String link_source, String link_page, boolean is_abtest) {
        try {
            JSONObject contents = new JSONObject();
            contents.put("link_source", link_source);
            // link_param comes from the static MyApp.adgroup rather than an argument, so it
            // carries whatever value was last stored there.
            contents.put("link_param", MyApp.adgroup);
            contents.put("link_page", link_page);
            contents.put("is_abtest", is_abtest);
            onCommTrack(EventPointConfig.DEEPLINK_PAGE_EXPOSE, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计：广告归因成功，adset 与 deep_link 各自单独上报一条
     */
    public static void adAttributeSuccess(String third_platform, String ad_chanel, String adset, String deep_link,
                                          long init_time, long callback_time) {
        try {
            // adset and deep_link go out as two separate AD_ATTRIBUTE_SUCCESS events, each
            // carrying only one of them. Example: both non-empty gives two events, and both empty
            // gives none.
            if (!TextUtils.isEmpty(adset)) {
                JSONObject contents = new JSONObject();
                contents.put("third_platform", third_platform);
                if (!TextUtils.isEmpty(ad_chanel)) {
                    contents.put("ad_chanel", ad_chanel);
                }
                contents.put("adset", adset);
                // Times are sent as strings by concatenation. Example: 1234L becomes "1234".
                contents.put("init_time", init_time + "");
                contents.put("callback_time", callback_time + "");
                onCommTrack(EventPointConfig.AD_ATTRIBUTE_SUCCESS, contents);
            }
            if (!TextUtils.isEmpty(deep_link)) {
                JSONObject contents = new JSONObject();
                contents.put("third_platform", third_platform);
                if (!TextUtils.isEmpty(ad_chanel)) {
                    contents.put("ad_chanel", ad_chanel);
                }
                contents.put("deep_link", deep_link);
                contents.put("init_time", init_time + "");
                contents.put("callback_time", callback_time + "");
                onCommTrack(EventPointConfig.AD_ATTRIBUTE_SUCCESS, contents);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计：Fake Link
     */
    public static void fakeLinkSuccess(String adset, String fake_deep_link, String show_type) {
        try {
            JSONObject contents = new JSONObject();
            // All three values are put unchecked, so a null one is dropped from the payload.
            contents.put("adset", adset);
            contents.put("fake_deep_link", fake_deep_link);
            contents.put("show_type", show_type);
            onCommTrack(EventPointConfig.FAKE_LINK_SUCCESS, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /** 通用埋点上报 */
    public static void onCommTrack(String event_name, JSONObject contents) {
        // Events without a name are dropped silently. A null contents uses the name-only track
        // overload. Callers in this class always pass an object, which may be empty.
        if (TextUtils.isEmpty(event_name)) {
            return;
        }
        if (contents == null) {
            SensorsDataAPI.sharedInstance().track(event_name);
        } else {
            SensorsDataAPI.sharedInstance().track(event_name, contents);
        }
    }

    /**
     * 静默统计：商品曝光-开始,不处理无itemUniqueId的数据。每条数据都是单独的不压缩
     * @param bean  公共的实体对象
     * @param parent_id  商品点击来源的商品id
     */
    public static void onGoodsDetailsStartExposeTrack(GoodsListBean bean, String parent_id) {
        // Same item-id guard as goodsClick, and bean must be non-null. fastjson's put throws no
        // checked exception, so there is no try block here.
        if (!TextUtils.isEmpty(bean.getItemUniqueId())){
            com.alibaba.fastjson.JSONObject contents = new com.alibaba.fastjson.JSONObject();
            contents.put("id", bean.getItemUniqueId());
            contents.put("source_scene", bean.getSourceSceneCN());
            // The payload takes getSourcePageCN, while the report below passes getSourcePage of
            // the same entry.
            contents.put("page_expose_name", MyApp.getListParams().get("current_page_key").getSourcePageCN());
            if (!TextUtils.isEmpty(parent_id)){
                contents.put("goods_in_detail_parent_id", parent_id);
            }
            if (bean.getExtraInfo() != null) {
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceType())) {
                    contents.put("goods_source_type", bean.getExtraInfo().getSourceType());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceName())) {
                    contents.put("goods_source_name", bean.getExtraInfo().getSourceName());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceId())) {
                    contents.put("goods_source_id", bean.getExtraInfo().getSourceId());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getTransData())) {
                    contents.put("trans_data", bean.getExtraInfo().getTransData());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getScm())) {
                    contents.put("scm", bean.getExtraInfo().getScm());
                }
            }

            // Hands the serialised payload to PointUtils with the fixed codes "9999000" and "2400"
            // and the current page. Each item is sent as its own report.
            PointUtils.loadInPagerInfosWithParam(MyApp.getContext(),
                    "9999000", "2400", MyApp.getListParams().get("current_page_key").getSourcePage(),
                    contents.toString());

            LogUtils.e(
                    "onGoodsDetailsExposeTrack<Start>",
                    "9999000 > 2400 > " +
                            MyApp.getListParams().get("current_page_key").getSourcePage() +
                            " > " + contents.toString()
            );
        }
    }

    /** 静默统计：商品曝光-结束,不处理无itemUniqueId的数据。每条数据都是单独的不压缩
     * @param bean  公共的实体对象
     * @param end_reason  曝光结束原因
     * @param parent_id  商品点击来源的商品id
     */
    public static void onGoodsDetailsEndExposeTrack(GoodsListBean bean, String end_reason, String parent_id) {
        // Mirrors the start method with end_reason added. It reports under "9999001" and uses the
        // same id key as the start event.
        if (!TextUtils.isEmpty(bean.getItemUniqueId())){
            com.alibaba.fastjson.JSONObject contents = new com.alibaba.fastjson.JSONObject();
            contents.put("id", bean.getItemUniqueId());
            contents.put("source_scene", bean.getSourceSceneCN());
            contents.put("page_expose_name", MyApp.getListParams().get("current_page_key").getSourcePageCN());
            // A null end_reason is stored in the map, but fastjson's default toString leaves null
            // values out of the sent string.
            contents.put("end_reason", end_reason);
            if (!TextUtils.isEmpty(parent_id)){
                contents.put("goods_in_detail_parent_id", parent_id);
            }
            if (bean.getExtraInfo() != null) {
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceType())) {
                    contents.put("goods_source_type", bean.getExtraInfo().getSourceType());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceName())) {
                    contents.put("goods_source_name", bean.getExtraInfo().getSourceName());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getSourceId())) {
                    contents.put("goods_source_id", bean.getExtraInfo().getSourceId());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getTransData())) {
                    contents.put("trans_data", bean.getExtraInfo().getTransData());
                }
                if (!TextUtils.isEmpty(bean.getExtraInfo().getScm())) {
                    contents.put("scm", bean.getExtraInfo().getScm());
                }
            }

            PointUtils.loadInPagerInfosWithParam(MyApp.getContext(),
                    "9999001", "2400", MyApp.getListParams().get("current_page_key").getSourcePage(),
                    contents.toString());

            LogUtils.e(
                    "onGoodsDetailsExposeTrack< End >",
                    "9999001 > 2530 > " + MyApp.getListParams().get("current_page_key").getSourcePage() + " > "
                            + contents.toString()
            );
        }
    }
}
