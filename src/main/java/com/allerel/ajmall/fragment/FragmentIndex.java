/*
 * Drives the home screen. About 1.5 s after initData it fetches the home layout once, builds one
 * FragmentIndexChild per returned page into a tab strip bound to an RtlViewPager, and fills up to
 * two corner advert slots. The first successful load also scans the clipboard for codes and starts
 * a version check on a background thread, which leads to the update dialog and the launcher-icon
 * switch. EventBus events switch tabs, trigger the first load and toggle the sign-in badge;
 * initView registers for them and onDestroy unregisters. The visibility callbacks share static
 * refresh counters and a start timestamp to report how long the home screen was shown.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.adapter.IndexFragmentAdapter;
import com.allerel.ajmall.adapter.IndexNavigatorAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.IndexHeaderBean;
import com.allerel.ajmall.bean.VersionBean;
import com.allerel.ajmall.event.PushNextRequestEvent;
import com.allerel.ajmall.event.RefreLastDataEvent;
import com.allerel.ajmall.event.SignInFlowEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.okhttps.StringCallbackForMe;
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
import com.allerel.ajmall.utils.VersionChecker;
import com.allerel.ajmall.utils.VersionComparer;
import com.allerel.ajmall.view.widget.DialogForUpdate;
import com.allerel.ajmall.view.widget.DialogIndexCopy;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 首页
 */
public class FragmentIndex extends BaseFragment {
    /**
     * Arabic and non-Arabic variants of the sign-in badge. updateSignInWindow shows at most one of
     * them, and a click on either opens MainActivity.floatingWindowAction.
     */
    @BindView(R.id.iv_sign_in_ar)
    ImageView iv_sign_in_ar;
    /**
     * Unread-message dot. getPushMsg shows it when the server's messages field is "true" and hides
     * it otherwise.
     */
    @BindView(R.id.view_red)
    View view_red;

    /**
     * Sized to the status bar height in initView so the header starts below it.
     */
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Advert slot. It stays hidden until getDataForHeader finds a non-null entry at index 0 of
     * leftTopAction, and its click reads that same index.
     */
    @BindView(R.id.rl_placeholder1)
    RelativeLayout rlPlaceholder1;
    @BindView(R.id.iv_placeholder1)
    ImageView ivPlaceholder1;

    /**
     * Second advert slot, shown only when leftTopAction has a non-null entry at index 1.
     */
    @BindView(R.id.rl_placeholder2)
    RelativeLayout rlPlaceholder2;
    @BindView(R.id.iv_placeholder2)
    ImageView ivPlaceholder2;

    /**
     * Tab strip row. It is hidden when the server returns exactly one home page and shown for any
     * other count.
     */
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    /**
     * The tap sends tracking point 1000005 and posts a SwitchPager with flag 1.
     */
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;

    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;

    /**
     * Read by index by both the pager adapter and the navigator adapter. Both lists are cleared
     * and refilled together on each successful header load, so each title lines up with its child
     * fragment.
     */
    private List<Fragment> listFragment = new ArrayList<Fragment>();
    private List<String> listTitle = new ArrayList<String>();
    private IndexFragmentAdapter pageAdapter;
    private CommonNavigator commonNavigator;
    private IndexNavigatorAdapter myApdater;

    /**
     * Id of the page to select. The sticky SwitchPager event sets it, and every header load
     * applies it again, so a switch that arrives before the pages exist still takes effect once
     * they load.
     */
    private String targetId = "";

    /**
     * Set by loadData so the delayed first load and PushNextRequestEvent send the header request
     * at most once between them. The retry button does not check it.
     */
    private boolean isReq;

    /**
     * Corner advert actions from the latest header load. Only indexes 0 and 1 are used.
     */
    private List<ActionPagerBean> leftTopAction;
    /**
     * Null until the first successful header load. The page-change and tab-click listeners index
     * into it by position.
     */
    private List<IndexHeaderBean.HomePagesBean> homePages;
    /**
     * Chinese title of the page last loaded, selected or tapped. It builds the "首页-" label used
     * for tracking and for last_page_key and current_page_key.
     */
    private String sourcePageCN = "";
    /**
     * Start of the current visible period in milliseconds. It is reset on creation, on page
     * selection, in onResume and on becoming visible, and it is subtracted when exposure is
     * reported.
     */
    private long startTimeExposeTrack = 0;
    /**
     * Action parsed from the latest clipboard-code response. The copy dialog opens it on click.
     */
    private ActionPagerBean actionPagerBean;

    /**
     * Counts onStart calls so the unread-message check can skip the first start.
     */
    private int inSub;

    @BindView(R.id.iv_sign_in_en)
    ImageView iv_sign_in_en;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo;
    /**
     * 是否第一次刷新page H5使用
     */
    public static boolean is_new_Refresh = false;
    /**
     * 用户同一个page尝试刷新给服务器的次数
     */
    public static int pageNumber = 1;
    /**
     * 当前页面中文标题
     */
    public static String pagerTitleCurrent = "";
    /**
     * Runs loadRunnable on a delay from initData.
     */
    private Handler mHandler = new Handler();
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the layout's root are not resolved
        // against the container.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_index, null);
    }

    @Override
    protected void initData() {
        // Defers the first home request by 1.5 seconds. If a push event has already called
        // loadData, isReq makes this call do nothing.
        mHandler.postDelayed(loadRunnable, 1500);
    }

    @Override
    public void initView(View view) {
        startTimeExposeTrack = System.currentTimeMillis();
        ScreenUtils.setLayoutHeightStatusHeight(activity, view_status_bar);
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When there is no connection at start, the no-data view shows at once, and its button
        // retries the header request.
        if (!NetUtils.isConnected(activity)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        // Both adapters are built over the still-empty listFragment and listTitle.
        // getDataForHeader fills those lists later and then notifies the adapters.
        pageAdapter = new IndexFragmentAdapter(getChildFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(activity);
        // Non-adjust mode lets tabs keep their own width and scroll, instead of splitting the
        // screen width evenly.
        commonNavigator.setAdjustMode(false);
        myApdater = new IndexNavigatorAdapter(listTitle, viewpagerInfos, true);
        commonNavigator.setAdapter(myApdater);

        tabHost.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scrolling and selection.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
    }

    @Override
    protected void onLazyLoad() {
        // On each page change it stores the selected page as the source in last_page_key, restarts
        // the exposure timer and resets the static refresh counters. It reads homePages by
        // position, so it relies on the header data that built the pages.
        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //发送H5 当前命名为首页-title
                BaseParamsBean bean = new BaseParamsBean();
                bean.setSourcePage("home");
                sourcePageCN = homePages.get(position).getPageTitleCN();
                bean.setSourcePageCN("首页-" + sourcePageCN);
                MyApp.getListParams().put("last_page_key", bean);
                // In RTL the last page skips its first load (FragmentIndexChild) until it is shown.
                if (OtherUtils.isRtl(activity) && position == homePages.size() - 1) {
                    RefreLastDataEvent lastDataEvent = new RefreLastDataEvent();
                    lastDataEvent.setPageTitle(sourcePageCN);
                    EventBus.getDefault().post(lastDataEvent);
                }

                //该页面重置刷新状态
                is_new_Refresh = false;
                pageNumber = 1;
                startTimeExposeTrack = System.currentTimeMillis();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tab tap stores the same source label as a page change. It then sends tracking point
        // 1000004 with the tapped page's id as cha_id.
        myApdater.setiCallBack(new IndexNavigatorAdapter.ICallBack() {
            @Override
            public void onClickIndex(int index) {
                //发送H5 当前命名为首页-title
                BaseParamsBean bean = new BaseParamsBean();
                bean.setSourcePage("home");
                sourcePageCN = homePages.get(index).getPageTitleCN();
                bean.setSourcePageCN("首页-" + sourcePageCN);
                MyApp.getListParams().put("last_page_key", bean);

                String pageId = homePages.get(index).getPageId();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cha_id", pageId);
                doPointInfos("1000004", jsonObject.toString());
            }
        });

        // Both badge variants do the same thing: send the tap event and open the shared
        // floating-window action.
        iv_sign_in_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SIGNED_WIDGET_TAP, null);
                AdverUtils.toAdverForObj(activity, MainActivity.floatingWindowAction);
            }
        });

        iv_sign_in_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SIGNED_WIDGET_TAP, null);
                AdverUtils.toAdverForObj(activity, MainActivity.floatingWindowAction);
            }
        });

        // Retry from the no-data view. It passes false, so the clipboard scan and version check do
        // not run again. It also shows no loading dialog and does not change isReq.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataForHeader(false);
            }
        });

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointInfos("1000005");
                SwitchPager switchPager = new SwitchPager();
                switchPager.setFlag(1);
                EventBus.getDefault().post(switchPager);
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointInfos("1000002");
                OtherUtils.doPointForGoogle(activity, "search_home_tap");

                try {
                    // Fully qualified because the imported JSONObject is fastjson's, while this
                    // tracking call is given an org.json object.
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("page_title", "首页");
                    SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_BUTTON_CLICK, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Set before the activity starts, so the search screen can read its origin from
                // this static field.
                SearchActivity.from_page_title = "首页";
                OtherUtils.openActivity(activity, SearchActivity.class, null);
            }
        });

        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointInfos("1000003");
                OtherUtils.doPointForGoogle(activity, "sysMsg_from_home");
                OtherUtils.openActivity(activity, MsgActivity.class, null);
            }
        });

        // Opens the advert at index 0. The slot becomes visible only after that entry was found
        // non-null.
        rlPlaceholder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdverUtils.toAdverForObj(activity, leftTopAction.get(0));
            }
        });

        // Opens the advert at index 1. The slot becomes visible only when the list had at least
        // two entries.
        rlPlaceholder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdverUtils.toAdverForObj(activity, leftTopAction.get(1));
            }
        });
    }

    /**
     * 首次加载，只请求一次
     */
    private void loadData() {
        if (!isReq) {
            isReq = true;
            // Both callbacks of getDataForHeader dismiss this dialog.
            LoadingDialog.showDialog((Activity) activity);
            getDataForHeader(true);
        }
    }

    private void getClipboardContent() {
        // Reads only the first clip item and passes every "$ajm…$" token in it to postQrCode. A
        // token is "ajm" in any case followed by letters or digits between dollar signs, e.g.
        // "$AJM8x2$". The clipboard is then replaced with an empty plain-text clip so the same
        // code is not handled again. Empty text returns before the clearing step and leaves the
        // clipboard as it was.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData != null) {
            // getText returns null for a clip without text, and TextUtils.isEmpty treats null as
            // empty.
            CharSequence content = clipData.getItemAt(0).getText();
            if (TextUtils.isEmpty(content)) {
                return;
            } else {
                String regex = "[$][aA][jJ][mM][0-9a-zA-Z]+[$]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(content);
                // Each match sends its own request. Each response overwrites actionPagerBean and
                // opens its own dialog.
                while (matcher.find()) {
                    String qrCode = matcher.group();
                    postQrCode(qrCode);
                }
            }
        }
        cmb.setPrimaryClip(ClipData.newPlainText("Label", ""));
    }

    private void postQrCode(String qrCode) {
        // Sends the token as the kl query parameter. On code "000000" it takes title, banner and
        // action from data.jump, stores the action and shows the copy dialog. Any other code shows
        // the server's message as a toast.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_QR_CODE)
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("kl", qrCode)
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(body);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data").getJSONObject("jump");

                            String title = jsonObject2.getString("title");
                            String banner = jsonObject2.getString("banner");
                            JSONObject jsonObject3 = jsonObject2.getJSONObject("action");

                            actionPagerBean = JSON.parseObject(jsonObject3.toString(), ActionPagerBean.class);

                            loadDialogForKl(title, banner);
                        } else {
                            ToastManager.shortToast(activity, jsonObject.getString("message"));
                        }
                    }
                });
    }

    private void loadDialogForKl(String title, String banner) {
        // Cannot be cancelled by back or outside touches. The click handler reads actionPagerBean
        // when the user clicks, so it opens the latest parsed action, not necessarily the one this
        // dialog's title and banner came from.
        DialogIndexCopy dialog = new DialogIndexCopy(activity, R.style.MyDialog_30);
        dialog.setData(title, banner);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setiCallBack(new DialogIndexCopy.ICallBack() {
            @Override
            public void onClick() {
                AdverUtils.toAdverForObj(activity, actionPagerBean);
            }
        });
        dialog.show();
    }

    /**
     * 获取头部儿数据
     */
    private void getDataForHeader(boolean isFirstReq) {
        // Requests the home layout, tagged with the activity. On code "000000" it fills the advert
        // slots, rebuilds the tab and fragment lists, sets the pager adapter and selects targetId
        // if one is pending. An error or any other code shows the no-data view. When isFirstReq is
        // true, a successful load also runs the clipboard scan and the version check.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_HOME)
                .tag(activity)
                .headers(OtherUtils.getHeaderParams(activity))
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) activity);
                        // Once the fragment's views are gone, bound views can be null. The
                        // callback then stops after dismissing the dialog.
                        if (rlNoData == null) {
                            return;
                        }
                        rlNoData.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) activity);
                        if (rlNoData == null) {
                            return;
                        }
                        rlNoData.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(body);
                        if (jsonObject.getString("code").equals("000000")) {

                            // Only the first load does this, so retries neither rescan the
                            // clipboard nor show the update dialog again.
                            if (isFirstReq) {
                                getClipboardContent();
                                getGoogleVersion();
                            }

                            JSONObject object = jsonObject.getJSONObject("data");
                            IndexHeaderBean bean = JSON.parseObject(object.toString(), IndexHeaderBean.class);
                            //Adverts List
                            leftTopAction = bean.getLeftTopAction();
                            if (leftTopAction != null) {
                                if (leftTopAction.size() != 0) {
                                    // A list of one fills only the first slot, and two or more
                                    // fill both; later entries are ignored. A null entry leaves
                                    // its slot hidden.
                                    if (leftTopAction.size() >= 1) {
                                        if (leftTopAction.get(0) != null) {
                                            ImageUtils.loadImage260x260(activity, leftTopAction.get(0).getPicUrl(), ivPlaceholder1);
                                            rlPlaceholder1.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (leftTopAction.size() >= 2) {
                                        if (leftTopAction.get(1) != null) {
                                            ImageUtils.loadImage260x260(activity, leftTopAction.get(1).getPicUrl(), ivPlaceholder2);
                                            rlPlaceholder2.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            if (object.getJSONArray("activities") != null) {
                                object.getJSONArray("activities").toString();
                            }

                            //Tab List
                            listFragment.clear();
                            listTitle.clear();
                            homePages = bean.getHomePages();
                            if (homePages != null) {
                                if (homePages.size() == 1) {
                                    rlTab.setVisibility(View.GONE);
                                } else {
                                    rlTab.setVisibility(View.VISIBLE);
                                }

                                for (int i = 0; i < homePages.size(); i++) {
                                    listTitle.add(homePages.get(i).getPageTitle());

                                    Fragment fragmentIndexChild = new FragmentIndexChild();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("pageId", homePages.get(i).getPageId());
                                    // Each child receives its own id, title and index plus the
                                    // total count and the last page's id. For example, with three
                                    // pages the child at index 1 gets homePages 3, pager_index 1
                                    // and the id of index 2 as lastPageId.
                                    bundle.putInt("homePages", homePages.size());
                                    bundle.putInt("pager_index", i);
                                    bundle.putString("lastPageId", homePages.get(homePages.size() - 1).getPageId());
                                    bundle.putString("pageTitleCN", homePages.get(i).getPageTitleCN());
                                    fragmentIndexChild.setArguments(bundle);

                                    BaseParamsBean paramsBean = new BaseParamsBean();
                                    paramsBean.setSourcePage("home");
                                    // Always reads page 0, so after the loop last_page_key and
                                    // sourcePageCN hold the first tab's title, e.g. "首页-" plus
                                    // that page's Chinese title.
                                    sourcePageCN = homePages.get(0).getPageTitleCN();
                                    paramsBean.setSourcePageCN("首页-" + sourcePageCN);
                                    MyApp.getListParams().put("last_page_key", paramsBean);

                                    listFragment.add(fragmentIndexChild);
                                }
                                // The navigator is told about the new titles, and the pager
                                // adapter is set again so the pages are rebuilt from the refilled
                                // lists.
                                myApdater.notifyDataSetChanged();
                                viewpagerInfos.setAdapter(pageAdapter);

                                //根据跳转过来，定位到具体的TAB页面
                                if (!TextUtils.isEmpty(targetId)) {
                                    // Selects the first page whose id equals targetId. If none
                                    // matches, the pager stays on its current item.
                                    for (int i = 0; i < homePages.size(); i++) {
                                        String pageId = homePages.get(i).getPageId();
                                        if (targetId.equals(pageId)) {
                                            viewpagerInfos.setCurrentItem(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (rlNoData == null) {
                                return;
                            }
                            rlNoData.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDataForPush(PushNextRequestEvent event) {
        loadData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Tracks this fragment being shown or hidden in place. Becoming visible resets the
        // counters, stores the current label under current_page_key and restarts the timer.
        // Becoming hidden reports that label, the seconds shown, pageNumber and is_new_Refresh.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //该页面重置刷新状态
            is_new_Refresh = false;
            pageNumber = 1;
            //发送H5 当前命名为首页-title
            BaseParamsBean bean = new BaseParamsBean();
            bean.setSourcePage("home");
            bean.setSourcePageCN("首页-" + sourcePageCN);
            MyApp.getListParams().put("current_page_key", bean);
            startTimeExposeTrack = System.currentTimeMillis();
            LogUtils.e("首页-" + sourcePageCN, "可见");
        } else {
            try {

                //发送H5消息 上报首页停跳出页面事件
                LogUtils.e("首页-" + sourcePageCN, "不可见");
                // Time on screen is in whole seconds by integer division, e.g. 12 500 ms gives
                // "12". It reads current_page_key. A missing entry or any other exception is
                // caught, so the report is simply skipped.
                LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
                SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Reports exposure only when the host's current tab is "首页", so pausing while another tab
        // is shown sends nothing. A null currentPageTab or a missing current_page_key entry throws
        // inside the try and is only printed.
        super.onPause();
        try {
            if (!MainActivity.currentPageTab.equals("首页")) {
                return;
            }
            LogUtils.e("首页-" + sourcePageCN, "不可见onPause");
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Repeats the visible branch of onHiddenChanged, but only while the host's current tab is
        // the home tab.
        super.onResume();
        //判断所在页面是否为首页
        if (!MainActivity.currentPageTab.equals("首页")) {
            return;
        }
        //该页面重置刷新状态
        is_new_Refresh = false;
        pageNumber = 1;
        //发送H5 当前命名为首页-title
        BaseParamsBean bean = new BaseParamsBean();
        bean.setSourcePage("home");
        bean.setSourcePageCN("首页-" + sourcePageCN);
        MyApp.getListParams().put("current_page_key", bean);

        startTimeExposeTrack = System.currentTimeMillis();
        LogUtils.e("首页-" + sourcePageCN, "可见");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the first start, e.g. inSub 0 sends no request and becomes 1. Every later start
        // refreshes the unread state.
        if (inSub > 0) {
            getPushMsg();
        }
        inSub++;
    }

    /**
     * 获取消息数字
     */
    private void getPushMsg() {
        // Asks for message type 0. When messages is "true" it shows the animated icon and the red
        // dot; any other value shows the static icon and hides the dot. A code other than "000000"
        // leaves both unchanged.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_MSG_COUNT)
                .headers(OtherUtils.getHeaderParams(MyApp.getContext()))
                .addParams("msgType", "0")
                .build()
                .execute(new StringCallbackForMe() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        // The view may be gone by the time the response arrives; then nothing is
                        // updated.
                        if (view_red == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(body)) {
                            JSONObject jsonObject = (JSONObject) JSON.parse(body);
                            if (jsonObject.getString("code").equals("000000")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String isRead = jsonObject1.getString("messages");
                                //未读新消息
                                if (isRead.equals("true")) {
                                    ImageUtils.loadGifImageLocal(activity, R.mipmap.iv_service_naoling_gif, ivMsg);
                                    view_red.setVisibility(View.VISIBLE);
                                } else {
                                    ivMsg.setImageResource(R.mipmap.iv_msg_black);
                                    view_red.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchPage(SwitchPager switchPager) {
        targetId = switchPager.getTargetId();
        if (homePages != null) {
            for (int i = 0; i < homePages.size(); i++) {
                String pageId = homePages.get(i).getPageId();
                if (targetId.equals(pageId)) {
                    viewpagerInfos.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * 签到状态更新-消息提醒
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSignInWindow(SignInFlowEvent event) {
        // An unpaid order hides both badges. Otherwise the badge matching the language is shown
        // only when floatingWindowAction exists, and both stay hidden without it.
        if (event.isHasOrderNotPay()) {
            iv_sign_in_ar.setVisibility(View.GONE);
            iv_sign_in_en.setVisibility(View.GONE);
        } else {
            if (MainActivity.floatingWindowAction != null) {
                boolean isArabic = OtherUtils.isArabic(activity);
                if (isArabic) {
                    iv_sign_in_ar.setVisibility(View.VISIBLE);
                    iv_sign_in_en.setVisibility(View.GONE);
                    ImageUtils.loadGifImageLocal(activity, R.mipmap.sign_in_ar, iv_sign_in_ar);
                } else {
                    iv_sign_in_en.setVisibility(View.VISIBLE);
                    iv_sign_in_ar.setVisibility(View.GONE);
                    ImageUtils.loadGifImageLocal(activity, R.mipmap.sign_in_en, iv_sign_in_en);
                }
            } else {
                iv_sign_in_ar.setVisibility(View.GONE);
                iv_sign_in_en.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取版本号信息
     */
    private String latestVersion;
    /**
     * Runs VersionChecker from a new thread and waits there on execute().get(), so the main thread
     * never blocks. The result goes into latestVersion, and message 1 passes control to handler,
     * which calls getUpdateInfos. On any exception the error is printed and no update request
     * follows.
     */
    private void getGoogleVersion() {
        Runnable runnableUi = new Runnable() {
            @Override
            public void run() {
                try {
                    VersionChecker versionChecker2 = new VersionChecker();
                    latestVersion = versionChecker2.execute().get();
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnableUi).start();
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. The version
     * thread's message 1 is handled there, and getUpdateInfos runs from it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getUpdateInfos();
            }
        }
    };

    /**
     * Preference key holding the last applied launcher icon type.
     */
    public static final String ICON_TYPE = "iconType";
    public static final String ORDER_TYPE = "orderType";
    /**
     * Component names of the two launcher aliases. setIcon enables one and disables the other.
     */
    private String ACTIVITY_ALIAS_1 = "com.allerel.ajmall.icon1";
    private String ACTIVITY_ALIAS_2 = "com.allerel.ajmall.icon2";
    /**
     * 获取更新信息
     */
    private void getUpdateInfos() {
        // Fetches the update settings. It switches the launcher icon based on iconType and stores
        // downloadUrl under "url_share". When latestVersion compares as newer (compareVersion
        // returns 1) and show is "true", it shows the update dialog. If force is "true", that
        // dialog cannot be cancelled and has no cancel button.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_UPDATE)
                .headers(OtherUtils.getHeaderParams(activity))
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(body);
                        if (jsonObject == null) {
                            return;
                        }
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                            VersionBean versionBean = JSON.parseObject(jsonObject1.toString(), VersionBean.class);

                            //切换桌面图标
                            if (versionBean.getIconType().equals("whiteFriday")) {
                                String iconType = (String) SPUtils.get(activity, ICON_TYPE, "");
                                if (!iconType.equals("whiteFriday")) {
                                    setIcon(ACTIVITY_ALIAS_2);
                                    SPUtils.put(activity, ICON_TYPE, versionBean.getIconType());
                                }
                            } else {
                                setIcon(ACTIVITY_ALIAS_1);
                                SPUtils.put(activity, ICON_TYPE, versionBean.getIconType());
                            }

                            //版本检查
                            String downloadUrl = versionBean.getDownloadUrl();
                            //存分享链接
                            SPUtils.put(activity, "url_share", downloadUrl);
                            // Without a version result, no dialog appears. Exceptions thrown while
                            // reading the version fields are caught and only printed.
                            try {
                                if (latestVersion != null) {
                                    if (VersionComparer.compareVersion(latestVersion, OtherUtils.getAppInfos(activity, 1)) == 1) {
                                        if (versionBean.getShow().equals("true")) {
                                            OtherUtils.doPointForGoogle(activity, "update_widget_show");
                                            DialogForUpdate dialog = new DialogForUpdate(activity, R.style.MyDialog_30);
                                            if (versionBean.getForce().equals("true")) {
                                                dialog.setCancelable(false);
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setGoneCancleBtn();
                                            }
                                            if (!TextUtils.isEmpty(versionBean.getTitle())) {
                                                dialog.setTitleForMe(versionBean.getTitle());
                                            }
                                            if (!TextUtils.isEmpty(versionBean.getMessage())) {
                                                dialog.setMsg(versionBean.getMessage());
                                            }
                                            dialog.setICallBack(new DialogForUpdate.ICallBack() {
                                                @Override
                                                public void okOnclick() {
                                                    OtherUtils.goAPPMarketToUpdate(FragmentIndex.this.getActivity());
                                                    OtherUtils.doPointForGoogle(activity, "update_widget_tap_update");
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 更改app启动Icon
     * setIcon("com.allerel.ajmall.icon1")
     * @param aliasName activity别名
     */
    private void setIcon(String aliasName) {
        // Sets both aliases on every call, so exactly one is enabled; e.g.
        // setIcon(ACTIVITY_ALIAS_2) disables icon1 and enables icon2. DONT_KILL_APP keeps the
        // running process alive during the change. Without an activity, the method returns and
        // nothing changes.
        if (activity == null) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(activity, ACTIVITY_ALIAS_1), ACTIVITY_ALIAS_1.equals(aliasName) ?
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(activity, ACTIVITY_ALIAS_2), ACTIVITY_ALIAS_2.equals(aliasName) ?
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * Tracking helper that fixes the page code "1520" and the source "home".
     */
    private void doPointInfos(String cha_id) {
        PointUtils.loadInPagerInfos(activity, cha_id, "1520", "home");
    }

    /**
     * Same as the one-argument form, but also passes a JSON string of extra fields.
     */
    private void doPointInfos(String cha_id, String cateId) {
        PointUtils.loadInPagerInfosWithParam(activity, cha_id, "1520", "home", cateId);
    }
}
