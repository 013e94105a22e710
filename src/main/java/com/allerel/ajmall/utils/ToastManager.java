/*
 * Shows short toasts, either plain text or a centred dark rounded card with an image above white
 * text, built in code. Both kinds first cancel the toast kept in the static field, so only the
 * latest message stays on screen.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * description:Toast 工具类
 * One toast at a time: a new message replaces the one still showing.
 */
public class ToastManager {

    /**
     * The last toast shown; null before the first one and after it is cancelled.
     */
    private static Toast toast;

    public static void shortToast(Context context, int resId) {
        shortToast(context, context.getResources().getString(resId));
    }

    public static void shortToast(Context context, String msg) {
        cancelShowing();
        // The application context keeps this static toast from holding a reference to the calling
        // page.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** A centred toast with an image above the message. */
    public static void showToastAndImage(Context context, String msg, int imageRes) {
        cancelShowing();
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        // 16 dp in pixels: at density 2 this is 32 px, and the text gets half of it, 16 px, above
        // it.
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(appContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView imageView = new ImageView(appContext);
        imageView.setImageResource(imageRes);
        layout.addView(imageView);

        TextView textView = new TextView(appContext);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    private static void cancelShowing() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes a second call do nothing.
            toast = null;
        }
    }
}
