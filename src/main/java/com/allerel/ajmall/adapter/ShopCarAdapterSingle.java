/*
 * Shows the shopping-cart SKUs as list rows. getView reuses inflated rows through ViewHolder,
 * fills each one from a CartListBean.SkusBean, and attaches that position's click, quantity and
 * checkbox listeners. Row state lives in the list the caller passes in. In edit mode the adapter
 * flips check flags in that list itself and redraws. In normal mode it only reports the affected
 * cart ids through ICallBack and leaves the change to the caller. Quantity changes and deletions
 * are posted to the server with OkHttpUtils, and the outcome is announced through EventBus events
 * rather than by editing the list here. setICallBack and setOnEdit need to be called before rows
 * are clicked, because the listeners call both without checking for null.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CartListBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartListRefreshEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.ClearGoodsEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ColorUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.AmountViewForCart2;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.widget.DialogForCartDel;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @class describe 购物车产品列表Adapter
 */
@SuppressLint("NewApi")
public class ShopCarAdapterSingle extends BaseAdapter {
    /**
     * Used for inflating, resources, analytics and navigation. updateCart and its callbacks cast
     * it to Activity, so it must be one whenever the quantity can change.
     */
    private Context context;
    /**
     * The caller's own list, not a copy. The caller's later edits, together with
     * notifyDataSetChanged, are what the rows show.
     */
    private List<CartListBean.SkusBean> list;
    /**
     * Reused buffer of cartUniqueIds handed to ICallBack.onCheck. Each normal-mode checkbox click
     * clears it first, so the receiver gets the same list instance each time and should read it
     * before the next click.
     */
    private List<String> list_index = new ArrayList<>();
    /**
     * Set to the text "true" or "false" by each normal-mode checkbox click. It stays empty only
     * until the first such click.
     */
    private String isCheck = "";   //多选状态，true全选 false取消全选
    /**
     * Upper bound in pixels for the width of the spec text tvTypes, computed once from the screen
     * width.
     */
    private int textWidth;
    private ICallBack iCallBack;

    /**
     * Shared by all rows. getView points it at the row being bound, so it is accurate only during
     * that call. The listeners therefore read row data from list by position.
     */
    ViewHolder holder = null;
    /**
     * Written with the measured width of rlStatus each time a new ViewHolder is created.
     */
    private int viewW;
    /**
     * Chooses between the edit-mode and normal-mode behaviour of the two checkbox listeners. It is
     * read when a click happens, so it applies to rows that are already drawn.
     */
    private boolean isEdit;
    private OnEdit onEdit;
    public ShopCarAdapterSingle(Context context, List<CartListBean.SkusBean> list) {
        this.context = context;
        this.list = list;
        // textWidth is the screen width minus the DIMEN_340PX size minus 50 px. For example, on a
        // 1080 px screen with that dimension at 340 px it comes to 1080 − 340 − 50 = 690 px.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_340PX);
        textWidth = OtherUtils.getScreenWidth(context) - dimensionPixelSize - 50;
    }

    /**
     * @describe 页面打点
     */
    private void doPointForPager(String id) {
        // Logs the given event id together with a fixed page id and the "cart" tag. The counter
        // buttons and both checkboxes log through this method.
        PointUtils.loadInPagerInfos(context, id, "1460", "cart");
    }

    @Override
    public int getCount() {
        // The row count follows the shared list directly, so the caller must call
        // notifyDataSetChanged after changing its size.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay attached to an item when the list is
        // reordered or shrinks.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder stored in its tag. Everything below therefore has to
        // reset each view it may have changed for an earlier item.
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout_* attributes are not turned into
            // parent layout params here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // skusBean and position are captured by the listeners below. Each click acts on the item
        // this row was last bound to.
        CartListBean.SkusBean skusBean = list.get(position);

        // 商品Aj标志
        String ajAuthPic = skusBean.getAjAuthPic();
        // The badge image is loaded only when a picture address is present. A blank one hides the
        // view so a recycled row does not keep the previous item's badge.
        if (!MyTextUtils.isBlank(ajAuthPic)) {
            holder.iv_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context, ajAuthPic, holder.iv_aj);
        } else {
            holder.iv_aj.setVisibility(View.GONE);
        }

        // Rows with flag 1 carry a group title. Type "2" hides llTitle and shows the rl_title_lose
        // bar with leftText. Type "1" shows llTitle and hides that bar. All other flags hide both
        // title bars.
        if (skusBean.getFlag() == 1) {
            if (list.get(position).getType().equals("2")) {
                holder.llTitle.setVisibility(View.GONE);
                holder.tv_lose_name.setText(list.get(position).getLeftText());
                holder.rl_title_lose.setVisibility(View.VISIBLE);
            } else {
                if (list.get(position).getType().equals("1")) {
                    holder.llTitle.setVisibility(View.VISIBLE);
                    holder.rl_title_lose.setVisibility(View.GONE);
                } else {
                    holder.rl_title_lose.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(list.get(position).getIconText())) {
                holder.tv_sale_infos.setText(list.get(position).getIconText());
                holder.tv_sale_infos.setVisibility(View.VISIBLE);
            } else {
                holder.tv_sale_infos.setVisibility(View.GONE);
            }
            holder.tvBrandName.setText(list.get(position).getLeftText());
            holder.ivLogo.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            // For a titled row, isOne picks the rounded-bottom background. Otherwise the bottom
            // edge stays square, so the rows after it join on without a gap.
            if (skusBean.isOne()) {
                holder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_12_bottom);
            } else {
                holder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_0);
            }
        } else {
            holder.llTitle.setVisibility(View.GONE);
            holder.rl_title_lose.setVisibility(View.GONE);
            // Flag 0 rows have no divider and get the rounded bottom only when isLastOne is set.
            // Any other flag value shows the divider with a fully rounded card.
            if (skusBean.getFlag() == 0) {
                holder.line.setVisibility(View.GONE);
                if (skusBean.isLastOne()) {
                    holder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_12_bottom);
                } else {
                    holder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_0);
                }
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_12);
            }
        }
        //处理闹钟时间
        if (holder.countListener != null) holder.viewCount.removeOnAttachStateChangeListener(holder.countListener);
        holder.countListener = null;
        // time is read as an absolute deadline in milliseconds, stored as text. An empty value
        // shows the plain action text. A non-numeric value makes Long.parseLong throw.
        final String time = skusBean.getTime();
        if (TextUtils.isEmpty(time)) {//普通文字
            holder.tvAction.setText(skusBean.getActionText());
            holder.tvAction.setVisibility(View.VISIBLE);
            holder.llCount.setVisibility(View.GONE);
        } else {
            // Remaining time is the deadline minus the current time. For example, a deadline 90000
            // ms ahead starts the counter at 90000 ms, which is 1:30. A deadline already passed
            // hides the counter block.
            if (Long.parseLong(time) - System.currentTimeMillis() > 0) {//闹钟
                holder.viewCount.setHmsStyle(R.color.translucence,
                        R.color.red_FE3824, R.color.red_FE3824, 13);
                holder.viewCount.setTextBold();
                holder.viewCount.setColonPaddingAndSymbol(3, ":");
                holder.viewCount.setMillisecond(Long.parseLong(time) - System.currentTimeMillis());
                holder.viewCount.startCount();
                holder.viewCount.setGoneMs();
                // When the view is attached again, for example after scrolling back, the remaining
                // time is worked out afresh from the same deadline and the count restarts, so the
                // display does not lag. Once the deadline has passed, it returns without touching
                // the view.
                holder.countListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (Long.parseLong(time) - System.currentTimeMillis() <= 0) return;
                        ((CountTimeView) v).setMillisecond(Long.parseLong(time) - System.currentTimeMillis());
                        ((CountTimeView) v).startCount();
                        v.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                };
                holder.viewCount.addOnAttachStateChangeListener(holder.countListener);
                holder.tvAction.setVisibility(View.GONE);
                holder.llCount.setVisibility(View.VISIBLE);
                // For one specific package name, the alarm icon and digit colours are replaced.
                // This runs after the default setHmsStyle, so these colours are the ones that
                // stay.
                if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                    holder.iv_count.setImageResource(R.mipmap.iv_naoling_red_ajbaby);
                    holder.viewCount.setHmsStyle(R.color.translucence,
                            R.color.orange_FFFF5F6D, R.color.orange_FFFF5F6D, 13);
                }
            } else {//已结束
                holder.llCount.setVisibility(View.GONE);
            }
        }
        final ActionPagerBean action = skusBean.getAction();
        if (action == null) {
            // INVISIBLE rather than GONE keeps the arrow's space, so the title layout does not
            // shift between rows with and without an action.
            holder.ivRight.setVisibility(View.INVISIBLE);
        } else {
            holder.ivRight.setVisibility(View.VISIBLE);
        }
        // A click on the title logs the activity id and opens the action only when the item has
        // one. Without an action, only the view click is tracked.
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ACTIVITY);
                if (action != null) {
                    //活动点击打点
                    JSONObject infos = new JSONObject();
                    infos.put("activityid", PointUtils.getActionId(action));
                    PointUtils.loadInPagerInfosWithParam(context, "0008023", "1460",
                            "cart", infos.toString());
                    AdverUtils.toAdverForObj(context, skusBean.getAction());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // The square brackets are stripped from the text form of propViews. For example, text such
        // as "[Red, XL]" is shown as "Red, XL".
        String propText = list.get(position).getPropViews().toString().replace("[", "").replace("]", "");
        String categoryName = list.get(position).getCategoryName();
        holder.tvName.setText(categoryName);
        // tvStock is hidden first and may be shown again below, depending on tipDesc.
        holder.tvStock.setVisibility(View.GONE);
        holder.tvTypes.setText(propText);
        holder.tvTypes.setVisibility(View.VISIBLE);
        // The text width is measured and capped at textWidth. For example, 800 px against a 690 px
        // cap becomes 690, while 300 px stays 300. An explicit width is needed because tvTypes
        // gets a fixed width from its layout params.
        int viewWidthOrHeight = OtherUtils.getViewWidthOrHeight(holder.tvTypes, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTypes.getLayoutParams();
        if (viewWidthOrHeight > textWidth) {//文字长度大于最大值，直接设置最大宽度
            layoutParams.width = textWidth;
        } else {
            layoutParams.width = viewWidthOrHeight;
        }
        holder.tvTypes.setLayoutParams(layoutParams);

        String tipDesc = list.get(position).getTipDesc();
        if (TextUtils.isEmpty(tipDesc)) {
            holder.tvStock.setVisibility(View.GONE);
        } else {
            holder.tvStock.setText(tipDesc);
            holder.tvStock.setVisibility(View.VISIBLE);
        }
        // Tapping the spec area passes the position to OnEdit, unless the row is read-only, in
        // which case only the view click is tracked.
        holder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (list.get(position).getReadOnly().equals("true")) {//置灰
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_UPDATE);
                onEdit.onEdit(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //促销标签加载
        DecorationBean decoration = list.get(position).getDecoration();
        GoodsSaleTagUtils.loadSaleTagNew(decoration,holder.llTop,holder.tvTop,holder.tvStatusTop,holder.tvStatusButtom);

        // Read-only rows get a counter that cannot be clicked and grey buttons. Both branches set
        // the style, since rows are recycled.
        if (list.get(position).getReadOnly().equals("true")) {//置灰
            holder.amount_view.setCanClick(false);
            holder.amount_view.setBtnBg(R.mipmap.iv_amount_l_gray, R.mipmap.iv_amount_r_gray, R.color.gray_999999);
        } else {//可点击，可更改规格
            holder.amount_view.setCanClick(true);
            holder.amount_view.setBtnBg(R.mipmap.iv_amount_l, R.mipmap.iv_amount_r, R.color.black_333333);
        }
        // The stock limit is updated only when availableStock is present. quantity is parsed as an
        // int, so it must hold digits.
        if (!TextUtils.isEmpty(skusBean.getAvailableStock()))
            holder.amount_view.setGoods_storage(Integer.parseInt(skusBean.getAvailableStock()));
        holder.amount_view.setNum(Integer.parseInt(skusBean.getQuantity()));
        // Each count change from the control becomes a server update for this SKU with the new
        // quantity.
        holder.amount_view.setOnAmountChangeListener(new AmountViewForCart2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int quantity) {
                updateCart(skusBean, position, quantity);
            }
        });
        // Logs plus and minus presses. A minus press on an item whose stored quantity is "1" also
        // opens the delete confirmation for its cartUniqueId.
        holder.amount_view.setiCallBack(new AmountViewForCart2.ICallBack() {
            @Override
            public void onCallBack(boolean isAdd) {
                if (isAdd) {//add
                    doPointForPager("0008016");
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_ADD);
                } else {//sub
                    doPointForPager("0008017");
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_DEL);
                    if (skusBean.getQuantity().equals("1"))
                        loadDialogForDel(skusBean.getCartUniqueId());
                }
            }
        });

        // The position is checked against the current list size because the list may have shrunk
        // since this row was bound. A viewDetail of "false" stops the item page from opening. Any
        // exception is caught and printed, so the click itself never crashes.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    if (list != null && list.size() > 0) {
                        if (position < list.size()) {
                            if (!list.get(position).getViewDetail().equals("false")) {
                                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_DETAIL);
                                //商品点击打点
                                JSONObject lInfos = new JSONObject();
                                lInfos.put("itemid", list.get(position).getItemUniqueId());
                                PointUtils.loadInPagerInfosWithParam(context, "0008026", "1460",
                                        "cart", lInfos.toString());

                                // The item page receives the item id and source fields. TRANS_DATA
                                // is added only when extraInfo is present.
                                Bundle bundle = new Bundle();
                                bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                                if (list.get(position).getExtraInfo() != null)
                                    bundle.putString("TRANS_DATA", list.get(position).getExtraInfo().getTransData());
                                bundle.putString("sourceParam", list.get(position).getSourceParam());
                                bundle.putString("sourceScene", list.get(position).getSourceScene());
                                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                                //商品点击 SensorsData
                                try {
                                    GoodsListBean goodsListBean = new GoodsListBean();
                                    goodsListBean.setItemUniqueId(list.get(position).getItemUniqueId());
                                    goodsListBean.setSourceSceneCN(list.get(position).getSourceSceneCN());
                                    goodsListBean.setExtraInfo(list.get(position).getExtraInfo());
                                    SensorsDataAPITools.goodsClick(context, goodsListBean, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ImageUtils.loadImage260x260(context, list.get(position).getCover(), holder.ivBig);
        // A null discountPrice goes to the else branch, the same as a non-empty one. That branch
        // shows the discount amount and currency with salePrice struck through.
        if (list.get(position).getDiscountPrice() != null && TextUtils.isEmpty(list.get(position).getDiscountPrice())) {
            //discountPrice 为空串时只显示salePrice，否则salePrice 做删除线价格
            holder.tvPrice.setText(list.get(position).getSalePriceAmount());
            holder.tvPriceU.setText(list.get(position).getSalePriceCurrency());
            holder.tvPrice2.setText("");
        } else {
            holder.tvPrice.setText(list.get(position).getDiscountPriceAmount());
            holder.tvPriceU.setText(list.get(position).getDiscountPriceCurrency());
            holder.tvPrice2.setText(list.get(position).getSalePriceAmount());
            // The strike-through flag is ORed into the paint's existing flags, so the other text
            // flags on tvPrice2 are kept.
            holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Read-only rows hide the spec arrow and grey out the name and price. The other branch
        // restores the normal colours for recycled rows.
        if (list.get(position).getReadOnly().equals("true")) {
            holder.ivTypeArrow.setVisibility(View.GONE);
            holder.ivTypeArrow.setImageResource (R.mipmap.iv_arrow_gray_bottom);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tvPriceU.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else {
            holder.ivTypeArrow.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvPrice.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
            holder.tvPriceU.setTextColor(context.getResources().getColor(ColorUtils.textPrice));
        }

        // For tickable rows, check1 drives the group check image and check2 the item check image,
        // where 1 means checked. Non-tickable rows show a blocked icon for the item and take the
        // group image from selected instead.
        if (list.get(position).getTick().equals("true")) {//display checkbox
            // check ==1 checked
            if (list.get(position).getCheck1() == 1) {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
            }
            if (list.get(position).getCheck2() == 1) {
                holder.ivCheckItem.setImageResource(R.mipmap.iv_check_true);
            } else {
                holder.ivCheckItem.setImageResource(R.mipmap.iv_check_false);
            }
        } else {//hide checkbox
            holder.ivCheckItem.setImageResource(R.mipmap.iv_cart_ban_gray);
            // selected ==true checked
            if (list.get(position).getSelected().equals("true")) {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
            }
        }

        // When the item has a similar-item button, that button replaces the quantity control.
        // Otherwise the control comes back and the button is hidden.
        CartListBean.SkusBean.SimilarItemBtnBean similarItemBtn = skusBean.getSimilarItemBtn();
        if (similarItemBtn != null) {
            holder.amount_view.setVisibility(View.GONE);
            holder.tv_similar.setVisibility(View.VISIBLE);
            holder.tv_similar.setText(similarItemBtn.getActionText());
        } else {
            holder.amount_view.setVisibility(View.VISIBLE);
            holder.tv_similar.setVisibility(View.GONE);
        }
        // The logged item_type is "off_shelf" when offshelve is "true" and "stock_empty"
        // otherwise. The button's own action is then opened. With no action, only the view click
        // is tracked.
        holder.tv_similar.setOnClickListener(new View.OnClickListener(){

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (similarItemBtn != null) {
                    ActionPagerBean action = similarItemBtn.getAction();
                    if (action != null) {
                        //点击打点
                        JSONObject infos = new JSONObject();
                        if (list.get(position).getOffshelve().equals("true")) {
                            infos.put("item_type", "off_shelf");
                        } else {
                            infos.put("item_type", "stock_empty");
                        }
                        PointUtils.loadInPagerInfosWithParam(context, "0008038", "1520",
                                "cart", infos.toString());
                        AdverUtils.toAdverForObj(context, action);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Group checkbox. In edit mode it toggles check1 and, on titled rows, sets check2 of every
        // row with the same groupId to match. For example, tapping an unchecked title of a group
        // with rows A, B and C sets check2 = 1 on all three and check1 = 1 on the title. The
        // adapter then redraws and calls onCheckForEdit.
        holder.rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0008022");
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SELECTE_ACTIVITY);
                if (isEdit) {
                    CartListBean.SkusBean skusBean = list.get(position);
                    if (skusBean.getCheck1() == 0) {
                        if (skusBean.getFlag() == 1) {
                            String groupId = skusBean.getGroupId();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getGroupId().equals(groupId)) {
                                    list.get(i).setCheck2(1);
                                }
                            }
                        }
                        list.get(position).setCheck1(1);
                    } else {
                        if (skusBean.getFlag() == 1) {
                            String groupId = skusBean.getGroupId();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getGroupId().equals(groupId)) {
                                    list.get(i).setCheck2(0);
                                }
                            }
                        }
                        list.get(position).setCheck1(0);
                    }
                    notifyDataSetChanged();
                    iCallBack.onCheckForEdit();
                } else {
                    //清空上一次的集合
                    list_index.clear();
                    // Normal mode guards against a position that no longer exists in the list.
                    if (list.size() == 0 || position > list.size() - 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Normal mode collects the cartUniqueId of every row in the group. It reports
                    // "true" when check1 was 0 and "false" otherwise. Only the "true" path also
                    // sets check1 locally, and the rest of the state change is left to the
                    // receiver of onCheck.
                    if (list.get(position).getCheck1() == 0) {
                        String groupId = list.get(position).getGroupId();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getGroupId().equals(groupId)) {
                                list_index.add(list.get(i).getCartUniqueId());
                            }
                        }
                        isCheck = "true";
                        list.get(position).setCheck1(1);
                    } else {
                        isCheck = "false";
                        String groupId = list.get(position).getGroupId();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getGroupId().equals(groupId)) {
                                list_index.add(list.get(i).getCartUniqueId());
                            }
                        }
                    }
                    iCallBack.onCheck(isCheck, list_index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Item checkbox. Rows whose tick is "false" ignore the tap. In edit mode it toggles
        // check2, then sets check1 on the group's first row in list order to 1 only when every row
        // of the group has check2 = 1. For example, 2 checked out of 3 gives 0, and checking the
        // third gives 3 == 3, so 1.
        holder.rlCheckItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (list.size() == 0 || position > list.size() - 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (list.get(position).getTick().equals("false")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (isEdit) {//编辑状态下只可改前面选择框
                    if (list.get(position).getCheck2() == 0) {
                        list.get(position).setCheck2(1);
                    } else {
                        list.get(position).setCheck2(0);
                    }
                    List<CartListBean.SkusBean> itemList = new ArrayList<>();
                    String groupId = list.get(position).getGroupId();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getGroupId().equals(groupId)) {
                            itemList.add(list.get(i));
                        }
                    }
                    int itemNum = 0;
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i).getCheck2() == 1) {
                            itemNum++;
                        }
                    }
                    if (itemList.size() == itemNum) {
                        itemList.get(0).setCheck1(1);
                    } else {
                        itemList.get(0).setCheck1(0);
                    }
                    notifyDataSetChanged();
                    iCallBack.onCheckForEdit();
                } else {//非编辑状态,正常状态、无货状态都可点击
                    // In normal mode, read-only rows ignore the tap. Otherwise only this row's
                    // cartUniqueId is reported, with "true" when check2 was 0.
                    if (list.get(position).getReadOnly().equals("true")) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    doPointForPager("0008020");
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SELECTE_ITEM);
                    //清空上一次的集合
                    list_index.clear();
                    if (list.get(position).getCheck2() == 0) {
                        isCheck = "true";
                    } else {
                        isCheck = "false";
                    }
                    list_index.add(list.get(position).getCartUniqueId());
                    iCallBack.onCheck(isCheck, list_index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The clear button only posts ClearGoodsEvent. Whoever subscribes to it does the clearing.
        holder.ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //清空底部清除失效商品
                EventBus.getDefault().post(new ClearGoodsEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * @describe del dialog
     */
    private void loadDialogForDel(final String cartUniqueId) {
        // The delete request is sent from the dialog's dismiss callback, while the OK callback
        // does nothing. Any way the dialog is dismissed therefore reaches delGoods.
        DialogForCartDel dialogForGoodsDel = new DialogForCartDel(context, R.style.MyDialog_30);
        String str = context.getString(R.string.cart_del);
        dialogForGoodsDel.setInfos(str);
        dialogForGoodsDel.show();

        dialogForGoodsDel.setiCallBackDis(new DialogForCartDel.ICallBackDis() {
            @Override
            public void onDismiss() {
                delGoods(cartUniqueId);
            }
        });

        dialogForGoodsDel.setiCallBack(new DialogForCartDel.ICallBack() {
            @Override
            public void onOk() {

            }
        });
    }

    //del goods
    private void delGoods(String cartUniqueId) {
        // Posts the cartUniqueId with the shared request headers. The reply is read from result
        // after super.onResponse. An empty result returns with no toast. The comparison with code
        // "000000" is what decides whether the cart refresh and cart-size events are posted. The
        // message toast shows either way.
        OkHttpUtils.post().url(ConstantUrl.URL_POST_DEL_CAR)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueId", cartUniqueId)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(result)) return;
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("000000")) {
                    EventBus.getDefault().post(new AddShopCar());
                    EventBus.getDefault().post(new CartSizeRefreshEvent());
                }
                ToastManager.shortToast(context, jsonObject.getString("message"));
            }

        });
    }

    //update goods quantity
    private void updateCart(CartListBean.SkusBean skusBean, int pos, int quantity) {
        // The loading dialog needs context to be an Activity. Both callbacks dismiss it, so a
        // failed request does not leave it on screen.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("scenesType", "cart_quantity")
                .addParams("cartUniqueId", skusBean.getCartUniqueId())
                .addParams("skuUniqueId", skusBean.getSkuUniqueId())
                .addParams("quantity", "" + quantity)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // A reply that does not parse to JSON returns without a toast.
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject == null) return;
                // For code "000000", a returned cartView is passed on in CartListRefreshEvent. A
                // reply with no data posts AddShopCar instead, and data without a cartView posts
                // nothing. Any other code shows the server message.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    if (obj != null) {
                        JSONObject cartView = obj.getJSONObject("cartView");
                        if (cartView != null) {
                            CartListRefreshEvent event = new CartListRefreshEvent();
                            event.setInfos(cartView);
                            EventBus.getDefault().post(event);
                        }
                    } else {//刷新
                        EventBus.getDefault().post(new AddShopCar());
                    }
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }

        });
    }

    /**
     * Holds one row's views, filled by ButterKnife. countListener is set by getView, so the attach
     * listener of the item shown before can be removed when the row is reused.
     */
    class ViewHolder {
        @BindView(R.id.rl_title_lose)
        RelativeLayout rl_title_lose;
        @BindView(R.id.tv_lose_name)
        TextView tv_lose_name;
        @BindView(R.id.ll_clear)
        LinearLayout ll_clear;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.rl_check)
        RelativeLayout rlCheck;
        @BindView(R.id.tv_types)
        TextView tvTypes;
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.iv_check_item)
        ImageView ivCheckItem;
        @BindView(R.id.rl_check_item)
        RelativeLayout rlCheckItem;
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceU;
        @BindView(R.id.tvPrice2)
        TextView tvPrice2;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.rl_edit)
        RelativeLayout rlEdit;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.view_count)
        CountTimeView viewCount;
        @BindView(R.id.ll_count_big)
        LinearLayout llCount;
        @BindView(R.id.iv_count)
        ImageView iv_count;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sale_infos)
        TextView tv_sale_infos;
        @BindView(R.id.tv_action)
        TextView tvAction;
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;
        @BindView(R.id.iv_type_arrow)
        ImageView ivTypeArrow;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.amount_view)
        AmountViewForCart2 amount_view;
        @BindView(R.id.rl_amount)
        RelativeLayout rl_amount;
        @BindView(R.id.tv_similar)
        TextView tv_similar;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;
        View.OnAttachStateChangeListener countListener;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Each new holder overwrites the adapter's viewW with the width measured for rlStatus.
            viewW = OtherUtils.getViewWidthOrHeight(rlStatus, false);
        }
    }

    /**
     * Only stores the flag and redraws nothing. It changes what the next checkbox click does.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * callback
     */
    public interface ICallBack {
        //多选返回 @param bool  true 全选 false 取消全选 @param list indexed
        void onCheck(String isCheck, List<String> list);

        //返回编辑状态
        void onCheckForEdit();
    }

    /**
     * Receives checkbox results. Both checkbox listeners call it without checking for null, so it
     * must be set first.
     */
    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface OnEdit {
        void onEdit(int pos);
    }

    /**
     * Receives the position when the spec area of an editable row is tapped. It is called without
     * a null check.
     */
    public void setOnEdit(OnEdit onEdit) {
        this.onEdit = onEdit;
    }
}
