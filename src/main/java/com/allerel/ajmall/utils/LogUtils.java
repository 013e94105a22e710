/*
 * Logs messages at error level.
 */
package com.allerel.ajmall.utils;

import android.util.Log;

/**
 * description:日志工具类
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // A null msg logs as "null".
        Log.e(tag, String.valueOf(msg));
    }
}
