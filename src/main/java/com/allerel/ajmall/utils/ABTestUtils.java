/*
 * Static helpers that open the login, address and payment screens, each by packing its arguments
 * into a Bundle under fixed key names and handing it to OtherUtils.openActivity. The four string
 * flags all start at "0", and the two constants hold fixed section names.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.os.Bundle;

import com.allerel.ajmall.activity.AddrAddActivity;
import com.allerel.ajmall.activity.LoginPhoneAndEmailActivity;
import com.allerel.ajmall.activity.PayActivity;

public class ABTestUtils {
    public static String loginABTest = "0";
    public static String addressABTest = "0";
    public static String checkoutABTest = "0";
    public static String cancelOrderABTest = "0";
    public static String AB_USERINFO="userInfo";
    public static String AB_MAINVENUE="mainVenue";

    /**
     * Every argument is stored as given, so callers with no source info pass empty strings, as the
     * account-settings code does with login type 0.
     */
    public static void loginIn(Context context,int login_type, String sourceParam, String sourceScene,String loginIsFrom){
            Bundle extras = new Bundle();
            extras.putInt("login_type", login_type);
            extras.putString("sourceParam",sourceParam);
            extras.putString("sourceScene",sourceScene);
            extras.putString("loginIsFrom",loginIsFrom);
            OtherUtils.openActivity(context, LoginPhoneAndEmailActivity.class, extras);
    }

    public static void toAddressPage(Context context,int page_flag, String addr_id, String order_id, int pageTypeFlag, boolean isFromCreateOrder,String cartUniqueIds,String couponTabType){
        Bundle extras = new Bundle();
        extras.putInt("page_flag", page_flag);
        extras.putString("addr_id", addr_id);
        extras.putString("order_id", order_id);
        extras.putInt("page_type", pageTypeFlag);
        extras.putBoolean("isFromCreateOrder", isFromCreateOrder);
        extras.putString("cartUniqueIds",cartUniqueIds);
        // Concatenating with an empty string turns a null coupon tab type into the text "null"
        // rather than a null extra.
        extras.putString("couponTabType",""+couponTabType);
        OtherUtils.openActivity(context, AddrAddActivity.class, extras);
    }

    /**
     * The receiving screen reads both values back under the keys "cart_ids" and "data_infos".
     */
    public static void toPayPrepage(Context context, String cart_ids, String data_infos){
        Bundle extra = new Bundle();
        extra.putString("cart_ids", cart_ids);
        extra.putString("data_infos", data_infos);
        OtherUtils.openActivity(context, PayActivity.class, extra);
    }
}
