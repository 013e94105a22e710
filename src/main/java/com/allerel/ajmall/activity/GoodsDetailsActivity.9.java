package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.facebook.share.widget.ShareDialog;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.GoodsDescBean;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.my_video.JzvdStd;
import com.allerel.ajmall.view.widget.DialogForGoodsCoup;
import com.allerel.ajmall.view.widget.DialogForGoodsDesc;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity {
    private String goods_id = "";
    /**
     * 来源模块
     */
    private String sourceParam = "";
    /**
     * 来源场景
     */
    private String sourceScene = "";


    @BindView(R.id.view_line)
    View line;

    /**
     * Stays true until the recommendation panel scroll event has been sent.
     */
    private boolean isRecord = true;

    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;

    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;//收藏图标

    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;

    @BindView(R.id.ll_close)
    LinearLayout llClose;

    @BindView(R.id.rl_head)
    RelativeLayout mainHead;

    @BindView(R.id.rl_desc)
    RelativeLayout rl_desc;

    @BindView(R.id.rl_where)
    RelativeLayout rl_where;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.tv_close)
    TextView tvClose;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.rl_right)
    RelativeLayout rlRight;//品牌入口

    @BindView(R.id.rl_brand_root)
    RelativeLayout rlBrandRoot;

    @BindView(R.id.tv_product_code)
    TextView tvProductCode;//商品code

    @BindView(R.id.ll_store_root)
    LinearLayout ll_store_root;

    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    @BindView(R.id.iv_desc_right)
    ImageView iv_desc_right;

    private LinearLayout.LayoutParams layoutParams;
    private int defDesHeightNum;

    private ShareDialog shareDialog;
    /**
     * 衣服尺码的url
     */
    private String sizeTableUrl = "";
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    /**
     * 精选商品的展示
     */
    @BindView(R.id.gv_recom)
    GridViewExtent gridViewExtent;

    /**
     * Recommended goods in grid order, read by the exposure callbacks by position.
     */
    private List<GoodsListBean> listButtomData = new ArrayList<>();

    @BindView(R.id.rl_chima)
    RelativeLayout rlChima;//尺码表按钮

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    @BindView(R.id.iv_video_close)
    ImageView iv_video_close;

    @BindView(R.id.iv_video_more)
    ImageView iv_video_more;

    @BindView(R.id.ll_video)
    LinearLayout ll_video;

    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;

    @BindView(R.id.iv_video_back)
    ImageView iv_video_back;

    @BindView(R.id.ll_coupon_more)
    LinearLayout ll_coupon_more;

    /**
     * Null until loaded, and both coupon entries ignore taps while it is null.
     */
    private List<PossibleCouponsBean> coupons;
    private String brandId;

    private String freightUrl;
    private List<GoodsDescBean> goodsDescBeans;

    private String usdSalePrice;
    private int goodsDescSize;
    private int viewDesHeight;
    /**
     * 评论信息
     */
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;

    /**
     * True means the description pager is collapsed, so the first tap on llClose expands it.
     */
    private boolean isShow = true;
    private ObservableScrollView observableScrollView;
    /**
     * 图片地址
     */
    private ArrayList<String> list_img = new ArrayList<>();
    /**
     * 跳转地址
     */
    private String shareOriginalLink = "";

    @Override
    protected void initListener() {
        //item选中和没有选中的监听
        final OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        // Enter and exit positions come from gridViewExtent and are used as indexes into
        // listButtomData, so the two must stay in the same order.
        helper.setGridViewScrollListener(gridViewExtent);
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            //进入状态
            @Override
            public void onSelectEnterPosition(int position, int firstItemPosition, int lastItemPosition) {
                // Failures are swallowed so that a bad index, or a missing or wrongly typed
                // "current_page_key" entry, cannot break grid scrolling. The exposure event is
                // then simply lost.
                try {
                    LogUtils.e("zhang", "进入Enter：" + listButtomData.get(position).getItemUniqueId() + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN());
                    SensorsDataAPITools.onGoodsDetailsStartExposeTrack(listButtomData.get(position), goods_id);//临时埋点
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //退出状态
            @Override
            public void onSelectExitPosition(int position, int firstItemPosition, int lastItemPosition) {
                try {
                    LogUtils.e("zhang", "退出Exit ：" + listButtomData.get(position).getItemUniqueId() + "，pageName：" + ((BaseParamsBean) MyApp.getListParams().get("current_page_key")).getSourcePageCN() + "，reason：" + GoodsExposeTrack.SCROLL.getEndReason());
                    SensorsDataAPITools.onGoodsDetailsEndExposeTrack(listButtomData.get(position), GoodsExposeTrack.SCROLL.getEndReason(), goods_id);//临时埋点
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rl_desc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until the description list is loaded.
                if (goodsDescBeans == null) return;
                PointUtils.loadInPagerInfos(context, "2000055", "1790", "product-details");
                // The dialog is built once with the list held at the first tap. Reassigning
                // goodsDescBeans later does not reach an existing dialog.
                if (dialogForGoodsDesc == null) {
                    dialogForGoodsDesc = new DialogForGoodsDesc(context, goodsDescBeans);
                    // Turns the arrow back down however the dialog is closed.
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
                // The tap is tracked even when no freight page URL is set, then ignored.
                PointUtils.loadInPagerInfos(context, "2000054", "1790", "product-details");
                if (TextUtils.isEmpty(freightUrl)) return;
                Bundle bundle = new Bundle();
                bundle.putString("url", freightUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });

        rlChima.setOnClickListener(new View.OnClickListener() {//尺码表
            @Override
            public void onClick(View v) {
                // The tap is tracked even when no size table URL is set, then ignored.
                PointUtils.loadInPagerInfos(context, "2000056", "1790", "product-details");
                if (TextUtils.isEmpty(sizeTableUrl)) return;
                Bundle bundle = new Bundle();
                bundle.putString("url", sizeTableUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });

        //更多优惠券
        ll_coupon_more.setOnClickListener(new View.OnClickListener() {

            // Lives in this listener only and is built once from the coupons list seen at the
            // first tap.
            private DialogForGoodsCoup dialogForGoodsCoup;

            @Override
            public void onClick(View v) {
                // Until coupons are loaded, taps do nothing and send no tracking.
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
                // Same null guard as the coupon list, so takeCoupon only runs once coupons are
                // loaded.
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
                    // usdSalePrice is passed as is and may be null before the goods data arrives.
                    bundle.putString("goodsPrice", usdSalePrice);
                    bundle.putString("sourceParam", sourceParam);
                    bundle.putString("sourceScene", sourceScene);
                    OtherUtils.openActivity(context, GoodsCommentsActivity.class, bundle);
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event payload is always "expand", whichever way the pager is toggled.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "expand");
                doPointForPager("2000017", jsonObject.toString());
                if (isShow) {
                    // Here isShow is true, so the pager is collapsed and this tap expands it to
                    // one row height per description item. With viewDesHeight 40 and goodsDescSize
                    // 8 the height becomes 320. layoutParams, viewDesHeight and goodsDescSize must
                    // be set before the first tap.
                    layoutParams.height = viewDesHeight * goodsDescSize;

                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red_top);
                    tvClose.setText(R.string.collapse_text);
                    isShow = false;
                } else {
                    // This collapses the pager back to defDesHeightNum rows. With viewDesHeight 40
                    // and defDesHeightNum 3 the height is 120.
                    layoutParams.height = viewDesHeight * defDesHeightNum;
                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red);
                    tvClose.setText(R.string.expand_text);
                    isShow = true;
                }
                // Changing layoutParams.height alone does nothing, so this call is what resizes
                // the pager.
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


        // The video header's more button sends the same events and opens the same popup as ivMore.
        iv_video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_top_more_button", "tap_item_detail_top_more_button_personal");
                loadMorePop();
            }
        });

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
                // context is used as an Activity. Sharing is skipped once it is finishing or
                // destroyed, but the tap has already been tracked by then.
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) return;
                try {
                    String img = "";
                    // The first product image is the share thumbnail, or an empty string when
                    // there are no images.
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
                // Playback is released before the player is hidden, and the video entry is shown
                // in its place.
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
                // This reverses the close handler: the player is shown, the entry is hidden, and
                // playback starts.
                rl_video.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.GONE);
                my_video.startVideo();

                OtherUtils.doPointForGoogle(context, "item_detail_video_play");
                doPointForPager("2000043");
            }
        });

        // Each pause reported by the player is tracked as 2000045.
        my_video.setiCallBack(new JzvdStd.ICallBack() {
            @Override
            public void toPause() {
                doPointForPager("2000045");
            }
        });

        // observableScrollView is not bound by @BindView, so it must be assigned before
        // initListener runs.
        observableScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
                int scrollY = observableScrollView.getScrollY(); //滚动距离
//                滚动指定距离后变黑
                mainHead.getBackground().mutate().setAlpha(scrollY < 255 ? scrollY : 255);
                int viewHeight = 50;
                // Below 50px the header and top button are fully transparent and the status bar
                // color is set to 0. The header alpha set above is overwritten with 0 here.
                if (scrollY < viewHeight) {
                    StatusUtils.setStatusBarColor((Activity) context, 0);
                    int alpha = 0;
                    mainHead.getBackground().mutate().setAlpha(alpha);
                    ivTop.setAlpha(0f);
                } else if (scrollY >= viewHeight) {
                    StatusUtils.setStatusBarColor((Activity) context, getResources().getColor(R.color.gray_757575));
                    mainHead.getBackground().mutate().setAlpha(scrollY < 255 ? scrollY : 255);
                    // The top button fades in with scroll. At scrollY 100 it is about 0.39, and
                    // from 255 on it is fully opaque.
                    ivTop.setAlpha(scrollY < 255 ? scrollY / 255.0f : 1f);
                }

                // The divider under the header only shows past 200px of scroll.
                if (observableScrollView.getScrollY() > 200) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }

                // Event 2000010 fires at most once per activity instance, the first time the
                // scroll passes the top of ll_store_root. isRecord is never reset in this class.
                if (scrollY > ll_store_root.getTop()) {
                    if (isRecord) {
//                      浏览到推荐面板
                        doPointForPager("2000010");
                        isRecord = false;
                    }
                }

            }

        });

        // This and rlBrandRoot open the same brand page with the same extras and differ only in
        // the tracking call. brandId is passed even if it is still null.
        rlRight.setOnClickListener(new View.OnClickListener() {//品牌入口
            @Override
            public void onClick(View v) {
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
                doPointForPager("2000028");
                OtherUtils.doPointNum(context, "tap_item_detail_add_to_cart_ver2", "tap_item_detail_add_to_cart_personal");
                getDataForPopButton(false);
            }
        });
    }



    /**
     * Created lazily by the rl_desc listener and reused on every later tap.
     */
    private DialogForGoodsDesc dialogForGoodsDesc;

}
