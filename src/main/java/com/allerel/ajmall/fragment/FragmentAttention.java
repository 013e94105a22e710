/*
 * Inflates the follow layout and binds five of its views; the three setup hooks it overrides have
 * empty bodies, so none of the bound views is changed here.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fragment form of the follow page: a tab strip over a pager. Nothing opens it.
 */
public class FragmentAttention extends BaseFragment {

    /**
     * Left package-private as ButterKnife requires; these fields are null until a bind call runs
     * on the inflated view.
     */
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.viewpager_infos)
    ViewPager viewpagerInfos;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.view_root)
    RelativeLayout viewRoot;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so inflate returns the new view itself, and container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_attention, container, false);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onLazyLoad() {
    }
}
