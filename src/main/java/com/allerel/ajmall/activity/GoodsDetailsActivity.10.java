package com.allerel.ajmall.activity;
import com.allerel.ajmall.R;

public class GoodsDetailsActivity extends BaseActivity {

    /**
     * Starts as an empty string rather than null.
     */
    protected String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

}
