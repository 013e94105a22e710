/*
 * Shows each category as a circular logo with its name and a selection marker, and a tap on the
 * logo flips that category's flag in a parallel Boolean list. The category list and the flag list
 * are both held by reference and read at the same position, so the caller must supply one flag per
 * category. getClickList returns that same flag list, which lets the caller read which categories
 * are selected. After each toggle every row is rebound, which redraws each marker from its flag.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.TypeBean1;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideThreeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this value for every position, so the type check in onBindViewHolder
     * always passes.
     */
    public static final int ITEM_TYPE_INFO = 0;
    private final LayoutInflater inflater;
    private List<TypeBean1> list = new ArrayList<>();
    private List<Boolean> isClicks = new ArrayList<>();
    private Context context;

    public GuideThreeCategoryAdapter(Context context, List<TypeBean1> list, List<Boolean> isClicks) {
        this.context = context;
        this.list = list;
        this.isClicks = isClicks;
        inflater = LayoutInflater.from(context);
    }

    public List<Boolean> getClickList() {
        return this.isClicks;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == ITEM_TYPE_INFO) {
            Context context=this.context;
            String s=list.get(i).getLogoUrl();
            ViewHolder h = (ViewHolder) viewHolder;
            ImageUtils.loadImage260x260Circular(context,s,h.iv_pic, 180);
            h.tv_title.setText(list.get(i).getName());
            h.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The position is read from the holder when the click happens rather than
                    // taken from the bind-time index.
                    int position = viewHolder.getLayoutPosition();
                    // Reports a fixed analytics event before the flag changes.
                    PointUtils.loadInPagerInfos(context, "0003002","1450","homecategory");
                    // toggle the selection state of the tapped item only
                    if (isClicks.get(position)) {
                        isClicks.set(position, false);
                    } else {
                        isClicks.set(position, true);
                    }
                    // Rebinding all rows re-runs the visibility check in onBindViewHolder, which
                    // is what shows or hides the tapped item's marker.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // Visibility is set on both branches because holders are recycled; a flag list shorter
            // than the category list throws IndexOutOfBoundsException here.
            if (isClicks.get(i)) {
                h.ll_choose.setVisibility(View.VISIBLE);
            } else {
                h.ll_choose.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the item's layout params apply inside
        // the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_guide_three_category, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_INFO;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.ll_choose)
        LinearLayout ll_choose;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
