package com.allerel.ajmall.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Home tab pages: one FragmentIndexChild per home page, titled by the page titles.
 */
public class IndexFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private List<String> list_title;

    public IndexFragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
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
        return list_title.get(position);
    }

    /**
     * A page once made is kept with its view: FragmentIndexChild loads its modules and goods once
     * and builds its list in initView, and a page's destroyed view cancels the requests of every
     * page (they are tagged with the activity).
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
