package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;

/**
 * Why an order could not be placed for want of stock: the server's title and explanation and the
 * goods short of stock (picture, name, quantity asked and quantity left). Its button closes the
 * sheet and reports onClick.
 */
public class DialogForStock extends SheetDialog {
    private ICallBack iCallBack;

    public DialogForStock(Context context, int themeResId) {
        super(context, themeResId);
        tvTitle.setText(R.string.views_stock_title);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        });
    }

    /**
     * @param data the refusal's data object as JSON text: title, desc and list (the goods, each
     *             with name, cover, quantity and availableStock)
     */
    public void setData(String data) {
        llContent.removeAllViews();
        JSONObject object;
        try {
            object = JSON.parseObject(data);
        } catch (Exception e) {
            object = null;
        }
        if (object == null) {
            return;
        }
        if (!TextUtils.isEmpty(object.getString("title"))) {
            tvTitle.setText(object.getString("title"));
        }
        setTip(object.getString("desc"));
        JSONArray list = object.getJSONArray("list");
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject goods = list.getJSONObject(i);
            View row = addRow(goods.getString("name"), getContext().getString(R.string.views_stock_left,
                    goods.getString("quantity"), goods.getString("availableStock")));
            if (!TextUtils.isEmpty(goods.getString("cover"))) {
                showPicture(row, goods.getString("cover"));
            }
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }
}
