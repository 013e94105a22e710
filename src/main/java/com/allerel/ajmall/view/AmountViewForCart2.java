package com.allerel.ajmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * Quantity stepper of a cart row. setNum shows the row's quantity without reporting it. Each tap
 * on minus or plus first tells the ICallBack which button was pressed (while the amount still has
 * its old value); then the amount moves by one if it stays between 1 and the stock, and the new
 * amount goes to the OnAmountChangeListener. setCanClick(false) makes both buttons inert.
 */
public class AmountViewForCart2 extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    private int goods_storage = Integer.MAX_VALUE;
    private boolean canClick = true;
    private OnAmountChangeListener mListener;
    private ICallBack iCallBack;
    private ImageView ivMinus;
    private ImageView ivPlus;
    private TextView tvAmount;

    public AmountViewForCart2(Context context) {
        this(context, null);
    }

    public AmountViewForCart2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount_for_cart, this, true);
        ivMinus = findViewById(R.id.vw_amount_minus);
        ivPlus = findViewById(R.id.vw_amount_plus);
        tvAmount = findViewById(R.id.vw_amount_num);
        ivMinus.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvAmount.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /** Shows the quantity as it is; the listener is not told. */
    public void setNum(int num) {
        amount = num;
        tvAmount.setText(String.valueOf(amount));
    }

    public int getAmount() {
        return amount;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /** Images of the minus and plus buttons and the colour of the amount text. */
    public void setBtnBg(int leftResId, int rightResId, int textColorResId) {
        ivMinus.setImageResource(leftResId);
        ivPlus.setImageResource(rightResId);
        tvAmount.setTextColor(getResources().getColor(textColorResId));
    }

    @Override
    public void onClick(View v) {
        if (!canClick) {
            return;
        }
        boolean isAdd = v == ivPlus;
        if (iCallBack != null) {
            iCallBack.onCallBack(isAdd);
        }
        if (isAdd) {
            if (amount < goods_storage) {
                changeAmount(amount + 1);
            }
        } else if (amount > 1) {
            changeAmount(amount - 1);
        }
    }

    private void changeAmount(int newAmount) {
        amount = newAmount;
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public interface ICallBack {
        void onCallBack(boolean isAdd);
    }
}
