/*
 * Shows one product's detail page. initData takes the goods id and source values from a deep-link
 * Uri or from intent extras, adds the id to the browsing-history string, and then starts the
 * header request (getDataTop), the first page of related items (getDataButtom), the description
 * tabs and the cart-count request. On its first reply, getDataTop fills the colour and size lists.
 * The page chips and the add-to-cart dialog share these lists through mColorList, mSizeList and
 * the defColorIndex2/defSizeIndex2 selection. An add runs rlAdd → getDataForPopButton →
 * loadPopForAddCart → setSkuDesc, then the dialog's confirm button → addCar. On success addCar
 * plays the fly-to-cart animation, shows a cart hint and posts EventBus events. initView must run
 * before any reply arrives, because the callbacks use the adapters, dialog views and badge it
 * creates.
 */
package com.allerel.ajmall.activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BannerPagerAdapter;
import com.allerel.ajmall.adapter.BrandButtomGoodsAdapter2;
import com.allerel.ajmall.adapter.GoodsButtomAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsDesFragmentAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.adapter.NavigatorApdater;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsDescBean;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.PromotionsCoupBean;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.widget.DialogForGoodsDesc;
import com.allerel.ajmall.view.widget.DialogForGoodsViewBigImg;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import q.rorbin.badgeview.Badge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.adapter.GoodsDesTipAdapter;
import com.allerel.ajmall.adapter.ImgAdapterForComment;
import com.allerel.ajmall.adapter.TagGoodsAdapterForComment;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.CircleImageView;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.allerel.ajmall.adapter.GlideImageLoaderForGoods;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.ShareGiftBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.youth.banner.listener.OnBannerListener;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import android.content.DialogInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.utils.AESUtil;
import com.allerel.ajmall.view.widget.DialogCancelGiftGoodsDetails;
import com.allerel.ajmall.view.widget.DialogSucceGiftGoodsDetails;
import com.allerel.ajmall.view.widget.MyPopWindowForGoodsMore;
import android.net.Uri;
import com.allerel.ajmall.utils.LogUtils;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.Gravity;
import androidx.recyclerview.widget.OrientationHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.view.my_video.Jzvd;
import q.rorbin.badgeview.QBadgeView;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.event.RefreSelectGoodsSku;
import com.allerel.ajmall.event.SaveLastTimeParamsEvent;
import java.util.Set;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.my_video.JzvdStd;
import com.allerel.ajmall.view.widget.DialogForGoodsCoup;

/**
 * 商品详情
 * <p>
 * Product detail screen. getDataTop loads the header block for goods_id and fills price, banner,
 * promotions, shipping, brand and review views from one response.
 * <p>
 * Product detail screen. It loads the goods data, handles colour and size selection, the
 * add-to-cart popup and coupon taking, and records the browsing history.
 */
public class GoodsDetailsActivity extends BaseActivity {

    /**
     * Extra key for the transaction data. initData reads the same text as a literal
     * ("TRANS_DATA"), and this page sends that literal when it opens another product, so both
     * spellings reach the same extra.
     */
    public static final String TRANS_DATA = "TRANS_DATA";
    //商品ID
    //商品trans_data
    private String goods_id = "", trans_data = "", url = "", url_coll = "";
    /**
     * true means the description list is collapsed to defDesHeightNum rows.
     * True means the description pager is collapsed, so the first tap on llClose expands it.
     */
    private boolean isShow = true;
    /**
     * Banner pages, rebuilt on each header reply. BannerPagerAdapter keeps this exact list object,
     * so the code clears and refills it in place and never assigns a new list.
     */
    List<GoodsBannerBean> bannerList = new ArrayList<>();
    /**
     * Cart badge bound to rlShop in initView. getShopCarSize writes the server count into it, so
     * that reply must not arrive before initView has run.
     */
    private Badge badge;
    private BrandButtomGoodsAdapter2 brandButtomGoodsAdapter2;
    /**
     * Coupons of the last coupon-type promotion read on the first header reply. It stays null
     * until then, and the coupon tap handlers return early on null. Whether ll_coupon shows also
     * depends on whether this list is empty.
     */
    private List<PossibleCouponsBean> coupons;
    /**
     * LayoutParams of viewpagerInfos, taken once in loadGoodsTab. The tab listener and the llClose
     * handler both change its height and apply it again.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Size-chart link taken from the dialog data's feature block. ll_chima opens it. A later reply
     * without a feature block leaves the old value in place.
     */
    private String targetUrl = "";
    /**
     * Int extra passed on in the GoodsAttrRefre event after a follow change. It stays 0 when the
     * page opens from a deep link, because that path reads no extras.
     */
    private int sourceCustom;
    /**
     * 来源模块
     */
    private String sourceParam = "";
    /**
     * 来源场景
     */
    private String sourceScene = "";
    /**
     * Same text as the literals initData passes to Bundle.getString/getInt, so callers that use
     * these constants and callers that use the bare strings fill the same extras.
     */
    public static final String GOODS_ID = "GOODS_ID";
    public static final String SOURCE_PARAM = "sourceParam";
    public static final String SOURCE_CUSTOM = "sourceCustom";
    public static final String SOURCE_SCENE = "sourceScene";
    private GoodsButtomAdapter goodsButtomAdapter;
    /**
     * Brand id from the header's brand block. It is null while the product has no brand, and the
     * brand entries then send a null brand_id.
     */
    private String brandId;

    public static final String NAME_MODULE_ID = "module_id";
    public static final String NAME_MODULE_ORDER = "module_order";
    public static final String NAME_MODULE_TYPE = "module_type";
    public static final String NAME_TAB = "tab_name";
    /**
     * Authentication picture URL from the header. A blank value hides the rl_aj block and makes
     * the confirm button report is_aj_item as "no".
     */
    private String ajAuthPic;
    @BindView(R.id.banner)
    Banner banner;
    private BannerPagerAdapter bannerPagerAdapter;
    private GoodsDetailsBean.BrandBean brandBean;
    private Button btn_yes;
    private CallbackManager callbackManager;
    private CommonNavigator commonNavigator;
    /**
     * One-shot delay timer built in initData from the stored time_dialog seconds. When it finishes
     * it calls loadAdverData. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Built once by loadToCartPop and restarted on each successful add. When it finishes it
     * dismisses the cart hint. onDestroy cancels it.
     */
    private CountDownTimer countDownTimerCart;
    /**
     * Number of rows shown while the description pager is collapsed. The collapsed height is
     * viewDesHeight times this count.
     */
    private int defDesHeightNum;
    private DialogForGoodsDesc dialogForGoodsDesc;
    @BindView(R.id.fl_view)
    FlowLayout flView;
    private String flashGoDesc;
    private String freightUrl;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private List<GoodsDescBean> goodsDescBeans;
    /**
     * Number of rows shown when the description pager is expanded. llClose appears only when this
     * count is above 3.
     */
    private int goodsDescSize;
    private GoodsSizeAdapter goodsSizeAdapter;
    private GoodsTableAdapter goodsTableAdapter;
    /**
     * 精选商品的展示
     */
    @BindView(R.id.gv_recom)
    GridViewExtent gridViewExtent;
    @BindView(R.id.gv_tip)
    GridViewExtent gvTip;
    private LayoutInflater inflater;
    /**
     * True while the add-to-cart dialog is open. loadPopForAddCart sets it and the dialog's
     * dismiss listener clears it. Colour and size taps fetch fresh SKU data while it is false and
     * edit the current lists in place while it is true.
     */
    private boolean isLoadPop;
    @BindView(R.id.iv_attr)
    ImageView ivAttr;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.iv_goods_banner)
    ImageView ivGoodsBanner;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_top2)
    ImageView ivTop2;
    @BindView(R.id.iv_aj)
    ImageView iv_aj;
    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;//收藏图标
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    @BindView(R.id.iv_count)
    ImageView iv_count;
    @BindView(R.id.iv_desc_right)
    ImageView iv_desc_right;
    @BindView(R.id.iv_main_venue_banner)
    ImageView iv_main_venue_banner;
    /**
     * Fields without BindView, such as this one, belong to the add-to-cart dialog layout. loadPop
     * looks them up, so they are null until loadPop has run.
     */
    private ImageView iv_pic;
    @BindView(R.id.iv_right_comment)
    ImageView iv_right_comment;
    @BindView(R.id.iv_right_wuliu)
    ImageView iv_right_wuliu;
    @BindView(R.id.iv_video_back)
    ImageView iv_video_back;
    @BindView(R.id.iv_video_close)
    ImageView iv_video_close;
    @BindView(R.id.iv_video_more)
    ImageView iv_video_more;
    /**
     * Page info from OtherUtils.loadInPagerInfos, refreshed on every onStart. onPause sends it
     * together with the ids the related-item adapters collected.
     */
    private JSONObject jsonObject;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.ll_coup_tip)
    LinearLayout llCoupTip;
    @BindView(R.id.ll_infos)
    LinearLayout llInfos;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    private LinearLayout ll_chima;
    @BindView(R.id.ll_color_size)
    LinearLayout ll_color_size;
    @BindView(R.id.ll_comment_arrow)
    LinearLayout ll_comment_arrow;
    @BindView(R.id.ll_comment_info)
    LinearLayout ll_comment_info;
    @BindView(R.id.ll_comment_left)
    LinearLayout ll_comment_left;
    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;
    /**
     * 评论信息
     */
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_coupon_more)
    LinearLayout ll_coupon_more;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.ll_hs_view_coupon)
    LinearLayout ll_hs_view_coupon;
    @BindView(R.id.ll_promo)
    LinearLayout ll_promo;
    @BindView(R.id.ll_root_comments)
    LinearLayout ll_root_comments;
    @BindView(R.id.ll_root_pd)
    LinearLayout ll_root_pd;
    @BindView(R.id.ll_root_pd_left)
    LinearLayout ll_root_pd_left;
    private LinearLayout ll_size;
    @BindView(R.id.ll_store_root)
    LinearLayout ll_store_root;
    @BindView(R.id.ll_tag_aj)
    LinearLayout ll_tag_aj;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    /**
     * Counts header replies that arrive while scroll_view is still bound, empty and failed replies
     * included. The getDataTop sections guarded by loadSize == 1 run only for the first such
     * reply, so a pull-to-refresh does not append shipping text, promotion rows or SKU lists a
     * second time.
     */
    private int loadSize;
    /**
     * Quantity picker inside the dialog. Its listener writes goodsNum, and setSkuDesc sets its
     * upper bound to the chosen size's stock.
     */
    private AmountViewForCart mAmountView;
    private LayoutInflater mInflater;
    @BindView(R.id.rl_head)
    RelativeLayout mainHead;
    private NavigatorApdater<String> myApdater;
    /**
     * Two popups of the same class. This one is the "go to cart" hint after a successful add, and
     * the next one is the flash-sale hint shown when the header carries flashGoDesc. Each is built
     * on first use and reused after that.
     */
    private MyPopForGoodsFlash myPopForGoodsCart;
    private MyPopForGoodsFlash myPopForGoodsFlash;
    /**
     * Add-to-cart dialog built once by loadPop. loadPopForAddCart shows it, and the confirm and
     * close buttons dismiss it.
     */
    private DialogForGoodsViewBigImg myPopWindow;
    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;
    private ObservableScrollView observableScrollView;
    /**
     * Off-shelf flag from the header, compared with the text "true". It is null until the first
     * header reply, and both setSkuDesc and the page colour-chip handler compare it.
     */
    private String offshelve;
    private GoodsDesFragmentAdapter pageAdapter;
    /**
     * Set to the current jump-type promotion while the promotions loop runs in getDataTop.
     */
    private PromotionsCoupBean promotionsCoupBean;
    @BindView(R.id.rb_motion)
    RatingBar rb_motion;
    @BindView(R.id.re_view_brand3)
    RecyclerView reViewBrand3;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.rl_brand_root)
    RelativeLayout rlBrandRoot;
    @BindView(R.id.rl_chima)
    RelativeLayout rlChima;//尺码表按钮
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;//品牌入口
    @BindView(R.id.rl_share)
    LinearLayout rlShare;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.rl_title_tip)
    RelativeLayout rlTitleTip;
    @BindView(R.id.rl_aj)
    RelativeLayout rl_aj;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.rl_desc)
    RelativeLayout rl_desc;
    @BindView(R.id.rl_indicator)
    RelativeLayout rl_indicator;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    private RelativeLayout rl_question;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_view_top)
    RelativeLayout rl_view_top;
    @BindView(R.id.rl_where)
    RelativeLayout rl_where;
    @BindView(R.id.rl_where_root)
    LinearLayout rl_where_root;
    @BindView(R.id.rv_color)
    RecyclerView rv_color;
    @BindView(R.id.rv_size)
    RecyclerView rv_size;
    @BindView(R.id.rv_table)
    RecyclerView rv_table;
    /**
     * Screen width in pixels, cached in initView. loadPop uses it to size the dialog.
     */
    private int screenWidth;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 scroll_view;
    private ShareDialog shareDialog;
    /**
     * Size-chart rows from the dialog request, keyed by size name. setSkuDesc looks up the
     * selected size's name in it to fill listTable.
     */
    private JSONObject sizeTableMap;
    /**
     * Extra tabs from the header. Tab page i (i > 0) in viewpagerInfos reads entry i - 1, so page
     * 1 matches index 0.
     */
    private List<GoodsDetailsBean.TabFeatures> tabFeatures;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;//商品code
    @BindView(R.id.tv_sale_tip)
    TextView tvSaleTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_account_new)
    TextView tv_account_new;
    @BindView(R.id.tv_activityTitle)
    TextView tv_activityTitle;
    @BindView(R.id.tv_count_des)
    TextView tv_count_des;
    @BindView(R.id.tv_coup_title)
    TextView tv_coup_title;
    @BindView(R.id.tv_desc_infos)
    TextView tv_desc_infos;
    @BindView(R.id.tv_discountInfo)
    TextView tv_discountInfo;
    @BindView(R.id.tv_discountPriceAmount)
    TextView tv_discountPriceAmount;
    @BindView(R.id.tv_discountPriceCurrency)
    TextView tv_discountPriceCurrency;
    @BindView(R.id.tv_discountTip)
    TextView tv_discountTip;
    @BindView(R.id.tv_get_it)
    TextView tv_get_it;
    @BindView(R.id.tv_num_indicator)
    TextView tv_num_indicator;
    private TextView tv_price;
    private TextView tv_question;
    private TextView tv_sale;
    private TextView tv_selected;
    @BindView(R.id.tv_star_desc)
    TextView tv_star_desc;
    @BindView(R.id.tv_star_num)
    TextView tv_star_num;
    @BindView(R.id.tv_star_num2)
    TextView tv_star_num2;
    private TextView tv_stock;
    @BindView(R.id.tv_title_color)
    TextView tv_title_color;
    @BindView(R.id.tv_title_size)
    TextView tv_title_size;
    @BindView(R.id.tv_vat)
    TextView tv_vat;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R.id.tv_where)
    TextView tv_where;
    @BindView(R.id.tv_where2)
    TextView tv_where2;
    @BindView(R.id.tv_wuliu)
    TextView tv_wuliu;
    /**
     * USD price as text. addCar multiplies it by the quantity for the added-to-cart analytics
     * value, and the comments screen receives it as goodsPrice.
     */
    private String usdSalePrice;
    /**
     * Height of one description row, measured off-screen in loadGoodsTab. The description pager's
     * height is a multiple of this value.
     */
    private int viewDesHeight;
    private int viewHeightHeader; // 头部的悬浮标签高度
    /**
     * Height measured from the web tab layout in loadGoodsTab. Every tab after the first uses it
     * as the pager height.
     */
    private int viewWebHeight;
    @BindView(R.id.view_count)
    CountTimeView view_count;
    @BindView(R.id.view_pop)
    View view_pop;
    @BindView(R.id.view_pop_left)
    View view_pop_left;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    private int windowStateHeight; // 头部系统工具栏
    /**
     * Tab titles and fragments. The fragment adapter and the indicator's NavigatorApdater receive
     * these same list objects in loadGoodsTab.
     */
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();
    //颜色list
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    //尺寸list
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    /**
     * Index into mColorList of the dialog's colour. Colour taps and refreSelect write it,
     * getDataForPopButton resets it to 0 when it is out of range or out of stock, and iv_pic
     * passes it to the picture viewer.
     */
    private int defColorIndex2 = 0;//默认点开的颜色shangpin
    /**
     * Index into mSizeList of the dialog's size. It carries over between colours and drops back to
     * 0 only when the new colour has fewer sizes.
     */
    private int defSizeIndex2 = 0;//默认点开的尺寸shangpin
    /**
     * First in-stock colour and size found by loadSkuInfos on the first header reply. refreSelect
     * reuses defSizeIndex. Both stay at their previous value when every stock string is "0".
     */
    private int defColorIndex = 0;
    private int defSizeIndex = 0;
    /**
     * Chart rows of the selected size. goodsTableAdapter holds this list and serves both rv_table
     * on the page and the dialog's table.
     */
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    /**
     * Lets the brand-panel analytics point fire only once per page instance, on the first scroll
     * past ll_store_root.
     */
    private boolean isRecord = true;
    /**
     * 衣服尺码的url
     */
    private String sizeTableUrl = "";
    /**
     * Start time in ms of the current visible period. initView and onRestart set it, and onPause
     * reports the elapsed whole seconds.
     */
    private long startTimeExposeTrack = 0L;
    /**
     * Next page of related items to request. It starts at 1, grows only after a non-empty page,
     * and pull-down resets it. onPause reports pagerNum - 1 as the pages loaded: after two
     * non-empty pages it is 3, so 2 is sent.
     */
    private int pagerNum = 1;
    /**
     * Set to true by a pull-down refresh and sent as-is in the exposure report from onPause.
     */
    private boolean is_new_Refresh = false;
    /**
     * Related items. goodsButtomAdapter holds this list, and the positions passed to the click and
     * exposure listeners index into it.
     */
    private List<GoodsListBean> listButtomData = new ArrayList<>();
    protected String extraParam = "";
    /**
     * 图片地址
     */
    private ArrayList<String> list_img = new ArrayList<>();
    private boolean isFollow = false;
    /**
     * Follow state of this product. It is set from the header's followed field and flipped by
     * goColl before its request goes out.
     */
    private boolean isFollowGoods = false;
    /**
     * 跳转地址
     */
    private String shareOriginalLink = "";
    private int goodsNum = 1;//购买数量
    private String skuUniqueId = "";  //商品id(SKU UniqueId)
    /**
     * Colours that have a picture and stock other than "0". Only the first dialog reply that finds
     * this list empty fills it. iv_pic sends it to PhotoViewActivityForGoods.
     */
    private ArrayList<GoodsPopBean> list_big = new ArrayList<>();

    /**
     * Flies ivTop2 (loaded with the SKU cover by setSkuDesc) to the cart icon. Window positions
     * become offsets inside rl_parent by subtracting its own window position. Example: rl_parent
     * at (0, 48), ivTop2 at (40, 300) sized 200×200 and rlShop at (600, 1800) sized 100×100 give
     * start (140, 352) and end (650, 1792). The view therefore moves 510 px right and 1440 px
     * down.
     */
    private void AddCartAnimation() {
        int[] des = new int[2];
        rl_parent.getLocationInWindow(des);

        //起始点
        int[] start = new int[2];
        ivTop2.getLocationInWindow(start);
        //购物车的坐标
        int[] endLocation = new int[2];
        rlShop.getLocationInWindow(endLocation);// 购物车的坐标

        float startX = start[0] - des[0] + ivTop2.getWidth() / 2;
        float startY = start[1] - des[1] + ivTop2.getHeight() / 2;//起始点
        float offsetX = (float) (endLocation[0] - des[0] + rlShop.getWidth() / 2);
        // The end point is the cart's horizontal centre and 2/5 of its height from the top. With
        // integer math, a height of 100 gives 40.
        float offsetY = (float) (endLocation[1] - des[1] + rlShop.getHeight() * 2 / 5);//终点坐标

        // Timeline: the fade-in runs over the first 280 ms and the shrink to 20% runs over 700 ms.
        // Both moves start at 300 ms and last 500 ms, so the flight ends at 800 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(280);

        // Scales around the view's own centre (pivot 0.5, 0.5 relative to self), so the image
        // shrinks in place while it travels.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700);

        // X and Y are split into two translations so they can use different interpolators. X moves
        // at constant speed while Y accelerates, which bends the path into an arc that drops
        // faster near the cart.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, offsetX - startX, 0, 0);
        translateAnimationX.setStartOffset(300);
        translateAnimationX.setDuration(500);
        translateAnimationX.setInterpolator(new LinearInterpolator());

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, offsetY - startY);
        translateAnimationY.setStartOffset(300);
        translateAnimationY.setDuration(500);
        //此处是实现 抛物线的效果
        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        // false lets each child keep its own interpolator. A shared interpolator would replace
        // both the linear X and the accelerating Y.
        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ivTop2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After landing, ivTop2 is hidden and the cart icon plays the shop_car_scale
                // animation, so the two effects run one after the other.
                ivTop2.setVisibility(View.INVISIBLE);
                ivTop2.clearAnimation();
                set.cancel();
                animation.cancel();
                animation = AnimationUtils.loadAnimation(context, R.anim.shop_car_scale);
                iv_cart.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // fillAfter false returns ivTop2 to its layout position once the set ends. The view was
        // already made invisible in onAnimationEnd.
        set.setFillAfter(false);
        ivTop2.startAnimation(set);
    }

    /**
     * Posts the SKU id and quantity with the source values and trans_data. Code "000000" starts
     * the success chain, and any other code shows the server message. The loading dialog is closed
     * on both the error path and the response path.
     */
    private void addCar(String skuUniqueId, String quantity) {
        LoadingDialog.showDialog((Activity) context);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context)).
                addParams("sourceParam", sourceParam).
                addParams("transData", trans_data).
                addParams("sourceScene", sourceScene).
                addParams("skuUniqueId", skuUniqueId).
                addParams("quantity", quantity).
                build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                /*添加购物车*/
                if (rl_parent == null) {
                    return;
                }

                // An empty result ends handling without any message to the user.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    AddCartAnimation();
                    loadToCartPop();
                    // Runs only when related items are loaded. It scrolls so the related-items
                    // title sits just below the floating header and the status bar. Example: title
                    // top 2400, header 120 and status bar 60 give scroll position 2220.
                    if (listButtomData != null && listButtomData.size() > 0) {
                        observableScrollView.smoothScrollTo(0, rlTitleTip.getTop() - viewHeightHeader - windowStateHeight);
                    }
                    // Sets the quantity back to 1 for the next add and pushes that value into the
                    // dialog's amount view.
                    goodsNum = 1;
                    mAmountView.changeAmount(goodsNum);

                    AddShopCar addCar = new AddShopCar();
                    // This class also handles CartSizeRefreshEvent in cartRefre, so a successful
                    // add reloads this screen's own badge through the bus.
                    EventBus.getDefault().post(addCar);
                    EventBus.getDefault().post(new CartSizeRefreshEvent());

                    if (myPopForGoodsFlash != null) {
                        myPopForGoodsFlash.dismiss();
                    }
                    // The analytics value is the unit USD price times the quantity: "12.5" and "2"
                    // give 25.0. The event is skipped when the header gave no USD price.
                    if (!TextUtils.isEmpty(usdSalePrice)) {
                        Bundle datas = new Bundle();
                        datas.putString("itemId", skuUniqueId);
                        datas.putDouble("salePrice", Double.parseDouble(usdSalePrice) * Double.valueOf(quantity));
                        OtherUtils.doPointForGoogle(context, "event_name_added_to_cart", datas);
                    }

                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }

            }
        });
    }

    /**
     * 构建不包含Facebook的分享选择器
     *
     * @param intent  你的app意图
     * @param title   选择器标题
     * @param context 上下文
     */
    public static Intent customChooserIntentNoFb(Intent intent, String title, Context context) {
        // Leaves the packages listed in whiteList out of the chooser. Apps are matched only on the
        // intent's action and MIME type. Each kept app then gets a clone of the full intent aimed
        // at its exact package and activity.
        String[] whiteList = {"com.facebook.katana"};
        List<Intent> targetIntents = new ArrayList<Intent>();
        List<HashMap<String, String>> appInfos = new ArrayList<HashMap<String, String>>();

        Intent initialIntent = new Intent(intent.getAction());

        initialIntent.setType(intent.getType());

        List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(initialIntent, 0);
        if (!infoList.isEmpty()) {

            for (ResolveInfo info : infoList) {
                if (info.activityInfo != null) {
                    if (!Arrays.asList(whiteList).contains(info.activityInfo.packageName)) {
                        HashMap<String, String> appInfo = new HashMap<String, String>();

                        appInfo.put("packageName", info.activityInfo.packageName);
                        appInfo.put("className", info.activityInfo.name);
                        appInfo.put("simpleName", String.valueOf(info.activityInfo.loadLabel(context.getPackageManager())));
                        appInfos.add(appInfo);
                    }
                }
            }

            // Sorts by visible app label so the chooser lists the apps alphabetically.
            if (!appInfos.isEmpty()) {
                Collections.sort(appInfos, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> map, HashMap<String, String> map2) {
                        return map.get("simpleName").compareTo(map2.get("simpleName"));
                    }
                });

                for (HashMap<String, String> appInfo : appInfos) {
                    Intent target = (Intent) intent.clone();

                    target.setPackage(appInfo.get("packageName"));
                    target.setClassName(appInfo.get("packageName"), appInfo.get("className"));
                    targetIntents.add(target);
                }

                // createChooser takes one main target, and the rest go in EXTRA_INITIAL_INTENTS.
                // The last sorted target is removed and used as the main one. With apps A, B and
                // C, C becomes the main intent and A and B the extra ones.
                Intent chooserIntent = Intent.createChooser(targetIntents.remove(targetIntents.size() - 1), title);

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));

                return chooserIntent;
            }
        }

        // Falls back to the plain system chooser over the unchanged intent when nothing resolves
        // or every match is excluded. In that case the excluded app can appear again.
        return Intent.createChooser(intent, title);
    }

    /**
     * One-argument form of the page point, with this screen's fixed page code and page name. The
     * two- and three-argument overloads near the end of the class add a JSON message and a
     * caller-chosen page code.
     */
    private void doPointForPager(String elementId) {
        PointUtils.loadInPagerInfos(context, elementId, "1500", "product-details");
    }


    /**
     * Loads one page of related items, both for the first screen and for each pull-up. Every reply
     * appends to listButtomData, and page 1 clears the list first.
     */
    private void getDataButtom() {
        if (TextUtils.isEmpty(goods_id)) {
            return;
        }

        GetBuilder builder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_ITEM);
        builder.headers(OtherUtils.getHeaderParams(context)).
                tag(context).
                addParams("itemUniqueId", goods_id).
                addParams("sourceParam", sourceParam).
                addParams("sourceScene", sourceScene).
                addParams("pageNumber", pagerNum + "").
                build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (scroll_view == null) {
                    return;
                }
                // The refresh spinner stops on the error path as well, so a failed request does
                // not leave pull-to-refresh stuck.
                scroll_view.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (scroll_view == null) {
                    return;
                }
                scroll_view.onRefreshComplete();

                if (TextUtils.isEmpty(result)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    doPointForPager("2000011");//页面级埋点
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray items = dataObject.getJSONArray("items");

                    // Page 1 replaces the list. That is how a pull-down, which resets pagerNum to
                    // 1, takes effect on the next pull-up. The title tip is only ever shown here,
                    // never hidden.
                    if (pagerNum == 1) {
                        listButtomData.clear();
                        if (items.size() > 0) {
                            rlTitleTip.setVisibility(View.VISIBLE);

                        }
                    }

                    List<GoodsListBean> dataset = JSON.parseArray(items.toString(), GoodsListBean.class);
                    listButtomData.addAll(dataset);
                    goodsButtomAdapter.notifyDataSetChanged();

                    // The page number grows only on a non-empty page, so after an empty reply the
                    // same number is asked for again next time. The no-more-data toast is skipped
                    // on page 1, so an empty first page stays silent.
                    if (dataset.size() != 0) {
                        pagerNum++;

                    } else {
                        if (pagerNum != 1) {
                            ToastManager.shortToast(context, getText(R.string.no_data_page).toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches colour and size SKU data and, when the chosen colour has sizes, opens the
     * add-to-cart dialog. With jumpToChima true no size is preselected. With false, defSizeIndex2
     * is preselected if it is in range and its stock is not "0".
     */
    private void getDataForPopButton(final boolean jumpToChima) {

        if (TextUtils.isEmpty(goods_id)) {
            return;
        }

        LoadingDialog.showDialog((Activity) context);
        GetBuilder builder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_ADD);
        builder.headers(OtherUtils.getHeaderParams(context)).
                tag(context).
                addParams("itemUniqueId", goods_id).
                addParams("sourceParam", sourceParam).
                addParams("sourceScene", sourceScene).
                build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if (ll_color_size == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String totalStock = dataObject.getString("totalStock");
                    JSONObject feature = dataObject.getJSONObject("feature");
                    // A feature block shows the size-chart entry inside the dialog and stores its
                    // link. Without one the entry is hidden, but the old targetUrl stays.
                    if (feature != null) {
                        targetUrl = feature.getString("targetUrl");
                        ll_chima.setVisibility(View.VISIBLE);
                    } else {
                        ll_chima.setVisibility(View.GONE);
                    }
                    sizeTableMap = dataObject.getJSONObject("sizeTableMap");
                    List<GoodsPopBean> dataset = JSON.parseArray(dataObject.getJSONArray("list").toString(), GoodsPopBean.class);


                    // list_big is filled once only, from the first reply, and keeps those colours
                    // on later fetches.
                    if (list_big.size() == 0) {
                        for (int i = 0; i < dataset.size(); i++) {
                            if (dataset.get(i).getHasSalePropPic().equals("true") && !dataset.get(i).getAvailableStock().equals("0")) {
                                list_big.add(dataset.get(i));
                            }
                        }
                    }


                    // Keeps the chosen colour only if it exists and has stock. Three colours with
                    // defColorIndex2 = 4, or a chosen colour whose stock is "0", both fall back to
                    // index 0. Stock counts as empty only when it is exactly the text "0".
                    if (dataset.size() - 1 < defColorIndex2 || dataset.get(defColorIndex2).getAvailableStock().equals("0")) {
                        defColorIndex2 = 0;
                        if (dataset.size() != 0) {
                            dataset.get(0).setSelect(true);
                        }
                    } else {
                        dataset.get(defColorIndex2).setSelect(true);
                    }

                    // Clears and refills mColorList in place, because both colour adapters hold
                    // this same list object.
                    mColorList.clear();
                    mColorList.addAll(dataset);
                    goodsColorAdapter.notifyDataSetChanged();
                    goodsColorAdapterForMore.notifyDataSetChanged();

                    if (mColorList.size() == 0) {
                        ll_color_size.setVisibility(View.GONE);
                    } else {
                        ll_color_size.setVisibility(View.VISIBLE);
                    }

                    // Takes the size list of the colour kept above. An empty colour list gives an
                    // empty size list, which hides both size rows below.
                    List<GoodsPopBean.ListBean> sizeList;
                    if (dataset.size() - 1 < defColorIndex2) {
                        if (dataset.size() == 0) {
                            sizeList = new ArrayList<>();
                        } else {
                            sizeList = dataset.get(0).getList();
                        }
                    } else {
                        sizeList = dataset.get(defColorIndex2).getList();
                    }

                    // Size preselection is skipped when jumpToChima is true, which the page colour
                    // chips request, so the user picks a size in the dialog.
                    if (!jumpToChima && sizeList.size() != 0) {
                        if (sizeList.size() - 1 >= defSizeIndex2 && !sizeList.get(defSizeIndex2).getAvailableStock().equals("0")) {
                            sizeList.get(defSizeIndex2).setSelect(true);
                        }
                    }

                    mSizeList.clear();
                    mSizeList.addAll(sizeList);
                    // The dialog opens only when sizes exist. loadPopForAddCart still checks both
                    // indexes and may return without showing anything.
                    if (mSizeList.size() != 0) {
                        llSize.setVisibility(View.VISIBLE);
                        ll_size.setVisibility(View.VISIBLE);
                        loadPopForAddCart();
                    } else {
                        llSize.setVisibility(View.GONE);
                        ll_size.setVisibility(View.GONE);
                    }
                    goodsSizeAdapter.notifyDataSetChanged();
                } else {
                    // A non-success code hides the whole colour/size block on the page as well as
                    // showing the server message.
                    ll_color_size.setVisibility(View.GONE);
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Requests the header block with the common params plus the ids and source values, and applies
     * one reply to most of the page. Parts that append views are guarded by loadSize == 1 or by an
     * empty container, so a pull-down refresh updates texts and images without duplicating rows.
     * Plain text fields are simply overwritten on every reply.
     */
    private void getDataTop() {
        if (TextUtils.isEmpty(goods_id)) return;
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_HEADER)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("itemUniqueId", goods_id)
                .addParams("transData", trans_data)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (scroll_view == null) return;
                        scroll_view.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (scroll_view == null) return;
                        // loadSize is counted before the empty-result check, so even an empty or
                        // failed first reply uses up the first-load sections.
                        loadSize++;
                        scroll_view.onRefreshComplete();
                        if (TextUtils.isEmpty(result)) return;

                        // Stores this page name and goods id under spanPage/spanParam in
                        // preferences for later analytics reads.
                        SPUtils.put(context, "spanPage", "product-details");
                        SPUtils.put(context, "spanParam", goods_id);

                        final JSONObject object = JSON.parseObject(result);
                        String code = object.getString("code");
                        if (code.equals("000000")) {
                            llInfos.setVisibility(View.VISIBLE);
                            llButtom.setVisibility(View.VISIBLE);
                            list_img.clear();
                            JSONObject data = object.getJSONObject("data");
                            JSONObject item = data.getJSONObject("item");
                            JSONObject share = data.getJSONObject("share");
                            final JSONObject videoInfo = item.getJSONObject("videoInfo");
                            // The share block's facebook field becomes the link passed to
                            // ShareUtils when the share button is tapped.
                            if (share != null) {
                                shareOriginalLink = share.getString("facebook");
                            }
                            // The video row shows only when both the video URL and the screenshot
                            // URL are present. The player itself stays hidden (rl_video GONE)
                            // until ll_video is tapped, and the length label shows only when
                            // timeLength is set.
                            if (videoInfo != null) {
                                String videoUrl = videoInfo.getString("videoUrl");
                                String screenShotUrl = videoInfo.getString("screenshotUrl");
                                if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(screenShotUrl)) {
                                    String timeLength = videoInfo.getString("timeLength");
                                    if (!TextUtils.isEmpty(timeLength)) {
                                        tv_video_time.setText(videoInfo.getString("timeLength"));
                                        tv_video_time.setVisibility(View.VISIBLE);
                                    }
                                    my_video.setUp(videoUrl, "");
                                    Glide.with(context).load(screenShotUrl).into(my_video.thumbImageView);
                                    ll_video.setVisibility(View.VISIBLE);
                                    rl_video.setVisibility(View.GONE);
                                    OtherUtils.doPointForGoogle(context, EventPointConfig.GOOD_DETAIL_VIDEO_PAGE);
                                    JSONObject object_p = new JSONObject();
                                    object_p.put("item_id", goods_id);
                                    doPointForPager("2000008", object_p.toString());
                                }
                            }
                            final GoodsDetailsBean goodsDetailsBean = JSON.parseObject(item.toString(), GoodsDetailsBean.class);
                            // Passes the off-shelf flag to the page colour chips adapter and to
                            // the size adapter.
                            goodsColorAdapterForMore.setOffshelve(goodsDetailsBean.getOffshelve());
                            goodsSizeAdapter.setOffshelve(goodsDetailsBean.getOffshelve());
                            tv_vat.setText(goodsDetailsBean.getVat());
                            if (goodsDetailsBean.getDiscount() != null) {
                                ll_discount.setVisibility(View.VISIBLE);
                                // setCornerRadii takes x/y pairs for the top-left, top-right,
                                // bottom-right and bottom-left corners, so this rounds only the
                                // two top corners by 20 px. The same parsed colour tints the
                                // discount tip text.
                                GradientDrawable drawable4 = new GradientDrawable();
                                drawable4.setColor(OtherUtils.parseColor(goodsDetailsBean.getDiscount().getBackgroundColor()));
                                drawable4.setCornerRadii(new float[]{20, 20, 20, 20, 0, 0, 0, 0});
                                ll_discount.setBackground(drawable4);
                                tv_activityTitle.setText(goodsDetailsBean.getDiscount().getActivityTitle());
                                tv_discountTip.setText(goodsDetailsBean.getDiscount().getDiscountTip());
                                tv_discountTip.setTextColor(OtherUtils.parseColor(goodsDetailsBean.getDiscount().getBackgroundColor()));
                                tv_discountInfo.setText(goodsDetailsBean.getDiscount().getDiscountInfo());
                                tv_discountPriceAmount.setText(goodsDetailsBean.getDiscount().getDiscountPriceAmount());
                                tv_discountPriceCurrency.setText(goodsDetailsBean.getDiscount().getDiscountPriceCurrency());

                            }

                            ajAuthPic = goodsDetailsBean.getAjAuthPic();
                            // A blank authentication picture hides rl_aj. Otherwise the tag rows
                            // are rebuilt from scratch with removeAllViews, so a refresh does not
                            // stack them.
                            if (!MyTextUtils.isBlank(ajAuthPic)) {
                                PointUtils.loadInPagerInfos(context, "2000051", "1680", "product-details");
                                ImageUtils.loadImage260x160(context, ajAuthPic, iv_aj);
                                List<String> ajAuthTips = goodsDetailsBean.getAjAuthTips();
                                ll_tag_aj.removeAllViews();
                                for (int i = 0; i < ajAuthTips.size(); i++) {
                                    View inflate = inflater.inflate(R.layout.item_aj_auth_tag, null);
                                    TextView tv_name = inflate.findViewById(R.id.tv_tag_aj);
                                    ImageView iv_help = inflate.findViewById(R.id.iv_help);
                                    iv_help.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            // The help link depends on the value
                                            // OtherUtils.getAppInfos returns for 3, compared
                                            // against three package names. When none matches, the
                                            // bundle carries no url.
                                            if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.ajmall")) {
                                                bundle.putString("url", ConstantUrl.URL_H5_AJ);
                                            } else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.chicy")) {
                                                bundle.putString("url", ConstantUrl.URL_H5_AJ_CHICY);
                                            } else if (OtherUtils.getAppInfos(context, 3).equals("com.allerel.modish")) {
                                                bundle.putString("url", ConstantUrl.URL_H5_AJ_MODISH);
                                            }
                                            bundle.putInt("page_type", 100);
                                            OtherUtils.openActivity(context, H5Activity.class, bundle);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });

                                    tv_name.setText(ajAuthTips.get(i));
                                    // Only the last tag row shows the help icon, so the whole tag
                                    // strip has a single help entry.
                                    if (i == ajAuthTips.size() - 1) {
                                        iv_help.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_help.setVisibility(View.GONE);

                                    }
                                    ll_tag_aj.addView(inflate);
                                }
                                rl_aj.setVisibility(View.VISIBLE);

                            } else {
                                rl_aj.setVisibility(View.GONE);

                            }

                            // The SKU lists and the viewed-content event run only for the first
                            // header reply, because loadSkuInfos appends to mColorList and
                            // mSizeList without clearing them.
                            if (loadSize == 1) {
                                loadSkuInfos(goodsDetailsBean);
                            }
                            if (loadSize == 1) {
                                String usdSalePrice1 = goodsDetailsBean.getUsdSalePrice();
                                if (!TextUtils.isEmpty(usdSalePrice1)) {
                                    // The USD price text is parsed as a double for the event.
                                    // "19.99" gives 19.99, and an empty price skips the event.
                                    double dd = Double.parseDouble(usdSalePrice1);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("itemId", goods_id);
                                    bundle.putDouble("salePrice", dd);
                                    OtherUtils.doPointForGoogle(context, "event_name_viewed_content", bundle);
                                }
                            }
                            flashGoDesc = goodsDetailsBean.getFlashGoDesc();
                            // A non-empty flash-sale text shows the flash hint popup anchored at
                            // view_pop.
                            if (!TextUtils.isEmpty(flashGoDesc)) {
                                loadFlashPop(flashGoDesc);
                            }
                            JSON itemDesc = item.getJSONArray("itemDesc");
                            // Joins the description pairs into one line, with two spaces between
                            // pairs: [color=Red, size=M] gives "color:Red  size:M". The parsed
                            // list is also the one the rl_desc dialog shows.
                            if (itemDesc != null) {
                                goodsDescBeans = JSON.parseArray(itemDesc.toString(), GoodsDescBean.class);
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < goodsDescBeans.size(); i++) {
                                    if (i == 0) {
                                        stringBuffer.append(goodsDescBeans.get(i).getKey() + ":" + goodsDescBeans.get(i).getValue());
                                    } else {
                                        stringBuffer.append("  " + goodsDescBeans.get(i).getKey() + ":" + goodsDescBeans.get(i).getValue());
                                    }
                                }
                                tv_desc_infos.setText(stringBuffer.toString());
                            }
                            tabFeatures = goodsDetailsBean.getTabFeatures();
                            // Tab type "1" and "2" entries store their URL and show their entry. A
                            // later entry of the same type overwrites the earlier URL.
                            for (int i = 0; i < tabFeatures.size(); i++) {
                                String tabType = tabFeatures.get(i).getTabType();
                                // 1 : 尺码参考 2: 运费
                                if (tabType.equals("1")) {
                                    sizeTableUrl = tabFeatures.get(i).getV();
                                    rlChima.setVisibility(View.VISIBLE);
                                }
                                if (tabType.equals("2")) {
                                    freightUrl = tabFeatures.get(i).getV();
                                    iv_right_wuliu.setVisibility(View.VISIBLE);

                                }
                            }
                            if (TextUtils.isEmpty(goodsDetailsBean.getActivityInfo())) {
                                tv_account_new.setVisibility(View.GONE);
                            } else {
                                tv_account_new.setVisibility(View.VISIBLE);
                                tv_account_new.setText(goodsDetailsBean.getActivityInfo());
                            }

                            GoodsDetailsBean.ShippingDescription shippingDescription = goodsDetailsBean.getShippingDescription();
                            // Html.fromHtml renders markup in the origin and ETA texts. The whole
                            // shipping block hides when the header has no shippingDescription.
                            if (shippingDescription != null) {
                                tv_where.setText(Html.fromHtml(shippingDescription.getFrom()));
                                tv_where2.setText(Html.fromHtml(shippingDescription.getEta()));
                                final List<GoodsDetailsBean.ShippingDescription.WuliuTabs> shipping = shippingDescription.getTabs();
                                // Tabs are built only on the first reply, because the inline path
                                // appends to tv_wuliu and would repeat on refresh.
                                if (loadSize == 1) {
                                    if (shipping.size() != 0) {
                                        // One configured package shows the tabs in the gvTip grid.
                                        // Every other package shows them inline in tv_wuliu.
                                        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                                            GoodsDesTipAdapter goodsDesTipAdapter = new GoodsDesTipAdapter(context, shipping);
                                            gvTip.setAdapter(goodsDesTipAdapter);
                                            gvTip.setVisibility(View.VISIBLE);
                                            tv_wuliu.setVisibility(View.GONE);
                                        } else {
                                            for (int i = 0; i < shipping.size(); i++) {
                                                Bitmap bitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.iv_goods_wuliu);
                                                ImageSpan imageSpan = new ImageSpan(getApplicationContext(), bitmap);
                                                // Each tab becomes "  desc    " with the image span
                                                // over character 0, so the first leading space is
                                                // drawn as the iv_goods_wuliu image and the trailing
                                                // spaces separate entries. "Free shipping" becomes
                                                // image, space, text and four spaces.
                                                String textSpan = "  "
                                                        + shipping.get(i).getDesc() + "    ";
                                                SpannableString spannableString = new SpannableString(textSpan);
                                                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_wuliu.append(spannableString);
                                            }
                                            gvTip.setVisibility(View.GONE);
                                            tv_wuliu.setVisibility(View.VISIBLE);

                                        }
                                    }

                                }
                                rl_where_root.setVisibility(View.VISIBLE);
                            } else {
                                rl_where_root.setVisibility(View.GONE);
                            }


                            final List<PromotionsCoupBean> promotions = goodsDetailsBean.getPromotions();
                            // Promotions are laid out only on the first reply. After the loop,
                            // coupons holds whatever the last coupon-type entry set, and the
                            // coupon row and llCoupTip depend on it below.
                            if (loadSize == 1 && promotions != null && promotions.size() > 0) {
                                for (int i = 0; i < promotions.size(); i++) {
                                    PromotionsCoupBean promotion = promotions.get(i);
                                    String type = promotion.getType();
                                    // A jump promotion becomes tappable rows. The first action
                                    // uses the layout that carries the promotion title, and later
                                    // actions use a plain row. Once ll_promo has rows, the break
                                    // leaves the whole promotions loop, so a second jump entry and
                                    // every entry after it are not read.
                                    if (type.equals("jump")) {
                                        promotionsCoupBean = promotions.get(i);
                                        if (ll_promo.getChildCount() != 0) {
                                            break;
                                        }
                                        final List<PromotionsCoupBean.ActionMoreBean> actionList = promotions.get(i).getActionList();
                                        for (int i1 = 0; i1 < actionList.size(); i1++) {
                                            if (i1 == 0) {
                                                View inflate = LayoutInflater.from(context).inflate(R.layout.item_promotion_first, null);
                                                TextView tv_promotion_title = inflate.findViewById(R.id.tv_promotion_title);
                                                TextView tv_title = inflate.findViewById(R.id.tv_title);
                                                tv_promotion_title.setText(promotion.getTitle());
                                                tv_title.setText(actionList.get(i1).getTitle());
                                                final int finalI = i1;
                                                inflate.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    @SensorsDataInstrumented
                                                    public void onClick(View view) {
                                                        // The row opens its own action. The analytics
                                                        // message carries the action's page and the value of
                                                        // the last parameter named target_id, or an empty
                                                        // string when there is none.
                                                        ActionPagerBean action = actionList.get(finalI).getAction();
                                                        if (action != null) {
                                                            AdverUtils.toAdverForObj(context, action);
                                                            List<ParamsBean> paramsBeen = action.getParams();
                                                            String target_id = "";
                                                            for (int i = 0; i < paramsBeen.size(); i++) {
                                                                if (paramsBeen.get(i).getName().equals("target_id")) {
                                                                    target_id = paramsBeen.get(i).getValue();
                                                                }
                                                            }
                                                            JSONObject object = new JSONObject();
                                                            object.put("page", action.getPage());
                                                            object.put("activity_id", target_id);
                                                            PointUtils.loadInPagerInfosWithParam(context, "2000052", "1785", "product-details", object.toString());

                                                        }
                                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                    }
                                                });
                                                ll_promo.addView(inflate);
                                            } else {
                                                View inflate = LayoutInflater.from(context).inflate(R.layout.item_promotion, null);
                                                TextView tv_title = inflate.findViewById(R.id.tv_title);
                                                tv_title.setText(actionList.get(i1).getTitle());
                                                final int finalI = i1;
                                                inflate.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    @SensorsDataInstrumented
                                                    public void onClick(View view) {
                                                        ActionPagerBean action = actionList.get(finalI).getAction();
                                                        if (action != null) {
                                                            AdverUtils.toAdverForObj(context, action);
                                                            List<ParamsBean> paramsBeen = action.getParams();
                                                            String target_id = "";
                                                            for (int i = 0; i < paramsBeen.size(); i++) {
                                                                if (paramsBeen.get(i).getName().equals("target_id")) {
                                                                    target_id = paramsBeen.get(i).getValue();
                                                                }
                                                            }
                                                            JSONObject object = new JSONObject();
                                                            object.put("page", action.getPage());
                                                            object.put("activity_id", target_id);
                                                            PointUtils.loadInPagerInfosWithParam(context, "2000052", "1785", "product-details", object.toString());


                                                        }
                                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                    }
                                                });
                                                ll_promo.addView(inflate);
                                            }

                                        }

                                    }
                                    if (type.equals("coupon")) {
                                        String title = promotion.getTitle();
                                        if (!TextUtils.isEmpty(title)) {
                                            tv_coup_title.setText(title);
                                        }
                                        coupons = promotion.getCoupon().getCoupons();
                                        if (coupons != null && coupons.size() != 0) {
                                            ll_hs_view_coupon.removeAllViews();
                                            // Arabic locales lay the coupon strip out right to
                                            // left, so the first coupon sits at the right edge.
                                            if (OtherUtils.isArabic(context)) {
                                                ll_hs_view_coupon.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            } else {
                                                ll_hs_view_coupon.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                                            }
                                            // hasUntookCoupons "0" disables the take button and
                                            // shows the used-up label. Any other value enables it
                                            // with the take label.
                                            if (promotion.getCoupon().getHasUntookCoupons().equals("0")) {
                                                tv_get_it.setText(R.string.got_over);
                                                tv_get_it.setEnabled(false);
                                                tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_gray_60_e0));
                                            } else {
                                                tv_get_it.setText(R.string.get_it);
                                                tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_black_black_8_333333));
                                                tv_get_it.setEnabled(true);
                                            }
                                            for (int j = 0; j < coupons.size(); j++) {
                                                // Each coupon card gets a fixed width from
                                                // DIMEN_253PX and a 15 px end margin inside the
                                                // horizontal strip. Each card shows its amount,
                                                // currency and description.
                                                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.DIMEN_253PX), ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParams1.setMarginEnd(15);
                                                View view1 = mInflater.inflate(R.layout.goods_details_item_coupon, null);
                                                TextView tv_num = view1.findViewById(R.id.tv_num);
                                                TextView tv_symbol = view1.findViewById(R.id.tv_symbol);
                                                TextView tv_coupon_infos = view1.findViewById(R.id.tv_coupon_infos);
                                                tv_num.setText(coupons.get(j).getAmount());
                                                tv_symbol.setText(coupons.get(j).getCurrency());
                                                tv_coupon_infos.setText(coupons.get(j).getDesc());
                                                view1.setLayoutParams(layoutParams1);
                                                ll_hs_view_coupon.addView(view1);
                                            }
                                            ll_coupon.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_coupon.setVisibility(View.GONE);

                                        }
                                    }

                                }
                                // 只有有可领取的优惠卷才能展示
                                if (coupons != null && coupons.size() != 0) {

                                    ll_coupon.setVisibility(View.VISIBLE);
                                } else {
                                    ll_coupon.setVisibility(View.GONE);

                                }

                                // The promotion list hides when no jump rows were added.
                                if (ll_promo.getChildCount() == 0) {
                                    ll_promo.setVisibility(View.GONE);
                                } else {
                                    ll_promo.setVisibility(View.VISIBLE);
                                }
                                llCoupTip.setVisibility(View.VISIBLE);
                            } else if (loadSize == 1) {
                                llCoupTip.setVisibility(View.GONE);
                            }

                            String topCoverUrl = goodsDetailsBean.getTopCoverUrl();
                            ImageUtils.loadImage260x260(context, topCoverUrl, ivTop);

                            // bannerScale sets the mini banner's height from the screen width
                            // through OtherUtils.getRatioHeight. The width stays as laid out.
                            String bannerScale = goodsDetailsBean.getBannerScale();
                            if (!TextUtils.isEmpty(bannerScale)) {
                                int screenWidth = OtherUtils.getScreenWidth(context);
                                int ratioHeight = OtherUtils.getRatioHeight(screenWidth, bannerScale);
                                ViewGroup.LayoutParams layoutParams = ivGoodsBanner.getLayoutParams();
                                layoutParams.height = ratioHeight;
                                ivGoodsBanner.setLayoutParams(layoutParams);
                            }
                            final ActionPagerBean bannerAction = goodsDetailsBean.getBannerAction();
                            // The mini banner shows only with an action that has a picture. A tap
                            // records two points and opens that action.
                            if (bannerAction != null && !TextUtils.isEmpty(bannerAction.getPicUrl())) {
                                ImageUtils.loadImage720x170(context, bannerAction.getPicUrl(), ivGoodsBanner);
                                ivGoodsBanner.setVisibility(View.VISIBLE);
                                ivGoodsBanner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        OtherUtils.doPointNum(context, "tap_item_detail_mini_banner", "tap_item_detail_mini_banner_personal");
                                        AdverUtils.toAdverForObj(context, bannerAction);
                                        doPointForPager("2000042");
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                            } else {
                                ivGoodsBanner.setVisibility(View.GONE);
                            }
                            // activityType 0, 1 and 22 each pick a label and icon for the
                            // countdown strip. Other values keep what the layout or an earlier
                            // reply set.
                            int activityType = goodsDetailsBean.getActivityType();
                            if (activityType == 0) {
                                tv_count_des.setText(R.string.flash_sale);
                                iv_count.setImageResource(R.mipmap.icon_daojishi_shangou);
                            } else if (activityType == 1) {
                                tv_count_des.setText(R.string.flash_sale_text);
                                iv_count.setImageResource(R.mipmap.icon_daojishi_shangou);
                            } else if (activityType == 22) {
                                tv_count_des.setText(R.string.new_arrilval);
                                iv_count.setImageResource(R.mipmap.icon_daojishi_dailynew);
                            }
                            // expiredTimes is an epoch time in ms, and the countdown runs for its
                            // distance from now: a deadline 90,000 ms ahead gives 90 seconds. The
                            // strip takes the header's background colour when one is given.
                            String expiredTimes = goodsDetailsBean.getExpiredTimes();
                            if (!TextUtils.isEmpty(expiredTimes)) {
                                view_count.setHmsStyle(R.color.translucence, R.color.white, R.color.white, 14);
                                view_count.setMillisecond(Long.parseLong(expiredTimes) - System.currentTimeMillis());
                                view_count.setTextBold();
                                view_count.startCount();
                                view_count.setGoneMs();
                                rl_count.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(goodsDetailsBean.getBackgroundColor())) {
                                    rl_count.setBackgroundColor(OtherUtils.parseColor(goodsDetailsBean.getBackgroundColor()));
                                }
                            }
                            offshelve = goodsDetailsBean.getOffshelve();
                            // 下架
                            if (offshelve.equals("true")) {
                                // These settings run after loadSkuInfos, so on the first reply
                                // they replace the label and background it picked from totalStock.
                                rlAdd.setClickable(false);
                                rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                                tvAdd.setText(R.string.remove_sth);
                            } else {
                                rlAdd.setClickable(true);
                                rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
                                tvAdd.setText(R.string.add_to_cart_text);
                            }
                            final String itemId = goodsDetailsBean.getItemId();
                            // Shows the localized goods-number label, a colon and the item id.
                            // tvProductCode's long-press copies this whole text.
                            tvProductCode.setText(getText(R.string.goods_num) + ":" + itemId);
                            usdSalePrice = goodsDetailsBean.getUsdSalePrice();
                            String salePriceAmount = goodsDetailsBean.getSalePriceAmount();
                            tvPrice.setText(salePriceAmount);
                            String salePriceCurrency = goodsDetailsBean.getSalePriceCurrency();
                            tvPriceUnit.setText(salePriceCurrency);
                            String marketPrice = goodsDetailsBean.getMarketPrice();
                            // The market price shows only when present, drawn struck through and
                            // anti-aliased.
                            if (TextUtils.isEmpty(marketPrice)) {
                                tvPrice2.setVisibility(View.GONE);
                            } else {
                                tvPrice2.setText(marketPrice);
                                tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvPrice2.setVisibility(View.VISIBLE);
                            }
                            String disCountDesc = goodsDetailsBean.getDisCountDesc();
                            // With a discount text, the tip's colours depend on whether
                            // ConstantConfig.PACKAGE_NAME is the one listed package.
                            if (!TextUtils.isEmpty(disCountDesc)) {
                                tvPrice3.setVisibility(View.VISIBLE);
                                tvPrice3.setText(disCountDesc);
                                if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                                    tvPrice3.setTextColor(context.getResources().getColor(R.color.color_36A61F));
                                    tvPrice3.setBackgroundResource(R.color.color_1A7BFF5F);
                                } else {
                                    tvPrice3.setTextColor(context.getResources().getColor(R.color.green_14D2B8));
                                    tvPrice3.setBackgroundResource(R.color.green_E7FAF7);
                                }

                            } else {
                                // Without a discount text, the price and the currency unit are
                                // drawn in the regular dark colour.
                                tvPrice3.setVisibility(View.GONE);
                                tvPrice.setTextColor(getResources().getColor(R.color.black_333333));
                                tvPriceUnit.setTextColor(getResources().getColor(R.color.black_333333));
                            }

                            bannerList.clear();
                            List<String> sImagesUrl = goodsDetailsBean.getSmallPics();
                            List<String> minimumPics = goodsDetailsBean.getMinimumPics();
                            for (int i = 0; i < sImagesUrl.size(); i++) {
                                GoodsBannerBean bannerBean = new GoodsBannerBean();
                                // When minimumPics is non-empty it supplies each page's mPic by
                                // the same index. sPic always comes from smallPics.
                                if (minimumPics.size() != 0) {
                                    bannerBean.setmPic(minimumPics.get(i));
                                }

                                bannerBean.setsPic(sImagesUrl.get(i));
                                bannerList.add(bannerBean);
                            }
                            // picType "1" shows the Banner widget. Any other value uses vp_banner
                            // with a "1/N" counter, so five pictures show "1/5".
                            if (goodsDetailsBean.getPicType().equals("1")) {
                                banner.update(bannerList);
                                banner.setVisibility(View.VISIBLE);
                            } else {
                                tv_num_indicator.setText("1/" + bannerList.size());
                                bannerPagerAdapter.notifyDataSetChanged();
                                vp_banner.setVisibility(View.VISIBLE);
                            }
                            // list_img was cleared at the top of this success branch, so it holds
                            // only this reply's big pictures, in the order the fullscreen viewers
                            // index by position.
                            List<String> bImagesUrl = goodsDetailsBean.getBigPics();
                            list_img.addAll(bImagesUrl);
                            // followed "true" shows the followed icon and sets isFollowGoods,
                            // which goColl reads to decide follow or unfollow.
                            if (goodsDetailsBean.getFollowed().equals("true")) {
                                iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_true);
                                isFollowGoods = true;
                            } else {
                                iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_false);
                                isFollowGoods = false;
                            }
                            // The item id is put in front of the tags. Tag 0 is therefore the id,
                            // drawn lighter and copied on tap, and tags 1..n show a "#" prefix and
                            // open a search for the raw tag. The row is built only while flView is
                            // empty.
                            final List<String> tags = goodsDetailsBean.getTags();
                            tags.add(0, itemId);
                            if (flView.getChildCount() == 0) {
                                for (int j = 0; j < tags.size(); j++) {
                                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_tag_goods2, null);
                                    TextView tv_tag = inflate.findViewById(R.id.tv_tag);
                                    tv_tag.setTag(j);
                                    if (j == 0) {
                                        tv_tag.setText(tags.get(j));
                                        tv_tag.setTextColor(context.getResources().getColor(R.color.gray_cacaca));

                                    } else {
                                        tv_tag.setText("#" + tags.get(j));
                                        tv_tag.setTextColor(context.getResources().getColor(R.color.gray_858585));
                                    }
                                    int finalJ = j;
                                    String s = tags.get(j);
                                    tv_tag.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View view) {
                                            //第一个是货号
                                            if (finalJ == 0) {
                                                //获取剪贴板管理器：
                                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                // 创建普通字符型ClipData
                                                ClipData mClipData = ClipData.newPlainText(null, tags.get(0));
                                                // 将ClipData内容放到系统剪贴板里。
                                                cm.setPrimaryClip(mClipData);
                                                if (cm.hasPrimaryClip()) {
                                                    ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                                                    item.getText();

                                                }

                                                ToastManager.shortToast(context, R.string.copy_goods_id);

                                            } else {
                                                doPointForPager("2000037");
                                                OtherUtils.doPointNum(context, "tap_item_detail_tag", "tap_item_detail_tag_personal");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("key_word", s);
                                                bundle.putString("last_pager", "product-details");
                                                OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
                                            }
                                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        }
                                    });
                                    flView.addView(inflate);
                                }
                            }
                            brandBean = goodsDetailsBean.getBrand();

                            // Without a brand block the whole store section hides, and brandId
                            // keeps its earlier value.
                            if (brandBean != null) {
                                ll_store_root.setVisibility(View.VISIBLE);
                                brandId = brandBean.getBrandId();
                                String logoUrl = brandBean.getLogoUrl();
                                ImageUtils.loadImage260x260(context, logoUrl, ivBrand);
                                String brandName = brandBean.getBrandName();
                                tvName.setText(brandName);
                                String saleTip = brandBean.getSaleTip();
                                tvSaleTip.setText(saleTip);
                                tvNum.setText(brandBean.getFollowNumber());

                                final List<GoodsListBean> itemViewList = brandBean.getItemViewList();
                                if (itemViewList != null && itemViewList.size() > 0) {
                                    // Three-column grid of brand items. The spacing decoration is
                                    // added only once so a refresh does not stack spacing, while a
                                    // new adapter is built on every reply.
                                    reViewBrand3.setLayoutManager(new GridLayoutManager(context, 3));
                                    if (reViewBrand3.getItemDecorationCount() == 0) {
                                        reViewBrand3.addItemDecoration(new GridSpacingItemDecoration7(3, 10));
                                    }
                                    brandButtomGoodsAdapter2 = new BrandButtomGoodsAdapter2(context, itemViewList);
                                    reViewBrand3.setAdapter(brandButtomGoodsAdapter2);
                                    brandButtomGoodsAdapter2.setiCallBack(new BrandButtomGoodsAdapter2.ICallBack() {
                                        @Override
                                        public void onClick(int position) {
                                            doPointForPager("2000023");
                                            OtherUtils.doPointNum(context, "tap_item_detail_brand_item", "tap_item_detail_brand_item_personal");
                                            Bundle bundle = new Bundle();
                                            // Opens the tapped brand item as a new product page
                                            // with its id, its transData when extraInfo exists,
                                            // and its own source values.
                                            bundle.putString("GOODS_ID", itemViewList.get(position).getItemUniqueId());
                                            if (itemViewList.get(position).getExtraInfo() != null) {
                                                bundle.putString("TRANS_DATA", itemViewList.get(position).getExtraInfo().getTransData());
                                            }
                                            bundle.putString("sourceParam", itemViewList.get(position).getSourceParam());
                                            bundle.putString("sourceScene", itemViewList.get(position).getSourceScene());
                                            OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                                            try {
                                                SensorsDataAPITools.goodsClick(context, itemViewList.get(position), goods_id);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            } else {
                                ll_store_root.setVisibility(View.GONE);
                            }

                            String commentNumber = goodsDetailsBean.getCommentNumber();
                            // Shows the localized label with the count in parentheses, such as
                            // "(12)". hasMoreComments "true" makes the row tappable and shows its
                            // arrow.
                            tvCommentNum.setText(getText(R.string.user_comments_text) + "(" + commentNumber + ")");
                            String hasMoreComments = goodsDetailsBean.getHasMoreComments();
                            if (hasMoreComments.equals("true")) {
                                ll_comment_arrow.setVisibility(View.VISIBLE);
                                ll_comments.setClickable(true);
                            } else {
                                ll_comment_arrow.setVisibility(View.GONE);
                                ll_comments.setClickable(false);
                            }
                            GoodsDetailsBean.CommentStatView commentStatView = goodsDetailsBean.getCommentStatView();
                            if (commentStatView != null) {
                                ll_comment_info.setVisibility(View.VISIBLE);
                                String avgScore = commentStatView.getAvgScore();
                                String title = commentStatView.getTitle();
                                tv_star_num.setText(avgScore);
                                tv_star_num2.setText(avgScore);
                                tv_star_desc.setText(title);
                                // The bar shows a value built from the first digits after the
                                // point. "4.3" gives t = 3 and v = 0.3, and since 0 < t < 5 the
                                // result is 4.3 - 0.3 + 0.5 = 4.5. "4.7" gives t = 7, v = 0.2 and
                                // 4.5. "4.0" stays 4.0. avgScore needs a decimal point for index 1
                                // of the split to exist.
                                float star = Float.parseFloat(avgScore);
                                float t = Float.parseFloat(avgScore.split("\\.")[1]);
                                float v = (t % 5) / 10;
                                float s = !(t >= 5f) && t != 0 ? star - v + 0.5f : star - v;

                                // The bar height is set to the star bitmap's height so the star
                                // drawable is not stretched. It stays 0 if decoding throws.
                                int height = 0;
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_true1);
                                    height = bitmap.getHeight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ViewGroup.LayoutParams ratingBarParams = rb_motion.getLayoutParams();
                                ratingBarParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                ratingBarParams.height = height;
                                rb_motion.setLayoutParams(ratingBarParams);
                                rb_motion.setStepSize(0.5f);
                                rb_motion.setRating(s);
                                rb_motion.setIsIndicator(true);// 用户不能拖动改变星级
                                List<GoodsDetailsBean.CommentStatView.SizePercents> sizePercents = commentStatView.getSizePercents();
                                // Without size percentages, the right panel and the first score
                                // text hide and the second score text shows instead.
                                if (sizePercents == null || sizePercents.size() == 0) {
                                    ll_comment_right.setVisibility(View.GONE);
                                    tv_star_num.setVisibility(View.GONE);
                                    tv_star_num2.setVisibility(View.VISIBLE);

                                } else {
                                    ll_comment_right.setVisibility(View.VISIBLE);
                                    tv_star_num.setVisibility(View.VISIBLE);
                                    tv_star_num2.setVisibility(View.GONE);

                                    // Rows are built once. Each percentage string serves as both
                                    // the ProgressBar progress and the label, so "35" gives
                                    // progress 35 and "35%".
                                    if (ll_root_pd.getChildCount() == 0) {
                                        for (int i = 0; i < sizePercents.size(); i++) {
                                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_goods_comment_pd_left, ll_root_pd_left, false);
                                            TextView tv_name = inflate.findViewById(R.id.tv_name);
                                            tv_name.setText(sizePercents.get(i).getKey());
                                            ll_root_pd_left.addView(inflate);
                                            View inflate2 = LayoutInflater.from(context).inflate(R.layout.item_goods_comment_pd_right, ll_root_pd, false);
                                            TextView tv_proportion = inflate2.findViewById(R.id.tv_proportion);
                                            ProgressBar progressBar = inflate2.findViewById(R.id.progress_bar);
                                            progressBar.setProgress(Integer.parseInt(sizePercents.get(i).getValue()));
                                            tv_proportion.setText(sizePercents.get(i).getValue() + "%");
                                            ll_root_pd.addView(inflate2);
                                        }

                                    }
                                }

                            } else {
                                ll_comment_info.setVisibility(View.GONE);
                            }
                            final List<CommentBean> comments = goodsDetailsBean.getComments();

                            // Review cards are built only while the container is empty. Each card
                            // gets a read-only star bar, the text, chip-style tags and a picture
                            // strip.
                            if (ll_root_comments.getChildCount() == 0) {
                                for (int j = 0; j < comments.size(); j++) {
                                    final CommentBean commentBean = comments.get(j);
                                    View view = LayoutInflater.from(context).inflate(R.layout.item_comment2, null);
                                    RecyclerView rv_comment_tags = view.findViewById(R.id.rv_comment_tags);
                                    RecyclerView rv_comment_img = view.findViewById(R.id.rv_comment_img);
                                    TextView tv_infos = view.findViewById(R.id.tv_infos);
                                    CircleImageView iv_left = view.findViewById(R.id.iv_left);
                                    int height = 0;
                                    RatingBar scoreImg = view.findViewById(R.id.rb_motion);
                                    try {
                                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_false);
                                        height = bitmap.getHeight();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ViewGroup.LayoutParams ratingBarParams = scoreImg.getLayoutParams();
                                    ratingBarParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    ratingBarParams.height = height;
                                    scoreImg.setLayoutParams(ratingBarParams);
                                    scoreImg.setRating(Float.parseFloat(commentBean.getScore()));
                                    scoreImg.setIsIndicator(true);
                                    tv_infos.setText(commentBean.getComment());
                                    List<String> comemnts = commentBean.getSelectOptions();
                                    rv_comment_tags.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                                    if (rv_comment_tags.getItemDecorationCount() == 0) {
                                        rv_comment_tags.addItemDecoration(new GridSpacingItemDecoration6(10));
                                    }
                                    TagGoodsAdapterForComment tagGoodsAdapterForComment = new TagGoodsAdapterForComment(context, comemnts, R.layout.item_tag_comments);
                                    rv_comment_tags.setAdapter(tagGoodsAdapterForComment);

                                    // The strip shows the small pictures, and a tap passes its
                                    // position as the index into the big-picture list given to the
                                    // viewer.
                                    final ArrayList<String> bigPicUrls = new ArrayList<>();
                                    bigPicUrls.addAll(commentBean.getBigPicUrls());
                                    List<String> smallPicUrls = commentBean.getSmallPicUrls();
                                    rv_comment_img.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                                    if (rv_comment_img.getItemDecorationCount() == 0) {
                                        rv_comment_img.addItemDecoration(new GridSpacingItemDecoration6(10));
                                    }
                                    ImgAdapterForComment imgAdapterForComment = new ImgAdapterForComment(context, smallPicUrls, R.layout.item_comment_img);
                                    rv_comment_img.setAdapter(imgAdapterForComment);
                                    imgAdapterForComment.setiCallBack(new ImgAdapterForComment.ICallBack() {
                                        @Override
                                        public void onClick(int position) {
                                            doPointForPager("2000019");
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("currentPosition", position);
                                            bundle.putString("desc", commentBean.getComment());
                                            bundle.putStringArrayList("urls", bigPicUrls);
                                            OtherUtils.openActivity(context, PhotoViewActivityForComment.class, bundle);

                                        }
                                    });
                                    ll_root_comments.addView(view);
                                }
                            }


                            // The banner after the reviews uses a 75:24 ratio when no picScale is
                            // given, and its width is the full screen width.
                            if (goodsDetailsBean.getAfterCommentAction() != null && !TextUtils.isEmpty(goodsDetailsBean.getAfterCommentAction().getPicUrl())) {
                                String picScale;
                                if (!TextUtils.isEmpty(goodsDetailsBean.getAfterCommentAction().getPicScale())) {
                                    picScale = goodsDetailsBean.getAfterCommentAction().getPicScale();
                                } else {
                                    picScale = "75:24";
                                }
                                int screenWidth = OtherUtils.getScreenWidth(context);
                                int ratioHeight = OtherUtils.getRatioHeight(screenWidth, picScale);
                                ViewGroup.LayoutParams banner_layoutParams = iv_main_venue_banner.getLayoutParams();
                                banner_layoutParams.height = ratioHeight;
                                banner_layoutParams.width = OtherUtils.getScreenWidth(context);
                                iv_main_venue_banner.setLayoutParams(banner_layoutParams);
                                String picUrl = goodsDetailsBean.getAfterCommentAction().getPicUrl();
                                ImageUtils.loadImage260x160(context, picUrl, iv_main_venue_banner);
                                iv_main_venue_banner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        PointUtils.loadInPagerInfos(context, "2000062", "2050", "product-details");
                                        // The tap opens the action only when it has a non-empty
                                        // page. The analytics point is sent in any case.
                                        if (goodsDetailsBean.getAfterCommentAction().getAction() != null && !TextUtils.isEmpty(goodsDetailsBean.getAfterCommentAction().getAction().getPage())) {
                                            AdverUtils.toAdverForObj(context, goodsDetailsBean.getAfterCommentAction().getAction());

                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }


                        }
                    }
                });

    }


    /**
     * Creates the share dialog and its callback manager. A successful share asks the server about
     * the share gift. onActivityResult passes every result to callbackManager, which is how this
     * callback is reached.
     */
    private void initFacebook() {

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                getGiftInfos();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

    }

    /**
     * Asks for the share-gift state. canReceive true opens the success dialog, from which the gift
     * can be claimed. false records the limit event and opens the limit dialog. A non-success code
     * shows the server message.
     */
    private void getGiftInfos() {

        OkHttpUtils.get()
                .url(ConstantUrl.URL_SHARE_GIFT)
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

                        JSONObject jsonObject = JSON.parseObject(result);

                        if (jsonObject.getString("code").equals("000000")) {
                            ShareGiftBean shareGiftBean = JSON.parseObject(jsonObject.getJSONObject("data").getJSONObject("shareGift").toString(), ShareGiftBean.class);

                            //分享成功
                            if (shareGiftBean.isCanReceive()) {

                                loadShareSucceGift(shareGiftBean);

                            }
                            //分享次数达到上限
                            else {

                                OtherUtils.doPointForGoogle(GoodsDetailsActivity.this.context, "tap_item_detail_share_to_limit");
                                loadShareFaileGift(shareGiftBean);

                            }


                        } else {
                            ToastManager.shortToast(GoodsDetailsActivity.this.context, jsonObject.getString("message"));
                        }


                    }
                });

    }

    /**
     * Claims the share gift with the encrypted token. The server message is shown whether or not
     * the code is "000000", and only success records the share-success event.
     */
    private void getGiftInfos2(String token) {

        OkHttpUtils.get()
                .url(ConstantUrl.URL_SHARE_RECEIVE_GIFT)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("token", token)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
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

                        JSONObject jsonObject = JSON.parseObject(result);

                        if (jsonObject.getString("code").equals("000000")) {

                            OtherUtils.doPointForGoogle(GoodsDetailsActivity.this.context, "tap_item_detail_share_success");

                        }

                        ToastManager.shortToast(GoodsDetailsActivity.this.context, jsonObject.getString("message"));


                    }
                });


    }

    /**
     * Loads the cart item count. The cart field is parsed with Integer.parseInt into the badge,
     * and a reply without data leaves the badge unchanged.
     */
    private void getShopCarSize() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_NUM)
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

                        JSONObject jsonObject = JSON.parseObject(result);

                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");

                            if (data != null) {
                                //更新购物车数量
                                String cart = data.getString("cart");
                                badge.setBadgeNumber(Integer.parseInt(cart));

                            }
                        }
                    }
                });

    }

    /**
     * Toggles follow. The icon and isFollowGoods change before the request goes out, and the URL
     * is chosen from the state before the tap. On success it posts GoodsAttrRefre carrying
     * sourceCustom, plus a ClearLoginEvent. A non-success code shows only the server message.
     */
    private void goColl() {

        if (TextUtils.isEmpty(goods_id)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        if (isFollowGoods) {

            //cancel
            jsonObject.put("result", "unfollow");
            url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
            iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_false);
            isFollowGoods = false;

        } else {

            //add
            jsonObject.put("result", "follow");
            url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
            iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_true);
            isFollowGoods = true;

        }
        doPointForPager("2000013", jsonObject.toString());

        OkHttpUtils.post()
                .url(url_coll)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", goods_id)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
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

                        JSONObject jsonObject = JSON.parseObject(result);

                        if (jsonObject.getString("code").equals("000000")) {

                            GoodsAttrRefre event = new GoodsAttrRefre();
                            event.setFlag(sourceCustom);
                            //是否关注成功
                            EventBus.getDefault().post(event);
                            EventBus.getDefault().post(new ClearLoginEvent());

                        } else {

                            ToastManager.shortToast(GoodsDetailsActivity.this.context, jsonObject.getString("message"));
                        }
                    }
                });

    }

    /**
     * Loads the page ad after the time_dialog delay. isFirstSession comes from the stored
     * is_first_install value, which is empty when unset. A coupon block opens the coupon dialog
     * with the last target_id parameter of the ad's action; otherwise the image ad dialog opens.
     */
    private void loadAdverData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_Adver)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("isFirstSession", (String) SPUtils.get(context, "is_first_install", ""))
                .addParams("page", "product-details")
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
                        JSONObject jsonObject = JSON.parseObject(result);

                        if (jsonObject.getString("code").equals("000000")) {

                            JSON data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                AdvertHomeBean obj = JSON.parseObject(data.toString(), AdvertHomeBean.class);

                                ActionPagerBean action = obj.getAction();

                                AdvertHomeBean.CouponBeanNew coupon = obj.getCoupon();
                                if (coupon != null) {

                                    List<ParamsBean> params = action.getParams();

                                    String target_id = "";

                                    for (int i = 0; i < params.size(); i++) {
                                        if (params.get(i).getName().equals("target_id")) {
                                            target_id = params.get(i).getValue();
                                        }

                                    }


                                    String pageNamePoint = "product-details";

                                    DialogFirstInstallUtils.loadCouponDialog(GoodsDetailsActivity.this.context, target_id, coupon, pageNamePoint, obj.getAdId());


                                } else {
                                    String image = obj.getAdImage();
                                    String adId = obj.getAdId();
                                    String scale = obj.getBannerScale();

                                    String pageNamePoint = "product-details";

                                    DialogFirstInstallUtils.loadAdvertDialog(GoodsDetailsActivity.this.context, image, adId, scale, obj.getAction(), pageNamePoint);

                                }

                            }
                        }

                    }
                });
    }

    /*
     * desc:加载Banner
     */
    private void loadBanner() {

        // Pushes the page counter below the status bar by setting its top margin to the status bar
        // height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_indicator.getLayoutParams();
        layoutParams.topMargin = StatusUtils.getWindowStateHeight(context);
        rl_indicator.setLayoutParams(layoutParams);

        // Auto-play is off, so pages change only when the user swipes.
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                doPointForPager("2000009");
                if (tv_num_indicator != null) {

                    // The swipe counter is recorded only for pages after the first, and the label
                    // shows position + 1 over the list size: page index 2 of 5 shows "3/5".
                    if (i != 0) {
                        OtherUtils.doPointNum(context, "tap_item_detail_scroll_pic", "tap_item_detail_scroll_pic_personal");

                    }

                    tv_num_indicator.setText((i + 1) + "/" + bannerList.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoaderForGoods());
        banner.setIndicatorGravity(7);

        //banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {

                doPointForPager("2000036");

                //显示图片，传递数据
                Bundle bundle = new Bundle();
                // The viewer gets the big-picture list list_img and the tapped index.
                bundle.putInt("currentPosition", position);
                bundle.putStringArrayList("urls", list_img);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);

            }
        });

    }

    /**
     * Shows a half-screen-wide flash-sale hint anchored at view_pop, and a tap on it opens
     * FastShopActivity. The popup object is built on the first call and reused on later calls.
     */
    private void loadFlashPop(String txt) {

        LinearLayout viewFlash = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_goods_to_flash, null);
        viewFlash.setLayoutParams(new ViewGroup.LayoutParams(OtherUtils.getScreenWidth(context) / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv_to_flash = viewFlash.findViewById(R.id.tv_to_flash);
        tv_to_flash.setText(txt);

        viewFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //page_clk
                doPointForPager("2000041");

                OtherUtils.doPointNum(context, "tap_item_detail_flashgo", "tap_item_detail_flashgo_personal");

                //flash sale
                OtherUtils.openActivity(context, FastShopActivity.class, null);
            }
        });

        if (myPopForGoodsFlash == null) {
            myPopForGoodsFlash = new MyPopForGoodsFlash(viewFlash);
            myPopForGoodsFlash.setFocusable(false);
        }

        // Shown through post so view_pop is laid out before it serves as the anchor. The negative
        // y offset equal to the hint's measured height lifts the hint above the anchor.
        // Left-to-right layouts move it half a screen plus 20 px left, and Arabic moves it 20 px
        // right.
        view_pop.post(new Runnable() {

            @Override
            public void run() {

                if (OtherUtils.isArabic(context)) {
                    myPopForGoodsFlash.showAsDropDown(view_pop, 20, -OtherUtils.getViewWidthOrHeight(viewFlash, true));
                } else {
                    myPopForGoodsFlash.showAsDropDown(view_pop, -OtherUtils.getScreenWidth(context) / 2 - 20, -OtherUtils.getViewWidthOrHeight(viewFlash, true));

                }
            }
        });


    }

    /**
     * 加载商品详情标签页
     */
    private void loadGoodsTab() {

        // Measures one description row and the web tab layout off-screen. These two heights decide
        // the pager height for each tab.
        layoutParams = (LinearLayout.LayoutParams) viewpagerInfos.getLayoutParams();

        View viewDes = inflater.inflate(R.layout.item_goods_desc2, null);
        viewDesHeight = OtherUtils.getViewWidthOrHeight(viewDes, true);

        View viewWeb = inflater.inflate(R.layout.fragment_goods_web, null);
        viewWebHeight = OtherUtils.getViewWidthOrHeight(viewWeb, true);

        // The adapter and the navigator get the same tab title list. ViewPagerHelper.bind then
        // keeps the indicator in step with the pager's scrolling and selection.
        pageAdapter = new GoodsDesFragmentAdapter(getSupportFragmentManager(), listFragment, tabNameList);

        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);

        myApdater = new NavigatorApdater<>(context, tabNameList, viewpagerInfos, R.color.black_333333, R.color.gray_999999);
        myApdater.setTextStyle(true);
        myApdater.setTextSize(12);
        myApdater.setTextSizeLine(3);

        commonNavigator.setAdapter(myApdater);

        tabHost.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabHost, viewpagerInfos);

        //默认显示 商品详情
        viewpagerInfos.setCurrentItem(0);

        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Tab 0 is the description. Its collapsed height is the row height times
                // defDesHeightNum and its expanded height the row height times goodsDescSize. With
                // 60 px rows, 3 rows give 180 px and 8 rows give 480 px. The expand button appears
                // for more than 3 rows.
                if (i == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("button_name", "expand");
                    //goods_desc_more_btn  触发展开按钮
                    doPointForPager("2000017", jsonObject.toString());

                    if (isShow) {

                        layoutParams.height = viewDesHeight * defDesHeightNum;
                    } else {

                        layoutParams.height = viewDesHeight * goodsDescSize;
                    }

                    viewpagerInfos.setLayoutParams(layoutParams);

                    if (goodsDescSize > 3) {
                        llClose.setVisibility(View.VISIBLE);
                    }

                } else {

                    // Every other tab uses the measured web height and hides the expand button.
                    // Tab i reads tabFeatures entry i - 1 to name the analytics button.
                    layoutParams.height = viewWebHeight;
                    viewpagerInfos.setLayoutParams(layoutParams);


                    llClose.setVisibility(View.GONE);
                    if (tabFeatures.get(i - 1).getTabType().equals("1")) {
                        JSONObject jsonObject = new JSONObject();
                        //尺码表
                        jsonObject.put("button_name", "size_table");
                        doPointForPager("2000017", jsonObject.toString());

                    }

                    if (tabFeatures.get(i - 1).getTabType().equals("2")) {
                        JSONObject jsonObject = new JSONObject();
                        //运费
                        jsonObject.put("button_name", "shipping_fee");
                        doPointForPager("2000017", jsonObject.toString());

                    }


                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Builds the add-to-cart dialog once and keeps its views in fields. Its colour, size and chart
     * lists use the same adapters as the page, so a selection shows in both places.
     * goodsTableAdapter, goodsColorAdapter and goodsSizeAdapter must exist before this runs, and
     * initView creates them first.
     */
    private void loadPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_window_shop, null);
        myPopWindow = new DialogForGoodsViewBigImg(context, contentView);
        rl_question = contentView.findViewById(R.id.rl_question);
        tv_question = contentView.findViewById(R.id.tv_question);
        ll_chima = contentView.findViewById(R.id.ll_chima);
        LinearLayout ll_root = contentView.findViewById(R.id.ll_root_pop);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_root.getLayoutParams();

        // The dialog root's height is the screen width plus 200 px.
        lp.height = screenWidth + 200;
        ll_root.setLayoutParams(lp);


        RecyclerView rv_color_pop = contentView.findViewById(R.id.rv_color);
        RecyclerView rv_size_pop = contentView.findViewById(R.id.rv_size);
        RecyclerView rv_table_size = contentView.findViewById(R.id.rv_table_pop);
        rv_table_size.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
          if (rv_table_size.getItemDecorationCount() == 0) {
            rv_table_size.addItemDecoration(new SpaceItemDecoration(0));
        }

        rv_table_size.setAdapter(goodsTableAdapter);

        if (rv_color_pop.getItemDecorationCount() == 0) {
            rv_color_pop.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_color_pop.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_color_pop.setAdapter(goodsColorAdapter);


        if (rv_size_pop.getItemDecorationCount() == 0) {
            rv_size_pop.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_size_pop.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_size_pop.setAdapter(goodsSizeAdapter);


        tv_selected = contentView.findViewById(R.id.tv_selected);

        ll_size = contentView.findViewById(R.id.ll_size);
        // The size section starts hidden. getDataForPopButton and loadSkuInfos show it once sizes
        // exist.
        ll_size.setVisibility(View.GONE);
        tv_sale = contentView.findViewById(R.id.tv_sale);
        TextView tv_size_right = contentView.findViewById(R.id.tv_size_right);
        btn_yes = contentView.findViewById(R.id.btn_yes);

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_stock = contentView.findViewById(R.id.tv_stock);
        iv_pic = contentView.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context , "2000053","1785","product-details");
                // Does nothing until list_big has entries. The urls extra is added only when
                // list_big is larger than defColorIndex2, and the viewer always gets both indexes.
                if (list_big.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", defColorIndex2);
                bundle.putInt("currentPositionChild", defSizeIndex2);
                if (list_big.size() > defColorIndex2) {
                    bundle.putSerializable("urls", list_big);
                }
                OtherUtils.openActivity(context, PhotoViewActivityForGoods.class, bundle);

            }
        });

        ll_chima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000033");
                Bundle bundle = new Bundle();
                bundle.putString("url", targetUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });
        mAmountView = contentView.findViewById(R.id.amount_view);


        // Closing the dialog in any way clears isLoadPop, so the next colour or size tap fetches
        // fresh data.
        myPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isLoadPop = false;
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopWindow.dismiss();
            }
        });


        mAmountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                goodsNum = amount;
            }
        });
        // Sends the confirm point, closes the dialog unless the activity is finishing, then calls
        // addCar with the SKU chosen by the last setSkuDesc and goodsNum as text, so 3 becomes
        // "3".
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                if (MyTextUtils.isBlank(ajAuthPic)) {
                    jsonObject.put("is_aj_item", "no");
                } else {
                    jsonObject.put("is_aj_item", "yes");
                }

                doPointForPager("2000034", jsonObject.toString());

                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_confirm" , "tap_item_detail_item_edit_confirm_personal");
                if (!isFinishing()) {
                    if (myPopWindow != null) {
                        myPopWindow.dismiss();
                    }
                }
                addCar(skuUniqueId, "" + goodsNum);
            }
        });

    }

    /**
     * Shows the dialog for the current defColorIndex2/defSizeIndex2 pair. It returns silently when
     * either list is empty or an index is past the end of its list. Any exception from setSkuDesc
     * or show is printed and swallowed, which leaves the dialog closed and isLoadPop unchanged.
     */
    private void loadPopForAddCart() {
        try {
            if (mColorList.size() == 0) {
                return;
            }
            if (mSizeList.size() == 0) {
                return;
            }
            if (mColorList.size() - 1 < defColorIndex2) {
                return;
            }
            if (mSizeList.size() - 1 < defSizeIndex2) {
                return;
            }
            GoodsPopBean goodsPopBean = mColorList.get(defColorIndex2);
            GoodsPopBean.ListBean listBean = mSizeList.get(defSizeIndex2);
            setSkuDesc(goodsPopBean, listBean);
            isLoadPop = true;
            myPopWindow.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new more-menu popup on every tap. The header strip gets the measured menu width so
     * the two line up, and the popup sits 100 px left of and 30 px below ivMore.
     */
    private void loadMorePop() {

        LinearLayout ll_contentView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.pop_goods_more, null, false);
        RelativeLayout rl_top = ll_contentView.findViewById(R.id.rl_top);
        LinearLayout linearLayout = ll_contentView.findViewById(R.id.ll_root);
        LinearLayout ll_tohome = ll_contentView.findViewById(R.id.ll_tohome);
        LinearLayout ll_toattr = ll_contentView.findViewById(R.id.ll_toattr);
        LinearLayout ll_service = ll_contentView.findViewById(R.id.ll_service);
        int widhForPopMore = OtherUtils.getViewWidthOrHeight(linearLayout, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        layoutParams.width = widhForPopMore;
        rl_top.setLayoutParams(layoutParams);

        ll_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name" , "contact_us");
                // Contact-us uses the three-argument point with its own page code. The other two
                // entries use the default page code.
                doPointForPager("2000012" , jsonObject.toString() , "1810");

                OtherUtils.doPointNum(context, "tap_item_detail_contact_us" , "tap_item_detail_contact_us_personal");
                OtherUtils.openConsultingSecondPage(context, "item", goods_id);
            }
        });



        ll_tohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name" , "home");
                doPointForPager("2000012" , jsonObject.toString());

                OtherUtils.doPointNum(context, "tap_item_detail_top_more_to_home" , "tap_item_detail_top_more_to_home_personal");
                OtherUtils.openActivity(context, MainActivity.class, null);
                // After MainActivity opens, a SwitchPager event goes out to its subscribers.
                EventBus.getDefault().post(new SwitchPager());
            }
        });

        ll_toattr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name" , "following");
                doPointForPager("2000012" , jsonObject.toString());

                OtherUtils.doPointNum(context, "tap_item_detail_top_more_to_follows" , "tap_item_detail_top_more_to_follows_personal");
                OtherUtils.openActivity(context, AttentionActivity.class, null);
            }
        });

        MyPopWindowForGoodsMore popWindowForGoodsMore = new MyPopWindowForGoodsMore(ll_contentView);
        popWindowForGoodsMore.showAsDropDown(ivMore, -100, 30);

    }


    /**
     * Enables both pull directions. Pull-down reloads the header, resets paging and sets
     * is_new_Refresh. Pull-up loads the next related page. Pull-down does not fetch page 1 itself;
     * the next pull-up does, and clears the list then.
     */
    private void loadRefreshableView() {
        scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
        scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                getDataTop();
                pagerNum = 1;

                is_new_Refresh = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                OtherUtils.doPointNum(context, "tap_item_detail_remommend_list" , "tap_item_detail_remommend_list_personal");
                getDataButtom();
            }
        });

    }

    /**
     * Shows the limit dialog with the server's message. Closing it via the callback does nothing
     * else.
     */
    private void loadShareFaileGift(final ShareGiftBean infos) {
        DialogCancelGiftGoodsDetails dialogForCancelGiftGoodsDetails = new DialogCancelGiftGoodsDetails(context, R.style.MyDialog_30);
        dialogForCancelGiftGoodsDetails.setCanceledOnTouchOutside(false);
        dialogForCancelGiftGoodsDetails.setData(infos.getMessage());
        dialogForCancelGiftGoodsDetails.setiCallBack(new DialogCancelGiftGoodsDetails.ICallBack() {
            @Override
            public void onClick() {
            }
        });
        dialogForCancelGiftGoodsDetails.show();
    }

    /**
     * The success dialog shows the message and amount. Its button encrypts the token with AESUtil
     * and claims the gift through getGiftInfos2. An empty token skips the claim, and an encryption
     * error is printed and ignored.
     */
    private void loadShareSucceGift(final ShareGiftBean infos) {
        DialogSucceGiftGoodsDetails dialogForCancelGiftGoodsDetails = new DialogSucceGiftGoodsDetails(context, R.style.MyDialog_30);
        dialogForCancelGiftGoodsDetails.setCanceledOnTouchOutside(false);
        dialogForCancelGiftGoodsDetails.setData(infos.getMessage(), infos.getAmount());
        dialogForCancelGiftGoodsDetails.setiCallBack(new DialogSucceGiftGoodsDetails.ICallBack() {
            @Override
            public void onClick() {
                try {
                    final String aesStr = infos.getToken();
                    if (!TextUtils.isEmpty(aesStr)) {
                        getGiftInfos2(AESUtil.encrypt(aesStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogForCancelGiftGoodsDetails.show();
    }

    @Override
    protected void initData() {
        // A data Uri takes precedence. When one is present, only its target_id, source_param and
        // source_scene are read and the extras are ignored, and an empty query value keeps the
        // default.
        Uri url = getIntent().getData();
        if (url != null) {
            if (!TextUtils.isEmpty(url.getQueryParameter("target_id"))) {
                goods_id = url.getQueryParameter("target_id");
            }
            if (!TextUtils.isEmpty(url.getQueryParameter("source_param"))) {
                sourceParam = url.getQueryParameter("source_param");
            }
            if (!TextUtils.isEmpty(url.getQueryParameter("source_scene"))) {
                sourceScene = url.getQueryParameter("source_scene");
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                sourceCustom = bundle.getInt("sourceCustom");
                goods_id = bundle.getString("GOODS_ID");
                if (bundle.getString("TRANS_DATA") != null) {
                    trans_data = bundle.getString("TRANS_DATA");
                }
                if (bundle.getString("sourceParam") != null) {
                    sourceParam = bundle.getString("sourceParam");
                }
                if (bundle.getString("sourceScene") != null) {
                    sourceScene = bundle.getString("sourceScene");
                }
            }
        }

        // A null id from the extras becomes "", so the history step and every request below skip
        // the page's data loads.
        if (goods_id == null) {
            goods_id = "";
        }

        // The history is a comma-separated id list with the newest first, capped at 100 ids. The
        // comma count picks the case: below 99 commas a new id is put in front, and at 99 or more
        // the last id is dropped first. An id already present is neither added nor moved. Both
        // sides are wrapped in commas, so "12" does not match inside "123".
        if (goods_id != null && !TextUtils.isEmpty(goods_id)) {
            //浏览GoodsDetailsActivity的时候，缓存goods_id到ConstantConfig.browsingGoodsHistoryStr中
            //先判断browsingGoodsHistoryStr是否为空
            if (TextUtils.isEmpty(ConstantConfig.browsingGoodsHistoryStr)) {
                // An empty history becomes just the new id, with no comma.
                ConstantConfig.browsingGoodsHistoryStr = goods_id + ConstantConfig.browsingGoodsHistoryStr;
                LogUtils.e("browsingGoodsHistoryStr_0", ConstantConfig.browsingGoodsHistoryStr);
            } else {
                //获取去除逗号后的字符串长度
                String str = ConstantConfig.browsingGoodsHistoryStr;
                LogUtils.e("browsingGoodsHistoryStr_str", str);
                int oldLength = str.length();
                LogUtils.e("browsingGoodsHistoryStr_origialLength", oldLength + "");
                String replace = str.replace(",", "");
                LogUtils.e("browsingGoodsHistoryStr_replace", replace);
                int newLength = replace.length();
                LogUtils.e("browsingGoodsHistoryStr_newLength", newLength + "");

                //获取逗号个数
                int count = oldLength - newLength;
                LogUtils.e("browsingGoodsHistoryStr_count", count + "");
                //逗号数达到99时，删除后面
                if (count == 0) {
                    //如果浏览的goodid重复了，就不重复再添加
                    if (!("," + ConstantConfig.browsingGoodsHistoryStr + ",").contains("," + goods_id + ",")) {
                        ConstantConfig.browsingGoodsHistoryStr = goods_id + "," + ConstantConfig.browsingGoodsHistoryStr;
                    }
                    LogUtils.e("browsingGoodsHistoryStr_count_0", ConstantConfig.browsingGoodsHistoryStr);
                } else if (count > 0 && count < 99) {
                    //如果浏览的goodid重复了，就不重复再添加
                    if (!("," + ConstantConfig.browsingGoodsHistoryStr + ",").contains("," + goods_id + ",")) {
                        ConstantConfig.browsingGoodsHistoryStr = goods_id + "," + ConstantConfig.browsingGoodsHistoryStr;
                    }
                    LogUtils.e("browsingGoodsHistoryStr_count_5", ConstantConfig.browsingGoodsHistoryStr);
                } else {
                    //如果浏览的goodid重复了，就不重复再添加
                    if (!("," + ConstantConfig.browsingGoodsHistoryStr + ",").contains("," + goods_id + ",")) {
                        // Cuts the last comma and the text after it. "a,b,c" becomes
                        // "a,b", and the new id x then gives "x,a,b".
                        String oldStr = ConstantConfig.browsingGoodsHistoryStr;
                        String s = oldStr.substring(0, oldStr.lastIndexOf(","));
                        ConstantConfig.browsingGoodsHistoryStr = goods_id + "," + s;
                    }
                    LogUtils.e("browsingGoodsHistoryStr_count_6", ConstantConfig.browsingGoodsHistoryStr);
                }
            }
            // The updated string is saved under browsing_goods_history_key and also stays in the
            // static field.
            SPUtils.put(context, "browsing_goods_history_key", ConstantConfig.browsingGoodsHistoryStr);
            LogUtils.e("browsingGoodsHistoryStr_all", ConstantConfig.browsingGoodsHistoryStr);
            LogUtils.e("browsingGoodsHistoryStr", "---------------------------------------------------");

        }


        // Starts all first-screen loads. The requests are asynchronous and each callback updates
        // only its own views, so their replies may arrive in any order.
        getDataTop();
        getDataButtom();
        loadGoodsTab();
        getShopCarSize();


        //弹框
        String time_dialog = (String) SPUtils.get(context, "time_dialog", "");
        // time_dialog holds seconds as text, so "2.5" gives a 2500 ms one-shot timer that opens
        // the ad when it finishes. No value means no ad request.
        if (!TextUtils.isEmpty(time_dialog)) {
            float delayMillis = (Float.parseFloat(time_dialog)) * 1000.0f;
            countDownTimer = new CountDownTimer((long) (delayMillis), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    cancel();

                    loadAdverData();


                }
            }.start();
        }
    }

    /**
     * Seeds mColorList and mSizeList from the header's skuView on the first reply. It appends
     * without clearing, so it relies on being called once per page. The VIEW_ITEM event uses the
     * USD price and the first SKU of the first colour.
     */
    private void loadSkuInfos(GoodsDetailsBean goodsDetailsBean) {
        GoodsDetailsBean.SkuViewBean skuView = goodsDetailsBean.getSkuView();
        if (skuView != null) {
            List<GoodsPopBean> list = skuView.getList();
            mColorList.addAll(list);
            if (mColorList.get(0) != null) {
                //埋点
                if (!TextUtils.isEmpty(goodsDetailsBean.getUsdSalePrice())) {
                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                            .setContentMetadata(new ContentMetadata()
                                    .setPrice(Double.parseDouble(goodsDetailsBean.getUsdSalePrice()), CurrencyType.USD)
                                    .setSku(mColorList.get(0).getList().get(0).getSkuUniqueId())
                                    .addCustomMetadata("itemUniqueId", goods_id)
                                    .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT));

                    new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM).addContentItems(branchUniversalObject)
                            .logEvent(context);
                }
            }

            // The page colour chips adapter holds mColorList, so it is notified after the append.
            goodsColorAdapterForMore.notifyDataSetChanged();
            //遍历颜色
            for (int i = 0; i < list.size(); i++) {
                //默认颜色要有有货
                if (!list.get(i).getAvailableStock().equals("0")) {
                    // defColorIndex ends at the first colour whose stock is not "0". It keeps its
                    // earlier value (0 at first) when every stock string is "0".
                    defColorIndex = i;
                    break;
                }
            }
            //选取默认尺寸
            List<GoodsPopBean.ListBean> listBeans1 = list.get(defColorIndex).getList();
            // Same rule for the sizes of that colour: stocks "0", "0", "5" give defSizeIndex 2.
            for (int i = 0; i < listBeans1.size(); i++) {
                //默认尺寸要有有货
                if (!listBeans1.get(i).getAvailableStock().equals("0")) {
                    defSizeIndex = i;
                    break;
                }
            }
            mSizeList.addAll(listBeans1);
            if (mSizeList.size() != 0) {
                llSize.setVisibility(View.VISIBLE);
                ll_size.setVisibility(View.VISIBLE);
                goodsSizeAdapter.notifyDataSetChanged();
            }
            // totalStock "0" disables rlAdd and shows the out-of-stock label. Any other value, or
            // none, restores the add label and background.
            String totalStock = skuView.getTotalStock();
            if (!TextUtils.isEmpty(totalStock) && totalStock.equals("0")) {
                rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                rlAdd.setEnabled(false);
                tvAdd.setText(R.string.stock_empty);
            } else {
                rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
                rlAdd.setClickable(true);
                tvAdd.setText(R.string.add_to_cart_text);
            }
        }

        // The colour/size block is shown even when skuView is null.
        if (ll_color_size != null) {
            ll_color_size.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Shows a "go to cart" hint near view_pop_left after each successful add; a tap opens
     * CartActivity. Its width is the measured tv_btn width + 40 + 100 + 40, so a 220 px button
     * gives 400 px. In Arabic it sits left of the anchor by its width plus 40 px, otherwise 40 px
     * to the right; in both cases it is raised by its height minus 10.
     */
    private void loadToCartPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_checkout, null);
        LinearLayout ll_infos = view.findViewById(R.id.ll_infos);
        TextView tv_btn = view.findViewById(R.id.tv_btn);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        int width = OtherUtils.getViewWidthOrHeight(tv_btn, false) + 40 + 100 + 40;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_infos.getLayoutParams();
        layoutParams1.width = width;
        ll_infos.setLayoutParams(layoutParams1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000058", "", "1840");
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        if (myPopForGoodsCart == null) {
            myPopForGoodsCart = new MyPopForGoodsFlash(view);
            myPopForGoodsCart.setFocusable(false);
        }
        if (!myPopForGoodsCart.isShowing()) {
            boolean arabic = OtherUtils.isArabic(context);
            if (arabic) {
                int popHeight = OtherUtils.getViewWidthOrHeight(view, true);
                myPopForGoodsCart.showAsDropDown(view_pop_left, -width - 40, -popHeight + 10);
            } else {
                int popHeight = OtherUtils.getViewWidthOrHeight(view, true);
                myPopForGoodsCart.showAsDropDown(view_pop_left, 40, -popHeight + 10);
            }
        }
        // The timer is created once and restarted on every add, and it dismisses the hint after 4
        // s.
        if (countDownTimerCart == null) {
            countDownTimerCart = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    myPopForGoodsCart.dismiss();
                }
            };
        }
        countDownTimerCart.start();
    }


    /**
     * Shows one colour/size pair in the dialog and records it as the SKU to add. offshelve must
     * already be set by a header reply, because it is compared here.
     */
    private void setSkuDesc(GoodsPopBean goodsPopBean, GoodsPopBean.ListBean listBean) {
        ImageUtils.loadImage260x260(context, goodsPopBean.getCover(), iv_pic);
        // ivTop2 gets the same cover because AddCartAnimation flies that view.
        ImageUtils.loadImage260x260(context, goodsPopBean.getCover(), ivTop2);
        tv_price.setText(goodsPopBean.getSalePrice());
        String disCountDesc = goodsPopBean.getDisCountDesc();
        if (!TextUtils.isEmpty(disCountDesc)) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(goodsPopBean.getDisCountDesc());
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                tv_sale.setTextColor(context.getResources().getColor(R.color.color_36A61F));
                tv_sale.setBackgroundResource(R.color.color_1A7BFF5F);
            } else {
                tv_sale.setTextColor(context.getResources().getColor(R.color.green_14D2B8));
                tv_sale.setBackgroundResource(R.color.green_E7FAF7);
            }
        } else {
            tv_sale.setVisibility(View.GONE);
        }
        // The label reads "<selected label>: <colour> <size> <batch tip>", such as "Selected: Red
        // M" followed by the size's batch tip.
        tv_selected.setText(getText(R.string.choosed_text) + ": "
                + goodsPopBean.getName() + " " + listBean.getName() + " "
                + listBean.getBatchNumberTip());
        // Marks this size as selected without clearing the others. Callers that change the
        // selection clear the flags first.
        listBean.setSelect(true);
        skuUniqueId = listBean.getSkuUniqueId();
        //库存
        tv_stock.setText(getText(R.string.stock_text) + ":" + listBean.getAvailableStock());
        // Integer.parseInt on the stock text sets the amount view's upper bound.
        mAmountView.setGoods_storage(Integer.parseInt(listBean.getAvailableStock()));
        //尺寸说明
        String sizeDesc = listBean.getSizeDesc();
        if (TextUtils.isEmpty(sizeDesc)) {
            rl_question.setVisibility(View.GONE);
        } else {
            tv_question.setText(sizeDesc);
            rl_question.setVisibility(View.VISIBLE);
        }
        //有货且未下架时可加购，否则置灰
        if (!listBean.getAvailableStock().equals("0") && !offshelve.equals("true")) {
            btn_yes.setText(R.string.ok_text);
            tvAdd.setText(R.string.add_to_cart_text);
            btn_yes.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            btn_yes.setClickable(true);
            rlAdd.setClickable(true);
        } else {
            // The unavailable state changes both the dialog button and the page's rlAdd, so the
            // page button follows the last size shown.
            btn_yes.setText(R.string.goods_available);
            tvAdd.setText(R.string.goods_available);
            btn_yes.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            rlAdd.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            btn_yes.setClickable(false);
            rlAdd.setClickable(false);
        }
        listTable.clear();
        if (sizeTableMap != null) {
            // Chart rows are read under the size's name, so size "M" reads the array at key "M".
            // An absent key leaves the table empty.
            JSONArray sizeTableMapArray = sizeTableMap.getJSONArray(listBean.getName());
            if (sizeTableMapArray != null) {
                List<GoodsPopBean.ListBean.SizeTableMap> sizeTableMapList = JSON.parseArray(sizeTableMapArray.toString(), GoodsPopBean.ListBean.SizeTableMap.class);
                listTable.addAll(sizeTableMapList);
                goodsTableAdapter.notifyDataSetChanged();
            } else {
                listTable.clear();
                goodsTableAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Posts the take-coupon request with only the header params and reads responseBody in the
     * callback. On "000000" it sets the take button from coupon.hasUntookCoupons and toasts
     * data.desc, or the top-level message when desc is empty. A reply without a data block ends
     * silently.
     */
    private void takeCoupon() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE);
        Map<String, String> headerParams = OtherUtils.getHeaderParams(context);
        builder.headers(headerParams)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject jsonObject = JSON.parseObject(responseBody);
                            String code = jsonObject.getString("code");
                            if (code.equals("000000")) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                if (jsonObjectData == null) {
                                    return;
                                }
                                JSONObject couponObj = jsonObjectData.getJSONObject("coupon");
                                String hasUntookCoupons = couponObj.getString("hasUntookCoupons");
                                if (hasUntookCoupons.equals("0")) {
                                    tv_get_it.setText(R.string.got_over);
                                    tv_get_it.setEnabled(false);
                                    tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_gray_60_e0));
                                } else {
                                    tv_get_it.setText(R.string.get_it);
                                    tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_black_black_8_333333));

                                    tv_get_it.setEnabled(true);
                                }
                                String desc = jsonObjectData.getString("desc");
                                if (!TextUtils.isEmpty(desc)) {
                                    ToastManager.shortToast(context, jsonObjectData.getString("desc"));
                                } else {
                                    ToastManager.shortToast(context, jsonObject.getString("message"));
                                }
                            } else {
                                ToastManager.shortToast(context, jsonObject.getString("message"));
                            }

                        }
                    }
                });

    }

    /**
     * Reloads the badge whenever a CartSizeRefreshEvent arrives on the main thread, including the
     * one addCar posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefre(CartSizeRefreshEvent cartSizeRefreshEvent) {
        getShopCarSize();
    }
    // The section below sets up the views, adapters and banner, and handles clicks on colour, size
    // and related-item options.

    @Override
    protected void initView() {
        // Registers only once, so a repeat call does not register twice. onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        startTimeExposeTrack = System.currentTimeMillis();
        initFacebook();
        StatusUtils.setting(this);
        mInflater = LayoutInflater.from(context);
        // Both title labels get the wider label's measured width, so the colour and size chips
        // start at the same x.
        int colorWidth = OtherUtils.getViewWidthOrHeight(tv_title_color,false);
        int sizeWidth = OtherUtils.getViewWidthOrHeight(tv_title_size,false);
        if (colorWidth > sizeWidth) {
            ViewGroup.LayoutParams lp = tv_title_size.getLayoutParams();
            lp.width = colorWidth;
            tv_title_size.setLayoutParams(lp);
        }else {
            ViewGroup.LayoutParams lp = tv_title_color.getLayoutParams();
            lp.width = sizeWidth;
            tv_title_color.setLayoutParams(lp);
        }

        inflater = LayoutInflater.from(context);
        screenWidth = OtherUtils.getScreenWidth(context);

        flView.setVerticalSpacing(0);
        flView.setHorizontalSpacing(30);

        // 头部悬浮标签高度
        viewHeightHeader = OtherUtils.getViewWidthOrHeight(mainHead, true);
        // 计算出顶部 系统工具条状态栏 的高度
        windowStateHeight = StatusUtils.getWindowStateHeight(context);

        // The banner area is square, with its height set to the screen width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        layoutParams.height = OtherUtils.getScreenWidth(context);
        rlBanner.setLayoutParams(layoutParams);

        observableScrollView = scroll_view.getRefreshableView();


        // The header and the top view sit below the status bar, and both receive the same
        // LayoutParams object.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mainHead.getLayoutParams();
        layoutParams1.topMargin = windowStateHeight;
        mainHead.setLayoutParams(layoutParams1);

        rl_view_top.setLayoutParams(layoutParams1);

        // The header background starts fully transparent, and the scroll listener set in
        // initListener raises its alpha.
        mainHead.getBackground().mutate().setAlpha(0);

        ivTop.setAlpha(0f);

        //视频尺寸跟着屏幕尺寸走 尺寸就是正方形 简单直接
        int videoSize = OtherUtils.getScreenWidth(context);

        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
        videoLayoutParams.height = videoSize;
        rl_video.setLayoutParams(videoLayoutParams);

        loadBanner();

        loadRefreshableView();

        // The badge sits at the top end of rlShop in red and starts at 0 until getShopCarSize
        // replies.
        badge = new QBadgeView(context).bindTarget(rlShop).setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.END  | Gravity.TOP);
        badge.setGravityOffset(22f,0,true);
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));

        goodsButtomAdapter = new GoodsButtomAdapter(context, listButtomData);
        gridViewExtent.setAdapter(goodsButtomAdapter);

        goodsButtomAdapter.setItemClickListener(new GoodsButtomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                doPointForPager("2000025");
                OtherUtils.doPointNum(context,"tap_item_detail_like_item","tap_item_detail_like_item_personal");
                Bundle bundle = new Bundle();
                // Opens the tapped related item with its id, its transData when extraInfo exists,
                // and its own source values. The click report is wrapped so that a failure only
                // prints.
                bundle.putString("GOODS_ID", listButtomData.get(pos).getItemUniqueId());
                if (listButtomData.get(pos).getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", listButtomData.get(pos).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", listButtomData.get(pos).getSourceParam());
                bundle.putString("sourceScene", listButtomData.get(pos).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                try{
                    SensorsDataAPITools.goodsClick(context,listButtomData.get(pos),goods_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Two colour adapters over the same mColorList: goodsColorAdapterForMore for the page
        // chips, and goodsColorAdapter for the dialog, which loadPop attaches.
        goodsColorAdapter = new GoodsColorAdapter(context, mColorList);
        goodsColorAdapterForMore = new GoodsColorAdapterForMore(context, mColorList);
        if (rv_color.getItemDecorationCount() == 0) {
            rv_color.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_color.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());

        rv_color.setAdapter(goodsColorAdapterForMore);


        goodsSizeAdapter = new GoodsSizeAdapter(context, mSizeList);
        if (rv_size.getItemDecorationCount() == 0) {
            rv_size.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_size.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());

        rv_size.setAdapter(goodsSizeAdapter);


        goodsColorAdapterForMore.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Off-shelf items ignore colour taps on the page.
                if(offshelve.equals("true")){
                    return;
                }
                int index = position;
                if(index==5){
                    index = 0;
                }
                OtherUtils.doPointNum(context,"tap_item_detail_item_edit_color","tap_item_detail_item_edit_color_personal");
                defColorIndex2 = index;

                // With the dialog closed, this fetches fresh SKU data with no size preselected and
                // opens the dialog. With it open, the colour changes in place.
                if (!isLoadPop) {//没有加载之前加载
                    doPointForPager("2000029");
                    getDataForPopButton(true);
                } else {//已经加载
                    doPointForPager("2000031");
                    // Clears every colour flag, selects the tapped colour and loads its sizes with
                    // their flags cleared. setSkuDesc then marks the size it shows.
                    for (int i = 0; i < mColorList.size(); i++) {
                        mColorList.get(i).setSelect(false);
                    }
                    GoodsPopBean bean = mColorList.get(index);
                    bean.setSelect(true);
                    goodsColorAdapter.notifyDataSetChanged();
                    goodsColorAdapterForMore.notifyDataSetChanged();
                    mSizeList.clear();
                    List<GoodsPopBean.ListBean> list = bean.getList();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    mSizeList.addAll(list); // 当前尺寸列表

                    // defSizeIndex2 carries over from the previous colour, so it falls back to the
                    // first size when the newly chosen colour has fewer sizes.
                    if (defSizeIndex2 >= mSizeList.size()) {
                        defSizeIndex2 = 0;
                    }
                    GoodsPopBean.ListBean listBean = mSizeList.get(defSizeIndex2); // 显示默认尺寸
                    setSkuDesc(bean,listBean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }

            }
        });

        // The dialog's colour list always updates in place, since it is only reachable while the
        // dialog is showing.
        goodsColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context,"tap_item_detail_item_edit_color","tap_item_detail_item_edit_color_personal");
                defColorIndex2 = position;
                    doPointForPager("2000031");

                    for (int i = 0; i < mColorList.size(); i++) {
                        mColorList.get(i).setSelect(false);
                    }
                    GoodsPopBean bean = mColorList.get(position);
                    bean.setSelect(true);
                    goodsColorAdapter.notifyDataSetChanged();
                    goodsColorAdapterForMore.notifyDataSetChanged();
                    mSizeList.clear();
                    List<GoodsPopBean.ListBean> list = bean.getList();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    mSizeList.addAll(list); // 当前尺寸列表

                    // Same rule as the chip-list handler: fall back to the first size when the
                    // new colour has fewer sizes.
                    if (defSizeIndex2 >= mSizeList.size()) {
                        defSizeIndex2 = 0;
                    }
                    GoodsPopBean.ListBean listBean = mSizeList.get(defSizeIndex2); // 显示默认尺寸
                    setSkuDesc(bean,listBean);
                    goodsSizeAdapter.notifyDataSetChanged();
            }
        });

        goodsSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context,"tap_item_detail_item_edit_size","tap_item_detail_item_edit_size_personal");
                defSizeIndex2 = position;

                // With the dialog closed, this fetches fresh data and preselects the tapped size
                // through defSizeIndex2.
                if (!isLoadPop) {//没有加载之前加载
                    doPointForPager("2000030");
                    getDataForPopButton(false);
                } else {//已经加载

                        doPointForPager("2000032");

                    // Clears all size flags. setSkuDesc then marks the tapped size and pairs it
                    // with the colour at defColorIndex2.
                    for (int i = 0; i < mSizeList.size(); i++) {
                        mSizeList.get(i).setSelect(false);
                    }
                    GoodsPopBean.ListBean bean = mSizeList.get(position);
                    GoodsPopBean bean2 = mColorList.get(defColorIndex2); // 显示默认的 颜色对象


                    setSkuDesc(bean2,bean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });

        // The table adapter must exist before loadPop below, which attaches it to the dialog's
        // table. The page's rv_table starts hidden.
        goodsTableAdapter = new GoodsTableAdapter(context,listTable);
        rv_table.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));

        if (rv_table.getItemDecorationCount() == 0) {
            rv_table.addItemDecoration(new SpaceItemDecoration(0));
        }
        rv_table.setAdapter(goodsTableAdapter);
        rv_table.setVisibility(View.GONE);

        loadPop();

        // The ViewPager banner adapter wraps bannerList. Its tap opens the viewer on list_img at
        // the same index.
        bannerPagerAdapter = new BannerPagerAdapter(context, bannerList);
        bannerPagerAdapter.setiCallBack(new BannerPagerAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                //点击打开图片的全屏预览
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition",position);
                bundle.putStringArrayList("urls",list_img);
                OtherUtils.openActivity(context,PhotoViewActivity.class,bundle);
            }
        });
        vp_banner.setAdapter(bannerPagerAdapter);
        // Keeps one page on each side and a 10 px gap between pages.
        vp_banner.setOffscreenPageLimit(1);
        vp_banner.setPageMargin(10);
        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tv_num_indicator != null) {
                    if (position != 0){
                        OtherUtils.doPointNum(context,"tap_item_detail_scroll_pic","tap_item_detail_scroll_pic_personal");
                    }
                    tv_num_indicator.setText((position + 1) + "/" + bannerList.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                if (resultCode == RESULT_OK){
                    getGiftInfos();
                }
                break;
            default:
                break;
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true the video is paused and this back press ends here.
        // Otherwise the activity handles back as usual.
        if (Jzvd.backPress()) {
            my_video.onStatePause();
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerCart != null) {
            countDownTimerCart.cancel();
        }
        if (flView != null) {
            flView.removeAllViews();
        }

        if (myPopForGoodsFlash != null) {
            myPopForGoodsFlash.dismiss();
        }
        if (myPopForGoodsCart != null) {
            myPopForGoodsCart.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Reports time on the page in whole seconds, related pages loaded and whether
            // pull-down was used. 95,400 ms visible with pagerNum 3 sends "95" and "2". A failed
            // lookup of current_page_key is printed and skipped.
            LogUtils.e("onPageExposeTrack",
                    MyApp.getListParams().get("current_page_key").getSourcePageCN()
                            + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + (pagerNum - 1) + "," + is_new_Refresh);

            SensorsDataAPITools.onPageExposeTrack(
                    MyApp.getListParams().get("current_page_key").getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "",
                    (pagerNum - 1) + "",
                    is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops and releases every video player when the page leaves the foreground.
        Jzvd.releaseAllVideos();

        //释放渠道跳转id集合
        try {
            // Sends the ids each adapter collected, then clears the sets so the next pause reports
            // only new ones.
            if (brandButtomGoodsAdapter2 != null) {
                Set ids = brandButtomGoodsAdapter2.getListIds();
                if (ids != null && ids.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, ids.toString());
                    ids.clear();
                }
            }
            if (goodsButtomAdapter != null) {
                Set ids = goodsButtomAdapter.getListIds();
                if (ids != null && ids.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, ids.toString());
                    ids.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Restarts the visible-time clock when the user returns, so onPause measures only the
        // latest visit.
        startTimeExposeTrack=System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs the goods_details event with this page's goods id on every resume.
        Bundle params = new Bundle();
        params.putString("itemId", goods_id);
        OtherUtils.doPointForGoogle(context, "goods_details", params);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshes the page info that onPause sends with the collected ids.
        jsonObject = OtherUtils.loadInPagerInfos("product-details");

        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("item_id", goods_id);
        jsonObject2.put("sourceScene",sourceScene);
        jsonObject2.put("sourceParam",sourceParam);
        // Unlike onPause, this lookup is not inside a try, so a missing "last_page_key" entry ends
        // onStart with an exception.
        jsonObject2.put("spanPage", MyApp.getListParams().get("last_page_key").getSourcePage());
        doPointForPager("2000050", jsonObject2.toString());
    }

    //刷新选中的颜色和尺码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreSelect(RefreSelectGoodsSku refreSelectGoodsSku) {
        // Applies a colour chosen elsewhere, sent as a RefreSelectGoodsSku event, to the shared
        // lists the same way a dialog colour tap does. The difference is that it picks the first
        // in-stock size into defSizeIndex instead of keeping defSizeIndex2.
        int position = refreSelectGoodsSku.getPosition();
        defColorIndex2 = position;

        doPointForPager("2000031");

        //更新
        for (int i = 0; i < mColorList.size(); i++) {
            mColorList.get(i).setSelect(false);
        }
        GoodsPopBean popBean = mColorList.get(position);
        popBean.setSelect(true);
        goodsColorAdapter.notifyDataSetChanged();
        goodsColorAdapterForMore.notifyDataSetChanged();

        //刷新尺码
        mSizeList.clear();
        List<GoodsPopBean.ListBean> list = popBean.getList();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }

        // Only the exact string "0" counts as out of stock. If every size shows "0", defSizeIndex
        // keeps the value from the previous color unless it is out of range for this color.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getAvailableStock().equals("0")) {
                defSizeIndex = i;
                break;
            }
        }

        mSizeList.addAll(list);
        if (defSizeIndex >= mSizeList.size()) {
            defSizeIndex = 0;
        }
        setSkuDesc(popBean, mSizeList.get(defSizeIndex));
        goodsSizeAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveParams(SaveLastTimeParamsEvent saveLastTimeParamsEvent) {
        int type = saveLastTimeParamsEvent.getType();

        // Type 1 stores this page's id, trans_data and source values in preferences under the same
        // keys initData reads from extras, along with save_activity. Other types are ignored.
        if (type == 1) {
            SPUtils.put(context, "save_activity", "product-details");
            SPUtils.put(context, "GOODS_ID", goods_id);
            SPUtils.put(context, "TRANS_DATA", trans_data);
            SPUtils.put(context, "sourceParam", sourceParam);
            SPUtils.put(context, "sourceScene", sourceScene);
            LogUtils.e("LastTimeTips", "保存参数");
        }
    }

    /**
     * 数据上传之进入页
     */
    private void doPointForPager(String id, String messageobject) {
        // Same fixed page code as the one-argument form, with a JSON message attached.
        PointUtils.loadInPagerInfosWithParam(context, id, "1500", "product-details", messageobject);
    }

    /**
     * 数据上传之进入页
     */
    private void doPointForPager(String id, String messageobject, String pageUrl) {
        // The caller chooses the page code, for example "1810" for contact-us and "1840" for the
        // cart hint.
        PointUtils.loadInPagerInfosWithParam(context, id, pageUrl, "product-details", messageobject);
    }

    @Override
    protected void initListener() {
        //item选中和没有选中的监听
        final OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        // Reports each related item as it scrolls into and out of the grid's view. Failures, such
        // as a position outside listButtomData, are printed and ignored.
        helper.setGridViewScrollListener(gridViewExtent);
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            //进入状态
            @Override
            public void onSelectEnterPosition(int position, int firstItemPosition, int lastItemPosition) {
                try {
                    LogUtils.e("zhang", "进入Enter：" + listButtomData.get(position).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(listButtomData.get(position), goods_id);//临时埋点
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //退出状态
            @Override
            public void onSelectExitPosition(int position, int firstItemPosition, int lastItemPosition) {
                try {
                    LogUtils.e("zhang", "退出Exit ：" + listButtomData.get(position).getItemUniqueId() + "，pageName：" + MyApp.getListParams().get("current_page_key").getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(listButtomData.get(position), GoodsExposeTrack.SCROLL.getEndReason(), goods_id);//临时埋点
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rl_desc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap with that moment's list and reused
                // afterwards, so a later refresh does not change what it shows. The arrow points
                // up while the dialog is open.
                if (goodsDescBeans == null) return;
                PointUtils.loadInPagerInfos(context, "2000055", "1790", "product-details");
                if (dialogForGoodsDesc == null) {
                    dialogForGoodsDesc = new DialogForGoodsDesc(context, goodsDescBeans);
                    dialogForGoodsDesc.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            iv_desc_right.setImageResource(R.mipmap.iv_arrow_gray_bottom);
                        }
                    });
                }
                dialogForGoodsDesc.show();
                iv_desc_right.setImageResource(R.mipmap.iv_arrow_gray_top);
            }
        });
        rl_where.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "2000054", "1790", "product-details");
                // The analytics point is sent before the empty-URL check, so taps with no freight
                // link are still counted.
                if (TextUtils.isEmpty(freightUrl)) return;
                Bundle bundle = new Bundle();
                bundle.putString("url", freightUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });

        rlChima.setOnClickListener(new View.OnClickListener() {//尺码表
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "2000056", "1790", "product-details");
                if (TextUtils.isEmpty(sizeTableUrl)) return;
                Bundle bundle = new Bundle();
                bundle.putString("url", sizeTableUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });

        //更多优惠券
        ll_coupon_more.setOnClickListener(new View.OnClickListener() {

            // Held by this listener and built on the first tap with that moment's coupons list.
            private DialogForGoodsCoup dialogForGoodsCoup;

            @Override
            public void onClick(View v) {
                if (coupons == null) return;
                doPointForPager("2000035");
                OtherUtils.doPointNum(context, "tap_item_detail_coupon", "tap_item_detail_coupon_personal");
                if (dialogForGoodsCoup == null) {
                    dialogForGoodsCoup = new DialogForGoodsCoup(context, coupons, false);
                }
                dialogForGoodsCoup.show();
            }
        });
        tv_get_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early while coupons is still null. Otherwise it sends the point and
                // takes the coupons.
                if (coupons == null) return;
                PointUtils.loadInPagerInfos(context, "2000061", "2050", "product-details");
                takeCoupon();
            }
        });

        ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    doPointForPager("2000018");
                    OtherUtils.doPointNum(context, "tap_item_detail_user_comment", "tap_item_detail_user_comment_personal");
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goods_id);
                    bundle.putString("goodsPrice", usdSalePrice);
                    bundle.putString("sourceParam", sourceParam);
                    bundle.putString("sourceScene", sourceScene);
                    OtherUtils.openActivity(context, GoodsCommentsActivity.class, bundle);
            }
        });

        // Flips between collapsed (defDesHeightNum rows) and expanded (goodsDescSize rows),
        // swapping the icon and the label. Both branches change the shared layoutParams and apply
        // it to the pager.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "expand");
                doPointForPager("2000017", jsonObject.toString());
                if (isShow) {
                    layoutParams.height = viewDesHeight * goodsDescSize;

                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red_top);
                    tvClose.setText(R.string.collapse_text);
                    isShow = false;
                } else {
                    layoutParams.height = viewDesHeight * defDesHeightNum;
                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red);
                    tvClose.setText(R.string.expand_text);
                    isShow = true;
                }
                viewpagerInfos.setLayoutParams(layoutParams);

            }
        });


        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_top_more_button", "tap_item_detail_top_more_button_personal");
                loadMorePop();
            }
        });


        iv_video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_top_more_button", "tap_item_detail_top_more_button_personal");
                loadMorePop();
            }
        });

        // Copies the full product-code text, label included. Returning false leaves the long-press
        // event unconsumed.
        tvProductCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //创建剪贴板进行操作
                //参数：标签和需要复制的内容
                clip.setPrimaryClip(android.content.ClipData.newPlainText(null, tvProductCode.getText()));
                //判断剪贴板是否有内容，paste（黏贴）
                if (clip.hasPrimaryClip()) {
                    CharSequence paste = clip.getPrimaryClip().getItemAt(0).getText();
                }
                return false;
            }
        });
        // 分享

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000015");
                OtherUtils.doPointNum(context, "tap_item_detail_item_share", "tap_item_detail_item_share_personal");
                // Stops if the activity is finishing or destroyed. The first big picture, when
                // there is one, becomes the share image, and any error from ShareUtils is printed
                // and swallowed.
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) return;
                try {
                    String img = "";
                    if (list_img != null && list_img.size() > 0)
                        img = list_img.get(0);
                    ShareUtils shareUtils = new ShareUtils(context);
                    //                   设置分享的界面
                    shareUtils.setPageType("product-details");
                    shareUtils.shareUrl("item_detail", goods_id, sourceParam, sourceScene, shareOriginalLink, img, shareDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_video_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_video_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases playback, hides the player and shows the preview row again.
                my_video.releaseAllVideos();
                rl_video.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);

                OtherUtils.doPointForGoogle(context, "item_detail_video_close");
                doPointForPager("2000044");
            }
        });

        ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the preview row for the player and starts playback of the URL set in
                // getDataTop.
                rl_video.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.GONE);
                my_video.startVideo();

                OtherUtils.doPointForGoogle(context, "item_detail_video_play");
                doPointForPager("2000043");
            }
        });

        my_video.setiCallBack(new JzvdStd.ICallBack() {
            @Override
            public void toPause() {
                doPointForPager("2000045");
            }
        });

        observableScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
                // Header alpha follows the scroll distance, capped at 255. Below 50 px everything
                // is transparent and the status bar colour is set to 0. From 50 px on, scrollY 120
                // gives header alpha 120 and ivTop alpha 120/255 ≈ 0.47, and 255 or more gives
                // full opacity.
                int scrollY = observableScrollView.getScrollY(); //滚动距离
//                滚动指定距离后变黑
                mainHead.getBackground().mutate().setAlpha(scrollY < 255 ? scrollY : 255);
                int viewHeight = 50;
                if (scrollY < viewHeight) {
                    StatusUtils.setStatusBarColor((Activity) context, 0);
                    int alpha = 0;
                    mainHead.getBackground().mutate().setAlpha(alpha);
                    ivTop.setAlpha(0f);
                } else if (scrollY >= viewHeight) {
                    StatusUtils.setStatusBarColor((Activity) context, getResources().getColor(R.color.gray_757575));
                    mainHead.getBackground().mutate().setAlpha(scrollY < 255 ? scrollY : 255);
                    ivTop.setAlpha(scrollY < 255 ? scrollY / 255.0f : 1f);
                }

                // The divider under the header shows only past 200 px of scroll.
                if (observableScrollView.getScrollY() > 200) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }

                // Reaching the store section sends its point once, guarded by isRecord.
                if (scrollY > ll_store_root.getTop()) {
                    if (isRecord) {
//                      浏览到推荐面板
                        doPointForPager("2000010");
                        isRecord = false;
                    }
                }

            }

        });

        rlRight.setOnClickListener(new View.OnClickListener() {//品牌入口
            @Override
            public void onClick(View v) {
                // The brand entry and the brand block both open BrandActivity with brandId, which
                // is null when the product has no brand.
                PointUtils.loadInPagerInfos(context, "2000063", "2050", "product-details");
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", brandId);
                bundle.putString("sourceParam",sourceParam);
                bundle.putString("sourceScene",sourceScene);
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });
        rlBrandRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000020");
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", brandId);
                bundle.putString("sourceParam",sourceParam);
                bundle.putString("sourceScene",sourceScene);
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });
        rlShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000027");
                OtherUtils.doPointNum(context, "tap_item_detail_go_to_cart", "tap_item_detail_go_to_cart_personal");
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        iv_attr_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_follow", "tap_item_detail_item_follow_personal");
                goColl();
            }
        });
        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches fresh SKU data and opens the dialog with defSizeIndex2
                // preselected when it is in stock.
                doPointForPager("2000028");
                OtherUtils.doPointNum(context, "tap_item_detail_add_to_cart_ver2", "tap_item_detail_add_to_cart_personal");
                getDataForPopButton(false);
            }
        });
    }

    protected String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

}
