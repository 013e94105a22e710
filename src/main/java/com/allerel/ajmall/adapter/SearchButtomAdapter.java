/*
 * BaseQuickAdapter calls convert for each bound row. convert fills the name, the count and the
 * three fixed picture slots from the bean's itemViews, then attaches a click listener. The
 * listener reads iCallBack at tap time, so setiCallBack may be called before or after rows are
 * bound. Until it is set, taps do nothing.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SearchButtomBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Search posters under the search page's header: the poster's name and goods count and up to
 * three goods covers. A tap reports the row's layout position, which counts the header as 0.
 */
public class SearchButtomAdapter extends BaseQuickAdapter<SearchButtomBean, BaseViewHolder> {
    /**
     * Picture slots in display order. The loop in convert pairs slot i with itemViews entry i, so
     * any entry past the third is never shown.
     */
    private static final int[] PIC_IDS = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3};
    private Context context;
    private ICallBack iCallBack;

    public SearchButtomAdapter(Context context, @Nullable List<SearchButtomBean> data) {
        super(R.layout.item_search_buttom, data);
        this.context = context;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchButtomBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCount = helper.getView(R.id.tv_count);
        tvName.setText(item.getName());
        tvCount.setText(item.getItemCount());
        List<SearchButtomBean.ItemViewsBean> itemViews = item.getItemViews();
        // Every slot is set on every bind because rows are recycled. With two itemViews, slots 0
        // and 1 show covers and slot 2 turns INVISIBLE, keeping its space. A null itemViews list
        // hides all three.
        for (int i = 0; i < PIC_IDS.length; i++) {
            ImageView ivPic = helper.getView(PIC_IDS[i]);
            if (itemViews != null && i < itemViews.size()) {
                ivPic.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, itemViews.get(i).getCoverUrl(), ivPic);
            } else {
                ivPic.setVisibility(View.INVISIBLE);
            }
        }
        // The position is read at tap time through getLayoutPosition rather than captured during
        // the bind, so the callback gets where the row sits when it is tapped.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface ICallBack {
        void onClick(int position);
    }
}
