/*
 * A FragmentPagerAdapter for the home ViewPager that serves pages from a fragment list and titles
 * from a list of Integers. The page count comes from the title list, so the fragment list must be
 * at least as long. A title such as 5 is shown as "5".
 */
package com.allerel.ajmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页
 */
public class HostViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment; //viewpager的数据源
    private List<Integer> list_title; //viewpager的标题

    public HostViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<Integer> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public int getCount() {
        // The count is taken from the titles, not the fragments, so the two lists must be kept the
        // same length.
        return list_title.size();
    }

    @Override
    public Fragment getItem(int i) {
        return list_fragment.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each Integer title is turned into text with toString.
        return list_title.get(position).toString();

    }
}
