/*
 * Fills order-shortcut tiles, each with an icon, a title and a red count badge, on the page
 * tracked as "me". Each tile's badge is created on its first bind and cached in the view's tag, so
 * a rebind only updates the number. A tap maps the menu type to a page index for the order list
 * screen. For refunds it checks login first and opens the returns list instead. Each branch also
 * records analytics events.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.SalesReturnListActivity;
import com.allerel.ajmall.bean.OrderMenusBean;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@SuppressLint("NewApi")
public class OrderMenusAdapter extends BaseQuickAdapter<OrderMenusBean, OrderMenusAdapter.MyHolder> {

    private Context context;
    private String el_group;
    private List<OrderMenusBean> mList;

    public OrderMenusAdapter(Context context, @Nullable List<OrderMenusBean> data, String el_group) {
        // The layout is chosen from the package name at construction; the "com.allerel.ajbaby"
        // package gets its own tile layout.
        super(ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby") ? R.layout.item_order_menus_list_ajbaby : R.layout.item_order_menus_list, data);
        this.context = context;
        // Kept so convert can look up each tile's type by position.
        this.mList = data;
        this.el_group = el_group;
    }

    /**
     * Reports a page event under the page name "me" with the given event codes.
     */
    private void doPointForPager(String eventName, String eventType) {
        PointUtils.loadInPagerInfos(context,eventName,eventType,"me");
    }

    @Override
    protected void convert(MyHolder holder, OrderMenusBean bean) {
        Badge badge;
        // After the first bind the tag holds the Badge. Nothing else may be stored in that tag, or
        // the cast below fails.
        if (holder.rl_rip.getTag() == null) {
            badge = new QBadgeView(context).bindTarget(holder.rl_rip).setBadgeNumber(0);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setGravityOffset(0, 0, true);
            badge.setBadgeBackgroundColor(context.getResources().getColor(R.color.red_FE3824));
            badge.setBadgeTextSize(22, false);
            holder.rl_rip.setTag(badge);
        } else {
            badge = (Badge) holder.rl_rip.getTag();
        }
        // An empty num resets the badge to 0, so a recycled tile drops the previous count. "3"
        // shows 3, and a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(bean.getNum())) {
            badge.setBadgeNumber(Integer.parseInt(bean.getNum()));
        }else {
            badge.setBadgeNumber(0);
        }
        ImageUtils.loadImage260x260(context, bean.getIconUrl(), holder.ivTop);
        holder.tvTip.setText(bean.getTitle());
        // The type comes from mList at the holder's layout position, not from bean, and is
        // captured once for the listener. It must not be null, and mList must match the shown
        // data.
        String type = mList.get(holder.getLayoutPosition()).getType();
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Stays 0 for any type not matched below, so an unknown type still opens the order
                // list with page 0.
                int pageType = 0;
                if (type.equals("refund")) {
                    // Logged-out users go to login instead; the click is still tracked before
                    // returning.
                    if (!LoginUtils.isLogin(context)) {
                        ABTestUtils.loginIn(context, 1, "", "", "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    doPointForPager("0041013", "1785");
                    SensorsDataAPITools.onMePage(el_group, "退货/售后");
                    OtherUtils.openActivity(context, SalesReturnListActivity.class, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    // These are separate ifs, but the type strings differ, so at most one can
                    // match. For example, "shipped" gives pageType 4.
                    if (type.equals("waitPay")) {
                        doPointForPager("0041009", "1785");
                        SensorsDataAPITools.onMePage(el_group, "待支付");
                        pageType = 1;
                    }
                    if (type.equals("waitConfirm")) {
                        doPointForPager("0041010", "1785");
                        SensorsDataAPITools.onMePage(el_group, "待确认");
                        pageType = 2;
                    }
                    if (type.equals("stocking")) {
                        doPointForPager("0041011", "1785");
                        SensorsDataAPITools.onMePage(el_group, "备货中");
                        pageType = 3;
                    }
                    if (type.equals("shipped")) {
                        doPointForPager("0041012", "1785");
                        SensorsDataAPITools.onMePage(el_group, "已发出");
                        pageType = 4;
                    }
                    // Review records only the onMePage call, with no page event.
                    if (type.equals("review")) {
                        SensorsDataAPITools.onMePage(el_group, "评价");
                        pageType = 5;
                    }
                }
                Bundle bundle = new Bundle();
                // The chosen index is passed under the key "pageType".
                bundle.putInt("pageType", pageType);
                OtherUtils.openActivity(context, OrderActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_top)
        ImageView ivTop;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.rl_rip)
        RelativeLayout rl_rip;

        public MyHolder(View view) {
            super(view);
            // Lookups run once per holder; convert reuses them on every bind.
            ButterKnife.bind(this, view);
        }
    }
}
