/*
 * Shows the checkout goods as a strip of goods tiles, plus one extra tile after them when showMore
 * is set. The view type depends only on position: indexes below the list size are goods, and the
 * index equal to the size is the more tile. Every tile, goods or more, reports its current adapter
 * position to the callback. A receiver that gets list.size() therefore knows the more tile was
 * tapped.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

/**
 * The checkout's goods strip: cover and quantity per goods, and, when there are more goods than
 * shown, a "more" tile at the end. A tap on any tile reports its position (the page then lists
 * all goods).
 */
public class PayGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_MORE = 1;
    private Context context;
    private boolean showMore;
    private List<PayProductListBean> list;
    private ICallBack iCallBack;

    public PayGoodsListAdapter(Context context, boolean showMore, List<PayProductListBean> list) {
        this.context = context;
        this.showMore = showMore;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 goods and showMore set, positions 0 to 2 are goods and position 3 is
        // the more tile.
        return position < list.size() ? TYPE_GOODS : TYPE_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MORE) {
            return new MoreHolder(inflater.inflate(R.layout.item_pay_goods_more, parent, false));
        }
        return new GoodsHolder(inflater.inflate(R.layout.item_order_goods_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The more tile has no data to bind; it only gets the click listener below.
        if (holder instanceof GoodsHolder) {
            PayProductListBean bean = list.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            ImageUtils.loadImage260x260(context, bean.getCover(), goodsHolder.ivPic);
            goodsHolder.tvNum.setText("x" + bean.getQuantity());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows item moves. RecyclerView can return NO_POSITION (-1) while an update
                    // is pending.
                    iCallBack.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no tiles at all, not even the more tile.
        if (list == null) {
            return 0;
        }
        return showMore ? list.size() + 1 : list.size();
    }

    /**
     * Set through setiCallBack. Until it is set, taps on any tile do nothing.
     */
    public interface ICallBack {
        void onClick(int position);
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvNum;

        GoodsHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    static class MoreHolder extends RecyclerView.ViewHolder {
        MoreHolder(View itemView) {
            super(itemView);
        }
    }
}
