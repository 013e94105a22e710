/*
 * Fills each balance row with its title and its amount followed by the currency.
 */
package com.allerel.ajmall.adapter;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AccountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The account page's balances: each balance's title, and its amount with its currency.
 */
public class AccountBalanceAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

    public AccountBalanceAdapter(@Nullable List<AccountBean> data) {
        super(R.layout.item_account_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Amount and currency are joined by one space, so amount 12.5 with cur "USD" shows "12.5
        // USD".
        helper.setText(R.id.tv_money, item.getAmount() + " " + item.getCur());
    }
}
