/*
 * Supplies MagicIndicator's common navigator with the title views and underline for a ViewPager's
 * tabs. Each title is String.valueOf of its list entry, so any T whose toString gives the tab text
 * works. The three setters change fields that getTitleView and getIndicator read when they build
 * views, so only views built after a setter call use the new value. The colour fields hold
 * resource ids and are resolved through the constructor's context each time a view is built.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * Tab strip over a pager: one title per list entry (its text), in the selected / normal colours
 * given as colour resources, with an underline in the selected colour.
 */
public class NavigatorApdater<T> extends CommonNavigatorAdapter {
    private Context context;
    private List<T> listTitle;
    private ViewPager viewPager;
    private int selectedColor;
    private int normalColor;
    private boolean bold;
    private int textSize = 14;
    private int lineHeight = 6;

    public NavigatorApdater(Context context, List<T> listTitle, ViewPager viewPager, int selectedColor, int normalColor) {
        this.context = context;
        this.listTitle = listTitle;
        this.viewPager = viewPager;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public void setTextStyle(boolean bold) {
        this.bold = bold;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextSizeLine(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        return listTitle == null ? 0 : listTitle.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // String.valueOf turns a null entry into the text "null" instead of throwing.
        titleView.setText(String.valueOf(listTitle.get(index)));
        titleView.setTextSize(textSize);
        if (bold) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The library passes in a context, but colours are resolved through the stored constructor
        // context.
        titleView.setNormalColor(this.context.getResources().getColor(normalColor));
        titleView.setSelectedColor(this.context.getResources().getColor(selectedColor));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab tap only changes the pager's current page, using the index captured when
                // this title view was built.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the underline as wide as the title text instead of the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(this.context.getResources().getColor(selectedColor));
        indicator.setLineHeight(lineHeight);
        return indicator;
    }
}
