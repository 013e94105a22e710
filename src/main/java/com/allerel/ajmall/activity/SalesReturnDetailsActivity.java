/*
 * Reads returnOrderId from the extras, fetches that return from the sales-return endpoint, and
 * fills the screen from the data object: status, number and date, goods strip, refund, reason,
 * description and photo strip. initView provides the id the request sends and sets the horizontal
 * layout managers before the response attaches adapters. Any code other than "000000" only shows
 * the server's message as a toast.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForPhoto;
import com.allerel.ajmall.adapter.OrderGoodsHorListAdapter;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * A return's details (refunds-details), opened once a return is submitted and from the returns list
 * (extra returnOrderId): the return as the sales-return endpoint gives it for that id, with its status,
 * goods, refund, reasons, description and photos.
 */
public class SalesReturnDetailsActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_infos)
    TextView tvInfos;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;

    /**
     * Stays empty when no bundle arrives, and is then sent as an empty returnOrderId.
     */
    private String returnOrderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_return_details;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_return_details);
        viewTitle.showBackBtn(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            returnOrderId = bundle.getString("returnOrderId", "");
        }
        // Both lists scroll sideways; their adapters are set only when the response arrives, so
        // they start out empty.
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvImg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        // Only returnOrderId carries a value. The other two keys are sent empty, the same two
        // empty keys the returns list sends when it asks without an id.
        OkHttpUtils.get().url(ConstantUrl.URL_SALE_RETURN)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("orderUniqueId", "")
                .addParams("editReturnOrderId", "")
                .addParams("returnOrderId", returnOrderId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        // The base callback's handling runs before result is read; an empty result
                        // ends the handler with nothing shown.
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        JSONObject ret = jsonObject.getJSONObject("data");
                        tvStatus.setText(ret.getString("status"));
                        // Fills the screens_return_no string with the return's id and then its
                        // date, so the string's first and second placeholders take them in that
                        // order.
                        tvContent.setText(getString(R.string.screens_return_no, ret.getString("returnOrderId"), ret.getString("date")));
                        // productList and certUrls arrive as JSON array text and are parsed into
                        // PayProductListBean objects and image URL strings; each new adapter
                        // replaces any earlier one.
                        rvGoods.setAdapter(new OrderGoodsHorListAdapter(context, JSON.parseArray(ret.getString("productList"), PayProductListBean.class)));
                        tvMoney.setText(ret.getString("returnAmountDesc"));
                        tvReason.setText(ret.getString("reasonDesc"));
                        tvInfos.setText(ret.getString("applyDesc"));
                        rvImg.setAdapter(new ImgAdapterForPhoto(context, JSON.parseArray(ret.getString("certUrls"), String.class)));
                    }
                });
    }

    @Override
    protected void initListener() {
    }
}
