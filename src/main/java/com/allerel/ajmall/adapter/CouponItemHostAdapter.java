/*
 * Shows a list of PossibleCouponsBean entries in a RecyclerView with two row kinds. An entry whose
 * item type is 2 becomes a single clickable row that opens CouponListActivity, and every other
 * entry becomes a coupon row showing currency, amount, description and a status-dependent button.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder recomputes the kind to fill the holder. Coupon-row taps reach the host only
 * through the MyAction set with setOnClick, and only while the coupon's display status is "2".
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;

import java.util.List;

public class CouponItemHostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps the caller's list reference, and getItemCount and every bind read it
     * directly, so the owner's changes show once the adapter is notified.
     */
    List<PossibleCouponsBean> coupons;
    private Context context;
    private MyAction myAction;
    LayoutInflater inflater;
    public static final int ITEM_TYPE_INFO = 0;
    public static final int ITEM_TYPE_EMPTY = 1;

    public CouponItemHostAdapter(Context context, List<PossibleCouponsBean> coupons) {
        this.context = context;
        this.coupons = coupons;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return coupons.size();

    }

    @Override
    public int getItemViewType(int position) {

        //表明是详情
        int itemType = ITEM_TYPE_INFO;
        // Only item type 2 maps to ITEM_TYPE_EMPTY. Every other value maps to ITEM_TYPE_INFO.
        if (coupons.get(position).getItemType() == 2) {
            //表明是空类型
            itemType = ITEM_TYPE_EMPTY;
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //获取item的类型
        int itemViewType = getItemViewType(position);

        if (itemViewType == ITEM_TYPE_INFO) {
            // This guards the cast below: if the holder's class does not match the kind the data
            // now reports, the row is left unbound.
            if (!(holder instanceof CategoryViewHoler)) {
                return;
            }
            CategoryViewHoler holer = (CategoryViewHoler) holder;
            // A new listener replaces the old one on each bind and captures this bind's position,
            // so a tap reads the coupon list at that index when it happens.
            holer.ll_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ///可以领取的时候
                    if (coupons.get(position).getDisplayStatus().equals("2") && null != myAction) {
                        // For example, a coupon with display status "2" and a registered action
                        // calls click with its position. Status "1" or "3", or no action set, only
                        // records the click event.
                        myAction.click(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holer.tvSymbol.setText(coupons.get(position).getCurrency());
            holer.tvNum.setText(coupons.get(position).getAmount());
            holer.tvCouponInfos.setText(coupons.get(position).getDesc());


            // Status "1" shows the ran_out label in color_892BF6 text on the coupon2 background,
            // and status "2" below shows the get-it label in white. Both keep the middle panel and
            // hide the right one, while "3" swaps which of the two is visible.
            if (coupons.get(position).getDisplayStatus().equals("1")) {
                holer.btn_use.setBackgroundResource(R.drawable.selector_black_cir_coupon2);
                holer.btn_use.setTextColor(context.getResources().getColor(R.color.color_892BF6));
                holer.btn_use.setText(R.string.ran_out);
                holer.llMid.setVisibility(View.VISIBLE);
                holer.ll_right.setVisibility(View.GONE);
            }
            ///可以领取的优惠券
            if (coupons.get(position).getDisplayStatus().equals("2")) {
                holer.btn_use.setText(R.string.spread_get_it);
                holer.btn_use.setTextColor(context.getResources().getColor(R.color.white));
                holer.btn_use.setBackgroundResource(R.drawable.selector_black_cir_coupon);
                holer.llMid.setVisibility(View.VISIBLE);
                holer.ll_right.setVisibility(View.GONE);
            }
            if (coupons.get(position).getDisplayStatus().equals("3")) {
                holer.ll_right.setVisibility(View.VISIBLE);
                holer.llMid.setVisibility(View.GONE);
            }
        }
        if (itemViewType == ITEM_TYPE_EMPTY) {
            if (!(holder instanceof CategoryViewHoler2)) {
                return;
            }
            CategoryViewHoler2 holer2 = (CategoryViewHoler2) holder;
            holer2.llBig.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    OtherUtils.doPointForGoogle(context, "tap_view_coupon");
                    // This reads a stored flag that defaults to "no". The first tap ever sends the
                    // extra personal event and stores "yes", so later taps send only the
                    // tap_view_coupon event before opening the list.
                    if(SPUtils.get(context, "tap_view_coupon_personal", "no").equals("no")){
                        OtherUtils.doPointForGoogle(context,"tap_view_coupon_personal");
                        SPUtils.put(context,"tap_view_coupon_personal","yes");
                    }
                    OtherUtils.openActivity(context, CouponListActivity.class, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_EMPTY gets the arrow layout; any other viewType value falls through to
        // the coupon layout.
        if (viewType == ITEM_TYPE_EMPTY) {
            return new CouponItemHostAdapter.CategoryViewHoler2(inflater.inflate(R.layout.item_host_coup_arrow, parent, false));

        } else {
            return new CouponItemHostAdapter.CategoryViewHoler(inflater.inflate(R.layout.item_coupon_host, parent, false));

        }
    }

    /**
     * Until this is called, myAction stays null and the click handler above skips the callback.
     */
    public void setOnClick(MyAction myAction) {
        this.myAction = myAction;
    }

    public interface MyAction {
        void click(int position);
    }

    public static class CategoryViewHoler2 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_big)
        LinearLayout llBig;

        public CategoryViewHoler2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CategoryViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_symbol)
        TextView tvSymbol;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_coupon_infos)
        TextView tvCouponInfos;
        @BindView(R.id.ll_coupon)
        LinearLayout ll_coupon;
        @BindView(R.id.btn_use)
        TextView btn_use;
        @BindView(R.id.ll_mid)
        LinearLayout llMid;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;

        public CategoryViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
