/*
 * Supplies one sticky row to a vlayout `DelegateAdapter`, using the `StickyLayoutHelper` passed
 * in. Each bind rebuilds the whole row of tab views from `list`, styling them from `selectedTab`.
 * The state `selectedTab` and `selectedVal` lives in the adapter, is changed only by tab taps, and
 * each tap rebinds the row through `notifyDataSetChanged`. The sort value is handed to the host as
 * a string through `ICallBack`.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.IndexTabParamsBean;

import java.util.List;

/**
 * The sticky sort bar above the home goods feed: one tab per IndexTabParamsBean, the first
 * selected. Tapping another tab selects it with its first sort value; tapping the selected tab
 * again steps to its next sort value (a tab with one value does nothing). Either way the new
 * sort value is reported.
 */
public class BottomTabAdapterForIndex extends DelegateAdapter.Adapter<BottomTabAdapterForIndex.MyHolder> {
    private Context context;
    private StickyLayoutHelper layoutHelper;
    private List<IndexTabParamsBean> list;
    /**
     * The selected tab's index in `list`; it starts at 0, so the first tab is selected before any
     * tap.
     */
    private int selectedTab = 0;
    /**
     * The index into the selected tab's `val` list; it is reset to 0 whenever the selected tab
     * changes.
     */
    private int selectedVal = 0;
    private ICallBack iCallBack;

    public BottomTabAdapterForIndex(Context context, StickyLayoutHelper layoutHelper, List<IndexTabParamsBean> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole tab bar is a single row, whatever the number of tabs.
        return 1;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_index_bottom_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Old tabs are cleared first, so each rebind does not append a duplicate set.
        holder.llTab.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(list.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            boolean selected = i == selectedTab;
            // The selected tab is dark and bold, the others gray and regular.
            tab.setTextColor(context.getResources().getColor(selected ? R.color.black_333333 : R.color.gray_999999));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the tapped tab's values, which for a new tab are also the new
                    // selection's values.
                    List<?> vals = list.get(index).getVal();
                    if (index == selectedTab) {
                        if (vals.size() < 2) {
                            return;
                        }
                        // The index wraps around. For example, with three values and `selectedVal`
                        // 2, the next is (2 + 1) % 3 = 0, the first again.
                        selectedVal = (selectedVal + 1) % vals.size();
                    } else {
                        selectedTab = index;
                        selectedVal = 0;
                    }
                    // Rebinding restyles the tabs from the new `selectedTab`.
                    notifyDataSetChanged();
                    if (iCallBack != null) {
                        // The chosen value is turned into a string with `+ ""`, whatever its type.
                        iCallBack.onClick(vals.get(selectedVal) + "");
                    }
                }
            });
            // Width 0 with weight 1 splits the bar equally, so 4 tabs each take a quarter.
            holder.llTab.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public interface ICallBack {
        void onClick(String sortType);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout llTab;

        MyHolder(View itemView) {
            super(itemView);
            llTab = itemView.findViewById(R.id.ll_tab);
        }
    }
}
