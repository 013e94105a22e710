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

public class GoodsDetailsActivity extends BaseActivity {

    public static final String TRANS_DATA = "TRANS_DATA";
    private String goods_id = "", trans_data = "", url = "", url_coll = "";
    private boolean isShow = true;
    List<GoodsBannerBean> bannerList = new ArrayList<>();
    private Badge badge;
    private BrandButtomGoodsAdapter2 brandButtomGoodsAdapter2;
    private List<PossibleCouponsBean> coupons;
    private LinearLayout.LayoutParams layoutParams;
    private String targetUrl = "";
    private int sourceCustom;
    private String sourceParam = "";
    private String sourceScene = "";
    public static final String GOODS_ID = "GOODS_ID";
    public static final String SOURCE_PARAM = "sourceParam";
    public static final String SOURCE_CUSTOM = "sourceCustom";
    public static final String SOURCE_SCENE = "sourceScene";
    private GoodsButtomAdapter goodsButtomAdapter;
    private String brandId;

    public static final String NAME_MODULE_ID = "module_id";
    public static final String NAME_MODULE_ORDER = "module_order";
    public static final String NAME_MODULE_TYPE = "module_type";
    public static final String NAME_TAB = "tab_name";
    private String ajAuthPic;
    @BindView(R.id.banner)
    Banner banner;
    private BannerPagerAdapter bannerPagerAdapter;
    private GoodsDetailsBean.BrandBean brandBean;
    private Button btn_yes;
    private CallbackManager callbackManager;
    private CommonNavigator commonNavigator;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimerCart;
    private int defDesHeightNum;
    private DialogForGoodsDesc dialogForGoodsDesc;
    @BindView(R.id.fl_view)
    FlowLayout flView;
    private String flashGoDesc;
    private String freightUrl;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private List<GoodsDescBean> goodsDescBeans;
    private int goodsDescSize;
    private GoodsSizeAdapter goodsSizeAdapter;
    private GoodsTableAdapter goodsTableAdapter;
    @BindView(R.id.gv_recom)
    GridViewExtent gridViewExtent;
    @BindView(R.id.gv_tip)
    GridViewExtent gvTip;
    private LayoutInflater inflater;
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
    ImageView iv_attr_goods;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    @BindView(R.id.iv_count)
    ImageView iv_count;
    @BindView(R.id.iv_desc_right)
    ImageView iv_desc_right;
    @BindView(R.id.iv_main_venue_banner)
    ImageView iv_main_venue_banner;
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
    private int loadSize;
    private AmountViewForCart mAmountView;
    private LayoutInflater mInflater;
    @BindView(R.id.rl_head)
    RelativeLayout mainHead;
    private NavigatorApdater<String> myApdater;
    private MyPopForGoodsFlash myPopForGoodsCart;
    private MyPopForGoodsFlash myPopForGoodsFlash;
    private DialogForGoodsViewBigImg myPopWindow;
    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;
    private ObservableScrollView observableScrollView;
    private String offshelve;
    private GoodsDesFragmentAdapter pageAdapter;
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
    RelativeLayout rlChima;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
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
    private int screenWidth;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 scroll_view;
    private ShareDialog shareDialog;
    private JSONObject sizeTableMap;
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
    TextView tvProductCode;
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
    private String usdSalePrice;
    private int viewDesHeight;
    private int viewHeightHeader;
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
    private int windowStateHeight;
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private int defColorIndex2 = 0;
    private int defSizeIndex2 = 0;
    private int defColorIndex = 0;
    private int defSizeIndex = 0;
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    private boolean isRecord = true;
    private String sizeTableUrl = "";
    private long startTimeExposeTrack = 0L;
    private int pagerNum = 1;
    private boolean is_new_Refresh = false;
    private List<GoodsListBean> listButtomData = new ArrayList<>();
    protected String extraParam = "";
    private ArrayList<String> list_img = new ArrayList<>();
    private boolean isFollow = false;
    private boolean isFollowGoods = false;
    private String shareOriginalLink = "";
    private int goodsNum = 1;
    private String skuUniqueId = "";
    private ArrayList<GoodsPopBean> list_big = new ArrayList<>();

    /**
     * Flies the ivTop2 image from its own center to the cart icon, shrinking it as it goes, then
     * plays shop_car_scale on iv_cart. All points are measured inside rl_parent, so ivTop2 must be
     * laid out within it, and the views must already be laid out or every location reads as 0.
     */
    private void AddCartAnimation() {
        int[] des = new int[2];
        // getLocationInWindow returns window coordinates. Subtracting rl_parent's origin below
        // turns them into offsets within rl_parent, so the start and end points share one frame.
        rl_parent.getLocationInWindow(des);

        //起始点
        int[] start = new int[2];
        ivTop2.getLocationInWindow(start);
        //购物车的坐标
        int[] endLocation = new int[2];
        rlShop.getLocationInWindow(endLocation);// 购物车的坐标

        // getWidth() / 2 is integer division before the float conversion, so a width of 101 gives
        // a center offset of 50, not 50.5.
        float startX = start[0] - des[0] + ivTop2.getWidth() / 2;
        float startY = start[1] - des[1] + ivTop2.getHeight() / 2;//起始点
        float offsetX = (float) (endLocation[0] - des[0] + rlShop.getWidth() / 2);
        // The end point is two fifths down the cart, not its middle. The arithmetic is integer: a
        // height of 48 gives 48 * 2 / 5 = 19.
        float offsetY = (float) (endLocation[1] - des[1] + rlShop.getHeight() * 2 / 5);//终点坐标

        // Fades in over 280 ms, finishing just before the movement begins at 300 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(280);

        // Shrinks to 20% around the view's own center over 700 ms. This overlaps the flight, so
        // the image is still shrinking until 200 ms before it lands.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700);

        // TranslateAnimation deltas are relative to where the view is drawn, so the distance is
        // end minus start. With startX 100 and offsetX 340, it moves 240 px right.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, offsetX - startX, 0, 0);
        // Movement waits 300 ms, runs 500 ms and ends at 800 ms. That is the longest child, so
        // onAnimationEnd fires about 800 ms after the start.
        translateAnimationX.setStartOffset(300);
        translateAnimationX.setDuration(500);
        // X moves at a constant speed while Y speeds up. Because the two axes use different
        // interpolators, the path curves; one combined translation would be a straight line.
        translateAnimationX.setInterpolator(new LinearInterpolator());

        // Both translations need the same start offset and duration, or the image would stop
        // moving on one axis while still moving on the other.
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, offsetY - startY);
        translateAnimationY.setStartOffset(300);
        translateAnimationY.setDuration(500);
        //此处是实现 抛物线的效果
        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        // false lets each child keep its own interpolator. With true, the set's interpolator would
        // be shared by all children and the linear-X/accelerating-Y curve would be lost.
        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // ivTop2 is only visible while flying. It is set back to INVISIBLE at the end, so
                // it never shows at its layout position between runs.
                ivTop2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the image first, then clears the animation, so it does not flash at its
                // original spot once the transform is dropped.
                ivTop2.setVisibility(View.INVISIBLE);
                ivTop2.clearAnimation();
                set.cancel();
                animation.cancel();
                // Reassigning the parameter only swaps the local reference. The finished set is
                // unaffected, and the new animation runs on iv_cart, not ivTop2.
                animation = AnimationUtils.loadAnimation(context, R.anim.shop_car_scale);
                iv_cart.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The final transform is not kept. Once the set ends, ivTop2 snaps back to its layout
        // position and is ready for the next call from the same start point.
        set.setFillAfter(false);
        ivTop2.startAnimation(set);
    }

}
