/*
 * Sets up an update prompt on the shared centred layout with a default title, message and button
 * texts, which setTitleForMe and setMsg can replace. Whether OK closes the dialog is decided at
 * tap time from the later button's visibility. So setGoneCancleBtn, called before or after
 * showing, turns it into a prompt that stays up while okOnclick runs.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * Offers a new version of the app. OK (update) reports okOnclick; "later" closes the dialog. With
 * the later button hidden (a forced update) OK leaves the dialog up.
 */
public class DialogForUpdate extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvCancel;
    private ICallBack iCallBack;

    public DialogForUpdate(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        DialogWindows.centre(this);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvTitle.setText(R.string.views_update_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvMsg.setText(R.string.views_update_msg);
        tvOk.setText(R.string.views_update_ok);
        tvCancel.setText(R.string.views_update_later);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the later button visible, OK closes the dialog first. With it hidden, the
                // dialog stays on screen and okOnclick is still called, so each further tap calls
                // it again.
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    dismiss();
                }
                if (iCallBack != null) {
                    iCallBack.okOnclick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleForMe(String title) {
        tvTitle.setText(title);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Hides the only button inside the dialog that closes it.
     */
    public void setGoneCancleBtn() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void okOnclick();
    }
}
