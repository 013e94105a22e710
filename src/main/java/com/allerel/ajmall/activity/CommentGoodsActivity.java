/*
 * Sets the review-goods title on a title bar and writes the orderId extra into a text view, on the
 * shared title-and-text layout. It fetches nothing and sets no listeners.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The goods of an order to review (user-comment-order, extra orderId). Nothing in the app opens it.
 */
public class CommentGoodsActivity extends BaseActivity {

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
        viewTitle.setTitle(R.string.screens_review_goods);
        Bundle bundle = getIntent().getExtras();
        // With no extras the text view stays as the layout has it; an absent orderId key gives
        // null, which shows as empty.
        if (bundle == null) {
            return;
        }
        tvContent.setText(bundle.getString("orderId"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
