/*
 * Shows a list of HostListBean.ItemsBean as cards built from layout item_recom5. Each card has a
 * cover image, a sale price, a struck-through market price, a follow count, a follow icon and sale
 * tags. BaseQuickAdapter creates MyHolder instances, whose constructor binds their view fields
 * through Butterknife, and then calls convert for each item to fill them. A tap on the like area
 * switches the icon to the followed state at once. It then reports only the holder's layout
 * position to the OnLikeClickListener, which must be registered beforehand.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.HostListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class HostBottomAdapter extends BaseQuickAdapter<HostListBean.ItemsBean, HostBottomAdapter.MyHolder> {
    /**
     * Context passed to ImageUtils when loading the cover images.
     */
    private Context context;
    /**
     * Receives like taps. Stays null until setLikeClickListener is called.
     */
    private OnLikeClickListener onLikeClickListener;

    public HostBottomAdapter(Context context,@Nullable List<HostListBean.ItemsBean> data) {
        // item_recom5 is the layout inflated for each row, so it must contain every id that
        // MyHolder binds.
        super(R.layout.item_recom5, data);
        this.context=context;
    }

    public void setLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(MyHolder holder, HostListBean.ItemsBean item) {
        ImageUtils.loadImage260x260CircularNormal(context, item.getCoverUrl(), holder.ivPic);
        holder.tvPrice.setText(item.getSalePrice());
        holder.tvZanNum.setText(item.getFollowNumberStr());
        holder.tvPrice2.setText(item.getMarketPrice());
        // setFlags keeps the paint's existing flags and adds strike-through to
        // them.
        holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // A non-empty followed value shows the true icon and an empty one shows the false icon.
        // getFollowed must not return null here, because equals is called on it.
        if (!item.getFollowed().equals("")) {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }
        // Passes the item's decoration, together with the tag container and its three text views,
        // to GoodsSaleTagUtils, which fills the tag area.
        GoodsSaleTagUtils.loadSaleTagNew(item.getDecoration(), holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom);
        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // holder always reports its current item.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The icon is set before the listener runs, so the tap shows at once whatever the
                // listener does next. A later convert resets the icon from item data.
                holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                // Sends getLayoutPosition, which is the holder's current position in the layout,
                // rather than the item. The listener must be set before any tap, or this call
                // throws.
                onLikeClickListener.onLikeClick(holder.getLayoutPosition());
                // Reports the click to the Sensors Data analytics SDK after the app's own handling
                // has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Holder for one card. BaseQuickAdapter creates it for each inflated item_recom5 view.
     */
    public  static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;

        public MyHolder(View itemView) {
            super(itemView);
            // Butterknife finds HostBottomAdapter$MyHolder_ViewBinding by this class's name and
            // runs it, so the fields are filled before convert uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for like taps; it receives the tapped row's layout position.
     */
    public interface OnLikeClickListener {
        void onLikeClick(int position);
    }
}
