/*
 * Uses the shared dialog_base layout with its cancel button hidden, leaving the message and OK.
 * The caller sets the text with setData and the listener with setiCallBack, in either order,
 * before the user taps.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * After a share that earns no gift: the reason, with an OK button that closes the dialog and
 * reports onClick.
 */
public class DialogCancelGiftGoodsDetails extends Dialog {
    private final TextView tvMsg;
    private ICallBack iCallBack;

    public DialogCancelGiftGoodsDetails(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the callback runs with this dialog already closed.
                dismiss();
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
    }

    public void setData(String message) {
        tvMsg.setText(message);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }
}
