/*
 * Builds a fixed gift card on the shared centred layout. The title and button text are set here,
 * cancel is hidden and the message is enlarged; loadDataInfos then fills in the amount.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * Shows the gift a scanned code gave ("12.50 USD"). Its one button closes it and reports
 * onClick.
 */
public class DialogForQR extends Dialog {
    private final TextView tvMsg;
    private ICallBack iCallBack;

    public DialogForQR(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.views_qr_gift_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvMsg = findViewById(R.id.tv_msg);
        // The amount is the card's main content, so it is drawn large, at 24 scaled pixels.
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(R.string.views_qr_gift_check);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs; with no callback set, the tap
                // only closes it.
                dismiss();
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
    }

    public void loadDataInfos(String amountAndCurrency) {
        tvMsg.setText(amountAndCurrency);
    }

    /**
     * Can be set at any time before the tap, because the listener reads the field when clicked.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }
}
