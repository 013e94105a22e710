/*
 * Shows color swatches in a grid capped at six cells, where the sixth cell becomes a "more" tile
 * instead of a swatch. getItemCount clamps the count, and convert branches on the holder's layout
 * position. The offshelve string, set through setOffshelve, marks every swatch unavailable, just
 * as zero stock does. Other cells are styled by stock and selection: image or text swatch, faded
 * and unclickable when unavailable, outlined when selected.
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

public class GoodsColorAdapterForMore extends BaseQuickAdapter<GoodsPopBean, GoodsColorAdapterForMore.MyHolder> {
    /**
     * The same list passed to the base adapter, kept here so getItemCount can read its size.
     */
    private List<GoodsPopBean> data;
    private Context context;
    /**
     * Compared with the exact string "true"; any other value leaves availability to the stock
     * field alone.
     */
    private String offshelve="false";
    public GoodsColorAdapterForMore(Context context, @Nullable List<GoodsPopBean> data) {
        super(R.layout.item_color_goods2, data);
        this.data = data;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // Caps the count at six: 8 items give 6, 6 items give 6, and 4 items give 4. Position 5
        // exists only when there are more than five items, so the "more" tile appears only then,
        // taking the sixth item's place.
        return data.size() > 5 ? 6 : data.size();
    }

    @Override
    protected void convert(MyHolder holder, GoodsPopBean item) {

        // Layout position 5 is the "more" tile: it shows tv_more on a gray background and reads
        // none of the item's data.
        if (holder.getLayoutPosition() == 5) {
            holder.tv_more.setVisibility(View.VISIBLE);
            holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_f3_8);
            // Off-shelf goods fade the more tile to 0.3 alpha, the same value used for faded image
            // swatches.
            if (offshelve.equals("true")){
                holder.tv_more.setAlpha(0.3f);
            }else {
                holder.tv_more.setAlpha(1f);
            }
        } else {
            // Regular cells hide tv_more explicitly, so a holder reused from position 5 does not
            // keep showing it.
            holder.tv_more.setVisibility(View.GONE);
            if (!item.getFlagImage().isEmpty()) {
                ImageUtils.loadImage260x260(context, item.getFlagImage(), holder.iv_flagImage);
                holder.iv_flagImage.setVisibility(View.VISIBLE);
            } else {
                holder.iv_flagImage.setVisibility(View.GONE);
            }
            if (item.getHasSalePropPic().equals("true")) {
                ImageUtils.loadImage260x260Circular(context, item.getCover(), holder.iv_color, 7);
                holder.iv_color.setVisibility(View.VISIBLE);
                holder.tv_color.setVisibility(View.GONE);
            } else {
                holder.tv_color.setText(item.getName());
                holder.tv_color.setVisibility(View.VISIBLE);
                holder.iv_color.setVisibility(View.GONE);
            }
            // Either zero stock (the exact string "0") or the off-shelf flag makes the cell
            // unavailable and unclickable.
            if (item.getAvailableStock().equals("0")||offshelve.equals("true")) {
                holder.rl_color.setClickable(false);
                if (item.getHasSalePropPic().equals("true")) {
                    holder.iv_color.setAlpha(0.3f);
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_trans);
                } else {
                    holder.tv_color.setTextColor(context.getResources().getColor(R.color.black_333333_20));
                    holder.ll_color.setBackgroundResource(R.drawable.rectangle_gray_white_sub);
                }
            } else {
                // Clickability and alpha are reset for available cells, because recycled holders
                // may carry an unavailable row's state.
                holder.rl_color.setClickable(true);
                if (item.getHasSalePropPic().equals("true")) {
                    holder.iv_color.setAlpha(1f);
                    if (item.isSelect()) {
                        // The animation restarts each time a selected image swatch is bound; the
                        // unselected branch clears it.
                        holder.iv_color.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_cart_sku));
                        // The selected outline's color depends on ConstantConfig.PACKAGE_NAME.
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
    }

    /**
     * Butter Knife fills six views here, including tv_more, which only the sixth tile shows.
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
        @BindView(R.id.tv_more)
        TextView tv_more;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The flag is read only when cells are bound, so cells already on screen change only after the
     * adapter rebinds them.
     */
    public void setOffshelve(String offshelve){
        this.offshelve=offshelve;
    }

}
