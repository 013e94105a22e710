/*
 * Pages a list of strings through a ViewPager, inflating item_goods_name for each position and
 * showing the string in its tv_name view. instantiateItem adds the inflated view to the container
 * and returns that same view as the page key. That is why isViewFromObject compares by identity
 * and destroyItem casts the key back to a View to remove it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.allerel.ajmall.R;

import java.util.List;

public class GoodsStylePagerAdapter extends PagerAdapter {
    private Context context;
    protected List<String> pageTitles;
    private LayoutInflater inflater;
    private ICallBack iCallBack;


    public GoodsStylePagerAdapter(Context context, List<String> pageTitles) {
        this.pageTitles = pageTitles;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageTitles.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the full width of the pager.
        return 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent and added to the container by hand below, so layout params on
        // the XML root are not applied.
        final View view = inflater.inflate(R.layout.item_goods_name, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(pageTitles.get(position));
        container.addView(view);
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Click callback taking a page position; setiCallBack stores one in iCallBack.
     */
    public interface ICallBack {
        void onClick(int position);
    }

}
