/*
 * Renders one server-configured home-page module as rows inside a vlayout DelegateAdapter, and the
 * type string of the first HostActivitysBean picks a single view type for every row. getItemCount
 * takes its row count from that same first bean for list-like modules (home-list items, it-mix and
 * it-split activity views) and from the bean list size for the rest. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder runs the one branch for that type, filling views and
 * wiring click listeners. When clicked, those listeners read pagerType, pagerTitle, moduleOrder,
 * fromPage and fromPageId, send analytics points and Sensors Data events, then open a detail,
 * category, store or promotion screen. Coupon taking and following go through OkHttpUtils posts:
 * the coupon callbacks update the shared coupon list and notify the nested adapters, and the
 * follow callback posts a refresh event.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.activity.SeckillingActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BannerBean;
import com.allerel.ajmall.bean.CategoryListBean;
import com.allerel.ajmall.bean.ChildrenModels;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.MenuViewListBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.SeckillingHostBean;
import com.allerel.ajmall.event.CouponDialogEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHor;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.MyHorizontalScrollView;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.RecycleViewForHorScroll;
import com.allerel.ajmall.view.SimpleRecycleView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页数据
 */
public class HostActivitysAdapter2 extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, read resources, open activities and build each request callback, so
     * it should be a context that can start activities.
     */
    private              Context                            context;
    /**
     * Created once in the constructor from the same context, then reused by onCreateViewHolder and
     * by the menu and one-to-many branches, which inflate their cells by hand.
     */
    LayoutInflater                      inflater;
    /**
     * Read once at construction. Menu cell widths, the min-banner fallback height and the
     * one-to-many item widths are all derived from it, while a few branches query
     * OtherUtils.getScreenWidth again instead.
     */
    private              int                                screenWidth;
    /**
     * The constructor stores the caller's list itself, not a copy. Index 0 decides the view type
     * of every row. For home-list, it-mix and it-split the rows come from sub-lists of index 0,
     * and for the other types each bean in the list is one row.
     */
    private              List<HostActivitysBean>            list;
    /**
     * Empty until setPagerType is called. It is written as "current_page" or "tab_name" into the
     * JSON payloads of the analytics points sent on clicks.
     */
    private              String                             pagerType   = "";
    /**
     * Passed as the page title argument of every SensorsDataAPITools.onActivityTrack call, read
     * when the click happens.
     */
    private              String                             pagerTitle  = "";
    /**
     * Only used as "module_order" in the product-details point sent when a goods item is opened.
     */
    private              String                             moduleOrder = "";
    /**
     * When this equals "h5-module-page", recommend and home-list clicks and likes send a point
     * carrying fromPageId in place of the usual module payload.
     */
    private              String                             fromPage    = "";
    /**
     * Sent as "id" in the h5-module-page points, so it is only read when fromPage has that value.
     */
    private              String                             fromPageId  = "";
    /**
     * Passed as the page argument to doPointForPager and to the category-title point.
     */
    private              String                             whichPager;
    /**
     * Backing list for the coupon row's nested adapter. It is cleared and refilled from the bean
     * on every coupon bind and again after a successful take-all response, and the single-coupon
     * callback indexes into it by the clicked position.
     */
    private              List<PossibleCouponsBean>          itemsList   = new ArrayList<>();
    //是否已存在查看全部项
    private              boolean                            couponMore  = false;
    /**
     * Item ids collected while recommend or home-list rows bind. Because it is a set, binding the
     * same row again adds no duplicate. getListIdsForHomeList hands the live set to callers.
     */
    private              HashSet<String>                    listIdsForHomeList;
    /**
     * Replaced each time a special-activity, special-store or store row binds, so only the adapter
     * of the most recent such row is kept.
     */
    private              SnapHelperAdapter                  snapHelperAdapter;
    /**
     * Replaced each time a category row binds. getListIds reads its ids, and both coupon responses
     * call notifyDataSetChanged on it when it exists.
     */
    private              SnapHelperAdapter2                 snapHelperAdapter2;
    /**
     * Created only when the coupon row binds with a non-empty coupon list, and the coupon
     * responses refresh it when it is not null.
     */
    private              CouponItemHostAdapter              couponItemHostAdapter;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Each constant
     * is a distinct value, and 0 (any unknown module type) falls through to the empty line holder.
     */
    private int TYPE_RECOMMEND               = 100;
    private int TYPE_CATEGORY_OR_SPECIAL_CATEGORY = 1;
    /**
     * The spelling matches the "gallary" type string compared in getItemViewType.
     */
    private int TYPE_GALLARY  = 3;
    private int TYPE_HOME_LIST                    = 4;
    private int TYPE_NEWHOT                       = 5;
    private int TYPE_SPECIAL_ACTIVITY             = 6;//专场
    private int TYPE_SPECIAL_STORE                = 7;//店铺
    private int TYPE_BANNER                       = 8;
    private int TYPE_IC_STORE_OR_ITEM_STORE       = 9;//IC_STORE  商家 item-store
    private int TYPE_HOME_CATEGORY                = 10;//分类 图标
    private int TYPE_IT_MIX                       = 11;//图文融合
    private int TYPE_IT_SPLIT                     = 12;//图文分离
    private int TYPE_MENU                         = 13;//菜单
    private int TYPE_MIN_BANNERS                  = 14;//小banner
    /**
     * onCreateViewHolder builds MyHolderStick for this type, and onBindViewHolder has no branch
     * that fills it.
     */
    private int TYPE_STICK                        = 15;//粘性
    private int TYPE_ONE_TO_MANY                  = 16;//一抽N
    private int TYPE_COUPON                       = 17;//优惠券
    /**
     * Both the "empty" module type and any unmatched view type inflate the same line_empty layout.
     */
    private int TYPE_EMPTY                        = 18;//空
    private int TYPE_SECKILLING                   = 19;//秒杀
    private int TYPE_CURVE_FASHION_TEST_ITEM      = 20;//大码
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so vlayout arranges
     * all rows of this adapter with this one helper.
     */
    private              LayoutHelper                       layoutHelper;
    /**
     * Holds the follow endpoint URL, written just before each follow request is built.
     */
    private              String                             url_coll;
    /**
     * Four lists reused by the new-hot branch: the items of the first and second item views are
     * each split in half, one list per banner, and all four are cleared on every bind.
     */
    private              List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img  = new ArrayList<>();
    private              List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img2 = new ArrayList<>();
    private              List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img3 = new ArrayList<>();
    private              List<HostActivitysBean.ItemViewListBean.ItemsBean> list_hot_img4 = new ArrayList<>();

    /**
     * list must hold at least one bean whose type is set, because getItemCount and getItemViewType
     * read list.get(0).getType() before any row exists.
     */
    public HostActivitysAdapter2(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        // Measured once here, so a later screen size change is not reflected in the widths
        // computed from this field.
        screenWidth = OtherUtils.getScreenWidth(context);
        // Starts empty and only grows as recommend or home-list rows bind. Nothing in this class
        // removes ids from it.
        listIdsForHomeList = new HashSet<>();
    }


    /**
     * Sends a page point with a fixed second argument and whichPager as the page. param is the
     * JSON string each caller builds from current_page, module_id and order_id.
     */
    private void doPointForPager(String pointId, String param) {
        PointUtils.loadInPagerInfosWithParam(context, pointId, "1550", whichPager, param);
    }

    /**
     * Row count depends on the first bean's type. Example: a home-list bean with 10 items gives 10
     * rows although list holds one bean, while a menu module of 3 beans gives 3 rows. The type
     * string is compared with equals, so a null type on the first bean throws.
     */
    @Override
    public int getItemCount() {
        // Each call re-reads the type, because the adapter keeps no cached type or count.
        if (list.get(0).getType().equals("home-list")) {
            return list.get(0).getItems().size();
        } else if (list.get(0).getType().equals("it-mix") || list.get(0).getType().equals("it-split")) {
            return list.get(0).getActivityViewList().size();
        } else {
            return list.size();
        }
    }

    /**
     * position is ignored. The type comes from list.get(0) alone, so every row of one adapter
     * instance has the same view type and the same bind branch. The comparisons are exact and
     * case-sensitive, so "newHot" and "home_category" must arrive exactly in that form.
     */
    @Override
    public int getItemViewType(int position) {
        // Checks run top to bottom and return on the first match, so the order matters only in
        // that each string maps to a single code.
        if (list.get(0).getType().equals("empty")) {
            return TYPE_EMPTY;
        } else if (list.get(0).getType().equals("curve-fashion-test-item")) {
            return TYPE_CURVE_FASHION_TEST_ITEM;
        } else if (list.get(0).getType().equals("one-to-many")) {
            return TYPE_ONE_TO_MANY;
        } else if (list.get(0).getType().equals("stick")) {
            return TYPE_STICK;
        } else if (list.get(0).getType().equals("min-banner")) {
            return TYPE_MIN_BANNERS;
        } else if (list.get(0).getType().equals("menu")) {
            return TYPE_MENU;
        } else if (list.get(0).getType().equals("category") || list.get(0).getType().equals("special-category")) {
            return TYPE_CATEGORY_OR_SPECIAL_CATEGORY;
        } else if (list.get(0).getType().equals("gallary")) {
            return TYPE_GALLARY;
        } else if (list.get(0).getType().equals("recommend")) {
            return TYPE_RECOMMEND;
        } else if (list.get(0).getType().equals("it-mix")) {
            return TYPE_IT_MIX;
        } else if (list.get(0).getType().equals("it-split")) {
            return TYPE_IT_SPLIT;
        } else if (list.get(0).getType().equals("home-list")) {
            return TYPE_HOME_LIST;
        } else if (list.get(0).getType().equals("newHot")) {
            return TYPE_NEWHOT;
        } else if (list.get(0).getType().equals("seckilling")) {
            return TYPE_SECKILLING;
        } else if (list.get(0).getType().equals("special-activity")) {
            return TYPE_SPECIAL_ACTIVITY;
        } else if (list.get(0).getType().equals("special-store")) {
            return TYPE_SPECIAL_STORE;
        } else if (list.get(0).getType().equals("ic-store") || list.get(0).getType().equals("item-store")) {
            return TYPE_IC_STORE_OR_ITEM_STORE;
        } else if (list.get(0).getType().equals("banner")) {
            return TYPE_BANNER;
        } else if (list.get(0).getType().equals("home_category")) {
            return TYPE_HOME_CATEGORY;
        } else if (list.get(0).getType().equals("coupon")) {
            return TYPE_COUPON;
        }
        // An unrecognised type string yields 0, and onCreateViewHolder turns 0 into the empty line
        // holder so the row takes up only that layout.
        return 0;
    }

    /**
     * Returns null until a category row has bound. Afterwards it gives the ids tracked by the
     * latest SnapHelperAdapter2 only, because each category bind replaces that adapter.
     */
    public HashSet<String> getListIds() {
        if (snapHelperAdapter2 == null) {
            return null;
        }
        return snapHelperAdapter2.getListIds();
    }

    /**
     * Returns the live set, so the caller sees ids added by later binds and any change it makes
     * affects this adapter.
     */
    public HashSet<String> getListIdsForHomeList() {
        return listIdsForHomeList;
    }

    /**
     * Every block below compares getItemViewType(position) with one type. Because that value is
     * the same for all rows, only one block does any work on a given call. Several blocks return
     * early after an instanceof check, which ends the bind when a holder of another class arrives.
     * Listeners read the adapter's fields when clicked, not at bind time, so setters called after
     * binding still change what they send.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //大码女装
        if (getItemViewType(position) == TYPE_CURVE_FASHION_TEST_ITEM) {
            // A fresh LargeSixAdapter is built from the first bean's items on every bind,
            // replacing whatever the grid showed before.
            MyHolderCurveFashionTestItem holder1 = (MyHolderCurveFashionTestItem) holder;
            final HostActivitysBean homeBean = list.get(0);
            // Fixed 20 px gaps both ways, set again on each bind because the grid may come from a
            // recycled holder.
            holder1.gvGoods.setHorizontalSpacing(20);
            holder1.gvGoods.setVerticalSpacing(20);
            LargeSixAdapter largeSixAdapter = new LargeSixAdapter(context, homeBean.getItems());
            holder1.gvGoods.setAdapter(largeSixAdapter);
            //点击更多
            holder1.llAll.setOnClickListener(new View.OnClickListener() {
                // Sends the activity event first, then navigates with the module's action only
                // when one exists, so a module without an action still records the click.
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    ActionPagerBean action = list.get(0).getAction();
                    SensorsDataAPITools.onActivityTrack("大码女装", pagerActivityId, pagerActiveName, pagerTitle,
                            "大码女装", pagerActivityId, pagerActiveName);
                    // With a null action the click is tracked but nothing opens.
                    if (action != null) {
                        AdverUtils.toAdverForObj(context, action);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder1.gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("大码女装", pagerActivityId, pagerActiveName, pagerTitle,
                            "商品详情", homeBean.getItems().get(position).getItemUniqueId(), pagerActiveName);
                    // Fixed point arguments for this grid, independent of pagerType and
                    // whichPager.
                    PointUtils.loadInPagerInfos(context, "5000002", "1730", "curve-fashion");
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", homeBean.getItems().get(position).getItemUniqueId());
                    // TRANS_DATA is only put when the item carries extra info, so the detail
                    // screen must cope with it missing.
                    if (homeBean.getItems().get(position).getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", homeBean.getItems().get(position).getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", homeBean.getItems().get(position).getSourceParam());
                    bundle.putString("sourceScene", homeBean.getItems().get(position).getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    // Sensors Data goods-click tracking runs after the detail screen has been
                    // started, and any exception it throws is caught and printed, so a tracking
                    // failure cannot stop the navigation.
                    try {
                        GoodsListBean bean = new GoodsListBean();
                        bean.setItemUniqueId(homeBean.getItems().get(position).getItemUniqueId());
                        bean.setSourceSceneCN(homeBean.getItems().get(position).getSourceSceneCN());
                        bean.setExtraInfo(homeBean.getItems().get(position).getExtraInfo());
                        SensorsDataAPITools.goodsClick(context, bean, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Hands the item click to the Sensors Data auto-track helper, which the
                    // @SensorsDataInstrumented listeners call as their last step.
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }

        //优惠券
        if (getItemViewType(position) == TYPE_COUPON) {
            // The coupon block reads only list.get(0): the title shows its total amount and the
            // take-all button reflects whether untaken coupons remain.
            MyHolderCoupon myHolderCoupon = (MyHolderCoupon) holder;
            myHolderCoupon.tvTitle.setText(list.get(0).getTotalAmount());
            // A value of "0" means nothing is left to take, so the button is greyed and disabled.
            // Any other value enables it. A null value here would throw.
            if (list.get(0).getHasUntookCoupons().equals("0")) {
                myHolderCoupon.tvAll.setText(R.string.got_over);
                myHolderCoupon.tvAll.setBackgroundResource(R.drawable.rectangle_gray_gray_c3_8);
                myHolderCoupon.tvAll.setEnabled(false);//不可点击
            } else {
                myHolderCoupon.tvAll.setText(R.string.get_it);
                myHolderCoupon.tvAll.setBackgroundResource(R.drawable.rectangle_black_black_8);
                myHolderCoupon.tvAll.setEnabled(true);
            }
            // A new horizontal manager is set on every bind, replacing the one attached by the
            // previous bind of a recycled holder.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            //提高预加载数量
            manager.setInitialPrefetchItemCount(3);
            myHolderCoupon.recyclerview.setLayoutManager(manager);
            // Adding a decoration on every bind would stack the 30 px gaps. The count check keeps
            // exactly one across rebinds.
            if (myHolderCoupon.recyclerview.getItemDecorationCount() == 0) {
                myHolderCoupon.recyclerview.addItemDecoration(new SpaceItemDecorationHor(30));
            }
            myHolderCoupon.recyclerview.setNestedScrollingEnabled(false);
            // Clearing first keeps itemsList equal to the bean's coupons plus at most one view-all
            // entry, even when the holder is rebound repeatedly.
            itemsList.clear();
            itemsList.addAll(list.get(0).getCoupons());
            // With no coupons no nested adapter or click callback is created, and the recycler
            // keeps whatever adapter it had before.
            if (itemsList.size() != 0) {
                couponItemHostAdapter = new CouponItemHostAdapter(context, itemsList);
                // Entries with item type 2 are the view-all tile, and type 1 is a real coupon.
                // couponMore is reset on each bind and set when one is seen.
                couponMore = false;
                // Scans every entry, so a view-all entry anywhere in the list counts.
                for (int i = 0; i < itemsList.size(); i++) {
                    //存在查看全部的按钮
                    if (itemsList.get(i).getItemType() == 2) {
                        couponMore = true;
                    }
                }
                // Adds the view-all entry to itemsList only. Example: three type 1 coupons give
                // four entries, the last of type 2. The bean's own coupon list is left unchanged,
                // so every bind scans again.
                if (!couponMore) {
                    PossibleCouponsBean couponsBean = new PossibleCouponsBean();
                    couponsBean.setItemType(2);//1 数据  2 查看全部
                    itemsList.add(couponsBean);
                }
                // The adapter is attached only when its count equals itemsList's size after the
                // view-all entry has been added.
                if (couponItemHostAdapter.getItemCount() == itemsList.size()) {
                    myHolderCoupon.recyclerview.setAdapter(couponItemHostAdapter);
                }

                // postion indexes itemsList, which includes the appended view-all entry. Signed-in
                // users take that single coupon by its code. Everyone else has a Google point
                // logged and the login flow opened.
                couponItemHostAdapter.setOnClick(new CouponItemHostAdapter.MyAction() {
                    @Override
                    public void click(int postion) {
                        //神策专场埋点
                        String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                        String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                        SensorsDataAPITools.onActivityTrack("优惠券", pagerActivityId, pagerActiveName, pagerTitle,
                                "优惠券", pagerActivityId, pagerActiveName);
                        // The login check happens at click time, so signing in after the row has
                        // bound is enough.
                        if (LoginUtils.isLogin(context)) {
                            takeCoupon(postion, itemsList.get(postion).getCouponCode());
                        } else {
                            OtherUtils.doPointForGoogle(context, "tap_view_coupon_all");
                            ABTestUtils.loginIn(context, 0, "", "", "");
                        }
                    }
                });
            }

            //确定收取全部优惠券
            myHolderCoupon.tvAll.setOnClickListener(new View.OnClickListener() {
                // Take-all button: tracks the click, then either posts the take-all request or
                // opens login.
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("优惠券", pagerActivityId, pagerActiveName, pagerTitle,
                            "优惠券", pagerActivityId, pagerActiveName);
                    // Non-signed-in users are sent to login with no request sent.
                    if (LoginUtils.isLogin(context)) {
                        OtherUtils.doPointForGoogle(context, "tap_get_coupon");
                        // SPUtils keeps a per-install flag defaulting to "no", so the personal
                        // event is logged on the first signed-in tap only and then never again.
                        if (SPUtils.get(context, "tap_get_coupon_personal", "no").equals("no")) {
                            OtherUtils.doPointForGoogle(context, "tap_get_coupon_personal");
                            SPUtils.put(context, "tap_get_coupon_personal", "yes");
                        }
                        // The request's success callback refreshes itemsList, both nested adapters
                        // and, once nothing is left, this whole adapter.
                        takeCoupon();
                    } else {
                        ABTestUtils.loginIn(context, 0, "", "", "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        //菜单栏
        if (getItemViewType(position) == TYPE_MENU) {
            //  有可能要多行
            List<List<MenuViewListBean>> menuViewList = list.get(position).getMenuViewList();
            // The first row's size is taken as the column count for the whole menu. It drives the
            // scroll indicator below, while each row still lays out its own cells. Here position
            // picks the bean, because in menu modules each bean is a row.
            int columnCount = menuViewList.get(0).size();//列数
            int rowCount = menuViewList.size();//行数
            MyHolderMenu myHolderMenu = (MyHolderMenu) holder;
            //设置渐变
            String startBackgroundColor = list.get(position).getStartBackgroundColor();
            // The top-to-bottom gradient is applied only when both colour strings are non-empty.
            // Otherwise the scroll view keeps its current background.
            String endBackgroundColor = list.get(position).getEndBackgroundColor();
            if (!TextUtils.isEmpty(startBackgroundColor) && !TextUtils.isEmpty(endBackgroundColor)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

                gradientDrawable.setColors(new int[]{OtherUtils.parseColor(startBackgroundColor),
                        OtherUtils.parseColor(endBackgroundColor)});

                myHolderMenu.horView.setBackground(gradientDrawable);

            }

            // The scroll view is forced to the full screen width so its visible window matches the
            // five-cell sizing below.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHolderMenu.horView.getLayoutParams();
            params.width = screenWidth;
            myHolderMenu.horView.setLayoutParams(params);
            // Rows are added by hand on each bind, so a recycled holder's old rows are removed
            // first to avoid duplicates.
            if (myHolderMenu.llRoot.getChildCount() != 0) {
                myHolderMenu.llRoot.removeAllViews();
            }
            // Builds one horizontal LinearLayout per menu row and one inflated cell per entry.
            // Each cell captures its own action, activity id and name for its click listener.
            for (int i = 0; i < rowCount; i++) {
                List<MenuViewListBean> list_r = menuViewList.get(i);//第几行
                // Inflated with a null parent, so the root's layout attributes from XML are not
                // applied and addView uses default parameters.
                LinearLayout linearLayoutRow = (LinearLayout) inflater.inflate(R.layout.item_ll, null);//横向容器
                for (int j = 0; j < list_r.size(); j++) {
                    ActionPagerBean action = list_r.get(j).getAction();
                    String activityId = list_r.get(j).getActivityId();
                    String activeNameCN = list_r.get(j).getActiveNameCN();
                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_menu_img, null);
                    LinearLayout llMenu = linearLayout.findViewById(R.id.ll_menu);
                    ImageView ivLogo = linearLayout.findViewById(R.id.iv_logo);
                    TextView tvMenu = linearLayout.findViewById(R.id.tv_menu);

                    tvMenu.setText(list_r.get(j).getTitle());

                    if (!TextUtils.isEmpty(list_r.get(j).getTitleColor())) {
                        tvMenu.setTextColor(OtherUtils.parseColor(list_r.get(j).getTitleColor()));
                    }

                    ImageUtils.loadImage260x260ForGif(context, list_r.get(j).getPicUrl(), ivLogo);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llMenu.getLayoutParams();
                    // Each cell is one fifth of the screen width, so exactly five fit on screen.
                    // Example: 1080 px gives 216 px cells.
                    layoutParams.width = screenWidth / 5;
                    llMenu.setLayoutParams(layoutParams);

                    linearLayoutRow.addView(linearLayout);
                    // order_id is j + 1, which counts within the row, so the first cell of every
                    // row reports "1".
                    final int positionJ = j;
                    llMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            try {
                                SensorsDataAPITools.onActivityTrack("菜单", list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                                        list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle,
                                        "菜单", activityId, activeNameCN);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            OtherUtils.doPointForGoogle(context, "tap_home_menu");
                            //跳转方法
                            AdverUtils.toAdverForObj(context, action, null);
                            // The point uses the module id of list.get(0) while the Sensors event
                            // uses the clicked cell's own ids.
                            JSONObject jsObj = new JSONObject();
                            jsObj.put("current_page", pagerType);
                            jsObj.put("module_id", list.get(0).getActivityId());
                            jsObj.put("order_id", "" + (positionJ + 1));
                            doPointForPager("1000030", jsObj.toString());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                // Rows are stacked in llRoot in the order of menuViewList.
                myHolderMenu.llRoot.addView(linearLayoutRow);
            }
            //    滑动容器
            if (columnCount > 5) {
                // The indicator is shown only when a row has more than five columns, meaning some
                // cells sit off screen.
                int scrollRange = 0;//滑动范围
                int scrollView_width = 0;
                if ((columnCount - 5) > 0) {
                    // The hidden content width. Example: 1080 px screen and 7 columns give 216 × 2
                    // = 432 px of scroll travel.
                    scrollRange = screenWidth / 5 * (columnCount - 5);

                    // Track width of the indicator container, measured through
                    // OtherUtils.getViewWidthOrHeight.
                    scrollView_width = OtherUtils.getViewWidthOrHeight(myHolderMenu.rlScroll, false);
                }
                int finalScrollRange = scrollRange;
                int finalScrollView_width = scrollView_width;
                // The listener maps the menu's scroll offset to an offset of the indicator inside
                // rlScroll.
                myHolderMenu.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // x is converted to float before dividing, so the share of travel is
                        // fractional before being scaled to 60 percent of the track. Example:
                        // range 432, track 100, x 432 gives 1 × 100 × 0.6 = 60.
                        int scrollX = (int) (((float) x / finalScrollRange * finalScrollView_width) * 0.6);
                        // For Arabic the result is shifted back by 60 percent of the track.
                        // Example: x 0 gives −60 and x 432 gives 0, so the thumb travels from the
                        // other end.
                        if ((OtherUtils.isArabic(context))) {
                            scrollX = (int) (scrollX - finalScrollView_width * 0.6);
                        }
                        // The value is negated because scrollTo moves the content opposite to its
                        // argument, so a positive scrollX moves the thumb rightwards.
                        myHolderMenu.rlScroll.scrollTo(-scrollX, 0);
                    }
                });
                myHolderMenu.rlScroll.setVisibility(View.VISIBLE);
                myHolderMenu.view_scroll_back.setVisibility(View.VISIBLE);
            } else {
                // With five or fewer columns all cells are visible, so the indicator and its track
                // are hidden.
                myHolderMenu.rlScroll.setVisibility(View.GONE);
                myHolderMenu.view_scroll_back.setVisibility(View.GONE);
            }
        }


        //一抽N
        if (getItemViewType(position) == TYPE_ONE_TO_MANY) {
            // The one-to-many block reads only list.get(0). It sizes a hero image, then lays
            // children out either as a fixed grid or as a wider scrolling strip with its own
            // indicator.
            MyHolderOneToMany holder1 = (MyHolderOneToMany) holder;
            // Both layouts take the child models, row number, screen multiple and item scale from
            // this one bean.
            HostActivitysBean activitysBean = list.get(0);
            String screenMultiple_str = activitysBean.getBannerScale();//图片高度 占整体比例
            //图片高度
            int bigImgHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), screenMultiple_str);
            // The hero height comes from the banner scale string applied to the full screen width
            // through OtherUtils.getRatioHeight.
            ViewGroup.LayoutParams layoutParams = holder1.iv_sale_top.getLayoutParams();
            layoutParams.height = bigImgHeight;
            holder1.iv_sale_top.setLayoutParams(layoutParams);
            //  加载
            ImageUtils.loadGifImageCropCorners260_160(context, activitysBean.getBackgroundUrl(), holder1.iv_sale_top);
            //  加载子模块
            List<ChildrenModels> childrenModels = activitysBean.getChildrenModels();
            // Despite the variable name, this is the number of cells per row, used as the grid
            // span count and as a divisor below. It must parse as a positive integer: a
            // non-numeric value throws NumberFormatException, and 0 would make the division below
            // throw ArithmeticException.
            int rows = Integer.parseInt(activitysBean.getRowNumber());//列数

            // A multiple of 1 ("1", "1.0" or "1.00") selects the fixed grid.
            if (Double.parseDouble(activitysBean.getScreenMultiple()) == 1) {
                // In grid mode the scrolling strip and its indicator are hidden, and the
                // RecyclerView shows every child.
                holder1.rl_scroll_root.setVisibility(View.GONE);//滑动容器隐藏
                holder1.re_view.invalidateItemDecorations();
                // A zero-spacing GridSpacingItemDecoration6 is added on this path before the
                // adapter is set.
                holder1.re_view.addItemDecoration(new GridSpacingItemDecoration6(0));
                // HostSaleAdapter receives the children, the cell layout, the span count and the
                // parent bean, and a grid manager with `rows` spans lays them out.
                HostSaleAdapter adapter = new HostSaleAdapter(context, childrenModels, R.layout.item_host_banner_s, rows, 0, activitysBean);
                holder1.re_view.setLayoutManager(new GridLayoutManager(context, rows));
                holder1.re_view.setAdapter(adapter);
                LogUtils.e("GridLayoutManager", "不支持滑动");
                //点击事件
                adapter.setiCallBack(new HostSaleAdapter.ICallBack() {
                    // i indexes childrenModels. The point uses order_id i + 1, and navigation uses
                    // that child's own action.
                    @Override
                    public void onItemClick(int i) {
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("current_page", pagerType);
                        jsObj.put("module_id", list.get(0).getActivityId());
                        jsObj.put("order_id", "" + (i + 1));
                        doPointForPager("1000023", jsObj.toString());

                        //一抽N神策
                        try {
                            SensorsDataAPITools.onActivityTrack("一拖N", list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                                    list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle,
                                    "一拖N", childrenModels.get(i).getActivityId(), childrenModels.get(i).getActiveNameCN());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AdverUtils.toAdverForObj(context, childrenModels.get(i).getAction(), null);
                    }
                });
            } else {
                //行数
                int eachRowCount = (childrenModels.size() % rows) > 0 ? (childrenModels.size() / rows + 1) : (childrenModels.size() / rows);
                //  加载合适的
                if (holder1.llRoot.getChildCount() != 0) {
                    // Rows are added by hand, so a recycled holder's previous rows are removed
                    // first.
                    holder1.llRoot.removeAllViews();
                }
                //          ************    计算输出宽高    ***************
                Double multiple = Double.parseDouble(activitysBean.getScreenMultiple());
                //每个Item的宽度
                int eachWidth = (int) (screenWidth * multiple / rows);
                // Item height follows the item scale string from eachWidth. eachWidth is
                // screenWidth × multiple ÷ rows, e.g. 1080 × 1.5 ÷ 3 = 540 px.
                int eachHeight = OtherUtils.getRatioHeight(eachWidth, activitysBean.getItemScale());//每个Item的高度
                // Track width of the indicator container, measured through
                // OtherUtils.getViewWidthOrHeight.
                int scrollView_width = OtherUtils.getViewWidthOrHeight(holder1.rlScroll, false);
                // The thumb is 40 percent of the track. Example: a 200 px track gives an 80 px
                // thumb.
                int indicatorWidth = scrollView_width * 40 / 100;
                // Width of the strip beyond the screen. Example: 1080 × 1.5 − 1080 = 540 px, the
                // total horizontal scroll.
                int overflowWidth = (int) (screenWidth * multiple - screenWidth);//超出屏幕的宽度

                // Debug logging of the computed geometry only; nothing reads these values back.
                LogUtils.e("1拖N滑动", "横滑组件的宽度" + scrollView_width);
                LogUtils.e("1拖N滑动", "指示器组件横滑的宽度" + indicatorWidth);
                LogUtils.e("1拖N滑动", "超出屏幕的宽度" + overflowWidth);
                LogUtils.e("1拖N滑动", "list总数" + childrenModels.size());
                LogUtils.e("1拖N滑动", "列数" + rows);
                LogUtils.e("1拖N滑动", "行数" + eachRowCount);
                LogUtils.e("1拖N滑动", "每个Item的宽度" + eachWidth);
                LogUtils.e("1拖N滑动", "每个Item的高度" + eachHeight);
                //          ************    按行动态绘制    ***************
                List<List<ChildrenModels>> rowLists = new ArrayList<>();
                //  动态 分行显示数据集合
                rowLists.addAll(OtherUtils.fixedGrouping2(childrenModels, rows));

                // eachRowCount is the ceiling of children ÷ rows. Example: 7 children with rows 3
                // give 7 % 3 = 1 > 0, so 7 / 3 + 1 = 3 rows. The loop reads that many groups from
                // the fixedGrouping2 result.
                for (int i = 0; i < eachRowCount; i++) {
                    // list_r is final so each cell's click listener can index its own row.
                    final List<ChildrenModels> list_r = rowLists.get(i);//第几行
                    // Inflated without a parent, like the menu rows, and then filled with sized
                    // cells.
                    LinearLayout linearLayoutRow = (LinearLayout) inflater.inflate(R.layout.item_ll, null);//横向容器
                    // Each cell gets the exact width and height computed above, so a row is rows ×
                    // eachWidth wide and exceeds the screen when the multiple is above 1.
                    for (int j = 0; j < list_r.size(); j++) {
                        // Cells reuse the min-banner layout and only its iv_pic image view is
                        // filled.
                        RelativeLayout linearLayout = (RelativeLayout) inflater.inflate(R.layout.item_host_banner_s, null);
                        ImageView ivPic = linearLayout.findViewById(R.id.iv_pic);

                        //  加载
                        ImageUtils.loadImage260x260ForGif(context, list_r.get(j).getLogoUrl(), ivPic);
                        //  控制宽高
                        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
                        // Width and height both come from the computed values, not from the XML,
                        // so every cell in the strip is the same size.
                        linearLayoutParams.width = eachWidth;
                        linearLayoutParams.height = eachHeight;
                        ivPic.setLayoutParams(linearLayoutParams);
                        //添加
                        linearLayoutRow.addView(linearLayout);
                        //点击事件
                        final int positionJ = j;
                        // Clicks use positionJ inside list_r, the cell's own row, not an index
                        // into the flat children list.
                        ivPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                //一抽N神策
                                try {
                                    SensorsDataAPITools.onActivityTrack("一拖N", list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "",
                                            list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "", pagerTitle,
                                            "一拖N", list_r.get(positionJ).getActivityId(), list_r.get(positionJ).getActiveNameCN());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Navigation uses the clicked child's action. This path sends no
                                // page point, unlike the grid path.
                                AdverUtils.toAdverForObj(context, list_r.get(positionJ).getAction(), null);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    // Rows are stacked vertically in llRoot, inside the horizontal scroll view.
                    holder1.llRoot.addView(linearLayoutRow);
                }
                //          ************    CRL控制滑动    ***************
                int scrollRange = scrollView_width - indicatorWidth;
                //  设置滑动监听器
                holder1.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                    // Maps the strip's scroll offset x onto the thumb's travel, scrollRange =
                    // track − thumb. Example: 200 − 80 = 120.
                    @Override
                    public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                        //    第一步   换算
                        int indicatorScrollX = x * scrollRange / overflowWidth;
                        // In Arabic the mapped value is taken from the current offset and shifted
                        // by the full travel, so the thumb starts at the far end.
                        if ((OtherUtils.isArabic(context))) {
                            // Example for Arabic with range 120 and overflow 540: x 0 gives −120
                            // and scrollTo(120), and x 540 gives 0.
                            indicatorScrollX = (x * scrollRange / overflowWidth) - scrollRange;
                        }
                        LogUtils.e("1拖N滑动", "scrollView_scrollX：" + indicatorScrollX);
                        // Integer arithmetic multiplies before dividing to keep precision.
                        // Example: x 270 gives 270 × 120 ÷ 540 = 60, and scrollTo(−60) moves the
                        // thumb 60 px across.
                        holder1.rlScroll.scrollTo(-indicatorScrollX, 0);
                    }
                });
                //  显示
                holder1.rl_scroll_root.setVisibility(View.VISIBLE);
            }

            //主图的点击事件
            holder1.iv_sale_top.setOnClickListener(new View.OnClickListener() {
                // Hero image click: the Sensors event always fires, but the point and the
                // navigation happen only when the module has an action.
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    // The action comes from the module bean itself, not from any child.
                    ActionPagerBean action = list.get(0).getAction();
                    SensorsDataAPITools.onActivityTrack("一拖N", pagerActivityId, pagerActiveName, pagerTitle,
                            "一拖N", pagerActivityId, pagerActiveName);
                    //打开主图的跳转方法
                    if (action != null) {
                        // order_id 0 stands for the hero image, and children report 1-based
                        // positions. Here it is put as a number, while child clicks put it as a
                        // string.
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("current_page", pagerType);
                        jsObj.put("module_id", list.get(0).getActivityId());
                        jsObj.put("order_id", 0);
                        doPointForPager("1000023", jsObj.toString());
                        AdverUtils.toAdverForObj(context, action, null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        //小banner
        if (getItemViewType(position) == TYPE_MIN_BANNERS) {
            // The min-banner block binds one full-width image per bean, indexed by position.
            MyHolderMinBanners holder1 = (MyHolderMinBanners) holder;
            // Each bean in a min-banner module is its own row, so the scale and picture come from
            // list.get(position).
            String picScale = list.get(position).getBannerScale();
            // The image's parameters are cast to the RelativeLayout type, which assumes iv_pic
            // sits in a RelativeLayout in item_host_banner_s.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder1.ivPic.getLayoutParams();
            //设置宽高

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height comes from the scale when one is given, falling back to 93/375 of the
            // screen width when it is empty or getRatioHeight throws.
            if (!TextUtils.isEmpty(picScale)) {
                try {
                    int picHeight = OtherUtils.getRatioHeight(screenWidth, picScale);
                    layoutParams.height = picHeight;
                } catch (Exception e) {
                    // Fallback example: 1080 × 93 = 100440, divided by 375.0f gives 267.84,
                    // truncated to 267 px.
                    layoutParams.height = (int) (screenWidth * 93 / 375.0f);
                }

            } else {
                layoutParams.height = (int) (screenWidth * 93 / 375.0f);
            }
            // Parameters are set before the image loads so the loader sees the final size.
            holder1.ivPic.setLayoutParams(layoutParams);
            // The image loads into the sized view with cropped corners.
            ImageUtils.loadGifImageCropCorners260_160(context, list.get(position).getPicUrl(), holder1.ivPic);
            // The click listener sends a point without order_id, then tracks and follows the
            // action.
            holder1.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", list.get(0).getActivityId());
                    doPointForPager("1000039", jsObj.toString());

                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    // The action comes from this row's bean, while the tracked ids come from
                    // list.get(0), so all banners of a module report the same module id.
                    ActionPagerBean action = list.get(position).getAction();
                    SensorsDataAPITools.onActivityTrack("小banner", pagerActivityId, pagerActiveName, pagerTitle,
                            "小banner", pagerActivityId, pagerActiveName);
                    // Logs the Google point before navigating.
                    OtherUtils.doPointForGoogle(context, "tap_home_ad");

                    AdverUtils.toAdverForObj(context, action, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        //分类
        if (getItemViewType(position) == TYPE_HOME_CATEGORY) {
            // The home-category block shows a header image, a title and a 3-column grid of
            // categories from the bean at this position.
            MyHolderHomeCategory holder1 = (MyHolderHomeCategory) holder;
            // viewAll is compared with the string "true". Any other value, including "TRUE", hides
            // the view-all area, and a null value throws.
            if (list.get(position).getViewAll().equals("true")) {//控制查看全部
                holder1.rlAll.setVisibility(View.VISIBLE);
            } else {
                holder1.rlAll.setVisibility(View.GONE);
            }
            // Title and colour come from the bean at position.
            holder1.tvStoreName.setText(list.get(position).getTitle());
            // The colour string is parsed on every bind with no empty check, unlike the optional
            // colours of the other blocks.
            holder1.tvStoreName.setTextColor(OtherUtils.parseColor(list.get(position).getFontColor()));
            String backgroundUrl = list.get(position).getBackgroundUrl();
            // Loads the background into ivCir, which is also the header's click target below.
            ImageUtils.loadGifImageGrid(context, backgroundUrl, holder1.ivCir, 1);


            // A new 3-column grid manager is set on each bind.
            holder1.reView.setLayoutManager(new GridLayoutManager(context, 3));

            // The count guard keeps a single 10 px spacing decoration across rebinds.
            if (holder1.reView.getItemDecorationCount() == 0) {
                //设置间距
                holder1.reView.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            //处理滑动冲突
            holder1.reView.setNestedScrollingEnabled(true);
            // final so the grid click callback can index it.
            final List<CategoryListBean> categoryList = list.get(position).getCategoryList();
            // A new grid adapter is created on each bind with the current category list.
            final HostTypeGridAdapter gridAdapter = new HostTypeGridAdapter(context, categoryList);
            // Attaching the new adapter replaces the previous one.
            holder1.reView.setAdapter(gridAdapter);
            //点击事件
            gridAdapter.setiCallBack(new HostTypeGridAdapter.ICallBack() {
                // i indexes categoryList. The category screen opens with the item's target id
                // under both "categoryId" and "id".
                @Override
                public void onClick(int i) {
                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("类目", pagerActivityId, pagerActiveName, pagerTitle,
                            "类目", pagerActivityId, pagerActiveName);
                    // The bundle is built in two steps: the ids first, the source parameters after
                    // the Google point.
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", categoryList.get(i).getTargetId());
                    bundle.putString("id", categoryList.get(i).getTargetId());
                    // The Google point is sent before sourceParam and sourceScene are added, so it
                    // carries only the two id keys.
                    OtherUtils.doPointForGoogle(context, "tap_category_root", bundle);
                    bundle.putString("sourceParam", categoryList.get(i).getSourceParam());
                    bundle.putString("sourceScene", categoryList.get(i).getSourceScene());
                    OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                }
            });
            // Header image click: same flow as a grid cell, but with the module's own target id
            // and the "tap_category_sub" event.
            holder1.ivCir.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("类目", pagerActivityId, pagerActiveName, pagerTitle,
                            "类目", pagerActivityId, pagerActiveName);
                    Bundle bundle = new Bundle();
                    // Ids come from list.get(position), while the Sensors event uses list.get(0).
                    bundle.putString("categoryId", list.get(position).getTargetId());
                    bundle.putString("id", list.get(position).getTargetId());
                    OtherUtils.doPointForGoogle(context, "tap_category_sub", bundle);
                    bundle.putString("sourceParam", list.get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(position).getSourceScene());
                    OtherUtils.openActivity(context, CategoryActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //图文融合
        if (getItemViewType(position) == TYPE_IT_MIX) {
            // The it-mix block binds one picture with an overlaid title, using the
            // ActivityViewList entry at this position.
            MyHolderItMix myHolderHomeCategory = (MyHolderItMix) holder;
            // The background is given a fixed height here, before the image loads.
            ViewGroup.LayoutParams layoutParams = myHolderHomeCategory.ivBackground.getLayoutParams();
            // The integer halving happens before the float division. Example: 1080 / 2 = 540, × 4
            // = 2160, ÷ 5F = 432 px.
            int height = (int) (screenWidth / 2 * 4 / 5F);
            layoutParams.height = height;
            myHolderHomeCategory.ivBackground.setLayoutParams(layoutParams);
            // Rows come from the first bean's activity views, the same list getItemCount counts
            // for this type.
            final HostActivitysBean.ActivityViewListBean bean = list.get(0).getActivityViewList().get(position);
            myHolderHomeCategory.tvTitle.setText(bean.getTitle());
            myHolderHomeCategory.tvTitle.setTextColor(OtherUtils.parseColor(bean.getTitleColor()));
            myHolderHomeCategory.tvTitleS.setText(bean.getSubTitle());
            myHolderHomeCategory.tvTitleS.setTextColor(OtherUtils.parseColor(bean.getSubTitleColor()));
            ImageUtils.loadGifImageCropCorners260_160(context, bean.getPicUrl(), myHolderHomeCategory.ivBackground);
            //文字  位置
            GoodsSaleTagUtils.loadTextLocation(bean.getLocation(), myHolderHomeCategory.llTitle);
            // The click sends a point with order_id position + 1, a Google point with the view's
            // id and a Sensors event, then opens the page described by the action.
            myHolderHomeCategory.ivBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", list.get(0).getActivityId());
                    // Example: the third card reports order_id "3".
                    jsObj.put("order_id", "" + (position + 1));
                    doPointForPager("1000035", jsObj.toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    OtherUtils.doPointForGoogle(context, "tap_info_mix", bundle);

                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("图文融合", pagerActivityId, pagerActiveName, pagerTitle,
                            "图文融合", pagerActivityId, pagerActiveName);
                    // The action must be present, because its page, params and spm are read
                    // directly.
                    AdverUtils.toAdvertisingPager(context, bean.getAction().getPage(), bean.getAction().getParams(),
                            bean.getSourceParam(), bean.getSourceScene(), bean.getAction().getSpm(), null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //图文分离
        if (getItemViewType(position) == TYPE_IT_SPLIT) {
            // The it-split block binds a separate title and picture. It sets no image height and
            // no text position, unlike the it-mix block.
            MyHolderItSplte myHolderHomeCategory = (MyHolderItSplte) holder;
            // Rows come from the first bean's activity views, matching getItemCount.
            final HostActivitysBean.ActivityViewListBean bean = list.get(0).getActivityViewList().get(position);
            myHolderHomeCategory.tvTitle.setText(bean.getTitle());
            myHolderHomeCategory.tvTitle.setTextColor(OtherUtils.parseColor(bean.getTitleColor()));
            myHolderHomeCategory.tvTitleS.setText(bean.getSubTitle());
            myHolderHomeCategory.tvTitleS.setTextColor(OtherUtils.parseColor(bean.getSubTitleColor()));
            // The image keeps its XML size and loads with cropped corners.
            ImageUtils.loadGifImageCropCorners260_160(context, bean.getPicUrl(), myHolderHomeCategory.ivBackground);
            // The click sends the point before the Sensors event, then the Google point and the
            // navigation.
            myHolderHomeCategory.ivBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", list.get(0).getActivityId());
                    jsObj.put("order_id", "" + (position + 1));
                    // This point id differs from the it-mix one, so the two card types can be told
                    // apart.
                    doPointForPager("1000036", jsObj.toString());

                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("图文分离", pagerActivityId, pagerActiveName, pagerTitle,
                            "图文分离", pagerActivityId, pagerActiveName);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    OtherUtils.doPointForGoogle(context, "tap_info_split", bundle);
                    AdverUtils.toAdvertisingPager(context, bean.getAction().getPage(), bean.getAction().getParams(),
                            bean.getSourceParam(), bean.getSourceScene(), bean.getAction().getSpm(), null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //类目  分类
        if (getItemViewType(position) == TYPE_CATEGORY_OR_SPECIAL_CATEGORY) {
            // Ends the whole bind when the holder is of another class, so no later block runs for
            // this call.
            if (!(holder instanceof MyHoderCategoryOrSpecialCategory)) {
                return;
            }
            // The category block binds a title header, a horizontal goods strip with click and
            // exposure tracking, and a trailing placeholder that appears after the user scrolls to
            // the end.
            MyHoderCategoryOrSpecialCategory myHolderHomeCategory = (MyHoderCategoryOrSpecialCategory) holder;
            // Title and subtitle come from the bean at position, and the subtitle colour changes
            // only when a colour is given.
            myHolderHomeCategory.tvTitle.setText(list.get(position).getTitle());
            //打底色
            myHolderHomeCategory.tvTitleS.setText(list.get(position).getSubTitle());
            if (!TextUtils.isEmpty(list.get(position).getSubTitleFontColor())) {
                myHolderHomeCategory.tvTitleS.setTextColor(OtherUtils.parseColor(list.get(position).getSubTitleFontColor()));
            }
            // An isShowViewAll of exactly 1 selects show_text. Any other value selects all_text.
            if (list.get(position).getIsShowViewAll() == 1) {
                //显示
                myHolderHomeCategory.tvAll.setText(R.string.show_text);
            } else {
                myHolderHomeCategory.tvAll.setText(R.string.all_text);
            }
            // A new horizontal manager with a prefetch of 3 items is set on every bind.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            //提高预加载数量
            manager.setInitialPrefetchItemCount(3);
            myHolderHomeCategory.recyclerview.setLayoutManager(manager);

            // The count guard keeps a single SpaceItemDecoration2 across rebinds.
            if (myHolderHomeCategory.recyclerview.getItemDecorationCount() == 0) {
                myHolderHomeCategory.recyclerview.addItemDecoration(new SpaceItemDecoration2(20, true));
            }

            // Turning off nested scrolling keeps this strip's horizontal scrolling from driving
            // the outer page.
            myHolderHomeCategory.recyclerview.setNestedScrollingEnabled(false);
            // This is the bean's own list. The placeholder logic below adds and removes entries in
            // it, so the change persists in the data.
            final List<ItemsBeanX> items = list.get(position).getItems();


            // With no items no adapter, click callback or exposure helper is set up, though the
            // header and the scroll listener are still wired.
            if (items.size() != 0) {
                // Replacing the field means getListIds and the coupon callbacks now act on this
                // row's adapter.
                snapHelperAdapter2 = new SnapHelperAdapter2(context, list.get(position), items);
                // The adapter is attached only when its count matches the item count.
                if (snapHelperAdapter2.getItemCount() == items.size()) {
                    myHolderHomeCategory.recyclerview.setAdapter(snapHelperAdapter2);
                }

                // i indexes items. The click sends a module point and a product-details point,
                // then a Sensors event, then opens the detail screen and records a goods click.
                snapHelperAdapter2.setiCallBack(new SnapHelperAdapter2.ICallBack() {
                    @Override
                    public void onItemClick(int i) {
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("current_page", pagerType);
                        jsObj.put("module_id", list.get(0).getActivityId());
                        jsObj.put("order_id", "" + (i + 1));
                        doPointForPager("1000033", jsObj.toString());
                        //商品详情埋点
                        JSONObject jsObj2 = new JSONObject();
                        jsObj2.put("tab_name", pagerType);
                        jsObj2.put("module_type", list.get(0).getType());
                        jsObj2.put("module_id", list.get(0).getActivityId());
                        jsObj2.put("module_order", moduleOrder);
                        // The product-details point uses list.get(0) for the module type and id,
                        // and moduleOrder for the order.
                        PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details", jsObj2.toString());

                        String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                        String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                        // The goods id goes in the target slot of the Sensors event, with the
                        // module name repeated.
                        SensorsDataAPITools.onActivityTrack("分类", pagerActivityId, pagerActiveName, pagerTitle, "商品详情", items.get(i).getItemUniqueId(), pagerActiveName);
                        //跳转详情
                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_ID", items.get(i).getItemUniqueId());

                        if (items.get(i).getExtraInfo() != null) {
                            bundle.putString("TRANS_DATA", items.get(i).getExtraInfo().getTransData());
                        }

                        //添加埋点流量参数
                        bundle.putString("sourceParam", items.get(i).getSourceParam());
                        bundle.putString("sourceScene", items.get(i).getSourceScene());
                        OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                        try {
                            GoodsListBean bean = new GoodsListBean();
                            bean.setItemUniqueId(items.get(i).getItemUniqueId());
                            bean.setSourceSceneCN(items.get(i).getSourceSceneCN());
                            bean.setExtraInfo(items.get(i).getExtraInfo());
                            SensorsDataAPITools.goodsClick(context, bean, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                //神策商品曝光
                OnItemEnterOrExitVisibleHelper listener_goods = new OnItemEnterOrExitVisibleHelper();
                // The helper watches this recycler and reports the positions that enter or leave
                // view, which start and end the Sensors exposure of each goods item.
                listener_goods.setRecyclerScrollListener(myHolderHomeCategory.recyclerview);
                // Exposure enter and exit callbacks index items by selectPosition.
                listener_goods.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
                    @Override
                    public void onSelectEnterPosition(int selectPosition, int top, int bottom) {
                        //商品详情 曝光开始
                        try {
                            // The log line runs first inside the try, so if it throws (e.g. no
                            // "current_page_key" entry), that position's exposure event is skipped
                            // along with it.
                            LogUtils.e("zhang", "进入Enter：" + (items.get(selectPosition)
                                    .getItemUniqueId()) + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                            GoodsListBean bean = new GoodsListBean();
                            bean.setItemUniqueId(items.get(selectPosition).getItemUniqueId());
                            bean.setSourceSceneCN(items.get(selectPosition).getSourceSceneCN());
                            bean.setExtraInfo(items.get(selectPosition).getExtraInfo());
                            SensorsDataAPITools.onGoodsDetailsStartExposeTrack(bean, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSelectExitPosition(int selectPosition, int top, int bottom) {
                        //曝光结束
                        try {
                            LogUtils.e("zhang", "退出Exit ："
                                    + items.get(selectPosition).getItemUniqueId() +
                                    "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() +
                                    "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                            GoodsListBean bean = new GoodsListBean();
                            bean.setItemUniqueId(items.get(selectPosition).getItemUniqueId());
                            bean.setSourceSceneCN(items.get(selectPosition).getSourceSceneCN());
                            bean.setExtraInfo(items.get(selectPosition).getExtraInfo());
                            SensorsDataAPITools.onGoodsDetailsEndExposeTrack(bean, GoodsExposeTrack.SCROLL.getEndReason(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Header click: sends the module point with order_id "0", then a second point keyed by
            // store id, then opens HotPageActivity for that store.
            myHolderHomeCategory.rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    // Unlike the goods clicks, the module id here comes from the bean at position,
                    // not from list.get(0).
                    jsObj.put("module_id", list.get(position).getActivityId());
                    jsObj.put("order_id", "0");
                    doPointForPager("1000033", jsObj.toString());


                    JSONObject jsObj2 = new JSONObject();
                    jsObj2.put("act_id", list.get(position).getStoreId());
                    // A second point carries the store id as "act_id".
                    PointUtils.loadInPagerInfosWithParam(context, "1000006", "1520", whichPager, jsObj2.toString());
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("分类", pagerActivityId, pagerActiveName, pagerTitle,
                            "分类", pagerActivityId, pagerActiveName);
                    Bundle bundle = new Bundle();
                    // The store id and title are passed as activity_id and page_title.
                    bundle.putString("activity_id", list.get(position).getStoreId());
                    bundle.putString("page_title", list.get(position).getTitle());
                    //流量参数
                    bundle.putString("sourceParam", list.get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(position).getSourceScene());
                    // The source parameters travel with the bundle.
                    OtherUtils.openActivity(context, HotPageActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //移除末尾的空占位项
            if (items.size() != 0 && TextUtils.isEmpty((items.get(items.size() - 1)).getCoverUrl())) {
                // A trailing item whose cover URL is empty is the placeholder appended by the
                // scroll listener. Removing it on rebind means a reused bean does not carry an
                // extra cell. snapHelperAdapter2 was just created here because items is non-empty.
                items.remove(items.size() - 1);
                snapHelperAdapter2.notifyDataSetChanged();
            }
            //向前滑到末尾停下时追加一个空占位项
            myHolderHomeCategory.recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // The flags belong to this listener instance. setOnScrollListener replaces the
                // previous listener, so each bind starts with fresh flags and can append at most
                // once.
                boolean isScrollingForward = false;
                // Prevents a second placeholder while this listener is active.
                boolean hasAppended        = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // The check runs only on state changes, not on every scroll frame.
                    super.onScrollStateChanged(recyclerView, newState);

                    //当前停留的列表中最后一个可见的item的角标
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    // A placeholder is appended only when scrolling has stopped, the last item is
                    // fully visible, the last motion was forward, and none has been appended yet.
                    if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) &&
                            isScrollingForward && !hasAppended) {
                        // This local list hides the adapter's own list field inside this method.
                        List<ItemsBeanX> list = new ArrayList<>();
                        ItemsBeanX itemsBeanX = new ItemsBeanX();
                        // The empty cover URL is the marker the removal step above relies on to
                        // recognise the placeholder.
                        itemsBeanX.setCoverUrl("");
                        list.add(itemsBeanX);
                        items.addAll(list);
                        snapHelperAdapter2.notifyDataSetChanged();
                        // Set after notifying, so a later idle event at the new end does not
                        // append again.
                        hasAppended = true;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Mirrored layouts reverse the meaning of dx: in Arabic a negative or zero dx
                    // counts as forward, while elsewhere only a positive dx does.
                    if (OtherUtils.isArabic(context)) {
                        if (dx > 0) {
                            isScrollingForward = false;
                        } else {
                            isScrollingForward = true;
                        }
                    } else {
                        // Any dx of 0 or less marks the motion as backward for left-to-right
                        // layouts.
                        if (dx > 0) {
                            //  当前前进的状态
                            isScrollingForward = true;
                        } else {
                            isScrollingForward = false;
                        }
                    }
                }
            });
        }
        //画廊
        if (getItemViewType(position) == TYPE_GALLARY) {
            // Ends the bind when the holder is of another class.
            if (!(holder instanceof MyHolerGallery)) {
                return;
            }
            MyHolerGallery myHolerGallery = (MyHolerGallery) holder;
            // Items come from the bean at position and are handed to a new GalleryAdapter on each
            // bind.
            final List<ItemsBeanX> items = list.get(position).getItems();
            // The gallery's item clicks index this same list.
            GalleryAdapter adapter = new GalleryAdapter(context, items);
            myHolerGallery.gallery.setAdapter(adapter);
            // position2 is the gallery index, kept apart from the bind position captured by the
            // enclosing method.
            myHolerGallery.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", list.get(0).getActivityId());
                    jsObj.put("order_id", "" + (position2 + 1));
                    // Sends the module point with order_id position2 + 1 before building the
                    // detail bundle.
                    doPointForPager("1000034", jsObj.toString());
                    //跳转详情
                    Bundle bundle = new Bundle();
                    // The goods id, optional TRANS_DATA and source parameters follow the same
                    // pattern as the other goods clicks.
                    bundle.putString("GOODS_ID", items.get(position2).getItemUniqueId());
                    if (items.get(position2).getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", items.get(position2).getExtraInfo().getTransData());
                    }
                    //添加埋点流量参数
                    bundle.putString("sourceParam", items.get(position2).getSourceParam());
                    bundle.putString("sourceScene", items.get(position2).getSourceScene());
                    JSONObject jsObj2 = new JSONObject();
                    jsObj2.put("tab_name", pagerType);
                    jsObj2.put("module_type", list.get(0).getType());
                    jsObj2.put("module_id", list.get(0).getActivityId());
                    jsObj2.put("module_order", moduleOrder);
                    PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details", jsObj2.toString());

                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("画廊", pagerActivityId, pagerActiveName, pagerTitle, "商品详情", items.get(position2).getItemUniqueId(), pagerActiveName);
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                    try {
                        GoodsListBean bean = new GoodsListBean();
                        bean.setItemUniqueId(items.get(position2).getItemUniqueId());
                        bean.setSourceSceneCN(items.get(position2).getSourceSceneCN());
                        bean.setExtraInfo(items.get(position2).getExtraInfo());
                        SensorsDataAPITools.goodsClick(context, bean, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position2);
                }
            });
        }


        //推荐/首页列表
        if (getItemViewType(position) == TYPE_RECOMMEND || getItemViewType(position) == TYPE_HOME_LIST) {
            // Both recommend and home-list rows index the first bean's items by row position.
            final ItemsBeanX homeBean = list.get(0).getItems().get(position);
            // Records the item id each time the row binds, and the set drops repeats.
            listIdsForHomeList.add(homeBean.getItemUniqueId());
            // The cast relies on onCreateViewHolder having built MyHolderRecommendOrHomeList for
            // both types.
            MyHolderRecommendOrHomeList myHolderRecommendOrHomeList = (MyHolderRecommendOrHomeList) holder;
            // The badge image is shown only when its URL is not blank.
            String bannerUrl = homeBean.getAjAuthPic();
            // A blank URL makes the badge INVISIBLE rather than GONE, so the layout keeps its
            // space.
            if (!MyTextUtils.isBlank(bannerUrl)) {
                myHolderRecommendOrHomeList.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, bannerUrl, myHolderRecommendOrHomeList.iv_aj);
            } else {
                // INVISIBLE keeps rows aligned whether or not the badge is present.
                myHolderRecommendOrHomeList.iv_aj.setVisibility(View.INVISIBLE);
            }

            // The image's parameters are cast to the RelativeLayout type to set its height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHolderRecommendOrHomeList.ivPic.getLayoutParams();
            // A row size of 0 defaults to 2, and the default is written back into the bean so
            // later binds see 2.
            if (list.get(0).getRowSize() == 0) {
                list.get(0).setRowSize(2);
            } //去除剩余空间   间隙总数
            // There is one 20 px gap per column plus one, e.g. 3 × 20 = 60 for two columns.
            int decorationNumber = (list.get(0).getRowSize() + 1) * 20;
            // Example: (1080 − 60) / 2 = 510 px. This width is used as the height of both the
            // image and the root, making square cards.
            int widthItem = (OtherUtils.getScreenWidth(context) - decorationNumber) / list.get(0).getRowSize();
            layoutParams.height = widthItem;
            myHolderRecommendOrHomeList.ivPic.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) myHolderRecommendOrHomeList.rlRoot.getLayoutParams();
            layoutParams2.height = widthItem;
            myHolderRecommendOrHomeList.rlRoot.setLayoutParams(layoutParams2);
            //Price
            String salePrice = list.get(0).getItems().get(position).getSalePrice();
            // A price with a space is split into number and unit. Example: "99 X" shows "99" and
            // "X".
            if (salePrice.contains(" ")) {
                // The −1 limit keeps a trailing empty part, so "99 " shows "99" and an empty unit.
                // With more than one space only the first two parts are shown.
                String[] split = salePrice.split(" ", -1);
                myHolderRecommendOrHomeList.tvPrice.setText(split[0]);
                myHolderRecommendOrHomeList.tvPriceUnit.setText(split[1]);
            } else {
                myHolderRecommendOrHomeList.tvPrice.setText(salePrice);
                myHolderRecommendOrHomeList.tvPriceUnit.setText("");
            }

            //赞数量
            myHolderRecommendOrHomeList.tvZanNum.setText(list.get(0).getItems().get(position).getFollowNumberStr());
            // The market price sits beside the sale price and is struck through by the next line.
            myHolderRecommendOrHomeList.tvPrice2.setText(list.get(0).getItems().get(position).getMarketPriceAmount());
            // The strike-through flag is OR-ed onto the existing paint flags, so applying it on
            // every rebind leaves the same result.
            myHolderRecommendOrHomeList.tvPrice2.getPaint().setFlags(myHolderRecommendOrHomeList.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            ImageView imageView = new WeakReference<ImageView>(myHolderRecommendOrHomeList.ivPic).get();
            if (imageView != null) {
                // The cover image loads with cropped corners into the holder's image view.
                ImageUtils.loadGifImageCropCorners260_160(context, list.get(0).getItems().get(position).getCoverUrl(), imageView);
            }

            //神策曝光
            try {
                // The exposure start is sent only when the card is locally visible at bind time
                // and has a non-empty id. Exceptions are caught so a tracking failure cannot abort
                // the bind.
                if (OtherUtils.isVisibleLocal(myHolderRecommendOrHomeList.llRoot) && !TextUtils.isEmpty(list.get(0).getItems().get(position).getItemUniqueId())) {
                    GoodsListBean bean = new GoodsListBean();
                    bean.setItemUniqueId(list.get(0).getItems().get(position).getItemUniqueId());
                    bean.setSourceSceneCN(list.get(0).getItems().get(position).getSourceSceneCN());
                    bean.setExtraInfo(list.get(0).getItems().get(position).getExtraInfo());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(bean, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Card click: tracks, sends the points for the current source page, then opens the
            // goods detail with its id and source parameters.
            myHolderRecommendOrHomeList.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("列表", pagerActivityId, pagerActiveName, pagerTitle,
                            "商品详情", list.get(0).getItems().get(position).getItemUniqueId(), pagerActiveName);
                    JSONObject jsObj1 = new JSONObject();
                    // For the h5 module page a single point with fromPageId and the item id is
                    // sent in place of the module and product-details points.
                    if (fromPage.equals("h5-module-page")) {
                        jsObj1.put("id", fromPageId);
                        jsObj1.put("item_id", list.get(0).getItems().get(position).getItemUniqueId());
                        PointUtils.loadInPagerInfosWithParam(context, "0036003", "1550", fromPage, jsObj1.toString());
                    } else {
                        // jsObj1 is reused for the product-details payload here, while jsObj
                        // carries the module point with a 1-based order_id.
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("current_page", pagerType);
                        jsObj.put("module_id", list.get(0).getActivityId());
                        jsObj.put("order_id", "" + (position + 1));
                        doPointForPager("1000032", jsObj.toString());

                        jsObj1.put("tab_name", pagerType);
                        jsObj1.put("module_type", list.get(0).getType());
                        jsObj1.put("module_id", list.get(0).getActivityId());
                        jsObj1.put("module_order", moduleOrder);
                        PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details", jsObj1.toString());
                    }

                    //跳转详情
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", list.get(0).getItems().get(position).getItemUniqueId());
                    if (list.get(0).getItems().get(position).getExtraInfo() != null) {
                        bundle.putString("TRANS_DATA", list.get(0).getItems().get(position).getExtraInfo().getTransData());
                    }
                    bundle.putString("sourceParam", list.get(0).getItems().get(position).getSourceParam());
                    bundle.putString("sourceScene", list.get(0).getItems().get(position).getSourceScene());
                    // The Google "tap_list_item" event fires only for home-list modules, with the
                    // module's target id and the item id.
                    if (getItemViewType(position) == TYPE_HOME_LIST) {
                        bundle.putString("id", list.get(0).getTargetId());
                        bundle.putString("itemId", list.get(0).getItems().get(position).getItemUniqueId());
                        OtherUtils.doPointForGoogle(context, "tap_list_item", bundle);
                    }

                    // Navigation happens whatever the source page was.
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                    try {
                        GoodsListBean bean = new GoodsListBean();
                        bean.setItemUniqueId(list.get(0).getItems().get(position).getItemUniqueId());
                        bean.setSourceSceneCN(list.get(0).getItems().get(position).getSourceSceneCN());
                        bean.setExtraInfo(list.get(0).getItems().get(position).getExtraInfo());
                        SensorsDataAPITools.goodsClick(context, bean, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //赞按钮
            if (list.get(0).getItems().get(position).getFollowed().equals("true")) {
                // getFollowed is compared with "true", and any other value shows the unfollowed
                // icon.
                myHolderRecommendOrHomeList.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                myHolderRecommendOrHomeList.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }

            // Like click: sends the h5 point when relevant, marks the icon as followed, then posts
            // the follow request.
            myHolderRecommendOrHomeList.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // Outside h5 module pages a like sends no page point.
                    if (fromPage.equals("h5-module-page")) {
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("id", fromPageId);
                        jsObj.put("item_id", list.get(0).getItems().get(position).getItemUniqueId());
                        PointUtils.loadInPagerInfosWithParam(context, "0036004", "1550", fromPage, jsObj.toString());
                    }

                    // The icon changes before the request finishes. The success callback only
                    // posts a refresh event.
                    myHolderRecommendOrHomeList.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                    // goColl posts the id to the follow endpoint.
                    goColl(list.get(0).getItems().get(position).getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //标记
            DecorationBean decoration = list.get(0).getItems().get(position).getDecoration();
            // GoodsSaleTagUtils fills the top tag and the two status labels from the item's
            // decoration.
            GoodsSaleTagUtils.loadSaleTagNew(decoration, myHolderRecommendOrHomeList.llTop, myHolderRecommendOrHomeList.tvTop
                    , myHolderRecommendOrHomeList.tvStatusTop
                    , myHolderRecommendOrHomeList.tvStatusButtom
            );


            // Prices of decorated items turn red, and the rest turn dark grey. Both colours are
            // set so a recycled holder never keeps the other colour.
            if (decoration != null) {
                myHolderRecommendOrHomeList.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FE3824));
            } else {
                myHolderRecommendOrHomeList.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
            //主题
            if (homeBean != null && homeBean.getDecoration() != null && homeBean.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(homeBean.getDecoration().getThemeUrl())) {
                // The theme overlay is shown only when the decoration has a non-empty theme URL.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myHolderRecommendOrHomeList.ivTheme.getLayoutParams();
                // The overlay is square and half the card width, e.g. 510 / 2 = 255 px.
                lp.width = lp.height = widthItem / 2;
                myHolderRecommendOrHomeList.ivTheme.setLayoutParams(lp);
                //加载图片
                ImageUtils.loadImage260x260NoCrop(context, homeBean.getDecoration().getThemeUrl(), myHolderRecommendOrHomeList.ivTheme);
                myHolderRecommendOrHomeList.ivTheme.setVisibility(View.VISIBLE);
            } else {
                myHolderRecommendOrHomeList.ivTheme.setVisibility(View.GONE);
            }
        }

        //秒杀
        if (getItemViewType(position) == TYPE_SECKILLING) {
            // Ends the bind when the holder is of another class.
            if (!(holder instanceof MyHolderSeckilling)) {
                return;
            }
            // The seckilling block fills a left half from the first activity view and a right half
            // from the second.
            MyHolderSeckilling myHolder = (MyHolderSeckilling) holder;
            // The views come from the bean at position.
            final List<HostActivitysBean.ActivityViewListBean> activityViewList = list.get(position).getActivityViewList();
            //容错
            if (activityViewList.size() == 0 || activityViewList.get(0).getItems().size() == 0) {
                // Returning here leaves the holder's previous texts, images and countdown in
                // place.
                return;
            }
            // The left half's titles come from the first activity view.
            myHolder.tvTitle1.setText(activityViewList.get(0).getTitle());
            myHolder.tvTitleS.setText(activityViewList.get(0).getSubTitle());
            // Arabic layouts use mirrored background drawables for the start label and the
            // countdown.
            if (OtherUtils.isArabic(context)) {
                myHolder.tv_begin_in.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_white_miaosha_ar));
                myHolder.viewCount.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_black_miaosha_ar));
            } else {
                myHolder.tv_begin_in.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_white_miaosha));
                myHolder.viewCount.setBackground(context.getResources().getDrawable(R.drawable.shape_cir_black_miaosha));
            }
            // A non-empty time shows the countdown and hides the subtitle. An empty time does the
            // reverse.
            String time = activityViewList.get(0).getTime();
            // The countdown setup only runs when a time is provided.
            if (!TextUtils.isEmpty(time)) {
                //时间不为空 显示
                myHolder.viewCount.setGoneMs();
                myHolder.viewCount.setColonPaddingAndSymbol(0, ":");
                myHolder.viewCount.setHmsStyle(R.color.translucence, R.color.white, R.color.white, 13);
                // The time must be a decimal string of epoch milliseconds, because it is
                // subtracted from System.currentTimeMillis; a non-numeric value throws.
                long taskTime = Long.parseLong(time);
                // Example: a time 60000 ms ahead of now starts a one-minute countdown.
                myHolder.viewCount.setMillisecond((taskTime - System.currentTimeMillis()));
                myHolder.viewCount.startCount();
                //显示view
                myHolder.ll_begin_in.setVisibility(View.VISIBLE);
                myHolder.tvTitleS.setVisibility(View.INVISIBLE);
            } else {
                //隐藏view
                myHolder.ll_begin_in.setVisibility(View.INVISIBLE);
                myHolder.tvTitleS.setVisibility(View.VISIBLE);
            }

            // items has at least one entry here, checked by the guard above.
            final List<SeckillingHostBean> items = activityViewList.get(0).getItems();
            // Each left slot shows an item's cover and sale price, and an empty slot is INVISIBLE
            // so the layout keeps its space.
            if (items.size() >= 1) {
                //显示
                ImageUtils.loadGifImageCropCorners260_160(context, items.get(0).getCoverUrl(), myHolder.banner);
                myHolder.tv_price_left1.setText(items.get(0).getSalePrice());
                myHolder.tv_tag.setText(items.get(0).getSalePrice());
                myHolder.rl_seck_left1.setVisibility(View.VISIBLE);
            } else {
                myHolder.rl_seck_left1.setVisibility(View.INVISIBLE);
            }
            // With one item the second left slot is hidden.
            if (items.size() >= 2) {
                //显示
                ImageUtils.loadGifImageCropCorners260_160(context, items.get(1).getCoverUrl(), myHolder.banner2);
                myHolder.tv_price_left2.setText(items.get(1).getSalePrice());
                myHolder.tv_tag2.setText(items.get(1).getSalePrice());
                myHolder.rl_seck_left2.setVisibility(View.VISIBLE);
            } else {
                myHolder.rl_seck_left2.setVisibility(View.INVISIBLE);
            }

            //下面
            //判断长度防止空指针
            if (activityViewList.size() < 2) {
                // With a single activity view the bind stops here, so the right half is not filled
                // and neither click listener below is installed.
                return;
            }
            // The right half's titles come from the second activity view.
            myHolder.tvTitle2.setText(activityViewList.get(1).getTitle());
            myHolder.tvTitleS2.setText(activityViewList.get(1).getSubTitle());
            // items2 feeds the two right-hand images and prices.
            final List<SeckillingHostBean> items2 = activityViewList.get(1).getItems();
            // The right slots have no else branch, so an empty slot keeps whatever a recycled
            // holder showed before.
            if (items2.size() >= 1) {
                //显示
                ImageUtils.loadGifImageCropCorners260_160(context
                        , items2.get(0).getCoverUrl()
                        , myHolder.banner3);
                myHolder.tv_price_right1.setText(items2.get(0).getSalePrice());

            }
            // The second right slot is filled only when there are at least two items.
            if (items2.size() >= 2) {
                //显示
                ImageUtils.loadGifImageCropCorners260_160(context
                        , items2.get(1).getCoverUrl()
                        , myHolder.banner4);
                myHolder.tv_price_right2.setText(items2.get(1).getSalePrice());
            }
            //点击事件
            myHolder.llNew1.setOnClickListener(new View.OnClickListener() {
                // Left half click: opens SeckillingActivity for this row's activity id with the
                // first view's source parameters.
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    // The target id of this event comes from the bean at position, not from
                    // list.get(0).
                    SensorsDataAPITools.onActivityTrack("秒杀", pagerActivityId, pagerActiveName, pagerTitle,
                            "秒杀", list.get(position).getActivityId(), pagerActiveName);
                    final Bundle bundle = new Bundle();
                    // Both halves open the same activity id and differ only in their source
                    // parameters.
                    bundle.putString("activityId", list.get(position).getActivityId());
                    bundle.putString("sourceParam", activityViewList.get(0).getSourceParam());
                    bundle.putString("sourceScene", activityViewList.get(0).getSourceScene());
                    OtherUtils.openActivity(context, SeckillingActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Right half click: same navigation, with the second view's source parameters.
            myHolder.llNew2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("闪购", pagerActivityId, pagerActiveName, pagerTitle,
                            "闪购", list.get(position).getActivityId(), pagerActiveName);
                    // The size check runs at click time. When it fails, the click is still handed
                    // to auto-tracking before returning.
                    if (activityViewList.size() < 2) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putString("activityId", list.get(position).getActivityId());
                    bundle.putString("sourceParam", activityViewList.get(1).getSourceParam());
                    bundle.putString("sourceScene", activityViewList.get(1).getSourceScene());
                    OtherUtils.openActivity(context, SeckillingActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        //最新爆款
        if (getItemViewType(position) == TYPE_NEWHOT) {
            // Ends the bind when the holder is of another class.
            if (!(holder instanceof MyHolderNewHot)) {
                return;
            }
            // The new-hot block binds two cards, each with two small banners fed by one item view.
            MyHolderNewHot myHolder = (MyHolderNewHot) holder;
            // Item views come from the bean at position.
            final List<HostActivitysBean.ItemViewListBean> itemViewList = list.get(position).getItemViewList();
            //容错
            if (itemViewList.size() == 0) {
                // An empty list leaves the row unbound. With one item view only the left card
                // shows, and the right card, which reads index 1, is hidden.
                return;
            }
            // The right card is INVISIBLE rather than GONE, so the left card keeps its width.
            myHolder.llNew2.setVisibility(itemViewList.size() < 2 ? View.INVISIBLE : View.VISIBLE);
            // The left card always uses the first item view, which the guard above ensures exists.
            myHolder.tvTitle1.setText(itemViewList.get(0).getTitle());
            myHolder.tvTitleS.setText(itemViewList.get(0).getSubTitle());
            // The right titles are set only when a second view exists.
            if (itemViewList.size() >= 2) {
                myHolder.tvTitle2.setText(itemViewList.get(1).getTitle());
                myHolder.tvTitleS2.setText(itemViewList.get(1).getSubTitle());
            }

            // The four lists are shared fields, so they are cleared before each fill to drop the
            // previous row's items.
            list_hot_img.clear();
            list_hot_img2.clear();
            list_hot_img3.clear();
            list_hot_img4.clear();

            //BANNER  切分为四部分
            List<HostActivitysBean.ItemViewListBean.ItemsBean> urls = itemViewList.get(0).getItems();
            // The first banner gets the lower half and the second gets the rest. Example: 5 items
            // put 2 in list_hot_img and 3 in list_hot_img2.
            for (int i = 0; i < urls.size() / 2; i++) {
                list_hot_img.add(urls.get(i));
            }
            // Offsetting by size / 2 starts the second list right after the first, so no item is
            // dropped or repeated.
            for (int i = 0; i < urls.size() - urls.size() / 2; i++) {
                list_hot_img2.add(urls.get(i + urls.size() / 2));
            }

            //BANNER  切分为四部分
            List<HostActivitysBean.ItemViewListBean.ItemsBean> urls2 = itemViewList.size() < 2
                    ? new ArrayList<HostActivitysBean.ItemViewListBean.ItemsBean>() : itemViewList.get(1).getItems();
            // With a single item view urls2 is an empty list, so banners three and four receive
            // nothing.
            for (int i = 0; i < urls2.size() / 2; i++) {
                list_hot_img3.add(urls2.get(i));
            }
            for (int i = 0; i < urls2.size() - urls2.size() / 2; i++) {
                list_hot_img4.add(urls2.get(i + urls2.size() / 2));
            }

            // Each banner is configured and updated with its list through loadBannerHot.
            loadBannerHot(myHolder.banner, list_hot_img);
            loadBannerHot(myHolder.banner2, list_hot_img2);
            loadBannerHot(myHolder.banner3, list_hot_img3);
            loadBannerHot(myHolder.banner4, list_hot_img4);
            // Left card click: opens HotPageActivity for the first view with its title, id and
            // source parameters, then sends the point for that card.
            myHolder.llNew1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //神策
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    // The event is sent before the bundle is built and the activity starts.
                    SensorsDataAPITools.onActivityTrack("爆款", pagerActivityId, pagerActiveName, pagerTitle,
                            "爆款", itemViewList.get(0).getUniqueId(), pagerActiveName);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", itemViewList.get(0).getTitle());
                    bundle.putString("activity_id", itemViewList.get(0).getUniqueId());
                    bundle.putString("id", itemViewList.get(0).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    bundle.putString("sourceParam", itemViewList.get(0).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(0).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class, bundle);

                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", itemViewList.get(0).getUniqueId());
                    doPointForPager("1000027", jsObj.toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Right card click: same flow using the second item view and a different point id.
            myHolder.llNew2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("爆款", pagerActivityId, pagerActiveName, pagerTitle,
                            "爆款", itemViewList.get(0).getUniqueId(), pagerActiveName);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", itemViewList.get(1).getTitle());
                    bundle.putString("activity_id", itemViewList.get(1).getUniqueId());
                    bundle.putString("id", itemViewList.get(1).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    bundle.putString("sourceParam", itemViewList.get(1).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(1).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class, bundle);

                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", itemViewList.get(1).getUniqueId());
                    doPointForPager("1000026", jsObj.toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The empty area of the left card repeats the left card click.
            myHolder.llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("爆款", pagerActivityId, pagerActiveName, pagerTitle,
                            "爆款", itemViewList.get(0).getUniqueId(), pagerActiveName);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", itemViewList.get(0).getTitle());
                    bundle.putString("activity_id", itemViewList.get(0).getUniqueId());
                    bundle.putString("id", itemViewList.get(0).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    //添加流量数据
                    bundle.putString("sourceParam", itemViewList.get(0).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(0).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class, bundle);
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", itemViewList.get(0).getUniqueId());
                    doPointForPager("1000027", jsObj.toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The empty area of the right card repeats the right card click.
            myHolder.llEmpty2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    SensorsDataAPITools.onActivityTrack("爆款", pagerActivityId, pagerActiveName, pagerTitle,
                            "爆款", itemViewList.get(0).getUniqueId(), pagerActiveName);
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", itemViewList.get(1).getTitle());
                    bundle.putString("activity_id", itemViewList.get(1).getUniqueId());
                    bundle.putString("id", itemViewList.get(1).getUniqueId());
                    OtherUtils.doPointForGoogle(context, "tap_newHot", bundle);
                    //添加流量数据
                    bundle.putString("sourceParam", itemViewList.get(1).getSourceParam());
                    bundle.putString("sourceScene", itemViewList.get(1).getSourceScene());
                    OtherUtils.openActivity(context, HotPageActivity.class, bundle);
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("current_page", pagerType);
                    jsObj.put("module_id", itemViewList.get(1).getUniqueId());
                    doPointForPager("1000026", jsObj.toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //商家 item-store ic-store 细节处理
        if (getItemViewType(position) == TYPE_SPECIAL_ACTIVITY || getItemViewType(position) == TYPE_SPECIAL_STORE
                || getItemViewType(position) == TYPE_IC_STORE_OR_ITEM_STORE) {
            // Ends the bind when the holder is of another class.
            if (!(holder instanceof MyHolderActivities)) {
                return;
            }
            // Special-activity, special-store and store rows share this block: a header with
            // image, logo, tags and follower count, and a goods strip when items exist.
            MyHolderActivities myHolderActivities = (MyHolderActivities) holder;
            //数据源
            HostActivitysBean bean = list.get(position);
            // With no items the strip is left untouched and only the header is bound below.
            if (bean.getItems().size() != 0) {
                // A new horizontal manager prefetching 3 items is set on each bind.
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                manager.setInitialPrefetchItemCount(3);
                myHolderActivities.recyclerview.setLayoutManager(manager);
                if (myHolderActivities.recyclerview.getItemDecorationCount() == 0) {
                    myHolderActivities.recyclerview.addItemDecoration(new SpaceItemDecoration2(20, true));
                }
                myHolderActivities.recyclerview.setNestedScrollingEnabled(false);
                // final so the click and exposure callbacks can index it.
                final List<ItemsBeanX> items = list.get(position).getItems();

                // Returns before any adapter is created when the list is empty.
                if (items.size() == 0) {
                    return;
                }
                // The new adapter replaces the field, so only the latest such row's adapter is
                // held.
                snapHelperAdapter = new SnapHelperAdapter(context, list.get(position), items);
                // The adapter is attached only when its count matches the item count.
                if (snapHelperAdapter.getItemCount() == items.size()) {
                    myHolderActivities.recyclerview.setAdapter(snapHelperAdapter);
                }
                // i indexes items. The point id depends on the row type, and the goods detail
                // opens the same way for every type.
                snapHelperAdapter.setiCallBack(new SnapHelperAdapter.ICallBack() {
                    @Override
                    public void onItemClick(int i) {
                        //专场
                        if (getItemViewType(position) == TYPE_SPECIAL_ACTIVITY) {
                            // Special-activity rows send one point id, and both store types send
                            // another, each with order_id i + 1.
                            JSONObject jsObj = new JSONObject();
                            jsObj.put("current_page", pagerType);
                            jsObj.put("module_id", list.get(position).getActivityId());
                            jsObj.put("order_id", "" + (i + 1));
                            doPointForPager("1000029", jsObj.toString());
                        } else {//商家
                            JSONObject jsObj = new JSONObject();
                            jsObj.put("current_page", pagerType);
                            jsObj.put("module_id", list.get(position).getActivityId());
                            jsObj.put("order_id", "" + (i + 1));
                            doPointForPager("1000031", jsObj.toString());
                        }

                        //商品详情埋点
                        JSONObject jsObj2 = new JSONObject();
                        jsObj2.put("tab_name", pagerType);
                        jsObj2.put("module_type", list.get(0).getType());
                        jsObj2.put("module_id", list.get(0).getActivityId());
                        jsObj2.put("module_order", moduleOrder);
                        PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details", jsObj2.toString());

                        //神策专场店铺埋点
                        String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                        String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                        // The Sensors event is sent only for special-activity and store types.
                        // Special-store rows send none on goods clicks.
                        if (getItemViewType(position) == TYPE_SPECIAL_ACTIVITY) {
                            SensorsDataAPITools.onActivityTrack("专场", pagerActivityId, pagerActiveName, pagerTitle,
                                    "商品详情", items.get(i).getItemUniqueId(), pagerActiveName);
                        }
                        // The view type is re-read at click time, and it is the same for every row
                        // of this adapter.
                        if (getItemViewType(position) == TYPE_IC_STORE_OR_ITEM_STORE) {
                            SensorsDataAPITools.onActivityTrack("商家", pagerActivityId, pagerActiveName, pagerTitle,
                                    "商品详情", items.get(i).getItemUniqueId(), pagerActiveName);
                        }
                        //跳转详情
                        Bundle bundle = new Bundle();
                        // The goods id, optional TRANS_DATA and source parameters are put on the
                        // bundle for the detail screen.
                        bundle.putString("GOODS_ID", items.get(i).getItemUniqueId());
                        if (items.get(i).getExtraInfo() != null) {
                            bundle.putString("TRANS_DATA", items.get(i).getExtraInfo().getTransData());
                        }
                        //添加埋点流量参数
                        bundle.putString("sourceParam", items.get(i).getSourceParam());
                        bundle.putString("sourceScene", items.get(i).getSourceScene());
                        OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                        try {
                            GoodsListBean bean = new GoodsListBean();
                            bean.setItemUniqueId(items.get(i).getItemUniqueId());
                            bean.setSourceSceneCN(items.get(i).getSourceSceneCN());
                            bean.setExtraInfo(items.get(i).getExtraInfo());
                            SensorsDataAPITools.goodsClick(context, bean, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                //神策商品曝光
                OnItemEnterOrExitVisibleHelper listener_goods = new OnItemEnterOrExitVisibleHelper();
                // The exposure helper watches this row's strip, and its callbacks index items.
                listener_goods.setRecyclerScrollListener(myHolderActivities.recyclerview);
                listener_goods.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
                    @Override
                    public void onSelectEnterPosition(int selectPosition, int top, int bottom) {
                        //商品详情 曝光开始
                        try {
                            LogUtils.e("zhang", "进入Enter：" + (items.get(selectPosition)
                                    .getItemUniqueId()) + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                            GoodsListBean bean = new GoodsListBean();
                            bean.setItemUniqueId(items.get(selectPosition).getItemUniqueId());
                            bean.setSourceSceneCN(items.get(selectPosition).getSourceSceneCN());
                            bean.setExtraInfo(items.get(selectPosition).getExtraInfo());
                            SensorsDataAPITools.onGoodsDetailsStartExposeTrack(bean, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSelectExitPosition(int selectPosition, int top, int bottom) {
                        //曝光结束
                        try {
                            LogUtils.e("zhang", "退出Exit ："
                                    + items.get(selectPosition).getItemUniqueId() +
                                    "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() +
                                    "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                            GoodsListBean bean = new GoodsListBean();
                            bean.setItemUniqueId(items.get(selectPosition).getItemUniqueId());
                            bean.setSourceSceneCN(items.get(selectPosition).getSourceSceneCN());
                            bean.setExtraInfo(items.get(selectPosition).getExtraInfo());
                            SensorsDataAPITools.onGoodsDetailsEndExposeTrack(bean, GoodsExposeTrack.SCROLL.getEndReason(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // The header is bound for every row type, with or without goods.
            myHolderActivities.tvStoreName.setText(bean.getTitle());
            //粉丝数
            if (getItemViewType(position) == TYPE_SPECIAL_STORE || getItemViewType(position) == TYPE_IC_STORE_OR_ITEM_STORE) {
                // The follower tip is hidden when the count string is empty.
                if (TextUtils.isEmpty(bean.getFollowNumberString())) {
                    myHolderActivities.llTip.setVisibility(View.GONE);
                } else {
                    myHolderActivities.tvNum.setText(bean.getFollowNumberString());
                    myHolderActivities.llTip.setVisibility(View.VISIBLE);
                }
                // For store types llRight is always shown while llTip depends on the count.
                // Special-activity rows hide both.
                myHolderActivities.llRight.setVisibility(View.VISIBLE);
            } else {
                myHolderActivities.llRight.setVisibility(View.GONE);
                myHolderActivities.llTip.setVisibility(View.GONE);
            }


            // The background and logo both load with cropped corners.
            ImageUtils.loadGifImageCropCorners260_160(context, bean.getBackgroundUrl(), myHolderActivities.ivCir);
            ImageUtils.loadGifImageCropCorners260_160(context, bean.getLogoUrl(), myHolderActivities.ivLogo);

            String picScale = bean.getBannerScale();
            //根据图片比例获取需要 显示的图片高度
            int forgroundImgHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), picScale);
            // The background image height follows the banner scale over the full screen width.
            ViewGroup.LayoutParams layoutParams = myHolderActivities.ivCir.getLayoutParams();
            layoutParams.height = forgroundImgHeight;
            myHolderActivities.ivCir.setLayoutParams(layoutParams);
            // Tags are joined with single spaces. Example: ["a", "b"] gives "a b". An empty list
            // gives "" and hides the right icon.
            StringBuffer buffer = new StringBuffer();
            // getStoreTags is read on each pass, so it must not be null.
            for (int j = 0; j < bean.getStoreTags().size(); j++) {
                if (j == 0) {
                    buffer.append(bean.getStoreTags().get(j));
                } else {
                    buffer.append(" " + bean.getStoreTags().get(j));
                }
            }
            // The text and the icon change together, so an empty tag line never shows the icon.
            if (!TextUtils.isEmpty(buffer.toString())) {
                myHolderActivities.ivRight.setVisibility(View.VISIBLE);
                myHolderActivities.tvTag.setText(buffer.toString());
            } else {
                myHolderActivities.ivRight.setVisibility(View.GONE);
                myHolderActivities.tvTag.setText("");
            }
            // The header image click routes by type: special-activity and special-store rows open
            // HotPageActivity with the store id, and store rows open BrandActivity with the unique
            // id. Each sends a point with order_id "0".
            myHolderActivities.ivCir.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //神策专场埋点
                    String pagerActivityId = (list.get(0).getActivityId() != null ? list.get(0).getActivityId() : "");
                    String pagerActiveName = (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : "");
                    if (getItemViewType(position) == TYPE_SPECIAL_ACTIVITY) {
                        SensorsDataAPITools.onActivityTrack("专场", pagerActivityId, pagerActiveName, pagerTitle,
                                "专场", pagerActivityId, pagerActiveName);
                    }
                    if (getItemViewType(position) == TYPE_IC_STORE_OR_ITEM_STORE) {
                        SensorsDataAPITools.onActivityTrack("商家", pagerActivityId, pagerActiveName, pagerTitle,
                                "商家", pagerActivityId, pagerActiveName);
                    }
                    // Special-activity rows send their point after navigating, using the bean's
                    // unique id as module_id.
                    if (getItemViewType(position) == TYPE_SPECIAL_ACTIVITY) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("activity_id", bean.getStoreId());
                        bundle.putString("page_title", bean.getStoreName());
                        //添加埋点流量参数
                        bundle.putString("sourceParam", bean.getSourceParam());
                        bundle.putString("sourceScene", bean.getSourceScene());
                        OtherUtils.openActivity(context, HotPageActivity.class, bundle);
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("current_page", pagerType);
                        jsObj.put("module_id", list.get(position).getUniqueId());
                        jsObj.put("order_id", "0");
                        doPointForPager("1000029", jsObj.toString());
                    }

                    // Store rows pass the unique id as both "brand_id" and "id" and log
                    // "tap_ic_store" before opening the brand screen.
                    if (getItemViewType(position) == TYPE_IC_STORE_OR_ITEM_STORE) {
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("current_page", pagerType);
                        jsObj.put("module_id", list.get(position).getUniqueId());
                        jsObj.put("order_id", "0");
                        doPointForPager("1000031", jsObj.toString());
                        //跳转到商家主页
                        final Bundle bundle = new Bundle();
                        bundle.putString("brand_id", list.get(position).getUniqueId());
                        bundle.putString("sourceParam", bean.getSourceParam());
                        bundle.putString("sourceScene", bean.getSourceScene());
                        bundle.putString("id", list.get(position).getUniqueId());
                        OtherUtils.doPointForGoogle(context, "tap_ic_store", bundle);
                        OtherUtils.openActivity(context, BrandActivity.class, bundle);
                    }

                    // Special-store rows also pass the store id as "id" for the "tap_home_store"
                    // event.
                    if (getItemViewType(position) == TYPE_SPECIAL_STORE) {
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("current_page", pagerType);
                        jsObj.put("module_id", list.get(position).getUniqueId());
                        jsObj.put("order_id", "0");
                        doPointForPager("1000031", jsObj.toString());
                        //跳转到店铺主页
                        final Bundle bundle = new Bundle();
                        bundle.putString("activity_id", bean.getStoreId());
                        bundle.putString("page_title", bean.getStoreName());
                        //添加埋点流量参数
                        bundle.putString("sourceParam", bean.getSourceParam());
                        bundle.putString("sourceScene", bean.getSourceScene());
                        bundle.putString("id", bean.getStoreId());
                        OtherUtils.doPointForGoogle(context, "tap_home_store", bundle);
                        OtherUtils.openActivity(context, HotPageActivity.class, bundle);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        //banner
        if (getItemViewType(position) == TYPE_BANNER) {
            // Ends the bind when the holder is of another class.
            if (!(holder instanceof MyHolderBanner)) {
                return;
            }
            // The banner block shows an auto-playing image banner sized from a stored height, plus
            // an optional notice bar.
            MyHolderBanner myHolderActivities = (MyHolderBanner) holder;
            // setIsShow(false) is called on the banner before any other configuration.
            myHolderActivities.banner.setIsShow(false);
            // The banner background takes the notice colour when one is given.
            if (list.get(position).getNoticeBean() != null && !TextUtils.isEmpty(list.get(position).getNoticeBean().getBackgroundColor())) {
                myHolderActivities.banner.setBackgroundColor(OtherUtils.parseColor(list.get(position).getNoticeBean().getBackgroundColor()));
            }


            // The height comes from the value stored under "index_search_height". It defaults to
            // 0, which gives the banner no height until a value is stored.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolderActivities.banner.getLayoutParams();
            // The stored value must be an Integer for this cast to work.
            int searchHeight = ((Integer) SPUtils.get(context, "index_search_height", 0));
            layoutParams.height = searchHeight;
            myHolderActivities.banner.setLayoutParams(layoutParams);
            //容错处理  banner
            if (list.get(position).getBannerBean() == null) {
                // A null or empty banner list hides the banner, and the loader, images and update
                // below still run.
                myHolderActivities.banner.setVisibility(View.GONE);
            } else {
                // An empty list takes the same path as null.
                if (list.get(position).getBannerBean().size() == 0) {
                    myHolderActivities.banner.setVisibility(View.GONE);
                }
            }
            // urls may be null here, and it is passed as is to setImages and update.
            List<BannerBean> urls = list.get(position).getBannerBean();

            // Images load through GlideImageLoader.
            myHolderActivities.banner.setImageLoader(new GlideImageLoader());
            myHolderActivities.banner.setImages(urls);
            // Pages change every 2500 ms, and manual swiping stays enabled.
            myHolderActivities.banner.setDelayTime(2500);
            myHolderActivities.banner.setViewPagerIsScroll(true);
            //设置指示器位置
            myHolderActivities.banner.setIndicatorGravity(6);
            // update pushes the same list after configuration so the banner reflects the current
            // data.
            myHolderActivities.banner.update(urls);
            // Banner clicks run no action here.
            myHolderActivities.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {

                }
            });

            //处理公告
            HostActivitysBean.NoticeBean noticeBean = list.get(position).getNoticeBean();
            // The notice bar is shown whenever a notice exists and hidden otherwise. Its text is
            // always set, while the icon and colours change only when given.
            if (noticeBean != null) {
                String picUrl = noticeBean.getPicUrl();
                String text = noticeBean.getText();
                myHolderActivities.tvTipRight.setText(text);
                // The icon loads only when its URL is non-empty.
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageUtils.loadImage260x260(context, picUrl, myHolderActivities.ivTipLeft);
                }
                if (!TextUtils.isEmpty(noticeBean.getBackgroundColor())) {
                    myHolderActivities.rlTip.setBackgroundColor(OtherUtils.parseColor(noticeBean.getBackgroundColor()));
                }
                if (!TextUtils.isEmpty(noticeBean.getTextColor())) {
                    myHolderActivities.tvTipRight.setTextColor(OtherUtils.parseColor(noticeBean.getTextColor()));
                }

                // The bar is made visible after all its content has been applied.
                myHolderActivities.rlTip.setVisibility(View.VISIBLE);
            } else {
                myHolderActivities.rlTip.setVisibility(View.GONE);
            }
        }

    }

    /**
     * vlayout asks each sub-adapter for its helper, and this one returns the one given to the
     * constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Maps each view type to its layout and holder. Layouts inflated with a null root lose their
     * XML root layout attributes, while those inflated with parent and attachToRoot false keep
     * them.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The "empty" type gets a line layout bound to no views.
        if (viewType == TYPE_EMPTY) {
            View itemView = inflater.inflate(R.layout.line_empty, parent, false);
            return new LineEmpty(itemView);
        }
        if (viewType == TYPE_CURVE_FASHION_TEST_ITEM) {
            // The curve-fashion layout holds the title image, grid and view-all link.
            return new MyHolderCurveFashionTestItem(inflater.inflate(R.layout.item_home_large, null));
        }

        if (viewType == TYPE_COUPON) {
            return new MyHolderCoupon(inflater.inflate(R.layout.item_host_coup, null));
        }

        if (viewType == TYPE_ONE_TO_MANY) {
            return new MyHolderOneToMany(inflater.inflate(R.layout.item_host_sale, null));
        }
        if (viewType == TYPE_STICK) {
            return new MyHolderStick(inflater.inflate(R.layout.rv_item_pager, null));
        }
        if (viewType == TYPE_MIN_BANNERS) {
            return new MyHolderMinBanners(inflater.inflate(R.layout.item_host_banner_s, null));
        }
        if (viewType == TYPE_MENU) {
            return new MyHolderMenu(inflater.inflate(R.layout.item__home_menu, null));
        }
        if (viewType == TYPE_HOME_CATEGORY) {
            return new MyHolderHomeCategory(inflater.inflate(R.layout.item_host_store2, null));
        }
        if (viewType == TYPE_CATEGORY_OR_SPECIAL_CATEGORY) {
            return new MyHoderCategoryOrSpecialCategory(inflater.inflate(R.layout.item_host_category, null));
        }

        if (viewType == TYPE_GALLARY) {
            View itemView = inflater.inflate(R.layout.item_host_gallary2, parent, false);
            return new MyHolerGallery(itemView);
        }
        // Recommend and home-list share one card layout and one holder class.
        if (viewType == TYPE_RECOMMEND || viewType == TYPE_HOME_LIST) {
            return new MyHolderRecommendOrHomeList(inflater.inflate(R.layout.item_recom5, null));
        }
        if (viewType == TYPE_NEWHOT) {
            return new MyHolderNewHot(inflater.inflate(R.layout.item_host_activice, parent, false));
        }
        if (viewType == TYPE_SECKILLING) {
            return new MyHolderSeckilling(inflater.inflate(R.layout.item_host_seckilling, parent, false));
        }

        if (viewType == TYPE_SPECIAL_ACTIVITY || viewType == TYPE_SPECIAL_STORE ||
                viewType == TYPE_IC_STORE_OR_ITEM_STORE) {
            return new MyHolderActivities(inflater.inflate(R.layout.item_host_store, null));
        }
        if (viewType == TYPE_BANNER) {
            return new MyHolderBanner(inflater.inflate(R.layout.header_host, null));
        }
        if (viewType == TYPE_IT_MIX) {
            return new MyHolderItMix(inflater.inflate(R.layout.item_host_redbag, null));
        }
        if (viewType == TYPE_IT_SPLIT) {
            return new MyHolderItSplte(inflater.inflate(R.layout.item_host_special, null));
        }
        // Type 0 and any other unmatched value fall back to the same line layout as TYPE_EMPTY.
        View itemView = inflater.inflate(R.layout.line_empty, parent, false);
        return new LineEmpty(itemView);
    }

    /**
     * Listeners read fromPage when clicked, so calling this after binding still changes the points
     * that are sent.
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setFromPageId(String fromPageId) {
        this.fromPageId = fromPageId;
    }

    /**
     * Stored for the product-details points sent on goods clicks.
     */
    public void setModuleOrder(String moduleOrder) {
        this.moduleOrder = moduleOrder;
    }

    /**
     * Stored and passed to every Sensors activity event when a click happens.
     */
    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    /**
     * Stored and written as current_page or tab_name in the click points.
     */
    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    public void setWhichPager(String whichPager) {
    }

    /**
     * Holder for empty and unmatched types. It declares no bound views, so ButterKnife binding
     * leaves it as is.
     */
    public static class LineEmpty extends RecyclerView.ViewHolder {
        public LineEmpty(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //banner
    public static class MyHolderBanner extends RecyclerView.ViewHolder {
        /**
         * The banner row holds the banner and the notice bar with its icon and text.
         */
        @BindView(R.id.banner)
        Banner        banner;
        @BindView(R.id.rl_tip)
        RelativeLayout rlTip;
        @BindView(R.id.iv_tip_left)
        ImageView     ivTipLeft;
        @BindView(R.id.tv_tip_right)
        TextView      tvTipRight;

        public MyHolderBanner(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //专场或者商家
    public static class MyHolderActivities extends RecyclerView.ViewHolder {
        /**
         * Shared by the special-activity, special-store and store types. recyclerview is a
         * RecycleViewForHorScroll for the goods strip.
         */
        @BindView(R.id.rl_all)
        RelativeLayout               rlAll;
        @BindView(R.id.iv_cir)
        ImageView                    ivCir;
        @BindView(R.id.iv_logo)
        ImageView                    ivLogo;
        @BindView(R.id.tv_store_name)
        TextView                     tvStoreName;
        @BindView(R.id.iv_right)
        ImageView                    ivRight;
        @BindView(R.id.tv_tag)
        TextView                     tvTag;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll      recyclerview;
        @BindView(R.id.ll_tip)
        LinearLayout                 llTip;
        @BindView(R.id.ll_right)
        LinearLayout                 llRight;
        @BindView(R.id.tv_num)
        TextView                     tvNum;

        public MyHolderActivities(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Wraps the framework Gallery that the gallery block fills with GalleryAdapter.
     */
    public static class MyHolerGallery extends RecyclerView.ViewHolder {

        @BindView(R.id.gy_view)
        Gallery gallery;

        public MyHolerGallery(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //分类
    public static class MyHoderCategoryOrSpecialCategory extends RecyclerView.ViewHolder {

        /**
         * The category row: title texts, a view-all label, the horizontal goods strip and a
         * clickable title area.
         */
        @BindView(R.id.tv_title)
        TextView                tvTitle;
        @BindView(R.id.tv_title_s)
        TextView                tvTitleS;
        @BindView(R.id.tv_all)
        TextView                tvAll;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll recyclerview;
        @BindView(R.id.rl_title)
        RelativeLayout          rlTitle;
        @BindView(R.id.iv_right)
        ImageView               ivRight;

        public MyHoderCategoryOrSpecialCategory(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends BaseViewHolder from the BaseRecyclerViewAdapterHelper library, and ButterKnife binds
     * the category header and grid views.
     */
    static class MyHolderHomeCategory extends BaseViewHolder {
        @BindView(R.id.rl_all)
        LinearLayout       rlAll;
        @BindView(R.id.iv_cir)
        ImageView          ivCir;
        @BindView(R.id.iv_right)
        ImageView          ivRight;
        @BindView(R.id.tv_store_name)
        TextView           tvStoreName;
        @BindView(R.id.re_view)
        RecyclerView       reView;
        @BindView(R.id.rl_root)
        RelativeLayout     rlRoot;
        @BindView(R.id.tv_num)
        TextView           tvNum;
        @BindView(R.id.ll_tip)
        LinearLayout       llTip;
        @BindView(R.id.ll_root)
        LinearLayout       llRoot;

        public MyHolderHomeCategory(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //最新爆款
    public static class MyHolderNewHot extends RecyclerView.ViewHolder {
        /**
         * Four banners, two per card, with click areas and titles for each card of the new-hot
         * row.
         */
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.ll_new1)
        LinearLayout llNew1;
        @BindView(R.id.ll_empty)
        LinearLayout llEmpty;
        @BindView(R.id.banner2)
        Banner banner2;
        @BindView(R.id.ll_new2)
        LinearLayout llNew2;
        @BindView(R.id.ll_empty2)
        LinearLayout llEmpty2;
        @BindView(R.id.banner3)
        Banner banner3;
        @BindView(R.id.banner4)
        Banner banner4;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.tv_title_s2)
        TextView tvTitleS2;

        public MyHolderNewHot(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //秒杀
    public static class MyHolderSeckilling extends RecyclerView.ViewHolder {
        /**
         * The image and price views for two items per half, the countdown and its label, and the
         * two clickable halves.
         */
        @BindView(R.id.banner)
        ImageView banner;
        @BindView(R.id.rl_seck_left1)
        RelativeLayout rl_seck_left1;
        @BindView(R.id.banner2)
        ImageView banner2;
        @BindView(R.id.rl_seck_left2)
        RelativeLayout rl_seck_left2;
        @BindView(R.id.ll_new1)
        LinearLayout llNew1;
        @BindView(R.id.banner3)
        ImageView banner3;
        @BindView(R.id.banner4)
        ImageView banner4;
        @BindView(R.id.ll_new2)
        LinearLayout llNew2;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_title_s)
        TextView tvTitleS;
        @BindView(R.id.tv_title_s2)
        TextView tvTitleS2;
        @BindView(R.id.view_count)
        CountTimeView viewCount;
        @BindView(R.id.ll_begin_in)
        LinearLayout ll_begin_in;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_tag2)
        TextView tv_tag2;
        @BindView(R.id.tv_price_left1)
        TextView tv_price_left1;
        @BindView(R.id.tv_price_left2)
        TextView tv_price_left2;
        @BindView(R.id.tv_price_right1)
        TextView tv_price_right1;
        @BindView(R.id.tv_price_right2)
        TextView tv_price_right2;
        @BindView(R.id.tv_begin_in)
        TextView tv_begin_in;

        public MyHolderSeckilling(@NonNull View view) {
            super(view);
            // Binds against the constructor's view, which is the same object as itemView.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The card views: image, badge, price parts, like button, tag labels and theme overlay.
     */
    public static class MyHolderRecommendOrHomeList extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.iv_pic)
        ImageView    ivPic;
        @BindView(R.id.iv_like)
        ImageView    ivLike;
        @BindView(R.id.tv_price)
        TextView     tvPrice;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.iv_aj)
        ImageView    iv_aj;
        @BindView(R.id.tv_zan_num)
        TextView     tvZanNum;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_top)
        TextView     tvTop;
        @BindView(R.id.tv_status_top)
        TextView     tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView     tvStatusButtom;
        @BindView(R.id.tv_price_unit)
        TextView     tvPriceUnit;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public MyHolderRecommendOrHomeList(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The it-mix card: background image plus the title block whose position loadTextLocation sets.
     */
    public static class MyHolderItMix extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_background)
        ImageView      ivBackground;
        @BindView(R.id.tv_title)
        TextView       tvTitle;
        @BindView(R.id.tv_title_s)
        TextView       tvTitleS;
        @BindView(R.id.ll_title)
        LinearLayout   llTitle;

        public MyHolderItMix(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The it-split card. Its llTitle is bound but not touched by the it-split bind.
     */
    public static class MyHolderItSplte extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_background)
        ImageView ivBackground;
        @BindView(R.id.tv_title)
        TextView  tvTitle;
        @BindView(R.id.tv_title_s)
        TextView  tvTitleS;
        @BindView(R.id.ll_title)
        LinearLayout   llTitle;

        public MyHolderItSplte(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The coupon row: amount title, take-all button and the horizontal coupon list.
     */
    public static class MyHolderCoupon extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView                tvTitle;
        @BindView(R.id.tv_all)
        TextView                tvAll;
        @BindView(R.id.recyclerview)
        RecycleViewForHorScroll recyclerview;
        @BindView(R.id.rl_title)
        RelativeLayout          rlTitle;

        public MyHolderCoupon(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //一抽N
    public static class MyHolderOneToMany extends RecyclerView.ViewHolder {
        /**
         * The hero image, the grid recycler for the fixed layout, and the scroll strip with its
         * indicator track for the wider layout.
         */
        @BindView(R.id.iv_sale_top)
        ImageView iv_sale_top;
        @BindView(R.id.rl_big)
        RelativeLayout rl_big;
        @BindView(R.id.iv_background_big)
        ImageView iv_background_big;
        @BindView(R.id.re_view)
        SimpleRecycleView re_view;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.rl_scroll)
        RelativeLayout rlScroll;
        @BindView(R.id.hor_view)
        MyHorizontalScrollView horView;
        @BindView(R.id.rl_scroll_root)
        RelativeLayout rl_scroll_root;
        @BindView(R.id.item_scroll)
        View item_scroll;

        public MyHolderOneToMany(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //小banner
    public static class MyHolderMinBanners extends RecyclerView.ViewHolder {

        /**
         * A single image view, sized and loaded per bean.
         */
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public MyHolderMinBanners(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends BaseViewHolder. It holds the row container, the scroll view sized to the screen and
     * the indicator track.
     */
    static class MyHolderMenu extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout                 llRoot;
        @BindView(R.id.rl_scroll)
        RelativeLayout rlScroll;
        @BindView(R.id.hor_view)
        MyHorizontalScrollView horView;
        @BindView(R.id.view_scroll_back)
        View view_scroll_back;


        public MyHolderMenu(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    //粘性
    public static class MyHolderStick extends RecyclerView.ViewHolder {
        /**
         * Created for the stick type, with a MagicIndicator tab bar and a container, and left
         * unfilled by onBindViewHolder.
         */
        @BindView(R.id.tablayout)
        MagicIndicator tabLayout;
        @BindView(R.id.rl_vp_container)
        RelativeLayout        llRoot;

        public MyHolderStick(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The title image, the goods grid and the view-all link of the curve-fashion module.
     */
    public static class MyHolderCurveFashionTestItem extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView           ivTitle;
        @BindView(R.id.gv_goods)
        GridViewExtent      gvGoods;
        @BindView(R.id.ll_all)
        LinearLayout        llAll;

        public MyHolderCurveFashionTestItem(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Posts the take-all request with the common headers and no form fields. Success updates the
     * module's coupon data and notifies the nested adapters, and also rebinds the whole adapter
     * once nothing is left to take.
     */
    private void takeCoupon() {
        // OkHttpUtils builds a form POST to the take-all endpoint.
        PostFormBuilder builder = OkHttpUtils.post().url(ConstantUrl.URL_GET_COUPONS_TAKE);
        // BeanCallback is built with the adapter's context, and its onResponse fills the result
        // string read below.
        builder.headers(OtherUtils.getHeaderParams(context)).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // An empty result ends the callback without a toast or any state change.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                // Only a code equal to "000000" takes the success path. For other codes this
                // method shows nothing.
                if (jsonObject.getString("code").equals("000000")) {
                    //没有查看全部项时补上
                    List<PossibleCouponsBean> coupons = list.get(0).getCoupons();
                    // Adds a view-all entry to the bean's own coupon list when none exists and its
                    // stored flag already says nothing is left. This runs before the data check
                    // below.
                    boolean   has_all = false;
                    for (int i = 0; i < coupons.size(); i++) {
                        if (coupons.get(i).getItemType() == 2) {
                            has_all = true;
                        }
                    }
                    // Both conditions are needed, so a list that already has a view-all entry
                    // never gets a second.
                    if (!has_all) {
                        if (list.get(0).getHasUntookCoupons().equals("0")) {
                            PossibleCouponsBean couponsBean = new PossibleCouponsBean();
                            couponsBean.setItemType(2);//1 数据  2 查看全部
                            list.get(0).getCoupons().add(couponsBean);
                        }
                    }
                    // A missing data object returns before itemsList, the adapters, the event and
                    // the toast are touched.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    if (jsonObject1 == null) {
                        return;
                    }
                    // The coupon object and its hasUntookCoupons field are read directly, so both
                    // must be present.
                    JSONObject coupon = jsonObject1.getJSONObject("coupon");
                    String hasUntookCoupons = coupon.getString("hasUntookCoupons");
                    JSONArray coupons2 = coupon.getJSONArray("coupons");
                    // fastjson parses the returned coupons into beans. They replace itemsList's
                    // contents, so until the next bind the nested list shows only server entries
                    // without the view-all entry added at bind time.
                    List<PossibleCouponsBean> couponList = JSON.parseArray(coupons2.toString(), PossibleCouponsBean.class);
                    // Clearing and refilling keeps the same list object that couponItemHostAdapter
                    // was given.
                    itemsList.clear();
                    itemsList.addAll(couponList);
                    // Both nested adapters are refreshed when they exist.
                    if (couponItemHostAdapter != null) {
                        couponItemHostAdapter.notifyDataSetChanged();
                    }
                    //整个数据刷新
                    if (snapHelperAdapter2 != null) {
                        snapHelperAdapter2.notifyDataSetChanged();
                    }
                    // When nothing is left to take, the bean is updated and the whole adapter
                    // rebinds, which greys the button and appends the view-all entry again.
                    if (hasUntookCoupons.equals("0")) {
                        list.get(0).setHasUntookCoupons("0");
                        list.get(0).setCoupons(couponList);
                        notifyDataSetChanged();
                    }
                    //发送领取结果事件
                    if (jsonObject1 != null) {
                        // The data object is parsed into a CouponDialogEvent and posted on the
                        // default EventBus.
                        CouponDialogEvent couponDialogEvent = JSON.parseObject(jsonObject1.toString(), CouponDialogEvent.class);
                        EventBus.getDefault().post(couponDialogEvent);
                    }
                    // The server message is toasted last, and only on success.
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }

            }
        });
    }

    /**
     * Takes one coupon by code. position indexes itemsList as it stands when the response arrives.
     */
    private void takeCoupon(final int position, String couponCode) {
        // Posts the coupon code to the single-take endpoint with the common headers.
        PostFormBuilder builder = OkHttpUtils.post().url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE);
        builder.headers(OtherUtils.getHeaderParams(context))
                .addParams("couponCode", couponCode)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty result ends the callback without a toast.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // On success the new display status is written into the coupon at the
                        // clicked position and both nested adapters refresh.
                        if (jsonObject.getString("code").equals("000000")) {
                            // data must be present on success, because getString is called on it
                            // directly.
                            String data = jsonObject.getJSONObject("data").getString("displayStatus");
                            // If itemsList has changed since the click, for example through a
                            // rebind, this writes into whatever entry now sits at that position.
                            itemsList.get(position).setDisplayStatus(data);
                            if (couponItemHostAdapter != null) {
                                couponItemHostAdapter.notifyDataSetChanged();
                            }
                            //整个数据刷新
                            if (snapHelperAdapter2 != null) {
                                snapHelperAdapter2.notifyDataSetChanged();
                            }
                        }
                        // The message is toasted whatever the code, as long as a result arrived.
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                    }
                });
    }

    /**
     * Posts the item id to the follow-add endpoint. On success it posts a GoodsAttrRefre event,
     * and the adapter's own data is not changed.
     */
    private void goColl(final String id) {
        // The URL is stored in url_coll before the request is built from it.
        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
        PostFormBuilder builder = OkHttpUtils.post().url(url_coll);
        builder.headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", id)
                .build().execute(new BeanCallback(context) {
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
                // Only a "000000" code posts the refresh event, and nothing is shown to the user
                // here.
                if (jsonObject.getString("code").equals("000000")) {
                    GoodsAttrRefre goodsAttrRefre = new GoodsAttrRefre();
                    EventBus.getDefault().post(goodsAttrRefre);
                }

            }
        });
    }

    /**
     * Configures one new-hot banner with the hot image loader and the given items.
     */
    private void loadBannerHot(Banner banner, List<HostActivitysBean.ItemViewListBean.ItemsBean> urls) {
        banner.setImageLoader(new GlideImageLoaderHot());
        // Pages change every 6000 ms.
        banner.setDelayTime(6000);
        //不显示指示器
        banner.setBannerStyle(0);
        // Manual swiping is disabled, so only autoplay changes pages.
        banner.setViewPagerIsScroll(false);
        // update hands over the list, so the banner shows the items this bind put in it.
        banner.update(urls);
    }

}
