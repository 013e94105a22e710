package com.allerel.ajmall.activity;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * The hidden debug page (from the search page's tap counter or a shake on the main screen): shows
 * the app's version.
 */
public class DebugActivity extends BaseActivity {

    @BindView(R.id.gv_btn)
    GridView gvBtn;
    @BindView(R.id.view_title)
    TopTitleBar view_title;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initView() {
        view_title.setTitle(R.string.screens_debug);
        tv_version.setText(OtherUtils.getAppInfos(context, 1) + " (" + OtherUtils.getAppInfos(context, 2) + ")");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
