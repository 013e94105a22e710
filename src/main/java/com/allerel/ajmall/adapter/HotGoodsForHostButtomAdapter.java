/*
 * Binds one page of home feed entries into a vlayout grid section. getItemViewType picks a picture
 * holder or a goods card holder by whether the entry's goods id is empty. onBindViewHolder sizes
 * each view from the screen width, loads its images and sets its taps. A goods tap sends a
 * tracking point and opens GoodsDetailsActivity; a heart tap flips the entry's followed flag and
 * count in place, redraws the card and posts the change through goColl. Each bound goods id is
 * collected in listIds for the owner, and the pager type and sort setters feed only the click
 * report.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One page of the home goods feed, in the two-column grid FragmentIndexChild gives it. An entry
 * with a goods id is a goods card (cover, price split into amount and unit, struck market price,
 * like count and state, sale tag); a tap opens the goods, a tap on the heart follows or unfollows
 * it. An entry without a goods id is a picture (as wide as its span, as high as its ratio) whose
 * tap runs its action.
 */
public class HotGoodsForHostButtomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: goods cards for entries with a goods id, pictures for those without.
     * getItemViewType and onCreateViewHolder must agree on these values.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_PIC = 1;
    // GridLayoutHelper margins (30 each side) and gap (30) set by FragmentIndexChild.
    private static final int MARGIN = 30;

    private Context context;
    private LayoutHelper layoutHelper;
    private List<GoodsListParentBean> list;
    private String pagerTitle = "";
    /**
     * These start empty, so the click report carries empty strings rather than null until the
     * setters are called.
     */
    private String pagerType = "";
    private String sortType = "";
    // Ids of the goods bound so far, for exposure reports.
    private HashSet<String> listIds = new HashSet<>();

    /**
     * The list is kept by reference, so getItemCount follows its current size, and a null list
     * counts as 0.
     */
    public HotGoodsForHostButtomAdapter(Context context, GridLayoutHelper layoutHelper, List<GoodsListParentBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Returns the live set, not a copy, so the caller sees ids added by later binds; a repeated id
     * is stored once.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry must carry data; an empty or null goods id makes the entry a picture.
        GoodsListBean data = list.get(position).getData();
        return TextUtils.isEmpty(data.getItemUniqueId()) ? TYPE_PIC : TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_PIC) {
            return new PicHolder(inflater.inflate(R.layout.item_feed_pic, parent, false));
        }
        return new HostActivitysAdapter2.MyHolderRecommendOrHomeList(inflater.inflate(R.layout.item_recom5, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GoodsListBean data = list.get(position).getData();
        int screenWidth = OtherUtils.getScreenWidth(context);
        // Two columns share the screen less two side margins and one gap: on a 1080-pixel screen,
        // (1080 - 90) / 2 = 495.
        int columnWidth = (screenWidth - MARGIN * 3) / 2;
        if (holder instanceof PicHolder) {
            PicHolder picHolder = (PicHolder) holder;
            // A span of "2" stretches the picture between the side margins, 1080 - 60 = 1020 on
            // that screen; any other span takes one column.
            int width = "2".equals(data.getSpan()) ? screenWidth - MARGIN * 2 : columnWidth;
            ViewGroup.LayoutParams params = picHolder.ivPic.getLayoutParams();
            // With no ratio the picture is square; otherwise OtherUtils.getRatioHeight derives the
            // height from the width and the ratio text.
            params.height = TextUtils.isEmpty(data.getRatio()) ? width : OtherUtils.getRatioHeight(width, data.getRatio());
            picHolder.ivPic.setLayoutParams(params);
            ImageUtils.loadGifImageCropCorners260_160(context, data.getCoverUrl(), picHolder.ivPic);
            // The listener is set on every bind so a recycled holder acts for its new entry; a
            // null action makes the tap do nothing.
            picHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAction() != null) {
                        AdverUtils.toAdverForObj(context, data.getAction());
                    }
                }
            });
            // Pictures return here, so they never enter listIds and never get the goods card setup
            // below.
            return;
        }
        final HostActivitysAdapter2.MyHolderRecommendOrHomeList goodsHolder = (HostActivitysAdapter2.MyHolderRecommendOrHomeList) holder;
        // Ids are added at bind time, so scrolling back to a card adds nothing new to the set.
        listIds.add(data.getItemUniqueId());

        // The cover and its container are both set to column width, so pictures in both columns
        // share one square size whatever the image's own size.
        RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) goodsHolder.ivPic.getLayoutParams();
        picParams.height = columnWidth;
        goodsHolder.ivPic.setLayoutParams(picParams);
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) goodsHolder.rlRoot.getLayoutParams();
        rootParams.height = columnWidth;
        goodsHolder.rlRoot.setLayoutParams(rootParams);
        ImageUtils.loadGifImageCropCorners260_160(context, data.getCoverUrl(), goodsHolder.ivPic);

        // When absent, the auth badge is made INVISIBLE rather than GONE, so it keeps its room on
        // the card.
        if (!MyTextUtils.isBlank(data.getAjAuthPic())) {
            goodsHolder.iv_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context, data.getAjAuthPic(), goodsHolder.iv_aj);
        } else {
            goodsHolder.iv_aj.setVisibility(View.INVISIBLE);
        }

        // A null price counts as empty. A price with a space is split into amount and unit, so
        // "120 USD" gives "120" and "USD", and only the first two parts are shown. Without a space
        // the whole text is the amount, and the unit is cleared so a recycled view shows no old
        // unit.
        String salePrice = data.getSalePrice() == null ? "" : data.getSalePrice();
        if (salePrice.contains(" ")) {
            String[] split = salePrice.split(" ", -1);
            goodsHolder.tvPrice.setText(split[0]);
            goodsHolder.tvPriceUnit.setText(split[1]);
        } else {
            goodsHolder.tvPrice.setText(salePrice);
            goodsHolder.tvPriceUnit.setText("");
        }
        goodsHolder.tvPrice2.setText(data.getMarketPriceAmount());
        // The strike-through flag is ORed into the existing paint flags, so a rebind leaves them
        // unchanged.
        goodsHolder.tvPrice2.getPaint().setFlags(goodsHolder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodsHolder.tvZanNum.setText(data.getFollowNumberStr());
        // Followed is held as a string, and only exactly "true" shows the filled heart.
        goodsHolder.ivLike.setImageResource("true".equals(data.getFollowed()) ? R.mipmap.iv_atten_30_true : R.mipmap.iv_atten_30_false);

        DecorationBean decoration = data.getDecoration();
        GoodsSaleTagUtils.loadSaleTagNew(decoration, goodsHolder.llTop, goodsHolder.tvTop, goodsHolder.tvStatusTop, goodsHolder.tvStatusButtom);
        // A decorated goods gets a red price and any other a dark one, set each time so recycled
        // cards lose an old color.
        goodsHolder.tvPrice.setTextColor(context.getResources().getColor(decoration != null ? R.color.red_FE3824 : R.color.black_333333));
        if (decoration != null && !TextUtils.isEmpty(decoration.getThemeUrl())) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) goodsHolder.ivTheme.getLayoutParams();
            // The theme overlay is a square half a column wide: 495 / 2 = 247 with the numbers
            // above.
            lp.width = lp.height = columnWidth / 2;
            goodsHolder.ivTheme.setLayoutParams(lp);
            ImageUtils.loadImage260x260NoCrop(context, decoration.getThemeUrl(), goodsHolder.ivTheme);
            goodsHolder.ivTheme.setVisibility(View.VISIBLE);
        } else {
            // The overlay is set to GONE on cards without a theme, so a recycled holder does not
            // keep an old one.
            goodsHolder.ivTheme.setVisibility(View.GONE);
        }

        // The report order is 1-based and fixed at bind time: the card at position 0 reports order
        // 1.
        final int order = position + 1;
        goodsHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsObj = new JSONObject();
                jsObj.put("current_page", pagerType);
                jsObj.put("sort_type", sortType);
                jsObj.put("order_id", "" + order);
                // The tracking point is sent before the detail page opens, with the same fixed
                // codes for every card in this feed.
                PointUtils.loadInPagerInfosWithParam(context, "1000011", "1550", "home", jsObj.toString());
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", data.getItemUniqueId());
                // The transfer data is added only when extra info exists; otherwise the bundle has
                // no TRANS_DATA key.
                if (data.getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", data.getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", data.getSourceParam());
                bundle.putString("sourceScene", data.getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // The analytics call runs after the page is opened; any exception from it is
                // printed and swallowed, so the tap cannot crash.
                try {
                    SensorsDataAPITools.goodsClick(context, data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        goodsHolder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // The like count moves with the heart, as in the other goods cards; a count
                // shortened with "k" stays as it is.
                String count = data.getFollowNumberStr() == null ? "" : data.getFollowNumberStr();
                // An all-digit count such as "12" becomes "13" on follow and "11" on unfollow; an
                // empty count fails the match and is left alone.
                boolean plain = count.matches("\\d+");
                // The change is applied at once: the entry and card update before the request is
                // sent, and goColl's callbacks do not touch them afterwards.
                if ("true".equals(data.getFollowed())) {
                    data.setFollowed("false");
                    url = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                    if (plain) data.setFollowNumberStr(String.valueOf(Integer.parseInt(count) - 1));
                } else {
                    data.setFollowed("true");
                    url = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                    if (plain) data.setFollowNumberStr(String.valueOf(Integer.parseInt(count) + 1));
                }
                goodsHolder.tvZanNum.setText(data.getFollowNumberStr());
                goodsHolder.ivLike.setImageResource("true".equals(data.getFollowed()) ? R.mipmap.iv_atten_30_true : R.mipmap.iv_atten_30_false);
                goColl(url, data.getItemUniqueId());
            }
        });
    }

    /**
     * Posts the goods id, with the app's header parameters, to the follow or unfollow address.
     * Both callbacks only call BeanCallback's own handling, so any result or error is left to it.
     */
    private void goColl(String url, String itemUniqueId) {
        OkHttpUtils.post().url(url)
                .headers(OtherUtils.getHeaderParams(context))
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
                    }
                });
    }

    /**
     * Holder for picture entries: only the image view found by iv_pic.
     */
    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        PicHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
