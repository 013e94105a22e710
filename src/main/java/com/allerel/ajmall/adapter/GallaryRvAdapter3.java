/*
 * Shows flash-sale top items as cards, each with a cover, a sale price and a buy button whose look
 * and action follow the item's status string. Status "0" or "1" gives an active orange button, and
 * "2" gives a gray one marked unclickable. Tapping the cover opens GoodsDetailsActivity unless the
 * sale has ended. Tapping buy on a status "1" item opens the add-to-cart popup, and on a "0" item
 * it shows a not-started toast. Binding also reports an exposure to Sensors Data when the image is
 * visible.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.SeckillingHeaderBean;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;

import java.util.List;

public class GallaryRvAdapter3 extends RecyclerView.Adapter<GallaryRvAdapter3.MyHolder> {


    private Context context;
    private List<SeckillingHeaderBean.TopItemsBean> list;

    public GallaryRvAdapter3(Context context, List<SeckillingHeaderBean.TopItemsBean> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallary_img3, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), holder.ivGallary);
        holder.tv_price.setText(list.get(position).getSalePrice());
        // Only a visible image with a non-empty item id is reported. Any exception is printed and
        // ignored, so binding continues.
        try {
            //神策埋点(商品曝光点)
            if (OtherUtils.isVisibleLocal(holder.ivGallary
            ) && !TextUtils.isEmpty(list.get(position).getItemUniqueId())) {
                GoodsListBean bean = new GoodsListBean();
                bean.setItemUniqueId(list.get(position).getItemUniqueId());
                bean.setSourceSceneCN(list.get(position).getSourceSceneCN());
                bean.setExtraInfo(list.get(position).getExtraInfo());
                SensorsDataAPITools.onGoodsDetailsStartExposeTrack(bean, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.ivGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Ended items ignore the tap apart from the click report, so no detail page opens.
                if (list.get(position).getStatus().equals("2")) {
                    //已结束
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_ITEMDETAIL);
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                if (list.get(position).getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", list.get(position).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene",list.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Final, so both listeners see the status this row was bound with.
        final String status = list.get(position).getStatus();
        // Each recognized status sets the text, color and background together. A status other than
        // "0", "1" or "2" changes none of them, so a recycled holder keeps whatever the previous
        // item set.
        if (status.equals("0") || status.equals("1")) {
            //即将开始、即将结束
            holder.tv_buy.setClickable(true);
            holder.tv_buy.setText(R.string.seckill_1);
            holder.tv_buy.setTextColor(context.getResources().getColor(R.color.orange_FE3824));
            holder.tv_buy.setBackgroundResource(R.drawable.rectangle_red_white_8);
        }

        if (status.equals("2")) {
            //已结束
            holder.tv_buy.setClickable(false);
            holder.tv_buy.setText(R.string.seckill_2);
            holder.tv_buy.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tv_buy.setBackgroundResource(R.drawable.rectangle_gray_white_8_ca);
        }
        holder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps that OtherUtils.isFastDoubleClick2 flags as too quick are reported but
                // otherwise dropped, so a rapid second tap builds no further AddCartUtil.
                if (OtherUtils.isFastDoubleClick2()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (status.equals("1")) {
                    //即将结束
                    OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_1ITEMORDER);

                    // A fresh AddCartUtil is made for each tap from the item's id and source
                    // fields. loadPop is called on it before getDataForPop.
                    AddCartUtil addCartUtil = new AddCartUtil(context,
                            list.get(position).getItemUniqueId(),
                            list.get(position).getSourceParam(),
                            list.get(position).getSourceScene());
                    addCartUtil.loadPop();
                    addCartUtil.getDataForPop();

                }else if(status.equals("0")){
                    //即将开始
                    ToastManager.shortToast(context,R.string.activity_not_start);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * A non-static inner holder whose three views ButterKnife binds in the constructor. The
     * matching ViewBinding class sets and clears these same field names.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_gallary)
        ImageView ivGallary;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_buy)
        TextView tv_buy;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
