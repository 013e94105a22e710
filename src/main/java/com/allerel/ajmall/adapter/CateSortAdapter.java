package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.IndexTabParamsBean;

import java.util.List;

/**
 * Sort tabs of a goods list: the tab's name, bold and dark when selected (flag 1). Tapping
 * another tab selects it with its first sort value; tapping the selected tab again steps to its
 * next sort value (a tab with one value does nothing). Either way the new sort value is reported.
 */
public class CateSortAdapter extends BaseAdapter {
    private Context context;
    private List<IndexTabParamsBean> list;
    // Index of the current sort value within the selected tab's values.
    private int selectedVal = 0;
    private ICallBack iCallBack;

    public CateSortAdapter(Context context, List<IndexTabParamsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cate_sort, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        final IndexTabParamsBean bean = list.get(position);
        boolean selected = bean.getFlag() == 1;
        tvName.setText(bean.getName());
        tvName.setTextColor(context.getResources().getColor(selected ? R.color.black_333333 : R.color.gray_999999));
        tvName.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<?> vals = bean.getVal();
                if (bean.getFlag() == 1) {
                    if (vals.size() < 2) {
                        return;
                    }
                    selectedVal = (selectedVal + 1) % vals.size();
                } else {
                    for (IndexTabParamsBean other : list) {
                        other.setFlag(0);
                    }
                    bean.setFlag(1);
                    selectedVal = 0;
                }
                notifyDataSetChanged();
                if (iCallBack != null) {
                    iCallBack.myOnClick(vals.get(selectedVal) + "");
                }
            }
        });
        return convertView;
    }

    public interface ICallBack {
        void myOnClick(String sortType);
    }
}
