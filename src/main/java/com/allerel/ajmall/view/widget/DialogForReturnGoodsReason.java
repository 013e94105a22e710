package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SalesReturnBean;

import java.util.List;

/**
 * The reasons for a return, any number of which can be ticked (selected "true"). Each tick or
 * untick reports onClick; OK closes the sheet. The rows are drawn from the list each time the
 * sheet opens, so reasons loaded after it was made show too.
 */
public class DialogForReturnGoodsReason extends SheetDialog {
    private final List<SalesReturnBean.ReasonsBean> list;
    private ICallBack iCallBack;

    public DialogForReturnGoodsReason(Context context, List<SalesReturnBean.ReasonsBean> list) {
        super(context);
        this.list = list;
        tvTitle.setText(R.string.views_return_reason_title);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void onStart() {
        fillRows();
        super.onStart();
    }

    private void fillRows() {
        llContent.removeAllViews();
        if (list == null) {
            return;
        }
        for (final SalesReturnBean.ReasonsBean reason : list) {
            final View row = addRow(reason.getReason(), null);
            showCheck(row, "true".equals(reason.getSelected()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = !"true".equals(reason.getSelected());
                    reason.setSelected(selected ? "true" : "false");
                    showCheck(row, selected);
                    if (iCallBack != null) {
                        iCallBack.onClick();
                    }
                }
            });
        }
    }

    public interface ICallBack {
        void onClick();
    }
}
