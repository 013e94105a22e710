/*
 * Fills the rows once at construction, one per product; a null list leaves only the title.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PayProductListBean;

import java.util.List;

/**
 * All the goods of the order being placed: picture, name, options, price and quantity.
 */
public class DialogForPayGoodsList extends SheetDialog {
    public DialogForPayGoodsList(Context context, List<PayProductListBean> productList) {
        super(context);
        tvTitle.setText(R.string.views_pay_goods_title);
        if (productList == null) {
            return;
        }
        for (PayProductListBean product : productList) {
            // Options are joined with " / ". For example, Red and XL give "Red / XL", and no
            // options give an empty subtitle.
            String options = product.getPropViews() == null ? "" : TextUtils.join(" / ", product.getPropViews());
            View row = addRow(product.getName(), options);
            showPicture(row, product.getCover());
            // The end text is the price over "×" and the quantity, for example "12.00\n×2".
            showEnd(row, product.getSalePrice() + "\n\u00d7" + product.getQuantity());
        }
    }
}
