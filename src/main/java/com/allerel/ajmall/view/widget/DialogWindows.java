package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sizes of the dialogs' windows: a centred card most of the screen wide, or a sheet along the
 * bottom edge.
 */
final class DialogWindows {
    private DialogWindows() {
    }

    static void centre(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        int width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setLayout(width * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    static void bottom(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
