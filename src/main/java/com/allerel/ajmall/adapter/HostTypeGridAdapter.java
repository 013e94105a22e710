/*
 * A BaseQuickAdapter for the home-page category grid, where each CategoryListBean is shown with
 * item_gv_type2. convert loads the background picture, sets the name and its colour from the bean,
 * and forwards clicks on the picture to the ICallBack set through setiCallBack. The holder class
 * binds its views with ButterKnife on construction. A callback must be set before any picture is
 * clicked, because the listener calls it without a null check.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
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
import com.allerel.ajmall.bean.CategoryListBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * 首页
 */
public class HostTypeGridAdapter extends BaseQuickAdapter<CategoryListBean, HostTypeGridAdapter.MyHolderForCateGrid> {
    private Context context;
    /**
     * Receives the layout position of a clicked picture; it stays null until setiCallBack is
     * called.
     */
    private ICallBack iCallBack;

    public HostTypeGridAdapter(Context context, @Nullable List<CategoryListBean> data) {
        super(R.layout.item_gv_type2, data);
        this.context = context;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final MyHolderForCateGrid holder, CategoryListBean bean) {
        ImageUtils.loadImage(context, bean.getBackgroundUrl(), holder.ivPic);
        holder.tvName.setText(bean.getName());
        // The colour string comes from the bean and is turned into a colour int by
        // OtherUtils.parseColor.
        holder.tvName.setTextColor(OtherUtils.parseColor(bean.getFontColor()));
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The position is read when the click happens, so it matches the item's current
                // place in the grid.
                iCallBack.onClick(holder.getLayoutPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Lets the screen that owns the grid react to a category tap by position, leaving the adapter
     * free of navigation logic.
     */
    public interface ICallBack {
        void onClick(int pos);
    }

    /**
     * Static, so the adapter library can create it from the item view alone.
     */
    static class MyHolderForCateGrid extends BaseViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public MyHolderForCateGrid(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
