/*
 * Confirms deleting cart goods in the shared base layout, centred on screen. Both optional
 * callbacks are held in fields and read only at click time, so they may be set before or after the
 * dialog is shown. Either may stay null and is then skipped.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

/**
 * Asks whether to delete cart goods. OK reports onOk, closes the dialog and then reports
 * ICallBackDis.onDismiss, where the caller deletes; cancel only closes it.
 */
public class DialogForCartDel extends Dialog {
    private final TextView tvMsg;
    private ICallBack iCallBack;
    private ICallBackDis iCallBackDis;

    public DialogForCartDel(final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order on OK matters: onOk runs while the dialog is still showing, then
                // dismiss, then onDismiss, so onDismiss sees a closed dialog.
                if (iCallBack != null) {
                    iCallBack.onOk();
                }
                dismiss();
                if (iCallBackDis != null) {
                    iCallBackDis.onDismiss();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel records its event point before closing and reports to neither callback.
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_DELETE_CANCEL);
                dismiss();
            }
        });
    }

    public void setInfos(String msg) {
        tvMsg.setText(msg);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setiCallBackDis(ICallBackDis iCallBackDis) {
        this.iCallBackDis = iCallBackDis;
    }

    public interface ICallBack {
        void onOk();
    }

    /** Told after OK has closed the dialog. */
    public interface ICallBackDis {
        void onDismiss();
    }
}
