/*
 * Shows a title bar and a text view, setting the reviews title and writing the goodsId extra as
 * the text; no data is fetched.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * A goods' reviews (user-comment, extra goodsId). Nothing in the app opens it.
 */
public class CommentActivity extends BaseActivity {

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
        viewTitle.setTitle(R.string.screens_reviews);
        Bundle bundle = getIntent().getExtras();
        // Without extras the title is still set, but the text view keeps whatever the layout gives
        // it.
        if (bundle == null) {
            return;
        }
        tvContent.setText(bundle.getString("goodsId"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
