/*
 * Reuses the parent's spec pop-up to edit a cart line rather than add goods. The constructor
 * passes an empty goods id, so getDataForPop(String) sets the real one before calling the
 * inherited fetch. selectFirst preselects the line's current SKU. On confirm, submit posts the new
 * SKU and quantity. On a "000000" answer it broadcasts either the returned cart view or a reload
 * event, and then a cart-size refresh.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartListRefreshEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description:购物车修改规格弹窗
 * The same pop-up as AddCartUtil for a line of the cart: it opens on the line's SKU, and the
 * confirm button puts the chosen SKU and quantity in that line (URL_POST_ADD_CAR2, scenesType
 * "cart_sku"). The cart then shows the returned cart (CartListRefreshEvent), or reloads.
 */
public class AddCartUtilUpdate extends AddCartUtil {

    private final String cartUniqueId;
    private final String skuUniqueId;

    public AddCartUtilUpdate(Context context, String cartUniqueId, String skuUniqueId,
                             String sourceParam, String sourceScene) {
        // The goods id starts empty; the real one arrives later through getDataForPop(String).
        super(context, "", sourceParam, sourceScene);
        this.cartUniqueId = cartUniqueId;
        this.skuUniqueId = skuUniqueId;
    }

    /** Fetches the colours and sizes of the goods itemUniqueId, then shows the pop-up. */
    public void getDataForPop(String itemUniqueId) {
        // Set first, so the inherited getDataForPop() runs with the field already holding this
        // goods id.
        this.itemUniqueId = itemUniqueId;
        getDataForPop();
    }

    @Override
    protected void selectFirst() {
        // Preselect the SKU the cart line already has; only when selectSku returns false for it
        // does the parent's default selection apply.
        if (!selectSku(skuUniqueId)) {
            super.selectFirst();
        }
    }

    @Override
    protected int getButtonText() {
        return R.string.utils_confirm;
    }

    @Override
    protected void submit(String newSkuUniqueId, int quantity) {
        // Every outcome closes this loading view: both onError and onResponse dismiss it.
        showLoading();
        // A null cartUniqueId is sent as an empty string, and the quantity as its decimal text,
        // e.g. 2 becomes "2".
        OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("scenesType", "cart_sku")
                .addParams("cartUniqueId", cartUniqueId == null ? "" : cartUniqueId)
                .addParams("skuUniqueId", newSkuUniqueId)
                .addParams("quantity", "" + quantity)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback's own error handling runs before the loading view is
                        // closed.
                        super.onError(call, e, id);
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        // Runs before result is read below.
                        super.onResponse(response, id);
                        dismissLoading();
                        // An empty body posts no event and shows no toast.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // "000000" is the only success code; any other code shows the server's
                        // message as a toast.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // If data or cartView is missing, the code falls through to
                            // AddShopCar, which asks the cart to reload instead of showing a
                            // returned cart.
                            JSONObject cartView = data == null ? null : data.getJSONObject("cartView");
                            if (cartView != null) {
                                CartListRefreshEvent event = new CartListRefreshEvent();
                                event.setInfos(cartView);
                                EventBus.getDefault().post(event);
                            } else {
                                EventBus.getDefault().post(new AddShopCar());
                            }
                            // Sent on every success, whichever cart event went before it.
                            EventBus.getDefault().post(new CartSizeRefreshEvent());
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }
}
