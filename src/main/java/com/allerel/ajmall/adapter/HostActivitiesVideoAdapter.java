/*
 * Shows one home-video module as a single full-width cover picture inside a vlayout
 * DelegateAdapter, using the first bean of the list it is given. On bind, the picture's height
 * comes from the bean's bannerScale. The picture loads from picUrl, or from backgroundUrl when
 * that is empty. A tap first reports a tracking event carrying the page title set through
 * setPagerTitle, then opens the bean's action when it has one.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.List;

/**
 * The home-video module: its cover picture, full width and as high as its bannerScale gives
 * (square when it has none); a tap runs the module's action (the video page).
 */
public class HostActivitiesVideoAdapter extends DelegateAdapter.Adapter<HostActivitiesVideoAdapter.MyHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<HostActivitysBean> list;
    private String pagerType = "";
    private String pagerTitle = "";

    public HostActivitiesVideoAdapter(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
    }

    public void setWhichPager(String whichPager) {
    }

    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the DelegateAdapter lays this block out
        // the way its caller chose.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one cell, whatever the list size; onBindViewHolder reads list.get(0), so the list
        // must hold at least one bean.
        return 1;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_host_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final HostActivitysBean bean = list.get(0);
        int width = OtherUtils.getScreenWidth(context);
        ViewGroup.LayoutParams params = holder.ivPic.getLayoutParams();
        // An empty or null bannerScale gives a square picture, e.g. 1080 wide and 1080 high;
        // otherwise OtherUtils.getRatioHeight derives the height from the width and that scale
        // string.
        params.height = TextUtils.isEmpty(bean.getBannerScale()) ? width : OtherUtils.getRatioHeight(width, bean.getBannerScale());
        holder.ivPic.setLayoutParams(params);
        String picUrl = !TextUtils.isEmpty(bean.getPicUrl()) ? bean.getPicUrl() : bean.getBackgroundUrl();
        ImageUtils.loadGifImageCropCorners260_160(context, picUrl, holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id or name becomes an empty string, so the tracking call gets no null
                // values.
                String activityId = bean.getActivityId() != null ? bean.getActivityId() : "";
                String activeName = bean.getActiveNameCN() != null ? bean.getActiveNameCN() : "";
                SensorsDataAPITools.onActivityTrack("视频", activityId, activeName, pagerTitle, "视频", activityId, activeName);
                // Without an action the tap is only tracked and nothing opens.
                if (bean.getAction() != null) {
                    AdverUtils.toAdverForObj(context, bean.getAction());
                }
            }
        });
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
