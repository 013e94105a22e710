/*
 * Supplies one row of a vlayout DelegateAdapter page that shows banner art from the first
 * HostActivitysBean in the list. onCreateViewHolder inflates header_banner, which holds two
 * containers, and onBindViewHolder shows one of them based on the bean's display mode. The "mini"
 * mode is a horizontal strip driven by BannerGroupItemAdapter; any other mode is an MZBannerView
 * carousel sized from the bean's aspect ratio. A click in either form builds a JSON payload from
 * pagerType, the activity id and a one-based position, reports it through PointUtils and
 * SensorsDataAPITools, and then passes the tapped child's action to AdverUtils.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.RecycleViewForHorScroll;
import com.allerel.ajmall.view.banner.MZBannerView;
import com.allerel.ajmall.view.banner.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner
 */
@SuppressLint("NewApi")
public class HostActivitiesBannerAdapter extends DelegateAdapter.Adapter<HostActivitiesBannerAdapter.MyHolderVideo>{

    private Context context;
    private LayoutHelper layoutHelper;
    private final LayoutInflater inflater;
    /**
     * Only element 0 is ever read, so binding needs a non-empty list; its children are the
     * individual banners.
     */
    private List<HostActivitysBean> list;
    /**
     * Replaced by a new instance on every bind in mini mode.
     */
    private BannerGroupItemAdapter bannerGroupItemAdapter;
    private String pagerTitle = "";
    private String pagerType = "";
    private String whichPager;
    private String moduleOrder = "";

    public HostActivitiesBannerAdapter(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Forwards an event code and a JSON parameter to PointUtils, together with the fixed code
     * "1550" and the whichPager field.
     */
    private void doPointForPager(String target,String param){
        PointUtils.loadInPagerInfosWithParam(context,target,"1550",whichPager,param);
    }

    /**
     * Returns the helper passed to the constructor, so the caller decides how this row is laid
     * out.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
    public void setWhichPager(String whichPager) {

    }
    public void setModuleOrder(String moduleOrder){
        this.moduleOrder = moduleOrder;
    }


    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }
    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }
    /**
     * The position argument is ignored because getItemCount is 1. getDisplayMode() must be
     * non-null because equals is called on it.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolderVideo myHolderVideo, int i) {
        if(list.get(0).getDisplayMode().equals("mini")){
            // Both containers have their visibility set on every bind, so a reused holder never
            // shows both presentations at once.
            myHolderVideo.ll_banner_big.setVisibility(View.GONE);
            myHolderVideo.ll_banner_mini.setVisibility(View.VISIBLE);
            myHolderVideo.ll_banner_mini.setBackgroundColor(OtherUtils.parseColor(list.get(0).getBgColor()));
            // The strip adapter gets the children and the bean's banner scale; the click callback
            // below indexes the same children list by position.
            bannerGroupItemAdapter = new BannerGroupItemAdapter(context,list.get(0).getChildren(),list.get(0).getBannerScale());
            bannerGroupItemAdapter.setiCallBack(new BannerGroupItemAdapter.ICallBack() {
                @Override
                public void onItemClick(int position) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("current_page",pagerType);
                    jsonObject.put("module_id",list.get(0).getActivityId());
                    // The position is reported one-based: the first item (position 0) is sent as
                    // "1".
                    jsonObject.put("order_id",""+(position+1));
                    doPointForPager("1000022",jsonObject.toString());
                    // Tracking runs inside try/catch, so an exception from the analytics call or
                    // from a child lookup is printed and the AdverUtils navigation below still
                    // runs.
                    try{
                        SensorsDataAPITools.onActivityTrack("首页banner",(list.get(0).getActivityId() != null ? list.get(0).getActivityId() : ""),
                                (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : ""), pagerTitle,
                                "首页banner", list.get(0).getChildren().get(position).getActivityId(),
                                list.get(0).getChildren().get(position).getActiveNameCN());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    AdverUtils.toAdverForObj(context, list.get(0).getChildren().get(position).getAction(),null);
                }
            });
            // The horizontal layout manager is set before bindToRecyclerView attaches the adapter
            // to the view.
            myHolderVideo.rv_banner_group.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            bannerGroupItemAdapter.bindToRecyclerView(myHolderVideo.rv_banner_group);
        }else{
            myHolderVideo.ll_banner_big.setVisibility(View.VISIBLE);
            myHolderVideo.ll_banner_mini.setVisibility(View.GONE);
            // The ratio string comes from the bean's bannerScale. When that is null, "335:165" is
            // used, and the height is derived from it and the full screen width.
            int height = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context),list.get(0).getBannerScale() != null ? list.get(0).getBannerScale(): "335:165");
            // The holder's existing layout params are changed and then set back, which makes the
            // banner relayout at the new height.
            ViewGroup.LayoutParams params = myHolderVideo.mMZBanner.getLayoutParams();
            params.height = height;
            myHolderVideo.mMZBanner.setLayoutParams(params);
            myHolderVideo.ll_banner_big.setBackgroundColor(OtherUtils.parseColor(list.get(0).getBgColor()));


            // A fresh listener replaces the previous one on each bind. It reads pagerType and
            // pagerTitle when the click happens, not when the row is bound.
            myHolderVideo.mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("current_page",pagerType);
                    jsonObject.put("module_id",list.get(0).getActivityId());
                    jsonObject.put("order_id",""+(position+1));
                    // The carousel reports "1000021" and the strip reports "1000022", so the two
                    // presentations can be told apart.
                    doPointForPager("1000021",jsonObject.toString());
                    try{


                        SensorsDataAPITools.onActivityTrack("首页banner",(list.get(0).getActivityId() != null ? list.get(0).getActivityId() : ""),
                                (list.get(0).getActiveNameCN() != null ? list.get(0).getActiveNameCN() : ""), pagerTitle,
                                "首页banner", list.get(0).getChildren().get(position).getActivityId(),
                                list.get(0).getChildren().get(position).getActiveNameCN());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // The Google event is sent only from the carousel, not from the strip.
                    OtherUtils.doPointForGoogle(context,EventPointConfig.HOME_BANNER_ITEM_CLICK);
                    AdverUtils.toAdverForObj(context, list.get(0).getChildren().get(position).getAction(),null);

                }
            });

            // URLs are collected in child order, so the page position given to onPageClick indexes
            // the same child whose action is opened.
            List<String> pictureUrlList = new ArrayList<>();
            for (int j=0;j<list.get(0).getChildren().size();j++){
                pictureUrlList.add(list.get(0).getChildren().get(j).getPictureUrl());
            }
            myHolderVideo.mMZBanner.setIndicatorVisible(true);
            myHolderVideo.mMZBanner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
            myHolderVideo.mMZBanner.setIndicatorPadding(10,0,0,0);
            // The creator supplies a new BannerViewHolder for each page it is asked for.
            myHolderVideo.mMZBanner.setPages(pictureUrlList, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Started only after the pages and indicator settings are in place.
            myHolderVideo.mMZBanner.start();
        }
    }
    @NonNull
    @Override
    public MyHolderVideo onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for correct layout params, but not attached, because
        // RecyclerView attaches the view itself.
        return new MyHolderVideo(inflater.inflate(R.layout.header_banner, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // This adapter always contributes exactly one row, whatever the list's size.
        return 1;
    }

    /**
     * Holds both banner containers; ButterKnife.bind fills the annotated fields from itemView
     * through the matching ViewBinding class.
     */
    public static class MyHolderVideo extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        MZBannerView mMZBanner;

        @BindView(R.id.ll_banner_big)
        LinearLayout ll_banner_big;

        @BindView(R.id.rv_banner_group)
        RecycleViewForHorScroll rv_banner_group;

        @BindView(R.id.ll_banner_mini)
        LinearLayout ll_banner_mini;

        public MyHolderVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
