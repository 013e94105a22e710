/*
 * Fills each order row with its status title, then either a live countdown or a plain date, a
 * horizontal strip of the order's products, a description and an optional refund note. convert
 * runs on every bind, including rebinds of recycled holders. So it first detaches the countdown
 * listener left from the previous order and then sets every view it touches. The consult flag, set
 * through setConsult, decides whether tapping the title opens order details.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.FlowLayout;

import java.util.List;

public class OrderListAdapterNew extends BaseQuickAdapter<OrderListBean, OrderListAdapterNew.MyHolder> {

    private Context context;
    /**
     * Compared with the literal "false" at each title tap: any other value blocks navigation to
     * order details, and a null value makes the tap throw.
     */
    private String consult = "false";

    public OrderListAdapterNew(Context context, @Nullable List<OrderListBean> data) {
        super(R.layout.item_order_list_new, data);
        this.context = context;
    }

    /**
     * Takes effect on the next tap without a rebind, because the click listener reads the field
     * when clicked.
     */
    public void setConsult(String consult){
        this.consult = consult;
    }

    @Override
    protected void convert(MyHolder holder, OrderListBean bean) {
        holder.tvStatus.setText(bean.getTitle());
        // A recycled holder may still carry the previous order's attach listener. Removing it
        // stops that order's end time from restarting this row's timer.
        if (holder.countListener != null) holder.tvCount.removeOnAttachStateChangeListener(holder.countListener);
        holder.countListener = null;
        //倒计时
        if(bean.getStatus().equals("110")&&!TextUtils.isEmpty(bean.getCountdown())&&!bean.getCountdown().equals("0")) {
            //倒计时
            final long endTime = System.currentTimeMillis() + Long.parseLong(bean.getCountdown()) * 1000;
            // The countdown shows only for status "110" with a countdown that is neither empty nor
            // "0". getStatus must not be null, and a non-numeric countdown throws
            // NumberFormatException. endTime fixes the deadline once per bind.
            holder.tvCount.start(Long.parseLong(bean.getCountdown()) * 1000);
            // The countdown field is in seconds, so "90" starts a 90000 ms timer. Each reattach
            // resumes it with the time still left.
            holder.countListener = new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    // Clamping at 0 keeps an expired deadline from passing a negative duration.
                    // For example, with endTime already 5000 ms in the past, start receives 0.
                    if(!TextUtils.isEmpty(bean.getCountdown())){
                        holder.tvCount.start(Math.max(0, endTime - System.currentTimeMillis()));
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            };
            // Kept in holder.countListener so the next bind can remove it.
            holder.tvCount.addOnAttachStateChangeListener(holder.countListener);

            // llCount and tvTime are always toggled in opposite ways, so exactly one of countdown
            // and date is visible.
            holder.llCount.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.GONE);
        } else {
            // Reached for every other status, and also for status "110" when the countdown is
            // empty or "0".
            holder.tvTime.setText(bean.getDate());
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.llCount.setVisibility(View.GONE);
        }

        //跳转
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When consult is not "false", the tap is only tracked.
                if (consult.equals("false")) {
                    // Without an id there is nothing to open; the click is still tracked before
                    // returning.
                    if (TextUtils.isEmpty(bean.getUniqueId())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", bean.getUniqueId());
                    // The detail screen gets the id under the key "orderId".
                    OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //商品详情
        holder.rvGoodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // a recycled holder already carries its spacing decoration
        if (holder.rvGoodsList.getItemDecorationCount() == 0) {
            holder.rvGoodsList.addItemDecoration(new SpaceItemNoFirstLast(context, 12));
        }
        // A new layout manager and product adapter are set on every bind, so a rebind replaces the
        // previous order's product strip.
        OrderGoodsHorListAdapter mAdapter = new OrderGoodsHorListAdapter(context,bean.getProductList());
        holder.rvGoodsList.setAdapter(mAdapter);

        //描述
        holder.tvSub.setText(bean.getDesc());
        //补充说明
        if (!TextUtils.isEmpty(bean.getReturnAmountDesc())){
            // Both branches set the visibility, so a recycled row never keeps another order's
            // refund note.
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setText(bean.getReturnAmountDesc());
        } else {
            holder.tvDes.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the row's views found by id, plus the countdown listener attached during the last
     * bind.
     */
    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_count)
        CountdownView tvCount;
        @BindView(R.id.ll_count)
        LinearLayout llCount;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.rv_goods_list)
        RecyclerView rvGoodsList;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_sub)
        TextView tvSub;
        @BindView(R.id.fl_btn)
        FlowLayout flBtn;
        @BindView(R.id.rl_tag)
        RelativeLayout rlTag;
        /**
         * Null when the row shows a date; set only while this holder's current order shows a
         * countdown.
         */
        View.OnAttachStateChangeListener countListener;

        public MyHolder(View view) {
            super(view);
            // Lookups happen once per holder at creation; convert then only updates contents.
            ButterKnife.bind(this, view);
        }
    }

}
