/*
 * Serves a tab pager: page i is the i-th fragment of list_fragment, and its title is the name of
 * the i-th category of list_title.
 */
package com.allerel.ajmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allerel.ajmall.bean.TypePageBean;

import java.util.List;

/**
 * Category tab pages: one FragmentTypeChild per first-level category, titled by its name.
 */
public class CateFragmentAdapterNew extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private List<TypePageBean.Category1ListBean> list_title;

    public CateFragmentAdapterNew(FragmentManager fm, List<Fragment> list_fragment, List<TypePageBean.Category1ListBean> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the fragment's index, so list_title must have at least as many
        // entries as list_fragment, in the same order.
        return list_title.get(position).getName();
    }
}
