/*
 * A multi-type adapter for the hot-goods list, with two kinds of row. Type 0 uses item_recom_index
 * and is a grid card with a like toggle, a theme badge and per-package styling. Type 1 uses
 * item_recom_hor and is a horizontal row with an add-to-cart button and a nested tag list. Both
 * types share the same picture, price and badge binding. A like tap updates the bean and the views
 * right away, stores the add or cancel URL in url_coll, then posts the item id to that URL through
 * goColl. The adapter also collects the id of every item it binds in listIds.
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

public class HotGoodsAdapter2 extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context context;
    /**
     * One pool shared by every row's nested tag list, so tag views can be reused across rows.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * The height of one tag item, measured once in the constructor; the tag list of a type-1 row
     * is sized from it.
     */
    private int height;
    /**
     * Ids of every item bound so far; being a set, binding the same item again does not add a
     * duplicate.
     */
    private HashSet<String> listIds;
    /**
     * Set by the like listener just before goColl is called; goColl posts to whatever URL this
     * holds.
     */
    private String url_coll;
    /**
     * Upper limit for the width of the sale-tag text on type-0 cards.
     */
    private int tagWidth;
    private ICallBack iCallBack;

    public HotGoodsAdapter2(Context context, @Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_recom_index);
        addItemType(1, R.layout.item_recom_hor);
        viewPool = new RecyclerView.RecycledViewPool();
        listIds = new HashSet<>();
        // item_tag is inflated with no parent only to measure its height.
        height = OtherUtils.getViewWidthOrHeight(LayoutInflater.from(context).inflate(R.layout.item_tag, null), true);
        // Screen width minus 70 px, split four ways; for example a 1080 px screen gives (1080 -
        // 70) / 4 = 252 px, after integer division.
        tagWidth = (OtherUtils.getScreenWidth(context) - 7 * 10) / 4;

    }

    /**
     * Posts the item id with the user header params to url_coll, so the caller must set url_coll
     * first.
     */
    private void goColl(String itemId) {
        ((PostFormBuilder) ((PostFormBuilder) OkHttpUtils.post()
                .url(url_coll))
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", itemId))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        super.onResponse(response, i);
                        JSON.parseObject(result).getString("code").equals("000000");
                    }
                });
    }

    public HashSet<String> getListIds() {
        return listIds;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GoodsListBean bean) {
        // Binding shared by both row types, followed below by the part specific to each type.
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
            listIds.add(bean.getItemUniqueId());
            ImageView iv_pic = holder.getView(R.id.iv_pic);
            ImageUtils.loadGifImageCropCorners260_160(context, bean.getCoverUrl(), iv_pic);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_price_unit = holder.getView(R.id.tv_price_unit);
            TextView tv_price2 = holder.getView(R.id.tv_price2);
            ImageView iv_aj = holder.getView(R.id.iv_aj);
            String ajAuthPic = bean.getAjAuthPic();
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, iv_aj);

            } else {
                iv_aj.setVisibility(View.GONE);
            }
            String salePrice = bean.getSalePrice();
            // A price such as "10 kg" is split into "10" and "kg". The limit of -1 keeps a
            // trailing empty part, so "10 " still yields two parts and s[1] exists.
            if (salePrice.contains(" ")) {
                String[] s = salePrice.split(" ", -1);
                tv_price.setText(s[0]);
                tv_price_unit.setText(s[1]);
            } else {
                tv_price.setText(salePrice);
                tv_price_unit.setText("");
            }
            tv_price2.setText(bean.getMarketPriceAmount());
            // The strike flag is OR-ed into the paint's current flags, so the other paint flags
            // are kept.
            tv_price2.getPaint().setFlags(tv_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Decorated items show their price in the theme price colour, and plain ones in dark
            // grey.
            if (bean.getDecoration() != null) {
                tv_price.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
                tv_price_unit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            } else {
                tv_price.setTextColor(context.getResources().getColor(R.color.black_333333));
                tv_price_unit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }

        if (holder.getItemViewType() == 1) {

            RecyclerView re_view = holder.getView(R.id.re_view);
            TextView tv_desc = holder.getView(R.id.tv_desc);
            ImageView iv_shop = holder.getView(R.id.iv_shop);
            // Status 0 shows a grey cart icon, and the click listener below does nothing for such
            // items except record the click.
            if (bean.getStatus() == 0) {
                iv_shop.setImageResource(R.mipmap.iv_shopping_cir_gray);
            } else {
                iv_shop.setImageResource(R.mipmap.iv_shopping_cir);
            }
            tv_desc.setText(bean.getItemTip());

            iv_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (bean.getStatus() == 0) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // For items that can be sold, a tap opens the add-to-cart popup with toast
                    // messages turned on and then loads the popup's data.
                    AddCartUtil util = new AddCartUtil(context, bean.getItemUniqueId(),
                            bean.getSourceParam(), bean.getSourceScene());
                    util.setIsShowToast(true);
                    util.loadPop();
                    util.getDataForPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            List<String> list_tag = bean.getTags();


            ViewGroup.LayoutParams layoutParams = re_view.getLayoutParams();
            // Room for two lines of tags plus 40 px of spacing; for example a 60 px tag gives 60 *
            // 2 + 40 = 160 px.
            layoutParams.height = height * 2 + 40;
            re_view.setLayoutParams(layoutParams);
            re_view.setRecycledViewPool(viewPool);


            re_view.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            // Holders are recycled, so the spacing decoration is added only the first time; adding
            // it on every bind would stack the spacing.
            if (re_view.getItemDecorationCount() == 0) {
                re_view.addItemDecoration(new GridSpacingItemDecoration6(10));
            }

            // A new tag adapter is created for each bind, and the shared pool supplies the views
            // it needs.
            TagGoodsAdapter itemGridAdapter = new TagGoodsAdapter(context, list_tag);
            re_view.setAdapter(itemGridAdapter);


        }
        if (holder.getItemViewType() == 0) {

            RoundRectLayout ll_root = holder.getView(R.id.ll_root);
            LinearLayout ll_top = holder.getView(R.id.ll_top);
            RelativeLayout rl_root = holder.getView(R.id.rl_root);
            TextView tv_top = holder.getView(R.id.tv_top);
            ImageView iv_theme = holder.getView(R.id.iv_theme);
            ImageView iv_pic = holder.getView(R.id.iv_pic);
            TextView tv_zhekou = holder.getView(R.id.tv_zhekou);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
            // Two cards across with 24 px gaps; for example a 1080 px screen gives (1080 - 72) / 2
            // = 504 px, so both the picture and its container are 504 px tall.
            int heightPic = (OtherUtils.getScreenWidth(context) - 24 * 3) / 2;
            layoutParams.height = heightPic;
            iv_pic.setLayoutParams(layoutParams);


            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_root.getLayoutParams();
            layoutParams1.height = heightPic;
            rl_root.setLayoutParams(layoutParams1);
            // The theme badge is hidden unless the item has a decoration with a non-empty theme
            // URL. When shown, it is a square half the picture height, 252 px in the example
            // above.
            if (bean == null || bean.getDecoration() == null || bean.getDecoration().getThemeUrl() == null
                    || TextUtils.isEmpty(bean.getDecoration().getThemeUrl())) {
                iv_theme.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_theme.getLayoutParams();
                layoutParams2.height = layoutParams2.width = heightPic / 2;
                iv_theme.setLayoutParams(layoutParams2);
                ImageUtils.loadGifImageCropCorners260_160(context, bean.getDecoration().getThemeUrl(), iv_theme);
                iv_theme.setVisibility(View.VISIBLE);
            }


            holder.setText(R.id.tv_zan_num, bean.getFollowNumberStr());
            // Followed is a string, and the heart icon is filled only for exactly "true".
            if (bean.getFollowed().equals("true")) {
                ((ImageView) holder.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                ((ImageView) holder.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_false);
            }
            final TextView tv_zan_num = holder.getView(R.id.tv_zan_num);
            final ImageView iv_like = holder.getView(R.id.iv_like);
            holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The owner is told about the tap first, with the current layout position,
                    // before the bean and views are changed.
                    if (iCallBack != null) {
                        iCallBack.onCallcetion(holder.getLayoutPosition());
                    }

                    //如果已经关注，做unfollow
                    if (bean.getFollowed().equals("true")) {

                        // Counts already shortened with "k" are left as they are; only plain
                        // numbers are moved up or down by one, as in "12" becoming "11" on
                        // unfollow.
                        if (!bean.getFollowNumberStr().contains("k")) {
                            tv_zan_num.setText(Integer.parseInt(bean.getFollowNumberStr()) - 1 + "");
                            bean.setFollowNumberStr(Integer.parseInt(bean.getFollowNumberStr()) - 1 + "");
                        }
                        //取消收藏
                        iv_like.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        bean.setFollowed("false");
                    } else {
                        if (!bean.getFollowNumberStr().contains("k")) {
                            tv_zan_num.setText(Integer.parseInt(bean.getFollowNumberStr()) + 1 + "");
                            bean.setFollowNumberStr(Integer.parseInt(bean.getFollowNumberStr()) + 1 + "");
                        }
                        //收藏
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        iv_like.setImageResource(R.mipmap.iv_atten_30_true);
                        bean.setFollowed("true");
                    }

                    // The request goes out after the local toggle, and the displayed state is not
                    // rolled back based on its reply.
                    goColl(bean.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            DecorationBean decoration = bean.getDecoration();
            // The app's package name chooses the card style. One package gets 30 px rounded
            // corners and shows the decoration title as a discount label. Every other package gets
            // square corners and the sale tag.
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                ll_root.setCornerRadius(30);
                ll_root.setRoundMode(1);
                if (decoration != null && !TextUtils.isEmpty(decoration.getTitle())) {
                    tv_zhekou.setVisibility(View.VISIBLE);
                    tv_zhekou.setText(decoration.getTitle());
                } else {
                    tv_zhekou.setVisibility(View.GONE);
                }
            } else {
                ll_root.setCornerRadius(0);
                ll_root.setRoundMode(0);
                GoodsSaleTagUtils.loadSaleTagNew(decoration, ll_top, tv_top);
                // The tag text's measured width is compared with tagWidth: wider text is clamped
                // to tagWidth, shorter text wraps its content.
                int viewWidthOrHeight = OtherUtils.getViewWidthOrHeight(tv_top, false);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_top.getLayoutParams();
                if (viewWidthOrHeight > tagWidth) {
                    layoutParams2.width = tagWidth;
                } else {
                    layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                tv_top.setLayoutParams(layoutParams2);

            }
        }
    }

    /**
     * Lets the owner react to a like tap; the position is passed before the like state changes.
     */
    public interface ICallBack {
        void onCallcetion(int pos);
    }
}
