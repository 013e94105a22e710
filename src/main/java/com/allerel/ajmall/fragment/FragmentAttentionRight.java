package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.adapter.HomeRightAdapter;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView2;

import java.util.ArrayList;
import java.util.List;

/**
 * The "followed brands" tab of AttentionActivity: the brands in HomeRightAdapter rows; a tap on
 * one opens its brand page.
 */
public class FragmentAttentionRight extends BaseFragment {

    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo2;
    @BindView(R.id.recycleview)
    PullToRefreshRecyclerView2 refreshRecyclerView;
    @BindView(R.id.recycleview2)
    PullToRefreshRecyclerView2 refreshRecyclerView2;

    private final List<AttenBean> list = new ArrayList<>();
    private HomeRightAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attention_right, container, false);
    }

    @Override
    protected void initView(View view) {
        if (!NetUtils.isConnected(activity)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeRightAdapter(activity, list);
        adapter.setiCallBack(new HomeRightAdapter.ICallBack() {
            @Override
            public void logoClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", list.get(position).getBrandId());
                OtherUtils.openActivity(activity, BrandActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onLazyLoad() {
    }
}
