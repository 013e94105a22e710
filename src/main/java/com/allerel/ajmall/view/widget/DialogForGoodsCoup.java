/*
 * Lists coupons and lets the buyer take them through two server calls. The coupon list passed in
 * is kept by reference: takeOne changes a coupon's status in it, and takeAll clears and refills
 * it, so the caller's list changes too. After either call succeeds, fillRows rebuilds every row
 * from that list and getConup tells the caller. The server's message is shown as a toast whether
 * or not the call succeeded.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * The coupons on offer: amount, description and validity of each. A coupon that can still be
 * taken (display status "2") has a "Get it" button, unless its bean hides it; taking it asks the
 * server for that coupon. The cart's sheet (isCart) instead has one button at the bottom that
 * takes all coupons. Each successful take updates the list and reports getConup.
 */
public class DialogForGoodsCoup extends SheetDialog {
    /**
     * This is the only display status that enables a coupon's button; any other value shows the
     * greyed "got" state.
     */
    private static final String CAN_TAKE = "2";
    private final List<PossibleCouponsBean> coupons;
    private final boolean isCart;
    private ICallBack iCallBack;

    public DialogForGoodsCoup(final Context context, List<PossibleCouponsBean> coupons, boolean isCart) {
        super(context);
        this.coupons = coupons;
        this.isCart = isCart;
        tvTitle.setText(R.string.views_coupons_title);
        // Only the cart variant wires the bottom take-all button; otherwise tvOk is left untouched
        // here.
        if (isCart) {
            tvOk.setText(R.string.views_coupons_take_all);
            tvOk.setVisibility(View.VISIBLE);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_TAKE_ALL_COUPON);
                    takeAll();
                }
            });
        }
        // Rows are built once here, and later rebuilds happen only after a successful take.
        fillRows();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private void fillRows() {
        // Clears the old rows first so that each rebuild replaces them instead of appending.
        llContent.removeAllViews();
        if (coupons == null) {
            return;
        }
        for (final PossibleCouponsBean coupon : coupons) {
            // For example, currency "USD" and amount 5 give "USD 5".
            String name = coupon.getCurrency() + " " + coupon.getAmount();
            // Joins the description and the end-time text with a newline only when both are
            // present. For example, "Over 50" and "Ends soon" give "Over 50\nEnds soon"; if both
            // are empty the subtitle is empty.
            StringBuilder desc = new StringBuilder();
            if (!TextUtils.isEmpty(coupon.getDesc())) desc.append(coupon.getDesc());
            if (!TextUtils.isEmpty(coupon.getEndTimeDesc())) {
                if (desc.length() > 0) desc.append('\n');
                desc.append(coupon.getEndTimeDesc());
            }
            View row = addRow(name, desc.toString());
            // A hidden button leaves only the text row; takeAll sets this flag on every coupon it
            // loads.
            if (coupon.isHideBtn()) {
                continue;
            }
            boolean canTake = CAN_TAKE.equals(coupon.getDisplayStatus());
            TextView tvGet = showEnd(row, getContext().getString(canTake ? R.string.views_coupons_get : R.string.views_coupons_got));
            // A coupon that can't be taken gets a disabled grey button, so the click listener
            // below does not fire for it.
            tvGet.setEnabled(canTake);
            tvGet.setBackgroundResource(canTake ? R.color.black_333333 : R.color.gray_f3f3f3_background);
            tvGet.setTextColor(getContext().getResources().getColor(canTake ? R.color.white : R.color.gray_999999));
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeOne(coupon);
                }
            });
        }
    }

    private void takeOne(final PossibleCouponsBean coupon) {
        OkHttpUtils.post().url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE)
                .headers(OtherUtils.getHeaderParams(getContext()))
                .addParams("couponCode", coupon.getCouponCode())
                .build()
                .execute(new BeanCallback(getContext()) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body ends the handler with no toast and no refresh.
                        if (TextUtils.isEmpty(result)) return;
                        JSONObject jsonObject = JSON.parseObject(result);
                        // "000000" is the success code. On it, the coupon takes the display status
                        // the server returns, when data is present, and fillRows redraws the row
                        // from that status.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                coupon.setDisplayStatus(data.getString("displayStatus"));
                            }
                            fillRows();
                            if (iCallBack != null) {
                                iCallBack.getConup();
                            }
                        }
                        ToastManager.shortToast(getContext(), jsonObject.getString("message"));
                    }
                });
    }

    private void takeAll() {
        OkHttpUtils.post().url(ConstantUrl.URL_GET_COUPONS_TAKE)
                .headers(OtherUtils.getHeaderParams(getContext()))
                .build()
                .execute(new BeanCallback(getContext()) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) return;
                        JSONObject jsonObject = JSON.parseObject(result);
                        if ("000000".equals(jsonObject.getString("code"))) {
                            OtherUtils.doPointForGoogle(getContext(), EventPointConfig.SHOPPING_CART_TAKE_ALL_COUPON_SUCCESS);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Each level is null-checked, so a success without data.coupon.coupons
                            // still redraws and reports, only without replacing the list.
                            JSONObject coupon = data == null ? null : data.getJSONObject("coupon");
                            JSONArray list = coupon == null ? null : coupon.getJSONArray("coupons");
                            if (list != null && coupons != null) {
                                coupons.clear();
                                // Replaces the list in place through a JSON round trip into
                                // PossibleCouponsBean objects; a null coupons list is left alone.
                                coupons.addAll(JSON.parseArray(list.toJSONString(), PossibleCouponsBean.class));
                                for (PossibleCouponsBean c : coupons) {
                                    // isCart is true on this path, since takeAll is reached only
                                    // from the cart button, so every reloaded coupon hides its own
                                    // button.
                                    c.setHideBtn(isCart);
                                }
                            }
                            fillRows();
                            if (iCallBack != null) {
                                iCallBack.getConup();
                            }
                        }
                        ToastManager.shortToast(getContext(), jsonObject.getString("message"));
                    }
                });
    }

    /**
     * A single-method listener that the caller sets to refresh after any successful take.
     */
    public interface ICallBack {
        /** A coupon (or all of them) was taken. */
        void getConup();
    }
}
