/*
 * Binds product cards that all use one layout, with views held in MyHolder fields filled by
 * ButterKnife. convert records each item's unique id, then fills the badge, the split sale price,
 * the crossed-out market price, the follow count, the cover image and the sale tag, and wires up
 * the like area. A tap on the like area updates the item and its views at once, stores the add or
 * cancel endpoint in url_coll, and then goColl posts the item id to it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HotGoodsAdapterTwo extends BaseQuickAdapter<GoodsListBean, HotGoodsAdapterTwo.MyHolder> {
    private Context context;
    /**
     * Unique ids of every bound item. Because this is a HashSet, rebinding the same item adds
     * nothing.
     */
    private HashSet<String> listIds;
    //接口
    private ICallBack iCallBack;

    /**
     * Upper bound for the sale tag width: a quarter of (screen width minus 70 px). On a 1080 px
     * screen, (1080 - 70) / 4 = 252 with integer division.
     */
    private int tagWidth;
    private int whichPage;
    /**
     * Endpoint for the next follow request. The like click handler writes it just before goColl
     * reads it.
     */
    private String url_coll;

    public HotGoodsAdapterTwo(Context context, @Nullable List<GoodsListBean> data) {
        // Every row uses this one layout, and tagWidth is computed once here rather than on each
        // bind.
        super(R.layout.item_recom_index_for_action, data);
        this.context = context;
        listIds = new HashSet<>();
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
    }



    @Override
    protected void convert(final MyHolder holder, final GoodsListBean item) {
        listIds.add(item.getItemUniqueId());

        String ajAuthPic = item.getAjAuthPic();
        // Both branches set visibility, so a recycled row does not keep the previous item's badge
        // when the picture URL is blank.
        if (!MyTextUtils.isBlank(ajAuthPic)) {
            holder.rl_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context, ajAuthPic, holder.iv_aj);
        } else {
            holder.rl_aj.setVisibility(View.GONE);
        }


        String salePrice = item.getSalePrice();
        // Splits "amount unit" on spaces. For "12.50 USD", "12.50" goes to the amount view and
        // "USD" to the unit view. With no space, the unit view is cleared.
        if (salePrice.contains(" ")) {
            String[] split = salePrice.split(" ", -1);
            holder.tvPrice.setText(split[0]);
            holder.tvPriceUnit.setText(split[1]);
        } else {
            holder.tvPrice.setText(salePrice);
            holder.tvPriceUnit.setText("");
        }
        holder.tvPrice2.setText(item.getMarketPriceAmount());
        holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.tvZanNum.setText(item.getFollowNumberStr());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
        // Image height is half of (screen width minus 60 px), so a 1080 px screen gives (1080 -
        // 60) / 2 = 510 px.
        lp.height = (OtherUtils.getScreenWidth(context) - 60) / 2;
        holder.ivPic.setLayoutParams(lp);

        if (item.getFollowed().equals("true")) {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            holder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }

        // Final locals so the click handler below can reach these views for this row.
        final TextView tvZanNum = holder.getView(R.id.tv_zan_num);
        final ImageView ivLike = holder.getView(R.id.iv_like);
        View llLike = holder.getView(R.id.ll_like);

        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Toggles on the item's string flag. Following raises the shown count by one and
                // unfollowing lowers it, so "12" becomes "13" or "11". A count containing "k" is
                // left unchanged, but the icon, flag and endpoint still switch.
                if (item.getFollowed().equals("true")) {
                    if (!item.getFollowNumberStr().contains("k")) {
                        tvZanNum.setText("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                        item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                    }
                    ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                    item.setFollowed("false");
                } else {
                    if (!item.getFollowNumberStr().contains("k")) {
                        tvZanNum.setText(("" + (Integer.parseInt(item.getFollowNumberStr()) + 1)));
                        item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) + 1));
                    }
                    url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                    ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                    item.setFollowed("true");
                }
                // Runs after url_coll is set in either branch, so the request matches the new
                // state. The views were updated first, without waiting for the reply.
                goColl(item.getItemUniqueId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final ImageView picView = new WeakReference<>(holder.ivPic).get();
        if (picView != null) {
            ImageUtils.loadImage260x260Circular(context, item.getCoverUrl(), picView, 18);
        }

        DecorationBean decoration = item.getDecoration();
        // Both branches set the colour, so a recycled row never keeps the previous item's price
        // colour.
        if (decoration != null) {//有装修信息的，价格用 textPrice 颜色
            holder.tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
        } else {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
        }

        // Fills the tag views before the measurement below, because the width clamp depends on the
        // filled text.
        GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom, true);
        int tagStringWidth = OtherUtils.getViewWidthOrHeight(holder.tvTop, false);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.tvTop.getLayoutParams();
        // A tag measured wider than tagWidth is clamped to it, and a narrower one wraps its
        // content. For example, with tagWidth 252, a 300 px tag is shown 252 px wide.
        if (tagStringWidth > tagWidth) {
            ll.width = tagWidth;
        } else {
            ll.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        holder.tvTop.setLayoutParams(ll);
    }

    /**
     * Returns the live set rather than a copy, so callers also see ids added by later binds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }


    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.rl_aj)
        RelativeLayout rl_aj;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ICallBack {

        void addToCart(int position);

    }

    public void setWhichPage(int whichPage) {
        this.whichPage = whichPage;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Posts the item id as a form field, with the shared header params, to whichever follow
     * endpoint url_coll holds at the time of the call.
     */
    private void goColl(String itemUniqueId) {
        PostFormBuilder stringPostRequest = OkHttpUtils.post().url(url_coll);
        stringPostRequest.headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", itemUniqueId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        JSON.parseObject(a).getString("code").equals("000000");
                    }
                });
    }


}
