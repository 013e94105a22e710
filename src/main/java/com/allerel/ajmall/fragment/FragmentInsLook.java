/*
 * Shows a plain page from the shared title-page layout with only the curve-fashion title set; it
 * makes no request and keeps no state.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;

/**
 * The "curve fashion" page that BaseFragment records as curve-fashion. Nothing opens it.
 */
public class FragmentInsLook extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_title_page, container, false);
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.screens_curve_fashion);
    }

    /**
     * Left empty, as onLazyLoad is: the title set in initView is the whole page.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onLazyLoad() {
    }
}
