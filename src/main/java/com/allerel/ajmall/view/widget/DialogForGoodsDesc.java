package com.allerel.ajmall.view.widget;

import android.content.Context;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsDescBean;

import java.util.List;

/**
 * The goods' description: one row per property (its name, then its value).
 */
public class DialogForGoodsDesc extends SheetDialog {
    public DialogForGoodsDesc(Context context, List<GoodsDescBean> goodsDescBeans) {
        super(context);
        tvTitle.setText(R.string.views_goods_desc_title);
        if (goodsDescBeans != null) {
            for (GoodsDescBean bean : goodsDescBeans) {
                addRow(bean.getKey(), bean.getValue());
            }
        }
    }
}
