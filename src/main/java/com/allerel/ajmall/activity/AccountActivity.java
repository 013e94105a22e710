package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The account balance page (my-account), opened from the Me tab services, the QR gift dialog (extras
 * pageType 1, currency, balance) and the action pages balance and /ajmall/account.
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_my_account);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.getString("balance") != null) {
            tvContent.setText(bundle.getString("balance") + " " + bundle.getString("currency"));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
