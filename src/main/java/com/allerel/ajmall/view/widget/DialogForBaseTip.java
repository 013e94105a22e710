/*
 * Shows a message in the shared base layout as a centred dialog. The cancel button is always
 * hidden and the OK button stays hidden until isShowBtn(true) shows it. Callers set the text
 * through setTextInfos, and OK, when shown, only dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * An explanation with, if isShowBtn(true), one OK button that closes it.
 */
public class DialogForBaseTip extends Dialog {
    private final TextView tvMsg;
    private final TextView tvOk;

    public DialogForBaseTip(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvMsg = findViewById(R.id.tv_msg);
        tvOk = findViewById(R.id.tv_ok);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        // Starts hidden so a plain tip has no button; isShowBtn can switch it on or off at any
        // time.
        tvOk.setVisibility(View.GONE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void isShowBtn(boolean show) {
        tvOk.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTextInfos(String text) {
        tvMsg.setText(text);
    }
}
