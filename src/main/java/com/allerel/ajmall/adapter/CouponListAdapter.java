/*
 * Binds PossibleCouponsBean rows to item_coupon_list through a ButterKnife ViewHolder kept in the
 * row's tag. The page type, set by setPageType, decides for every row whether the button is live
 * and reports taps through ICallBack, or is disabled with a status text.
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
 * "My coupons" rows: currency and amount, description, validity. On the usable page (type 0) the
 * button reads "Use" and reports the row; on the used (1) and expired (2) pages it only says so.
 */
public class CouponListAdapter extends BaseAdapter {
    private Context context;
    private List<PossibleCouponsBean> list;
    /**
     * Defaults to 0, the usable page, until setPageType is called; setPageType does not refresh
     * the list, so the caller has to rebind the rows after changing it.
     */
    private int pageType;
    private ICallBack iCallBack;

    public CouponListAdapter(Context context, List<PossibleCouponsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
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
    public View getView(final int position, View view, ViewGroup parent) {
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
        holder.tv_coupon_infos.setText(bean.getDesc());
        holder.tvCouponTime.setText(bean.getEndTimeDesc());
        // Only the first row shows the header view; the explicit GONE matters because a view
        // recycled from row 0 can land at any later position.
        holder.view_headere.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (pageType == 0) {
            holder.btnUse.setText(R.string.coupon_use);
            holder.btnUse.setEnabled(true);
            // The listener captures this row's position, so a tap reports the index into list,
            // which the callback can use to look up the coupon.
            holder.btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iCallBack != null) {
                        iCallBack.onUse(position);
                    }
                }
            });
        } else {
            // Any page type other than 0 or 1 falls to the expired text, e.g. 2 shows
            // coupon_expired.
            holder.btnUse.setText(pageType == 1 ? R.string.coupon_used : R.string.coupon_expired);
            holder.btnUse.setEnabled(false);
            // Clearing the listener stops a view recycled from the usable page from still calling
            // onUse.
            holder.btnUse.setOnClickListener(null);
        }
        return view;
    }

    public interface ICallBack {
        void onUse(int position);
    }

    /**
     * ButterKnife fills these fields by view id in the constructor; getView sets only some of
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_symbol)
        TextView tv_symbol;
        @BindView(R.id.tv_num)
        AutofitTextView tv_num;
        @BindView(R.id.tv_coupon_infos)
        TextView tv_coupon_infos;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.btn_use)
        TextView btnUse;
        @BindView(R.id.iv_use)
        ImageView ivUse;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.view_headere)
        View view_headere;
        @BindView(R.id.iv_stroke_ver)
        ImageView iv_stroke_ver;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
