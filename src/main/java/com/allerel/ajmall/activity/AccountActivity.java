/*
 * Shows the member's balances as a list and, when opened for a QR gift, a line with the gift above
 * them. initView creates the empty list and its adapter and reads the extras. initData then
 * fetches the user infos, and on a "000000" reply it refills that same list with data.balanceList
 * and tells the adapter to redraw.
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
import com.allerel.ajmall.adapter.AccountBalanceAdapter;
import com.allerel.ajmall.bean.AccountBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The account balance page (my-account), opened from the Me tab services, the QR gift dialog (extras
 * pageType 1, currency, balance) and the action pages balance and /ajmall/account. The member's balances
 * come from the user-infos endpoint the Me tab reads (data.balanceList, each a title, an amount and its
 * currency); opened from the QR gift dialog, the gift received is shown above them.
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_balance)
    RecyclerView rvBalance;

    /**
     * This is the instance handed to the adapter in initView, so onResponse refills it in place
     * and then notifies the adapter.
     */
    private List<AccountBean> list = new ArrayList<>();
    private AccountBalanceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_my_account);
        viewTitle.showBackBtn(true);
        rvBalance.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AccountBalanceAdapter(list);
        rvBalance.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        // With no extras the gift line is left as the layout has it, and only the balances load.
        if (bundle == null) {
            return;
        }
        // getInt gives 0 when pageType is missing, so only an explicit 1 shows the gift line. For
        // example, balance "5" and currency "USD" give the title text followed by ": 5 USD".
        if (bundle.getInt("pageType") == 1) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getString(R.string.views_qr_gift_title) + ": " + bundle.getString("balance") + " " + bundle.getString("currency"));
        }
    }

    @Override
    protected void initData() {
        // tag(context) ties this request to the page, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.get().url(ConstantUrl.URL_POST_USERINFOS_NEW)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // result is filled by BeanCallback. When it is empty nothing changes, not
                        // even the list.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        JSONArray balances = jsonObject.getJSONObject("data").getJSONArray("balanceList");
                        // The list is cleared before refilling so a repeated response does not
                        // duplicate rows. A missing balanceList then leaves an empty list instead
                        // of the older rows.
                        list.clear();
                        if (balances != null) {
                            // Each element is mapped to AccountBean through a round trip to JSON
                            // text.
                            list.addAll(JSON.parseArray(balances.toJSONString(), AccountBean.class));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
    }
}
