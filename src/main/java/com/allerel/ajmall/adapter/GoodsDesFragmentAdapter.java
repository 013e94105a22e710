/*
 * Serves a fixed list of fragments as ViewPager pages, with each page titled from a parallel list
 * of strings.
 */
package com.allerel.ajmall.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GoodsDesFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private List<String> list_title;
    public GoodsDesFragmentAdapter(FragmentManager fm, List<Fragment> l, List<String> t)
    {
        super(fm);
        list_fragment = l;
        list_title = t;
    }
    @Override
    public int getCount() {
        // The page count comes from the title list, so the fragment list needs at least as many
        // entries, or getItem throws for the extra positions.
        return list_title.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The modulo keeps the index inside the title list; positions below its size map to
        // themselves, for example 2 % 3 = 2.
        return list_title.get(position % list_title.size()).toString();
    }

    // Pages are kept alive; nothing is destroyed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
