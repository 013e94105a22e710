package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BannerPagerAdapter;
import com.allerel.ajmall.adapter.BrandButtomGoodsAdapter2;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsDesTipAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.ImgAdapterForComment;
import com.allerel.ajmall.adapter.TagGoodsAdapterForComment;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsDescBean;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.PromotionsCoupBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Product detail screen. getDataTop loads the header block for goods_id and fills price, banner,
 * promotions, shipping, brand and review views from one response.
 */
public class GoodsDetailsActivity extends BaseActivity {
    private String ajAuthPic;
    private GoodsSizeAdapter goodsSizeAdapter;
    private List<GoodsDescBean> goodsDescBeans;
    private List<GoodsDetailsBean.TabFeatures> tabFeatures;
    private int loadSize;
    private LayoutInflater mInflater;
    private PromotionsCoupBean promotionsCoupBean;
    private List<PossibleCouponsBean> coupons;
    private String offshelve;
    private LayoutInflater inflater;
    @BindView(R.id.banner)
    Banner banner;
    private BannerPagerAdapter bannerPagerAdapter;
    private GoodsDetailsBean.BrandBean brandBean;
    private BrandButtomGoodsAdapter2 brandButtomGoodsAdapter2;
    private String brandId;
    @BindView(R.id.fl_view)
    FlowLayout flView;
    private String flashGoDesc;
    private String freightUrl;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    @BindView(R.id.gv_tip)
    GridViewExtent gvTip;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_goods_banner)
    ImageView ivGoodsBanner;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_aj)
    ImageView iv_aj;
    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;
    @BindView(R.id.iv_count)
    ImageView iv_count;
    @BindView(R.id.iv_main_venue_banner)
    ImageView iv_main_venue_banner;
    @BindView(R.id.iv_right_wuliu)
    ImageView iv_right_wuliu;
    private JSONObject jsonObject;
    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_coup_tip)
    LinearLayout llCoupTip;
    @BindView(R.id.ll_infos)
    LinearLayout llInfos;
    @BindView(R.id.ll_comment_arrow)
    LinearLayout ll_comment_arrow;
    @BindView(R.id.ll_comment_info)
    LinearLayout ll_comment_info;
    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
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
    @BindView(R.id.ll_store_root)
    LinearLayout ll_store_root;
    @BindView(R.id.ll_tag_aj)
    LinearLayout ll_tag_aj;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;
    @BindView(R.id.rb_motion)
    RatingBar rb_motion;
    @BindView(R.id.re_view_brand3)
    RecyclerView reViewBrand3;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_chima)
    RelativeLayout rlChima;
    @BindView(R.id.rl_aj)
    RelativeLayout rl_aj;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_where_root)
    LinearLayout rl_where_root;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 scroll_view;
    @BindView(R.id.tv_add)
    TextView tvAdd;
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
    @BindView(R.id.tv_account_new)
    TextView tv_account_new;
    @BindView(R.id.tv_activityTitle)
    TextView tv_activityTitle;
    @BindView(R.id.tv_count_des)
    TextView tv_count_des;

    /**
     * Without an item id no request is sent and no loading dialog is shown. Every response, error
     * or success, closes the dialog and ends the pull-to-refresh.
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
                        // scroll_view is null once the views are unbound. A callback that arrives
                        // after that stops here and touches no other view.
                        if (scroll_view == null) return;
                        scroll_view.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (scroll_view == null) return;
                        // Counts successful responses, including ones with an empty body. It is 1
                        // only on the first load, and the blocks guarded by loadSize == 1 rely on
                        // that. Those blocks append views or text without clearing them, so
                        // running them on a refresh would duplicate them.
                        loadSize++;
                        scroll_view.onRefreshComplete();
                        // An empty body leaves the page as it was. The counter is still
                        // incremented, so a first load that comes back empty means later loads
                        // never run the loadSize == 1 sections.
                        if (TextUtils.isEmpty(result)) return;

                        // The span page and param are stored for every non-empty body, before the
                        // response code is checked.
                        SPUtils.put(context, "spanPage", "product-details");
                        SPUtils.put(context, "spanParam", goods_id);

                        final JSONObject object = JSON.parseObject(result);
                        String code = object.getString("code");
                        // Only this code fills the page. Any other code leaves the views hidden or
                        // unchanged, and no message is shown here.
                        if (code.equals("000000")) {
                            llInfos.setVisibility(View.VISIBLE);
                            llButtom.setVisibility(View.VISIBLE);
                            // The big-image list is rebuilt from this response; the new big
                            // pictures are added further down.
                            list_img.clear();
                            JSONObject data = object.getJSONObject("data");
                            JSONObject item = data.getJSONObject("item");
                            JSONObject share = data.getJSONObject("share");
                            final JSONObject videoInfo = item.getJSONObject("videoInfo");
                            if (share != null) {
                                shareOriginalLink = share.getString("facebook");
                            }
                            // The video block appears only when both the video URL and the
                            // screenshot URL are present. The duration label is optional. Showing
                            // ll_video hides rl_video.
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
                            // The whole item object is mapped to the bean once. Every section
                            // below reads from this bean, except the video, share and itemDesc
                            // parts, which read the raw JSON.
                            final GoodsDetailsBean goodsDetailsBean = JSON.parseObject(item.toString(), GoodsDetailsBean.class);
                            goodsColorAdapterForMore.setOffshelve(goodsDetailsBean.getOffshelve());
                            goodsSizeAdapter.setOffshelve(goodsDetailsBean.getOffshelve());
                            tv_vat.setText(goodsDetailsBean.getVat());
                            if (goodsDetailsBean.getDiscount() != null) {
                                ll_discount.setVisibility(View.VISIBLE);
                                GradientDrawable drawable4 = new GradientDrawable();
                                drawable4.setColor(OtherUtils.parseColor(goodsDetailsBean.getDiscount().getBackgroundColor()));
                                // The corner radii are given as x,y pairs in the order top-left,
                                // top-right, bottom-right, bottom-left. Here only the two top
                                // corners are rounded, by 20 px each.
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
                            // The authentication row is shown only when the picture URL is not
                            // blank. Its tag views are cleared first, so a refresh replaces them
                            // instead of adding more.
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
                                            // The help page URL depends on the installed package
                                            // name. For any other package no "url" is put, and
                                            // H5Activity is opened without one.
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
                                    // Only the last tag shows the help icon, so there is one help
                                    // entry per row of tags.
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

                            // The SKU data and the viewed-content event are sent only on the first
                            // load, so a refresh does not reload sizes or count a second view.
                            if (loadSize == 1) {
                                loadSkuInfos(goodsDetailsBean);
                            }
                            if (loadSize == 1) {
                                String usdSalePrice1 = goodsDetailsBean.getUsdSalePrice();
                                if (!TextUtils.isEmpty(usdSalePrice1)) {
                                    // usdSalePrice must be a plain decimal string. A value such as
                                    // "12.99" is sent as the double 12.99.
                                    double dd = Double.parseDouble(usdSalePrice1);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("itemId", goods_id);
                                    bundle.putDouble("salePrice", dd);
                                    OtherUtils.doPointForGoogle(context, "event_name_viewed_content", bundle);
                                }
                            }
                            flashGoDesc = goodsDetailsBean.getFlashGoDesc();
                            if (!TextUtils.isEmpty(flashGoDesc)) {
                                loadFlashPop(flashGoDesc);
                            }
                            JSON itemDesc = item.getJSONArray("itemDesc");
                            if (itemDesc != null) {
                                // The pairs are joined as "key:value" with two spaces between
                                // pairs. For example, [Color/Red, Size/M] becomes "Color:Red
                                // Size:M".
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
                            // If several entries share a tab type, the last one sets the URL. A
                            // type that is missing leaves its row in whatever state it had before.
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
                            if (shippingDescription != null) {
                                tv_where.setText(Html.fromHtml(shippingDescription.getFrom()));
                                tv_where2.setText(Html.fromHtml(shippingDescription.getEta()));
                                final List<GoodsDetailsBean.ShippingDescription.WuliuTabs> shipping = shippingDescription.getTabs();
                                // The shipping tips are built only on the first load, because
                                // tv_wuliu.append adds to the existing text. The from/eta labels
                                // above are still refreshed each time.
                                if (loadSize == 1) {
                                    if (shipping.size() != 0) {
                                        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                                            GoodsDesTipAdapter goodsDesTipAdapter = new GoodsDesTipAdapter(context, shipping);
                                            gvTip.setAdapter(goodsDesTipAdapter);
                                            gvTip.setVisibility(View.VISIBLE);
                                            tv_wuliu.setVisibility(View.GONE);
                                        } else {
                                            for (int i = 0; i < shipping.size(); i++) {
                                                // The same resource is decoded again for every tip.
                                                Bitmap bitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.iv_goods_wuliu);
                                                ImageSpan imageSpan = new ImageSpan(getApplicationContext(), bitmap);
                                                // Each tip becomes two spaces, the description and
                                                // four spaces. The first space is then covered by
                                                // the truck icon, so "Free" shows as icon, space,
                                                // "Free", and a gap before the next tip.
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
                            // The promotions block runs only on the first load. On a refresh,
                            // ll_coupon, ll_promo and llCoupTip keep the state they had.
                            if (loadSize == 1 && promotions != null && promotions.size() > 0) {
                                for (int i = 0; i < promotions.size(); i++) {
                                    PromotionsCoupBean promotion = promotions.get(i);
                                    String type = promotion.getType();
                                    if (type.equals("jump")) {
                                        promotionsCoupBean = promotions.get(i);
                                        // When ll_promo already has rows, a further "jump"
                                        // promotion ends the loop. Promotions after it, including
                                        // coupon ones, are then not read. promotionsCoupBean still
                                        // points to that later jump promotion.
                                        if (ll_promo.getChildCount() != 0) {
                                            break;
                                        }
                                        // The first action gets the layout with the promotion
                                        // title. The actions after it get the plain row layout.
                                        // Each click handler captures its own index through
                                        // finalI.
                                        final List<PromotionsCoupBean.ActionMoreBean> actionList = promotions.get(i).getActionList();
                                        for (int i1 = 0; i1 < actionList.size(); i1++) {
                                            if (i1 == 0) {
                                                View inflate = LayoutInflater.from(context).inflate(R.layout.item_promotion_first, null);
                                                TextView tv_promotion_title = (TextView) inflate.findViewById(R.id.tv_promotion_title);
                                                TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                                                tv_promotion_title.setText(promotion.getTitle());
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
                                                            // target_id takes the value of the last param named
                                                            // "target_id". If there is none, an empty string is
                                                            // sent with the click event.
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
                                                TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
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
                                            // The coupon strip follows the app language direction,
                                            // so in Arabic the first coupon sits at the right
                                            // edge.
                                            if (OtherUtils.isArabic(context)) {
                                                ll_hs_view_coupon.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            } else {
                                                ll_hs_view_coupon.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                                            }
                                            // When "0" is reported, no coupon is left to take, so
                                            // the button is greyed out and disabled. Any other
                                            // value enables it.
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
                                                // Each coupon card has a fixed width of DIMEN_253PX
                                                // and a 15 px end margin. The margin is in raw
                                                // pixels, not dp.
                                                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.DIMEN_253PX), ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParams1.setMarginEnd(15);
                                                View view1 = mInflater.inflate(R.layout.goods_details_item_coupon, null);
                                                TextView tv_num = (TextView) view1.findViewById(R.id.tv_num);
                                                TextView tv_symbol = (TextView) view1.findViewById(R.id.tv_symbol);
                                                TextView tv_coupon_infos = (TextView) view1.findViewById(R.id.tv_coupon_infos);
                                                tv_num.setText(coupons.get(j).getAmount());
                                                tv_symbol.setText(coupons.get(j).getCurrency());
                                                tv_coupon_infos.setText(coupons.get(j).getDesc());
                                                view1.setLayoutParams(layoutParams1);
                                                ll_hs_view_coupon.addView(view1);
                                            }
                                            // The visibility set here is decided again after the
                                            // loop. That check uses the coupons field, which holds
                                            // the last coupon list read.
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

                                // The promotions row is shown only if at least one jump action was
                                // added. The whole tip block is shown whenever the promotions list
                                // was non-empty.
                                if (ll_promo.getChildCount() == 0) {
                                    ll_promo.setVisibility(View.GONE);
                                } else {
                                    ll_promo.setVisibility(View.VISIBLE);
                                }
                                llCoupTip.setVisibility(View.VISIBLE);
                            } else {
                                llCoupTip.setVisibility(View.GONE);
                            }

                            String topCoverUrl = goodsDetailsBean.getTopCoverUrl();
                            ImageUtils.loadImage260x260(context, topCoverUrl, ivTop);

                            // The banner height follows the server scale string and the screen
                            // width. Without a scale the layout height from XML is kept.
                            String bannerScale = goodsDetailsBean.getBannerScale();
                            if (!TextUtils.isEmpty(bannerScale)) {
                                int screenWidth = OtherUtils.getScreenWidth(context);
                                int ratioHeight = OtherUtils.getRatioHeight(screenWidth, bannerScale);
                                ViewGroup.LayoutParams layoutParams = ivGoodsBanner.getLayoutParams();
                                layoutParams.height = ratioHeight;
                                ivGoodsBanner.setLayoutParams(layoutParams);
                            }
                            final ActionPagerBean bannerAction = goodsDetailsBean.getBannerAction();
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
                            // Only types 0, 1 and 22 set the countdown label and icon. Any other
                            // type keeps the previous label.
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
                            String expiredTimes = goodsDetailsBean.getExpiredTimes();
                            if (!TextUtils.isEmpty(expiredTimes)) {
                                view_count.setHmsStyle(R.color.translucence, R.color.white, R.color.white, 14);
                                // expiredTimes is an end time in epoch milliseconds, and the
                                // countdown receives the time left. For example, an end 90 000 ms
                                // after now counts down 1 min 30 s. An end time already past gives
                                // a negative value.
                                view_count.setMillisecond(Long.parseLong(expiredTimes) - System.currentTimeMillis());
                                view_count.setTextBold();
                                view_count.startCount();
                                view_count.setGoneMs();
                                rl_count.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(goodsDetailsBean.getBackgroundColor())) {
                                    rl_count.setBackgroundColor(OtherUtils.parseColor(goodsDetailsBean.getBackgroundColor()));
                                }
                            }
                            // offshelve is compared as the string "true". An off-shelf item gets a
                            // grey, non-clickable add button.
                            offshelve = goodsDetailsBean.getOffshelve();
                            // 下架
                            if (offshelve.equals("true")) {
                                rlAdd.setClickable(false);
                                rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                                tvAdd.setText(R.string.remove_sth);
                            } else {
                                rlAdd.setClickable(true);
                                rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
                                tvAdd.setText(R.string.add_to_cart_text);
                            }
                            final String itemId = goodsDetailsBean.getItemId();
                            tvProductCode.setText(getText(R.string.goods_num) + ":" + itemId);
                            usdSalePrice = goodsDetailsBean.getUsdSalePrice();
                            String salePriceAmount = goodsDetailsBean.getSalePriceAmount();
                            tvPrice.setText(salePriceAmount);
                            String salePriceCurrency = goodsDetailsBean.getSalePriceCurrency();
                            tvPriceUnit.setText(salePriceCurrency);
                            String marketPrice = goodsDetailsBean.getMarketPrice();
                            if (TextUtils.isEmpty(marketPrice)) {
                                tvPrice2.setVisibility(View.GONE);
                            } else {
                                tvPrice2.setText(marketPrice);
                                // setFlags replaces all paint flags, so anti-aliasing is set again
                                // together with the strike-through.
                                tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvPrice2.setVisibility(View.VISIBLE);
                            }
                            String disCountDesc = goodsDetailsBean.getDisCountDesc();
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
                                tvPrice3.setVisibility(View.GONE);
                                // Without a discount text the price is drawn in the default dark
                                // colour. The colour set while a discount was shown is not
                                // restored in the other branch.
                                tvPrice.setTextColor(getResources().getColor(R.color.black_333333));
                                tvPriceUnit.setTextColor(getResources().getColor(R.color.black_333333));
                            }

                            bannerList.clear();
                            List<String> sImagesUrl = goodsDetailsBean.getSmallPics();
                            List<String> minimumPics = goodsDetailsBean.getMinimumPics();
                            // Each small picture becomes one banner entry. When minimumPics is
                            // non-empty it is read at the same index, so it must be at least as
                            // long as the small-picture list.
                            for (int i = 0; i < sImagesUrl.size(); i++) {
                                GoodsBannerBean bannerBean = new GoodsBannerBean();
                                if (minimumPics.size() != 0) {
                                    bannerBean.setmPic(minimumPics.get(i));
                                }

                                bannerBean.setsPic(sImagesUrl.get(i));
                                bannerList.add(bannerBean);
                            }
                            // Pic type "1" uses the Banner widget. Every other value uses the view
                            // pager with a "1/N" counter; for example, 5 pictures show "1/5".
                            if (goodsDetailsBean.getPicType().equals("1")) {
                                banner.update(bannerList);
                                banner.setVisibility(View.VISIBLE);
                            } else {
                                tv_num_indicator.setText("1/" + bannerList.size());
                                bannerPagerAdapter.notifyDataSetChanged();
                                vp_banner.setVisibility(View.VISIBLE);
                            }
                            List<String> bImagesUrl = goodsDetailsBean.getBigPics();
                            list_img.addAll(bImagesUrl);
                            if (goodsDetailsBean.getFollowed().equals("true")) {
                                iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_true);
                                isFollowGoods = true;
                            } else {
                                iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_false);
                                isFollowGoods = false;
                            }
                            final List<String> tags = goodsDetailsBean.getTags();
                            // The item number is inserted in front of the server tags, so index 0
                            // is the item number and the rest are search tags. This changes the
                            // list held by the bean.
                            tags.add(0, itemId);
                            // The tags are built only while the layout is empty, so refreshes keep
                            // the first set of tags.
                            if (flView.getChildCount() == 0) {
                                for (int j = 0; j < tags.size(); j++) {
                                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_tag_goods2, null);
                                    TextView tv_tag = (TextView) inflate.findViewById(R.id.tv_tag);
                                    tv_tag.setTag(j);
                                    if (j == 0) {
                                        tv_tag.setText(tags.get(j));
                                        tv_tag.setTextColor(context.getResources().getColor(R.color.gray_cacaca));

                                    } else {
                                        tv_tag.setText("#" + tags.get(j));
                                        tv_tag.setTextColor(context.getResources().getColor(R.color.gray_858585));
                                    }
                                    // finalJ and s fix this tag's index and text for its click
                                    // handler. Index 0 copies the item number, and the other tags
                                    // open a search for their text.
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
                                                // The clip is read back but its text is not used.
                                                // The toast below is shown whether or not the read
                                                // succeeds.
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
                                    // A new layout manager and adapter are set on each load. The
                                    // spacing decoration is added only once, so the gaps do not
                                    // add up across refreshes.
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
                                            bundle.putString("GOODS_ID", itemViewList.get(position).getItemUniqueId());
                                            if (itemViewList.get(position).getExtraInfo() != null) {
                                                bundle.putString("TRANS_DATA", itemViewList.get(position).getExtraInfo().getTransData());
                                            }
                                            bundle.putString("sourceParam", itemViewList.get(position).getSourceParam());
                                            bundle.putString("sourceScene", itemViewList.get(position).getSourceScene());
                                            OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                                            // Navigation has already started at this point. A
                                            // failure in the analytics call is only logged and
                                            // does not stop the screen from opening.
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
                            // The count is shown as given, for example "Reviews(12)". A null count
                            // is shown as "null".
                            tvCommentNum.setText(getText(R.string.user_comments_text) + "(" + commentNumber + ")");
                            String hasMoreComments = goodsDetailsBean.getHasMoreComments();
                            // The arrow and the click on the review header are enabled only when
                            // hasMoreComments is exactly "true".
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
                                // avgScore must contain a "." with a single digit after it, since
                                // index 1 of the split is parsed. That digit rounds the score to a
                                // half star. "4.3" gives t=3 and v=0.3, then 4.3-0.3+0.5 = 4.5.
                                // "4.7" gives v=0.2 and 4.5. "4.0" stays 4.0 and "4.5" stays 4.5.
                                float star = Float.parseFloat(avgScore);
                                float t = Float.parseFloat(avgScore.split("\\.")[1]);
                                float v = (t % 5) / 10;
                                float s = !(t >= 5f) && t != 0 ? star - v + 0.5f : star - v;

                                // The rating bar is made as tall as the star image. If decoding
                                // fails the height stays 0.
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
                                if (sizePercents == null || sizePercents.size() == 0) {
                                    ll_comment_right.setVisibility(View.GONE);
                                    tv_star_num.setVisibility(View.GONE);
                                    tv_star_num2.setVisibility(View.VISIBLE);

                                } else {
                                    ll_comment_right.setVisibility(View.VISIBLE);
                                    tv_star_num.setVisibility(View.VISIBLE);
                                    tv_star_num2.setVisibility(View.GONE);

                                    // Only ll_root_pd is checked, but a label on the left and a
                                    // bar on the right are always added in pairs, so the rows line
                                    // up. Each value must be an integer string, because it is used
                                    // both as the progress and as the "NN%" text.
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

                            // The review cards are built once, while the container is empty. Later
                            // loads do not replace them.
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
                                    // The score must parse as a float. The bar is an indicator
                                    // only, so the user cannot change it.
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

                                    // The big-picture URLs are copied into an ArrayList because
                                    // putStringArrayList needs that type. The small pictures are
                                    // only the thumbnails.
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
                                            bundle.putInt("currentPosition", 0);
                                            bundle.putString("desc", commentBean.getComment());
                                            bundle.putStringArrayList("urls", bigPicUrls);
                                            OtherUtils.openActivity(context, PhotoViewActivityForComment.class, bundle);

                                        }
                                    });
                                    ll_root_comments.addView(view);
                                }
                            }


                            // The banner after the reviews is shown only when it has a picture
                            // URL. Its click opens the action only when that action names a page.
                            if (goodsDetailsBean.getAfterCommentAction() != null && !TextUtils.isEmpty(goodsDetailsBean.getAfterCommentAction().getPicUrl())) {
                                String picScale;
                                if (!TextUtils.isEmpty(goodsDetailsBean.getAfterCommentAction().getPicScale())) {
                                    picScale = goodsDetailsBean.getAfterCommentAction().getPicScale();
                                } else {
                                    // If no scale is given, the banner height is worked out from
                                    // 75:24 and the screen width.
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
}
