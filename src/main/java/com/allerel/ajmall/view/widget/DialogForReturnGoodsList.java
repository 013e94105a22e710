/*
 * Builds one sheet row per returnable item, once, in the constructor, and keeps the caller's list.
 * Taps and stepper changes write straight into the items (selected as "true" or "false",
 * quantity_select as a decimal string), so after each onClick the caller reads the choices back
 * from its own list. A callback set after construction still fires, since the listeners read the
 * field at tap time.
 */
package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.view.AmountViewForCart2;

import java.util.List;

/**
 * The goods of the order that can be returned. A tap on a row ticks or unticks it (selected
 * "true"); its stepper picks how many to return, from 1 to the quantity that can still be
 * returned (quantity_select). Every change reports onClick; OK closes the sheet.
 */
public class DialogForReturnGoodsList extends SheetDialog {
    private final List<SalesReturnGoodsItem> list;
    private ICallBack iCallBack;

    public DialogForReturnGoodsList(Context context, List<SalesReturnGoodsItem> list) {
        super(context);
        this.list = list;
        tvTitle.setText(R.string.views_return_goods_title);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fillRows();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private void fillRows() {
        // Clearing first keeps a rebuild from doubling the rows; a null list leaves the sheet
        // empty.
        llContent.removeAllViews();
        if (list == null) {
            return;
        }
        for (final SalesReturnGoodsItem item : list) {
            final View row = addRow(getContext().getString(R.string.views_return_goods_qty, item.getQuantity()), null);
            showPicture(row, item.getCover());
            showCheck(row, "true".equals(item.getSelected()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anything other than exactly "true", null included, counts as unticked, so
                    // the first tap on such an item ticks it.
                    boolean selected = !"true".equals(item.getSelected());
                    item.setSelected(selected ? "true" : "false");
                    showCheck(row, selected);
                    if (iCallBack != null) {
                        iCallBack.onClick();
                    }
                }
            });
            AmountViewForCart2 amountView = new AmountViewForCart2(getContext());
            // With quantity "3" and no quantity_select, the stepper gets 3 and starts at 3. A
            // quantity that does not parse (null, "" or "2.5") falls back to 1.
            amountView.setGoods_storage(parse(item.getQuantity(), 1));
            amountView.setNum(parse(item.getQuantity_select(), parse(item.getQuantity(), 1)));
            amountView.setOnAmountChangeListener(new AmountViewForCart2.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    item.setQuantity_select(String.valueOf(amount));
                    if (iCallBack != null) {
                        iCallBack.onClick();
                    }
                }
            });
            ((LinearLayout) row).addView(amountView, 2, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Any failure, a null value included (NumberFormatException), yields the fallback; zero and
     * negative numbers pass through unchanged.
     */
    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public interface ICallBack {
        void onClick();
    }
}
