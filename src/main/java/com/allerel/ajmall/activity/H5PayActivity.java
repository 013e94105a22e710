/*
 * Shows a payment page in a WebView and turns navigation to a pay-result URL into the matching
 * native screen. initView sets up the title bar, WebView settings and clients, and clears cookies.
 * loadLastPagerData then takes the URL, title, share link and order id from either a deep-link
 * query parameter or the intent extras, and loads the page. shouldOverrideUrlLoading reads the
 * status from a result URL and opens the success, failure or order-detail screen, finishing this
 * one; any other URL is loaded in place. Leaving through the title back button or the back key
 * asks for confirmation, and EventBus events can flag a pending order or retitle the page.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CancelReasonRootBean;
import com.allerel.ajmall.bean.H5ActionBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.H5RefreshEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.js2native.JSToAndroid;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForOrderCancelAndMoney;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ajmall/h5_page")
public class H5PayActivity extends BaseActivity {
    /**
     * Keys of the intent extras read in loadLastPagerData; URL is also the key looked up inside
     * the deep-link JSON. A missing PAGE_TYPE reads as 0, which is what a cancelled payment then
     * passes on to the order details screen.
     */
    public static final String PAGE_TITLE = "page_title";
    public static final String PAGE_TYPE = "page_type";
    public static final String URL = "url";
    public static final String ORDER_ID = "order_id";
    public static final String SHARE_URL = "share_url";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Starts empty, so a share click falls back to the fixed download page; it is set from the
     * SHARE_URL extra, and a non-empty value also shows the share button.
     */
    private String shareOriginalLink = "";
    /**
     * Stays null on the deep-link path, so failed and cancelled results are not redirected there
     * and their URL is just loaded; a success result still redirects.
     */
    private String orderUniqueId;
    /**
     * Non-empty only when given in the extras; while it is empty, the title is taken from the
     * loaded page once progress reaches 100.
     */
    private String pageTitle = "";
    private int pageType;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private int pageNumber = 1;//页面曝光量
    private long startTimeExposeTrack = 0;//进入页面计时 统计曝光量
    private boolean is_new_Refresh = false;//是否刷新
    private boolean is_pending = false;

    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, "pay_online_page", null);
    }

    /**
     * Page to load, filled in by loadLastPagerData; it is copied to the SPUtils key spanParam only
     * after that call, so the stored value is the real URL.
     */
    private String url = "";

    @Override
    protected void initView() {
        // Start of the exposure interval measured in onPause; onRestart resets it.
        startTimeExposeTrack = System.currentTimeMillis();
        initFacebook();
        // greenrobot EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewTitle.showBackBtn(true);
        viewTitle.setRightImage(R.mipmap.iv_share_black);
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Shares shareOriginalLink when present and otherwise a fixed download page, both
                // through the dialog built in initFacebook.
                if (!TextUtils.isEmpty(shareOriginalLink))
                    new ShareUtils(context).shareOriginalLink("h5-pay", shareOriginalLink, "", shareDialog, false);
                else
                    new ShareUtils(context).shareOriginalLink("h5-pay", "https://m.shop.example/app/download", "", shareDialog, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Stays hidden until loadLastPagerData finds a non-empty share link in the extras.
        viewTitle.setRightShow(false);
        WebSettings settings = webview.getSettings();
        settings.setTextZoom(100);//设置字体大小不随系统字体大小变化而变化
        settings.setUserAgentString("ajmall_android");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling of HTTP content inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAppCacheEnabled(true);
        // Page scripts reach JSToAndroid through the global name android.
        webview.addJavascriptInterface(new JSToAndroid(context), "android");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can still arrive after the views were unbound and set to
                // null.
                if (progress_bar == null) {
                    return;
                }
                progress_bar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                    if (viewTitle == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(pageTitle)) {
                        String title = view.getTitle();
                        if (TextUtils.isEmpty(title)) {
                            viewTitle.setTitle(R.string.app_name);
                        } else {
                            if (title.contains("http"))
                                viewTitle.setTitle(R.string.app_name);
                            else
                                viewTitle.setTitle(title);
                        }
                    }
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pay-result URLs are intercepted. For example,
                // ".../pay/result?status=success" gives status success: an order-count refresh is
                // posted, the stored pay_amount2 is reported, and PaySucceActivity opens whether
                // or not orderUniqueId is set.
                if (url.contains("/pay/result?status=")) {
                    Uri uri = Uri.parse(url);
                    String status = uri.getQueryParameter("status");
                    if (status.equals("success")) {
                        EventBus.getDefault().post(new RefreOrderNum());
                        OtherUtils.doPointForGoogle(context, "h5_pay_success");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("usdGoodsAmount", (String) SPUtils.get(context, "pay_amount2", ""));
                        OtherUtils.doPointForGoogle(context, "pay_online_success", bundle1);
                        String orderAmount = (String) SPUtils.get(context, "pay_amount2", "");
                        // With pay_amount2 stored as "12.50", salePrice is 12.5; an empty stored
                        // amount skips this purchase event.
                        if (!TextUtils.isEmpty(orderAmount)) {
                            double salePrice = Double.parseDouble(orderAmount);
                            Bundle bundle = new Bundle();
                            bundle.putDouble("salePrice", salePrice);
                            bundle.putString("orderUniqueId", orderUniqueId);
                            OtherUtils.doPointForGoogle(context, "event_name_purchased", bundle);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderUniqueId);
                        bundle.putString("status", status);
                        OtherUtils.openActivity(context, PaySucceActivity.class, bundle);
                        finish();
                    } else if (status.equals("failed")) {
                        // Failed and cancelled results need an order id; without one, the result
                        // URL falls through and is loaded like any other page.
                        if (!TextUtils.isEmpty(orderUniqueId)) {
                            OtherUtils.doPointForGoogle(context, "h5_pay_failed");
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderUniqueId);
                            bundle.putString("status", status);
                            OtherUtils.openActivity(context, PayFailedActivity.class, bundle);
                            finish();
                        }
                    } else if (status.equals("cancel")) {
                        if (!TextUtils.isEmpty(orderUniqueId)) {
                            OtherUtils.doPointForGoogle(context, "h5_pay_cancel");
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderUniqueId);
                            bundle.putInt("page_type", pageType);
                            OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                            finish();
                        }
                    }
                    // Once a branch has called finish(), the WebView is destroyed here and the URL
                    // is not loaded. A status other than success, failed or cancel leaves the
                    // activity open and loads the URL below.
                    if (webview != null && isFinishing()) {
                        webview.destroy();
                        webview = null;
                        return true;
                    }
                }
                // Every URL not handled above is loaded in this same WebView and the load is
                // reported to the Sensors SDK, instead of being left to default handling.
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
        // Runs before loadLastPagerData, so the payment page is requested only after cookies and
        // the WebView databases have been cleared.
        clearCache();
        loadLastPagerData();
        SPUtils.put(context, "spanPage", "brand");
        SPUtils.put(context, "spanParam", url);
    }

    private void initFacebook() {
        // The share dialog reports through callbackManager, which receives results only because
        // onActivityResult forwards them.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastManager.shortToast(context, "share success!");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                ToastManager.shortToast(context, "share error!");
            }
        });
    }

    private void clearCache() {
        // CookieSyncManager.createInstance has to run before CookieManager is used on older
        // platform versions; removeAllCookie then drops the stored cookies.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();//移除
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    private void loadLastPagerData() {
        // A deep link takes precedence over the extras. With a URI, only its ajmall_html parameter
        // is read; for example ajmall_html={"url":"..."} sets url, while the title, share link,
        // order id and page type keep their defaults.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String data = uri.getQueryParameter("ajmall_html");
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = JSON.parseObject(data);
                url = jsonObject.getString(URL);
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                url = bundle.getString(URL);
                shareOriginalLink = bundle.getString(SHARE_URL);
                pageType = bundle.getInt(PAGE_TYPE);
                // A null or empty share link leaves the share button hidden.
                if (!TextUtils.isEmpty(shareOriginalLink)) {
                    viewTitle.setRightShow(true);
                }
                pageTitle = bundle.getString(PAGE_TITLE);
                if (!TextUtils.isEmpty(pageTitle)) {
                    viewTitle.setTitle(pageTitle);
                }
                orderUniqueId = bundle.getString(ORDER_ID);
            }
        }
        // The initial load is reported to the Sensors SDK in the same way as the loads in
        // shouldOverrideUrlLoading.
        webview.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webview, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initListener() {
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0023009");//点击离开页面按钮
                // is_pending is set only by an H5RefreshEvent with flag 3 and is never cleared.
                // Once it is set, the back button opens MainActivity and posts SwitchPager with
                // flag 3 instead of asking whether to cancel.
                if (is_pending) {//如果是待付款订单点击告诉首页刷新数据
                    EventBus.getDefault().post(new AddShopCar());
                    SPUtils.put(context, "isShowCartAddon", 1);//点击加购添加小圆点
                    OtherUtils.openActivity(context, MainActivity.class, null);
                    SwitchPager switchPager = new SwitchPager();
                    switchPager.setFlag(3);
                    EventBus.getDefault().post(switchPager);
                } else {
                    loadCancelDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share dialog's outcome reach the callback registered in
        // initFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The WebView may already be null when a pay result finished the activity and destroyed
        // it; this check prevents a second destroy.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key opens the cancel dialog and returns false without calling
            // super.onKeyDown, so the default back handling does not close the screen; only the
            // dialog's yes button does. Every other key also returns false without reaching super.
            case KeyEvent.KEYCODE_BACK:
                loadCancelDialog();
                return false;
        }
        return false;
    }

    /**
     * Yes logs button_name "yes", opens the order list and finishes this screen. The cancel
     * callback logs "no" and leaves the payment page open. Both use trace id 0023010 on page 1600.
     */
    private void loadCancelDialog() {
        DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
        dialogForBase.setMsg(R.string.order_cancel_pay);
        dialogForBase.setOkText(R.string.order_yes);
        dialogForBase.setCancleText(R.string.order_no);
        dialogForBase.show();
        dialogForBase.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "yes");
                PointUtils.loadInPagerInfosWithParam(context, "0023010", "1600",
                        "h5-pay", jsonObject.toString());
                OtherUtils.openActivity(context, OrderActivity.class, null);
                finish();
            }
        });
        dialogForBase.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "no");
                PointUtils.loadInPagerInfosWithParam(context, "0023010", "1600",
                        "h5-pay", jsonObject.toString());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Exposure time is in whole seconds, so 95,400 ms since startTimeExposeTrack gives 95.
            // The lookup of current_page_key in MyApp's params can fail, so any exception is only
            // printed and pausing continues.
            LogUtils.e("onPageExposeTrack",
                    MyApp.getListParams().get("current_page_key").getSourcePageCN() + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000) + ","
                            + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "",
                    pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the background starts a new interval, so each onPause reports only the
        // time since the last restart or since initView.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, including the first, while the exposure timer restarts only in
        // onRestart.
        OtherUtils.doPointForGoogle(context, "h5_pay");
    }

    /**
     * Page traces from this screen use page id 1460 and name h5-pay; only the dialog answers use
     * 1600.
     */
    private void doPointForPager(String traceId) {
        PointUtils.loadInPagerInfos(context, traceId, "1460", "h5-pay");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, so coming back to this screen logs 0023001 again.
        doPointForPager("0023001");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPage(H5RefreshEvent h5RefreshEvent) {
        int flag = h5RefreshEvent.getFlag();
        // Only flag 3 matters; other flags leave is_pending unchanged.
        if (flag == 3) {
            is_pending = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShare(H5ActionBean h5ActionBean) {
        String type = h5ActionBean.getType();
        // Only update actions are handled. Each param named title sets the title, so when there
        // are several, the last one wins.
        if (type.equals("update")) {
            List<ParamsBean> params = h5ActionBean.getAction().getParams();
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getName().equals("title")) {
                    viewTitle.setTitle(params.get(i).getValue());
                }
            }
        }
    }

    /**
     * Posts the cancellation with the chosen reason and refund types and shows a loading dialog
     * until the call ends. A code of 000000 opens the order list and finishes this screen, any
     * other code shows the server message as a toast, and an empty body only closes the loader.
     */
    private void cancelOrder(String orderId, String reason, String refundToTypes) {
        if (context == null) {
            return;
        }
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post()
                .url(ConstantUrl.URL_COMMIT_ORDER_CANCEL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("orderUniqueId", orderId)
                .addParams("reason", reason)
                .addParams("refundToTypes", refundToTypes)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) H5PayActivity.this.context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) H5PayActivity.this.context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            OtherUtils.openActivity(H5PayActivity.this.context, OrderActivity.class, null);
                            finish();
                        } else {
                            ToastManager.shortToast(H5PayActivity.this.context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    private void loadWindow(CancelReasonRootBean cancelReason, String orderId) {
        // Returns early while the activity is finishing, so no reason dialog opens over a closing
        // screen.
        if (((Activity) context).isFinishing()) {
            return;
        }
        DialogForOrderCancelAndMoney cancelReasonDialog = new DialogForOrderCancelAndMoney(context, cancelReason);
        cancelReasonDialog.setiCallBack(new DialogForOrderCancelAndMoney.ICallBack() {
            @Override
            public void onClick(String countId, String text, String path) {
                // The dialog's chosen id becomes the reason, and its path becomes refundToTypes in
                // the cancel request.
                cancelOrder(orderId, countId, path);
            }
        });
        cancelReasonDialog.show();
    }
}
