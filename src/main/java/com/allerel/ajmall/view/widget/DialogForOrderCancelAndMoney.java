/*
 * Turns the cancel-reason bean into its fastjson form and reads two arrays from it, each
 * defaulting to empty. The selection lives in two indices: reasonIndex starts at -1 for no reason
 * chosen, and refundIndex starts at 0 so the first refund type is preselected. Each tap stores its
 * index and rebuilds all rows to move the tick. Confirm refuses with a toast until a reason is
 * picked.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CancelReasonRootBean;
import com.allerel.ajmall.utils.ToastManager;

/**
 * Cancelling an order: the buyer picks one reason and, when offered, where the money goes back.
 * Confirm reports the reason's id and text and the refund path, then closes the sheet.
 * The choices are read from the bean's JSON form: reasons[] {id, text} and refundTypes[]
 * {path, text}.
 */
public class DialogForOrderCancelAndMoney extends SheetDialog {
    private final JSONArray reasons;
    private final JSONArray refundTypes;
    private int reasonIndex = -1;
    private int refundIndex = 0;
    private ICallBack iCallBack;

    public DialogForOrderCancelAndMoney(Context context, CancelReasonRootBean bean) {
        super(context);
        // A null bean, or one whose JSON form is not an object, yields an empty root and so no
        // rows.
        Object json = bean == null ? null : JSON.toJSON(bean);
        JSONObject root = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
        reasons = root.getJSONArray("reasons") == null ? new JSONArray() : root.getJSONArray("reasons");
        refundTypes = root.getJSONArray("refundTypes") == null ? new JSONArray() : root.getJSONArray("refundTypes");
        tvTitle.setText(R.string.views_order_cancel_title);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText(R.string.views_order_cancel_confirm);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reasonIndex < 0) {
                    ToastManager.shortToast(getContext(), R.string.views_order_cancel_choose);
                    return;
                }
                JSONObject reason = reasons.getJSONObject(reasonIndex);
                // Without refund types the path is an empty string. Otherwise refundIndex is
                // always a valid index, since it starts at 0 and only ever takes loop indices.
                String path = refundTypes.isEmpty() ? "" : refundTypes.getJSONObject(refundIndex).getString("path");
                // The sheet closes before the callback, so the caller works with it already
                // dismissed.
                dismiss();
                if (iCallBack != null) {
                    iCallBack.onClick(reason.getString("id"), reason.getString("text"), path);
                }
            }
        });
        fillRows();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private void fillRows() {
        llContent.removeAllViews();
        for (int i = 0; i < reasons.size(); i++) {
            final int index = i;
            View row = addRow(reasons.getJSONObject(i).getString("text"), null);
            // The tick follows reasonIndex, so at first no reason row is ticked.
            showCheck(row, i == reasonIndex);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonIndex = index;
                    fillRows();
                }
            });
        }
        if (refundTypes.isEmpty()) {
            return;
        }
        // A plain heading row with no click listener, separating the reasons from the refund
        // choices.
        addRow(getContext().getString(R.string.views_order_cancel_refund_to), null);
        for (int i = 0; i < refundTypes.size(); i++) {
            final int index = i;
            View row = addRow(refundTypes.getJSONObject(i).getString("text"), null);
            // For example, with two refund types and no tap yet, only the first refund row is
            // ticked.
            showCheck(row, i == refundIndex);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refundIndex = index;
                    fillRows();
                }
            });
        }
    }

    public interface ICallBack {
        void onClick(String countId, String text, String path);
    }
}
