/*
 * Shows each PossibleCouponsBean as a row from goods_details_item_coupon, with its currency unit,
 * description and amount filled from the item on every bind.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;

import java.util.List;

public class GoodsDetailsCouponAdapter extends BaseQuickAdapter<PossibleCouponsBean, GoodsDetailsCouponAdapter.MyHolder> {
    private Context context;

    public GoodsDetailsCouponAdapter(Context context,@Nullable List<PossibleCouponsBean> data) {
        super(R.layout.goods_details_item_coupon, data);
        this.context = context;

    }

    @Override
    protected void convert(MyHolder holder, PossibleCouponsBean item) {

        holder.tv_unit.setText(item.getCurrency());
        holder.tv_des.setText(item.getDesc());
        // Amounts without a decimal point get a space on each side, so "5" is shown as " 5 ",
        // while "5.5" is shown unchanged. The amount must not be null, since contains is called on
        // it.
        if (item.getAmount().contains(".")){
            holder.tv_num.setText(item.getAmount());
        }else {
            holder.tv_num.setText(" "+item.getAmount()+" ");
        }
    }

    /**
     * Butter Knife fills the three text views in the constructor, before convert uses them.
     */
    public static class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        @BindView(R.id.tv_des)
        TextView tv_des;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
