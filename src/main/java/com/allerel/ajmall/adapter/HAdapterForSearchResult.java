/*
 * Binds search-result goods into two row layouts: type 0, a square-picture card with a follow
 * toggle, theme image and either a discount label or sale tags, and type 1, a row with a
 * description, an add-to-cart button and a flowing tag list. convert first fills the picture and
 * price views both types share, then the views of the row's own type. Each bound item's unique id
 * is collected in listIds, which getListIds returns. A tap on the follow control updates the item
 * and its count locally at once, stores the add or cancel URL in url_coll, and then posts the id
 * through goColl.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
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
import com.alibaba.fastjson.JSONObject;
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
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.RoundRectLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("NewApi")
public class HAdapterForSearchResult extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Endpoint for the next goColl call; the follow click handler sets it just before calling
     * goColl, so it holds whichever URL was chosen last.
     */
    private String url_coll;

    private Context context;
    /**
     * One pool shared by the tag RecyclerView of every type-1 row, so tag views can be reused
     * across rows.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Result of OtherUtils.getViewWidthOrHeight on an inflated item_tag view, taken once in the
     * constructor; type-1 rows size their tag list from it.
     */
    private int height;
    /**
     * Ids of all items bound so far; as a set it stores an item once even when its row is bound
     * again.
     */
    private HashSet<String> listIds;

    public HAdapterForSearchResult(Context context, @Nullable List<GoodsListBean> listBeans) {
        super(listBeans);
        this.context = context;
        // These type numbers are the ones convert checks: 0 selects the card layout and 1 the
        // horizontal layout.
        addItemType(0, R.layout.item_recom_index);
        addItemType(1, R.layout.item_recom_hor);
        viewPool = new RecyclerView.RecycledViewPool();
        listIds = new HashSet<>();
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewWidthOrHeight(view, true);
    }

    /**
     * Posts the item id with the shared header params to whatever url_coll holds at call time.
     */
    private void goColl(String uniqueIds) {
        PostFormBuilder builder = OkHttpUtils.post().url(url_coll);
        builder.headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", uniqueIds)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        JSONObject obj = JSON.parseObject(a);
                        boolean success = obj.getString("code").equals("000000");
                    }
                });

    }

    public HashSet<String> getListIds() {
        return listIds;
    }


    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean item) {
        if (helper.getItemViewType() == 0 || helper.getItemViewType() == 1) {

            // Runs for both row types, so every item shown on screen adds its id.
            listIds.add(item.getItemUniqueId());
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), iv_pic);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_price_unit = helper.getView(R.id.tv_price_unit);
            TextView tv_price2 = helper.getView(R.id.tv_price2);
            String price = item.getSalePrice();
            // A price with a space is split there: "12.50 USD" puts "12.50" in tv_price and "USD"
            // in tv_price_unit; with a limit of -1 a trailing space still gives two parts, and
            // only the first two parts are shown.
            if (price.contains(" ")) {
                String[] prices = price.split(" ", -1);
                tv_price.setText(prices[0]);
                tv_price_unit.setText(prices[1]);
            } else {
                tv_price.setText(price);
                tv_price_unit.setText("");
            }
            tv_price2.setText(item.getMarketPriceAmount());
            // Adds the strike-through flag with OR, so the market price is crossed out and the
            // other paint flags are kept.
            tv_price2.getPaint().setFlags(tv_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Items with any decoration get the ColorUtils.textPrice colour; both branches set a
            // colour because rows are recycled.
            if (item.getDecoration() != null) {
                tv_price.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
                tv_price_unit.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            } else {
                tv_price.setTextColor(context.getResources().getColor(R.color.black_333333));
                tv_price_unit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }

        if (helper.getItemViewType() == 1) {
            RecyclerView re_view = helper.getView(R.id.re_view);
            TextView tv_desc = helper.getView(R.id.tv_desc);
            ImageView iv_shop = helper.getView(R.id.iv_shop);
            // Status 0 shows the gray cart icon, and the click handler below then returns without
            // opening the cart popup.
            if (item.getStatus() == 0) {
                iv_shop.setImageResource(R.mipmap.iv_shopping_cir_gray);
            } else {
                iv_shop.setImageResource(R.mipmap.iv_shopping_cir);
            }
            tv_desc.setText(item.getItemTip());

            iv_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (item.getStatus() == 0) {
                        // Tracking is reported on both paths, so every tap is recorded.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A new cart helper is built for this item on each tap, then the popup is
                    // loaded before its data is requested.
                    AddCartUtil addCartUtil=new AddCartUtil(context,item.getItemUniqueId(),item.getSourceParam(),item.getSourceScene());
                    addCartUtil.loadPop();
                    addCartUtil.getDataForPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            List<String> from = item.getTags();
            ViewGroup.LayoutParams layoutParams = re_view.getLayoutParams();
            // The tag list is fixed at two tag heights plus 40 pixels; for a height of 60 that
            // gives 60 * 2 + 40 = 160.
            layoutParams.height = height * 2 + 40;
            re_view.setLayoutParams(layoutParams);
            re_view.setRecycledViewPool(viewPool);//设置多条数据时，共享tag标签，以节约性能
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                    .build();
            re_view.setLayoutManager(chipsLayoutManager);
            // The spacing decoration is added only once, since the same RecyclerView is rebound
            // many times and each add would stack extra spacing.
            if (re_view.getItemDecorationCount() == 0) {
                re_view.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            // A new tag adapter is built from the item's tags on every bind.
            TagGoodsAdapter tagGoodsAdapter = new TagGoodsAdapter(context, from);
            re_view.setAdapter(tagGoodsAdapter);
        }
        if (helper.getItemViewType() == 0) {
            RoundRectLayout ll_root = helper.getView(R.id.ll_root);
            LinearLayout ll_top = helper.getView(R.id.ll_top);
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            TextView tv_top = helper.getView(R.id.tv_top);
            TextView tv_status_top = helper.getView(R.id.tv_status_top);
            TextView tv_status_buttom = helper.getView(R.id.tv_status_buttom);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageView iv_theme = helper.getView(R.id.iv_theme);
            ImageView iv_aj = helper.getView(R.id.iv_aj);
            TextView tv_zhekou = helper.getView(R.id.tv_zhekou);
            String ajAuthPic = item.getAjAuthPic();
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, iv_aj);
            } else {
                iv_aj.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams picParam = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
            // The picture side is half of the screen width left after 72 pixels (12 * 6); on a
            // 1080-pixel screen that is (1080 - 72) / 2 = 504.
            int size = (OtherUtils.getScreenWidth(context) - 12 * 6) / 2;
            picParam.height = size;
            iv_pic.setLayoutParams(picParam);
            LinearLayout.LayoutParams rootParam = (LinearLayout.LayoutParams) rl_root.getLayoutParams();
            // The container gets the same height as the picture, so the picture area stays square.
            rootParam.height = size;
            rl_root.setLayoutParams(rootParam);

            // The theme image shows only for a decoration with a non-empty theme URL and is sized
            // to half the picture side, 252 pixels on that screen.
            if (item != null && item.getDecoration() != null && item.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(item.getDecoration().getThemeUrl())) {// 主题图
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_theme.getLayoutParams();
                params.height = params.width = size / 2;
                iv_theme.setLayoutParams(params);
                ImageUtils.loadImage260x260NoCrop(context, item.getDecoration().getThemeUrl(), iv_theme);
                iv_theme.setVisibility(View.VISIBLE);
            } else {
                iv_theme.setVisibility(View.GONE);
            }


            helper.setText(R.id.tv_zan_num, item.getFollowNumberStr());
            // Followed is kept as text and compared with "true".
            if (item.getFollowed().equals("true")) {
                ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_true);
            } else {
                ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.mipmap.iv_atten_30_false);
            }
            TextView tv_zan_num = helper.getView(R.id.tv_zan_num);
            ImageView iv_like = helper.getView(R.id.iv_like);
            helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JSONObject par = new JSONObject();
                    par.put("item_id", item.getItemUniqueId());
                    PointUtils.loadInPagerInfosWithParam(context, "0028007", "1500", "search-item", par.toString());
                    OtherUtils.doPointForGoogle(context, "search_item_star");
                    // Counts containing "k" are left as they are; plain counts are parsed, moved
                    // by one and written to both the view and the item, so a later rebind shows
                    // the new number, e.g. "12" becomes "11" on unfollow.
                    if (item.getFollowed().equals("true")) {
                        if (!item.getFollowNumberStr().contains("k")) {
                            tv_zan_num.setText((Integer.parseInt(item.getFollowNumberStr()) - 1) + "");
                            item.setFollowNumberStr((Integer.parseInt(item.getFollowNumberStr()) - 1) + "");
                        }
                        iv_like.setImageResource(R.mipmap.iv_atten_30_false);
                        // url_coll must be set before goColl below, which reads it.
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        item.setFollowed("false");
                    } else {
                        if (!item.getFollowNumberStr().contains("k")) {
                            tv_zan_num.setText((Integer.parseInt(item.getFollowNumberStr()) + 1) + "");
                            item.setFollowNumberStr((Integer.parseInt(item.getFollowNumberStr()) + 1) + "");
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        iv_like.setImageResource(R.mipmap.iv_atten_30_true);
                        item.setFollowed("true");
                    }
                    goColl(item.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            DecorationBean bean = item.getDecoration();
            // The package name selects the card style: com.allerel.ajbaby gets corners of radius
            // 30 and a discount title label, any other package gets square corners and sale tags
            // from GoodsSaleTagUtils.
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                /**
                 * 圆角
                 */
                ll_root.setCornerRadius(30);
                ll_root.setRoundMode(1);
                /**
                 * 折扣标签位置设置
                 */
                if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
                    tv_zhekou.setVisibility(View.VISIBLE);
                    tv_zhekou.setText(bean.getTitle());
                } else {
                    tv_zhekou.setVisibility(View.GONE);
                }
            } else {
                /**
                 * 非圆角
                 */
                ll_root.setCornerRadius(0);
                ll_root.setRoundMode(0);
                /**
                 * 商品销售标签
                 */
                GoodsSaleTagUtils.loadSaleTagNew(bean, ll_top, tv_top, tv_status_top, tv_status_buttom);
            }
        }
    }
}
