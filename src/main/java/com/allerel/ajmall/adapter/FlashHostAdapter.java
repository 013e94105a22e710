/*
 * Shows flash-sale items in a list built on BaseQuickAdapter, one item_host_flash_hor layout per
 * item, bound through MyHolder. For each bound item, convert records its id, fills prices, cover
 * image and corner style, and sets a click handler. A click sends analytics events and then opens
 * FastShopActivity. The setters for activity id, module id, page type and Sensors Data fields must
 * be called before items are clicked, since the click handler reads those fields when it runs.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.RoundRectLayout2;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public class FlashHostAdapter extends BaseQuickAdapter<ItemsBeanX, FlashHostAdapter.MyHolder> {
    private Context context;
    /**
     * Holds the unique id of every item bound so far; being a set, an item bound again adds no
     * duplicate entry.
     */
    private HashSet<String> listIds;

    public FlashHostAdapter(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.item_host_flash_hor, data);
        this.context = context;
        listIds = new HashSet<>();
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    public void setWhichPager(String whichPager) {
    }

    private String activityId;
    private String baseId = "";
    private String pagerType = "";

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    private String whichPager;
    private String active_name = "";
    private String active_id = "";
    private String pagerTitle = "";

    public void setSensorsData(String active_id, String active_name, String pagerTitle) {
        this.active_name = active_name;
        this.active_id = active_id;
        this.pagerTitle = pagerTitle;
    }

    @Override
    protected void convert(final MyHolder holder, final ItemsBeanX item) {
        // Runs on every bind, so the set grows as items scroll into view and never shrinks here.
        listIds.add(item.getItemUniqueId());
        // A new listener replaces the old one on each bind, so a recycled holder always acts on
        // the item it now shows.
        holder.llBig.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("current_page", pagerType);
                jsonObject.put("module_id", baseId);
                // The position is read at click time and made 1-based, so the first row sends
                // order_id "1".
                jsonObject.put("order_id", (holder.getLayoutPosition() + 1) + "");
                PointUtils.loadInPagerInfosWithParam(context, "1000025", "1550", whichPager, jsonObject.toString());
                SensorsDataAPITools.onActivityTrack("闪购", active_id, active_name, pagerTitle, "闪购", item.getItemUniqueId(), active_name);
                // The same bundle is used for two purposes: first it holds only the id for the
                // tap_flashgo_item event, then the source and activity extras are added and it is
                // passed to FastShopActivity, which therefore also receives "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getItemUniqueId());
                OtherUtils.doPointForGoogle(context, "tap_flashgo_item", bundle);
                PointUtils.loadInPagerInfos(context, "1000019", "1520", whichPager);
                bundle.putString("sourceParam", item.getSourceParam());
                bundle.putString("sourceScene", item.getSourceScene());
                bundle.putString("ACTIVITY_ID", activityId);
                OtherUtils.openActivity(context, FastShopActivity.class, bundle);
                // Sensors Data's click tracking is reported last, after the page has been opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The top label row is hidden for every item.
        holder.llTop.setVisibility(View.GONE);
        holder.tvPrice.setText(item.getSalePrice());
        // The second price shows the market price, which the next line draws struck through.
        holder.tvPrice2.setText(item.getMarketPrice());
        // Strike-through is added to the paint's existing flags.
        holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        WeakReference<ImageView> weakReference = new WeakReference<>(holder.ivImg);
        ImageView imageView = weakReference.get();
        if (imageView != null) {
            ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), imageView);
        }
        // Only the com.allerel.ajbaby package gets rounded images, with radius 15 and round mode
        // 1. Every other package gets square corners.
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")){
            holder.rl_img.setCornerRadius(15);
            holder.rl_img.setRoundMode(1);
        }else{
            holder.rl_img.setCornerRadius(0);
            holder.rl_img.setRoundMode(0);
        }
    }

    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_big)
        LinearLayout llBig;
        @BindView(R.id.tvPrice2)
        TextView tvPrice2;
        @BindView(R.id.rl_img)
        RoundRectLayout2 rl_img;

        /**
         * ButterKnife.bind fills the annotated fields through the generated MyHolder binding, so
         * they are usable as soon as the constructor returns.
         */
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
