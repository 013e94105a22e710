/*
 * Supplies MagicIndicator's CommonNavigator with one ColorTransitionPagerTitleView per title, grey
 * when idle and dark when selected, plus a line under the current title. Each title's tap sets the
 * ViewPager's current item, then tells the optional callback which index was chosen. The boolean
 * constructor gives bold titles at the default size of 16. The size constructor gives plain titles
 * at the size it is passed, so a strip is never both bold and resized.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.allerel.ajmall.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * Tab strip titles for the home pages (FragmentIndex) and the category tabs (FragmentType):
 * one title per entry of the list; a tap moves the pager there and reports the index.
 */
public class IndexNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> listTitle;
    private ViewPager viewPager;
    // The home strip shows its titles in bold.
    private boolean isBold;
    /**
     * This value is passed to setTextSize as a bare number, which a TextView reads as sp; it stays
     * 16 unless the size constructor sets it.
     */
    private int textSize = 16;
    private ICallBack iCallBack;

    public IndexNavigatorAdapter(List<String> listTitle, ViewPager viewPager, boolean isBold) {
        this.listTitle = listTitle;
        this.viewPager = viewPager;
        this.isBold = isBold;
    }

    public IndexNavigatorAdapter(List<String> listTitle, ViewPager viewPager, int textSize) {
        this.listTitle = listTitle;
        this.viewPager = viewPager;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // A null title list gives an empty strip.
        return listTitle == null ? 0 : listTitle.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(listTitle.get(index));
        titleView.setTextSize(textSize);
        if (isBold) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        titleView.setNormalColor(context.getResources().getColor(R.color.gray_999999));
        titleView.setSelectedColor(context.getResources().getColor(R.color.black_333333));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager moves first, so the page change has already been requested when the
                // callback runs.
                viewPager.setCurrentItem(index);
                if (iCallBack != null) {
                    iCallBack.onClickIndex(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the selected title's text rather than its
        // whole cell, and the line is 6 pixels high.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.black_333333));
        indicator.setLineHeight(6);
        return indicator;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClickIndex(int index);
    }
}
