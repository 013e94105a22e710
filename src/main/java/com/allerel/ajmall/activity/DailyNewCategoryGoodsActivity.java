package com.allerel.ajmall.activity;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The goods of one category of the new-in page (action page category_goods; extras categoryId,
 * firstOnShelveDate, categoryIds, itemIds, filterFangPai, type, moudleId).
 */
public class DailyNewCategoryGoodsActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_daily_new);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
