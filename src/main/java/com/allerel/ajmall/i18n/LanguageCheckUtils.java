package com.allerel.ajmall.i18n;

import android.content.Context;

import com.allerel.ajmall.utils.SPUtils;

/** The language the user chose, as saved under "language" (english, arabic, chinese, spanish, portuguese). */
public class LanguageCheckUtils {

    public static String getLanguage(Context context) {
        return (String) SPUtils.get(context, "language", "english");
    }
}
