/*
 * Uses the shared centred layout with cancel hidden, so OK is the only button and it closes the
 * dialog. setInfos puts the reason in the message line; the title is left as the layout has it.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * Tells why a gift could not be had, with one OK button that closes it.
 */
public class DialogGiftMoneyEmpty extends Dialog {
    private final TextView tvMsg;

    public DialogGiftMoneyEmpty(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setInfos(String msg) {
        tvMsg.setText(msg);
    }
}
