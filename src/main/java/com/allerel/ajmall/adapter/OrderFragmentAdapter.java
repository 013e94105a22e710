package com.allerel.ajmall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Order list pages, one OrderFragment per order status. The titles are string resource ids,
 * shown by the activity's own tab strip.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private List<Integer> list_title;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<Integer> list_title) {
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
}
