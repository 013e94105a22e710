/*
 * Loads a sale's groups once, using the activityId and source values from the intent, into the
 * groups list that a vertical adapter renders. Each group row builds two horizontal lists, top
 * items and middle items, with new adapters every time it is bound. It also starts the row's
 * countdown from the group's time minus the current clock. A successful response replaces the
 * whole list, while an error code shows the server message and leaves the list as it was.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GallaryRvAdapter2;
import com.allerel.ajmall.adapter.GallaryRvAdapter3;
import com.allerel.ajmall.bean.SeckillingHeaderBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The seckilling page (seckilling), opened by the home seckilling module and the action page seckilling
 * (extras activityId, sourceParam, sourceScene): the sale's groups (URL_GET_SECKILLING by activityId),
 * each with its title, the countdown to its time, its featured goods (GallaryRvAdapter2) and its goods
 * with their buy buttons (GallaryRvAdapter3).
 */
public class SeckillingActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Empty defaults mean the three request parameters go out as empty strings when the intent
     * carries no extras.
     */
    private String activityId = "";
    private String sourceParam = "";
    private String sourceScene = "";
    private final List<SeckillingHeaderBean> groups = new ArrayList<>();
    private BaseQuickAdapter<SeckillingHeaderBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityId = bundle.getString("activityId", "");
            sourceParam = bundle.getString("sourceParam", "");
            sourceScene = bundle.getString("sourceScene", "");
        }
        viewTitle.setTitle(R.string.screens_seckilling);
        viewTitle.showBackBtn(true);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // convert runs every time a row is bound, so scrolling a row back into view or changing
        // the data restarts its countdown and recreates both inner adapters.
        adapter = new BaseQuickAdapter<SeckillingHeaderBean, BaseViewHolder>(R.layout.item_seckilling_group, groups) {
            @Override
            protected void convert(BaseViewHolder helper, SeckillingHeaderBean group) {
                helper.setText(R.id.tv_title, group.getTitle());
                // time is the epoch millisecond at which the group's sale ends (on sale) or starts (to come).
                CountdownView countdown = helper.getView(R.id.cv_countdown);
                // The remaining time is computed at bind time. Example: a time 90000 ms after the
                // current clock starts the view at 90000 ms, which is one minute thirty seconds.
                countdown.start(group.getTime() - System.currentTimeMillis());
                RecyclerView rvTop = helper.getView(R.id.rv_top);
                // Both inner lists scroll sideways inside the vertical row and are separate from
                // the outer list.
                rvTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rvTop.setAdapter(new GallaryRvAdapter2(context, group.getTopItems()));
                RecyclerView rvGoods = helper.getView(R.id.rv_goods);
                rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rvGoods.setAdapter(new GallaryRvAdapter3(context, group.getMiddleItems()));
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // This is the only request the screen makes, issued once from initData; there is no paging
        // or refresh.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_SECKILLING)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("activityId", activityId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Besides an empty body, a null rvList (bindings cleared) ends the
                        // callback before the list is touched.
                        if (rvList == null || TextUtils.isEmpty(responseString)) return;
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        // Clearing before adding makes each result a full replacement, so a
                        // repeated response does not duplicate groups.
                        groups.clear();
                        groups.addAll(JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toJSONString(), SeckillingHeaderBean.class));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
    }
}
