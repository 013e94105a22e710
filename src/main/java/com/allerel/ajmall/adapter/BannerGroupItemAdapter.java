/*
 * Lays out small banners in a horizontal list, each sized from the screen width and, when given,
 * the module's `bannerScale`. Taps are passed to the host by position through `ICallBack`, which
 * the host sets after construction.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ChildrenBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The "mini" home banner: a horizontal row of small banners, each a third of the screen wide
 * and as high as the module's bannerScale gives; a tap reports the banner's position.
 */
public class BannerGroupItemAdapter extends BaseQuickAdapter<ChildrenBean, BaseViewHolder> {
    private Context context;
    private String bannerScale;
    private ICallBack iCallBack;

    public BannerGroupItemAdapter(Context context, @Nullable List<ChildrenBean> data, String bannerScale) {
        super(R.layout.item_banner_group, data);
        this.context = context;
        this.bannerScale = bannerScale;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChildrenBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ViewGroup.LayoutParams params = ivPic.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives each banner 360 pixels.
        params.width = OtherUtils.getScreenWidth(context) / 3;
        // With no `bannerScale`, the height from the item layout is kept and only the width
        // changes.
        if (!TextUtils.isEmpty(bannerScale)) {
            params.height = OtherUtils.getRatioHeight(params.width, bannerScale);
        }
        // The changed params are set back so the view lays out again with the new size.
        ivPic.setLayoutParams(params);
        ImageUtils.loadGifImageCropCorners260_160(context, item.getPictureUrl(), ivPic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // `getLayoutPosition` is read at tap time, so the reported index matches where
                    // the item is now, not where it was first bound.
                    iCallBack.onItemClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface ICallBack {
        void onItemClick(int position);
    }
}
