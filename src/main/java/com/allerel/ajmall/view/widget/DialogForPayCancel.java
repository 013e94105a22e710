/*
 * Reuses the shared base layout as a centred leave-or-stay prompt with fixed texts from resources.
 * The layout's cancel button becomes "leave" and its OK button becomes "stay". The listener is
 * optional and is read only at click time.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * Asks a buyer leaving the checkout whether to leave (leOnclick) or to stay and pay (okOnclick).
 * Either choice closes the dialog.
 */
public class DialogForPayCancel extends Dialog {
    private ICallBack iCallBack;

    public DialogForPayCancel(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        ((TextView) findViewById(R.id.tv_msg)).setText(R.string.views_pay_cancel_msg);
        TextView tvLeave = findViewById(R.id.tv_cancel);
        TextView tvStay = findViewById(R.id.tv_ok);
        tvLeave.setText(R.string.views_pay_cancel_leave);
        tvStay.setText(R.string.views_pay_cancel_stay);
        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss first and then call back, so the caller acts with the
                // dialog closed; with a null listener a tap only closes it.
                dismiss();
                if (iCallBack != null) {
                    iCallBack.leOnclick();
                }
            }
        });
        tvStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iCallBack != null) {
                    iCallBack.okOnclick();
                }
            }
        });
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Set through setICallBack; both methods must be implemented, one for each button.
     */
    public interface ICallBack {
        /** The buyer leaves the checkout. */
        void leOnclick();

        /** The buyer stays. */
        void okOnclick();
    }
}
