/*
 * Abstract base for the app's fragments, providing a lazy first load and page tracking.
 * onCreateView builds the root view once and reuses it, binds ButterKnife fields, records the
 * current page and calls initView. onActivityCreated marks the fragment prepared.
 * setUserVisibleHint and onResume then drive loadDataIfReady, which runs initData and onLazyLoad
 * once the fragment is prepared, visible and still needing data. onHiddenChanged writes a "last
 * page" entry into MyApp's shared params when the fragment is hidden and refreshes the "current
 * page" entry when it is shown, choosing values by concrete subclass.
 */
package com.allerel.ajmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Host activity captured in onCreate; it is also the tag passed to cancelTag when the view is
     * destroyed.
     */
    protected Context activity;
    /**
     * Kept across onDestroyView, so createView runs only once per fragment instance and later
     * onCreateView calls rebind the same view.
     */
    protected View rootView;

    /**
     * Set in onActivityCreated and never cleared, so after the first view creation only visibility
     * and needsDataLoad gate loading.
     */
    private boolean isPrepared;//是否准备好
    protected boolean userVisible; //是否可见
    private Unbinder mButterBind;
    /**
     * Reset to true in onCreate and cleared after one load. Because the field is protected, a
     * subclass can set it back to true to load again at the next visible hint.
     */
    protected boolean needsDataLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        needsDataLoad = true;    // 第一次 view 需要刷新数据
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view keeps its existing widgets and state; a fragment whose view is
        // recreated does not call createView again.
        if (rootView == null) //缓存rootview
            rootView = createView(inflater, container, savedInstanceState);
        // Binding runs on every call, cached view or not, because onDestroyView unbinds the
        // fields.
        mButterBind = ButterKnife.bind(this, rootView);
        // Runs before initView, so the current-page entry already names this fragment while its
        // view is being set up.
        loadCurrentPageParam();
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A visible hint that arrives before this point finds isPrepared false and loads nothing;
        // onPrepared is an empty hook that subclasses may override.
        isPrepared = true;
        onPrepared();
    }

    protected void onPrepared() {
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadDataIfReady();
        } else {
            userVisible = false;
            onInvisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 加载 Fragment  数据
     */
    protected void loadDataIfReady() {
        // 界面和数据都准备好了，才开始刷新
        if (isPrepared && userVisible && needsDataLoad) {
            // initData runs before onLazyLoad, and the flag is cleared only after both return, so
            // an exception in either leaves needsDataLoad true. For example, on the first visible
            // hint after preparation both run and the flag becomes false; later hints skip both.
            initData();
            onLazyLoad();
            needsDataLoad = false;
        }
    }

    /**
     * 当前Fragment 不可见的时候的回调
     */
    protected void onInvisible() {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 加载数据
     */
    protected abstract void onLazyLoad();

    /**
     * create view
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState data
     */
    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * init view
     */
    protected abstract void initView(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests tagged with the host activity are cancelled. Callbacks that still
        // arrive must check their bound views for null.
        OkHttpUtils.getInstance().cancelTag(activity);
        // Unbinding nulls the bound view fields while rootView stays cached for the next
        // onCreateView.
        if (mButterBind != null) mButterBind.unbind();
    }

    /**
     * 当fragment隐藏或显示的时候调用
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each instanceof check stands alone, so a class matching several checks has its last put
        // win. FragmentMe and FragmentMeAjbay store identical values. For example, a hidden
        // FragmentIndex with an empty pager title stores sourcePage "home" with label "首页" under
        // "last_page_key".
        if (hidden) {
            if (this instanceof FragmentIndex) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("home");
                // TextUtils.isEmpty covers both null and "", so the fixed label is used until
                // FragmentIndex has a current pager title.
                if (TextUtils.isEmpty(FragmentIndex.pagerTitleCurrent)) {
                    baseParamsBean.setSourcePageCN("首页");
                } else {
                    baseParamsBean.setSourcePageCN(FragmentIndex.pagerTitleCurrent);
                }
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentType) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("category");
                baseParamsBean.setSourcePageCN("类目");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentInsLook) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("curve-fashion");
                baseParamsBean.setSourcePageCN("大码");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentFreeGift) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("free_gift");
                baseParamsBean.setSourcePageCN("选择赠品页");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentMainVenueFestival) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("main-venue");
                baseParamsBean.setSourcePageCN("主会场");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentDailyNew) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("daily_new");
                baseParamsBean.setSourcePageCN("每日上新");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentShop) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("cart");
                baseParamsBean.setSourcePageCN("购物车");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentMe) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("me");
                baseParamsBean.setSourcePageCN("个人中心");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
            if (this instanceof FragmentMeAjbay) {
                BaseParamsBean baseParamsBean = new BaseParamsBean();
                baseParamsBean.setSourcePage("me");
                baseParamsBean.setSourcePageCN("个人中心");
                MyApp.getListParams().put("last_page_key", baseParamsBean);
            }
        } else {
            // When the fragment is shown again, it becomes the current page; the last-page entry
            // written on hide is left in place.
            loadCurrentPageParam();
        }
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Replays the visible hint on resume. Since onActivityCreated comes before onResume,
        // isPrepared is true by then, and a fragment whose hint is still the default true gets its
        // first load here.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Maps the concrete subclass to a page code and a display label and stores them under
     * "current_page_key". A fragment type not listed leaves the previous entry unchanged.
     */
    private void loadCurrentPageParam() {
        if (this instanceof FragmentIndex) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("home");
            if (TextUtils.isEmpty(FragmentIndex.pagerTitleCurrent)) {
                baseParamsBean.setSourcePageCN("首页");
            } else {
                baseParamsBean.setSourcePageCN(FragmentIndex.pagerTitleCurrent);
            }
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentType) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("category");
            baseParamsBean.setSourcePageCN("类目");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentInsLook) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("curve-fashion");
            baseParamsBean.setSourcePageCN("大码");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentFreeGift) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("free_gift");
            baseParamsBean.setSourcePageCN("选择赠品页");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentMainVenueFestival) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("main-venue");
            baseParamsBean.setSourcePageCN("主会场");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentDailyNew) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("daily_new");
            baseParamsBean.setSourcePageCN("每日上新页");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentShop) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("cart");
            baseParamsBean.setSourcePageCN("购物车");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentMe) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("me");
            baseParamsBean.setSourcePageCN("个人中心");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
        if (this instanceof FragmentMeAjbay) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setSourcePage("me");
            baseParamsBean.setSourcePageCN("个人中心");
            MyApp.getListParams().put("current_page_key", baseParamsBean);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
