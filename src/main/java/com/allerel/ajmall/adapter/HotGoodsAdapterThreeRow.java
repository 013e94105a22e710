/*
 * Binds product cards in three layouts chosen by item type. Type 0 is a card with a like toggle
 * and a sale or discount tag. Type 1 is a card with a cart button and a chip list of tags. Type 2
 * is inflated, and convert binds nothing for it. Types 0 and 1 share the same image sizing, price
 * split and price colour steps, and both record each item's unique id in listIds. A tap on the
 * like area updates the item and its views at once, stores the add or cancel endpoint in url_coll,
 * and then goColl posts the item id to it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.RoundRectLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HotGoodsAdapterThreeRow extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context context;
    /**
     * Unique ids of every item bound as type 0 or 1. Because this is a HashSet, rebinding the same
     * item adds nothing.
     */
    private HashSet<String> listIds;
    /**
     * One pool shared by the tag RecyclerView of every type 1 card, so tag item views can be
     * reused across cards instead of each nested list keeping its own.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private int height;//每个标签item高度
    /**
     * Upper bound for the sale tag width in type 0 cards: a quarter of (screen width minus 70 px).
     * On a 1080 px screen, (1080 - 70) / 4 = 252 with integer division.
     */
    private int tagWidth;
    //接口
    private ICallBack iCallBack;
    /**
     * Page this adapter is shown on. The value 1 adds a Google event point when the like area is
     * tapped.
     */
    private int whichPager;
    /**
     * Endpoint for the next follow request. The like click handler writes it just before goColl
     * reads it, so it must be set before every goColl call.
     */
    private String url_coll;

    public HotGoodsAdapterThreeRow(Context context, @Nullable List<GoodsListBean> data, int whichPager) {
        super(data);
        this.context = context;
        this.whichPager = whichPager;
        // Type 2 has a layout registered, but convert binds nothing for it.
        addItemType(0, R.layout.item_recom_index);
        addItemType(1, R.layout.item_recom_hor);
        addItemType(2, R.layout.item_empty_cart_recom);
        viewPool = new RecyclerView.RecycledViewPool();
        // Inflates one tag item off-screen only to measure it. The measured height later sizes the
        // tag lists of type 1 cards.
        View v = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewWidthOrHeight(v, true);
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
        listIds = new HashSet<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsListBean item) {
        // Steps shared by types 0 and 1. Type 2 items match none of the branches in convert.
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
            listIds.add(item.getItemUniqueId());

            ImageView iv_pic = holder.getView(R.id.iv_pic);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
            // Image height is half of (screen width minus 72 px), so a 1080 px screen gives (1080
            // - 72) / 2 = 504 px.
            lp.height = (OtherUtils.getScreenWidth(context) - 72) / 2;
            iv_pic.setLayoutParams(lp);
            ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), holder.getView(R.id.iv_pic));

            TextView tvPrice2 = holder.getView(R.id.tv_price2);
            tvPrice2.setText(item.getMarketPriceAmount());
            // OR-ing in the strike-through flag keeps the paint's other flags set while drawing
            // the market price crossed out.
            tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvPriceUnit = holder.getView(R.id.tv_price_unit);
            String salePrice = item.getSalePrice();
            // The sale price is read as "amount unit" split on spaces. For "12.50 USD" the amount
            // view gets "12.50" and the unit view gets "USD". Parts after the second are dropped.
            // With no space, the whole string goes to the amount view and the unit view is
            // cleared.
            if (salePrice.contains(" ")) {
                String[] split = salePrice.split(" ", -1);
                tvPrice.setText(split[0]);
                tvPriceUnit.setText(split[1]);
            } else {
                tvPrice.setText(salePrice);
                tvPriceUnit.setText("");
            }

            if (item.getDecoration() != null) {//有装修信息的，价格用 textPrice 颜色
                tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
                tvPriceUnit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            } else {
                tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }

        if (holder.getItemViewType() == 1) {
            RecyclerView reView = holder.getView(R.id.re_view);
            TextView tvDesc = holder.getView(R.id.tv_desc);
            ImageView ivShop = holder.getView(R.id.iv_shop);
            // Status 0 shows the grey cart icon, and the click handler below then does nothing for
            // the tap except track it.
            if (item.getStatus() == 0) {
                ivShop.setImageResource(R.mipmap.iv_shopping_cir_gray);
            } else {
                ivShop.setImageResource(R.mipmap.iv_shopping_cir);
            }

            tvDesc.setText(item.getItemTip());
            ivShop.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Items with status 0 open no cart popup. The tracking call still runs before
                    // the return, so every tap is recorded.
                    if (item.getStatus() == 0) {

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Builds a cart helper from this item's id, source parameter and scene, then
                    // calls loadPop and getDataForPop on it, in that order.
                    AddCartUtil addCartUtil = new AddCartUtil(context, item.getItemUniqueId(), item.getSourceParam(), item.getSourceScene());
                    addCartUtil.loadPop();
                    addCartUtil.getDataForPop();

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            List<String> tags = item.getTags();
            ViewGroup.LayoutParams lp = reView.getLayoutParams();
            // Leaves room for two rows of tags plus 40 px. With a tag height of 60 px, the list is
            // 2 * 60 + 40 = 160 px tall.
            lp.height = 2 * height + 40;
            reView.setLayoutParams(lp);

            reView.setRecycledViewPool(viewPool);
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                    .build();
            reView.setLayoutManager(chipsLayoutManager);
            // Holders are recycled, so the same RecyclerView can come back here. Adding the
            // decoration only when none exists keeps spacing from stacking up on every bind.
            if (reView.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration6 l = new GridSpacingItemDecoration6(10);
                reView.addItemDecoration(l);
            }
            // A new tag adapter is set on each bind, so a recycled card always shows this item's
            // tags rather than the previous item's.
            TagGoodsAdapter tagGoodsAdapter = new TagGoodsAdapter(context, tags);
            reView.setAdapter(tagGoodsAdapter);
        }

        if (holder.getItemViewType() == 0) {
            RoundRectLayout llRoot = holder.getView(R.id.ll_root);
            LinearLayout llTop = holder.getView(R.id.ll_top);
            TextView tvTop = holder.getView(R.id.tv_top);
            TextView tvZheKou = holder.getView(R.id.tv_zhekou);
            ImageView iv_aj = holder.getView(R.id.iv_aj);
            String ajAuthPic = item.getAjAuthPic();
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, iv_aj);
            } else {
                iv_aj.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_zan_num, item.getFollowNumberStr());
            // The followed state is kept as the string "true" or "false", and any other value
            // shows the unfollowed icon.
            if (item.getFollowed().equals("true")) {
                ((ImageView) holder.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                ((ImageView) holder.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_false);
            }


            final TextView tvZanNum = holder.getView(R.id.tv_zan_num);
            final ImageView ivLike = holder.getView(R.id.iv_like);
            View llLike = holder.getView(R.id.ll_like);
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (whichPager == 1) {
                        OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_LIKE_ITEM_FOLLOW);
                    }
                    // Toggles on the item's current string flag. Unfollowing lowers the shown
                    // count by one, so "12" becomes "11". A count containing "k" is left as it is,
                    // but the icon, flag and endpoint still change.
                    if (item.getFollowed().equals("true")) {
                        if (!item.getFollowNumberStr().contains("k")) {
                            tvZanNum.setText("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                            item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) - 1));
                        }
                        ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        item.setFollowed("false");
                    } else {
                        // The callback runs only when following, not when unfollowing.
                        if (iCallBack != null) {
                            iCallBack.toCollec();
                        }
                        if (!item.getFollowNumberStr().contains("k")) {
                            tvZanNum.setText(("" + (Integer.parseInt(item.getFollowNumberStr()) + 1)));
                            item.setFollowNumberStr("" + (Integer.parseInt(item.getFollowNumberStr()) + 1));
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        item.setFollowed("true");
                    }
                    // Runs after url_coll is set in either branch, so the request goes to add or
                    // cancel to match the new state. The views and item were already updated
                    // without waiting for the request's result.
                    goColl(item.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            DecorationBean decoration = item.getDecoration();
            // Builds with this package name get rounded cards and a discount label taken from the
            // decoration title. All other builds get square cards and a sale tag whose width is
            // clamped.
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                llRoot.setCornerRadius(30);
                llRoot.setRoundMode(1);
                //折扣的
                if (decoration != null && !TextUtils.isEmpty(decoration.getTitle())) {
                    tvZheKou.setVisibility(View.VISIBLE);
                    tvZheKou.setText(decoration.getTitle());
                } else {
                    tvZheKou.setVisibility(View.GONE);
                }
            } else {
                llRoot.setCornerRadius(0);
                llRoot.setRoundMode(0);
                GoodsSaleTagUtils.loadSaleTagNew(decoration, llTop, tvTop);
                // Measures the tag's width after loadSaleTagNew has filled it. Text wider than
                // tagWidth is clamped to it, and narrower text wraps its content. For example,
                // with tagWidth 252, a 300 px tag is shown 252 px wide.
                int tagStringWidth = OtherUtils.getViewWidthOrHeight(tvTop, false);
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tvTop.getLayoutParams();
                if (tagStringWidth > tagWidth) {
                    ll.width = tagWidth;
                } else {
                    ll.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                tvTop.setLayoutParams(ll);
            }
        }
    }


    /**
     * Returns the live set rather than a copy, so callers also see ids added by later binds.
     */
    public HashSet<String> getListIds() {
        return listIds;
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

    /**
     * May be left unset, because the like handler checks for null before calling it.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Callback raised when the user follows an item from a type 0 card.
     */
    public interface ICallBack {

        void toCollec();

    }

}
