package com.allerel.ajmall.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * description:登录状态
 * The app stores the kind of user under "user_type": empty until the main screen first starts,
 * "tourist" for a guest, the member's kind once the sign-in page signed one in.
 */
public class LoginUtils {

    public static boolean isLogin(Context context) {
        String userType = (String) SPUtils.get(context, "user_type", "");
        return !TextUtils.isEmpty(userType) && !userType.equals("tourist");
    }
}
