/*
 * Shows flash-sale top items as cover images. Items whose status is "2" get an ended badge drawn
 * over the image, in an Arabic or English variant. Each bind may also report an exposure to
 * Sensors Data. Tapping the image records a Google event and opens GoodsDetailsActivity, passing
 * the item's id, transfer data and source fields in a Bundle.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.List;

public class GallaryRvAdapter2 extends RecyclerView.Adapter<GallaryRvAdapter2.MyHolder> {


    private Context context;
    private List<SeckillingHeaderBean.TopItemsBean> list;

    public GallaryRvAdapter2(Context context, List<SeckillingHeaderBean.TopItemsBean> list) {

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
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallary_img2, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), holder.ivGallary);
        // Status "2" is the only value that shows the overlay. Every other status hides it, which
        // also resets a recycled holder that showed the overlay for an earlier item.
        if (list.get(position).getStatus().equals("2")) {
            //已结束
            if (OtherUtils.isArabic(context)) {
                holder.iv_over.setImageResource(R.mipmap.iv_seckill_over_ar);
            } else {
                holder.iv_over.setImageResource(R.mipmap.iv_seckill_over_en);
            }
            holder.iv_over.setVisibility(View.VISIBLE);
        } else {
            //即将开始、即将结束
            holder.iv_over.setVisibility(View.GONE);
        }
        // An exposure is reported only when OtherUtils.isVisibleLocal counts the image as visible
        // and the item has a non-empty id. The item's fields are copied into a GoodsListBean
        // because that is the type the tracking helper takes. Any exception is printed and
        // swallowed, so a tracking failure never stops the row from binding.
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
                OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_ITEMDETAIL);
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                // TRANS_DATA is put only when extra info exists; otherwise the key is left out of
                // the Bundle.
                if (list.get(position).getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", list.get(position).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene",list.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A non-static inner holder whose two image fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_gallary)
        ImageView ivGallary;
        @BindView(R.id.iv_over)
        ImageView iv_over;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
