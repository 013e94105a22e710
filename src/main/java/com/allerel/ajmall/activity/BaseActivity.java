/*
 * Base activity for the app's pages. It applies the saved app language, inflates and binds each
 * subclass's layout, then calls the subclass hooks initView, initData and initListener in that
 * order. It subscribes to EventBus so that only the activity on top of the task shows push and
 * deeplink dialogs. It records page-tracking data in MyApp.getListParams(): "current_page_key" on
 * create and restart, and "last_page_key" on pause. For a fixed set of pages, onStart fetches
 * floating-window data and either shows an order widget with a countdown or removes FloatingView2.
 */
package com.allerel.ajmall.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.FloatingWindowBean;
import com.allerel.ajmall.event.DeeplinkEvent;
import com.allerel.ajmall.event.PushEvent;
import com.allerel.ajmall.i18n.AppLanguageUtils;
import com.allerel.ajmall.i18n.LanguageCheckUtils;
import com.allerel.ajmall.i18n.MyContextWrapper;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ActivityManagerUtil;
import com.allerel.ajmall.utils.FileInnerUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ServiceUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.floatingservice.FloatingView2;
import com.allerel.ajmall.view.floatingview.FloatingView;
import com.allerel.ajmall.view.widget.DialogForDeeplink;
import com.allerel.ajmall.view.widget.DialogForPush;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础页面,所有其他页面继承此页面
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; later used as the request tag, the dialog owner and the target of
     * the instanceof checks that tell which subclass is running.
     */
    public Context context;

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy, so onDestroy relies on
     * onCreate having reached the binding step.
     */
    private Unbinder mButterBind;

    /**
     * Replaced by a new dialog on every push event, so onStop dismisses only the most recently
     * created one.
     */
    private DialogForPush dialogForPush;

    /**
     * Replaced on every deeplink event that reaches the top activity; onDestroy dismisses the last
     * one if any was created.
     */
    private DialogForDeeplink dialogForDeeplink;

    private JSONObject jsonObject;

    /**
     * Runs before onCreate, so every resource this page loads resolves against the locale built
     * from the language stored for newBase rather than the device default.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language string is mapped to a Locale by AppLanguageUtils, and
        // MyContextWrapper wraps the incoming context with it before the framework attaches it.
        Context context = MyContextWrapper.wrap(newBase, AppLanguageUtils.getLocaleByLanguage(LanguageCheckUtils.getLanguage(newBase)));
        super.attachBaseContext(context);
    }

    /**
     * 订阅消息推送数据
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPushMsg(PushEvent msg) {
        //获取当前正在运行的activity
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top activity of the most recent task. Every live BaseActivity is registered
        // with EventBus and receives the same event, so comparing class names lets only the
        // visible instance react. Example: with A under B, both receive the PushEvent, but only
        // B's name matches and only B shows the dialog.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String className = cn.getClassName();
        // context is this activity, as assigned in onCreate, so this yields the activity's own
        // component name for the comparison.
        ComponentName c = ((Activity) context).getComponentName();
        if (className.equals(c.getClassName())) {
            // A fresh dialog is built for each message; the field keeps the latest so that onStop
            // can dismiss it.
            dialogForPush = new DialogForPush(context, R.style.MyDialog_30);
            dialogForPush.setMsg(msg);
            dialogForPush.show();
        }
    }

    /**
     * 订阅deeplink消息
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDeeplinkMsg(DeeplinkEvent msg) {
        // Any exception from the top-task lookup, the cast or the dialog setup is printed, and no
        // dialog is shown.
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Uses the same top-of-task check as the push handler, so a deeplink dialog appears on
            // only one of the registered activities.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String className = cn.getClassName();
            ComponentName c = ((Activity) context).getComponentName();
            if (className.equals(c.getClassName())) {
                // Shown with the DialogStyle theme; onDestroy dismisses the stored reference.
                dialogForDeeplink = new DialogForDeeplink(context, R.style.DialogStyle);
                dialogForDeeplink.setData(msg);
                dialogForDeeplink.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回时重置上一页的参数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // When a page started for result finishes, it pauses first and writes itself as
        // "last_page_key". This callback then runs in the returning page before its onRestart, and
        // replaces that entry with an empty bean.
        super.onActivityResult(requestCode, resultCode, data);
        // An empty BaseParamsBean is stored, not a removal, so readers of "last_page_key" still
        // find an entry after this call.
        MyApp.getListParams().put("last_page_key", new BaseParamsBean());
    }

    /**
     * The order matters: context first, then layout, then binding, then tracking data, then the
     * subclass hooks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before anything below that reads context, including the inflater, the tracking
        // checks and the subclass hooks.
        context = this;
        StatusUtils.setStatusBarColor2(this, getResources().getColor(R.color.white));
        // Adds this activity to ActivityManagerUtil's list as soon as it is created.
        ActivityManagerUtil.pushActivity(this);
        // The layout is inflated with no parent, so its root layout params are dropped; explicit
        // MATCH_PARENT params are passed so the root still fills the window.
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must follow setContentView, because ButterKnife looks the bound views up in the
        // content that was just set.
        mButterBind = ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when this instance is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs before the init hooks, so "current_page_key" already describes this page when
        // subclass code starts.
        loadCurrentPageParam();

        initView();
        initData();
        initListener();
    }

    /**
     * Called once from onCreate, last of the three hooks, after views are bound and data
     * initialisation has run.
     */
    protected abstract void initListener();

    /**
     * Layout resource id that onCreate inflates; it must be a valid layout, because inflation
     * happens before binding.
     */
    protected abstract int getLayoutId();

    /**
     * Called once from onCreate, after initView and before initListener.
     */
    protected abstract void initData();

    /**
     * Called once from onCreate, first of the three hooks, after ButterKnife binding.
     */
    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery to this instance, so a destroyed page is never asked to show a push
        // or deeplink dialog.
        EventBus.getDefault().unregister(this);
        // Cancels every OkHttpUtils request tagged with this activity, including the
        // floating-window query from getCountDownTime, so its callback does not run after
        // destruction.
        OkHttpUtils.getInstance().cancelTag(context);
        if (dialogForDeeplink != null) {
            dialogForDeeplink.dismiss();
        }
        // Releases the ButterKnife binding, so code that runs afterwards must not touch the bound
        // views.
        mButterBind.unbind();
        // Glide.get returns the app-wide instance, so this clears the shared memory cache, not
        // only this page's images.
        Glide.get(context).clearMemory();
    }

    /**
     * 友盟统计类：控制页面顺序统计页面
     */
    @Override
    protected void onPause() {
        // Umeng's onPause pairs with the onResume call below for this page's timing.
        super.onPause();
        MobclickAgent.onPause(this);
        // Detaches FloatingView from this activity and removes it, so it does not stay attached to
        // a page that is leaving the foreground.
        FloatingView.get().detach(this);
        FloatingView.get().remove();
        // Records this page as "last_page_key" each time it pauses, so after moving to another
        // page that entry describes the page just left.
        loadPageParam();
    }


    /**
     * While this page was stopped, another page's onCreate or onRestart will usually have
     * overwritten "current_page_key".
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Rewrites "current_page_key" for this page when it comes back from the stopped state.
        loadCurrentPageParam();
    }

    /**
     * 友盟统计类：控制页面顺序统计页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Debug mode is switched off on every resume, just before this page's statistics session
        // starts.
        MobclickAgent.setDebugMode(false);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only these pages, and any subclasses of them because instanceof is used, query the
        // floating window. Every other page leaves FloatingView2 as it is on start.
        if (context instanceof BrandRecommendActivity ||
                context instanceof BrandActivity ||
                context instanceof CategoryActivity ||
                context instanceof GoodsDetailsActivity ||
                context instanceof HotPageActivity ||
                context instanceof SearchActivity ||
                context instanceof FastShopActivity) {
            // Runs on every start, not only the first, so returning to one of these pages
            // refreshes the countdown.
            getCountDownTime();
        }


    }

    //查询倒计时时间
    private void getCountDownTime() {
        // Tagged with context, so onDestroy's cancelTag drops this request if the page is
        // destroyed first; headers come from OtherUtils for this context.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME_FLOATINGWINDOW)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build().execute(new BeanCallback(context) {
            // Errors are only passed to BeanCallback, so a failed request leaves any current
            // floating widget unchanged.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                // responseBody is a field inherited from BeanCallback and is read after the parent
                // handler runs; an empty body ends the callback with no change.
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                // Work happens only when "code" equals "000000"; any other code leaves the
                // floating widget unchanged.
                if (code.equals("000000")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // A missing or empty "data" array goes to the else branch, which removes
                    // FloatingView2 from this activity.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        // The array is re-serialised and parsed into FloatingWindowBean items; the
                        // raw List requires the casts below.
                        List listData = JSON.parseArray(jsonArray.toString(), FloatingWindowBean.class);
                        for (int i = 0; i < listData.size(); i++) {
                            // Only entries whose type is "0" are acted on; entries of other types
                            // are skipped. Several type "0" entries are each handled in list
                            // order.
                            if (((FloatingWindowBean) listData.get(i)).getType().equals("0")) {
                                String countDown = ((FloatingWindowBean) listData.get(i)).getCountdown();
                                // A null countdown removes the floating view. A countdown that is
                                // neither empty nor "0" loads the order widget. Example: "120"
                                // loads the widget with the entry's action, while "" or "0"
                                // changes nothing.
                                if (countDown == null) {
                                    if (FloatingView2.get() != null) {
                                        FloatingView2.get().detach(BaseActivity.this);
                                        FloatingView2.get().remove();
                                    }
                                } else if (!TextUtils.isEmpty(countDown) && !countDown.equals("0")) {
                                    // The countdown string and the entry's action are passed as
                                    // they are to ServiceUtils.loadOrderWidget, using this
                                    // activity's context.
                                    ServiceUtils.loadOrderWidget(BaseActivity.this.context, countDown, ((FloatingWindowBean) listData.get(i)).getAction());
                                }
                            }
                        }
                    } else {
                        // FloatingView2.get() is null-checked before detach and remove.
                        if (FloatingView2.get() != null) {
                            FloatingView2.get().detach(BaseActivity.this);
                            FloatingView2.get().remove();
                        }
                    }

                }
            }
        });
    }


    /**
     * 关闭推送弹窗
     */
    @Override
    protected void onStop() {
        // Closes the last push dialog once the page is no longer visible, so it is not showing
        // when the user comes back.
        super.onStop();
        if (dialogForPush != null) {
            dialogForPush.dismiss();
        }

    }

    /**
     * Writes the text of the jsonObject field through FileInnerUtils.saveFile with this activity's
     * context.
     */
    Runnable saveFileTask = new Runnable() {
        @Override
        public void run() {
            FileInnerUtils.saveFile(context, jsonObject.toString());
        }
    };

    /**
     * 加载当前页的参数
     */
    private void loadCurrentPageParam() {
        // Builds a tracking bean for this page from its launch extras. sourceParam and sourceScene
        // are copied from the Intent, then a chain of separate if blocks sets the page id, a
        // Chinese label and, for some pages, one identifying extra.
        Bundle bundle = getIntent().getExtras();
        BaseParamsBean baseParamsBean = new BaseParamsBean();

        // With no extras, sourceParam, sourceScene and every page parameter stay unset, but the
        // page id and label are still assigned below.
        if (bundle != null) {
            String sourceParam = bundle.getString("sourceParam");
            String sourceScene = bundle.getString("sourceScene");
            baseParamsBean.setSourceParam(sourceParam);
            baseParamsBean.setSourceScene(sourceScene);
        }

        // Blocks are plain ifs, not else-if, so when an activity matches more than one, the later
        // block overwrites the values set earlier.
        if (context instanceof GoodsDetailsActivity) {
            baseParamsBean.setSourcePage("product-details");
            baseParamsBean.setSourcePageCN("商品详情页");
            // The product id comes from the "GOODS_ID" extra; when there are no extras, the page
            // parameter is left unset.
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("GOODS_ID"));
        }
        if (context instanceof BrandActivity) {
            baseParamsBean.setSourcePage("brand");
            baseParamsBean.setSourcePageCN("品牌详情页");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("brand_id"));
        }

        if (context instanceof MainVenueFestivalActivity) {
            baseParamsBean.setSourcePage("main-venue");
            baseParamsBean.setSourcePageCN("主会场");
        }

        if (context instanceof DailyNewActivity) {
            baseParamsBean.setSourcePage("daily_new");
            baseParamsBean.setSourcePageCN("每日上新页");
        }

        if (context instanceof DailyNewCategoryGoodsActivity) {
            baseParamsBean.setSourcePage("category_goods");
            baseParamsBean.setSourcePageCN("每日上新类目商品页");
        }

        if (context instanceof LanguageActivity) {
            baseParamsBean.setSourcePage("language-setting");
            baseParamsBean.setSourcePageCN("语言设置页");
        }

        if (context instanceof MsgActivity) {
            baseParamsBean.setSourcePage("message-center");
            baseParamsBean.setSourcePageCN("系统消息页");
        }

        if (context instanceof ServiceActivity) {
            baseParamsBean.setSourcePage("customer_service");
            baseParamsBean.setSourcePageCN("客服中心页");
        }

        if (context instanceof H5Activity) {
            baseParamsBean.setSourcePage("h5");
            baseParamsBean.setSourcePageCN("H5页");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("url"));
        }

        if (context instanceof CouponListActivityForPay) {
            baseParamsBean.setSourcePageCN("优惠券列表页");
            baseParamsBean.setSourcePage("coupons-in-use");
        }

        // CategoryActivity also matches a later block, which overwrites both values with
        // "category-list" and the categoryId extra; the values written here never reach the stored
        // bean.
        if (context instanceof CategoryActivity) {
            baseParamsBean.setSourcePageCN("优惠券列表页");
            baseParamsBean.setSourcePage("my-coupons");
        }

        if (context instanceof FastShopActivity) {
            baseParamsBean.setSourcePage("flash-go");
            baseParamsBean.setSourcePageCN("闪购页");
        }

        if (context instanceof SearchActivity) {
            baseParamsBean.setSourcePage("search-pre");
            baseParamsBean.setSourcePageCN("搜索页");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("key_word"));
        }

        if (context instanceof SearchResultActivity) {
            baseParamsBean.setSourcePageCN("搜索结果页");
            baseParamsBean.setSourcePage("search-item");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("key_word"));
        }

        if (context instanceof GoodsHistoryActivity) {
            baseParamsBean.setSourcePage("goods-history");
            baseParamsBean.setSourcePageCN("浏览历史页");
        }

        if (context instanceof GoodsDesActivity) {
            baseParamsBean.setSourcePageCN("产品描述页");
            baseParamsBean.setSourcePage("product-info-list");
        }

        if (context instanceof HotPageActivity) {
            baseParamsBean.setSourcePageCN("活动爆款页");
            baseParamsBean.setSourcePage("activity-list");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("activity_id"));
        }

        // This block runs after the earlier CategoryActivity block and decides the values that are
        // actually stored for this page.
        if (context instanceof CategoryActivity) {
            baseParamsBean.setSourcePageCN("分类页");
            baseParamsBean.setSourcePage("category-list");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("categoryId"));
        }

        if (context instanceof LoginPhoneAndEmailActivity) {
            baseParamsBean.setSourcePageCN("登录注册页");
            baseParamsBean.setSourcePage("sms-login");
        }

        if (context instanceof LoginForgetPasswordActivity) {
            baseParamsBean.setSourcePageCN("忘记密码页");
            baseParamsBean.setSourcePage("email-foget-password");
        }

        // Both forgot-password activities record the same page id and label, so the stored bean
        // does not tell them apart.
        if (context instanceof LoginForgetPasswordActivity2) {
            baseParamsBean.setSourcePageCN("忘记密码页");
            baseParamsBean.setSourcePage("email-foget-password");
        }

        if (context instanceof AddrManagerActivity) {
            baseParamsBean.setSourcePageCN("地址管理页");
            baseParamsBean.setSourcePage("address-list");
        }

        if (context instanceof AddrAddActivity) {
            baseParamsBean.setSourcePageCN("添加地址页");
            baseParamsBean.setSourcePage("address-edit");
        }

        if (context instanceof AreaActivity) {
            baseParamsBean.setSourcePageCN("选择国家页");
            baseParamsBean.setSourcePage("regions-select");
        }

        if (context instanceof OrderActivity) {
            baseParamsBean.setSourcePageCN("我的订单列表");
            baseParamsBean.setSourcePage("my-orders");
            // getInt returns 0 when "pageType" is absent, and the result is turned into text.
            // Example: pageType 2 is stored as "2", and a missing key is stored as "0".
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getInt("pageType") + "");
        }

        if (context instanceof OrderDetailsActivity) {
            baseParamsBean.setSourcePageCN("订单详情");
            baseParamsBean.setSourcePage("my-order-details");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("orderId"));
        }

        if (context instanceof PayActivity) {
            baseParamsBean.setSourcePageCN("支付页");
            baseParamsBean.setSourcePage("cart-order-pay");
        }

        if (context instanceof PayActivity2) {
            baseParamsBean.setSourcePageCN("支付页");
            baseParamsBean.setSourcePage("orders-order-pay");
        }

        if (context instanceof AccountActivity) {
            baseParamsBean.setSourcePageCN("个人中心页");
            baseParamsBean.setSourcePage("my-account");
        }

        if (context instanceof NewCustomerActivity) {
            baseParamsBean.setSourcePageCN("新客页");
            baseParamsBean.setSourcePage("new_customer");
        }

        if (context instanceof AccountHistoryActivity) {
            baseParamsBean.setSourcePageCN("交易记录页");
            baseParamsBean.setSourcePage("transactions-record");
        }

        if (context instanceof CommentActivity) {
            baseParamsBean.setSourcePageCN("商品-全部评论页");
            baseParamsBean.setSourcePage("user-comment");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("goodsId"));
        }

        if (context instanceof SexSelectActivity) {
            baseParamsBean.setSourcePageCN("性别选择页");
            baseParamsBean.setSourcePage("preferences");
        }

        if (context instanceof PaySucceActivity) {
            baseParamsBean.setSourcePageCN("支付成功页");
            baseParamsBean.setSourcePage("pay-success");

        }

        if (context instanceof PayFailedActivity) {
            baseParamsBean.setSourcePageCN("支付失败页");
            baseParamsBean.setSourcePage("pay-failed");

        }

        if (context instanceof H5PayActivity) {
            baseParamsBean.setSourcePageCN("支付H5页");
            baseParamsBean.setSourcePage("h5-pay");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("url"));
        }

        if (context instanceof SpreadLandActivity) {
            baseParamsBean.setSourcePageCN("市场推广落地页");
            baseParamsBean.setSourcePage("spread");
        }

        if (context instanceof CommentGoodsActivity) {
            baseParamsBean.setSourcePageCN("选择评价商品页");
            baseParamsBean.setSourcePage("user-comment-order");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("orderId"));
        }

        if (context instanceof PublishCommentActivity) {
            baseParamsBean.setSourcePageCN("发表评价页");
            baseParamsBean.setSourcePage("release-comment");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("orderSkuUniqueId"));
        }

        if (context instanceof UserOtherActivity) {
            baseParamsBean.setSourcePageCN("其他页");
            baseParamsBean.setSourcePage("me-setting-list");
        }

        if (context instanceof CartActivity) {
            baseParamsBean.setSourcePageCN("购物车页");
            baseParamsBean.setSourcePage("cart");
        }

        if (context instanceof NotIndexActivity) {
            baseParamsBean.setSourcePageCN("非首页活动页");
            baseParamsBean.setSourcePage("special-activity");
        }

        if (context instanceof SaleActivity) {
            baseParamsBean.setSourcePageCN("H5模板页");
            baseParamsBean.setSourcePage("h5-module-page");
        }

        if (context instanceof BrandRecommendActivity) {
            baseParamsBean.setSourcePageCN("店铺列表页");
            baseParamsBean.setSourcePage("all-brand-list");
        }
        if (context instanceof PackUpGoodsActivity) {
            baseParamsBean.setSourcePageCN("凑单商品页");
            baseParamsBean.setSourcePage("add_on");
        }
        if (context instanceof AddrTypeActivity) {
            baseParamsBean.setSourcePageCN("选择地址页");
            baseParamsBean.setSourcePage("address-type");
        }
        if (context instanceof AttentionActivity) {
            baseParamsBean.setSourcePageCN("关注列表页");
            baseParamsBean.setSourcePage("follow");
        }
        if (context instanceof BindPhoneActivityNew) {
            baseParamsBean.setSourcePageCN("手机登录页");
            baseParamsBean.setSourcePage("sms-login-bind");
        }
        if (context instanceof PayGoodsGiftActivity) {
            baseParamsBean.setSourcePageCN("选择赠品页");
            baseParamsBean.setSourcePage("free_gift");
        }
        // PayGoodsGiftActivity and FreeGiftActivity share the "free_gift" id and differ only in
        // their Chinese label.
        if (context instanceof FreeGiftActivity) {
            baseParamsBean.setSourcePageCN("免费礼品页");
            baseParamsBean.setSourcePage("free_gift");
        }

        if (context instanceof PhotoViewActivity) {
            baseParamsBean.setSourcePageCN("图片放大页");
            baseParamsBean.setSourcePage("banner_common");
        }

        if (context instanceof SelectAddressActivity) {
            // Starts empty, so unless one of the four cases below matches, this page gets an empty
            // id and is not stored.
            String sourcePage = "";
            if (bundle != null) {
                // Maps page_type 1 to 4 to country, state, city and street list ids. Example:
                // page_type 3 gives "citylist", while 0 (also what getInt returns when the key is
                // missing) or 5 leaves the id empty.
                int pageType = bundle.getInt("page_type");
                if (pageType == 1) {
                    sourcePage = "countrylist";
                }
                if (pageType == 2) {
                    sourcePage = "statelist";
                }
                if (pageType == 3) {
                    sourcePage = "citylist";
                }
                if (pageType == 4) {
                    sourcePage = "streetlist";
                }
            }
            baseParamsBean.setSourcePage(sourcePage);
            // Every page_type gets the same Chinese label; only the page id differs.
            baseParamsBean.setSourcePageCN("选择国家页");
        }

        if (context instanceof SelectLikeActivity) {
            baseParamsBean.setSourcePageCN("感兴趣分类页");
            baseParamsBean.setSourcePage("like_check");
        }

        if (context instanceof SeckillingActivity) {
            baseParamsBean.setSourcePageCN("秒杀页");
            baseParamsBean.setSourcePage("seckilling");
        }

        if (context instanceof HomeVideoActivity) {
            baseParamsBean.setSourcePageCN("首页视频页");
            baseParamsBean.setSourcePage("home-video");
        }

        if (context instanceof GuideOneActivity) {
            baseParamsBean.setSourcePageCN("引导页1");
            baseParamsBean.setSourcePage("homeloc");
        }

        if (context instanceof GuideTwoActivity) {
            baseParamsBean.setSourcePageCN("引导页2");
            baseParamsBean.setSourcePage("homegender");
        }

        if (context instanceof GuideThreeActivity) {
            baseParamsBean.setSourcePageCN("引导页3");
            baseParamsBean.setSourcePage("homecategory");
        }

        if (context instanceof SalesReturnActivity) {
            baseParamsBean.setSourcePageCN("退货申请页");
            baseParamsBean.setSourcePage("return-and-refund");
        }

        if (context instanceof SalesReturnDetailsActivity) {
            baseParamsBean.setSourcePageCN("退货单申请页");
            baseParamsBean.setSourcePage("refunds-details");
        }

        if (context instanceof SalesReturnShipActivity) {
            baseParamsBean.setSourcePageCN("退货物流页");
            baseParamsBean.setSourcePage("return-logistics");
        }

        if (context instanceof SalesReturnListActivity) {
            baseParamsBean.setSourcePageCN("退货列表页");
            baseParamsBean.setSourcePage("return-list");
        }
        if (context instanceof FeedBackActivity) {
            baseParamsBean.setSourcePageCN("用户反馈页");
            baseParamsBean.setSourcePage("feedback");
        }

        if (context instanceof SimilarItemActivity) {
            baseParamsBean.setSourcePageCN("相似商品页");
            baseParamsBean.setSourcePage("similar_item");
        }

        if (context instanceof AuthIdCardActivity) {
            baseParamsBean.setSourcePageCN("实名认证页");
            baseParamsBean.setSourcePage("userid");
        }

        if (context instanceof SelectCateActivity) {
            baseParamsBean.setSourcePageCN("选择频道页");
            baseParamsBean.setSourcePage("select_category");
        }

        if (context instanceof TopCategoryActivity) {
            baseParamsBean.setSourcePageCN("榜单页");
            baseParamsBean.setSourcePage("ranking");
        }

        // Only a page that received a non-empty id is stored. An unlisted activity, or a
        // SelectAddressActivity with no usable page_type, leaves the previous "current_page_key"
        // in place.
        if (!TextUtils.isEmpty(baseParamsBean.getSourcePage())) {
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
    }

    /**
     * 保存本页参数作为上一页的参数
     */
    private void loadPageParam() {
        // Applies the same page-to-id mapping as loadCurrentPageParam but stores the result under
        // "last_page_key". A page added to or changed in only one of the two methods would be
        // recorded under only one key.
        Bundle bundle = getIntent().getExtras();
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        // Extras are read again from the current Intent, so the stored values match what
        // loadCurrentPageParam saw unless the Intent was replaced in between.
        if (bundle != null) {
            String sourceParam = bundle.getString("sourceParam");
            String sourceScene = bundle.getString("sourceScene");
            baseParamsBean.setSourceParam(sourceParam);
            baseParamsBean.setSourceScene(sourceScene);
        }

        // Records the product id from "GOODS_ID" in the same way as the current-page version, so
        // both keys carry the same value for this page.
        if (context instanceof GoodsDetailsActivity) {
            baseParamsBean.setSourcePage("product-details");
            baseParamsBean.setSourcePageCN("商品详情页");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("GOODS_ID"));
        }
        if (context instanceof BrandActivity) {
            baseParamsBean.setSourcePage("brand");
            baseParamsBean.setSourcePageCN("品牌详情页");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("brand_id"));
        }

        if (context instanceof MainVenueFestivalActivity) {
            baseParamsBean.setSourcePage("main-venue");
            baseParamsBean.setSourcePageCN("主会场");
        }

        if (context instanceof DailyNewActivity) {
            baseParamsBean.setSourcePage("daily_new");
            baseParamsBean.setSourcePageCN("每日上新页");
        }

        if (context instanceof DailyNewCategoryGoodsActivity) {
            baseParamsBean.setSourcePage("category_goods");
            baseParamsBean.setSourcePageCN("每日上新类目商品页");
        }

        if (context instanceof LanguageActivity) {
            baseParamsBean.setSourcePage("language-setting");
            baseParamsBean.setSourcePageCN("语言设置页");
        }

        if (context instanceof MsgActivity) {
            baseParamsBean.setSourcePage("message-center");
            baseParamsBean.setSourcePageCN("系统消息页");
        }

        if (context instanceof ServiceActivity) {
            baseParamsBean.setSourcePage("customer_service");
            baseParamsBean.setSourcePageCN("客服中心页");
        }

        if (context instanceof H5Activity) {
            baseParamsBean.setSourcePage("h5");
            baseParamsBean.setSourcePageCN("H5页");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("url"));
        }

        if (context instanceof CouponListActivityForPay) {
            baseParamsBean.setSourcePageCN("优惠券列表页");
            baseParamsBean.setSourcePage("coupons-in-use");
        }

        // As in loadCurrentPageParam, the later CategoryActivity block overwrites these values
        // before the bean is stored.
        if (context instanceof CategoryActivity) {
            baseParamsBean.setSourcePageCN("优惠券列表页");
            baseParamsBean.setSourcePage("my-coupons");
        }

        if (context instanceof FastShopActivity) {
            baseParamsBean.setSourcePage("flash-go");
            baseParamsBean.setSourcePageCN("闪购页");
        }

        if (context instanceof SearchActivity) {
            baseParamsBean.setSourcePage("search-pre");
            baseParamsBean.setSourcePageCN("搜索页");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("key_word"));
        }

        if (context instanceof SearchResultActivity) {
            baseParamsBean.setSourcePageCN("搜索结果页");
            baseParamsBean.setSourcePage("search-item");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("key_word"));
        }

        if (context instanceof GoodsHistoryActivity) {
            baseParamsBean.setSourcePage("goods-history");
            baseParamsBean.setSourcePageCN("浏览历史页");
        }

        if (context instanceof GoodsDesActivity) {
            baseParamsBean.setSourcePageCN("产品描述页");
            baseParamsBean.setSourcePage("product-info-list");
        }

        if (context instanceof HotPageActivity) {
            baseParamsBean.setSourcePageCN("活动爆款页");
            baseParamsBean.setSourcePage("activity-list");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("activity_id"));
        }

        // Final values for CategoryActivity: "category-list" and the categoryId extra.
        if (context instanceof CategoryActivity) {
            baseParamsBean.setSourcePageCN("分类页");
            baseParamsBean.setSourcePage("category-list");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("categoryId"));
        }

        if (context instanceof LoginPhoneAndEmailActivity) {
            baseParamsBean.setSourcePageCN("登录注册页");
            baseParamsBean.setSourcePage("sms-login");
        }

        if (context instanceof LoginForgetPasswordActivity) {
            baseParamsBean.setSourcePageCN("忘记密码页");
            baseParamsBean.setSourcePage("email-foget-password");
        }

        if (context instanceof LoginForgetPasswordActivity2) {
            baseParamsBean.setSourcePageCN("忘记密码页");
            baseParamsBean.setSourcePage("email-foget-password");
        }

        if (context instanceof AddrManagerActivity) {
            baseParamsBean.setSourcePageCN("地址管理页");
            baseParamsBean.setSourcePage("address-list");
        }

        if (context instanceof AddrAddActivity) {
            baseParamsBean.setSourcePageCN("添加地址页");
            baseParamsBean.setSourcePage("address-edit");
        }

        if (context instanceof AreaActivity) {
            baseParamsBean.setSourcePageCN("选择国家页");
            baseParamsBean.setSourcePage("regions-select");
        }

        if (context instanceof OrderActivity) {
            baseParamsBean.setSourcePageCN("我的订单列表");
            baseParamsBean.setSourcePage("my-orders");
            // Same conversion as the current-page version: a missing pageType becomes "0".
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getInt("pageType") + "");
        }

        if (context instanceof OrderDetailsActivity) {
            baseParamsBean.setSourcePageCN("订单详情");
            baseParamsBean.setSourcePage("my-order-details");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("orderId"));
        }

        if (context instanceof PayActivity) {
            baseParamsBean.setSourcePageCN("支付页");
            baseParamsBean.setSourcePage("cart-order-pay");
        }

        if (context instanceof PayActivity2) {
            baseParamsBean.setSourcePageCN("支付页");
            baseParamsBean.setSourcePage("orders-order-pay");
        }

        if (context instanceof AccountActivity) {
            baseParamsBean.setSourcePageCN("个人中心页");
            baseParamsBean.setSourcePage("my-account");
        }

        if (context instanceof NewCustomerActivity) {
            baseParamsBean.setSourcePageCN("新客页");
            baseParamsBean.setSourcePage("new_customer");
        }

        if (context instanceof AccountHistoryActivity) {
            baseParamsBean.setSourcePageCN("交易记录页");
            baseParamsBean.setSourcePage("transactions-record");
        }

        if (context instanceof CommentActivity) {
            baseParamsBean.setSourcePageCN("商品-全部评论页");
            baseParamsBean.setSourcePage("user-comment");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("goodsId"));
        }

        if (context instanceof SexSelectActivity) {
            baseParamsBean.setSourcePageCN("性别选择页");
            baseParamsBean.setSourcePage("preferences");
        }

        if (context instanceof PaySucceActivity) {
            baseParamsBean.setSourcePageCN("支付成功页");
            baseParamsBean.setSourcePage("pay-success");

        }

        if (context instanceof PayFailedActivity) {
            baseParamsBean.setSourcePageCN("支付失败页");
            baseParamsBean.setSourcePage("pay-failed");

        }

        if (context instanceof H5PayActivity) {
            baseParamsBean.setSourcePageCN("支付H5页");
            baseParamsBean.setSourcePage("h5-pay");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("url"));
        }

        if (context instanceof SpreadLandActivity) {
            baseParamsBean.setSourcePageCN("市场推广落地页");
            baseParamsBean.setSourcePage("spread");
        }

        if (context instanceof CommentGoodsActivity) {
            baseParamsBean.setSourcePageCN("选择评价商品页");
            baseParamsBean.setSourcePage("user-comment-order");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("orderId"));
        }

        if (context instanceof PublishCommentActivity) {
            baseParamsBean.setSourcePageCN("发表评价页");
            baseParamsBean.setSourcePage("release-comment");
            if (bundle != null)
                baseParamsBean.setSourcePageParam(bundle.getString("orderSkuUniqueId"));
        }

        if (context instanceof UserOtherActivity) {
            baseParamsBean.setSourcePageCN("其他页");
            baseParamsBean.setSourcePage("me-setting-list");
        }

        if (context instanceof CartActivity) {
            baseParamsBean.setSourcePageCN("购物车页");
            baseParamsBean.setSourcePage("cart");
        }

        if (context instanceof NotIndexActivity) {
            baseParamsBean.setSourcePageCN("非首页活动页");
            baseParamsBean.setSourcePage("special-activity");
        }

        if (context instanceof SaleActivity) {
            baseParamsBean.setSourcePageCN("H5模板页");
            baseParamsBean.setSourcePage("h5-module-page");
        }

        if (context instanceof BrandRecommendActivity) {
            baseParamsBean.setSourcePageCN("店铺列表页");
            baseParamsBean.setSourcePage("all-brand-list");
        }

        if (context instanceof PackUpGoodsActivity) {
            baseParamsBean.setSourcePageCN("凑单商品页");
            baseParamsBean.setSourcePage("add_on");
        }

        if (context instanceof AddrTypeActivity) {
            baseParamsBean.setSourcePageCN("选择地址页");
            baseParamsBean.setSourcePage("address-type");
        }

        if (context instanceof AttentionActivity) {
            baseParamsBean.setSourcePageCN("关注列表页");
            baseParamsBean.setSourcePage("follow");
        }

        if (context instanceof BindPhoneActivityNew) {
            baseParamsBean.setSourcePageCN("手机登录页");
            baseParamsBean.setSourcePage("sms-login-bind");
        }
        // Same shared "free_gift" id as the gift page below; only the Chinese label differs.
        if (context instanceof PayGoodsGiftActivity) {
            baseParamsBean.setSourcePageCN("选择赠品页");
            baseParamsBean.setSourcePage("free_gift");
        }
        if (context instanceof FreeGiftActivity) {
            baseParamsBean.setSourcePageCN("免费礼品页");
            baseParamsBean.setSourcePage("free_gift");
        }
        if (context instanceof PhotoViewActivity) {
            baseParamsBean.setSourcePageCN("图片放大页");
            baseParamsBean.setSourcePage("banner_common");
        }
        if (context instanceof SelectAddressActivity) {
            // An empty default means a page_type outside 1 to 4, or missing extras, leaves
            // "last_page_key" unchanged for this page.
            String sourcePage = "";
            if (bundle != null) {
                int pageType = bundle.getInt("page_type");
                if (pageType == 1) {
                    sourcePage = "countrylist";
                }
                if (pageType == 2) {
                    sourcePage = "statelist";
                }
                if (pageType == 3) {
                    sourcePage = "citylist";
                }
                if (pageType == 4) {
                    sourcePage = "streetlist";
                }
            }
            baseParamsBean.setSourcePage(sourcePage);
            baseParamsBean.setSourcePageCN("选择国家页");
        }

        if (context instanceof SelectLikeActivity) {
            baseParamsBean.setSourcePageCN("感兴趣分类页");
            baseParamsBean.setSourcePage("like_check");
        }

        if (context instanceof SeckillingActivity) {
            baseParamsBean.setSourcePageCN("秒杀页");
            baseParamsBean.setSourcePage("seckilling");
        }

        if (context instanceof HomeVideoActivity) {
            baseParamsBean.setSourcePageCN("首页视频页");
            baseParamsBean.setSourcePage("home-video");
        }

        if (context instanceof GuideOneActivity) {
            baseParamsBean.setSourcePageCN("引导页1");
            baseParamsBean.setSourcePage("homeloc");
        }

        if (context instanceof GuideTwoActivity) {
            baseParamsBean.setSourcePageCN("引导页2");
            baseParamsBean.setSourcePage("homegender");
        }

        if (context instanceof GuideThreeActivity) {
            baseParamsBean.setSourcePageCN("引导页3");
            baseParamsBean.setSourcePage("homecategory");
        }

        if (context instanceof SalesReturnActivity) {
            baseParamsBean.setSourcePageCN("退货申请页");
            baseParamsBean.setSourcePage("return-and-refund");
        }

        if (context instanceof SalesReturnDetailsActivity) {
            baseParamsBean.setSourcePageCN("退货单申请页");
            baseParamsBean.setSourcePage("refunds-details");
        }

        if (context instanceof SalesReturnShipActivity) {
            baseParamsBean.setSourcePageCN("退货物流页");
            baseParamsBean.setSourcePage("return-logistics");
        }

        if (context instanceof SalesReturnListActivity) {
            baseParamsBean.setSourcePageCN("退货列表页");
            baseParamsBean.setSourcePage("return-list");
        }
        if (context instanceof FeedBackActivity) {
            baseParamsBean.setSourcePageCN("用户反馈页");
            baseParamsBean.setSourcePage("feedback");
        }

        if (context instanceof SimilarItemActivity) {
            baseParamsBean.setSourcePageCN("相似商品页");
            baseParamsBean.setSourcePage("similar_item");
        }

        if (context instanceof AuthIdCardActivity) {
            baseParamsBean.setSourcePageCN("实名认证页");
            baseParamsBean.setSourcePage("userid");
        }

        if (context instanceof SelectCateActivity) {
            baseParamsBean.setSourcePageCN("选择频道页");
            baseParamsBean.setSourcePage("select_category");
        }

        if (context instanceof TopCategoryActivity) {
            baseParamsBean.setSourcePageCN("榜单页");
            baseParamsBean.setSourcePage("ranking");
        }

        // Stored only for a non-empty id, so leaving an activity that is not listed here keeps the
        // previously recorded last page.
        if (!TextUtils.isEmpty(baseParamsBean.getSourcePage())) {
            MyApp.getListParams().put("last_page_key", baseParamsBean);
        }
    }
}
