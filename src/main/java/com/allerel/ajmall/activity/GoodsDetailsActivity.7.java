package com.allerel.ajmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BannerPagerAdapter;
import com.allerel.ajmall.adapter.GoodsButtomAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.my_video.Jzvd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

// This file shows one section of the goods details screen class. The section sets up the
// views, adapters and banner, and handles clicks on colour, size and related-item options.
// Members used here, declared in other sections:
//   private void doPointForPager(String pageId)
//   private void getDataForPopButton(boolean isColor)
//   private void getGiftInfos()
//   private void initFacebook()
//   private void loadBanner()
//   private void loadPop()
//   private void loadRefreshableView()
//   private void setSkuDesc(GoodsPopBean bean, GoodsPopBean.ListBean bean1)
public class GoodsDetailsActivity extends BaseActivity   {

    @BindView(R.id.fl_view)
    FlowLayout flView;
    @BindView(R.id.gv_recom)
    GridViewExtent gridViewExtent;
    @BindView(R.id.rv_table)
    RecyclerView rv_table;
    @BindView(R.id.rl_head)
    RelativeLayout mainHead;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.rv_color)
    RecyclerView rv_color;
    @BindView(R.id.rv_size)
    RecyclerView rv_size;

    @BindView(R.id.tv_title_color)
    TextView tv_title_color;
    @BindView(R.id.tv_title_size)
    TextView tv_title_size;

    private LayoutInflater inflater;
    private GoodsTableAdapter goodsTableAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private GoodsSizeAdapter goodsSizeAdapter;
    private int screenWidth;

    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();

    private GoodsButtomAdapter goodsButtomAdapter;
    private ObservableScrollView observableScrollView;

    private int viewHeightHeader; // 头部的悬浮标签高度
    private int windowStateHeight; // 头部系统工具栏

    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 scroll_view;

    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    private LayoutInflater mInflater;

    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    @BindView(R.id.tv_num_indicator)
    TextView tv_num_indicator;

    List<GoodsBannerBean> bannerList = new ArrayList<>();
    private BannerPagerAdapter bannerPagerAdapter;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    private Badge badge;

    private String goods_id = "";
    private String offshelve;

    private int defColorIndex2 = 0;
    private int defSizeIndex2 = 0;

    private boolean isLoadPop;

    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();

    private CallbackManager callbackManager;

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;

    @BindView(R.id.rl_view_top)
    RelativeLayout rl_view_top;

    private long startTimeExposeTrack = 0;
    private List<GoodsListBean> listButtomData = new ArrayList<>();

    private ArrayList<String> list_img = new ArrayList<>();

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so register only once.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Start time for exposure tracking on this screen.
        startTimeExposeTrack = System.currentTimeMillis();
        initFacebook();
        StatusUtils.setting(this);
        mInflater = LayoutInflater.from(context);
        // Widen the narrower title label to the wider one so the colour and size rows line up. For
        // example, colour 120 px and size 90 px sets the size label to 120. On a tie the colour
        // label gets the same width.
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

        // Square banner: its height equals the screen width. For example, a 1080 px wide screen
        // gives a 1080 px tall banner.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        layoutParams.height = OtherUtils.getScreenWidth(context);
        rlBanner.setLayoutParams(layoutParams);

        observableScrollView = scroll_view.getRefreshableView();


        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mainHead.getLayoutParams();
        // Push the header below the system status bar by the status bar's height.
        layoutParams1.topMargin = windowStateHeight;
        mainHead.setLayoutParams(layoutParams1);

        // rl_view_top receives the same LayoutParams instance as mainHead, so a later change to
        // one object affects both views.
        rl_view_top.setLayoutParams(layoutParams1);

        // mutate() keeps the alpha change on this background only. Other views sharing the
        // drawable's state are not made transparent. The header starts fully transparent.
        mainHead.getBackground().mutate().setAlpha(0);

        ivTop.setAlpha(0f);

        //视频尺寸跟着屏幕尺寸走 尺寸就是正方形 简单直接
        int videoSize = OtherUtils.getScreenWidth(context);

        // The video area is square too, sized to the screen width.
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
        videoLayoutParams.height = videoSize;
        rl_video.setLayoutParams(videoLayoutParams);

        loadBanner();

        loadRefreshableView();

        // The cart badge starts at 0 and sits at the top end of rlShop.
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
                bundle.putString("GOODS_ID", listButtomData.get(pos).getItemUniqueId());
                if (listButtomData.get(pos).getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", listButtomData.get(pos).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", listButtomData.get(pos).getSourceParam());
                bundle.putString("sourceScene", listButtomData.get(pos).getSourceScene());
                // Opens another details screen for the tapped recommendation. TRANS_DATA is added
                // only when the item has extra info.
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // Navigation has already started, so a tracking failure is only logged and does
                // not block it.
                try{
                    SensorsDataAPITools.goodsClick(context,listButtomData.get(pos),goods_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        goodsColorAdapter = new GoodsColorAdapter(context, mColorList);
        goodsColorAdapterForMore = new GoodsColorAdapterForMore(context, mColorList);
        // Add spacing only when none exists, so running this again does not stack the gaps.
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
                // Taps on colours do nothing while the goods are off the shelf. offshelve must be
                // set before the first tap.
                if(offshelve.equals("true")){
                    return;
                }
                int index = position;
                // A tap at position 5 of the chip list selects the first colour; every other
                // position maps to the same index in mColorList.
                if(index==5){
                    index = 0;
                }
                OtherUtils.doPointNum(context,"tap_item_detail_item_edit_color","tap_item_detail_item_edit_color_personal");
                defColorIndex2 = index;

                // Until the pop data has loaded, a tap only records the index and requests the
                // data; nothing is selected here.
                if (!isLoadPop) {//没有加载之前加载
                    doPointForPager("2000029");
                    getDataForPopButton(true);
                } else {//已经加载
                    doPointForPager("2000031");
                    // Deselect every colour before selecting one, so exactly one colour is
                    // selected. Both colour adapters were built on mColorList, so both are
                    // notified.
                    for (int i = 0; i < mColorList.size(); i++) {
                        mColorList.get(i).setSelect(false);
                    }
                    GoodsPopBean bean = mColorList.get(index);
                    bean.setSelect(true);
                    goodsColorAdapter.notifyDataSetChanged();
                    goodsColorAdapterForMore.notifyDataSetChanged();
                    // Clear and refill rather than reassign, so mSizeList stays the same list
                    // object that was handed to goodsSizeAdapter.
                    mSizeList.clear();
                    List<GoodsPopBean.ListBean> list = bean.getList();
                    // Every size of the newly chosen colour starts deselected.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    mSizeList.addAll(list); // 当前尺寸列表

                    // defSizeIndex2 carries over from the previous colour, so the newly chosen
                    // colour must have at least defSizeIndex2 + 1 sizes for this lookup.
                    GoodsPopBean.ListBean listBean = mSizeList.get(defSizeIndex2); // 显示默认尺寸
                    setSkuDesc(bean,listBean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }

            }
        });

        // Unlike the chip-list handler, this one skips the off-shelf check, the position remap and
        // the load check. It assumes mColorList is already filled.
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

                    // Same rule as the chip-list handler: the new colour needs at least
                    // defSizeIndex2 + 1 sizes.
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

                // Before the pop data loads, the size tap only records the position and requests
                // the data with isColor false.
                if (!isLoadPop) {//没有加载之前加载
                    doPointForPager("2000030");
                    getDataForPopButton(false);
                } else {//已经加载

                        doPointForPager("2000032");

                    for (int i = 0; i < mSizeList.size(); i++) {
                        mSizeList.get(i).setSelect(false);
                    }
                    GoodsPopBean.ListBean bean = mSizeList.get(position);
                    // The colour shown with the chosen size is the last recorded colour index, not
                    // whatever is currently marked selected.
                    GoodsPopBean bean2 = mColorList.get(defColorIndex2); // 显示默认的 颜色对象


                    setSkuDesc(bean2,bean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });

        goodsTableAdapter = new GoodsTableAdapter(context,listTable);
        rv_table.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));

        if (rv_table.getItemDecorationCount() == 0) {
            rv_table.addItemDecoration(new SpaceItemDecoration(0));
        }
        rv_table.setAdapter(goodsTableAdapter);
        // The size table stays hidden at first.
        rv_table.setVisibility(View.GONE);

        loadPop();

        bannerPagerAdapter = new BannerPagerAdapter(context, bannerList);
        bannerPagerAdapter.setiCallBack(new BannerPagerAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                //点击打开图片的全屏预览
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition",position);
                // The preview receives list_img and the tapped page index.
                bundle.putStringArrayList("urls",list_img);
                OtherUtils.openActivity(context,PhotoViewActivity.class,bundle);
            }
        });
        vp_banner.setAdapter(bannerPagerAdapter);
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
                    // The indicator is 1-based. For example, position 2 with 5 banners shows
                    // "3/5". Landing on the first page is not tracked as a scroll.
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
        // Only request 100 with RESULT_OK refreshes the gift info. Every result, whatever its
        // code, is then passed to the Facebook callback manager.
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
        // When Jzvd.backPress() returns true, the press is consumed: the video is paused and the
        // screen stays open.
        if (Jzvd.backPress()) {
            my_video.onStatePause();
            return;
        }
        super.onBackPressed();
    }

}
