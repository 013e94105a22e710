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
 * Quantity stepper of the goods page's spec dialog: minus, amount, plus. The amount starts at 1
 * and stays between 1 and the stock given by setGoods_storage; every change is reported to the
 * OnAmountChangeListener.
 */
public class AmountViewForCart extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private ImageView ivMinus;
    private ImageView ivPlus;
    private TextView tvAmount;

    public AmountViewForCart(Context context) {
        this(context, null);
    }

    public AmountViewForCart(Context context, AttributeSet attrs) {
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

    /**
     * Sets the stock. An amount above it is brought down to it (never below 1) and the change is
     * reported.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        int bounded = Math.max(1, Math.min(amount, goods_storage));
        if (bounded != amount) {
            changeAmount(bounded);
        }
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        if (v == ivMinus) {
            if (amount > 1) {
                changeAmount(amount - 1);
            }
        } else if (v == ivPlus) {
            if (amount < goods_storage) {
                changeAmount(amount + 1);
            }
        }
    }

    public void changeAmount(int newAmount) {
        amount = newAmount;
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
