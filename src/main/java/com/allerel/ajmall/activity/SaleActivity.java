/*
 * Reads baseId from the extras, asks the home-activity endpoint for that page's modules, and lays
 * each module out as a single-item section in a VirtualLayoutManager list. initView must run
 * before initData: the request sends the baseId that initView reads, and the response handler
 * fills the DelegateAdapter that initView creates. Each module gets its own HostActivitysAdapter2,
 * tagged with the h5-module-page source and with baseId as the page id.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HostActivitysAdapter2;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The H5 template page (h5-module-page), opened by the action pages h5_module and /ajmall/h5_template
 * (extras baseId, sourceParam, sourceScene): the modules of that page (URL_GET_HOME_NEW_ACTIVITY with
 * pageId baseId), one HostActivitysAdapter2 each, as the home page shows them, reporting as this page.
 */
public class SaleActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Stays empty when no bundle is given, and is then sent as the pageId unchanged.
     */
    private String baseId = "";
    private DelegateAdapter delegateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            baseId = bundle.getString("baseId", "");
        }
        viewTitle.setTitle(R.string.screens_sale);
        viewTitle.showBackBtn(true);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        // Passing false keeps each sub-adapter's view types separate, so modules whose adapters
        // use the same type numbers do not reuse one another's views.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rvList.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        OkHttpUtils.get().url(ConstantUrl.URL_GET_HOME_NEW_ACTIVITY)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("pageId", baseId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // A null rvList means the bindings were cleared before the response
                        // arrived; that, or an empty body, ends the handler without touching the
                        // list.
                        if (rvList == null || TextUtils.isEmpty(responseString)) return;
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        // Reads data.activities as a list of modules; an empty array yields no
                        // sections and an empty screen.
                        List<HostActivitysBean> modules = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("activities").toJSONString(), HostActivitysBean.class);
                        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                        for (HostActivitysBean module : modules) {
                            // Each module gets its own one-element list and a LinearLayoutHelper
                            // with an item count of 1. For example, three modules become three
                            // adapters and three rows, in the order the server gives.
                            List<HostActivitysBean> one = new ArrayList<>();
                            one.add(module);
                            LinearLayoutHelper helper = new LinearLayoutHelper();
                            helper.setItemCount(1);
                            HostActivitysAdapter2 moduleAdapter = new HostActivitysAdapter2(context, helper, one);
                            moduleAdapter.setFromPage("h5-module-page");
                            moduleAdapter.setFromPageId(baseId);
                            adapters.add(moduleAdapter);
                        }
                        // setAdapters replaces any earlier sections rather than adding to them.
                        delegateAdapter.setAdapters(adapters);
                    }
                });
    }

    @Override
    protected void initListener() {
    }
}
