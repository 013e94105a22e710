/*
 * Binds flash-sale goods rows into the item_flash_hor layout, registered as view type 1, in a
 * multi-type list adapter. The constructors measure the height of the item_tag layout and work out
 * a width cap for the sale tag, once per adapter. convert records each bound item's unique id in
 * listIds, fills the image, price and sales fields, and wires the add-to-cart button to
 * AddCartUtil and the optional ICallBack. pageType (set via setShow) and baseId are read at bind
 * or click time, so they should be set before rows bind. Every row's nested tag RecyclerView uses
 * one shared view pool.
 */
package com.allerel.ajmall.adapter;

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

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Only view type 1 is registered, so only case 1 of the switch in convert does type-specific
 * binding.
 */
public class HotGoodsAdapter4 extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {

    private Context context;
    /**
     * Measured height of an inflated item_tag view; each row's tag area is set to this plus 20 px.
     */
    private int height;
    /**
     * Cap for the sale-tag text width, using integer division: on a 1080 px wide screen, (1080 -
     * 70) / 4 = 252.
     */
    private int tagWidth;
    /**
     * Shared by every row's nested tag RecyclerView, so tag item views can be reused across rows.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private String url_coll;
    private String baseId;
    private ICallBack iCallBack;

    /**
     * Passed to AddCartUtil on each add-to-cart click; stays empty unless the three-argument
     * constructor is used.
     */
    private String flashgoPage = "";

    private HashSet<String> listIds; // ids of the goods that have been bound
    /**
     * Returns the live set rather than a copy, so callers see ids added by later binds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }


    /**
     * Told about an add-to-cart tap, receiving the row's layout position minus one.
     */
    public interface ICallBack {
        void addToCart(int position);
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    private int pageType;

    /**
     * A value of 2 selects the purchase-limit text, a toast on add and the flash-page event name;
     * any other value shows the buyers description and logs the generic event.
     */
    public void setShow(int pageType) {
        this.pageType = pageType;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }



    public HotGoodsAdapter4(Context context,@Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_flash_hor);
        viewPool = new RecyclerView.RecycledViewPool();
        // Inflated without a parent only so it can be measured off-screen.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewWidthOrHeight(inflate, true);
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
        listIds = new HashSet<>();
    }

    /**
     * Same setup as the two-argument constructor, but it also keeps flashgoPage for add-to-cart
     * requests.
     */
    public HotGoodsAdapter4(Context context,@Nullable List<GoodsListBean> data,String flashgoPage) {
        super(data);
        this.context = context;
        this.flashgoPage=flashgoPage;
        addItemType(1, R.layout.item_flash_hor);
        viewPool = new RecyclerView.RecycledViewPool();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewWidthOrHeight(inflate, true);
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
        listIds = new HashSet<>();
    }
    @Override
    protected void convert(BaseViewHolder holder, final GoodsListBean item) {
        // A HashSet holds one entry per id, so rebinding the same goods does not grow the set.
        if (!listIds.contains(item.getItemUniqueId())) {
            listIds.add(item.getItemUniqueId());
        }

        LinearLayout llTop = holder.getView(R.id.ll_top);
        TextView tvTop = holder.getView(R.id.tv_top);
        ImageView ivAj = holder.getView(R.id.iv_aj);
        String ajAuthPic = item.getAjAuthPic();
        if (!MyTextUtils.isBlank(ajAuthPic)) {
            ivAj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context, ajAuthPic, ivAj);
        } else {
            ivAj.setVisibility(View.GONE);
        }

        ImageUtils.loadImage260x260(context, item.getCoverUrl(), holder.getView(R.id.iv_pic));
        TextView tvPrice2 = holder.getView(R.id.tv_price2);
        holder.setText(R.id.tv_price, item.getSalePrice());
        tvPrice2.setText(item.getMarketPrice() + item.getSalePriceCurrency());
        // ORing with the current flags keeps the paint's other flags while adding strike-through.
        tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 1:
                TextView tvSale = holder.getView(R.id.tv_sale);
                TextView tvNum = holder.getView(R.id.tv_num);
                TextView tvNum2 = holder.getView(R.id.tv_num2);



                if (TextUtils.isEmpty(item.getDecorationTitle())) {
                    // INVISIBLE rather than GONE keeps the title's space, so the row layout does
                    // not shift.
                    tvSale.setVisibility(View.INVISIBLE);
                } else {
                    tvSale.setVisibility(View.VISIBLE);
                    tvSale.setText(item.getDecorationTitle());
                }
                if (!TextUtils.isEmpty(item.getSaleQuantityStr())) {
                    tvNum.setText(item.getSaleQuantityStr());
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
                if (pageType == 2) {
                    String limitCount = item.getLimitCount();
                    if (!TextUtils.isEmpty(limitCount)) {
                        // The "X" in the seckill_limit text is replaced by the limit count; a
                        // limit of "3" puts 3 where X stood.
                        tvNum2.setText(context.getText(R.string.seckill_limit).toString().replace("X", limitCount));
                    } else {
                        // Cleared so that a recycled row does not keep the previous item's limit
                        // text.
                        tvNum2.setText("");
                    }
                } else {
                    tvNum2.setText(item.getBuyPeoplesDesc());
                }

                RelativeLayout rlTag = holder.getView(R.id.rl_tag);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTag.getLayoutParams();
                layoutParams.height = height + 20;
                rlTag.setLayoutParams(layoutParams);
                RecyclerView reView = holder.getView(R.id.re_view);
                TextView tvShop = holder.getView(R.id.tv_shop);
                // A new listener is set on each bind, so it captures this row's item; the position
                // is read only at click time, so a row at layout position 4 reports 3.
                tvShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (iCallBack != null) {
                            iCallBack.addToCart(holder.getLayoutPosition() - 1);
                        }
                        AddCartUtil addCartUtil = new AddCartUtil(context, item.getItemUniqueId(),
                                item.getSourceParam(), item.getSourceScene(),flashgoPage);
                        if (pageType == 2) {
                            addCartUtil.setIsShowToast(true);
                            OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_FLASHGO_ATCBUTTON);
                        } else {
                            OtherUtils.doPointForGoogle(context, "flash_go_add_to_cart_button");
                        }
                        addCartUtil.setBaseId(baseId);
                        // loadPop runs before getDataForPop on the same AddCartUtil instance.
                        addCartUtil.loadPop();
                        addCartUtil.getDataForPop();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // setOnClickListener makes a view clickable, so setClickable(false) must come
                // after it for a sold-out button to stay disabled; only status 1 re-enables it.
                if (item.getStatus() == 1) {
                    tvShop.setBackgroundResource(R.drawable.rectangle_red_red_60);
                    tvShop.setText(R.string.add_to_cart_text);
                    tvShop.setClickable(true);
                } else {
                    tvShop.setBackgroundResource(R.drawable.rectangle_gray_gray_c3_8);
                    tvShop.setText(R.string.sold_out);
                    tvShop.setClickable(false);
                }

                DecorationBean decoration = item.getDecoration();
                // In the ajbaby package, the colours and button background change, and the
                // sale-tag loading and width cap below are skipped, so llTop and tvTop are left
                // untouched.
                if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                    tvSale.setTextColor(context.getResources().getColor(R.color.color_36A61F));
                    tvSale.setBackgroundResource(R.color.color_1A7BFF5F);
                    tvShop.setBackgroundResource(R.drawable.rectangle_red_red_90_ff5f6d);

                } else {
                    tvSale.setTextColor(context.getResources().getColor(R.color.green_14D2B8));
                    tvSale.setBackgroundResource(R.color.green_E7FAF7);
                    GoodsSaleTagUtils.loadSaleTagNew(decoration, llTop, tvTop);
                    // cap the sale tag at a quarter of the usable screen width
                    int textWidth = OtherUtils.getViewWidthOrHeight(tvTop, false);
                    LinearLayout.LayoutParams layoutParamss = (LinearLayout.LayoutParams) tvTop.getLayoutParams();
                    // For example, a measured width of 300 with a cap of 252 is clamped to 252;
                    // narrower text wraps its content.
                    if (textWidth > tagWidth) {
                        layoutParamss.width = tagWidth;
                    } else {
                        layoutParamss.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                    tvTop.setLayoutParams(layoutParamss);
                }
                List<String> tags = item.getTags();
                reView.setRecycledViewPool(viewPool);
                reView.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                        .build());
                // A recycled RecyclerView keeps its decorations, so adding one on every bind would
                // stack the spacing.
                if (reView.getItemDecorationCount() == 0) {
                    reView.addItemDecoration(new GridSpacingItemDecoration6(10));
                }
                // A new tag adapter is made on each bind, so the row always shows this item's
                // tags.
                reView.setAdapter(new TagGoodsAdapterGray(context, tags));
                break;
            default:
                break;
        }
    }


}
