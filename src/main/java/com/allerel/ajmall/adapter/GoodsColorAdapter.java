/*
 * Renders each GoodsPopBean as a swatch cell built from the layout item_color_goods2. For each
 * item, convert shows an optional flag image and picks an image swatch or a text label from the
 * hasSalePropPic flag. It then styles the cell by stock and selection: zero stock disables clicks
 * and fades the cell, and a selected in-stock item gets a highlighted outline, plus an animation
 * for image swatches. Views come from MyHolder, which Butter Knife binds when the holder is built.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class GoodsColorAdapter extends BaseQuickAdapter<GoodsPopBean, GoodsColorAdapter.MyHolder> {
    /**
     * Used on every bind to load images, animations and color resources.
     */
    private Context context;
    public GoodsColorAdapter(Context context, @Nullable List<GoodsPopBean> data) {
        super(R.layout.item_color_goods2, data);
        this.context = context;

    }

    @Override
    protected void convert(MyHolder holder, GoodsPopBean item) {
        // An empty string hides the flag image; a null value would throw here, since isEmpty is
        // called on it.
        if (!item.getFlagImage().isEmpty()) {
            ImageUtils.loadImage260x260(context, item.getFlagImage(), holder.iv_flagImage);
            holder.iv_flagImage.setVisibility(View.VISIBLE);
        } else {
            holder.iv_flagImage.setVisibility(View.GONE);
        }
        // The flag is compared with the exact string "true", so any other text takes the
        // text-label branch. Exactly one of iv_color and tv_color stays visible.
        if (item.getHasSalePropPic().equals("true")) {
            ImageUtils.loadImage260x260Circular(context, item.getCover(), holder.iv_color, 7);
            holder.iv_color.setVisibility(View.VISIBLE);
            holder.tv_color.setVisibility(View.GONE);
        } else {
            holder.tv_color.setText(item.getName());
            holder.tv_color.setVisibility(View.VISIBLE);
            holder.iv_color.setVisibility(View.GONE);
        }
        // Stock is a string, and only the exact text "0" counts as sold out; "0.0" or "" take the
        // available branch.
        if (item.getAvailableStock().equals("0")) {
            // Sold-out cells stop taking clicks on rl_color and are faded: image swatches drop to
            // 0.3 alpha, and text labels switch to the black_333333_20 color.
            holder.rl_color.setClickable(false);
            if (item.getHasSalePropPic().equals("true")) {
                holder.iv_color.setAlpha(0.3f);
                holder.ll_color.setBackgroundResource(R.drawable.rectangle_trans);
            } else {
                holder.tv_color.setTextColor(context.getResources().getColor(R.color.black_333333_20));
                holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
            }
        } else {
            // Clickability and alpha are set again here because holders are recycled and would
            // otherwise keep a sold-out row's state.
            holder.rl_color.setClickable(true);
            if (item.getHasSalePropPic().equals("true")) {
                holder.iv_color.setAlpha(1f);
                if (item.isSelect()) {
                    // The animation restarts each time this row is bound while selected. The
                    // unselected branch clears it, so a recycled view does not keep animating.
                    holder.iv_color.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_cart_sku));
                    // The selected outline depends on the build's package name: the
                    // com.allerel.ajbaby build uses red, others use gray.
                    if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                        holder.ll_color.setBackgroundResource(R.drawable.rectangle_red_white_sub);
                    } else {
                        holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                    }

                } else {
                    holder.iv_color.clearAnimation();
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_trans);
                }
            } else {
                // Text labels set both text color and background in every state, so a recycled
                // holder never shows an earlier row's colors.
                if (item.isSelect()) {
                    if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                        holder.tv_color.setTextColor(context.getResources().getColor(R.color.orange_FFFF5F6D));
                        holder.ll_color.setBackgroundResource(R.drawable.rectangle_red_white_sub);
                    } else {
                        holder.tv_color.setTextColor(context.getResources().getColor(R.color.white));
                        holder.ll_color.setBackgroundResource(R.drawable.rectangle_black_white);
                    }
                } else {
                    holder.tv_color.setTextColor(context.getResources().getColor(R.color.black_333333));
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                }
            }
        }
    }
    /**
     * The five views are filled by Butter Knife in the constructor; convert assumes all of them
     * are non-null.
     */
    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_color)
        ImageView iv_color;
        @BindView(R.id.iv_flagImage)
        ImageView iv_flagImage;
        @BindView(R.id.tv_color)
        TextView tv_color;
        @BindView(R.id.rl_color)
        RelativeLayout rl_color;
        @BindView(R.id.ll_color)
        LinearLayout ll_color;
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
