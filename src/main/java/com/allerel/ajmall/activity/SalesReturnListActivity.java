/*
 * Shows the user's returns. initView wires an OrderListAdapterNew over the shared list and sets a
 * tap handler; initData then asks the sales-return endpoint with empty order keys and puts
 * data.list into that same list. The adapter and the click handler read the list field directly,
 * so each response refills it in place. An error code puts the server's message in tvContent
 * instead.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.OrderListAdapterNew;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The returns list (return-list), opened from the Me tab's refund menu, the action page refund and the
 * me-page link /ajmall/refund. The returns come from the sales-return endpoint asked with no order,
 * newest first, each as an order card (status, goods, reason, refund; OrderListBean keys with the return's
 * id as uniqueId); a tap opens the return's details.
 */
public class SalesReturnListActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.re_view)
    RecyclerView reView;

    /**
     * Shared with the adapter and the click handler; each response refills it in place, and it is
     * never reassigned.
     */
    private List<OrderListBean> list = new ArrayList<>();
    private OrderListAdapterNew adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_return_list;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_returns);
        viewTitle.showBackBtn(true);
        reView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderListAdapterNew(context, list);
        // The card's title does not open an order's details: the card is a return.
        adapter.setConsult("true");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Bundle bundle = new Bundle();
                // The card at position n is list element n, and its uniqueId becomes the
                // returnOrderId that the details screen reads.
                bundle.putString("returnOrderId", list.get(position).getUniqueId());
                OtherUtils.openActivity(context, SalesReturnDetailsActivity.class, bundle);
            }
        });
        // Attaches the adapter to reView; no separate setAdapter call is made.
        adapter.bindToRecyclerView(reView);
    }

    @Override
    protected void initData() {
        OkHttpUtils.get().url(ConstantUrl.URL_SALE_RETURN)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("orderUniqueId", "")
                .addParams("editReturnOrderId", "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            // On an error code the message goes into tvContent and the list keeps
                            // whatever it held before.
                            tvContent.setText(jsonObject.getString("message"));
                            return;
                        }
                        JSONArray returns = jsonObject.getJSONObject("data").getJSONArray("list");
                        // Clearing first makes each response replace the list, and a missing
                        // data.list leaves it empty.
                        list.clear();
                        if (returns != null) {
                            list.addAll(JSON.parseArray(returns.toJSONString(), OrderListBean.class));
                        }
                        adapter.notifyDataSetChanged();
                        // Zero returns shows tvContent and one or more hides it; the
                        // sales_retun_tip text is set in both cases.
                        tvContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        tvContent.setText(R.string.sales_retun_tip);
                    }
                });
    }

    @Override
    protected void initListener() {
    }
}
