/*
 * Binds product cards in a grid of goods: picture, sale price and a struck-through market price,
 * plus extra badge and tag handling for view type 0. The constructor registers only type 0 with
 * its layout, measures the tag layout once and works out the largest width a top sale tag may take
 * from the screen width. convert fills the shared price section for types 0 and 1 and then styles
 * type 0 cards in one of two ways, chosen by the app's package name. It also records the unique id
 * of every item it binds in listIds, which getListIds exposes to callers.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.RoundRectLayout;

import java.util.HashSet;
import java.util.List;

@SuppressLint("NewApi")
public class PackUpGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context context;
    private RecyclerView.RecycledViewPool viewPool;
    private int height;
    /**
     * Ids are added each time an item is bound and nothing here removes them, so the set grows as
     * the user scrolls; being a set, an item bound twice is counted once.
     */
    private HashSet<String> listIds;
    private String url_coll;
    private int tagWidth;

    public PackUpGoodsAdapter(Context context, @Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_recom_index);
        viewPool = new RecyclerView.RecycledViewPool();
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewWidthOrHeight(tagView, true);
        listIds = new HashSet<>();
        // For example, a 1080 px wide screen gives (1080 - 70) / 4 = 252 px as the widest a top
        // tag may be.
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean itemBean) {
        if (helper.getItemViewType() == 0 || helper.getItemViewType() == 1) {
            listIds.add(itemBean.getItemUniqueId());
            ImageView ivPic = helper.getView(R.id.iv_pic);
            ImageUtils.loadImage260x260NoCrop(context, itemBean.getCoverUrl(), ivPic);

            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvPrice2 = helper.getView(R.id.tv_price2);
            tvPrice.setText(itemBean.getSalePrice());
            tvPrice2.setText(itemBean.getMarketPriceAmount());
            // Strike-through is added to the paint's existing flags.
            tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Items with a decoration get the theme price colour; others are reset to dark grey,
            // so a recycled card does not keep the colour of an earlier item.
            if (itemBean.getDecoration() != null) {
                tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            } else {
                tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }
        if (helper.getItemViewType() == 0) {
            RoundRectLayout llRoot = helper.getView(R.id.ll_root);
            LinearLayout llTop = helper.getView(R.id.ll_top);
            TextView tvTop = helper.getView(R.id.tv_top);
            TextView tvZhekou = helper.getView(R.id.tv_zhekou);
            ImageView ivPic = helper.getView(R.id.iv_pic);
            ImageView ivAj = helper.getView(R.id.iv_aj);

            String ajAuthPic = itemBean.getAjAuthPic();
            // The badge image is loaded only when the badge URL is not blank; otherwise the view
            // is hidden, which also clears a badge left on a recycled card.
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                ivAj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, ivAj);
            } else {
                ivAj.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams ivPicLp = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
            // The picture is made half the screen width less margins, so on a 1080 px screen it is
            // (1080 - 60) / 2 = 510 px tall.
            ivPicLp.height = (OtherUtils.getScreenWidth(context) - 60) / 2;
            ivPic.setLayoutParams(ivPicLp);

            DecorationBean decoration = itemBean.getDecoration();

            // One package gets rounded card corners and a plain discount label; every other
            // package uses the sale tag drawn into the top bar.
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                llRoot.setCornerRadius(30);
                llRoot.setRoundMode(1);
                // The discount label is shown when the decoration has a title and hidden
                // otherwise, so a recycled card does not keep the last label it showed.
                if (decoration != null && !TextUtils.isEmpty(decoration.getTitle())) {
                    tvZhekou.setVisibility(View.VISIBLE);
                    tvZhekou.setText(decoration.getTitle());
                } else {
                    tvZhekou.setVisibility(View.GONE);
                }
            } else {
                GoodsSaleTagUtils.loadSaleTagNew(decoration, llTop, tvTop);
                // 设置标签宽度，防止不能自动换行
                int tvTopWidth = OtherUtils.getViewWidthOrHeight(tvTop, false);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTop.getLayoutParams();
                // With a 252 px limit, a tag measured at 300 px is capped at 252 and so wraps,
                // while one measured at 200 px goes back to wrap content; resetting it matters
                // because a recycled view may still carry the fixed width.
                if (tvTopWidth > tagWidth) {
                    layoutParams.width = tagWidth;
                } else {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                tvTop.setLayoutParams(layoutParams);

            }
        }
    }

    /**
     * Returns the live set, not a copy, so changes the caller makes show up here.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

}
