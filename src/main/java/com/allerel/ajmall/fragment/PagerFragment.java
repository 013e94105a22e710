/*
 * Shows a two-column grid of goods taken from the serializable list in the arguments under
 * DATA_LIST, with HotGoodsAdapterButtomTab. The view is inflated and filled in onCreateView. The
 * remaining overrides each call super and then pass the event to the Sensors Data auto-track
 * helper.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HotGoodsAdapterButtomTab;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;

import java.util.List;

public class PagerFragment extends Fragment {

    private String title;
    private RecyclerView mRecyclerView;
    public static final String DATA_LIST = "dataList";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.fragment_pager, null);
        mRecyclerView = inflate.findViewById(R.id.rv);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        initView();
        return inflate;
    }

    private void initView() {
        // The arguments must exist and hold the list under DATA_LIST; newInstance stores only the
        // title, so the caller adds the list.
        List list = (List) getArguments().getSerializable(DATA_LIST);
        if (mRecyclerView.getItemDecorationCount() == 0) {
            // A spacing of 20 between 2 columns, matching the grid's span, added only when the
            // view has no decoration yet.
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(2, 20));//设置GridView间距
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        HotGoodsAdapterButtomTab adapterButtomTop = new HotGoodsAdapterButtomTab(getActivity(), list);
        mRecyclerView.setAdapter(adapterButtomTop);
    }


    /**
     * The title goes into the arguments and is read back in onCreateView.
     */
    public static PagerFragment newInstance(String title) {
        PagerFragment pagerFragment = new PagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
