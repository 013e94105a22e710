/*
 * A RecyclerView adapter for a list of featured-store goods, built from the caller's HostStoreBean
 * item list, which it does not copy. onCreateViewHolder inflates item_host_hor, and MyHolder binds
 * its views through the matching ViewBinding class. onBindViewHolder fills in the cover image,
 * sale tag, price and struck-through market price. It also wires a click on the whole item that
 * opens GoodsDetailsActivity with the item's ids and source data, then reports the click to
 * analytics.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.HostStoreBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 特色店铺图文
 */
public class HostStoreImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller, so outside changes to it show up in getItemCount and in every later
     * bind; it must not be null.
     */
    private List<HostStoreBean.ItemsBean> list;
    private Context context;
    /**
     * Created once from the constructor's context and reused for every holder.
     */
    private final LayoutInflater inflater;

    public HostStoreImgAdapter(Context context, List<HostStoreBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyHolder holder1= (MyHolder) holder;
        ImageView img=holder1.ivLogo;
        // The image view is reached through a weak reference and is loaded only if the reference
        // still returns it.
        final WeakReference<ImageView> weakReference = new WeakReference<ImageView>(img);
        ImageView view = weakReference.get();
        if (view != null) {
            ImageUtils.loadImage260x260(context, list.get(position).getCoverUrl(), view);
        }

        // The listener is replaced on every bind, so a recycled holder never keeps the previous
        // item's click.
        holder1.llBig.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                // TRANS_DATA is put in the bundle only when the item has extra info; otherwise the
                // key is simply absent.
                if (list.get(position).getExtraInfo()!=null){
                    bundle.putString("TRANS_DATA", list.get(position).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", list.get(position).getSourceParam());
                bundle.putString("sourceScene", list.get(position).getSourceScene());
                // Navigation happens before the analytics step, so any failure while building or
                // sending the click report cannot stop the detail page from opening.
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                try{

                    // The analytics helper takes a GoodsListBean, so the fields it needs are
                    // copied over from the store item.
                    GoodsListBean bean=new GoodsListBean();
                    bean.setItemUniqueId(list.get(position).getItemUniqueId());
                    bean.setSourceSceneCN(list.get(position).getSourceSceneCN());
                    bean.setExtraInfo(list.get(position).getExtraInfo());
                    SensorsDataAPITools.goodsClick(context,bean,"");
                }catch (Exception e){e.printStackTrace();}
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The four tag views are handed over together, and the decoration decides what the top and
        // status labels show.
        GoodsSaleTagUtils.loadSaleTagNew(list.get(position).getDecoration(),holder1.llTop,holder1.tvTop,holder1.tvStatusTop,holder1.tvStatusButtom);
        holder1.tvPrice.setText(list.get(position).getSalePrice());
        holder1.tvLose.setText(list.get(position).getMarketPrice());
        // The strike-through flag is added to the paint's existing flags, which
        // marks the market price as the old price.
        holder1.tvLose.getPaint().setFlags(holder1.tvLose.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The view is inflated against the parent but not attached (false); RecyclerView attaches
        // it itself.
        View view = inflater.inflate(R.layout.item_host_hor, parent, false);
        return new MyHolder(view);

    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its current index, so ids shift whenever items are inserted or
        // removed.
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivLogo;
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
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.ll_big)
        LinearLayout llBig;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
