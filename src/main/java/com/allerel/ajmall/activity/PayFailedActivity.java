/*
 * Shows the failure screen for one order. initView reads the order id once, and the button's click
 * handler reuses it to open the order details page and then closes this screen.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The page after a failed online payment (pay-failed), opened by the payment page (extras orderId,
 * status): says so with the order number; its button opens the order.
 */
public class PayFailedActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_go)
    Button btnGo;

    /**
     * Null when the intent carries no extras or no orderId; shared between initView and the click
     * handler.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_pay_failed);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
        }
        // A missing id shows as an empty string in the formatted text instead of null.
        tvContent.setText(getString(R.string.screens_order_no, orderId == null ? "" : orderId));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passed on unchanged, so a null id reaches the details page as null.
                bundle.putString("orderId", orderId);
                OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                // Finishing here takes this page off the back stack, so Back from the details page
                // skips it.
                finish();
            }
        });
    }
}
