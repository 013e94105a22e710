package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;

import com.allerel.ajmall.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The spinner shown over a page while it waits for the server: at most one per activity.
 * showDialog puts it up (back closes it unless cancelable is false); dismiss takes it down.
 */
public class LoadingDialog {
    private static final Map<Activity, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();

    private LoadingDialog() {
    }

    public static void showDialog(Activity activity) {
        showDialog(activity, true);
    }

    public static void showDialog(Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WeakReference<Dialog> ref = DIALOGS.get(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.MyDialog_30);
            dialog.setContentView(R.layout.dialog_loading);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Dialog> ref = DIALOGS.remove(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
