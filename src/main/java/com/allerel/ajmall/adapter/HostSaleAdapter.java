/*
 * Lays out the child models of one home module as picture cells. Every cell gets the same computed
 * column width and, when the module bean has an itemScale, a height derived from it. Taps are
 * passed as positions to an optional ICallBack set through setiCallBack; with none set, taps do
 * nothing.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ChildrenModels;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * Children of a one-to-many home module laid out as a fixed grid: each cell is the child's
 * picture, one column wide (screen width minus the gaps, divided by the column count) and as high
 * as the module's itemScale gives; a tap reports the child's position.
 */
public class HostSaleAdapter extends RecyclerView.Adapter<HostSaleAdapter.MyHolder> {
    private Context context;
    private List<ChildrenModels> list;
    /**
     * The layout inflated for every cell; it must contain an ImageView with id iv_pic.
     */
    private int layoutRes;
    private int columns;
    private int gap;
    private HostActivitysBean bean;
    private ICallBack iCallBack;

    public HostSaleAdapter(Context context, List<ChildrenModels> list, int layoutRes, int columns, int gap, HostActivitysBean bean) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
        this.columns = columns;
        this.gap = gap;
        this.bean = bean;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // One column's width is the screen width minus columns + 1 gaps (one on each side and one
        // between each pair), split evenly with integer division. E.g. a 1080 screen with gap 10
        // and 3 columns gives (1080 - 40) / 3 = 346. columns must be above zero.
        int width = (OtherUtils.getScreenWidth(context) - gap * (columns + 1)) / columns;
        ViewGroup.LayoutParams params = holder.ivPic.getLayoutParams();
        params.width = width;
        // With no itemScale the height from the layout file is kept; the module bean must not be
        // null.
        if (!TextUtils.isEmpty(bean.getItemScale())) {
            params.height = OtherUtils.getRatioHeight(width, bean.getItemScale());
        }
        holder.ivPic.setLayoutParams(params);
        ImageUtils.loadImage260x260ForGif(context, list.get(position).getLogoUrl(), holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    // getAdapterPosition is read at tap time, so the reported position follows
                    // inserts and moves since binding, and can be RecyclerView.NO_POSITION while
                    // the cell is being removed.
                    iCallBack.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface ICallBack {
        void onItemClick(int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        MyHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
