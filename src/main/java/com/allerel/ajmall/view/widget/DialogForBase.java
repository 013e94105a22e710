/*
 * Builds a two-button dialog on the shared dialog_base layout. The setters change the message and
 * button texts and can hide either button, and two separate listeners take the OK and cancel taps.
 * Each button dismisses the dialog before its listener runs, and a listener that was never set is
 * simply skipped.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * A message with an OK and a cancel button, either of which can be hidden. OK reports okOnclick
 * and cancel reports ICallBackCancel.onDismiss; both close the dialog.
 */
public class DialogForBase extends Dialog {
    private final TextView tvMsg;
    private final TextView tvOk;
    private final TextView tvCancel;
    private ICallBack iCallBack;
    private ICallBackCancel iCallBackCancel;

    public DialogForBase(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvMsg = findViewById(R.id.tv_msg);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        // OK closes the dialog first and then tells iCallBack, if there is one.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iCallBack != null) {
                    iCallBack.okOnclick();
                }
            }
        });
        // Reports only this button's tap. Closing the dialog in any other way does not call
        // ICallBackCancel.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iCallBackCancel != null) {
                    iCallBackCancel.onDismiss();
                }
            }
        });
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setMsg(int resId) {
        tvMsg.setText(resId);
    }

    public void setOkText(String text) {
        tvOk.setText(text);
    }

    public void setOkText(int resId) {
        tvOk.setText(resId);
    }

    public void setCancleText(String text) {
        tvCancel.setText(text);
    }

    public void setCancleText(int resId) {
        tvCancel.setText(resId);
    }

    /**
     * Hiding a button with GONE frees its space in the layout, and there is no setter in this
     * class to show it again.
     */
    public void setGoneOkBtn() {
        tvOk.setVisibility(View.GONE);
    }

    public void setGoneCancleBtn() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setiCallBackCancel(ICallBackCancel iCallBackCancel) {
        this.iCallBackCancel = iCallBackCancel;
    }

    public interface ICallBack {
        void okOnclick();
    }

    /** Told when the cancel button closes the dialog. */
    public interface ICallBackCancel {
        void onDismiss();
    }
}
