package com.allerel.ajmall.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * The returns list (return-list), opened from the Me tab's refund menu, the action page refund and the
 * me-page link /ajmall/refund. The returns come from the sales-return endpoint asked with no order:
 * data.list[] {returnOrderId, status, date, reasonDesc, refundAmount}, newest first.
 */
public class SalesReturnListActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_text;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_returns);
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
                            tvContent.setText(jsonObject.getString("message"));
                            return;
                        }
                        JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                        if (list == null || list.isEmpty()) {
                            tvContent.setText(R.string.job14_no_returns);
                            return;
                        }
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject ret = list.getJSONObject(i);
                            if (i > 0) {
                                text.append("\n\n");
                            }
                            text.append(ret.getString("returnOrderId")).append("  ").append(ret.getString("status"))
                                    .append('\n').append(ret.getString("date"))
                                    .append('\n').append(ret.getString("reasonDesc"))
                                    .append('\n').append(ret.getString("refundAmount"));
                        }
                        tvContent.setText(text);
                    }
                });
    }

    @Override
    protected void initListener() {
    }
}
