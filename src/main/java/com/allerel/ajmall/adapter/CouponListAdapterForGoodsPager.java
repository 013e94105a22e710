/*
 * Fills item_coupon_list rows for the goods page from PossibleCouponsBean, recycling views through
 * a ViewHolder kept in the row's tag, as the other coupon adapters do. Every row's button reads
 * spread_get_it, and the taken state alone decides whether the button or the iv_used mark is
 * shown. The adapter sets no click listener on the rows or the button.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Coupons offered on a goods page: currency and amount, description, validity; a taken coupon
 * (displayStatus "3") shows the taken mark instead of its button.
 */
public class CouponListAdapterForGoodsPager extends BaseAdapter {
    private Context context;
    private List<PossibleCouponsBean> list;

    public CouponListAdapterForGoodsPager(Context context, List<PossibleCouponsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PossibleCouponsBean bean = list.get(position);
        holder.tv_symbol.setText(bean.getCurrency());
        holder.tv_num.setText(bean.getAmount());
        holder.tvCouponInfos.setText(bean.getDesc());
        holder.tvCouponTime.setText(bean.getEndTimeDesc());
        // The constant is compared first, so a null displayStatus counts as not taken.
        boolean taken = "3".equals(bean.getDisplayStatus());
        // Both views are set on every bind, so a recycled row never shows the mark and the button
        // together.
        holder.iv_used.setVisibility(taken ? View.VISIBLE : View.GONE);
        holder.btnUse.setVisibility(taken ? View.GONE : View.VISIBLE);
        // The text is reset even for taken rows, where the button is hidden anyway.
        holder.btnUse.setText(R.string.spread_get_it);
        return view;
    }

    /**
     * ButterKnife fills these fields by view id in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_symbol)
        TextView tv_symbol;
        @BindView(R.id.tv_num)
        AutofitTextView tv_num;
        @BindView(R.id.tv_coupon_infos)
        TextView tvCouponInfos;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.btn_use)
        TextView btnUse;
        @BindView(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.iv_stroke_ver)
        ImageView iv_stroke_ver;
        @BindView(R.id.iv_used)
        ImageView iv_used;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
