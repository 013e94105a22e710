package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;

import com.allerel.ajmall.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The spinner shown over a page while it waits for the server: at most one per activity.
 * showDialog puts it up (back closes it unless cancelable is false); dismiss takes it down.
 */
public class LoadingDialog {
    private static final Map<Activity, Dialog> DIALOGS = new WeakHashMap<>();

    private LoadingDialog() {
    }

    public static void showDialog(Activity activity) {
        showDialog(activity, true);
    }

    public static void showDialog(Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.MyDialog_30);
            dialog.setContentView(R.layout.dialog_loading);
            DIALOGS.put(activity, dialog);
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
        Dialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
