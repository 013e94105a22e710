/*
 * Shows a two-line gift notice on the shared centred layout, with the title forced visible and the
 * amount enlarged. Cancel is hidden, so Receive is the only button. setData fills both lines, and
 * the Receive tap closes the dialog before calling back.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * After a share: the gift message and its amount. "Receive" closes the dialog and reports
 * onClick, where the caller claims the gift.
 */
public class DialogSucceGiftGoodsDetails extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMsg;
    private ICallBack iCallBack;

    public DialogSucceGiftGoodsDetails(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvMsg = findViewById(R.id.tv_msg);
        // The amount is the main content, drawn at 24 scaled pixels.
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(R.string.views_gift_receive);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Checked for null at tap time, so with no callback set, Receive only closes the
                // dialog.
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
    }

    public void setData(String message, String amount) {
        // The message goes in the title line and the amount in the message line.
        tvTitle.setText(message);
        tvMsg.setText(amount);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }
}
