/*
 * Builds the rows once in the constructor, each showing an account's currency code; a null list
 * leaves only the title. A tap reports the row's index, so the caller maps it back to the same
 * list it passed in.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AccountBean;

import java.util.List;

/**
 * The balance accounts (currencies) a gift can go to. Tapping one closes the sheet and reports
 * its position.
 */
public class DialogForSwitchAccount extends SheetDialog {
    private ICallBack iCallBack;

    public DialogForSwitchAccount(Context context, List<AccountBean> list) {
        super(context);
        tvTitle.setText(R.string.views_switch_account_title);
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so that each row's listener keeps its own index rather
            // than the loop counter.
            final int position = i;
            View row = addRow(list.get(i).getCur(), null);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (iCallBack != null) {
                        iCallBack.onClick(position);
                    }
                }
            });
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(int position);
    }
}
