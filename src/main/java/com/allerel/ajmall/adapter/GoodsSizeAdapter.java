/*
 * Renders each GoodsPopBean.ListBean size option as a text chip from the layout item_color_goods,
 * styled by selection, stock and an off-shelf flag set through setOffshelve. convert first splits
 * on isSelect, then on availability. A selected but unavailable size gets white text on a gray
 * fill, an unselected unavailable one gets faded text, and available sizes get either the selected
 * chip style or the plain one.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.utils.LogUtils;

import java.util.List;

public class GoodsSizeAdapter extends BaseQuickAdapter<GoodsPopBean.ListBean, GoodsSizeAdapter.MyHolder> {

    private Context context;
    /**
     * The exact string "true" makes every size unavailable; the default "false" leaves
     * availability to stock alone.
     */
    private String offshelve="false";

    public GoodsSizeAdapter(Context context, @Nullable List<GoodsPopBean.ListBean> data) {
        super(R.layout.item_color_goods, data);
        this.context = context;

    }

    @Override
    protected void convert(MyHolder holder, GoodsPopBean.ListBean item) {
        // The label text is set on every bind; only the colors and background change with state.
        holder.tv_size.setText(item.getName());
        if (item.isSelect()) {
            // Unavailable means zero stock (the exact string "0") or off-shelf. A selected size in
            // that state gets a solid gray fill, not the faded look used for unselected ones.
            if (item.getAvailableStock().equals("0")||offshelve.equals("true")) {
                holder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            } else {
                if (item.isSelect()) {
                    // The selected style depends on the build's package name: red outline for
                    // com.allerel.ajbaby, white on black otherwise.
                    if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                        holder.tv_size.setTextColor(context.getResources().getColor(R.color.orange_FFFF5F6D));
                        holder.tv_size.setBackgroundResource(R.drawable.rectangle_red_white_sub);

                    } else {
                        holder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_size.setBackgroundResource(R.drawable.rectangle_black_white);
                    }
                    // Logs the name of each selected, available size through LogUtils.e as it is
                    // bound.
                    LogUtils.e("GoodsSizeAdapter",item.getName());
                } else {
                        holder.tv_size.setTextColor(context.getResources().getColor(R.color.black_333333));
                        holder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                }
            }
        } else{
            // An unselected size that is out of stock or off-shelf gets the faded text color on
            // the f3 background.
            if (item.getAvailableStock().equals("0")||offshelve.equals("true")) {
                holder.tv_size.setTextColor(context.getResources().getColor(R.color.black_333333_20));
                holder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_white_sub_f3);
            } else {
                if (item.isSelect()) {
                    holder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_size.setBackgroundResource(R.drawable.rectangle_black_white);
                    LogUtils.e("GoodsSizeAdapter",item.getName());
                } else {
                    holder.tv_size.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                    holder.tv_size.setTextColor(context.getResources().getColor(R.color.black_333333));
                }
            }
        }
    }
    /**
     * The flag is read only during binding, so chips already on screen change only after the
     * adapter rebinds them.
     */
    public void setOffshelve(String offshelve){
        this.offshelve=offshelve;
    }

    /**
     * ll_size is bound, but convert styles only tv_size.
     */
    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_color)
        TextView tv_size;
        @BindView(R.id.ll_size)
        LinearLayout ll_size;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
