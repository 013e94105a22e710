package com.allerel.ajmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description:SharedPreferences 工具类
 * Values keep their type: get returns an object of the default's type (String, Integer, Boolean,
 * Float or Long), so callers cast it to the type of the default they pass.
 */
public class SPUtils {

    /** The app's settings. */
    private static final String FILE_NAME = "ajmall_share_data";
    /** Values that belong to the device rather than to the user (e.g. the clock offset). */
    static final String FILE_NAME_DEVICED = "ajmall_share_data_deviced";

    public static void put(Context context, String key, Object value) {
        putInFile(context, FILE_NAME, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getFromFile(context, FILE_NAME, key, defaultValue);
    }

    public static void putForDeviced(Context context, String key, long value) {
        putInFile(context, FILE_NAME_DEVICED, key, value);
    }

    static Object getFromFile(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Object stored = sp.getAll().get(key);
        if (stored == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(stored)) {
            return stored;
        }
        // Stored under another type: text is given as text, any other type gets its default.
        if (defaultValue instanceof String) {
            return String.valueOf(stored);
        }
        return defaultValue;
    }

    private static void putInFile(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
