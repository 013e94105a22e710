package com.allerel.ajmall.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description:时间工具类
 */
public class TimeUtils {

    /** A time in milliseconds (as text) as "yyyy-MM-dd" in the device's time zone. */
    public static String getYmd(String millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(new Date(Long.parseLong(millis.trim())));
    }
}
