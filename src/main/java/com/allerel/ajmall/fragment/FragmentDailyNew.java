package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ScreenUtils;

/**
 * The "new in" page: the third tab of MainActivity (argument isFrom "home") and the page of
 * DailyNewActivity, where its back arrow closes the screen.
 */
public class FragmentDailyNew extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_title_page, container, false);
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.screens_daily_new);
        Bundle arguments = getArguments();
        if (arguments != null && "home".equals(arguments.getString("isFrom"))) {
            ScreenUtils.setLayoutHeightStatusHeight(activity, view.findViewById(R.id.view_status_bar));
            return;
        }
        View back = view.findViewById(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onLazyLoad() {
    }
}
