/*
 * Keeps a static list of weak references to activities, guarded by its own lock. Each push first
 * drops entries that were collected, are finishing or refer to the same activity, then appends the
 * new one.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description:Activity 栈管理
 * The open pages, oldest first. Pages are held weakly and dropped once finished.
 */
public class ActivityManagerUtil {

    private static final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    public static void pushActivity(Activity activity) {
        synchronized (activityStack) {
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity item = iterator.next().get();
                // Dropping an earlier entry for the same activity moves it to the end instead of
                // listing it twice.
                if (item == null || item.isFinishing() || item == activity) {
                    iterator.remove();
                }
            }
            activityStack.add(new WeakReference<>(activity));
        }
    }
}
