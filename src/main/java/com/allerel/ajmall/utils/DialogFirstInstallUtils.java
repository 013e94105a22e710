/*
 * Builds the two one-shot dialogs a page can show on opening: a coupon card and an advert picture.
 * Each method returns early when its content is missing or the context is gone, so nothing is
 * shown on a closed screen. Neither dialog closes on an outside touch; only its close icon or its
 * main tap dismisses it. Each reports a show event after show() and a tap event, both named from
 * the page. The coupon button takes the coupon through takeCoupon for a signed-in user, and the
 * server's message is toasted.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description:首页/详情页 广告弹窗 (the advert or coupon pop-up a page shows when it opens)
 */
public class DialogFirstInstallUtils {

    /**
     * Shows the coupon of the page's advert: its title, amount and description, and a button
     * that takes it (coupon code targetId) for a signed-in user, or opens the login for a guest.
     */
    public static void loadCouponDialog(final Context context, final String targetId,
                                        AdvertHomeBean.CouponBeanNew coupon, final String page, final String adId) {
        // isGone covers a null context and an Activity that is finishing or destroyed.
        if (coupon == null || isGone(context)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_first_install_coupon, null);
        final Dialog dialog = new Dialog(context, R.style.MyDialog_30);
        dialog.setContentView(view);
        // Outside touches are ignored, so the close icon or the action tap is the only way out.
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = view.findViewById(R.id.tv_coupon_title);
        // Without a title, the layout's own text stays.
        if (!TextUtils.isEmpty(coupon.getTitle())) {
            tvTitle.setText(coupon.getTitle());
        }
        TextView tvAmount = view.findViewById(R.id.tv_coupon_amount);
        TextView tvDesc = view.findViewById(R.id.tv_coupon_desc);
        // For example, "10" with "USD" shows "10 USD", and "10" with a null currency shows "10".
        tvAmount.setText(join(coupon.getAmount(), coupon.getCurrency()));
        tvDesc.setText(coupon.getDesc() == null ? "" : coupon.getDesc());

        Button btnGet = view.findViewById(R.id.btn_coupon_get);
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is the page plus a suffix, e.g. "home_advert_coupon_tap" for page
                // "home".
                OtherUtils.doPointForGoogle(context, page + "_advert_coupon_tap");
                LogUtils.e("DialogFirstInstallUtils", "coupon " + targetId + " adId " + adId);
                // Dismissed before the login check, so the dialog closes for guests too.
                dialog.dismiss();
                // A guest is sent to login, and the coupon is not taken on this tap.
                if (!LoginUtils.isLogin(context)) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                    return;
                }
                takeCoupon(context, targetId);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Reported only after the early returns have passed and the dialog is showing.
        OtherUtils.doPointForGoogle(context, page + "_advert_coupon_show");
    }

    /**
     * Shows the page's advert picture at its "w:h" scale; a tap goes where its action leads.
     */
    public static void loadAdvertDialog(final Context context, String adImage, final String adId, String bannerScale,
                                        final ActionPagerBean action, final String page) {
        if (TextUtils.isEmpty(adImage) || isGone(context)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_first_install_advert, null);
        final Dialog dialog = new Dialog(context, R.style.MyDialog_30);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivAdvert = view.findViewById(R.id.iv_advert);
        // Four fifths of the screen width: 1080 px gives 864.
        int width = OtherUtils.getScreenWidth(context) * 4 / 5;
        // This cast holds only while iv_advert sits directly in a LinearLayout in
        // dialog_first_install_advert.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
        layoutParams.width = width;
        // With no scale the picture is square; "2:1" at width 864 gives height 864*1/2 = 432.
        layoutParams.height = TextUtils.isEmpty(bannerScale) ? width : OtherUtils.getRatioHeight(width, bannerScale);
        ivAdvert.setLayoutParams(layoutParams);
        ImageUtils.loadImage(context, adImage, ivAdvert);
        ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, page + "_advert_tap");
                LogUtils.e("DialogFirstInstallUtils", "advert " + adId);
                dialog.dismiss();
                // Without an action, the tap only closes the dialog.
                if (action != null) {
                    AdverUtils.toAdverForObj(context, action);
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        OtherUtils.doPointForGoogle(context, page + "_advert_show");
    }

    private static void takeCoupon(final Context context, String couponCode) {
        // A null coupon code is sent as an empty string.
        OkHttpUtils.post().url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("couponCode", couponCode == null ? "" : couponCode)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request gets only the callback's own handling; no toast is
                        // shown here.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty answer shows nothing.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The answer's code is not checked, so any non-empty message is toasted,
                        // whether taking the coupon worked or not.
                        String message = jsonObject.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            ToastManager.shortToast(context, message);
                        }
                    }
                });
    }

    private static boolean isGone(Context context) {
        // Contexts that are not an Activity, such as the application context, count as alive.
        return context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }

    private static String join(String amount, String currency) {
        String a = amount == null ? "" : amount;
        String c = currency == null ? "" : currency;
        // trim drops the joining space when one side is empty; both null gives "".
        return (a + " " + c).trim();
    }
}
