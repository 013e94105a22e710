package com.allerel.ajmall.utils;

/**
 * description:文本工具类
 */
public class MyTextUtils {

    /** True for null, "" and text made only of whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
