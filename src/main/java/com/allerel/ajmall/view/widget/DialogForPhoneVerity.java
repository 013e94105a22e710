package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.PayActivity;
import com.allerel.ajmall.bean.VerificationPhoneBean;

/**
 * Asks the buyer to confirm the phone number of the delivery address before the order is placed:
 * the server's explanation and the number. Confirming records the number as checked for the
 * checkout (PayActivity.verityPhone, isVerityPhoneCodeOk) and reports onOkClick with the mark
 * the server gave (rpc), which goes with the order; the caller closes the dialog. Cancel only
 * closes it.
 */
public class DialogForPhoneVerity extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMsg;
    private VerificationPhoneBean phoneBean;
    private ICallBack iCallBack;

    public DialogForPhoneVerity(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvMsg = findViewById(R.id.tv_msg);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(R.string.views_phone_confirm);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneBean == null) {
                    dismiss();
                    return;
                }
                PayActivity.verityPhone = phoneBean.getPhone();
                PayActivity.isVerityPhoneCodeOk = true;
                if (iCallBack != null) {
                    iCallBack.onOkClick(phoneBean.getRpc());
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPhoeInfo(VerificationPhoneBean phoneBean) {
        this.phoneBean = phoneBean;
        tvTitle.setText(phoneBean.getPhone());
        tvMsg.setText(phoneBean.getDesc());
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onOkClick(String orderUserMark);
    }
}
