/*
 * Runs the add-to-cart pop-up for one goods, and the dialog must be built before anything else:
 * the data request returns early while dialog is null. A successful response fills colorList,
 * picks a starting colour and size, and only then shows the pop-up. colorIndex, sizeIndex and the
 * shared size list tie the colour and size grids together, and showSku refreshes the picture,
 * price, stock, quantity limit and confirm button after each choice. Subclasses can override
 * getButtonText and submit, and can call selectSku or selectColor to change the selection.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description:加入购物车弹窗
 * The add-to-cart pop-up of a goods shown in a list: loadPop() builds it, getDataForPop() fetches
 * the goods' colours and sizes (URL_GET_GOODS_ADD) and shows it; the user picks a colour, a size
 * and a quantity, and the confirm button adds that SKU to the cart (URL_POST_ADD_CAR). A success
 * refreshes the cart and its badge (AddShopCar, CartSizeRefreshEvent).
 */
public class AddCartUtil {

    protected final Context context;
    /**
     * Sent as the itemUniqueId parameter; a null or empty value makes getDataForPop do nothing.
     */
    protected String itemUniqueId;
    /**
     * Normalised to "" in the constructor, so both requests always send a value.
     */
    protected final String sourceParam;
    protected final String sourceScene;
    /** The list the goods was added from (e.g. "flashgoPage"), for tracking. */
    private final String from;
    /** The activity (e.g. a flash sale) the goods is sold in, sent with the add. */
    private String baseId = "";
    /**
     * False unless setIsShowToast(true) is called, so by default a successful add shows no toast.
     */
    private boolean isShowToast;

    /**
     * Null until loadPop runs; getDataForPop checks it, and the close and confirm handlers use it
     * to dismiss the pop-up.
     */
    protected Dialog dialog;
    private ImageView ivPic;
    private TextView tvPrice;
    private TextView tvSale;
    private TextView tvStock;
    private TextView tvSelected;
    private TextView tvSizeDesc;
    private LinearLayout llSize;
    protected Button btnYes;
    private AmountViewForCart amountView;

    private final List<GoodsPopBean> colorList = new ArrayList<>();
    /**
     * Holds only the selected colour's sizes. selectColor clears and refills it, and the size
     * adapter shows this same list, so each change must be followed by a notify call.
     */
    private final List<GoodsPopBean.ListBean> sizeList = new ArrayList<>();
    private GoodsColorAdapter colorAdapter;
    private GoodsSizeAdapter sizeAdapter;
    /**
     * Stays -1 until a colour is selected; selectSize reads colorList at this index, so a size
     * must never be picked before a colour.
     */
    private int colorIndex = -1;
    /**
     * -1 means no size is chosen; getSelectedSize turns that into null, and the confirm button
     * then does nothing.
     */
    private int sizeIndex = -1;
    /**
     * Starts at 1 and follows the amount view; it is not reset when the colour or size changes.
     */
    protected int quantity = 1;

    public AddCartUtil(Context context, String itemUniqueId, String sourceParam, String sourceScene) {
        // This shorter form leaves from empty, so the analytics event carries "".
        this(context, itemUniqueId, sourceParam, sourceScene, "");
    }

    public AddCartUtil(Context context, String itemUniqueId, String sourceParam, String sourceScene, String from) {
        this.context = context;
        this.itemUniqueId = itemUniqueId;
        this.sourceParam = sourceParam == null ? "" : sourceParam;
        this.sourceScene = sourceScene == null ? "" : sourceScene;
        this.from = from == null ? "" : from;
    }

    /** Whether a toast confirms a successful add. */
    public void setIsShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId == null ? "" : baseId;
    }

    /** Builds the pop-up (shown once its data has come). */
    public void loadPop() {
        // Inflated with no parent, so the size comes from the window layout set below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_cart, null);
        dialog = new Dialog(context, R.style.MyDialog_30);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ivPic = view.findViewById(R.id.iv_pic);
        tvPrice = view.findViewById(R.id.tv_price);
        tvSale = view.findViewById(R.id.tv_sale);
        tvStock = view.findViewById(R.id.tv_stock);
        tvSelected = view.findViewById(R.id.tv_selected);
        tvSizeDesc = view.findViewById(R.id.tv_size_desc);
        llSize = view.findViewById(R.id.ll_size);
        btnYes = view.findViewById(R.id.btn_yes);

        RecyclerView rvColor = view.findViewById(R.id.rv_color);
        rvColor.setLayoutManager(new GridLayoutManager(context, 4));
        colorAdapter = new GoodsColorAdapter(context, colorList);
        rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on a colour whose stock is 0 are ignored; stock that is not a number still
                // counts as available.
                if (isOut(colorList.get(position).getAvailableStock())) {
                    return;
                }
                // A null SKU makes selectColor fall back to the size the server marks selected,
                // then to the first size in stock.
                selectColor(position, null);
            }
        });

        RecyclerView rvSize = view.findViewById(R.id.rv_size);
        rvSize.setLayoutManager(new GridLayoutManager(context, 4));
        sizeAdapter = new GoodsSizeAdapter(context, sizeList);
        rvSize.setAdapter(sizeAdapter);
        sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An out-of-stock size cannot be picked, so the selection stays on the previous
                // size.
                if (isOut(sizeList.get(position).getAvailableStock())) {
                    return;
                }
                selectSize(position);
            }
        });

        AmountViewForCart amountView = view.findViewById(R.id.amount_view);
        amountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                quantity = amount;
            }
        });
        this.amountView = amountView;

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen size the tap does nothing; in that case setButton has also
                // disabled the button.
                GoodsPopBean.ListBean size = getSelectedSize();
                if (size == null) {
                    return;
                }
                // The pop-up closes before the request is sent, so a failed add shows only a
                // toast.
                dialog.dismiss();
                submit(size.getSkuUniqueId(), quantity);
            }
        });
        // Starts disabled, showing the sold-out text, until showSku enables it for a size whose
        // stock is not 0.
        setButton(false);
    }

    /** Fetches the goods' colours and sizes, then shows the pop-up. */
    public void getDataForPop() {
        // Needs loadPop to have run; an empty itemUniqueId also stops here, before any loading
        // indicator appears.
        if (dialog == null || TextUtils.isEmpty(itemUniqueId)) {
            return;
        }
        showLoading();
        OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_ADD)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", itemUniqueId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        dismissLoading();
                        // If the activity is finishing or destroyed, the response is dropped and
                        // the pop-up is not shown.
                        if (TextUtils.isEmpty(result) || isGone()) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // "000000" marks success; any other code shows the server's message and
                        // keeps the pop-up hidden.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing data object, a missing list or an empty list leaves the pop-up
                        // hidden and colorList unchanged.
                        JSONArray list = data == null ? null : data.getJSONArray("list");
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // Cleared first, so a repeated call replaces the colours instead of adding
                        // to them.
                        colorList.clear();
                        colorList.addAll(JSON.parseArray(list.toJSONString(), GoodsPopBean.class));
                        // Runs before show(), so the pop-up opens with a colour already selected
                        // and, where one is in stock, a size too.
                        selectFirst();
                        dialog.show();
                    }
                });
    }

    /** Picks the colour and size the pop-up opens with: the first ones in stock. */
    protected void selectFirst() {
        // Scans in list order. For example, stocks "0", "abc" and "4" pick index 1, because text
        // that is not a number counts as available.
        for (int i = 0; i < colorList.size(); i++) {
            if (!isOut(colorList.get(i).getAvailableStock())) {
                selectColor(i, null);
                return;
            }
        }
        // When every colour's stock is 0, colour 0 is selected anyway so the pop-up still has a
        // picture and price; the button stays disabled unless one of its sizes has stock.
        selectColor(0, null);
    }

    /**
     * Selects the colour at position, and in it the size whose SKU is skuUniqueId, else the size
     * the server marks selected, else the first size in stock.
     */
    protected void selectColor(int position, String skuUniqueId) {
        // An out-of-range position changes nothing, and that includes 0 when colorList is empty.
        if (position < 0 || position >= colorList.size()) {
            return;
        }
        colorIndex = position;
        for (int i = 0; i < colorList.size(); i++) {
            colorList.get(i).setSelect(i == position);
        }
        colorAdapter.notifyDataSetChanged();

        // The beans are shared with colorList, so the setSelect calls below also mark the colour's
        // own size list.
        sizeList.clear();
        List<GoodsPopBean.ListBean> sizes = colorList.get(position).getList();
        if (sizes != null) {
            sizeList.addAll(sizes);
        }
        int chosen = -1;
        for (int i = 0; i < sizeList.size(); i++) {
            GoodsPopBean.ListBean size = sizeList.get(i);
            size.setSelect(false);
            // A requested SKU is chosen even when its stock is 0; showSku then disables the
            // button.
            if (skuUniqueId != null && skuUniqueId.equals(size.getSkuUniqueId())) {
                chosen = i;
            }
        }
        if (chosen == -1) {
            for (int i = 0; i < sizeList.size(); i++) {
                // Example with no SKU given: S (stock 0, selected "true"), M (stock 5) and L
                // (stock 2). S fails this loop on stock, and the next loop picks M, so chosen is
                // 1.
                if ("true".equals(sizeList.get(i).getSelected()) && !isOut(sizeList.get(i).getAvailableStock())) {
                    chosen = i;
                    break;
                }
            }
        }
        if (chosen == -1) {
            for (int i = 0; i < sizeList.size(); i++) {
                if (!isOut(sizeList.get(i).getAvailableStock())) {
                    chosen = i;
                    break;
                }
            }
        }
        // The size row is hidden when the colour has no sizes; showSku then leaves the button
        // disabled.
        llSize.setVisibility(sizeList.isEmpty() ? View.GONE : View.VISIBLE);
        // Reset so that a colour with no choosable size leaves no earlier size behind for the
        // confirm button.
        sizeIndex = -1;
        if (chosen >= 0) {
            selectSize(chosen);
        } else {
            // No size could be chosen, so the grid is refreshed here and the pop-up shows the
            // colour's own stock with the button disabled.
            sizeAdapter.notifyDataSetChanged();
            showSku(colorList.get(position), null);
        }
    }

    /** Selects the colour and size of skuUniqueId; false when the goods has no such SKU. */
    protected boolean selectSku(String skuUniqueId) {
        // Searches each colour's own size list, so it works before any colour is selected. The
        // first match wins, and a null SKU returns false.
        for (int i = 0; i < colorList.size(); i++) {
            List<GoodsPopBean.ListBean> sizes = colorList.get(i).getList();
            if (sizes == null) {
                continue;
            }
            for (GoodsPopBean.ListBean size : sizes) {
                if (skuUniqueId != null && skuUniqueId.equals(size.getSkuUniqueId())) {
                    selectColor(i, skuUniqueId);
                    return true;
                }
            }
        }
        return false;
    }

    private void selectSize(int position) {
        // Only called once selectColor has set colorIndex, which the showSku call below relies on.
        sizeIndex = position;
        for (int i = 0; i < sizeList.size(); i++) {
            sizeList.get(i).setSelect(i == position);
        }
        sizeAdapter.notifyDataSetChanged();
        showSku(colorList.get(colorIndex), sizeList.get(position));
    }

    private GoodsPopBean.ListBean getSelectedSize() {
        // Returns null when sizeIndex is -1 or points past a list that has since shrunk.
        if (sizeIndex < 0 || sizeIndex >= sizeList.size()) {
            return null;
        }
        return sizeList.get(sizeIndex);
    }

    /** Shows the picture, price and stock of the colour, and the chosen size (may be null). */
    private void showSku(GoodsPopBean color, GoodsPopBean.ListBean size) {
        ImageUtils.loadImage260x260(context, color.getCover(), ivPic);
        tvPrice.setText(color.getSalePrice());
        if (TextUtils.isEmpty(color.getDisCountDesc())) {
            tvSale.setVisibility(View.GONE);
        } else {
            tvSale.setText(color.getDisCountDesc());
            tvSale.setVisibility(View.VISIBLE);
        }
        if (size == null) {
            // Without a size the stock line shows the colour's stock, and the button is disabled.
            tvSelected.setText(context.getString(R.string.utils_selected, color.getName()));
            tvStock.setText(context.getString(R.string.utils_stock, color.getAvailableStock()));
            tvSizeDesc.setVisibility(View.GONE);
            setButton(false);
            return;
        }
        String tip = size.getBatchNumberTip() == null ? "" : size.getBatchNumberTip();
        // trim drops the trailing space when there is no tip; for example "Red", "M" and "" give
        // "Red M".
        String chosen = (color.getName() + " " + size.getName() + " " + tip).trim();
        tvSelected.setText(context.getString(R.string.utils_selected, chosen));
        tvStock.setText(context.getString(R.string.utils_stock, size.getAvailableStock()));
        if (TextUtils.isEmpty(size.getSizeDesc())) {
            tvSizeDesc.setVisibility(View.GONE);
        } else {
            tvSizeDesc.setText(size.getSizeDesc());
            tvSizeDesc.setVisibility(View.VISIBLE);
        }
        // Stock that isn't a number sets no limit.
        int stock = parseStock(size.getAvailableStock());
        // For example, stock "5" caps the amount at 5, "0" caps it at 1 (the button is disabled
        // anyway), and "n/a" gives Integer.MAX_VALUE.
        amountView.setGoods_storage(stock < 0 ? Integer.MAX_VALUE : Math.max(stock, 1));
        // Only a parsed stock of 0 disables the button; negative numbers also parse to 0.
        setButton(stock != 0);
    }

    private void setButton(boolean enabled) {
        btnYes.setEnabled(enabled);
        // A disabled button always reads as sold out, whatever the reason it was disabled.
        btnYes.setText(enabled ? getButtonText() : R.string.utils_sold_out);
    }

    /** The confirm button's text. */
    protected int getButtonText() {
        // Can be overridden so a subclass changes the button label and keeps the same flow.
        return R.string.utils_add_to_cart;
    }

    /** Adds quantity of the SKU to the cart. */
    protected void submit(final String skuUniqueId, final int quantity) {
        showLoading();
        OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("sourceParam", sourceParam)
                .addParams("transData", "")
                .addParams("sourceScene", sourceScene)
                .addParams("skuUniqueId", skuUniqueId)
                .addParams("quantity", "" + quantity)
                .addParams("baseId", baseId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        dismissLoading();
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // On success, two events refresh the cart and its badge, a toast appears
                        // only when enabled, and an analytics event records the SKU and the from
                        // value.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            EventBus.getDefault().post(new AddShopCar());
                            EventBus.getDefault().post(new CartSizeRefreshEvent());
                            if (isShowToast) {
                                ToastManager.shortToast(context, R.string.utils_added_to_cart);
                            }
                            Bundle datas = new Bundle();
                            datas.putString("itemId", skuUniqueId);
                            datas.putString("from", from);
                            OtherUtils.doPointForGoogle(context, "event_name_added_to_cart", datas);
                        } else {
                            // Any other code shows the server's message, and the pop-up stays
                            // closed.
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    protected void showLoading() {
        // Needs an Activity context that is neither finishing nor destroyed; any other context
        // shows no indicator.
        if (context instanceof Activity && !isGone()) {
            LoadingDialog.showDialog((Activity) context);
        }
    }

    protected void dismissLoading() {
        // Unlike showLoading, this does not check isGone before dismissing.
        if (context instanceof Activity) {
            LoadingDialog.dismiss((Activity) context);
        }
    }

    protected boolean isGone() {
        // Always false for a non-Activity context, so such a pop-up is treated as still open.
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** Out of stock: the stock is 0 (stock that isn't a number counts as available). */
    private static boolean isOut(String stock) {
        // For example, "0" and "-2" are out, while "3", null and "" are not.
        return parseStock(stock) == 0;
    }

    /** The stock as a number (0 or more), or -1 when it isn't one. */
    private static int parseStock(String stock) {
        try {
            // trim lets " 7 " parse as 7, and negative numbers clamp to 0. A null stock throws
            // NullPointerException at trim, which the catch turns into -1 like any other text that
            // is not a number.
            return Math.max(0, Integer.parseInt(stock.trim()));
        } catch (Exception e) {
            return -1;
        }
    }
}
