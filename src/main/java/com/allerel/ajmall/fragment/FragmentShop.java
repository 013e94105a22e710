/*
 * Shows the shopping cart: it fetches the cart from the server, flattens each group of SKUs into
 * one row list, and shows that list as a header above a grid of recommended goods. It keeps
 * select, edit, delete and checkout in step with the server. Two pull-to-refresh lists take turns:
 * pre_recom_goods holds the cart rows and recommendations while the cart has items, and
 * pre_recom_goods_null holds the empty-cart header, a free-gift strip and fallback goods when it
 * has none. Every reply that carries a cart view goes through loadRefreshInfos, which rebuilds the
 * rows, gift widget, coupon button, banner, add-on tips and totals. EventBus events from other
 * screens start the same refresh or open dialogs. onLazyLoad and initData use the adapters and
 * views that initView creates, so initView must run first.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.CartTitleAdapter;
import com.allerel.ajmall.adapter.FreeGiftImgAdapter;
import com.allerel.ajmall.adapter.HotGoodsAdapterThreeRow;
import com.allerel.ajmall.adapter.ShopCarAdapterSingle;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.CartBannerBean;
import com.allerel.ajmall.bean.CartListBean;
import com.allerel.ajmall.bean.CartTipBean;
import com.allerel.ajmall.bean.CoupListCart;
import com.allerel.ajmall.bean.FreeGiftBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GrabGiftBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartListRefreshEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.ClearGoodsEvent;
import com.allerel.ajmall.event.LoadDialogFreeGiftEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.listener.OnFragmentInteractionListener;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration3;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AddCartUtilUpdate;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.WrapContentListView;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForCartDel;
import com.allerel.ajmall.view.widget.DialogForCartFreeGift;
import com.allerel.ajmall.view.widget.DialogForGoodsCoup;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Cart page fragment. Analytics calls run through most handlers, and visit time is reported when
 * the page is hidden or paused.
 */
public class FragmentShop extends BaseFragment {

    @BindView(R.id.iv_get_coup)
    ImageView iv_get_coup;
    @BindView(R.id.iv_cart_widget)
    ImageView iv_cart_widget;
    @BindView(R.id.iv_dialog)
    ImageView iv_dialog;

    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.pre_recom_goods)
    PullToRefreshRecyclerView pre_recom_goods;
    /**
     * RecyclerView inside pre_recom_goods, taken in initView. Every view in the filled-cart layout
     * is a header or item of recomAdapter on this view.
     */
    private RecyclerView reRecom;
    /**
     * Adapter over list_recom. In order, it carries the banner/tip header, the cart list lvCar and
     * the recommendation title as header views, so cart rows scroll together with the recommended
     * goods.
     */
    private HotGoodsAdapterThreeRow recomAdapter;
    @BindView(R.id.pre_recom_goods_null)
    PullToRefreshRecyclerView pre_recom_goods_null;
    /**
     * RecyclerView inside pre_recom_goods_null. It gets its layout manager and homeLeftAdapter2
     * only once the first fallback-goods reply states the list style.
     */
    private RecyclerView rv_null;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;

    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_sub_tip)
    TextView tvSubTip;

    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_discounts_num)
    TextView tvDiscounts;

    @BindView(R.id.btn_del)
    TextView btnDel;
    @BindView(R.id.btn_del_lose)
    TextView btnDelLose;

    @BindView(R.id.rl_buttom_btn)
    RelativeLayout rl_buttom_btn;

    @BindView(R.id.listview_title)
    ListView listview_title;

    /**
     * Flat list of every SKU row across all cart groups. loadRefreshInfos clears it and
     * loadGoodsList refills it. The code changes its check flags in place and then notifies
     * shopCarAdapterSingle, which was built over it.
     */
    private List<CartListBean.SkusBean> skusBeanList = new ArrayList<>();
    /**
     * Adapter of the cart rows inside lvCar. Its callbacks report checkbox taps (onCheck,
     * onCheckForEdit) and the edit-SKU tap back to this fragment.
     */
    private ShopCarAdapterSingle shopCarAdapterSingle;
    @BindView(R.id.tv_cart_title)
    TextView tv_cart_title;
    @BindView(R.id.tv_cart_title2)
    TextView tv_cart_title2;
    @BindView(R.id.tv_sub_button)
    TextView tvSubBtn;
    /**
     * Gift data from the last cart view, or null when that view had no grabGift. Both widget
     * clicks and LoadDialogFreeGiftEvent do nothing while it is null.
     */
    private GrabGiftBean grabGiftBean;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.view_title)
    LinearLayout viewTitle;

    @BindView(R.id.view_status_bar)
    View view_status_bar;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.btn_go)
    Button btnGo;
    /**
     * ListView that holds the cart rows. It is inflated from a layout and added as a header of
     * recomAdapter instead of being placed in the fragment layout.
     */
    private WrapContentListView lvCar;
    /**
     * Drives the select-all icon. Outside edit mode it comes from the server's "selected" flag. In
     * edit mode it is true only while every row's check2 is 1.
     */
    private boolean isCheck;//全选与一般使用
    /**
     * True while delete mode is on. In that mode, check taps only change local check2 flags and
     * never call updateCart, and the price bar and checkout button are hidden.
     */
    private boolean isEdit;
    private RelativeLayout rl_title_tip;
    private RelativeLayout rl_title_tip2;
    private TextView tvTitle;
    private TextView tv_title2;
    private RelativeLayout rl_banner;
    private ImageView iv_banner;
    private LinearLayout view_tip_title;
    private LinearLayout view_header_g;
    private List<GoodsListBean> list_empty = new ArrayList<>();
    private List<GoodsListBean> list_recom = new ArrayList<>();
    /**
     * Scratch buffer for onCheck's id list. It is emptied after each use, so the next tap starts
     * from an empty string.
     */
    private StringBuffer sb_id = new StringBuffer();//购物车id
    /**
     * Ids that were selected on the server when edit mode began. Leaving edit mode sends them back
     * with select "true" so the earlier selection comes back.
     */
    private StringBuffer bufferCheck = new StringBuffer();//购物车id
    /**
     * Raw "selected" string from the latest cart view. loadGoodsList compares it to "true" to set
     * isCheck and the select-all icon.
     */
    private String selectedAll;
    private String page = "";
    private String showDelInvalidBtn = "";//是否显示清除失效宝贝；
    /**
     * The "true"/"false" string sent as the select parameter by the select-all handler.
     */
    private String sb_check = "";//选择全选
    /**
     * Read from the PAGER_TYPE argument in initView. Only 0 and 1 send doPointForPager events, and
     * 1 or 2 show the back button instead of the titles.
     */
    private int pageType = 0;//页面来源   0:首页   1:生活汇 2:btaks
    /**
     * Page info returned by OtherUtils.loadInPagerInfos in onStart. onPause passes it to
     * loadOutPagerInfos along with the exposed item ids.
     */
    private JSONObject jsonObject;//埋点对象
    private int flag;
    private int flagGift;
    /**
     * Set false by select-all, delete and entering edit mode, and true by leaving edit mode. When
     * false, a cart rebuild keeps the current recommendations instead of reloading page 1.
     */
    private boolean isRefreshRecommendList = true;//是否重新加载推荐宝贝列表

    //兜底推荐
    private TextView tv_free_gift;
    private ImageView iv_free_gift;
    private LinearLayout ll_free_gift;
    private RecyclerView recyclerviewfree_gift;
    private RelativeLayout rl_free_gift;
    /**
     * The latest "coupon" object, or null. While it is non-null the coupon button may be shown,
     * except during edit mode.
     */
    private JSONObject couponBtn;
    /**
     * Coupons parsed from couponBtn, each marked to hide its button. The coupon dialog shows this
     * list.
     */
    private List<PossibleCouponsBean> coupons;
    private CartTitleAdapter cartTitleAdapter;
    /**
     * These three strings are copied unchanged from each cart view. preOrder sends rmbGoodsPrice
     * and totalQuantity in its checkout tracking event.
     */
    private String rmbGoodsPrice = "0";//人民币商品金额
    private String totalQuantity = "0";//选中件数
    private String totalPrice = "0";//总金额
    public static final String CART_DIALOG_STATUS = "cart_dialog_status";
    /**
     * Ids of invalid cart rows from the latest view. preOrder reports whether any exist and how
     * many.
     */
    private JSONArray invalidCartUniqueIds;//失效宝贝
    private long startTimeExposeTrack = 0L;//购物车页面的访问时长，退到后台的时候调接口入参
    private int pageNumber = 1;//当前页面的页码，退到后台的时候调接口入参
    private boolean is_new_Refresh = false;//是否有新item刷出，退到后台的时候调接口入参


    /**
     * Created on first use and then reused. Each opening only resets its data and action.
     */
    private DialogForCartFreeGift dialogForCartFreeGift;
    private FreeGiftImgAdapter freeGiftImgAdapter;
    /**
     * JSON text of the latest grabGift. loadDialogFreeGift parses it again on every open, so the
     * dialog gets a fresh GrabGiftBean and not the instance the widget logic changed.
     */
    private String dataInfo;
    private ActionPagerBean rightAction;
    public static final String CART_BANNER_IS_SHOW = "cart_banner_is_show";
    private List<CartTipBean> cartTipBeanList = new ArrayList<>();
    private HotGoodsAdapterThreeRow homeLeftAdapter2;

    public static final String PAGER_TYPE = "pager_type";
    private OnFragmentInteractionListener mListener;
    /**
     * Posts the delayed showCartRunnable from the scroll listener. onDestroy clears and nulls it.
     */
    private Handler mHandlerDelay1 = new Handler();
    /**
     * Number of groups of type "2" in the latest cart view. When it is 0, recommendation loading
     * and pull-up paging on pre_recom_goods are skipped.
     */
    private int isHasLoseGoods;
    /**
     * Shows the cart widget again. It is posted with a delay when scrolling stops sooner than
     * animTime after it started.
     */
    Runnable showCartRunnable = new Runnable() {
        @Override
        public void run() {
            loadGradGiftAnim(0);
        }
    };
    /**
     * Holds the last show or hide animation loaded for iv_cart_widget.
     */
    private Animation animationCart;
    /**
     * Gap in milliseconds used by scrollToView so that a show and a hide of the widget do not
     * overlap.
     */
    private long animTime = 400;
    /**
     * Sent as couponTabType to the pre-order request and to the address page. Nothing in this
     * class changes it from 1.
     */
    private int couponTabType = 1;
    /**
     * Next page of fallback goods to request. It is reset to 1 on every full reload and advanced
     * only after a page that returned items.
     */
    private int pageNumberEmpty = 1;
    /**
     * Next page of cart recommendations to request. loadGoodsList resets it to 1 and
     * getGoodsForRecom advances it after a page that returned items.
     */
    private int pageNumberRecom = 1;
    /**
     * Number of selected rows whose getAjAuthPic is not blank. It is counted on the checkout click
     * and sent as aj_item_account once pre-order succeeds.
     */
    private int ajNum;

    //购物车挂件：0显示动画 1隐藏动画 2/3切换图片
    private void loadGradGiftAnim(int flagItem) {
        // iv_cart_widget is a bound view, and this method can run from a delayed runnable, so a
        // null view ends the call.
        if (iv_cart_widget == null) {
            return;
        }
        // The isShow guard means a hide plays only once however many drags arrive before the next
        // show. 0 and 1 only animate the view, while 2 and 3 only swap its image and leave isShow
        // unchanged.
        if (flagItem == 1) {
            if (isShow) {
                animationCart = AnimationUtils.loadAnimation(activity, R.anim.hide_pop_cart);
                iv_cart_widget.startAnimation(animationCart);
                isShow = false;
            }
            return;
        }

        // Mirrors the hide case: showing an already shown widget does nothing, so repeated idle
        // events do not replay the animation.
        if (flagItem == 0) {
            if (!isShow) {
                animationCart = AnimationUtils.loadAnimation(activity, R.anim.show_pop_cart);
                iv_cart_widget.startAnimation(animationCart);
                isShow = true;
            }
            return;
        }
        // 2 is used when at least one gift SKU has checkStatus "1"; it loads a static image. 3 is
        // used when none does; it loads a GIF chosen by whether the UI language is Arabic.
        if (flagItem == 2) {
            ImageUtils.loadImage260x260(activity, R.mipmap.iv_cart_msg4, iv_cart_widget);
            return;
        }
        if (flagItem == 3) {
            if (OtherUtils.isArabic(activity)) {
                ImageUtils.loadGifImageLocal(activity, R.mipmap.iv_cart_coudan_ar, iv_cart_widget);
            } else {
                ImageUtils.loadGifImageLocal(activity, R.mipmap.iv_cart_coudan_en, iv_cart_widget);
            }
            return;
        }
    }
    /**
     * Starts true because the widget is visible with no animation applied.
     */
    private boolean isShow = true;

    /**
     * Runs on the main thread when ClearGoodsEvent is posted. It only opens a confirmation dialog;
     * the delete happens in the dialog's OK callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearLoseGoods(ClearGoodsEvent event) {
        doPointForPager("0008041", "1590");
        loadClearGoods();
    }

    /**
     * Yes/no dialog for clearing invalid items. Both buttons report the same event code, told
     * apart by button_name.
     */
    private void loadClearGoods() {
        DialogForBase dialogForBase = new DialogForBase(activity, R.style.MyDialog_30);
        dialogForBase.setMsg(R.string.cart_clear_all_dialog_msg);
        dialogForBase.setCancleText(getText(R.string.dialog_no).toString());
        dialogForBase.setOkText(getText(R.string.dialog_yes).toString());
        dialogForBase.show();
        dialogForBase.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                JSONObject json = new JSONObject();
                json.put("button_name", "yes");
                PointUtils.loadInPagerInfosWithParam(activity, "0008042", "1590", "cart", json.toString());


                // Sends no ids, so which rows count as invalid is left to the server.
                delGoodsForZero();
            }
        });
        // The cancel path only records "no"; nothing is deleted.
        dialogForBase.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                JSONObject json = new JSONObject();
                json.put("button_name", "no");
                PointUtils.loadInPagerInfosWithParam(activity, "0008042", "1590", "cart", json.toString());

            }
        });
    }

    /**
     * Deletes the rows whose comma-separated ids come from btnDel. On success it posts a refreshed
     * cart view as CartListRefreshEvent, which this registered fragment also receives in
     * cartRefreForEdit and passes to loadRefreshInfos.
     */
    private void delGoods(String cartUniqueIds) {
        ((PostFormBuilder) OkHttpUtils.post().url(ConstantUrl.URL_POST_DEL_CAR))
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("cartUniqueIds", cartUniqueIds)
                .build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // An empty body ends the call with no toast and no refresh.
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseString);
                // Only code "000000" refreshes anything. Any other code just shows the server
                // message below.
                if (jsonObject.getString("code").equals("000000")) {
                    EventBus.getDefault().post(new CartSizeRefreshEvent());
                    // A successful reply with no data object means the cart is now empty, so the
                    // else branch reloads the whole page.
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    if (dataJson != null) {
                        JSONObject cartViewJson = dataJson.getJSONObject("cartView");
                        if (cartViewJson != null) {
                            CartListRefreshEvent cartListRefreshEvent = new CartListRefreshEvent();
                            cartListRefreshEvent.setInfos(cartViewJson);
                            EventBus.getDefault().post(cartListRefreshEvent);
                        }
                    } else {
                        //购物车空了，重新加载
                        pageNumberEmpty = 1;
                        // getData's reply reaches loadGoodsList, which finds no rows and loads
                        // page 1 of the fallback goods.
                        getData();
                    }
                }
                // Runs for success and failure alike, so the user always sees the server's
                // message.
                ToastManager.shortToast(activity, jsonObject.getString("message"));
            }
        });
    }

    /**
     * Same reply handling as delGoods, but against the invalid-items endpoint and with no id
     * parameter.
     */
    private void delGoodsForZero() {
        ((PostFormBuilder) OkHttpUtils.post().url(ConstantUrl.URL_POST_DEL_CAR_INVALID))
                .headers(OtherUtils.getHeaderParams(activity))

                .build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseString);
                if (jsonObject.getString("code").equals("000000")) {
                    EventBus.getDefault().post(new CartSizeRefreshEvent());
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    // A cart view in data is sent out as an event so every subscriber, this
                    // fragment included, rebuilds from it.
                    if (dataJson != null) {
                        JSONObject cartViewJson = dataJson.getJSONObject("cartView");
                        if (cartViewJson != null) {
                            CartListRefreshEvent cartListRefreshEvent = new CartListRefreshEvent();
                            cartListRefreshEvent.setInfos(cartViewJson);
                            EventBus.getDefault().post(cartListRefreshEvent);
                        }
                    } else {
                        //购物车空了，重新加载
                        pageNumberEmpty = 1;
                        getData();
                    }
                }
                ToastManager.shortToast(activity, jsonObject.getString("message"));
            }
        });
    }

    /**
     * Opens the free-gift dialog when another component posts LoadDialogFreeGiftEvent. It does the
     * same work as the iv_dialog click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDialogFreeGifts(LoadDialogFreeGiftEvent loadDialogFreeGiftEvent) {
        if (grabGiftBean == null) {
            return;
        }
        doPointForPager("0008033", "1780");
        // The stored CART_DIALOG_STATUS flag makes the iv_dialog image swap happen only while the
        // value is not yet 1. After the first opening it is stored as 1, so the swap does not
        // repeat.
        if (!(((int) SPUtils.get(activity, CART_DIALOG_STATUS, 0) == 1))) {
            ImageUtils.loadImage260x260(activity, R.mipmap.iv_cart_msg1, iv_dialog);
            SPUtils.put(activity, CART_DIALOG_STATUS, 1);
        }
        // The dialog opens whether or not the image was swapped.
        loadDialogFreeGift();
    }

    /**
     * Needs dataInfo to be set. Callers only get here after checking grabGiftBean, which
     * loadRefreshInfos assigns together with dataInfo.
     */
    private void loadDialogFreeGift() {
        if (dialogForCartFreeGift == null) {
            dialogForCartFreeGift = new DialogForCartFreeGift(activity);
        }
        // A new bean is parsed from the stored text on every opening, so the dialog always gets
        // the latest gift data.
        dialogForCartFreeGift.setData(JSON.parseObject(dataInfo, GrabGiftBean.class));
        dialogForCartFreeGift.setActionTip(rightAction);
        dialogForCartFreeGift.show();
    }

    //购物车刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefreForAdd(AddShopCar addShopCar) {
        // An item was added somewhere else, so the whole cart is reloaded and fallback paging
        // starts over in case the cart turns out empty.
        pageNumberEmpty = 1;
        getData();
    }

    //购物车编辑刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefreForEdit(CartListRefreshEvent event) {
        // A null payload is ignored. Otherwise the cart view is applied exactly like a fresh
        // getData reply.
        JSONObject jsonObject = event.getInfos();
        if (jsonObject == null) {
            return;
        }
        loadRefreshInfos(jsonObject);
    }

    /**
     * Page events go only to pages of type 0 and 1. A pageType of 2 sends none of the events
     * routed through either overload.
     */
    private void doPointForPager(String act, String art, String json) {
        if (pageType == 0 || pageType == 1) {
            PointUtils.loadInPagerInfosWithParam(activity, act, art, "cart", json);
        }
    }

    /**
     * Same pageType filter as the overload above, without extra JSON.
     */
    private void doPointForPager(String act, String art) {
        if (pageType == 0 || pageType == 1) {
            PointUtils.loadInPagerInfos(activity, act, art, "cart");
        }
    }

    /**
     * Hosts that do not implement OnFragmentInteractionListener leave mListener null. The back
     * button checks for null before calling it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent. Layout params of the root come only from the layout file.
        return inflater.inflate(R.layout.fragment_shop, null);
    }

    @Override
    protected void onLazyLoad() {
        // Tracks when fallback goods in rv_null enter and leave the screen. Each callback reads
        // list_empty at the reported position, and any exception, such as a position outside the
        // list, is caught and only printed.
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(rv_null);
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int i, int i1, int i2) {
                try {
                    LogUtils.e("exposeLog", "进入Enter：" + list_empty.get(i).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(list_empty.get(i), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectExitPosition(int i, int i1, int i2) {
                try {
                    LogUtils.e("exposeLog", "退出Exit ：" + list_empty.get(i).getItemUniqueId() + "，pageName：" +
                            MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(list_empty.get(i), GoodsExposeTrack.SCROLL.getEndReason(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same enter/exit exposure tracking for the recommendation grid, reading list_recom. The
        // whole setup is wrapped so that a failure here does not stop the listeners set up below.
        try {
            OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper2 = new OnItemEnterOrExitVisibleHelper();
            onItemEnterOrExitVisibleHelper2.setRecyclerScrollListener(reRecom);
            onItemEnterOrExitVisibleHelper2.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
                @Override
                public void onSelectEnterPosition(int i, int i1, int i2) {
                    try {
                        LogUtils.e("exposeLog", "进入Enter：" + list_recom.get(i).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                        SensorsDataAPITools.onGoodsDetailsStartExposeTrack(list_recom.get(i), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSelectExitPosition(int i, int i1, int i2) {
                    try {
                        LogUtils.e("exposeLog", "退出Exit ：" + list_recom.get(i).getItemUniqueId() + "，pageName：" +
                                MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                        SensorsDataAPITools.onGoodsDetailsEndExposeTrack(list_recom.get(i), GoodsExposeTrack.SCROLL.getEndReason(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shares its logic with loadDialogFreeGifts. SensorsDataAutoTrackHelper.trackViewOnClick
        // is called on every exit path, including the early return.
        iv_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // No gift data means the dialog has nothing to show, so only the click is
                // recorded.
                if (grabGiftBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0008033", "1780");
                // Same one-time image swap as in loadDialogFreeGifts, keyed on CART_DIALOG_STATUS.
                if (!(((int) SPUtils.get(activity, CART_DIALOG_STATUS, 0) == 1))) {
                    ImageUtils.loadImage260x260(activity, R.mipmap.iv_cart_msg1, iv_dialog);
                    SPUtils.put(activity, CART_DIALOG_STATUS, 1);
                }
                loadDialogFreeGift();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The floating widget opens the same dialog but never swaps the iv_dialog image.
        iv_cart_widget.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (grabGiftBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0008033", "1780");
                loadDialogFreeGift();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the goods detail page for a fallback item. GOODS_ID, TRANS_DATA (only when extra
        // info exists), sourceParam and sourceScene come from list_empty at the tapped position.
        homeLeftAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject json = new JSONObject();
                json.put("itemid", list_empty.get(position).getItemUniqueId());
                doPointForPager("0008029", "1460", json.toString());
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_LIKE_ITEM_DETAIL);
                if (pageType == 2) {
                    OtherUtils.doPointForGoogle(activity, "spread_cart_item_tap");
                }
                Bundle data = new Bundle();
                data.putString("GOODS_ID", list_empty.get(position).getItemUniqueId());
                // TRANS_DATA is left out of the bundle when the item has no extra info.
                if (list_empty.get(position).getExtraInfo() != null) {
                    data.putString("TRANS_DATA", list_empty.get(position).getExtraInfo().getTransData());
                }
                data.putString("sourceParam", list_empty.get(position).getSourceParam());
                data.putString("sourceScene", list_empty.get(position).getSourceScene());
                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, data);

                try {
                    SensorsDataAPITools.goodsClick(activity, list_empty.get(position), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same detail navigation and tracking as above, reading list_recom for the recommendation
        // grid.
        recomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject json = new JSONObject();
                json.put("itemid", list_recom.get(position).getItemUniqueId());
                doPointForPager("0008029", "1460", json.toString());
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_LIKE_ITEM_DETAIL);
                if (pageType == 2) {
                    OtherUtils.doPointForGoogle(activity, "spread_cart_item_tap");
                }
                Bundle data = new Bundle();
                data.putString("GOODS_ID", list_recom.get(position).getItemUniqueId());
                if (list_recom.get(position).getExtraInfo() != null) {
                    data.putString("TRANS_DATA", list_recom.get(position).getExtraInfo().getTransData());
                }
                data.putString("sourceParam", list_recom.get(position).getSourceParam());
                data.putString("sourceScene", list_recom.get(position).getSourceScene());
                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, data);

                try {
                    SensorsDataAPITools.goodsClick(activity, list_recom.get(position), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pull-down reloads the whole cart. Pull-up pages more recommendations only when the cart
        // has type "2" groups; otherwise it just ends the spinner, since there is nothing to page.
        pre_recom_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {


                // Reset so that, if the reload finds the cart empty, fallback goods start from
                // page 1.
                pageNumberEmpty = 1;
                getData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // isHasLoseGoods comes from the last loadGoodsList run.
                if (isHasLoseGoods != 0) {
                    getGoodsForRecom();
                } else {
                    pre_recom_goods.onRefreshComplete();
                }
            }
        });
        // onCheck joins the ids the adapter reports and sends them with checkStr. For example
        // ["a","b"] with "true" gives updateCart("a,b", "true"), and the server's reply rebuilds
        // the list.
        shopCarAdapterSingle.setICallBack(new ShopCarAdapterSingle.ICallBack() {
            @Override
            public void onCheck(String checkStr, List<String> listIds) {
                // Because the first id has no leading comma, an empty listIds leaves the buffer
                // empty and updateCart returns without a request.
                for (int i = 0; i < listIds.size(); i++) {
                    if (i == 0) {
                        sb_id.append(listIds.get(i));
                    } else {
                        sb_id.append("," + listIds.get(i));
                    }
                }
                updateCart(sb_id.toString(), checkStr);
                // Emptied after the call so ids from this tap do not carry into the next one.
                sb_id.setLength(0);
            }

            // Called in edit mode. isCheck becomes true only if no row has check2 == 0, so an
            // empty list also gives true.
            @Override
            public void onCheckForEdit() {
                isCheck = true;
                // Stops at the first unchecked row, because one such row is enough to clear
                // select-all.
                for (int i = 0; i < skusBeanList.size(); i++) {
                    if (skusBeanList.get(i).getCheck2() == 0) {
                        isCheck = false;
                        break;
                    }
                }
                if (isCheck) {
                    ivCheckAll.setImageResource(R.mipmap.iv_check_true);
                } else {
                    ivCheckAll.setImageResource(R.mipmap.iv_check_false);
                }
            }
        });
        // Checkout: gathers the ids of rows whose selected flag is "true" and counts ajNum over
        // those rows. With no selection it shows a toast and sends nothing.
        rl_buttom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reset on each click, so the count covers only this checkout's selection.
                ajNum = 0;
                StringBuffer bufferId = new StringBuffer();
                for (int i = 0; i < skusBeanList.size(); i++) {
                    // This uses the server's selected string, not the local check flags, so the
                    // selection is the one last confirmed by the server.
                    if (skusBeanList.get(i).getSelected().equals("true")) {
                        if (!MyTextUtils.isBlank(skusBeanList.get(i).getAjAuthPic())) {
                            ajNum++;
                        }
                        if (bufferId.length() == 0) {
                            bufferId.append(skusBeanList.get(i).getCartUniqueId());
                        } else {
                            bufferId.append("," + skusBeanList.get(i).getCartUniqueId());
                        }
                    }
                }
                // Nothing selected means no pre-order request. The click is still recorded before
                // returning.
                if (TextUtils.isEmpty(bufferId)) {
                    ToastManager.shortToast(activity, R.string.select_goods_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_PAY, null);
                preOrder(bufferId.toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Toggles select-all across every row. Outside edit mode all ids go to updateCart with the
        // new state; in edit mode only the local check flags change.
        ivCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0008019", "1460");
                // Toggling selection should not reload the recommendation list when the server
                // reply rebuilds the cart.
                isRefreshRecommendList = false;
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_SELECTE_ALL);
                StringBuffer bufferId = new StringBuffer();
                // isCheck holds the state before the tap. If it was on, every row is unchecked and
                // "false" is sent; otherwise every row is checked and "true" is sent.
                if (isCheck) {
                    sb_check = "false";
                    for (int i = 0; i < skusBeanList.size(); i++) {
                        //拼接id
                        if (i == 0) {
                            bufferId.append(skusBeanList.get(i).getCartUniqueId());
                        } else {
                            bufferId.append("," + skusBeanList.get(i).getCartUniqueId());
                        }
                        skusBeanList.get(i).setCheck1(0);
                        skusBeanList.get(i).setCheck2(0);
                    }
                } else {
                    sb_check = "true";
                    for (int i = 0; i < skusBeanList.size(); i++) {
                        //拼接id
                        if (i == 0) {
                            bufferId.append(skusBeanList.get(i).getCartUniqueId());
                        } else {
                            bufferId.append("," + skusBeanList.get(i).getCartUniqueId());
                        }
                        skusBeanList.get(i).setCheck1(1);
                        skusBeanList.get(i).setCheck2(1);
                    }
                }
                // In edit mode no server reply will recompute isCheck, so it is flipped here
                // together with the icon. Outside edit mode loadGoodsList sets it from selectedAll
                // after updateCart returns.
                if (isEdit) {
                    if (isCheck) {
                        isCheck = false;
                        ivCheckAll.setImageResource(R.mipmap.iv_check_false);
                    } else {
                        isCheck = true;
                        ivCheckAll.setImageResource(R.mipmap.iv_check_true);
                    }
                    shopCarAdapterSingle.notifyDataSetChanged();
                } else {
                    // A single request carries every row id, for example "a,b,c" with "false" for
                    // deselect-all.
                    updateCart(bufferId.toString(), sb_check);
                    bufferId.setLength(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Switches between normal mode and delete mode. The order matters: entering records the
        // current selection before clearing the flags, and leaving sends that recorded selection
        // back to the server.
        tvRight.setOnClickListener(new View.OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Leaving edit mode brings back the price bar and checkout button, shows the
                // coupon button only if the last cart view had coupons, and re-selects the rows
                // recorded on entry.
                if (isEdit) {
                    shopCarAdapterSingle.setEdit(false);
                    isRefreshRecommendList = true;
                    doPointForPager("0008015", "1460");
                    OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_DELETE_STATE_DONE_BTN);
                    if (couponBtn != null) {
                        iv_get_coup.setVisibility(View.VISIBLE);
                    }


                    tvRight.setText(R.string.address_edit_text);
                    llPrice.setVisibility(View.VISIBLE);
                    rl_buttom_btn.setVisibility(View.VISIBLE);
                    btnDel.setVisibility(View.GONE);
                    isEdit = false;
                    // If no rows were selected on entry, bufferCheck is empty and updateCart
                    // returns without a request.
                    updateCart(bufferCheck.toString(), "true");
                    bufferCheck.setLength(0);
                } else {
                    isCheck = false;
                    ivCheckAll.setImageResource(R.mipmap.iv_check_false);
                    shopCarAdapterSingle.setEdit(true);
                    doPointForPager("0008010", "1460");
                    isRefreshRecommendList = false;
                    OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_DELETE_BTN);
                    iv_get_coup.setVisibility(View.GONE);
                    tvRight.setText(R.string.done_text);
                    llPrice.setVisibility(View.GONE);
                    rl_buttom_btn.setVisibility(View.GONE);
                    btnDel.setVisibility(View.VISIBLE);
                    isEdit = true;
                    sb_check = "false";
                    // Records the ids whose check2 is 1 before clearing both flags, so the
                    // server-side selection can be restored when edit mode ends.
                    for (int i = 0; i < skusBeanList.size(); i++) {
                        if (skusBeanList.get(i).getCheck2() == 1) {
                            if (bufferCheck.length() == 0) {
                                bufferCheck.append(skusBeanList.get(i).getCartUniqueId());
                            } else {
                                bufferCheck.append("," + skusBeanList.get(i).getCartUniqueId());
                            }
                        }
                        skusBeanList.get(i).setCheck1(0);
                        skusBeanList.get(i).setCheck2(0);
                    }
                    shopCarAdapterSingle.notifyDataSetChanged();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Deletes the rows marked in edit mode. It collects the ids with check2 == 1 and confirms
        // through DialogForCartDel before calling delGoods.
        btnDel.setOnClickListener(new View.OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                isRefreshRecommendList = false;
                doPointForPager("0008011", "1460");
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_DELETE_STATE_DELETE_BTN);
                //拼接id
                StringBuffer checkedIds = new StringBuffer();
                // Only check2 marks count here; the server's selected flag is ignored.
                for (int i = 0; i < skusBeanList.size(); i++) {
                    if (skusBeanList.get(i).getCheck2() == 1) {
                        //拼接id
                        if (checkedIds.length() == 0) {
                            checkedIds.append(skusBeanList.get(i).getCartUniqueId());
                        } else {
                            checkedIds.append("," + skusBeanList.get(i).getCartUniqueId());
                        }
                    }
                }
                // With nothing marked it shows a toast and opens no dialog.
                if (TextUtils.isEmpty(checkedIds)) {
                    ToastManager.shortToast(activity, R.string.select_goods_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                DialogForCartDel dialogForCartDel = new DialogForCartDel(activity, R.style.MyDialog_30);
                dialogForCartDel.setInfos(activity.getString(R.string.cart_del));
                dialogForCartDel.show();
                // The delete request is sent from this dismiss callback. checkedIds is captured by
                // the inner class, so the ids are those gathered at click time.
                dialogForCartDel.setiCallBackDis(new DialogForCartDel.ICallBackDis() {
                    @Override
                    public void onDismiss() {
                        doPointForPager("0008013", "1460");
                        delGoods(checkedIds.toString());
                    }
                });
                // The OK callback only sends analytics; the request itself comes from the dismiss
                // callback above.
                dialogForCartDel.setiCallBack(new DialogForCartDel.ICallBack() {
                    @Override
                    public void onOk() {
                        doPointForPager("0008012", "1460");
                        OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_DELETE_CONFIRM);
                    }
                });


                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the SKU update popup for the tapped row, passing its cart id, SKU id and source
        // fields. The popup then loads options for the row's item id.
        shopCarAdapterSingle.setOnEdit(new ShopCarAdapterSingle.OnEdit() {
            @Override
            public void onEdit(int position) {
                doPointForPager("0008018", "1460");
                // Reads several fields of the same row, so position must index skusBeanList as the
                // adapter sees it.
                final AddCartUtilUpdate addCartUtilUpdate = new AddCartUtilUpdate(activity, skusBeanList.get(position).getCartUniqueId(),
                        skusBeanList.get(position).getSkuUniqueId(), skusBeanList.get(position).getSourceParam(), skusBeanList.get(position).getSourceScene());
                addCartUtilUpdate.loadPop();
                addCartUtilUpdate.getDataForPop(skusBeanList.get(position).getItemUniqueId());
            }
        });
        // With no coupon data loaded, the tap does nothing beyond the auto-track call.
        iv_get_coup.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // coupons is only set when a cart view has a "coupon" object.
                if (coupons == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0008006", "1460");
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_COUPON);
                showCouponListDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    @Override
    protected void initData() {
        // Space for the status bar is added only when the "isFrom" argument equals "home";
        // otherwise that view is hidden.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("isFrom") != null && arguments.getString("isFrom").equals("home")) {
            ScreenUtils.setLayoutHeightStatusHeight(activity, view_status_bar);
        } else {
            view_status_bar.setVisibility(View.GONE);
        }
        // The alternate package name shows the second title and its own coupon image. Otherwise
        // the coupon image is chosen by whether the UI is in Arabic.
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            tv_cart_title.setVisibility(View.GONE);
            tv_cart_title2.setVisibility(View.VISIBLE);
            iv_get_coup.setImageResource(R.mipmap.iv_cart_get_coup_ajbaby);
        } else {
            tv_cart_title.setVisibility(View.VISIBLE);
            tv_cart_title2.setVisibility(View.GONE);
            if (OtherUtils.isArabic(activity)) {
                iv_get_coup.setImageResource(R.mipmap.iv_cart_get_coup_ar);
            } else {
                iv_get_coup.setImageResource(R.mipmap.iv_cart_get_coup);
            }
        }
        // Page types 1 and 2 get a back button that calls the host listener and hide both titles,
        // overriding the choice made just above.
        if (pageType == 1 || pageType == 2) {
            ll_back.setVisibility(View.VISIBLE);
            tv_cart_title.setVisibility(View.GONE);
            tv_cart_title2.setVisibility(View.GONE);
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Called last so the status bar, titles and back button are set before the first reply
        // arrives.
        getData();
    }

    @Override
    protected void initView(View view) {
        // Starts the visit clock used for the duration reports in onPause and onHiddenChanged.
        startTimeExposeTrack = System.currentTimeMillis();
        // EventBus rejects registering the same subscriber twice, so a repeated initView checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            // pageType must be read here, because doPointForPager below and initData both depend
            // on it.
            pageType = getArguments().getInt(PAGER_TYPE);
        }
        iv_dialog.setVisibility(View.GONE);//图标隐藏
        if (OtherUtils.isArabic(activity)) {
            ImageUtils.loadGifImageLocal(activity, R.mipmap.iv_cart_coudan_ar, iv_cart_widget);
        } else {
            ImageUtils.loadGifImageLocal(activity, R.mipmap.iv_cart_coudan_en, iv_cart_widget);
        }
        doPointForPager("0008001", "1460");
        if (pageType == 1) {
            OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_ALL_LIFE);
        } else {
            OtherUtils.doPointForGoogle(activity, "spread_cart");
        }
        // The filled-cart list stays hidden until a reply with rows arrives, which avoids showing
        // an empty grid.
        pre_recom_goods.setVisibility(View.GONE);
        reRecom = pre_recom_goods.getRefreshableView();
        reRecom.setVisibility(View.GONE);
        pre_recom_goods.setMode(PullToRefreshBase.Mode.BOTH);
        // Must come after reRecom is assigned, since scrollToView adds its listener to it.
        scrollToView();
        // Cart rows live in a ListView that becomes a header of recomAdapter. This lets them
        // scroll in the same RecyclerView as the recommendations.
        lvCar = (WrapContentListView) LayoutInflater.from(activity).inflate(R.layout.item_list, null);
        shopCarAdapterSingle = new ShopCarAdapterSingle(activity, skusBeanList);
        lvCar.setAdapter(shopCarAdapterSingle);

        view_tip_title = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_header_cart, null);

        // An empty stored value shows the tip header. Tapping close stores "no" under the same key
        // as CART_BANNER_IS_SHOW, written as a literal.
        if (SPUtils.get(activity, CART_BANNER_IS_SHOW, "").equals("")) {
            view_tip_title.setVisibility(View.VISIBLE);
        } else {
            view_tip_title.setVisibility(View.GONE);
        }
        ImageView iv_close = view_tip_title.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0008005", "1460");
                view_tip_title.setVisibility(View.GONE);
                // The stored "no" also keeps the cart banner hidden in later loadRefreshInfos
                // calls.
                SPUtils.put(activity, "cart_banner_is_show", "no");
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_BANNER_CLOSE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rl_banner = view_tip_title.findViewById(R.id.rl_banner);
        iv_banner = view_tip_title.findViewById(R.id.iv_banner);


        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_empty_tip, null);
        rl_title_tip2 = layout.findViewById(R.id.rl_title_tip);
        tv_title2 = layout.findViewById(R.id.tv_title);
        recomAdapter = new HotGoodsAdapterThreeRow(activity, list_recom, 1);
        // Header order decides what appears on screen from the top: the tip/banner header, then
        // the cart rows, then the recommendation title.
        recomAdapter.addHeaderView(view_tip_title);
        recomAdapter.addHeaderView(lvCar);
        recomAdapter.addHeaderView(layout);
        recomAdapter.setiCallBack(new HotGoodsAdapterThreeRow.ICallBack() {
            @Override
            public void toCollec() {
                doPointForPager("0008030", "1460");
            }
        });
        // Decoration and layout manager are added only while there is no decoration, so a repeated
        // initView does not double the 24-unit spacing of the 2-column grid.
        if (reRecom.getItemDecorationCount() == 0) {
            reRecom.addItemDecoration(new GridSpacingItemDecoration3(2, 24));
            reRecom.setLayoutManager(new GridLayoutManager(activity, 2));
        }
        // Binding attaches recomAdapter to reRecom, which holds the headers added above.
        recomAdapter.bindToRecyclerView(reRecom);
        pre_recom_goods_null.setMode(PullToRefreshBase.Mode.BOTH);

        rv_null = pre_recom_goods_null.getRefreshableView();
        rv_null.setFocusable(false);
        // Fallback-goods adapter for the empty-cart list. Its headers are added here, but it is
        // bound to rv_null only once getGoodsForEmpty learns the list style.
        homeLeftAdapter2 = new HotGoodsAdapterThreeRow(activity, list_empty, 1);

        homeLeftAdapter2.setiCallBack(new HotGoodsAdapterThreeRow.ICallBack() {
            @Override
            public void toCollec() {
                doPointForPager("0008030", "1460");
            }
        });
        //空购物车头部布局
        LinearLayout view_empty_cart = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_car_no_data, null);
        // Empty-cart header: its image, button colours and background change for the alternate
        // package name.
        ImageView iv_tip = view_empty_cart.findViewById(R.id.iv_tip);
        TextView tv_tip = view_empty_cart.findViewById(R.id.tv_tip);
        Button btn_go = view_empty_cart.findViewById(R.id.btn_go);
        tv_tip.setText(R.string.blank_no_cart_text);
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            iv_tip.setImageResource(R.mipmap.iv_cart_empty_ajbaby);
            btn_go.setTextColor(getResources().getColor(R.color.orange_FFFF5F6D));
            btn_go.setBackgroundResource(R.drawable.rectangle_red_white_60_cart);
        } else {
            iv_tip.setImageResource(R.mipmap.iv_cart_empty);
            btn_go.setTextColor(getResources().getColor(R.color.white));
            btn_go.setBackgroundResource(R.drawable.selector_login_button);
        }
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When hosted in CartActivity, the main screen is opened first. In both cases
                // SwitchPager is posted for whoever switches tabs.
                if (getActivity() instanceof CartActivity) {
                    OtherUtils.openActivity(activity, MainActivity.class, null);
                }
                EventBus.getDefault().post(new SwitchPager());
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_ADDON_GO_SHOPPING);


                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The empty-cart message sits first, then the free-gift strip, then the fallback title
        // header.
        homeLeftAdapter2.addHeaderView(view_empty_cart);

        LinearLayout view_free_gifts = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_free_gifts, null);
        ll_free_gift = view_free_gifts.findViewById(R.id.ll_free_gift);
        rl_free_gift = view_free_gifts.findViewById(R.id.rl_free_gift);
        iv_free_gift = view_free_gifts.findViewById(R.id.iv_free_gift);
        tv_free_gift = view_free_gifts.findViewById(R.id.tv_free_gift);
        recyclerviewfree_gift = view_free_gifts.findViewById(R.id.recyclerviewfree_gift);

        // Free-gift views are filled in getGoodsForEmpty and hidden when a reply has no freeGift.
        homeLeftAdapter2.addHeaderView(view_free_gifts);
        view_header_g = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_no_data3, null);
        rl_title_tip = view_header_g.findViewById(R.id.rl_title_tip);
        tvTitle = view_header_g.findViewById(R.id.tv_title);
        // Hidden until the first page of fallback goods returns items.
        homeLeftAdapter2.addHeaderView(view_header_g);


        // Pull-down reloads the cart. This list's spinner is ended by getGoodsForEmpty, which runs
        // when the reload still finds the cart empty. Pull-up loads the next fallback page.
        pre_recom_goods_null.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {


                pageNumberEmpty = 1;
                getData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                getGoodsForEmpty();


            }
        });
        // Offline at start shows the no-data layer at once. btnGo retries getData, and a
        // successful reply hides the layer.
        if (!NetUtils.isConnected(activity)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        btnGo.setOnClickListener(new View.OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getData();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Loads the full cart view with the common params and passes the data object to
     * loadRefreshInfos. The loading dialog is dismissed on both success and error.
     */
    private void getData() {
        // Cleared before the request so pull-up paging stays off until the new groups are counted.
        isHasLoseGoods = 0;
        // Tagged with activity so the request can be matched to this screen.
        LoadingDialog.showDialog((Activity) activity);
        ((GetBuilder) ((GetBuilder) OkHttpUtils.get().
                url(ConstantUrl.URL_GET_CART_LIST).
                tag(activity)).headers(OtherUtils.getHeaderParams(activity)))
                .params(OtherUtils.getCommonParams()).build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) activity);
                // The bound views may be gone when the reply arrives after the view is released,
                // so a null rlNoData ends the callback.
                if (rlNoData == null) {
                    return;
                }
                // Ends a running pull-down spinner whether the request failed or succeeded.
                pre_recom_goods.onRefreshComplete();
                rlNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) activity);
                if (rlNoData == null) {
                    return;
                }
                pre_recom_goods.onRefreshComplete();
                rlNoData.setVisibility(View.GONE);
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }


                JSONObject jsonObject = JSON.parseObject(responseString);
                // A reply with any other code leaves the screen as it was and shows no message.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    loadRefreshInfos(dataJson);
                }
            }
        });
    }

    /**
     * 刷新购物车信息
     *
     * @param jsonObject
     */
    private void loadRefreshInfos(JSONObject jsonObject) {
        // Applies one cart view. Order matters: grabGiftBean and selectedAll are set before
        // loadGoodsList, which reads both, and the totals are written last.
        if (jsonObject == null) {
            return;
        }

        // loadGoodsList appends to this list, so it is cleared first to avoid keeping rows from
        // the previous view.
        skusBeanList.clear();
        invalidCartUniqueIds = jsonObject.getJSONArray("invalidCartUniqueIds");
        selectedAll = jsonObject.getString("selected");//全选状态
        // A view without showDelInvalidBtn keeps the earlier value instead of clearing it.
        if (jsonObject.getString("showDelInvalidBtn") != null) {
            showDelInvalidBtn = jsonObject.getString("showDelInvalidBtn");//是否显示清除失效宝贝按钮
        }
        //免费赠品
        JSONObject grabGift = jsonObject.getJSONObject("grabGift");
        // Any grabGift object makes the widget visible and stores both the text and the parsed
        // bean. A missing one clears the bean and hides the widget.
        if (grabGift != null) {
            dataInfo = grabGift.toString();
            grabGiftBean = JSON.parseObject(grabGift.toString(), GrabGiftBean.class);
            rightAction = grabGiftBean.getRightAction();
            if (grabGiftBean.getStatus().equals("1")) {
                OtherUtils.doPointForGoogle(activity, EventPointConfig.FULL_GIFT_SHOW);
            }
            final List<GrabGiftBean.SkusBean> skusBeans = grabGiftBean.getSkus();
            boolean isExit1 = false;
            // Copies checkStatus into checkStatus2 one SKU at a time and stops at the first SKU
            // whose checkStatus is "1". Gift SKUs after that one keep their previous checkStatus2.
            for (int i = 0; i < skusBeans.size(); i++) {
                skusBeans.get(i).setCheckStatus2(skusBeans.get(i).getCheckStatus());
                if (skusBeans.get(i).getCheckStatus().equals("1")) {
                    isExit1 = true;
                    break;
                }
            }
            // Picks the widget image: for example, with SKU statuses "0","1" it chooses image 2;
            // with all "0" it shows the GIF and sends its display event.
            if (isExit1) {
                flagGift = 2;
                loadGradGiftAnim(2);
            } else {
                flagGift = 3;
                loadGradGiftAnim(3);
                doPointForPager("0008032", "1780");
            }

            iv_cart_widget.setVisibility(View.VISIBLE);

        } else {
            // Clearing the bean here makes the gift clicks and the gift event do nothing until a
            // later view brings gift data.
            grabGiftBean = null;
            iv_cart_widget.setVisibility(View.GONE);

        }
        // Builds the rows and switches between the filled and empty layouts.
        loadGoodsList(jsonObject);
        //优惠卷



        JSONObject couponListObject = jsonObject.getJSONObject("coupon");
        // Stored even when null, so a view without coupons turns the coupon button off.
        couponBtn = couponListObject;
        if (couponListObject != null) {


            coupons = JSON.parseObject(couponListObject.toString(), CoupListCart.class).getCoupons();
            // Every coupon is marked to hide its button before the list is handed to the dialog.
            for (int i = 0; i < coupons.size(); i++) {
                coupons.get(i).setHideBtn(true);
            }
            // In edit mode the button stays hidden; leaving edit mode shows it again if couponBtn
            // is set.
            if (!isEdit) {
                iv_get_coup.setVisibility(View.VISIBLE);
            }

        } else {
            iv_get_coup.setVisibility(View.GONE);
        }
        //顶部banner
        JSONObject cartBanner = jsonObject.getJSONObject("cartBanner");
        // The stored value is read on every refresh, so closing the header also hides banners in
        // later views.
        String isShowBanner = (String) SPUtils.get(activity, CART_BANNER_IS_SHOW, "");

        // With no stored value the banner is shown. The close button stores "no".
        if (cartBanner == null || isShowBanner.equals("no")) {
            rl_banner.setVisibility(View.GONE);
        } else {
            doPointForPager("0008003", "1460");
            OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_SHOW_BANNER);
            // The parsed bean and its action are captured by the click listener, so each refresh
            // installs a new listener for the new banner.
            final CartBannerBean cartBanner1 = JSON.parseObject(cartBanner.toString(), CartBannerBean.class);
            ImageUtils.loadImage720x170(activity, cartBanner1.getPicUrl(), iv_banner);
            rl_banner.setVisibility(View.VISIBLE);
            final ActionPagerBean action = cartBanner1.getAction();
            iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    doPointForPager("0008004", "1460");
                    OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_BANNER_CLICK);


                    // Activity id and name default to empty strings when the banner has none.
                    String id = "";
                    if (!TextUtils.isEmpty(cartBanner1.getActivityId())) {
                        id = cartBanner1.getActivityId();
                    }
                    String name = "";
                    if (!TextUtils.isEmpty(cartBanner1.getActivityNameCN())) {
                        name = cartBanner1.getActivityNameCN();
                    }

                    SensorsDataAPITools.onActivityTrack("购物车banner", id, name, "购物车", "购物车banner", id, name);
                    // A "coupon_list" action opens the coupon dialog in place; any other page goes
                    // through AdverUtils navigation.
                    if (action.getPage().equals("coupon_list")) {
                        PointUtils.loadInPagerInfos(activity, "0008044", "2050", "cart");
                        showCouponListDialog();
                    } else {
                        AdverUtils.toAdverForObj(activity, action);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        //加价购
        JSONArray jsonArrayCart = jsonObject.getJSONArray("addOnActivityList");

        // Only a non-empty list replaces the tips. An absent or empty list leaves the earlier tips
        // and adapter as they were.
        if (jsonArrayCart != null && jsonArrayCart.size() > 0) {
            doPointForPager("0008024", "1460");
            OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_SHOW_ADDON);
            cartTipBeanList.clear();
            List<CartTipBean> cartTipBeanListTemp = JSON.parseArray(jsonArrayCart.toString(), CartTipBean.class);
            cartTipBeanList.addAll(cartTipBeanListTemp);
            // The adapter is made once over cartTipBeanList; after that the list is refilled in
            // place and the adapter notified.
            if (cartTitleAdapter == null) {
                cartTitleAdapter = new CartTitleAdapter(activity, cartTipBeanList);
                listview_title.setAdapter(cartTitleAdapter);
            } else {
                cartTitleAdapter.notifyDataSetChanged();
            }
        }


        // Totals are server-formatted strings, shown without any local calculation.
        totalPrice = jsonObject.getString("totalPrice");
        tvSub.setText(totalPrice);
        String discount = jsonObject.getString("discount");
        // discount is rendered as HTML and hidden when blank.
        if (!MyTextUtils.isBlank(discount)) {
            tvDiscounts.setText(Html.fromHtml(discount));
            tvDiscounts.setVisibility(View.VISIBLE);
        } else {
            tvDiscounts.setVisibility(View.GONE);
        }

        // Kept for the checkout tracking event in preOrder.
        rmbGoodsPrice = jsonObject.getString("rmbGoodsPrice");
        totalQuantity = jsonObject.getString("selectedQuantity");

        // For example, a selectedQuantity of "3" gives the button label followed by "(3)".
        tvSubBtn.setText(getText(R.string.create_order_text) + "(" + totalQuantity + ")");

    }

    /**
     * Asks the server to pre-check an order for the given comma-separated ids. Double taps are
     * dropped, and the result either sends the user to add an address or opens the pay page.
     */
    private void preOrder(final String cartUniqueIds) {
        // A fast second tap sends no second request and shows no second loading dialog.
        if (OtherUtils.isFastDoubleClick2()) {
            return;
        }
        LoadingDialog.showDialog(getActivity(), false);
        ((GetBuilder) OkHttpUtils.get().url(ConstantUrl.URL_GET_PRE_ORDER))
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("cartUniqueIds", cartUniqueIds).addParams("couponTabType", "" + couponTabType).build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) activity);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) activity);
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(responseString);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    // Uses the totals from the last cart view; a JSON error only skips this event.
                    try {
                        org.json.JSONObject trackJson = new org.json.JSONObject();
                        trackJson.put("rmb_amount_price", rmbGoodsPrice);
                        trackJson.put("sku_bought_quantity", totalQuantity);
                        SensorsDataAPITools.onCommTrack(EventPointConfig.CART_CHECKOUT_CLICK, trackJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A hasNotAddress of "true" sends the user to the address page. The cart ids
                    // and coupon tab type go along so checkout can continue from there.
                    String hasNotAddress = dataJson.getString("hasNotAddress");
                    if (hasNotAddress != null && hasNotAddress.equals("true")) {
                        //没有收货地址，先去添加地址
                        ToastManager.shortToast(activity, R.string.blank_no_address_text);
                        OtherUtils.doPointForGoogle(activity, "order_create_address_add", null);
                        // The pay page is not opened in this branch.
                        ABTestUtils.toAddressPage(activity, 0, "", "", 0, true, cartUniqueIds, "" + couponTabType);
                    } else {
                        // Fields that are missing or empty in the reply are left out of the
                        // tracking JSON.
                        String freeShipping = dataJson.getString("freeShipping");
                        String cnyGoodsAmount = dataJson.getString("cnyGoodsAmount");
                        JSONObject pointJson = new JSONObject();
                        pointJson.put("aj_item_account", "" + ajNum);
                        if (!TextUtils.isEmpty(freeShipping)) {
                            pointJson.put("is_shipping_free", freeShipping);
                        }
                        if (!TextUtils.isEmpty(cnyGoodsAmount)) {
                            pointJson.put("order_amount", cnyGoodsAmount);
                        }
                        // For example, two invalid ids give has_invalid_item "yes" and
                        // invalid_item_num 2; null or empty gives "no" and 0.
                        if (invalidCartUniqueIds != null && invalidCartUniqueIds.size() != 0) {
                            pointJson.put("has_invalid_item", "yes");
                            pointJson.put("invalid_item_num", invalidCartUniqueIds.size());
                        } else {
                            pointJson.put("has_invalid_item", "no");
                            pointJson.put("invalid_item_num", 0);
                        }
                        PointUtils.loadInPagerInfosWithParam(activity, "0008031", "1550", "cart", pointJson.toString());
                        // The full data object goes to the pay page as text along with the
                        // selected ids.
                        ABTestUtils.toPayPrepage(activity, cartUniqueIds, dataJson.toString());
                    }
                } else {
                    // Non-success codes only show the server message.
                    ToastManager.shortToast(activity, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Start times of the last handled drag and the last scroll stop, which scrollToView uses to
     * space out the animations.
     */
    private long lastScrollTime;
    private long lastStopTime;

    //列表滑动时隐藏购物车挂件，停止后再显示
    private void scrollToView() {
        // Hides the widget when a drag starts and shows it again when scrolling stops, at least
        // animTime apart. For example, a drag at 1000 ms and a stop at 1150 ms give a gap of 150,
        // so the show is posted 250 ms later, at about 1400 ms.
        reRecom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag starting less than animTime after the last stop is ignored, so a fresh
                // hide does not cut into a show that is still running.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    long sTime = System.currentTimeMillis();
                    if (sTime - lastStopTime < animTime) {
                        return;
                    }
                    lastScrollTime = sTime;
                    loadGradGiftAnim(1);
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    LogUtils.e("scrollLog", "滑动==========ing");
                }
                // The stop time is recorded before the gap check, so the next drag is measured
                // against it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动
                    lastStopTime = System.currentTimeMillis();
                    long animTimeBetween = System.currentTimeMillis() - lastScrollTime;
                    // A long scroll shows the widget at once; a short one waits for the rest of
                    // animTime.
                    if (animTimeBetween < animTime) {
                        mHandlerDelay1.postDelayed(showCartRunnable, animTime - animTimeBetween);
                    } else {
                        loadGradGiftAnim(0);
                    }
                }
            }

        });
    }

    private void loadGoodsList(JSONObject jsonObject) {
        isHasLoseGoods = 0;
        // Flattens groups into skusBeanList. The first SKU of each group carries the group header
        // data, and every SKU gets its groupId and check2 from its own selected flag. For example,
        // a 3-SKU group gives sku0 with the header and groupNum 3, sku1 with lastOne false and
        // sku2 with lastOne true.
        JSONArray jsonArray = jsonObject.getJSONArray("groups");
        if (!(jsonArray == null || jsonArray.size() == 0)) {
            List<CartListBean> listBeans = JSON.parseArray(jsonArray.toString(), CartListBean.class);
            for (int i = 0; i < listBeans.size(); i++) {
                if (listBeans.get(i).getType().equals("2")) {
                    // Counts groups of type "2". Any nonzero count turns on the recommendation
                    // list below the cart and its pull-up paging. The counter is zeroed at the
                    // start of every rebuild, so each refresh counts its own groups.
                    isHasLoseGoods++;
                }
                // One-SKU groups mark their only row as single. Rows at index 1 or later are set
                // to not single in the loop below.
                if (listBeans.get(i).getSkus().size() == 1) {
                    listBeans.get(i).getSkus().get(0).setOne(true);
                }
                // skus is the same list object as the group's SKUs, so the flags set here are on
                // the rows added below.
                for (int j = 0; j < listBeans.get(i).getSkus().size(); j++) {
                    List<CartListBean.SkusBean> skus = listBeans.get(i).getSkus();
                    if (j == 0) {//每组第一个showActivity=true
                        // Flag 1 means the group has a header, and each such group also sends its
                        // display events; flag 2 means it does not.
                        if (listBeans.get(i).getHasHeader().equals("true")) {
                            OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_SHOW_ACTIVITY);
                            skus.get(0).setFlag(1);
                            doPointForPager("0008021", "1460");
                        } else {
                            skus.get(0).setFlag(2);
                        }
                        // check1 on the first row holds the group's selected state; check2 on each
                        // row holds that row's own state.
                        if (listBeans.get(i).getSelected().equals("true")) {
                            skus.get(0).setCheck1(1);
                        }
                        skus.get(0).setType(listBeans.get(i).getType());
                        skus.get(0).setGroupNum(skus.size());
                        skus.get(0).setAction(listBeans.get(i).getAction());
                        skus.get(0).setTime(listBeans.get(i).getTime());
                        skus.get(0).setActionText(listBeans.get(i).getActionText());
                        skus.get(0).setIconText(listBeans.get(i).getIconText());
                        skus.get(0).setLeftText(listBeans.get(i).getLeftText());
                        skus.get(0).setBrandName(listBeans.get(i).getName());
                        skus.get(0).setBrandLogo(listBeans.get(i).getBrandLogoUrl());
                        skus.get(0).setShipTime(listBeans.get(i).getShipTime());
                    } else {
                        skus.get(j).setOne(false);
                        if (j == listBeans.get(i).getSkus().size() - 1) {
                            skus.get(j).setLastOne(true);
                        } else {
                            skus.get(j).setLastOne(false);
                        }
                    }

                    // Only "true" sets check2. Rows from a fresh parse keep whatever check2 their
                    // bean starts with.
                    if (skus.get(j).getSelected().equals("true")) {
                        skus.get(j).setCheck2(1);
                    }
                    // Every row gets its group's id, so the adapter can tell which rows belong
                    // together.
                    skus.get(j).setGroupId(listBeans.get(i).getGroupId());
                    skusBeanList.add(skus.get(j));
                }
            }
        }
        // An empty cart turns off edit mode, restores the normal bottom-bar state, swaps to the
        // empty-cart list, hides the widget and edit button, and loads fallback goods from page 1.
        if (skusBeanList.size() == 0) {
            isEdit = false;
            shopCarAdapterSingle.setEdit(isEdit);
            if (couponBtn != null) {
                iv_get_coup.setVisibility(View.VISIBLE);
            }

            tvRight.setText(R.string.address_edit_text);
            llPrice.setVisibility(View.VISIBLE);
            rl_buttom_btn.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.GONE);

            iv_cart_widget.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            pre_recom_goods.setVisibility(View.GONE);

            shopCarAdapterSingle.notifyDataSetChanged();

            pre_recom_goods_null.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.GONE);

            // Always page 1 here, so list_empty is replaced rather than appended.
            pageNumberEmpty = 1;
            getGoodsForEmpty();
            return;
        }
        // The widget shows only when the current view brought gift data.
        if (grabGiftBean != null) {
            iv_cart_widget.setVisibility(View.VISIBLE);
        } else {
            iv_cart_widget.setVisibility(View.GONE);
        }

        shopCarAdapterSingle.notifyDataSetChanged();
        recomAdapter.notifyDataSetChanged();
        reRecom.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        pre_recom_goods.setVisibility(View.VISIBLE);
        pre_recom_goods_null.setVisibility(View.GONE);
        llButtom.setVisibility(View.VISIBLE);
        view_tip_title.setVisibility(View.VISIBLE);

        // isCheck follows the server's select-all flag after every rebuild, which overrides local
        // toggles.
        if (!selectedAll.equals("true")) {
            isCheck = false;
            ivCheckAll.setImageResource(R.mipmap.iv_check_false);
        } else {
            isCheck = true;
            ivCheckAll.setImageResource(R.mipmap.iv_check_true);
        }


        // When allowed, recommendations reload from page 1 if any type "2" group exists. Otherwise
        // list_recom becomes a single item of type 2 with the title hidden.
        if (isRefreshRecommendList) {
            if (isHasLoseGoods != 0) {
                pageNumberRecom = 1;
                getGoodsForRecom();
            } else {
                // The one item of type 2 stands in for the grid so the adapter still has an item
                // below its headers.
                list_recom.clear();
                rl_title_tip2.setVisibility(View.INVISIBLE);
                GoodsListBean emptyGoodsListBean = new GoodsListBean();
                emptyGoodsListBean.setItemType(2);
                list_recom.add(emptyGoodsListBean);
                recomAdapter.notifyDataSetChanged();
                reRecom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads one page of fallback goods for the empty cart from the URL_GET_FOLLOW_GOODS_EMPTY
     * endpoint with type "cart". On the first call it also sets up the list layout and free-gift
     * strip.
     */
    private void getGoodsForEmpty() {
        ((GetBuilder) OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY).tag(activity))
                .headers(OtherUtils.getHeaderParams(activity)).addParams("type", "cart").addParams("pageNumber", "" + pageNumberEmpty).build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (pre_recom_goods_null == null) {
                    return;
                }
                pre_recom_goods_null.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (pre_recom_goods_null == null) {
                    return;
                }
                pre_recom_goods_null.onRefreshComplete();
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }


                JSONObject jsonObject = JSON.parseObject(responseString);
                // On failure codes nothing changes and pageNumberEmpty stays the same, so the next
                // pull-up asks for the same page.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    //移除兜底推荐数据
                    if (pageNumberEmpty == 1) {
                        list_empty.clear();
                    }
                    //兜底推荐-列表
                    JSONObject freeGift = json.getJSONObject("freeGift");

                    // A missing or empty freeGift hides the whole strip; otherwise the title,
                    // icon, item row and tap action are rebuilt.
                    if (freeGift == null || TextUtils.isEmpty(freeGift.toString())) {
                        ll_free_gift.setVisibility(View.GONE);
                    } else {
                        ll_free_gift.setVisibility(View.VISIBLE);
                        FreeGiftBean freeGiftBean = JSON.parseObject(freeGift.toString(), FreeGiftBean.class);
                        tv_free_gift.setText(freeGiftBean.getTitle());
                        Glide.with(activity).load(freeGiftBean.getIcon()).into(iv_free_gift);

                        // Horizontal row with three items prefetched. The 20-unit decoration is
                        // added only once across replies.
                        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                        fullyLinearLayoutManager.setInitialPrefetchItemCount(3);
                        recyclerviewfree_gift.setLayoutManager(fullyLinearLayoutManager);
                        if (recyclerviewfree_gift.getItemDecorationCount() == 0) {
                            recyclerviewfree_gift.addItemDecoration(new SpaceItemDecoration2(20));
                        }
                        // A new adapter is made for each reply. onPause flushes exposures from the
                        // latest one.
                        freeGiftImgAdapter = new FreeGiftImgAdapter(activity, freeGiftBean.getItems(), freeGiftBean.getAction());
                        recyclerviewfree_gift.setAdapter(freeGiftImgAdapter);
                        rl_free_gift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (pageType == 2) {
                                    OtherUtils.doPointForGoogle(activity, "spread_cart_free_gift");
                                }
                                AdverUtils.toAdverForObj(activity, freeGiftBean.getAction());

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                    // A non-empty title shows the header title. An empty one leaves the previous
                    // visibility.
                    String title = json.getString("title");
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setText(title);
                        rl_title_tip.setVisibility(View.VISIBLE);
                    }
                    //list_style: "r" 单列, 其余或为空时为两列网格
                    String listStyle = json.getString("list_style");
                    // The layout is chosen only while rv_null has no decoration, so the first
                    // reply's style stays fixed. "r" gives a single column. Empty or "g" gives a
                    // 2-column grid. Any other non-empty value binds nothing on this call.
                    if (!TextUtils.isEmpty(listStyle) && !listStyle.equals("g")) {
                        if (listStyle.equals("r")) {
                            if (rv_null.getItemDecorationCount() == 0) {
                                rv_null.addItemDecoration(new SpaceItemDecoration3(24));
                                rv_null.setLayoutManager(new LinearLayoutManager(activity));
                                homeLeftAdapter2.openLoadAnimation();
                                homeLeftAdapter2.bindToRecyclerView(rv_null);
                                rv_null.setNestedScrollingEnabled(false);
                            }
                        }
                    } else if (rv_null.getItemDecorationCount() == 0) {
                        rv_null.addItemDecoration(new GridSpacingItemDecoration3(2, 24));
                        rv_null.setLayoutManager(new GridLayoutManager(activity, 2));
                        homeLeftAdapter2.openLoadAnimation();
                        homeLeftAdapter2.bindToRecyclerView(rv_null);
                        rv_null.setNestedScrollingEnabled(false);
                    }

                    JSONArray array = json.getJSONArray("list");

                    List<GoodsListBean> listBeans = JSON.parseArray(array.toString(), GoodsListBean.class);


                    // In the single-column style each item is given type 1 before it is added.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listStyle != null && listStyle.equals("r")) {
                            listBeans.get(i).setItemType(1);
                        }
                    }

                    // Later pages append to list_empty; only page 1 clears it earlier in this
                    // callback.
                    list_empty.addAll(listBeans);
                    homeLeftAdapter2.notifyDataSetChanged();
                    if (list_empty.size() > 0) {
                        view_header_g.setVisibility(View.VISIBLE);
                        if (pageNumberEmpty == 1) {
                            doPointForPager("0008028", "1460");
                        }
                    } else {
                        view_header_g.setVisibility(View.GONE);
                    }


                    // The page advances only when items came back, so an empty page does not skip
                    // ahead.
                    if (listBeans.size() > 0) {
                        pageNumberEmpty++;
                    }

                }
            }
        });

    }

    /**
     * Loads recommendations for the filled cart from the same endpoint and type as
     * getGoodsForEmpty, but pages with pageNumberRecom and fills list_recom.
     */
    private void getGoodsForRecom() {
        ((GetBuilder) OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY))
                .headers(OtherUtils.getHeaderParams(activity)).addParams("type", "cart").addParams("pageNumber", "" + pageNumberRecom).build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (pre_recom_goods == null) {
                    return;
                }
                pre_recom_goods.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (pre_recom_goods == null) {
                    return;
                }
                pre_recom_goods.onRefreshComplete();
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }


                JSONObject jsonObject = JSON.parseObject(responseString);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    JSONArray array = json.getJSONArray("list");

                    List<GoodsListBean> listBeans = JSON.parseArray(array.toString(), GoodsListBean.class);

                    // Page 1 replaces the list and shows the title only when the reply has one;
                    // later pages only append.
                    if (pageNumberRecom == 1) {
                        list_recom.clear();
                        // No items on page 1 gives the single placeholder item of type 2 with the
                        // title made invisible.
                        if (array.size() == 0) {
                            GoodsListBean emptyGoodsListBean = new GoodsListBean();
                            emptyGoodsListBean.setItemType(2);
                            list_recom.add(emptyGoodsListBean);
                            rl_title_tip2.setVisibility(View.INVISIBLE);
                        } else {
                            doPointForPager("0008028", "1460");
                            list_recom.addAll(listBeans);
                            //购物车推荐商品的title
                            String title = json.getString("title");
                            if (!TextUtils.isEmpty(title)) {
                                tv_title2.setText(title);
                                rl_title_tip2.setVisibility(View.VISIBLE);
                            }
                        }
                        recomAdapter.notifyDataSetChanged();
                        reRecom.setVisibility(View.VISIBLE);
                    } else {
                        // Appending keeps earlier pages.
                        list_recom.addAll(listBeans);
                        recomAdapter.notifyDataSetChanged();
                    }


                    // Advances only after a non-empty page, just like the empty-cart paging.
                    if (listBeans.size() > 0) {
                        pageNumberRecom++;
                    }
                }


            }
        });
    }

    /**
     * Sets the selected state ("true" or "false") of the given comma-separated rows on the server
     * and applies the returned cart view directly through loadRefreshInfos. An empty id string
     * sends nothing and shows no loading dialog.
     */
    private void updateCart(final String cartUniqueIds, String select) {
        //修改购物车
        if (TextUtils.isEmpty(cartUniqueIds)) {
            return;
        }

        // Shown only once the id check passes, and dismissed in both callbacks.
        LoadingDialog.showDialog((Activity) activity);
        ((PostFormBuilder) OkHttpUtils.post().url(ConstantUrl.URL_GET_CAR_UPDATE))
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("cartUniqueIds", cartUniqueIds).addParams("select", select).build().execute(new BeanCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) activity);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) activity);
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(responseString);
                // A success with a cart view rebuilds the page. A success without data means the
                // cart is empty and triggers a full reload.
                if (jsonObject.getString("code").equals("000000")) {

                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    if (dataJson != null) {
                        JSONObject cartViewJson = dataJson.getJSONObject("cartView");
                        if (cartViewJson != null) {
                            loadRefreshInfos(cartViewJson);
                        }
                    } else {
                        //购物车空了，重新加载
                        pageNumberEmpty = 1;
                        getData();
                    }

                } else {
                    LoadingDialog.dismiss((Activity) activity);
                    ToastManager.shortToast(activity, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Shows the coupon list from the last cart view. The banner's coupon_list action and the
     * coupon button both open it.
     */
    public void showCouponListDialog() {
        //券的弹窗


        DialogForGoodsCoup dialog = new DialogForGoodsCoup(activity, coupons, true);
        dialog.show();
        // Called when a coupon is claimed; only analytics run here.
        dialog.setiCallBack(new DialogForGoodsCoup.ICallBack() {
            @Override
            public void getConup() {
                doPointForPager("0008007", "1460");
                PointUtils.loadInPagerInfos(activity, "0008045", "2050", "cart");
            }
        });
        // Closing the dialog by any route sends the close events.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                doPointForPager("0008008", "1460");
                OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART_TAKE_ALL_COUPON_CLOSE);
            }
        });
    }

    /**
     * Unregisters from EventBus and drops any pending showCartRunnable, so a delayed widget show
     * cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The handler is nulled after its callbacks are removed.
        if (mHandlerDelay1 != null) {
            //注意要在onDestory中销毁，否则会有内存泄漏问题
            mHandlerDelay1.removeCallbacksAndMessages(null);
            mHandlerDelay1 = null;
        }
    }

    /**
     * Hidden: reports the seconds since startTimeExposeTrack for the current page key, for example
     * 95000 ms gives "95". Shown again: marks the cart as the current page and restarts the clock.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            try {
                LogUtils.e("首页-购物车", "不可见");
                //页面退到后台，上报访问时长
                LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
                // Integer division drops the remainder, so visits under one second report "0".
                SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000, "" + pageNumber, is_new_Refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The page key is set before the clock restarts, so exposure callbacks after this see
            // the cart as the current page.
            BaseParamsBean paramsBean = new BaseParamsBean();
            paramsBean.setSourcePage("cart");
            paramsBean.setSourcePageCN("购物车");
            MyApp.getListParams().put("current_page_key", paramsBean);
            startTimeExposeTrack = System.currentTimeMillis();
            LogUtils.e("首页-购物车", "可见");
        }
    }

    /**
     * Sends the ids each adapter recorded as exposed, then clears each set so the next pause does
     * not send them again. The visit time is reported only when MainActivity's current tab is the
     * cart tab.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Each adapter is checked for null because onPause can come before the adapters exist.
        if (recomAdapter != null) {
            HashSet<String> listIds = recomAdapter.getListIds();
            if (listIds != null && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(activity, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
        if (homeLeftAdapter2 != null) {
            Set<String> listIds = homeLeftAdapter2.getListIds();
            if (listIds != null && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(activity, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
        if (freeGiftImgAdapter != null) {
            HashSet<String> listIds = freeGiftImgAdapter.getListIds();
            if (listIds != null && listIds.size() != 0) {
                OtherUtils.loadOutPagerInfos(activity, jsonObject, listIds.toString());
                listIds.clear();
            }
        }

        // Exceptions from the tab check or the page lookup are only printed, so onPause always
        // finishes.
        try {
            // The same label is used as the cart's sourcePageCN in onResume, so the report runs
            // only while the cart tab is active.
            if (!MainActivity.currentPageTab.equals("购物车")) {
                return;
            }
            LogUtils.e("首页-购物车", "不可见onPause");
            //页面退到后台，上报访问时长
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000, "" + pageNumber, is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Only the cart tab claims the current page key and restarts the visit clock.
        if (!MainActivity.currentPageTab.equals("购物车")) {
            return;
        }
        // Sets the same key and values as onHiddenChanged when the page becomes visible.
        BaseParamsBean paramsBean = new BaseParamsBean();
        paramsBean.setSourcePage("cart");
        paramsBean.setSourcePageCN("购物车");
        MyApp.getListParams().put("current_page_key", paramsBean);
        startTimeExposeTrack = System.currentTimeMillis();
        LogUtils.e("首页-购物车", "可见");
    }

    /**
     * Sends the page-view events on every start and refreshes jsonObject, which onPause later
     * passes to loadOutPagerInfos.
     */
    @Override
    public void onStart() {
        super.onStart();
        doPointForPager("0008002", "1460");
        OtherUtils.doPointForGoogle(activity, EventPointConfig.SHOPPING_CART);
        // Replaced on each start, so each pause reports with the page info from the most recent
        // start.
        jsonObject = OtherUtils.loadInPagerInfos("cart");
    }
}
