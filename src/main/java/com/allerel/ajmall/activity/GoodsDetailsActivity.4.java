package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GlideImageLoaderForGoods;
import com.allerel.ajmall.adapter.GoodsDesFragmentAdapter;
import com.allerel.ajmall.adapter.NavigatorApdater;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.ShareGiftBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.banner)
    Banner banner;

    private String goods_id = "";
    private int sourceCustom;
    private String sourceParam = "";
    private String sourceScene = "";
    private List<String> tabNameList = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();
    private GoodsDesFragmentAdapter pageAdapter;
    private CommonNavigator commonNavigator;
    private NavigatorApdater<String> myApdater;
    private LinearLayout.LayoutParams layoutParams;
    private LayoutInflater inflater;
    /**
     * true means the description list is collapsed to defDesHeightNum rows.
     */
    private boolean isShow = true;
    private int viewDesHeight;
    private int viewWebHeight;
    /**
     * The number of description rows shown while collapsed.
     */
    private int defDesHeightNum;
    /**
     * The total number of description rows, used for the expanded height and for the close-control
     * check.
     */
    private int goodsDescSize;
    private JSONObject jsonObject;
    private ArrayList<String> list_img = new ArrayList<>();
    List<GoodsBannerBean> bannerList = new ArrayList<>();
    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;
    private boolean isFollowGoods = false;
    private String url = "";
    private String url_coll = "";
    @BindView(R.id.tv_num_indicator)
    TextView tv_num_indicator;


    private List<GoodsDetailsBean.TabFeatures> tabFeatures;
    @BindView(R.id.ll_close)
    LinearLayout llClose;

    @BindView(R.id.rl_indicator)
    RelativeLayout rl_indicator;
    private Badge badge;

    @BindView(R.id.view_pop)
    View view_pop;
    private MyPopForGoodsFlash myPopForGoodsFlash;

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;


    /**
     * Only a completed share asks for gift info. Cancel and error are ignored.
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

                        // Success is exactly the code "000000". Any other code shows the server
                        // message instead.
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
     * Sends the token with the same source values used for following, so the server can attribute
     * the reward.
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

                        // The server message is shown on success and on failure alike.
                        ToastManager.shortToast(GoodsDetailsActivity.this.context, jsonObject.getString("message"));


                    }
                });


    }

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
                                // The cart value must be a numeric string, or parseInt throws.
                                // badge must already be set when the reply arrives.
                                badge.setBadgeNumber(Integer.parseInt(cart));

                            }
                        }
                    }
                });

    }

    private void goColl() {

        // Without an item id there is nothing to follow, so neither the state nor the icon
        // changes.
        if (TextUtils.isEmpty(goods_id)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The icon and flag flip before the request is sent. A non-success reply only shows the
        // server message and does not flip them back.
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
        // The logged value is the state being switched to, not the previous one.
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

                        // The refresh events are posted only when the server confirms the change.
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

                                    // In the coupon branch, action and its params must be present.
                                    // target_id stays "" if no param has that name, and the last
                                    // match wins if there are several.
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

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_indicator.getLayoutParams();
        // The indicator is pushed down by the height StatusUtils reports, so it is not drawn under
        // the status bar.
        layoutParams.topMargin = StatusUtils.getWindowStateHeight(context);
        rl_indicator.setLayoutParams(layoutParams);

        // Autoplay is off, so page changes come only from the user. That keeps the scroll logging
        // tied to user actions.
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Every page change is logged, including a return to page 0.
                doPointForPager("2000009");
                if (tv_num_indicator != null) {

                    // Page 0 is skipped, so returning to the first image is not counted as a
                    // scroll.
                    if (i != 0) {
                        OtherUtils.doPointNum(context, "tap_item_detail_scroll_pic", "tap_item_detail_scroll_pic_personal");

                    }

                    // The counter is 1-based, so page 0 of 5 reads "1/5".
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
                bundle.putInt("currentPosition", position);
                // The viewer opens at the tapped position in list_img, so list_img must stay in
                // the same order as the banner images.
                bundle.putStringArrayList("urls", list_img);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);

            }
        });

    }

    private void loadFlashPop(String txt) {

        LinearLayout viewFlash = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_goods_to_flash, null);
        // The popup content is half the screen width, which the left-to-right x offset relies on.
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

        // The popup is built once and reused on later calls.
        if (myPopForGoodsFlash == null) {
            myPopForGoodsFlash = new MyPopForGoodsFlash(viewFlash);
            myPopForGoodsFlash.setFocusable(false);
        }

        // Showing is posted so it runs after view_pop has been laid out and can serve as an
        // anchor.
        view_pop.post(new Runnable() {

            @Override
            public void run() {

                if (OtherUtils.isArabic(context)) {
                    // Right-to-left layout shifts the popup 20 px right of the anchor. The
                    // negative y offset lifts it by its own height, so it sits over the anchor
                    // instead of below it.
                    myPopForGoodsFlash.showAsDropDown(view_pop, 20, -OtherUtils.getViewWidthOrHeight(viewFlash, true));
                } else {
                    // Left-to-right layout moves it left by half the screen plus 20 px, so a 1080
                    // px screen gives an x offset of -560. This lines it up with the half-screen
                    // width set on the view.
                    myPopForGoodsFlash.showAsDropDown(view_pop, -OtherUtils.getScreenWidth(context) / 2 - 20, -OtherUtils.getViewWidthOrHeight(viewFlash, true));

                }
            }
        });


    }

    /**
     * 加载商品详情标签页
     */
    private void loadGoodsTab() {

        layoutParams = (LinearLayout.LayoutParams) viewpagerInfos.getLayoutParams();

        // These views are inflated without a parent and measured only to get one row height.
        // ViewPager does not size itself to its content, so its height is set by hand from these
        // values.
        View viewDes = inflater.inflate(R.layout.item_goods_desc2, null);
        viewDesHeight = OtherUtils.getViewWidthOrHeight(viewDes, true);

        View viewWeb = inflater.inflate(R.layout.fragment_goods_web, null);
        viewWebHeight = OtherUtils.getViewWidthOrHeight(viewWeb, true);

        pageAdapter = new GoodsDesFragmentAdapter(getSupportFragmentManager(), listFragment, tabNameList);

        commonNavigator = new CommonNavigator(context);
        // With adjust mode off, tabs keep their own width and scroll, instead of sharing the bar
        // equally.
        commonNavigator.setAdjustMode(false);

        myApdater = new NavigatorApdater<>(context, tabNameList, viewpagerInfos, R.color.black_333333, R.color.gray_999999);
        myApdater.setTextStyle(true);
        myApdater.setTextSize(12);
        myApdater.setTextSizeLine(3);

        commonNavigator.setAdapter(myApdater);

        tabHost.setNavigator(commonNavigator);
        // Binding keeps the tab indicator and the pager in step both ways.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);

        //默认显示 商品详情
        viewpagerInfos.setCurrentItem(0);

        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                if (i == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("button_name", "expand");
                    //goods_desc_more_btn  触发展开按钮
                    doPointForPager("2000017", jsonObject.toString());

                    if (isShow) {

                        // While collapsed, the pager is sized to defDesHeightNum description rows.
                        // For example, a 120 px row with defDesHeightNum 3 gives 360 px.
                        layoutParams.height = viewDesHeight * defDesHeightNum;
                    } else {

                        // Expanded, it fits every description row, so 8 rows of 120 px give 960
                        // px.
                        layoutParams.height = viewDesHeight * goodsDescSize;
                    }

                    viewpagerInfos.setLayoutParams(layoutParams);

                    // The close control is offered only when there are more than 3 description
                    // rows. Otherwise it keeps its current visibility.
                    if (goodsDescSize > 3) {
                        llClose.setVisibility(View.VISIBLE);
                    }

                } else {

                    // Every page other than page 0 gets the single measured web height, whatever
                    // its content.
                    layoutParams.height = viewWebHeight;
                    viewpagerInfos.setLayoutParams(layoutParams);


                    llClose.setVisibility(View.GONE);
                    // Page 0 is the description tab, so page i maps to tabFeatures entry i - 1.
                    // tabFeatures must be non-null and hold one entry per page after the first.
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


}
