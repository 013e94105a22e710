/*
 * Builds the account tab: it loads the user profile from the server, then fills the header, order
 * shortcuts, quick entries, service grid and a two-tab goods grid. getData is the hub: its
 * response picks the guest or member layout and fills the menu lists that the adapters share. It
 * then starts the order count and unread consulting count requests, and on first load selects the
 * second goods tab and requests its list. getGoodsListData pages through the selected tab using
 * the pageNumber, type and ids fields, which tab clicks, refresh, login events and visibility
 * changes reset. A scan path asks for the camera and routes the decoded text to a preview, an
 * in-app action, a server code or a goods page; a server code can later lead, through an EventBus
 * event, to a gift or account-choice dialog.
 */
package com.allerel.ajmall.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HomeIndexPreviewActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.UserOtherActivity;
import com.allerel.ajmall.adapter.AccountGoodsAdapter;
import com.allerel.ajmall.adapter.OrderMenusAdapter;
import com.allerel.ajmall.adapter.SettingAdapterForAccount;
import com.allerel.ajmall.bean.AccountBean;
import com.allerel.ajmall.bean.AccountInfosBean;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GiftBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.OrderMenusBean;
import com.allerel.ajmall.bean.OrderNumBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.event.RefreOrderNum;
import com.allerel.ajmall.event.ShowSaomaDialog;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration10;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.widget.DialogForQR;
import com.allerel.ajmall.view.widget.DialogForSwitchAccount;
import com.allerel.ajmall.view.widget.DialogGiftMoneyEmpty;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View fields below are injected by ButterKnife from fragment_me; several network callbacks check
 * some of them for null before touching them.
 */
public class FragmentMe extends BaseFragment {
    @BindView(R.id.view_root)
    LinearLayout llRoot;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_go)
    Button btnGo;

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_scan_code)
    ImageView iv_scan_code;
    @BindView(R.id.ll_Login)
    RelativeLayout llLogin;
    @BindView(R.id.ll_logged)
    LinearLayout llLogged;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.rv_order_menus)
    RecyclerView rv_order_menus;
    @BindView(R.id.rv_setting_menus)
    RecyclerView rv_setting_menus;
    @BindView(R.id.tv_other_title)
    TextView tv_other_title;
    @BindView(R.id.rl_other_all)
    RelativeLayout rl_other_all;
    @BindView(R.id.rl_order_all)
    RelativeLayout rl_order_all;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_not_logged)
    RelativeLayout rlNotLogged;
    @BindView(R.id.ll_coll_root)
    LinearLayout llCollRoot;
    @BindView(R.id.ll_goods_no_data)
    NestedScrollView ll_goods_no_data;
    @BindView(R.id.tv_wishlist)
    TextView tv_wishlist;
    @BindView(R.id.tv_wishlist_line)
    TextView tv_wishlist_line;
    @BindView(R.id.tv_recently)
    TextView tv_recently;
    @BindView(R.id.tv_recently_line)
    TextView tv_recently_line;
    @BindView(R.id.ll_wishlist_recently)
    LinearLayout ll_wishlist_recently;
    @BindView(R.id.rv_fall)
    RecyclerView rv_fall;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.iv_header_crown)
    ImageView iv_header_crown;

    /**
     * Both adapters are built in initView over list fields that this class keeps changing in
     * place; each change is followed by notifyDataSetChanged, so edits must go into those lists
     * rather than replace them.
     */
    private OrderMenusAdapter orderMenusAdapter;
    private SettingAdapterForAccount settingAdapterForAccount;
    /**
     * userType caches the stored user_type read during getData; moreTitle is the service section
     * title from the same response and becomes the page title when the full service list is
     * opened.
     */
    private String userType = "", moreTitle;
    /**
     * Set by postQrCode from the last non-empty target_id parameter of a scanned code's action and
     * sent by getAccountList; stays empty until such a code is scanned.
     */
    private String uniqueId = "";
    /**
     * Capped at four entries and filled only while empty, so later profile responses do not change
     * which order shortcuts appear; getOrderNum writes badge counts into these same objects.
     */
    private List<OrderMenusBean> mOrderMenuList = new ArrayList<>();//我的订单
    /**
     * listMenuBig holds the first group of the user service list shown in the four-column grid and
     * is rebuilt on each profile response; listMenuMore is every service entry flattened across
     * groups, built once and handed to the full service page.
     */
    private List<AccountInfosBean.ServiceBean.ListBean> listMenuBig = new ArrayList<>();
    private List<AccountInfosBean.ServiceBean.ListBean> listMenuMore = new ArrayList<>();
    private LayoutInflater inflater;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    /**
     * Start of the current visit in milliseconds, reset whenever the page becomes visible; the
     * exposure report sends the elapsed whole seconds.
     */
    private long startTimeExposeTrack = 0;
    /**
     * One-based page to request next; only the non-history tab advances it, and the pull-up
     * handler requests more only once it is above 1.
     */
    private int pageNumber = 1;
    /**
     * is_new_Refresh becomes true after a pull-up load and is sent with the page exposure report;
     * is_load_tab stays true once the tabs are built from a profile response, so later responses
     * leave the chosen tab alone until a refresh or login clears it.
     */
    private boolean is_new_Refresh = false, is_load_tab = false;
    private AccountGoodsAdapter accountGoodsAdapter;
    /**
     * Shared with accountGoodsAdapter and read by position in the exposure callbacks, so it must
     * stay the same list object and be changed in place.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * The two tab definitions from the profile response; index 1 is the tab whose type selects the
     * request that carries browsing-history ids.
     */
    private List<AccountInfosBean.flowListBean> flowList = new ArrayList<>();
    /**
     * type is the server type of the selected tab and decides which branch getGoodsListData takes;
     * ids carries the browsing-history string for that tab; el_group is passed to the adapters and
     * tracking calls.
     */
    private String type = "", ids = "", el_group = "1";
    /**
     * REQUEST_CODE_SCAN links the scanner launch to its result in onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 1, sWidth;
    /**
     * Filled from the gift response; currency is also request input to getAccountList, empty for
     * the first call after a scan event and the chosen account's currency afterwards.
     */
    private String balance, currency = "";//余额、币种
    /**
     * Balance accounts offered in the account-choice dialog; replaced in place on each response
     * without giftInfo, so the dialog and its click position refer to the same list.
     */
    private List<AccountBean> accList = new ArrayList<>();

    /**
     * Passing null as the parent means the root's layout attributes are not resolved against the
     * container.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, null);
    }

    /**
     * Sets up the goods grid and makes the first profile request with the loading dialog shown;
     * accountGoodsAdapter is created here, so list code elsewhere relies on this having run.
     */
    @Override
    protected void initData() {
        sWidth = OtherUtils.getScreenWidth(activity) - getActivity().getResources().getDimensionPixelSize(R.dimen.DIMEN_48PX);
        startTimeExposeTrack = System.currentTimeMillis();
        srView.setEnableLoadMore(true);
        // The decoration check keeps a second spacing decoration and layout manager from being
        // added if this runs again on the same RecyclerView.
        if (rv_fall.getItemDecorationCount() == 0) {
            rv_fall.setLayoutManager(new GridLayoutManager(activity, 2));
            rv_fall.addItemDecoration(new GridSpacingItemDecoration10(15));
        }
        // Built over goodsList; the request callbacks change that list in place and then call
        // notifyDataSetChanged.
        accountGoodsAdapter = new AccountGoodsAdapter(activity, goodsList);
        rv_fall.setAdapter(accountGoodsAdapter);
        getData(true);
    }

    /**
     * Registers for EventBus events, sets up both four-column menu grids over their shared lists,
     * sizes the header image and shows the offline panel if there is no connection at start.
     */
    @Override
    public void initView(View view) {
        OtherUtils.doPointForGoogle(activity, "fragment_me");
        // Guarded because EventBus throws on a second registration of the same subscriber;
        // onDestroyView unregisters, so each new view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Kept for loadCollInfos, which inflates one quick-entry view per item.
        inflater = LayoutInflater.from(activity);
        ScreenUtils.setLayoutHeightStatusHeight(activity, view_status_bar);
        // Nested scrolling is turned off so the grid moves with the page instead of scrolling on
        // its own.
        rv_setting_menus.setNestedScrollingEnabled(false);
        rv_setting_menus.setLayoutManager(new GridLayoutManager(activity, 4));
        settingAdapterForAccount = new SettingAdapterForAccount(activity, listMenuBig, el_group);
        rv_setting_menus.setAdapter(settingAdapterForAccount);
        // The header image height follows the screen width at a fixed ratio: a 1080 px wide screen
        // gives 1080 / 1.7857 ≈ 604.8, cut to 604 px by the int cast.
        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
        layoutParams.height = (int) (OtherUtils.getScreenWidth(activity) / 1.7857);
        ivBackground.setLayoutParams(layoutParams);
        rv_order_menus.setLayoutManager(new GridLayoutManager(activity, 4));
        orderMenusAdapter = new OrderMenusAdapter(activity, mOrderMenuList, el_group);
        rv_order_menus.setAdapter(orderMenusAdapter);
        // Only the initial state; getData's callbacks show or hide this panel afterwards.
        if (!NetUtils.isConnected(activity)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the scroll, refresh and click handlers; these read and reset the paging and tab
     * fields that getData and getGoodsListData use.
     */
    @Override
    protected void onLazyLoad() {
        // Reports exposure start and end for each goods card as it scrolls in and out. Each call
        // is wrapped because it indexes goodsList by position and reads the current_page_key
        // entry.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(rv_fall);
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position, int visibleTime, int exposureArea) {
                try {
                    LogUtils.e("zhang", "进入Enter：" + goodsList.get(position).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsList.get(position), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int position, int visibleTime, int exposureArea) {
                try {
                    LogUtils.e("zhang", "退出Exit ：" + goodsList.get(position).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsList.get(position), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Colours the tab row by app bar position: with a total scroll range of 500 px, an offset
        // of -500 means fully collapsed and gives white; any other offset, such as -200 or 0,
        // gives the gray background.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (-appBarLayout.getTotalScrollRange() == verticalOffset) {
                    //屏幕滑动到顶端
                    ll_tab.setBackgroundColor(activity.getResources().getColor(R.color.white));
                } else {
                    //屏幕未滑顶端
                    ll_tab.setBackgroundColor(activity.getResources().getColor(R.color.gray_f3f3f3_background));
                }
            }
        });
        srView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNumber only exceeds 1 after the non-history tab has loaded a non-empty page,
                // so in the history tab, or before any page arrives, a pull-up just ends the
                // spinners without a request.
                if (pageNumber > 1) {
                    // Marks that the user paged; the flag is later sent with the page exposure
                    // report.
                    is_new_Refresh = true;
                    getGoodsListData();
                } else {
                    srView.finishRefresh();
                    srView.finishLoadMore();
                }
            }
        });
        srView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down starts over: page 1 and is_load_tab cleared, so the profile response
                // rebuilds the tabs and reloads the list from its first page.
                pageNumber = 1;
                is_load_tab = false;
                getData(true);
            }
        });
        rl_other_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry point sends its own event id under page id 1785 through
                // doPointForPager before navigating.
                doPointForPager("0041015", "1785");
                SensorsDataAPITools.onMePage(el_group, "我的服务");
                Bundle bundle = new Bundle();
                // The cast succeeds because listMenuMore holds an ArrayList, which is
                // Serializable; the receiving page gets the flattened service list with its flag
                // markers.
                bundle.putSerializable("data_infos", (Serializable) listMenuMore);
                bundle.putString("pager_title", moreTitle);
                bundle.putString("el_group", el_group);
                OtherUtils.openActivity(activity, UserOtherActivity.class, bundle);
            }
        });
        iv_scan_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is sent before the permission request, so the tap is recorded whether
                // or not the camera opens.
                doPointForPager("0041002", "1785");
                requestPermissionsCamera();
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button on the offline panel repeats the profile request with the
                // loading dialog.
                getData(true);
            }
        });
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is offered only when the stored user_type is exactly tourist; an empty
                // stored value does nothing here, while getData treats empty as a guest as well.
                if (((String) SPUtils.get(activity, "user_type", "")).equals("tourist")) {
                    ABTestUtils.loginIn(activity, 0, "", "", "");
                }
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPointForPager("0041001", "1785");
                if (((String) SPUtils.get(activity, "user_type", "")).equals("tourist")) {
                    ABTestUtils.loginIn(activity, 0, "", "", "");
                }
            }
        });
        rlNotLogged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((String) SPUtils.get(activity, "user_type", "")).equals("tourist")) {
                    ABTestUtils.loginIn(activity, 0, "", "", "");
                }
            }
        });
        tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the shown name or login prompt to the clipboard; returning false leaves
                // the long press unconsumed.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvPhone.getText()));
                if (cmb.hasPrimaryClip()) {
                    ClipData clipData = cmb.getPrimaryClip();
                    ClipData.Item item = clipData.getItemAt(0);
                    item.getText();
                }
                return false;
            }
        });
        /*
         * 我的订单
         */
        rl_order_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The orders page opens with no extras after the tracking calls.
                doPointForPager("0041008", "1785");
                SensorsDataAPITools.onMePage(el_group, "我的订单");
                Bundle b = new Bundle();
                b.putInt("pageType", 0);
                OtherUtils.openActivity(activity, OrderActivity.class, null);
            }
        });
        tv_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAPITools.onMePage(el_group, "我的关注");
                // Needs flowList to hold the tabs from a profile response. Switching clears the
                // grid at once and requests page 1 of the first tab, which takes the non-history
                // branch of getGoodsListData unless both tabs share a type.
                type = flowList.get(0).getType();
                tv_wishlist.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_recently.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_wishlist.setTextColor(activity.getResources().getColor(R.color.black_222222));
                tv_recently.setTextColor(activity.getResources().getColor(R.color.black_737373));
                tv_wishlist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_recently.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_wishlist_line.setVisibility(View.VISIBLE);
                tv_recently_line.setVisibility(View.GONE);
                pageNumber = 1;
                goodsList.clear();
                accountGoodsAdapter.notifyDataSetChanged();
                getGoodsListData();
            }
        });
        tv_recently.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAPITools.onMePage(el_group, "浏览历史");
                // The browsing-history string is re-read on each switch, so goods viewed since the
                // last load are sent as ids.
                ids = ConstantConfig.browsingGoodsHistoryStr;
                type = flowList.get(1).getType();
                tv_wishlist.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_recently.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_wishlist.setTextColor(activity.getResources().getColor(R.color.black_737373));
                tv_recently.setTextColor(activity.getResources().getColor(R.color.black_222222));
                tv_wishlist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_recently.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_wishlist_line.setVisibility(View.GONE);
                tv_recently_line.setVisibility(View.VISIBLE);
                pageNumber = 1;
                goodsList.clear();
                accountGoodsAdapter.notifyDataSetChanged();
                getGoodsListData();
            }
        });

    }


    /*
    * 扫码二维码
    * */
    @SuppressLint("CheckResult")
    private void requestPermissionsCamera() {
        // requestEach emits one Permission per requested name, here only CAMERA. When granted and
        // OtherUtils.isCameraCanUse agrees, the scanner opens with bottom bar, beep, vibration,
        // album pick and flashlight, and its result returns to onActivityResult under
        // REQUEST_CODE_SCAN. Granted but failing the camera check does nothing; denied shows a
        // toast.
        new RxPermissions((Activity) activity).requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    //同意
                    if (permission.name.equals(Manifest.permission.CAMERA) && OtherUtils.isCameraCanUse()) {
                        //相机
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setShowbottomLayout(true);
                        config.setPlayBeep(true);
                        config.setShake(true);
                        config.setShowAlbum(true);
                        config.setShowFlashLight(true);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                } else {
                    //拒绝
                    ToastManager.shortToast(activity, "Please open the camera permissions for this application");
                }
            }
        });
    }


    /**
     * Routes a scan result by content in a fixed order: preview prefix, embedded app action JSON,
     * a server code accepted by OtherUtils.isKl, text whose last underscore segment is a goods id,
     * else an invalid-code toast. The preview check must come first because its prefix also
     * contains underscores and would otherwise reach the goods branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码返回
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (!TextUtils.isEmpty(content) && content.startsWith("ajmall_preview_")) {
                    //APP首页预览
                    String previewId = content.replace("ajmall_preview_", "");
                    Bundle b = new Bundle();
                    b.putString("previewId", previewId);
                    OtherUtils.openActivity(activity, HomeIndexPreviewActivity.class, b);
                } else if (!TextUtils.isEmpty(content) && content.contains("ajcode_0")) {
                    //扫APP二维码
                    JSONObject jsonObject = JSON.parseObject(content);
                    // The content is parsed as a JSON object whose ajcode_0 member holds the
                    // action; that member is re-parsed into ActionPagerBean and handed to
                    // AdverUtils for navigation.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("ajcode_0");
                    ActionPagerBean actionPagerBean = JSON.parseObject(jsonObject1.toString(), ActionPagerBean.class);
                    AdverUtils.toAdverForObj(activity, actionPagerBean);
                } else if (OtherUtils.isKl(content)) {
                    // Server codes are resolved by postQrCode, which may also store uniqueId for a
                    // later gift lookup.
                    postQrCode(content);
                } else if (content.contains("_")) {
                    //扫网页二维码
                    String[] str = content.split("_");
                    // Takes the part after the last underscore: "goods_detail_12345" splits into
                    // three parts and gives "12345", which opens the goods page; if
                    // OtherUtils.isInteger rejects the tail, nothing is shown.
                    String good_id = str[str.length - 1];
                    if (OtherUtils.isInteger(good_id)) {
                        Bundle b = new Bundle();
                        b.putString("GOODS_ID", good_id);
                        OtherUtils.openActivity(activity, GoodsDetailsActivity.class, b);
                    }
                } else {
                    ToastManager.shortToast(activity, "Invalid qr code");
                }
            }
        }
    }

    /*
    * 提交扫码内容
    * */
    private void postQrCode(String kl) {
        // Sends the scanned code as kl. On code 000000 it follows data.jump.action into an
        // ActionPagerBean and navigates with it; any other code shows the server message in a
        // dialog, and an empty body is ignored.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_QR_CODE)
                .headers(OtherUtils.getHeaderParams(activity));
        getBuilder.addParams("kl", kl);
        getBuilder.build().execute(new BeanCallback(activity) {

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
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    JSONObject jumpObj = dataObj.getJSONObject("jump");
                    JSONObject actionObj = jumpObj.getJSONObject("action");
                    ActionPagerBean actionPagerBean = JSON.parseObject(actionObj.toString(), ActionPagerBean.class);
                    List<ParamsBean> paramsBean = actionPagerBean.getParams();
                    // Keeps the value of the last non-empty target_id parameter for a later
                    // ShowSaomaDialog event; without one, uniqueId keeps its previous value.
                    for (int i = 0; i < paramsBean.size(); i++) {
                        if (paramsBean.get(i).getName().equals("target_id") && !TextUtils.isEmpty(paramsBean.get(i).getValue())) {
                            uniqueId = paramsBean.get(i).getValue();
                        }
                    }
                    AdverUtils.toAdverForObj(activity, actionPagerBean);
                } else {
                    // Failure codes show the server message in a dialog, not a toast.
                    DialogGiftMoneyEmpty dialogGiftMoneyEmpty = new DialogGiftMoneyEmpty(activity, R.style.MyDialog_30);
                    dialogGiftMoneyEmpty.setInfos(jsonObject.getString("message"));
                    dialogGiftMoneyEmpty.show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }


    /*
     * 接收参数
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSaomaDialog(ShowSaomaDialog showSaomaDialog) {
        // Clearing currency makes the first lookup after the event currency-free; getAccountList
        // then shows either the gift or the account chooser.
        currency = "";
        getAccountList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(ClearLoginEvent event) {
        // After the login is cleared the profile reloads without the loading dialog; is_load_tab
        // is not reset, so the tabs stay as they were.
        getData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(DoLoginEvent event) {
        // Order counts are fetched here only for flag 0; the profile request below also fetches
        // them while the order menu list is still empty. Paging and tab state are then reset, so
        // the list starts over for the new user.
        if (event.getFlag() == 0) {
            getOrderNum();
        }
        pageNumber = 1;
        is_load_tab = false;
        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin2(RefreOrderNum refreOrderNum) {
        getOrderNum();
    }


    /**
     * Becoming visible marks the shared current page as me, restarts the dwell timer and reloads
     * order counts, profile and goods list; becoming hidden reports the visit.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("me");
            baseParamsBean.setSourcePageCN("个人中心");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
            startTimeExposeTrack = System.currentTimeMillis();
            LogUtils.e("首页-个人中心", "可见");
            getOrderNum();
            getData(false);
            // Only ids is refreshed; type keeps the selected tab, so that tab is reloaded from
            // page 1.
            ids = ConstantConfig.browsingGoodsHistoryStr;
            pageNumber = 1;
            goodsList.clear();
            accountGoodsAdapter.notifyDataSetChanged();
            getGoodsListData();
        } else {
            //不可见
            try {
                LogUtils.e("首页-个人中心", "不可见");
                // Dwell time is whole seconds by integer division: 12 500 ms gives 12. The block
                // is wrapped so a missing current_page_key entry, or any failure in the tracking
                // call, is only logged.
                LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key")
                        .getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
                SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key")
                        .getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Reports only while the main screen's current tab is this page, so pausing while
            // another tab is shown adds no time here.
            if (!MainActivity.currentPageTab.equals("个人中心")) {
                return;
            }
            LogUtils.e("首页-个人中心", "不可见onPause");
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key")
                    .getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key")
                    .getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only restarts the timer and page key; unlike onHiddenChanged it does not reload
        // data.
        if (!MainActivity.currentPageTab.equals("个人中心")) {
            return;
        }
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        baseParamsBean.setSourcePage("me");
        baseParamsBean.setSourcePageCN("个人中心");
        MyApp.getListParams().put("current_page_key", baseParamsBean);
        startTimeExposeTrack = System.currentTimeMillis();
        LogUtils.e("首页-个人中心", "可见");
    }


    /*
     * 请求接口
     * */
    private void getData(boolean isShowLoading) {
        // isShowLoading controls both showing and dismissing the loading dialog, so a silent
        // reload never touches it. Errors show the offline panel; any response hides it, even
        // before the body is checked.
        if (isShowLoading) {
            LoadingDialog.showDialog((Activity) activity);
        }
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_POST_USERINFOS_NEW)
                .headers(OtherUtils.getHeaderParams(activity));
        getBuilder.build().execute(new BeanCallback(activity) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (isShowLoading) {
                    LoadingDialog.dismiss((Activity) activity);
                }
                // The view fields are checked for null before use, so a callback arriving when
                // they are no longer bound stops early; the dialog is dismissed before that check
                // so it does not stay open.
                if (rlNoData == null) {
                    return;
                }
                rlNoData.setVisibility(View.VISIBLE);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (isShowLoading) {
                    LoadingDialog.dismiss((Activity) activity);
                }
                if (rlNoData == null) {
                    return;
                }
                rlNoData.setVisibility(View.GONE);
                llRoot.setVisibility(View.VISIBLE);
                if (srView == null) {
                    return;
                }
                srView.finishRefresh();
                srView.finishLoadMore();
                // An empty body stops here after the spinners end and the content is shown,
                // leaving the previous data in place.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                srView.setVisibility(View.VISIBLE);
                // Only code 000000 is handled; any other code leaves the page unchanged and shows
                // no message.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                    AccountInfosBean accountInfosBean = JSON.parseObject(jsonDataObject.toString(), AccountInfosBean.class);
                    // A crown value other than the string true hides the crown badge.
                    if (accountInfosBean.getCrown().equals("true")) {
                        iv_header_crown.setVisibility(View.VISIBLE);
                    } else {
                        iv_header_crown.setVisibility(View.GONE);
                    }
                    //昵称
                    String nickName = accountInfosBean.getNickname();
                    //头像
                    String headUrl = accountInfosBean.getAvatarUrl();
                    //背景
                    String backgroundUrl = accountInfosBean.getBannerUrl();
                    if (!TextUtils.isEmpty(headUrl)) {
                        ImageUtils.loadImage(activity, headUrl, iv_header);
                    } else {
                        iv_header.setImageResource(R.mipmap.iv_account_header);
                    }
                    // Guest covers both an empty stored type and tourist. The order block's top
                    // margin is -70 px for guests, pulling it up over the header, and 40 px for
                    // members; setMargins takes pixels, so the visual gap varies with screen
                    // density.
                    userType = (String) SPUtils.get(activity, "user_type", "");
                    if (TextUtils.isEmpty(userType) || userType.equals("tourist")) {
                        //游客
                        tvPhone.setText(R.string.login_register_text);
                        rlNotLogged.setVisibility(View.VISIBLE);
                        llLogged.setVisibility(View.GONE);
                        // The banner image is loaded only on the guest path; the member path keeps
                        // whatever ivBackground already shows.
                        ImageUtils.loadImage260x260(activity, backgroundUrl, ivBackground);
                        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        l.setMargins(35, -70, 35, 0);
                        ll_order.setLayoutParams(l);
                    } else {
                        //会员
                        tvPhone.setText(nickName);
                        rlNotLogged.setVisibility(View.GONE);
                        llLogged.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        l.setMargins(35, 40, 35, 0);
                        ll_order.setLayoutParams(l);
                    }
                    //快捷入口
                    List<AccountInfosBean.QuickEntryListBean> quickEntryListBeanList = accountInfosBean.getQuickEntryList();
                    loadCollInfos(quickEntryListBeanList);
                    // Filled once; while the list is non-empty, later responses skip this block.
                    // More than four menus are cut to the first four, so six entries keep indices
                    // 0 to 3, and getOrderNum then fills their counts.
                    if (mOrderMenuList.size() == 0) {
                        //我的订单
                        List<OrderMenusBean> orderMenusBeans = accountInfosBean.getOrderMenus();
                        if (orderMenusBeans.size() > 0) {
                            if (orderMenusBeans.size() > 4) {
                                mOrderMenuList.addAll(orderMenusBeans.subList(0, 4));
                            } else {
                                mOrderMenuList.addAll(orderMenusBeans);
                            }
                        }
                        orderMenusAdapter.notifyDataSetChanged();
                        getOrderNum();
                    }
                    // Shown when the response has a service block. The grid takes only the first
                    // group of the user service list, while the full list comes from the service
                    // block's groups.
                    if (accountInfosBean.getService() != null) {
                        //我的服务
                        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        l.setMargins(35, 40, 35, 0);
                        ll_other.setLayoutParams(l);
                        ll_other.setVisibility(View.VISIBLE);
                        moreTitle = accountInfosBean.getService().getTitle();
                        if (!TextUtils.isEmpty(moreTitle)) {
                            tv_other_title.setText(moreTitle);
                        }
                        List<List<AccountInfosBean.ServiceBean.ListBean>> listsFirstList2 = accountInfosBean.getUserService().getList();
                        List<AccountInfosBean.ServiceBean.ListBean> listsFirst2 = listsFirstList2.get(0);
                        listMenuBig.clear();
                        listMenuBig.addAll(listsFirst2);
                        settingAdapterForAccount.notifyDataSetChanged();
                        // The see-all row is shown when the grid has entries and is not hidden
                        // again here.
                        if (listMenuBig.size() != 0) {
                            rl_other_all.setVisibility(View.VISIBLE);
                        }
                        List<List<AccountInfosBean.ServiceBean.ListBean>> listsFirstList = accountInfosBean.getService().getList();
                        // Built only on the first response. Groups are flattened in order and the
                        // first item of each group gets flag 1: groups [a, b] and [c] give a(1),
                        // b, c(1).
                        if (listMenuMore.size() == 0) {
                            for (int i = 0; i < listsFirstList.size(); i++) {
                                List<AccountInfosBean.ServiceBean.ListBean> listsSecond = listsFirstList.get(i);
                                for (int j = 0; j < listsSecond.size(); j++) {
                                    if (j == 0) {
                                        listsSecond.get(j).setFlag(1);
                                    }
                                    listMenuMore.add(listsSecond.get(j));
                                }
                            }
                        }
                    } else {
                        ll_other.setVisibility(View.GONE);
                    }
                    // Runs once until is_load_tab is cleared, so a later silent reload keeps the
                    // tab the user picked. flowList must have at least two entries because index 1
                    // is read. Tab 1 starts selected and its first page is requested with the
                    // browsing-history ids.
                    if (accountInfosBean.getFlowList() != null && accountInfosBean.getFlowList().size() > 0 && !is_load_tab) {
                        flowList.clear();
                        flowList.addAll(accountInfosBean.getFlowList());
                        ll_wishlist_recently.setVisibility(View.VISIBLE);
                        tv_wishlist.setText(flowList.get(0).getTitle());
                        tv_wishlist_line.setVisibility(View.VISIBLE);
                        tv_recently.setText(flowList.get(1).getTitle());
                        tv_recently_line.setVisibility(View.GONE);
                        tv_wishlist.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_recently.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_wishlist.setTextColor(activity.getResources().getColor(R.color.black_737373));
                        tv_recently.setTextColor(activity.getResources().getColor(R.color.black_222222));
                        tv_wishlist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        tv_recently.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv_wishlist_line.setVisibility(View.GONE);
                        tv_recently_line.setVisibility(View.VISIBLE);
                        ids = ConstantConfig.browsingGoodsHistoryStr;
                        type = flowList.get(1).getType();
                        pageNumber = 1;
                        goodsList.clear();
                        accountGoodsAdapter.notifyDataSetChanged();
                        getGoodsListData();
                        is_load_tab = true;
                    }
                    //未读咨询数量
                    getConsultingNum();
                }
            }
        });


    }

    /*
    * 未读咨询数量
    * */
    private void getConsultingNum() {
        // Writes the unread consulting count as the badge of every grid entry whose page is
        // customer_service; a missing count becomes 0. It runs after getData has rebuilt
        // listMenuBig, so the badge lands on the current entries.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_CONSULTING_CENTER)
                .headers(OtherUtils.getHeaderParams(activity));
        getBuilder.build().execute(new BeanCallback(activity) {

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
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    String notRead = dataObj.getString("notRead");
                    if (TextUtils.isEmpty(notRead)) {
                        notRead = "0";
                    }
                    for (int i = 0; i < listMenuBig.size(); i++) {
                        AccountInfosBean.ServiceBean.ListBean listBean = listMenuBig.get(i);
                        if (listBean.getPage().equals("customer_service")) {
                            listBean.setNum(notRead);
                        }
                    }
                    settingAdapterForAccount.notifyDataSetChanged();
                }
            }
        });
    }

    /*
    * 加载快捷入口
    * */
    private void loadCollInfos(List<AccountInfosBean.QuickEntryListBean> quickEntryListBEans) {
        // An empty list returns before removeAllViews, so the previous entries stay on screen.
        if (quickEntryListBEans.size() == 0) {
            return;
        }
        // Entries share the screen width by integer division: 1080 px and 3 entries give 360 px
        // each, while 7 entries give 154 px each and leave 2 px unused.
        int width = OtherUtils.getScreenWidth(activity) / quickEntryListBEans.size();
        // Cleared before rebuilding so repeated profile responses do not stack duplicate entries.
        llCollRoot.removeAllViews();
        for (int i = 0; i < quickEntryListBEans.size(); i++) {
            RelativeLayout ll = (RelativeLayout) inflater.inflate(R.layout.item_user_coll, null);
            ll.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            View view_point = ll.findViewById(R.id.view_point);
            TextView tv_num = ll.findViewById(R.id.tv_num);
            TextView tv_unit = ll.findViewById(R.id.tv_unit);
            TextView tv_name = ll.findViewById(R.id.tv_name);
            tv_num.setText(quickEntryListBEans.get(i).getNumber());
            if (TextUtils.isEmpty(quickEntryListBEans.get(i).getUnit())) {
                tv_unit.setVisibility(View.GONE);
            } else {
                tv_unit.setVisibility(View.VISIBLE);
                tv_unit.setText(quickEntryListBEans.get(i).getUnit());
            }
            tv_name.setText(quickEntryListBEans.get(i).getDesc());
            if (quickEntryListBEans.get(i).getRedDot().equals("true")) {
                view_point.setVisibility(View.VISIBLE);
            } else {
                view_point.setVisibility(View.GONE);
            }
            llCollRoot.addView(ll);
            // A per-iteration copy of i, because the click listener can only capture an
            // effectively final local.
            int index = i;
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first three positions send extra tracking; every entry then
                    // navigates with its own action.
                    if (index == 0) {
                        doPointForPager("0041003", "1785");
                        SensorsDataAPITools.onMePage(el_group, "关注店铺");
                    }
                    if (index == 1) {
                        doPointForPager("0041004", "1785");
                        SensorsDataAPITools.onMePage(el_group, "优惠券");
                    }
                    if (index == 2) {
                        doPointForPager("0041005", "1785");
                        SensorsDataAPITools.onMePage(el_group, "我的账户");
                    }
                    AdverUtils.toAdverForObj(activity, quickEntryListBEans.get(index).getAction());
                }
            });
        }

    }

    /*
    * 获取商品列表
    * */
    private void getGoodsListData() {
        // both tabs need to be known before a list can be requested
        if (flowList.size() < 2) {
            return;
        }
        // The tab whose type matches the second tab posts ids and never advances pageNumber, so it
        // only asks for page 1; the other tab omits ids and advances the page after each non-empty
        // result.
        if (type.equals(flowList.get(1).getType())) {
            PostFormBuilder postBuilder = OkHttpUtils.post().url(ConstantUrl.URL_GET_USER_MY_FLOW).headers(OtherUtils.getHeaderParams(activity));
            postBuilder.addParams("type", type);
            postBuilder.addParams("ids", ids);
            postBuilder.addParams("pageNumber", pageNumber + "");
            postBuilder.build().execute(new BeanCallback(activity) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    accountGoodsAdapter.loadMoreFail();
                    if (srView == null) {
                        return;
                    }
                    srView.finishRefresh();
                    srView.finishLoadMore();
                }

                @Override
                public void onResponse(Response response, int id) {
                    super.onResponse(response, id);
                    accountGoodsAdapter.loadMoreComplete();
                    if (srView == null) {
                        return;
                    }
                    srView.finishRefresh();
                    srView.finishLoadMore();
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getString("code").equals("000000")) {
                        JSONObject data_Obj = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data_Obj.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            List<GoodsListBean> goodsListBeanList = JSON.parseArray(jsonArray.toString(), GoodsListBean.class);
                            // Page 1 replaces the list; later pages append to it.
                            if (pageNumber == 1) {
                                goodsList.clear();
                            }
                            if (goodsListBeanList.size() != 0) {
                                goodsList.addAll(goodsListBeanList);
                                accountGoodsAdapter.notifyDataSetChanged();
                            }
                            ll_goods_no_data.setVisibility(View.GONE);
                            rv_fall.setVisibility(View.VISIBLE);
                        } else {
                            // An empty first page shows the empty state with this tab's icon and
                            // text; an empty later page only ends load-more and keeps the shown
                            // goods.
                            if (pageNumber == 1) {
                                goodsList.clear();
                                accountGoodsAdapter.notifyDataSetChanged();
                                iv_no_data.setImageResource(R.mipmap.icon_jilukong_wode);
                                tv_no_data.setText(R.string.text_goods);
                                ll_goods_no_data.setVisibility(View.VISIBLE);
                                rv_fall.setVisibility(View.GONE);
                            }
                            accountGoodsAdapter.loadMoreEnd();
                        }
                    }
                }
            });
        } else {
            PostFormBuilder postBuilder = OkHttpUtils.post().url(ConstantUrl.URL_GET_USER_MY_FLOW).headers(OtherUtils.getHeaderParams(activity));
            postBuilder.addParams("type", type);
            postBuilder.addParams("pageNumber", pageNumber + "");
            postBuilder.build().execute(new BeanCallback(activity) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    accountGoodsAdapter.loadMoreFail();
                    if (srView == null) {
                        return;
                    }
                    srView.finishRefresh();
                    srView.finishLoadMore();
                }

                @Override
                public void onResponse(Response response, int id) {
                    super.onResponse(response, id);
                    accountGoodsAdapter.loadMoreComplete();
                    if (srView == null) {
                        return;
                    }
                    srView.finishRefresh();
                    srView.finishLoadMore();
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getString("code").equals("000000")) {
                        JSONObject data_Obj = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data_Obj.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            List<GoodsListBean> goodsListBeanList = JSON.parseArray(jsonArray.toString(), GoodsListBean.class);
                            if (pageNumber == 1) {
                                goodsList.clear();
                            }
                            if (goodsListBeanList.size() != 0) {
                                goodsList.addAll(goodsListBeanList);
                                accountGoodsAdapter.notifyDataSetChanged();
                                // Advanced only after goods arrive: page 1 succeeds, pageNumber
                                // becomes 2, and the next pull-up asks for page 2.
                                pageNumber++;
                            } else {
                                accountGoodsAdapter.loadMoreEnd();
                            }
                            ll_goods_no_data.setVisibility(View.GONE);
                            rv_fall.setVisibility(View.VISIBLE);
                        } else {
                            // Same empty-state rule as the other branch, with its own icon and
                            // text.
                            if (pageNumber == 1) {
                                goodsList.clear();
                                accountGoodsAdapter.notifyDataSetChanged();
                                iv_no_data.setImageResource(R.mipmap.icon_xinyuankong_wode);
                                tv_no_data.setText(R.string.text_xinyuan);
                                ll_goods_no_data.setVisibility(View.VISIBLE);
                                rv_fall.setVisibility(View.GONE);
                            }
                            accountGoodsAdapter.loadMoreEnd();
                        }
                    }
                }
            });
        }
    }

    /*
    * 获取订单数量
    * */
    private void getOrderNum() {
        // Copies server counts into the order menu entries by type: waitPay, waitConfirm,
        // stocking, shipped, refund and review. Entries of any other type keep their count, and a
        // missing or empty order object returns without touching them. Until getData fills
        // mOrderMenuList there are no entries to update.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_ORDRE_NUM)
                .headers(OtherUtils.getHeaderParams(activity));
        getBuilder.build().execute(new BeanCallback(activity) {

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
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data_Obj = jsonObject.getJSONObject("data");
                    JSONObject order_Obj = data_Obj.getJSONObject("order");
                    if (order_Obj == null || order_Obj.size() == 0) {
                        return;
                    }
                    OrderNumBean orderNumBean = JSON.parseObject(order_Obj.toString(), OrderNumBean.class);
                    for (int i = 0; i < mOrderMenuList.size(); i++) {
                        OrderMenusBean orderMenusBean = mOrderMenuList.get(i);
                        String textStr = orderMenusBean.getType();
                        //待付款
                        if (textStr.equals("waitPay")) {
                            orderMenusBean.setNum(orderNumBean.getWaitPay());
                        }
                        if (textStr.equals("waitConfirm")) {
                            orderMenusBean.setNum(orderNumBean.getWaitConfirm());
                        }
                        if (textStr.equals("stocking")) {
                            orderMenusBean.setNum(orderNumBean.getStocking());
                        }
                        if (textStr.equals("shipped")) {
                            orderMenusBean.setNum(orderNumBean.getShipped());
                        }
                        if (textStr.equals("refund")) {
                            orderMenusBean.setNum(orderNumBean.getRefund());
                        }
                        if (textStr.equals("review")) {
                            orderMenusBean.setNum(orderNumBean.getReview());
                        }
                    }
                    orderMenusAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /*
    * 页面埋点
    * */
    private void doPointForPager(String event, String pageId) {
        // Every page event from this fragment is tagged with the page name me.
        PointUtils.loadInPagerInfos(activity, event, pageId, "me");
    }


    private void getAccountList() {
        // Looks up the gift for the last scanned uniqueId in the given currency. With giftInfo,
        // the profile reloads silently, amount and currency are kept and the gift dialog opens;
        // without it, balanceList replaces accList and the account chooser opens. A non-success
        // code shows the server message as a toast.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_QR_CODE_GIFT)
                .headers(OtherUtils.getHeaderParams(activity));
        getBuilder.addParams("uniqueId", uniqueId);
        getBuilder.addParams("currency", currency);
        getBuilder.build().execute(new BeanCallback(activity) {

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
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    JSONObject giftInfo = dataObj.getJSONObject("giftInfo");
                    if (giftInfo != null) {
                        // The silent reload refreshes the page behind the dialog that opens next.
                        getData(false);
                        GiftBean giftBean = JSON.parseObject(giftInfo.toString(), GiftBean.class);
                        balance = giftBean.getGiftAmount();
                        currency = giftBean.getCur();
                        showGiftNum();
                    } else {
                        List<AccountBean> l = JSON.parseArray(dataObj.getJSONArray("balanceList").toString(), AccountBean.class);
                        accList.clear();
                        accList.addAll(l);
                        toChooseAccount();
                    }
                } else {
                    ToastManager.shortToast(activity, jsonObject.getString("message"));
                }
            }
        });
    }

    private void showGiftNum() {
        // The dialog cannot be dismissed and shows the amount and currency joined by a space:
        // balance 25 and currency EUR give "25 EUR". Its button sends guests, meaning an empty or
        // tourist type, to the login route, and members to the account page with pageType 1 plus
        // the same currency and balance.
        DialogForQR dialogForQR = new DialogForQR(activity, R.style.MyDialog_30);
        dialogForQR.setCanceledOnTouchOutside(false);
        dialogForQR.setCancelable(false);
        dialogForQR.loadDataInfos(balance + " " + currency);
        dialogForQR.setiCallBack(new DialogForQR.ICallBack() {
            @Override
            public void onClick() {
                String userType = (String) SPUtils.get(activity, "user_type", "");
                if (TextUtils.isEmpty(userType) || userType.equals("tourist")) {
                    ARouter.getInstance().build("/ajmall/login").navigation();
                } else {
                    Bundle b = new Bundle();
                    b.putInt("pageType", 1);
                    b.putString("currency", currency);
                    b.putString("balance", balance);
                    OtherUtils.openActivity(activity, AccountActivity.class, b);
                }
            }
        });
        dialogForQR.show();
    }


    private void toChooseAccount() {
        // The dialog cannot be dismissed without a choice. The chosen position indexes accList,
        // the list the dialog was built from, and that account's currency is stored before
        // getAccountList is called again.
        DialogForSwitchAccount dialogForSwitchAccount = new DialogForSwitchAccount(activity, accList);
        dialogForSwitchAccount.setCanceledOnTouchOutside(false);
        dialogForSwitchAccount.setCancelable(false);
        dialogForSwitchAccount.setiCallBack(new DialogForSwitchAccount.ICallBack() {
            @Override
            public void onClick(int position) {
                currency = accList.get(position).getCur();
                getAccountList();
            }
        });
        dialogForSwitchAccount.show();
    }


}
