/*
 * Supplies a ViewPager with fragments and titles from lists given at construction. The page count
 * comes from titles, so list_fragment needs at least as many entries. instantiateItem records the
 * tag the FragmentManager gives each page's fragment, and getFragment uses that tag to find the
 * live fragment.
 */
package com.allerel.ajmall.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.fragment.BaseFragment;

import java.util.List;

public class FragmengPagerAdapterForGoodsList extends FragmentPagerAdapter {

    private List<GoodsListBean> items;
    private List<Fragment> list_fragment;
    private List<String> titles;
    private FragmentManager fm;

    private SparseArray<String> mFragmentTags = new SparseArray<>();

    public FragmengPagerAdapterForGoodsList(FragmentManager fm, List<GoodsListBean> items, List<Fragment> list_fragment, List<String> titles) {

        super(fm);
        this.fm = fm;
        this.items = items;
        this.list_fragment = list_fragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // If titles is longer than list_fragment, getItem throws for the extra positions.
        return titles.size();
    }

    /**
     * ViewPager 重建的时候 通过这个方法获得
     */
    public BaseFragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        // Positions not yet instantiated have no tag and return null; a fragment that is not a
        // BaseFragment makes the cast below throw.
        if (tag == null) return null;
        return (BaseFragment) fm.findFragmentByTag(tag);
    }


    @Override
    public Fragment getItem(int i) {
        return list_fragment.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing fragment found in the FragmentManager rather than
        // the list entry, which is why its tag is recorded here.
        Object object = super.instantiateItem(container, position);

        if (object instanceof Fragment) {
            Fragment f = (Fragment) object;
            String tag = f.getTag();
            mFragmentTags.put(position, tag);
        }

        return object;
    }
}
