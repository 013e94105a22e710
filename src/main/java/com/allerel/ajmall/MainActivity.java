/*
 * Main screen of the shop app: a five-button RadioGroup swaps tab fragments inside one container,
 * and the activity also runs the startup network chain, launch routing and many app-wide EventBus
 * handlers. onCreate binds views, wires listeners, adds the home fragment and requests the system
 * settings. A successful settings response starts the delayed batch three seconds later: ad popup,
 * promotion button, account dot, floating windows, Branch attribution and the push token.
 * Deeplinks from the launch intent, new intents, Branch callbacks and push extras all go through
 * jumpAdver, which opens the target page and reports the source a few seconds later. Handler loops
 * upload buffered statistics files every five minutes and preset analytics properties every thirty
 * minutes until onDestroy.
 */
package com.allerel.ajmall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.activity.DebugActivity;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.activity.FeedbackDialogActivity;
import com.allerel.ajmall.activity.FreeGiftActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HotPagePopuActivity;
import com.allerel.ajmall.activity.NotIndexActivity;
import com.allerel.ajmall.activity.NotificationDialogActivity;
import com.allerel.ajmall.activity.PayActivity2;
import com.allerel.ajmall.activity.SpreadLandActivity;
import com.allerel.ajmall.adapter.DeeplinkGoodsAdapter;
import com.allerel.ajmall.bean.ABTestBean;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.bean.FloatingWindowBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.SerializableMap;
import com.allerel.ajmall.event.AdverEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.DeeplinkEvent;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.event.FirebaseTokenEvent;
import com.allerel.ajmall.event.GoLoginEvent;
import com.allerel.ajmall.event.LogoutEvent;
import com.allerel.ajmall.event.PushEvent;
import com.allerel.ajmall.event.PushNextRequestEvent;
import com.allerel.ajmall.event.RefreActionBtnEvent;
import com.allerel.ajmall.event.RefreshSettingDataEvent;
import com.allerel.ajmall.event.ShowActionBtnEvent;
import com.allerel.ajmall.event.SignInFlowEvent;
import com.allerel.ajmall.event.SwitchLanguage;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.event.ToTopEvent;
import com.allerel.ajmall.fragment.FragmentDailyNew;
import com.allerel.ajmall.fragment.FragmentIndex;
import com.allerel.ajmall.fragment.FragmentMainVenueFestival;
import com.allerel.ajmall.fragment.FragmentMe;
import com.allerel.ajmall.fragment.FragmentMeAjbay;
import com.allerel.ajmall.fragment.FragmentShop;
import com.allerel.ajmall.fragment.FragmentType;
import com.allerel.ajmall.i18n.AppLanguageUtils;
import com.allerel.ajmall.i18n.LanguageCheckUtils;
import com.allerel.ajmall.i18n.MyContextWrapper;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.ActivityManagerUtil;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.FileInnerUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorManagerHelper;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ServiceUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.TimeUtils;
import com.allerel.ajmall.view.floatingservice.FloatingView2;
import com.allerel.ajmall.view.floatingservice.FloatingView3;
import com.allerel.ajmall.view.floatingview.FloatingView;
import com.allerel.ajmall.view.widget.DialogForPush;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.ServerRequestGetLATD;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @描述: 首页MainActivity
 */
@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    public static final String PUSH_MSG = "push_message";
    /**
     * Preference key under which loadOutAction records how the app was opened, either "deeplink"
     * or "push".
     */
    public static final String PUSH_TYPE = "push_type";
    /**
     * Preference key that is empty only until the first loadDataDelay run; loadDataDelay replays
     * the launch intent only when it is already set, then writes "no".
     */
    public static final String IS_FIRST_LOAD = "isFirstLoad";
    /**
     * Fragment tags used by changeFragment with findFragmentByTag, so each tab keeps a single
     * instance that is hidden and shown rather than recreated; the same tag is also saved under
     * "tab_which".
     */
    public static final String TAG_HOME = "hostfragment";
    public static final String TAG_CATEGORY = "typefragment";
    public static final String TAG_NEW_IN = "attfragment";
    public static final String TAG_CART = "shopfragment";
    public static final String TAG_ME = "minefragment";
    /**
     * Static, so other screens can read which tab was last chosen; onCheckedChanged overwrites it
     * on every switch.
     */
    public static String currentPageTab = "首页"; //当前tab  首页的中文名字
    /**
     * Reset to null on every successful floating-window response and set again only for a type "1"
     * entry when no unpaid-order countdown is active.
     */
    public static ActionPagerBean floatingWindowAction;//首页悬浮窗的跳转

    /*二次弹出*/
    private static Boolean isExit = false;
    /**
     * Same two-tap pattern as isExit with a 500 ms window, used for double-tap-to-top on the home
     * tab.
     */
    private static Boolean toTop = false;
    /**
     * Recomputed from the type "0" entries whenever getCountDownTime gets a non-empty list; true
     * means an order countdown widget was loaded.
     */
    public static boolean isHasOrderNotPay = false; //判断有没有订单待支付的  然后判断订单待支付倒计时是否有不显示
    /**
     * These pairs are filled from the settings response; each _has_data flag tells readers whether
     * the matching value came from the server or is still the default false.
     */
    public static boolean is_new_user = false;//是否是新用户
    public static boolean is_new_user_has_data = false;//是否有数据
    public static boolean is_first_active_user = false;//是否为首次活跃用户
    public static boolean is_first_active_user_has_data = false;//是否有数据
    /**
     * Filled by the Firebase token callback in loadDataDelay and left empty when the task fails.
     */
    public static String fcmToken = "";//推送令牌

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.controller)
    RadioGroup controller;
    @BindView(R.id.controller_one)
    RadioButton controllerOne;
    @BindView(R.id.controller_two)
    RadioButton controllerTwo;
    @BindView(R.id.controller_three)
    RadioButton controllerThree;
    @BindView(R.id.controller_four)
    RadioButton controllerFour;
    @BindView(R.id.controller_five)
    RadioButton controllerFive;

    /**
     * Created in initView and bound to btn4; getShopCarSize writes the cart count into it.
     */
    private Badge badge;//气泡View  购物车Mun
    @BindView(R.id.rl_dialog)
    RelativeLayout rl_dialog; //deeplink商品弹窗
    @BindView(R.id.view_dialog)
    View view_dialog; //deeplink商品弹窗外层
    @BindView(R.id.tv_title)
    TextView tv_title; //标题名字
    @BindView(R.id.re_view_deeplink)
    RecyclerView re_view_deeplink; //deeplink商品列表
    @BindView(R.id.rl_to_action)
    RelativeLayout rl_to_action;//往行动页跳转
    @BindView(R.id.rl_controller)
    RelativeLayout rlController;
    @BindView(R.id.rl_btn3)
    RelativeLayout rl_btn3;
    @BindView(R.id.rl_me_point)
    RelativeLayout rl_me_point;//个人中心红点
    @BindView(R.id.iv_saoma_b)
    ImageView ivSaomaB;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.btn4)
    Button btn4;
    @BindView(R.id.view_guide)
    View llGuide;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Set to this in onCreate and used by almost every request, preference call and dialog, so
     * none of them may run before onCreate.
     */
    private Context context;
    private MyPopForGoodsFlash myPopForGoodsFlash;//飞购气泡
    @BindView(R.id.view_tag)
    View view_tag;

    private String pager_title = "";
    private String devicesId = "";//设备ID
    private String push_msg = "";//推送消息
    private String push_type = "";//跳转类型
    /**
     * Target id of the promotion page; it is non-empty only after getHomeTime succeeds, and both
     * the button visibility and its click handler depend on it.
     */
    private String uniqueId = "";//促活TargetId
    private String branchDeeplink = "";
    /**
     * "1" when system notifications are enabled and "2" when they are not, compared in initData
     * with the stored value to detect a change.
     */
    private String notificationStatus = "";//通知开关状态

    /**
     * One of home, category, daily_new, cart or me; callAdver and loadAdverData read it to decide
     * which page's ad to fetch and to drop responses for a page the user has already left.
     */
    private String currPagerName = "home";//当前页面名字
    /**
     * pageNumber and is_new_Refresh are only reported in onPause; nothing shown here changes them.
     */
    private int pageNumber = 1;//首页页面下标 从一开始
    /**
     * Reset in onCreate and onRestart so that onPause measures only the latest visible stretch.
     */
    private long startTimeExposeTrack = 0l;//Track遍历页面PV埋点
    /**
     * Counts onStart calls; the first onStart skips the floating-window request because the
     * delayed startup batch already makes it.
     */
    private int inSub;//是否执行过onStart
    private boolean is_new_Refresh = false;//是否刷新过

    private FragmentManager fm;
    /**
     * The fragment currently shown in the container; changeFragment hides it before showing the
     * next one.
     */
    private Fragment baseFragment; // 上一个显示的Fragment
    private DialogForPush dialogForPush;//推送的dialog

    private SensorManagerHelper sensorManagerHelper; //监听摇一摇进入调试模式
    /**
     * Created once by callAdver and restarted on each ad event, so only one countdown is ever
     * pending.
     */
    private CountDownTimer countDownTimer;//页面停留弹窗的倒计时

    /**
     * Receives Branch session results from both init and reInit. An explicit deeplink is opened at
     * once; otherwise an ad set or campaign name is sent to the server to look up the link; when
     * Branch returns neither of these nor a non-Branch link, the last attributed touch is fetched
     * instead.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(@Nullable JSONObject referringParams, @Nullable BranchError error) {

            if (error == null) {
                LogUtils.e("Branch_referringParams", referringParams.toString());
                try {
                    // Stamped before the tracking event so the event carries both ends of the
                    // attribution wait, for example init 1000 and callback 3500 give 2.5 s.
                    MyApp.callbackTimeForBranch = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(referringParams.toString())) {
                        JSONObject finalData = new JSONObject();
                        finalData.put("third_platform", "Branch");
                        finalData.put("init_time", MyApp.initTimeForBranch);
                        finalData.put("callback_time", MyApp.callbackTimeForBranch);
                        finalData.put("attribute_data", referringParams.toString());
                        SensorsDataAPITools.onCommTrack(EventPointConfig.ATTRIBUTE_CALLBACK, finalData);
                    }
                    // Empty defaults let the isEmpty checks below treat absent keys and blank
                    // values alike.
                    String deeplink = "";
                    String adSetName = "";
                    String is_first_session = "";//是否首次打开
                    String nonBranchLink = "";//非Branch链接
                    String channel = "";//渠道
                    if (referringParams.has("+is_first_session")) {
                        is_first_session = referringParams.getString("+is_first_session");
                    }
                    if (referringParams.has("+non_branch_link")) {
                        nonBranchLink = referringParams.getString("+non_branch_link");
                    }
                    if(referringParams.has("~channel"))
                    {
                        channel = referringParams.getString("~channel");
                    }
                    if (referringParams.has("deeplink")) {
                        if (!TextUtils.isEmpty(referringParams.getString("deeplink"))) {
                            deeplink = referringParams.getString("deeplink");
                        }
                        if (!TextUtils.isEmpty(deeplink)) {
                            // The Google event name gets "_first" appended on a first session, so
                            // event_key=buy is sent as "buy_first" on first open and as "buy"
                            // afterwards.
                            String event_key = Uri.parse(deeplink).getQueryParameter("event_key");
                            if(is_first_session.equals("true"))
                            {
                                if(!TextUtils.isEmpty(event_key)) {
                                    //谷歌事件点打点
                                    OtherUtils.doPointForGoogle(MainActivity.this.context, event_key+"_first");
                                }
                            }
                            else
                            {
                                if(!TextUtils.isEmpty(event_key)) {
                                    //谷歌事件点打点
                                    OtherUtils.doPointForGoogle(MainActivity.this.context, event_key);
                                }
                            }
                            // The link is stored so fetchLastAttributedTouchData will not open the
                            // same link again, and push_msg and push_type are set so r_push
                            // reports this launch three seconds later.
                            jumpAdver(deeplink, "deeplink");
                            SPUtils.put(context, "deeplink", deeplink);
                            push_msg = deeplink;
                            push_type = "deeplink";
                            handler_push.postDelayed(r_push, 3000);
                        }
                    } else {
                        // The ad set name wins; only when it is absent and the partner name
                        // contains one of the two names checked is the campaign name used instead.
                        if (referringParams.has("~ad_set_name")) {
                            adSetName = referringParams.getString("~ad_set_name");
                        }
                        else if(referringParams.has("~advertising_partner_name") && (referringParams.getString("~advertising_partner_name").contains("Google AdWords") || referringParams.getString("~advertising_partner_name").contains("Twitter")))
                        {
                            if(referringParams.has("~campaign"))
                            {
                                adSetName = referringParams.getString("~campaign");
                            }
                        }

                        // The name is stored for the same deduplication that
                        // fetchLastAttributedTouchData performs on ad sets.
                        if (!TextUtils.isEmpty(adSetName)) {
                            toDeepLingInfosNet(adSetName, MyApp.initTimeForBranch, MyApp.callbackTimeForBranch);
                            SPUtils.put(context, "ad_set_name", adSetName);
                        }
                    }
                    // Only a session with no deeplink, no ad set and no non-Branch link falls back
                    // to the last attributed touch; any of the three counts as a successful
                    // attribution.
                    if (TextUtils.isEmpty(deeplink) && TextUtils.isEmpty(adSetName) && TextUtils.isEmpty(nonBranchLink)) {
                        fetchLastAttributedTouchData();//链接归因
                    } else {
                        SensorsDataAPITools.adAttributeSuccess("Branch", channel, adSetName, branchDeeplink, MyApp.initTimeForBranch, MyApp.callbackTimeForBranch);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                LogUtils.e("Branch_Error", error.getMessage());
            }

        }
    };

    /**
     * 获取Branch最后一次归因数据
     */
    void fetchLastAttributedTouchData() {
        // Second attribution path, reached when the session data carried nothing usable. It opens
        // the touch's deeplink or looks up its ad set, skipping any value equal to the one stored
        // in preferences so the same attribution is not acted on twice; it passes 30 to Branch
        // with the listener.
        LogUtils.e("Branch_getLastAttributedTouchData", "init");
        Branch.getInstance().getLastAttributedTouchData(new ServerRequestGetLATD.BranchLastAttributedTouchDataListener() {
            @Override
            public void onDataFetched(JSONObject json, BranchError error) {
                try {
                    if (json != null) {
                        // The callback time is overwritten here, so the timestamps sent by
                        // toDeepLingInfosNet below are those of this later fetch.
                        MyApp.callbackTimeForBranch = System.currentTimeMillis();
                        LogUtils.e("Branch_getLastAttributedTouchData2", json.toString());
                        if (!TextUtils.isEmpty(json.toString())) {
                            JSONObject finalData = new JSONObject();
                            finalData.put("third_platform", "Branch");
                            finalData.put("init_time", MyApp.initTimeForBranch);
                            finalData.put("callback_time", MyApp.callbackTimeForBranch);
                            finalData.put("attribute_data", json.toString());
                            SensorsDataAPITools.onCommTrack(EventPointConfig.LAST_ATTRIBUTE, finalData);
                        }
                        if (json.has("last_attributed_touch_data")) {
                            // getJSONObject throws when either level is missing; the JSONException
                            // is caught at the end and the touch is ignored.
                            JSONObject touchData = json.getJSONObject("last_attributed_touch_data").getJSONObject("data");
                            if (touchData.has("deeplink")) {
                                String deeplink = "";
                                if (!TextUtils.isEmpty(touchData.getString("deeplink"))) {
                                    deeplink = touchData.getString("deeplink");
                                }
                                if (TextUtils.isEmpty(deeplink)) {
                                    return;
                                } else {
                                    // Compared with the value saved by the session listener or an
                                    // earlier run, so a link already opened is not opened again.
                                    if (!deeplink.equals(SPUtils.get(context, "deeplink", ""))) {
                                        jumpAdver(deeplink, "deeplink");
                                        SPUtils.put(context, "deeplink", deeplink);
                                    }
                                }
                            } else {
                                String adSetName = "";
                                if (touchData.has("~ad_set_name")) {
                                    adSetName = touchData.getString("~ad_set_name");
                                }
                                else if(touchData.has("~advertising_partner_name") && (touchData.getString("~advertising_partner_name").contains("Google AdWords") || touchData.getString("~advertising_partner_name").contains("Twitter")))
                                {
                                    if(touchData.has("~campaign"))
                                    {
                                        adSetName = touchData.getString("~campaign");
                                    }
                                }
                                if (TextUtils.isEmpty(adSetName)) {
                                    return;
                                } else {
                                    // Same duplicate check for ad set names, against the value
                                    // saved under "ad_set_name".
                                    if (!adSetName.equals(SPUtils.get(context, "ad_set_name", ""))) {
                                        toDeepLingInfosNet(adSetName, MyApp.initTimeForBranch, MyApp.callbackTimeForBranch);
                                        SPUtils.put(context, "ad_set_name", adSetName);
                                    }
                                }
                            }
                        }
                    } else {
                        if (error != null) {
                            LogUtils.e("Branch_getLastAttributedTouchData", error.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 30);
    }

    //初始化当前fragent
    private void loadIndexFragment() {
        FragmentTransaction tran = null;
        // fm is assigned here and used by every tab switch, so this must run before any tab
        // change. The home fragment is added under TAG_HOME so changeFragment can find it again.
        tran = (fm = getSupportFragmentManager()).beginTransaction();
        // baseFragment must point at the home fragment so the first tab switch hides it.
        baseFragment = new FragmentIndex();
        tran.add(R.id.container, baseFragment, TAG_HOME);// 添加首页的Fragment
        // State-loss commit lets this run even if the state was already saved, at the price of the
        // transaction being lost on restore.
        tran.commitAllowingStateLoss();
    }



    /**
     * Shows the stay-on-page ad: reads "time_dialog" (seconds, stored by getSettingData as a
     * decimal string) and, when set, counts down that long before fetching the ad for the current
     * page. For example "2.5" gives 2500 ms. Without the setting no timer is created, so no ad
     * appears.
     */
    private void callAdver() {
        String timeDialog = (String) SPUtils.get(context, "time_dialog", "");
        if (!TextUtils.isEmpty(timeDialog)) {
            float f = Float.parseFloat(timeDialog);
            long time = (long) (f * 1000);
            // The timer is built once; onFinish reads currPagerName when it fires, so the ad
            // requested belongs to whichever page is open at that moment.
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        cancel();
                        // Home and curve-fashion never get this timed ad; home gets its ad from
                        // loadDataDelay instead.
                        if (currPagerName.equals("home") || currPagerName.equals("curve-fashion")) {
                            return;
                        }
                        loadAdverData(currPagerName);
                    }
                };
            }
            // Calling start on the reused timer begins the full duration again, so each tab switch
            // that posts an AdverEvent restarts the wait.
            countDownTimer.start();
        }
    }

    //获取首页悬浮icon
    private void getCountDownTime() {
        // Loads the floating-window list in two passes: type "0" entries drive the unpaid-order
        // countdown widget, then type "1" entries drive the activity window, which gives way to an
        // order countdown. The result goes out as a SignInFlowEvent; responses whose code is not
        // "000000" change nothing.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_HOME_FLOATINGWINDOW)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            // Cleared first so that an old action does not survive a response that
                            // no longer offers one.
                            floatingWindowAction = null;
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (array != null && array.size() > 0) {
                                List<FloatingWindowBean> windowBeans = JSON.parseArray(array.toString(), FloatingWindowBean.class);
                                // Reset before the first pass so that only entries in this
                                // response can set it.
                                isHasOrderNotPay = false;
                                for (int i = 0; i < windowBeans.size(); i++) {
                                    if (windowBeans.get(i).getType().equals("0")) {
                                        String countdown = windowBeans.get(i).getCountdown();
                                        if (TextUtils.isEmpty(countdown)) {
                                            if (FloatingView2.get() != null) {
                                                FloatingView2.get().detach(MainActivity.this);
                                                FloatingView2.get().remove();
                                            }
                                        } else {
                                            // A countdown of "0" is skipped without removing the
                                            // widget or setting the flag.
                                            if (TextUtils.isEmpty(countdown) || countdown.equals("0")) {
                                                continue;
                                            }
                                            isHasOrderNotPay = true;
                                            ServiceUtils.loadOrderWidget(context, countdown, windowBeans.get(i).getAction());
                                        }
                                    }
                                }
                                // Runs after the order pass so it can see isHasOrderNotPay; with
                                // an active order the activity action is left null and listeners
                                // are told an order is pending.
                                for (int i = 0; i < windowBeans.size(); i++) {
                                    if (windowBeans.get(i).getType().equals("1")) { //悬浮窗活动
                                        if (windowBeans.get(i).getAction() == null) {
                                        } else {
                                            if (isHasOrderNotPay) {
                                                SignInFlowEvent signInFlowEvent = new SignInFlowEvent();
                                                signInFlowEvent.setHasOrderNotPay(true);
                                                EventBus.getDefault().post(signInFlowEvent);
                                            } else {
                                                floatingWindowAction = windowBeans.get(i).getAction();
                                                if (FloatingView2.get() != null) {
                                                    FloatingView2.get().detach(MainActivity.this);
                                                    FloatingView2.get().remove();
                                                }
                                                SignInFlowEvent signInFlowEvent = new SignInFlowEvent();
                                                signInFlowEvent.setHasOrderNotPay(false);
                                                EventBus.getDefault().post(signInFlowEvent);
                                            }
                                        }
                                    }
                                }
                            } else { //没有悬浮窗数据
                                // An empty list removes the order widget and still posts
                                // hasOrderNotPay true.
                                if (FloatingView2.get() != null) {
                                    FloatingView2.get().detach(MainActivity.this);
                                    FloatingView2.get().remove();
                                }
                                SignInFlowEvent signInFlowEvent = new SignInFlowEvent();
                                signInFlowEvent.setHasOrderNotPay(true);
                                EventBus.getDefault().post(signInFlowEvent);
                            }
                        }
                    }
                });
    }


    //获取悬浮购物车icon
    private void getShopCarSize(String needTip) {
        // Refreshes the cart badge. needTip is "1" from the settings chain and empty from
        // CartSizeRefreshEvent; a non-empty "tip" in the reply also shows the flash-buy bubble
        // above the cart tab. The "cart" value is parsed as an int for the badge.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_GOODS_NUM)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("needTip", needTip)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1 != null) {
                                String size = jsonObject1.getString("cart");
                                String tip = jsonObject1.getString("tip");
                                if (!TextUtils.isEmpty(tip)) {
                                    loadFlashPop(tip);
                                }
                                if (badge != null) {
                                    badge.setBadgeNumber(Integer.parseInt(size));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取配置失败后延时重试
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_setting = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                getSettingData();
            }
        }
    };

    //获取配置参数
    private void getSettingData() {
        // Root of the startup chain. On success it requests the A/B config, stores the timing
        // settings in preferences, registers user flags with the analytics SDK, logs in the
        // analytics user, refreshes the cart with a tip, schedules the delayed batch and starts
        // the preset-properties loop. A failure retries after ten seconds; an empty body or
        // another code stops the chain.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_SYSTEM_SETTINGS)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        handler_setting.sendEmptyMessageDelayed(1, 10000);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            getABConfig();
                            com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                            String popupTime = object.getString("historyPopupTime");
                            if (!TextUtils.isEmpty(popupTime)) {
                                //设置浏览历史页的过期
                                SPUtils.put(context, "historyPopupTime", popupTime);
                            }
                            object.getString("serverUrl");

                            try {
                                // getBoolean gives null when the key is missing, which skips the
                                // block and leaves the _has_data flag false.
                                if (object.getBoolean("is_new_user") != null && !TextUtils.isEmpty(object.getBoolean("is_new_user").toString())) {//是否是新用户
                                    is_new_user_has_data = true;
                                    is_new_user = object.getBoolean("is_new_user");
                                    JSONObject properties = new JSONObject();

                                    properties.put(EventPointConfig.IS_NEW_USER, object.getBoolean("is_new_user"));
                                    // Super properties are attached by the analytics SDK to every
                                    // later event, so the flag follows all tracking after this
                                    // point.
                                    SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
                                }
                                if (object.getBoolean("is_first_active_user") != null && !TextUtils.isEmpty(object.getBoolean("is_first_active_user").toString())) {//是否为首次活跃用户
                                    is_first_active_user_has_data = true;
                                    is_first_active_user = object.getBoolean("is_first_active_user");
                                    JSONObject properties1 = new JSONObject();

                                    properties1.put(EventPointConfig.IS_FIRST_ACTIVE_USER, object.getBoolean("is_first_active_user"));
                                    SensorsDataAPI.sharedInstance().registerSuperProperties(properties1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Stored for callAdver: the number of seconds on a page before the
                            // timed ad is requested.
                            String timeDialog = object.getString("popupPageViewSecond");
                            if (!TextUtils.isEmpty(timeDialog)) {
                                //设置浏览几秒时的弹窗
                                SPUtils.put(context, "time_dialog", timeDialog);
                            }
                            String timeDialogBottom = object.getString("popupRecommendTimes");
                            if (!TextUtils.isEmpty(timeDialogBottom)) {
                                SPUtils.put(context, "time_dialog_buttom", timeDialogBottom);
                            }
                            String timestamp = object.getString("timestamp");
                            if (!TextUtils.isEmpty(timestamp)) {
                                // Offset of the device clock from the server clock in ms: local
                                // 10,000 and server 4,000 store 6,000.
                                long time_d = System.currentTimeMillis() - Long.parseLong(timestamp);
                                SPUtils.putForDeviced(context, "timestamp_d", time_d);
                                EventBus.getDefault().post(new PushNextRequestEvent());
                            }
                            // The id is saved so that initBranchDeepLink can later tell Branch the
                            // user is known and force a new session.
                            if (object.getString("userUniqueId") != null) {
                                SensorsDataAPITools.login(object.getString("userUniqueId"));
                                SPUtils.put(context, "sensors_data_api_login_id", object.getString("userUniqueId"));
                                LogUtils.e("AnalyticsMessages.1", object.getString("userUniqueId"));
                                if (!TextUtils.isEmpty(object.getString("userUniqueId"))) {
                                    Branch.getInstance().setRequestMetadata("userUniqueId", object.getString("userUniqueId"));
                                }
                            }
                            // Order matters: the cart call asks for a tip, the heavier batch waits
                            // three seconds, and the preset-properties task starts at once and
                            // then reposts itself.
                            getShopCarSize("1");
                            mHandlerDelay.postDelayed(loadDataDelayTask, 3000);
                            handlerUploadPresetProperties.post(uploadPresetPropertiesTask);
                        }
                    }
                });
    }

    /**
     * Carries loadDataDelayTask, posted three seconds after settings load.
     */
    private Handler mHandlerDelay = new Handler();
    Runnable loadDataDelayTask = new Runnable() {
        @Override
        public void run() {
            loadDataDelay();
        }
    };

    //延时加载的方法
    private void loadDataDelay() {
        loadAdverData("home");

        getHomeTime();

        getAccountWarring();//账户警告红点

        getCountDownTime();//首页悬浮窗

        initAdver();

        initBranchDeepLink();

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token task is dropped silently; firebaseTokenRefresh is the
                        // other path that can deliver a token.
                        if (!task.isSuccessful()) {

                            return;
                        }

                        fcmToken = task.getResult();
                        if(!TextUtils.isEmpty(fcmToken))
                        {
                            Log.e("MainLog", "令牌获取成功");
                            SensorsDataAPI.sharedInstance().profilePushId("fcm_id", fcmToken);
                            postTokenForPush(fcmToken);
                        }
                    }
                });

        // On the very first run the key is still empty, so the launch intent is not routed here;
        // from then on it reads "no" and the intent is handled by loadOutAction.
        if (!((String) SPUtils.get(context, IS_FIRST_LOAD, "")).equals("")) {
            loadOutAction(getIntent());
        }
        SPUtils.put(context, IS_FIRST_LOAD, "no");
    }

    //获取启动页广告链接
    private void initAdver() {
        // Caches the splash-screen ad URL; an empty value is written too, so a withdrawn ad stops
        // showing.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_STARTUP)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            String advertUrl = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(advertUrl)) {
                                SPUtils.put(context, "advert_url", advertUrl);
                            } else {
                                SPUtils.put(context, "advert_url", "");
                            }
                        }
                    }
                });
    }

    //获取促活
    private void getHomeTime() {
        // Loads the promotion target for the floating "back to activity" button. A non-empty
        // uniqueId gives the button a left- or right-to-left background and shows it only when the
        // home tab is open; an empty id hides it. A null or empty data object leaves the previous
        // state alone.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_PROMOTION_BACK_HOME_TIME)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1 == null) {
                                return;
                            }
                            if (jsonObject1.size() == 0) {
                                return;
                            }
                            uniqueId = jsonObject1.getString("uniqueId");
                            if (!TextUtils.isEmpty(uniqueId)) {
                                if(OtherUtils.isArabic(context))
                                {
                                    rl_to_action.setBackgroundResource(R.drawable.shape_cir_red_50_ee5456_rtl);
                                }
                                else
                                {
                                    rl_to_action.setBackgroundResource(R.drawable.shape_cir_red_50_ee5456);
                                }
                                if (currPagerName.equals("home")) {
                                    rl_to_action.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rl_to_action.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    //获取账户警告红点
    private void getAccountWarring() {
        // Shows the account warning dot on the Me tab when "state" is "true", hides it for any
        // other non-empty value and leaves it unchanged when the value is missing.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_ACCOUNT_WARRING)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1 != null) {
                                String state = jsonObject1.getString("state");
                                if (!TextUtils.isEmpty(state)) {
                                    if (state.equals("true")) {
                                        rl_me_point.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_me_point.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests the A/B configuration after settings succeed; a failure schedules the whole
     * settings request again through handler_setting.
     */
    private void getABConfig() {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_AB_CONFIG)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        handler_setting.sendEmptyMessageDelayed(1, 10000);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            ABTestBean bean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ABTestBean.class);
                        }
                    }
                });
    }

    /**
     * 获取deelink的广告跳转AB配置
     *
     * @param uri
     */
    private void getABDeeplinkConfig(String targetId, Uri uri, String from, String pager) {
        // Asks the server whether an A/B test redirects this deeplink target. An empty answer
        // opens the original link with the flag false; otherwise the returned link is opened and
        // its own pager is reported with the flag true.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_DEEPLINK_JUMP)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("targetId", targetId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            if (jsonObject.getString("data") == null || TextUtils.isEmpty(jsonObject.getString("data"))) {
                                //跳转到原链接的页面
                                SensorsDataAPITools.deeplinkSensorData(from, pager, false);
                                AdverUtils.toAdvertisingPagerForFB(context, uri);
                            } else {
                                //跳转到指定页面
                                Uri uriNew = Uri.parse(jsonObject.getString("data"));
                                String pager2 = uriNew.getQueryParameter("pager");
                                AdverUtils.toAdvertisingPagerForFB(context, uriNew);
                                SensorsDataAPITools.deeplinkSensorData(from, pager2, true);
                            }
                        }
                    }
                });
    }

    //初始化数据
    private void initData() {
        // Sets up device identity and user type, adds the home fragment, starts the settings
        // request and reports notification permission changes. loadIndexFragment must come before
        // any tab change because it assigns fm.
        devicesId = (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");
        // No stored id means a fresh install: one is generated and read back from ConstantConfig;
        // a stored id marks the install as not first with "0".
        if (TextUtils.isEmpty(devicesId)) {
            OtherUtils.saveDeviceId(context);
            devicesId = ConstantConfig.devicesId;
        } else {
            SPUtils.put(context, "is_first_install", "0");
        }
        // A user that no sign-in made a member is a guest ("tourist"); a member stays one.
        if (TextUtils.isEmpty((String) SPUtils.get(context, "user_type", ""))) {
            SPUtils.put(context, "user_type", "tourist");
        }

        loadIndexFragment();

        getSettingData();

        // The status is reported the first time it is recorded and again whenever it differs from
        // the stored one, for example stored "1" and now "2".
        if (OtherUtils.isNotificationEnabled(context)) {
            notificationStatus = "1"; //开启通知
        } else {
            notificationStatus = "2"; //没有开启通知
        }
        String notificationStatusOld = "" + SPUtils.get(context, "notification_switch_status", "");
        if (TextUtils.isEmpty(notificationStatusOld)) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("status", notificationStatus);
            PointUtils.loadInPagerInfosWithParam(context, "0000004", "1500", "", jsonObject.toString());
            SPUtils.put(context, "notification_switch_status", notificationStatus);
        } else {
            if (!notificationStatus.equals(notificationStatusOld)) {
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("status", notificationStatus);
                PointUtils.loadInPagerInfosWithParam(context, "0000004", "1500", "", jsonObject.toString());

                SPUtils.put(context, "notification_switch_status", notificationStatus);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(final RadioGroup group, int checkedId) {
        // Cleared on every tab switch, whichever tab is chosen.
        SPUtils.put(context, "spanParam", "");
        FragmentTransaction ft = fm.beginTransaction();
        // Each branch sets the tab name, page tracking, currPagerName and "tab_which", swaps the
        // fragment and bolds the chosen label. Category, cart and Me post an AdverEvent, which
        // restarts the timed ad countdown; home and daily new do not.
        switch (checkedId) {
            case R.id.controller_one: //首页
                currentPageTab = "首页";

                // Setting checked on the button that is already checked causes no second change
                // callback.
                doPointForPager("1000017");//index

                if (!TextUtils.isEmpty(uniqueId)) {
                    rl_to_action.setVisibility(View.VISIBLE);
                }
                currPagerName = "home";//更新当前页面名字
                SPUtils.put(context, "tab_which", TAG_HOME);

                //===谷歌事件点打点
                OtherUtils.doPointForGoogle(context, "tap_tab_home");

                ((RadioButton) group.getChildAt(0)).setChecked(true);
                changeFragment(ft, FragmentIndex.class, TAG_HOME);
                setTextStytle(controllerOne, controllerTwo, controllerThree, controllerFour, controllerFive);
                break;
            case R.id.controller_two://分类
                currentPageTab = "类目";

                PointUtils.loadInPagerInfos(context, "1000013", "1520", "category");//category

                rl_to_action.setVisibility(View.GONE);
                currPagerName = "category";//更新当前页面名字

                EventBus.getDefault().post(new AdverEvent());

                SPUtils.put(context, "tab_which", TAG_CATEGORY);

                //===谷歌事件点打点
                OtherUtils.doPointForGoogle(context, "tap_tab_category");

                changeFragment(ft, FragmentType.class, TAG_CATEGORY);
                setTextStytle(controllerTwo, controllerOne, controllerThree, controllerFour, controllerFive);
                break;
            case R.id.controller_three://每日上新
                currentPageTab = "每日上新";

                currPagerName = "daily_new";//更新当前页面名字
                SPUtils.put(context, "tab_which", TAG_NEW_IN);

                //===谷歌事件点打点
                OtherUtils.doPointForGoogle(context, "tap_tab_follow");

                ((RadioButton) group.getChildAt(2)).setChecked(true);
                changeFragment(ft, FragmentDailyNew.class, TAG_NEW_IN);
                setTextStytle(controllerThree, controllerTwo, controllerOne, controllerFour, controllerFive);
                break;
            case R.id.controller_four://购物车
                currentPageTab = "购物车";
                PointUtils.loadInPagerInfos(context, "1000015", "1520", "cart");//cart

                rl_to_action.setVisibility(View.GONE);
                // The flash-buy bubble points at the cart tab, so it is dismissed once the cart is
                // opened.
                if (myPopForGoodsFlash != null) {
                    myPopForGoodsFlash.dismiss();
                }
                currPagerName = "cart";//更新当前页面名字

                EventBus.getDefault().post(new AdverEvent());

                SPUtils.put(context, "tab_which", TAG_CART);

                //===谷歌事件点打点
                OtherUtils.doPointForGoogle(context, "tap_tab_cart");

                changeFragment(ft, FragmentShop.class, TAG_CART);
                setTextStytle(controllerFour, controllerThree, controllerTwo, controllerOne, controllerFive);
                break;
            case R.id.controller_five://我的
                currentPageTab = "个人中心";
                PointUtils.loadInPagerInfos(context, "1000016", "1520", "me");//me

                rl_to_action.setVisibility(View.GONE);
                // Opening Me clears the account warning dot until getAccountWarring shows it
                // again.
                rl_me_point.setVisibility(View.GONE);//隐藏红点
                currPagerName = "me";//更新当前页面名字

                EventBus.getDefault().post(new AdverEvent());

                SPUtils.put(context, "tab_which", TAG_ME);

                //===谷歌事件点打点
                OtherUtils.doPointForGoogle(context, "tap_tab_account");

                // The ajbaby package uses its own account fragment under the same TAG_ME, so only
                // one of the two ever exists.
                if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                    changeFragment(ft, FragmentMeAjbay.class, TAG_ME);
                } else {
                    changeFragment(ft, FragmentMe.class, TAG_ME);
                }
                setTextStytle(controllerFive, controllerFour, controllerThree, controllerTwo, controllerOne);
                break;
        }
        // One commit for the hide and show or add queued by changeFragment; an unknown id commits
        // an empty transaction.
        ft.commitAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * 改变Fragment
     */
    private void changeFragment(FragmentTransaction ft, Class<? extends Fragment> clazz, String tag) {
        // 防止之前的Fragment没有被隐藏
        if (baseFragment != null) {
            ft.hide(baseFragment);
        }

        baseFragment = fm.findFragmentByTag(tag);
        // 如果之前显示过
        if (baseFragment != null) {
            ft.show(baseFragment);
        } else {// 如果没有用过
            try {
                baseFragment = (Fragment) clazz.getConstructor().newInstance();
                if (baseFragment instanceof FragmentType) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isFrom", "home");
                    baseFragment.setArguments(bundle);
                }
                if (baseFragment instanceof FragmentShop) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isFrom", "home");
                    baseFragment.setArguments(bundle);
                }
                if (baseFragment instanceof FragmentDailyNew) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isFrom", "home");
                    baseFragment.setArguments(bundle);
                }
                if (baseFragment instanceof FragmentMainVenueFestival) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isFrom", "home");
                    baseFragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ft.add(R.id.container, baseFragment, tag);
        }
    }
    //上传打开APP状态

    private void loadOutAction(Intent intent) {
        // Routes the launch or new intent. A data URI wins over extras; a "push_message" extra
        // counts as a push; any other extras count as a normal open and send two open events. An
        // intent with neither data nor extras records nothing.
        Bundle bundle = intent.getExtras();
        Uri uri = intent.getData();
        if (uri != null) {
            push_type = "deeplink";
            SPUtils.put(context, PUSH_TYPE, push_type);
            //统计首次打开
            doPointInfos("link");//deeplink
            push_msg = uri.toString();
            if (TextUtils.isEmpty(push_msg)) {
                return;
            }
            jumpAdver(push_msg, "deeplink");
            // The three-second delay sends the open report through r_push after the navigation has
            // started.
            handler_push.postDelayed(r_push, 3000);
        } else if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("push_message"))) {
                LogUtils.e("222", "推送消息过来的");
                push_type = "push";
                SPUtils.put(context, PUSH_TYPE, push_type);
                //统计首次打开
                doPointInfos("push");//push
                push_msg = bundle.getString("push_message");
                if (TextUtils.isEmpty(push_msg)) {
                    return;
                }
                jumpAdver(push_msg, "push");
                handler_push.postDelayed(r_push, 3000);
            } else {
                LogUtils.e("222", "正常打开");
                //统计首次打开
                doPointInfos("useractive");//useractive
                doPointInfosNew("useractive");//useractive
            }
        }
    }

    //跳转广告落地页
    public void jumpAdver(String jumpMsg, String from) {
        // Opens the page named by the link's "pager" parameter. With both "ab_flag" and
        // "target_id" the server picks the final link; otherwise the link opens directly, except
        // that a deeplink to activity_popularize goes to loadPagerForPopu. For example
        // "...?pager=home" from a push opens home and then logs the home-source event.
        Uri uri = Uri.parse(jumpMsg);
        String pager = uri.getQueryParameter("pager");
        String ab_flag = uri.getQueryParameter("ab_flag");
        String targetId = uri.getQueryParameter("target_id");
        String ajmSource = uri.getQueryParameter("ajm_source");
        // Stored before the pager check, so a link without a pager still records its source.
        if (!TextUtils.isEmpty(ajmSource)) {
            SPUtils.put(context, "ajm_source", ajmSource);
        }
        if (TextUtils.isEmpty(pager)) {
            return;
        }
        if (!TextUtils.isEmpty(ab_flag)) {
            if (!TextUtils.isEmpty(targetId)) {
                getABDeeplinkConfig(targetId, uri, from, pager);
            } else {
                SensorsDataAPITools.deeplinkSensorData(from, pager, false);
                if (from.equals("push")) {
                    AdverUtils.toAdvertisingPagerForFB(context, uri);
                } else if (from.equals("deeplink")) {
                    if (!TextUtils.isEmpty(pager) && pager.equals("activity_popularize")) {
                        loadPagerForPopu(uri);
                    } else {
                        AdverUtils.toAdvertisingPagerForFB(context, uri);
                    }

                } else {
                    AdverUtils.toAdvertisingPagerForFB(context, uri);
                }
            }
        } else {
            SensorsDataAPITools.deeplinkSensorData(from, pager, false);
            if (from.equals("push")) {
                AdverUtils.toAdvertisingPagerForFB(context, uri);
            } else if (from.equals("deeplink")) {
                if (!TextUtils.isEmpty(pager) && pager.equals("activity_popularize")) {
                    loadPagerForPopu(uri);
                } else {
                    AdverUtils.toAdvertisingPagerForFB(context, uri);
                }
            } else {
                AdverUtils.toAdvertisingPagerForFB(context, uri);
            }
        }
        // Uses the current push_type field, which holds the source of the most recent launch
        // rather than this call's from argument.
        if (pager.equals("home") || pager.equals("back_home")) {
            doPointInfosNew(push_type);//useractive
        }
    }

    /**
     * 统计推送到达的打点
     *
     * @param msg
     */
    private void pushStatistical(String msg, String type, String isFirstSession) {
        // Reports a push or deeplink open; r_push always sends "false" for isFirstSession and the
        // reply is ignored.
        try {
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url(ConstantUrl.URL_POST_PUSH_CLICK)
                    .headers(OtherUtils.getHeaderParams(context))
                    .addParams("data", msg)
                    .addParams("type", type)
                    .addParams("isFirstSession", isFirstSession)
                    .build()
                    .execute(new BeanCallback(context) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(Response response, int id) {
                            super.onResponse(response, id);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handler_push and r_push send push_msg and push_type as they are when the delayed task runs,
     * not when it was posted.
     */
    private Handler handler_push = new Handler();
    private Runnable r_push = new Runnable() {
        @Override
        public void run() {
            pushStatistical(push_msg, push_type, "false");
        }
    };


    /**
     * 推送token 发送给后台服务器
     *
     * @param token
     */
    private void postTokenForPush(String token) {
        //设置推送token
        if (TextUtils.isEmpty(devicesId)) {
            return;
        }
        PostFormBuilder postFormBuilder1 = OkHttpUtils.post();
        postFormBuilder1.url(ConstantUrl.URL_POST_TOKEN_G_PUSH)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("token", token)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                    }
                });
    }

    /**
     * 二次确认提示
     */
    private void exitBy2Click() {
        // The first back press shows a toast and clears the saved last-page data; a second press
        // within two seconds clears previewid, finishes and kills the process.
        if (!isExit) {
            isExit = true; // 代表准备退出
            Toast.makeText(this, R.string.press_exit_again, Toast.LENGTH_SHORT).show();
            OtherUtils.resetLastTimeParams(context);
            // 两秒后，恢复false
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            MyApp.previewid = "";
            this.finish();
            System.exit(0);
        }
    }

    /***
     * @desc 双击首页图标回到顶部
     */
    private void toTopBy2Click() {
        // Two taps within 500 ms post ToTopEvent; a single tap only arms the window.
        if (!toTop) {
            toTop = true; // 代表准备回到顶部
            // 0.5秒后，恢复false
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    toTop = false;
                }
            }, 500);
        } else {
            EventBus.getDefault().post(new ToTopEvent());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // The ajbaby package hides the third tab; other packages show it as an icon only, with a
        // mirrored drawable for Arabic.
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            controllerThree.setVisibility(View.GONE);
            rl_btn3.setVisibility(View.GONE);
        } else {
            controllerThree.setVisibility(View.VISIBLE);
            rl_btn3.setVisibility(View.INVISIBLE);
            if (OtherUtils.isArabic(context)) {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.controller_three_selector_new_ar);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                controllerThree.setCompoundDrawables(null, drawable, null, null);
            }else
            {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.controller_three_selector_new);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                controllerThree.setCompoundDrawables(null, drawable, null, null);
            }
            controllerThree.setText("");
        }
        SPUtils.put(context, "cart_dialog_status", 0);

        SPUtils.put(context, "cart_banner_is_show", "");
        //监听摇一摇进入debug模式
        sensorManagerHelper = new SensorManagerHelper(context);
        if (sensorManagerHelper != null) {
            sensorManagerHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                @Override
                public void onShake() {
                    // Shaking opens the debug screen only once the stored debugNum counter is at
                    // least 5.
                    int debugNum = (int) SPUtils.get(context, "debugNum", 0);
                    if (debugNum >= 5) {
                        if (context instanceof MainActivity) {
                            OtherUtils.openActivity(context, DebugActivity.class, null);
                        }
                    }
                }
            });
        }

        rl_to_action.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no promotion target the click only reaches the analytics call below.
                if (TextUtils.isEmpty(uniqueId)) {

                } else {
                    PointUtils.loadInPagerInfos(context, "1000100", "1530", "spread");
                    OtherUtils.doPointForGoogle(context, "spread_home_page_back_tap");
                    Bundle bundle = new Bundle();
                    bundle.putString("targetId", uniqueId);
                    OtherUtils.openActivity(context, SpreadLandActivity.class, bundle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Setting even a null listener makes the guide view clickable, so taps on it stop there
        // instead of reaching the views beneath.
        llGuide.setOnClickListener(null);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                llGuide.setVisibility(View.GONE);
                ivSaomaB.clearAnimation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        new Thread(runnable_ad).start();

        // Set after the views above are ready, since later checks route through onCheckedChanged.
        controller.setOnCheckedChangeListener(this);//RadioGroup的监听设置~~

        // Starts at 0 at the top-end of the cart button; getShopCarSize later sets the real count.
        badge = new QBadgeView(context).bindTarget(btn4)
                .setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        badge.setGravityOffset(12, 0, true);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));

        // This click listener runs alongside the RadioGroup callback, so a second home tap within
        // 500 ms scrolls to top.
        controllerOne.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                toTopBy2Click();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                view_dialog.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Swipe detection for the deeplink goods panel. The first MOVE records the start point
        // (0,0 means unset); UP measures the offset and resets it. A mostly vertical upward move
        // of more than 5 px slides the panel out, for example start y 800 and end y 700 gives
        // -100. Returning true consumes every touch event.
        re_view_deeplink.setOnTouchListener(new View.OnTouchListener() {
            float startX, startY, offsetX, offsetY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // 以第一次移动的位置作为起点
                        if (startX == 0 && startY == 0) {
                            startX = motionEvent.getRawX();
                            startY = motionEvent.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = motionEvent.getRawX() - startX;
                        offsetY = motionEvent.getRawY() - startY;
                        startX = 0;
                        startY = 0;
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {//左右滑动

                        } else {//上下
                            if (offsetY < -5) {//top
                                startTranslateAnimationOut();
                            } else if (offsetY > 5) {//buttom

                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Runs on the thread started in initView and saves the advertising id under "adid"; any
     * failure is caught and leaves the value unchanged.
     */
    private Runnable runnable_ad = new Runnable() {
        @Override
        public void run() {
            try {
                // getAdvertisingIdInfo 不能在主线程调用
                AdvertisingIdClient.Info adInfo =AdvertisingIdClient.getAdvertisingIdInfo(context);
                String adId = adInfo.getId();
                LogUtils.e("MainLog", "adid==" + adId);
                SPUtils.put(context, "adid", adId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fills and shows the deeplink goods panel. Style "1" uses four columns and at most four
     * goods, "2" two columns and four goods, "3" three columns and six goods; any other style
     * keeps the whole list and the previous layout manager. Spacing is added only when the list
     * has no decoration yet.
     */
    public void setData(DeeplinkEvent deeplinkEvent) {
        view_dialog.setVisibility(View.VISIBLE);

        tv_title.setText(deeplinkEvent.getTitle());
        rl_dialog.setBackgroundColor(OtherUtils.parseColor(deeplinkEvent.getBgColor()));

        List<DeeplinkEvent.Goods> goodsList = new ArrayList<>();
        // subList is a view over the event's list, so clicks index the full list at the same
        // position.
        goodsList = deeplinkEvent.getItems();
        if (deeplinkEvent.getStyle().equals("1")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            re_view_deeplink.setLayoutManager(gridLayoutManager);
            if (re_view_deeplink.getItemDecorationCount() == 0) {
                re_view_deeplink.addItemDecoration(new GridSpacingItemDecoration7(4, 20));
            }
            if(deeplinkEvent.getItems().size()>4)
            {
                goodsList = deeplinkEvent.getItems().subList(0,4);
            }
        }
        if (deeplinkEvent.getStyle().equals("2")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            re_view_deeplink.setLayoutManager(gridLayoutManager);

            if (re_view_deeplink.getItemDecorationCount() == 0) {
                re_view_deeplink.addItemDecoration(new GridSpacingItemDecoration7(2, 20));
            }
            if(deeplinkEvent.getItems().size()>4)
            {
                goodsList = deeplinkEvent.getItems().subList(0,4);
            }
        }
        if (deeplinkEvent.getStyle().equals("3")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            re_view_deeplink.setLayoutManager(gridLayoutManager);

            if (re_view_deeplink.getItemDecorationCount() == 0) {
                re_view_deeplink.addItemDecoration(new GridSpacingItemDecoration7(3, 20));
            }
            if(deeplinkEvent.getItems().size()>6)
            {
                goodsList = deeplinkEvent.getItems().subList(0,6);
            }
        }
        DeeplinkGoodsAdapter deeplinkGoodsAdapter = new DeeplinkGoodsAdapter(context, deeplinkEvent, goodsList);
        re_view_deeplink.setAdapter(deeplinkGoodsAdapter);

        deeplinkGoodsAdapter.setiCallBack(new DeeplinkGoodsAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", deeplinkEvent.getItems().get(position).getItemUniqueId());
                bundle.putString("sourceParam", deeplinkEvent.getItems().get(position).getSourceParam());
                bundle.putString("sourceScene", deeplinkEvent.getItems().get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        // The panel slides in after the adapter is set so it arrives already filled.
        startTranslateAnimationIn();
    }

    /**
     * 移动进入的动效
     */
    private void startTranslateAnimationIn() {
        // Starts 1000 px above its place and settles there over one second; fillAfter keeps the
        // end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -1000, 0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(1000);
        rl_dialog.startAnimation(translateAnimation);
    }

    /**
     * 移动走的动效
     */
    private void startTranslateAnimationOut() {
        // Moves 2000 px up over 800 ms; the outer view is hidden at 700 ms, just before the slide
        // ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -2000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(800);
        rl_dialog.startAnimation(translateAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view_dialog.setVisibility(View.GONE);
            }
        }, 700);
    }

    /**
     * 接口埋点
     *
     * @param direction
     */
    private void doPointInfos(String direction) {
        // Open-source event with fixed page codes; direction is "link", "push" or "useractive".
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("from", direction);
        PointUtils.loadInPagerInfosWithParam(context, "0000002", "1520", "home", jsonObject.toString());
    }

    /**
     * 首页页面埋点
     */
    private void doPointForPager(String direction) {
        // Page view for the home tab; the direction argument is the event code.
        PointUtils.loadInPagerInfos(context, direction, "1520", "home");//index
    }

    /**
     * 首页来源埋点
     */
    private void doPointInfosNew(String direction) {
        // Home-source event keyed by "from_page", sent on normal opens and when a link lands on
        // home.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("from_page", direction);
        PointUtils.loadInPagerInfosWithParam(context, "1000001", "1520", "home", jsonObject.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtils.setting(this);
        context = this;
        ActivityManagerUtil.pushActivity(this);

        startTimeExposeTrack = System.currentTimeMillis();
        // First statistics upload after 300,000 ms, five minutes.
        mHandler.postDelayed(pagerHistoryTask, 300000);
        // Guarded so that a second register call does not throw for an already registered
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SPUtils.put(context, "ajm_source", "");
        SPUtils.put(context, "orderType", 0);
        SPUtils.put(context, "isShowCartAddon", 0);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);



        initView();
        //初始化相关数据以及跳转相关的activity
        initData();

        initLastTimeTips();
    }

    private Handler mHandler = new Handler();
    /**
     * Reposts itself every five minutes until onDestroy removes it.
     */
    Runnable pagerHistoryTask = new Runnable() {
        @Override
        public void run() {
            postPagerHistory();
            mHandler.postDelayed(this, 300000);
        }
    };

    /**
     * Uploads buffered statistics on a background thread. Each file gets "]" appended and must
     * then parse as a JSON array; files that fail to parse are deleted. Names containing "goods"
     * go to the exposure URL and the rest to the general one, so a file reading [{"a":1} is sent
     * as [{"a":1}].
     */
    private void postPagerHistory() {
        try {
            final Runnable runnable_goods = () -> {
                List<String> names = FileInnerUtils.getAllFile(context, false);
                for (int i = 0; i < names.size(); i++) {
                    String json = FileInnerUtils.readFile(context, names.get(i));
                    // Empty files are skipped and left on disk.
                    if (TextUtils.isEmpty(json)) {

                    } else {
                        try {
                            json = json + "]";
                            // 校验json格式
                            JSON.parseArray(json);
                            if (!names.get(i).contains("goods")) {
                                postPagerInfos(json, names.get(i), ConstantUrl.URL_STATISTICS);
                            } else {
                                postPagerInfos(json, names.get(i), ConstantUrl.URL_STATISTICS_EXPOSURE);
                            }
                        } catch (Exception e) {
                            FileInnerUtils.delFile(context, names.get(i));
                            LogUtils.e("MainLog", "json格式化异常！！！！" + e.getMessage());
                        }
                    }
                }
            };
            new Thread(runnable_goods).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file is deleted only after a "000000" reply, so a failed upload is retried on the next
     * five-minute run.
     */
    private void postPagerInfos(String json, String name, String url) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("json_arr", json)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            FileInnerUtils.delFile(context, name);
                        }

                    }
                });
    }

    /**
     * 推送消息提示框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPushMsg(PushEvent pushEvent) {
        // Reports the push target with the current push_type before showing the dialog.
        String target = pushEvent.getPush_action();//目标跳转地址
        if (!TextUtils.isEmpty(target)) {
            pushStatistical(target, push_type, "false");
        }

        // A new dialog is built for each event; the field keeps only the latest so onStop can
        // dismiss it.
        dialogForPush = new DialogForPush(context, R.style.MyDialog_30);

        dialogForPush.setMsg(pushEvent);

        dialogForPush.show();

    }


    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreActionBtn(RefreActionBtnEvent event) {
        // RefreActionBtnEvent and ShowActionBtnEvent both re-fetch the promotion target.
        getHomeTime();
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAdverDialog(AdverEvent event) {
        // Every AdverEvent restarts the timed ad countdown for the page that will be current when
        // it ends.
        callAdver();
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLogin(GoLoginEvent event) {
        // Login is started through ABTestUtils with type 1 and empty extras.
        ABTestUtils.loginIn(context, 1, "", "", "");
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        // Finishing alone would leave the process running; exit ends it.
        finish();
        System.exit(0);
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDeeplinkMsg(DeeplinkEvent deeplinkEvent) {
        // toDeepLingInfosNet posts this event for floating-panel links; the panel is shown two
        // seconds after it arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setData(deeplinkEvent);
            }
        }, 2000);
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopNum(CartSizeRefreshEvent event) {
        // An empty needTip refreshes the badge without asking for a tip.
        getShopCarSize("");
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadToActionPage(ShowActionBtnEvent event) {
        getHomeTime();
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSettingData(RefreshSettingDataEvent event) {
        // Re-runs the whole settings chain, including the delayed batch it schedules.
        getSettingData();
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLanguage(SwitchLanguage event) {
        // The third floating view is removed and the activity restarted in a cleared task so
        // attachBaseContext wraps it again with the new locale.
        FloatingView3.get().remove();
        Intent intent = new Intent(this, com.allerel.ajmall.MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firebaseTokenRefresh(FirebaseTokenEvent event) {
        // A refreshed FCM token is sent straight to the server, still subject to the device id
        // check.
        postTokenForPush(event.getToken());
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchPage(SwitchPager event) {
        // Flags 0 to 4 check the matching tab, which runs onCheckedChanged; any other value is
        // ignored.
        if (event.getFlag() == 0) {
            controllerOne.setChecked(true);
        }
        if (event.getFlag() == 1) {
            controllerTwo.setChecked(true);
        }
        if (event.getFlag() == 2) {
            controllerThree.setChecked(true);
        }
        if (event.getFlag() == 3) {
            controllerFour.setChecked(true);
        }
        if (event.getFlag() == 4) {
            controllerFive.setChecked(true);
        }
    }

    /*
     * 注册EventBus，接收Event信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFeedbackDialog(FeedbackEvent event) {
        // Flag 0 fetches the feedback prompt, flags 1 to 3 report a feedback choice, and flag 4
        // may show the notification permission prompt.
        if (event.getFlag() == 0) {
            getFeedbackDialog();
        }
        if (event.getFlag() == 1 || event.getFlag() == 2 || event.getFlag() == 3) {
            feedBtBack("" + event.getFlag());
        }
        if (event.getFlag() == 4) {
            // The prompt is skipped when notifications are on or it has already been shown twice
            // (the stored count is greater than 1).
            if (OtherUtils.isNotificationEnabled(context)) {
                return;
            }
            Integer notificationDialogNumber = (Integer) SPUtils.get(context, "notification_dialog_number", 0);
            if (notificationDialogNumber > 1) {
                return;
            }
            String notificationDialogDate = "";
            try {
                notificationDialogDate = "" + SPUtils.get(context, "notification_dialog_date", "");
                if (!TextUtils.isEmpty(notificationDialogDate)) {
                    String strDate = TimeUtils.getYmd("" + System.currentTimeMillis());
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = dateFormat.parse(strDate);
                    Date date2 = dateFormat.parse(notificationDialogDate);
                    // A prompt is requested only 15 days or more after the last one: a last date
                    // of day 1 and today day 10 gives 9 and returns. A date that fails to parse is
                    // logged and the request still goes ahead.
                    if (OtherUtils.differentDaysByMillisecond(date2, date) < 15) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getNotificationDialog(notificationDialogNumber);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate and stops both repeating tasks so they
        // stop calling into this activity.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacks(pagerHistoryTask);
        handlerUploadPresetProperties.removeCallbacks(uploadPresetPropertiesTask);
        // Cancels OkHttpUtils requests tagged with the container view.
        OkHttpUtils.getInstance().cancelTag(container);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shake listener is stopped while the screen is not in front.
        if (sensorManagerHelper != null) {
            sensorManagerHelper.stop();
        }
        try {
            long endTimeExposeTrack = System.currentTimeMillis();
            // Whole seconds since the latest start: 10,000 ms to 75,500 ms reports 65.
            long timeExposeTrack = (endTimeExposeTrack - startTimeExposeTrack) / 1000;
            LogUtils.e("onPageExposeTrack", "首页" + timeExposeTrack + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack("首页", timeExposeTrack + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the browsing history into ConstantConfig so that it matches preferences each
        // time the screen returns.
        ConstantConfig.browsingGoodsHistoryStr = (String) SPUtils.get(context, "browsing_goods_history_key", "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The floating views attach to whichever activity starts and detach in onStop, so they
        // follow the visible screen.
        FloatingView2.get().attach(this);
        FloatingView3.get().attach(this);
        // Skips the first start, when devicesId was just set and loadDataDelay already requests
        // the floating windows; later returns refresh them.
        if (!devicesId.equals("") && inSub > 0) {
            getCountDownTime();
        }
        inSub++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
        FloatingView2.get().detach(this);
        FloatingView3.get().detach(this);
        if (dialogForPush != null) {
            dialogForPush.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent in the Branch call and later code sees the new
        // intent.
        setIntent(intent);
        // reInit hands the new intent's data to the same listener, so a link that arrives while
        // the app is open is attributed like a launch link.
        Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .withData(getIntent() != null ? getIntent().getData() : null)
                .reInit();
        loadOutAction(intent);
    }

    @Override
    @RequiresApi(api = 24)
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, AppLanguageUtils.getLocaleByLanguage(LanguageCheckUtils.getLanguage(newBase))));
        setRefreshHeaderText();
    }

    /**
     * These are static fields of the refresh library, so every header and footer created
     * afterwards uses these strings; several states share the refreshing label.
     */
    private void setRefreshHeaderText() {
        //设置刷新头尾的文字
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.pull_to_refresh_pull_label);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.pull_to_refresh_release_label);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.pull_to_refresh_refreshing_label);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.pull_to_refresh_refreshing_label);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.pull_to_refresh_refreshing_label);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.pull_to_refresh_refreshing_label);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.pull_to_refresh_pull_label2);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.pull_to_refresh_refreshing_label);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.pull_to_refresh_refreshing_label);
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.srl_header_update);
    }

    /**
     * Sends the chosen feedback type (1 to 3) for the prompt whose id getFeedbackDialog stored;
     * without that id nothing is sent.
     */
    private void feedBtBack(String flag) {
        try {
            if (TextUtils.isEmpty(ConstantConfig.evaluateFeedbackBeanId)) {
                return;
            }
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url(ConstantUrl.URL_POST_USER_COMMENT_MARK)
                    .headers(OtherUtils.getHeaderParams(context))
                    .addParams("id", ConstantConfig.evaluateFeedbackBeanId)
                    .addParams("type", flag)
                    .build()
                    .execute(new BeanCallback(context) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(Response response, int id) {
                            super.onResponse(response, id);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the popularize page with every query parameter copied into a serializable map; for
     * repeated keys the first value is kept. A link without page_title reuses the title left in
     * pager_title by an earlier call.
     */
    private void loadPagerForPopu(Uri uri) {
        if (!TextUtils.isEmpty(uri.getQueryParameter("page_title"))) {
            pager_title = uri.getQueryParameter("page_title");
        }
        SerializableMap serializableMap = new SerializableMap();

        HashMap<String, String> map = new HashMap<>();
        Bundle bundle = new Bundle();
        Iterator iterator = uri.getQueryParameterNames().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            map.put(key, uri.getQueryParameter(key));
        }
        serializableMap.setMap(map);
        bundle.putSerializable("page_params", serializableMap);
        bundle.putString("page_title", pager_title);
        OtherUtils.openActivity(context, HotPagePopuActivity.class, bundle);
    }

    /**
     * Shows the flash-buy tip bubble over view_tag. Text wider than half the screen is capped:
     * measured 700 px on a 1080 px screen gives 540. The bubble is then measured again and shifted
     * left by half its width and up by its height; any earlier bubble is dismissed first.
     */
    private void loadFlashPop(String tip) {
        if (context != null) {
            LinearLayout popRoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_cart_index, null);// 关联布局文件
            TextView tv_to_flash = popRoot.findViewById(R.id.tv_to_flash);
            tv_to_flash.setText(tip);
            int viewWidth = OtherUtils.getViewWidthOrHeight(popRoot, false);
            if (viewWidth > OtherUtils.getScreenWidth(context) / 2) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (tv_to_flash.getLayoutParams());
                params.width = OtherUtils.getScreenWidth(context) / 2;
                tv_to_flash.setLayoutParams(params);
            }
            if (myPopForGoodsFlash != null) {
                myPopForGoodsFlash.dismiss();
            }
            myPopForGoodsFlash = new MyPopForGoodsFlash(popRoot);
            // Not focusable, so the bubble does not take key or touch focus from the tabs.
            myPopForGoodsFlash.setFocusable(false);
            myPopForGoodsFlash.showAsDropDown(view_tag, -OtherUtils.getViewWidthOrHeight(popRoot, false) / 2, -OtherUtils.getViewWidthOrHeight(popRoot, true));
        }
    }

    /**
     * The first button passed is the selected tab and is bolded; the other four are set to normal.
     */
    public void setTextStytle(RadioButton t1, RadioButton t2, RadioButton t3, RadioButton t4, RadioButton t5) {
        t1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        t2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        t3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        t4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        t5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private Handler handlerUploadPresetProperties = new android.os.Handler();
    /**
     * Reposts itself every thirty minutes before uploading; each successful settings response
     * posts it once more.
     */
    private Runnable uploadPresetPropertiesTask = new Runnable() {
        @Override
        public void run() {
            // 每隔1800s执行
            handlerUploadPresetProperties.postDelayed(this, 1000 * 1800);
            OtherUtils.uploadPresetProperties(context);
        }
    };

    /**
     * Offers a return to the page open before the app last went to the background. The banner
     * shows when fewer seconds than historyPopupTime have passed; with the defaults the gap is 0
     * against a limit of 0, so it stays hidden. It runs in onCreate, before the new settings
     * arrive, so it uses the limit saved in an earlier session.
     */
    private void initLastTimeTips() {
        try {
            String lastActivity = (String) SPUtils.get(context, "save_activity", "");
            if (TextUtils.isEmpty(lastActivity)) {
                LogUtils.e("LastTimeTips", "参数为空");
            } else {
                LogUtils.e("LastTimeTips", "是否进入到" + lastActivity);
                LogUtils.e("LastTimeTips", "rl_goto_last_page_visible");
                String historyPopupTime = (String) SPUtils.get(context, "historyPopupTime", "0");
                LogUtils.e("LastTimeTips", "historyPopupTime：" + historyPopupTime + "s");

                long appExitBackgroundTime = (long) SPUtils.get(context, "appExitBackgroundTime", System.currentTimeMillis());
                LogUtils.e("LastTimeTips", "appExitBackgroundTime：" + appExitBackgroundTime);
                long differenceTime = (System.currentTimeMillis() - appExitBackgroundTime) / 1000;
                LogUtils.e("LastTimeTips", "differenceTime：" + differenceTime + "s");
                // Example: a limit of 300 s and a background exit 120 s ago shows the banner; a
                // non-numeric limit throws and is caught below.
                if (differenceTime < Long.parseLong(historyPopupTime)) {
                    rl_goto_last_page.setVisibility(View.VISIBLE);

                    rl_goto_last_page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // Each saved page name reopens its screen with extras read back from
                            // preferences; an unknown name opens nothing but still clears the
                            // saved data.
                            switch (lastActivity) {
                                case "product-details":

                                    bundle.putString("GOODS_ID", (String) SPUtils.get(context, "GOODS_ID", ""));
                                    bundle.putString("TRANS_DATA", (String) SPUtils.get(context, "TRANS_DATA", ""));
                                    bundle.putString("sourceParam", (String) SPUtils.get(context, "sourceParam", ""));
                                    bundle.putString("sourceScene", (String) SPUtils.get(context, "sourceScene", ""));
                                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                                    break;
                                case "cart-order-pay":
                                    String cart_ids = (String) SPUtils.get(context, "cart_ids", "");
                                    String data_infos = (String) SPUtils.get(context, "data_infos", "");
                                    ABTestUtils.toPayPrepage(context, cart_ids, data_infos);
                                    break;
                                case "orders-order-pay":
                                    bundle.putString("cart_ids", (String) SPUtils.get(context, "cart_ids", ""));
                                    OtherUtils.openActivity(context, PayActivity2.class, bundle);
                                    break;
                                case "special-activity":
                                    bundle.putString("categoryId", (String) SPUtils.get(context, "categoryId", ""));
                                    bundle.putString("page_title", (String) SPUtils.get(context, "page_title", ""));
                                    bundle.putString("sourceParam", (String) SPUtils.get(context, "sourceParam", ""));
                                    bundle.putString("sourceScene", (String) SPUtils.get(context, "sourceScene", ""));
                                    OtherUtils.openActivity(context, NotIndexActivity.class, bundle);
                                    break;
                                case "flash-go":
                                    bundle.putString("ACTIVITY_ID", (String) SPUtils.get(context, "ACTIVITY_ID", ""));
                                    bundle.putString("sourceParam", (String) SPUtils.get(context, "sourceParam", ""));
                                    bundle.putString("sourceScene", (String) SPUtils.get(context, "sourceScene", ""));
                                    OtherUtils.openActivity(context, FastShopActivity.class, bundle);
                                    break;
                                case "free_gift":
                                    bundle.putString("sourceParam", (String) SPUtils.get(context, "sourceParam", ""));
                                    bundle.putString("sourceScene", (String) SPUtils.get(context, "sourceScene", ""));
                                    OtherUtils.openActivity(context, FreeGiftActivity.class, bundle);
                                    break;
                                default:

                                    break;
                            }
                            OtherUtils.resetLastTimeParams(context);
                            rl_goto_last_page.setVisibility(View.GONE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    // 5秒后隐藏
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("LastTimeTips", "rl_goto_last_page_gone");
                            rl_goto_last_page.setVisibility(View.GONE);
                            OtherUtils.resetLastTimeParams(context);
                        }
                    }, 5 * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound together with the other views in onCreate, so it is ready before initLastTimeTips uses
     * it.
     */
    @BindView(R.id.rl_goto_last_page)
    RelativeLayout rl_goto_last_page;

    /**
     * Fetches the popup ad for one page. A reply that arrives after the user has left that page is
     * dropped. A coupon ad opens the coupon dialog with the target_id taken from the action
     * parameters (the last match wins); otherwise the image ad dialog gets the image, id, scale
     * and action.
     */
    private void loadAdverData(String adverpager) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_Adver)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("isFirstSession", (String) SPUtils.get(context, "is_first_install", ""))
                .addParams("page", adverpager)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Compared with the page open at reply time, so a late home ad never pops
                        // up over the cart.
                        if (!adverpager.equals(currPagerName)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1 == null) {
                                return;
                            }
                            AdvertHomeBean advertBean = JSON.parseObject(jsonObject1.toString(), AdvertHomeBean.class);
                            ActionPagerBean action = advertBean.getAction();
                            AdvertHomeBean.CouponBeanNew couponBean = advertBean.getCoupon();
                            if (couponBean != null) {
                                List<ParamsBean> params = action.getParams();
                                String targetId = "";
                                for (int i = 0; i < params.size(); i++) {
                                    if (params.get(i).getName().equals("target_id")) {
                                        targetId = params.get(i).getValue();
                                    }
                                }
                                DialogFirstInstallUtils.loadCouponDialog(context, targetId, couponBean,adverpager,advertBean.getAdId());
                            } else {
                                String adImageUrl = advertBean.getAdImage();
                                String adId = advertBean.getAdId();
                                String bannerScale = advertBean.getBannerScale();
                                ActionPagerBean actionBean = advertBean.getAction();
                                DialogFirstInstallUtils.loadAdvertDialog(context, adImageUrl, adId, bannerScale, actionBean,adverpager);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the feedback prompt from server data and stores its id in ConstantConfig so feedBtBack
     * can report the user's choice.
     */
    private void getFeedbackDialog() {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_FEEDBACK_ALERT)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            if (jsonObjectData != null) {
                                EvaluateFeedbackBean evaluateFeedbackBeanData = JSON.parseObject(jsonObjectData.toString(), EvaluateFeedbackBean.class);
                                if (evaluateFeedbackBeanData != null) {
                                    com.alibaba.fastjson.JSONObject jsonObjectInfo = new com.alibaba.fastjson.JSONObject();
                                    jsonObjectInfo.put("from", evaluateFeedbackBeanData.getCases());
                                    PointUtils.loadInPagerInfosWithParam(context, "0000040", "1490", "", jsonObjectInfo.toString());//1490 评价
                                    ConstantConfig.evaluateFeedbackBeanId = evaluateFeedbackBeanData.getId();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("evaluateFeedbackBean", evaluateFeedbackBeanData);
                                    OtherUtils.openActivity(context, FeedbackDialogActivity.class, bundle);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the notification prompt content; only a successful reply opens it,
     * increments the shown count and stores today's date for the 15-day check.
     */
    private void getNotificationDialog(Integer notificationDialogNumber) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_USER_NOTIFICATION_SWITCH)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            com.alibaba.fastjson.JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            if (jsonObjectData != null) {
                                EvaluateFeedbackBean evaluateFeedbackBeanData = JSON.parseObject(jsonObjectData.toString(), EvaluateFeedbackBean.class);
                                if (evaluateFeedbackBeanData != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("evaluateFeedbackBean", evaluateFeedbackBeanData);
                                    OtherUtils.openActivity(context, NotificationDialogActivity.class, bundle);
                                    SPUtils.put(context, "notification_dialog_number", notificationDialogNumber + 1);
                                    String strDate = TimeUtils.getYmd("" + System.currentTimeMillis());
                                    SPUtils.put(context, "notification_dialog_date", strDate);
                                }
                            }
                        }
                    }
                });
    }

    private void initBranchDeepLink() {
        // The init time is stamped first so the Branch callback can report how long attribution
        // took.
        MyApp.initTimeForBranch = System.currentTimeMillis();
        String loginId = (String) SPUtils.get(context, "sensors_data_api_login_id", "");
        // When the analytics login id is known, the intent is marked to force a new Branch session
        // and the id is attached as request metadata.
        if (!TextUtils.isEmpty(loginId)) {
            getIntent().putExtra("branch_force_new_session", true);
            Branch.getInstance().setRequestMetadata("userUniqueId", loginId);
        }
        Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .withData(getIntent() != null ? getIntent().getData() : null)
                .init();
    }

    /**
     * Turns an ad set name into a target through the server. popType "0" opens the returned link
     * at once; popType "1" copies its fields into a new DeeplinkEvent and posts it, which shows
     * the goods panel two seconds later. Other pop types, empty links and request errors do
     * nothing.
     */
    private void toDeepLingInfosNet(String adSetName, long initTime, long callbackTime) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_DEEPLINE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("adset", adSetName)
                .addParams("initTime", "" + initTime)
                .addParams("callbackTime", "" + callbackTime)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            DeeplinkEvent deeplinkEvent = JSON.parseObject(jsonObject.getJSONObject("data").toString(), DeeplinkEvent.class);
                            if (!TextUtils.isEmpty(deeplinkEvent.getDeeplink())) {
                                if (deeplinkEvent.getPopType().equals("0")) {
                                    //直接跳转
                                    if (TextUtils.isEmpty(deeplinkEvent.getDeeplink())) {
                                        return;
                                    }
                                    SensorsDataAPITools.fakeLinkSuccess(adSetName, deeplinkEvent.getDeeplink(), "跳转");
                                    jumpAdver(deeplinkEvent.getDeeplink(), "deeplink");
                                } else if (deeplinkEvent.getPopType().equals("1")) {
                                    //浮窗展示
                                    SensorsDataAPITools.fakeLinkSuccess(adSetName, deeplinkEvent.getDeeplink(), "浮窗");
                                    DeeplinkEvent popEvent = new DeeplinkEvent();
                                    popEvent.setDeeplink(deeplinkEvent.getDeeplink());
                                    popEvent.setBgColor(deeplinkEvent.getBgColor());
                                    popEvent.setSeeMore(deeplinkEvent.getSeeMore());
                                    popEvent.setStyle(deeplinkEvent.getStyle());
                                    popEvent.setTitle(deeplinkEvent.getTitle());
                                    popEvent.setItems(deeplinkEvent.getItems());
                                    EventBus.getDefault().post(popEvent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }


}
