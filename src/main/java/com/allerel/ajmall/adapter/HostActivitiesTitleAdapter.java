/*
 * Supplies a one-row section header for a vlayout page, built from a single HostActivitysBean.
 * onCreateViewHolder picks a right-to-left layout when the saved language preference is "arabic".
 * onBindViewHolder sets the title, shows the right-hand area only for the "category" and
 * "ic-store" adapter types, and installs a click handler on the root. A click first reports
 * analytics keyed by the bean's own type, then opens a screen chosen by the adapter's type
 * argument; the two type values are checked independently.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandRecommendActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

@SuppressLint("NewApi")
public class HostActivitiesTitleAdapter extends DelegateAdapter.Adapter<HostActivitiesTitleAdapter.MyHolderTitle>{

    private Context context;
    private LayoutHelper layoutHelper;
    private final LayoutInflater inflater;
    private HostActivitysBean hostActivitysBean;
    private String pagerTitle = "";
    /**
     * type controls the right-hand area and the click destination and must be non-null, since
     * equals is called on it. commonId is used only for the "category" type.
     */
    private String type,commonId;

    public HostActivitiesTitleAdapter(Context context,String type,String commonId, HostActivitysBean list, LayoutHelper layoutHelper) {
        this.context = context;
        this.hostActivitysBean = list;
        this.layoutHelper = layoutHelper;
        this.type = type;
        this.commonId = commonId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }
    @Override
    public void onBindViewHolder(@NonNull MyHolderTitle myHolderTitle, int i) {
        myHolderTitle.tvTitle.setText(hostActivitysBean.getTitle());
        // Visibility is set in both branches, so a reused holder does not keep a stale state.
        if (type.equals("category") || type.equals("ic-store")) {
            myHolderTitle.llRight.setVisibility(View.VISIBLE);
        } else {
            myHolderTitle.llRight.setVisibility(View.GONE);
        }
        myHolderTitle.rlRoot.setOnClickListener(view -> {

            // Null id and name become empty strings before they reach the tracking calls.
            String id = hostActivitysBean.getActivityId() != null ? hostActivitysBean.getActivityId() : "";
            String name =  hostActivitysBean.getActiveNameCN() != null ? hostActivitysBean.getActiveNameCN() : "";
            // Both "ic-store" and "item-store" bean types are reported under the same label. The
            // id and name are passed both as the activity and as the item.
            if("ic-store".equals(hostActivitysBean.getType()) || "item-store".equals(hostActivitysBean.getType())){

                SensorsDataAPITools.onActivityTrack("商家",id, name, pagerTitle,
                        "商家", id, name);
            }
            if("home-list".equals(hostActivitysBean.getType())){
                SensorsDataAPITools.onActivityTrack("列表",id, name, pagerTitle,
                        "列表", id, name);
            }
            // Navigation depends on the adapter's type, not the bean's. Any type other than these
            // two only sends tracking on click.
            if (type.equals("ic-store")) {
                OtherUtils.openActivity(context, BrandRecommendActivity.class, null);
            }
            if (type.equals("category")) {
                Bundle bundle = new Bundle();
                // The category screen receives commonId under the "categoryId" key.
                bundle.putString("categoryId", commonId);
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
            }
        });
    }
    @NonNull
    @Override
    public MyHolderTitle onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The preference is read each time a holder is created, with "" as the default. A language
        // change therefore affects only rows created after it.
        String language = (String) SPUtils.get(MyApp.getContext(), "language", "");
        if(language.equals("arabic")){
            return new MyHolderTitle(inflater.inflate(R.layout.item_host3_rtl, viewGroup, false));
        }else{
            return new MyHolderTitle(inflater.inflate(R.layout.item_host3, viewGroup, false));
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView; both the regular and the
     * right-to-left layouts must contain every one of these ids.
     */
    public static class MyHolderTitle extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_title_s)
        TextView tvTitleS;

        @BindView(R.id.iv_right)
        ImageView ivRight;

        @BindView(R.id.tv_all)
        TextView tvAll;

        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        @BindView(R.id.ll_right)
        LinearLayout llRight;

        public MyHolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
