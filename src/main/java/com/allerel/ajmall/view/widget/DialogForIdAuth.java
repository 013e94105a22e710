package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AuthInfoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's saved IDs for an order that needs one. Tapping one reports its position in the list
 * the dialog was made with, then closes the dialog. setData refills that same list.
 */
public class DialogForIdAuth extends SheetDialog {
    private final List<AuthInfoListBean> list;
    private ICallBack iCallBack;

    public DialogForIdAuth(Context context, List<AuthInfoListBean> list) {
        super(context);
        this.list = list == null ? new ArrayList<AuthInfoListBean>() : list;
        tvTitle.setText(R.string.views_id_auth_title);
        fillRows();
    }

    public void setData(List<AuthInfoListBean> data) {
        if (data != list) {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
        }
        fillRows();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private void fillRows() {
        llContent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            View row = addRow(list.get(i).getId(), null);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iCallBack != null) {
                        iCallBack.onClick(position);
                    }
                    dismiss();
                }
            });
        }
    }

    public interface ICallBack {
        void onClick(int position);
    }
}
