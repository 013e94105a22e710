package com.allerel.ajmall.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GrabGiftBean;
import com.allerel.ajmall.utils.AdverUtils;

/**
 * The cart's free-gift offer: its title and header, and the gifts with their price and tip (a
 * tick on the chosen ones, checkStatus "1"). When setActionTip gives an action, the bottom button
 * (the offer's button title) opens it.
 */
public class DialogForCartFreeGift extends SheetDialog {
    private ActionPagerBean action;

    public DialogForCartFreeGift(final Context context) {
        super(context);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (action != null) {
                    AdverUtils.toAdverForObj(context, action);
                }
            }
        });
    }

    public void setData(GrabGiftBean bean) {
        llContent.removeAllViews();
        if (bean == null) {
            return;
        }
        tvTitle.setText(bean.getTitle());
        setTip(bean.getHeaderTitle());
        if (!TextUtils.isEmpty(bean.getButtonTitle())) {
            tvOk.setText(bean.getButtonTitle());
        } else {
            tvOk.setText(R.string.views_ok);
        }
        for (GrabGiftBean.SkusBean sku : bean.getSkus()) {
            View row = addRow(sku.getSalePrice(), sku.getBottomTip());
            showPicture(row, sku.getCover());
            showCheck(row, "1".equals(sku.getCheckStatus()));
        }
    }

    public void setActionTip(ActionPagerBean action) {
        this.action = action;
        tvOk.setVisibility(action == null ? View.GONE : View.VISIBLE);
    }
}
