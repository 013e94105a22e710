/*
 * Shows a brand's goods under a title bar. initView copies the brand id and source extras into
 * FragmentBrand's arguments and adds that fragment to the container. initData then asks the server
 * for the brand so it can fill in the title. The brandId read in initView is the state the two
 * share, so initData sends nothing unless initView has run first.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentBrand;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * A brand's page (brand), opened from the goods page, the home store modules and the action pages
 * brand and /ajmall/brand_details (extras brand_id, sourceParam, sourceScene): the brand's name (from
 * URL_GET_BRAND_ITEM) with a back arrow over the brand's goods in FragmentBrand.
 */
public class BrandActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;

    private String brandId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_container;
    }

    @Override
    protected void initView() {
        viewTitle.showBackBtn(true);
        Bundle extras = getIntent().getExtras();
        Bundle arguments = new Bundle();
        // BRAND_TYPE is always an empty string here, whether or not extras came in.
        arguments.putString(FragmentBrand.BRAND_TYPE, "");
        // Without extras, the fragment gets only the empty brand type and brandId stays null, so
        // initData sends nothing.
        if (extras != null) {
            brandId = extras.getString("brand_id");
            arguments.putString(FragmentBrand.BRAND_ID, brandId);
            arguments.putString("sourceParam", extras.getString("sourceParam"));
            arguments.putString("sourceScene", extras.getString("sourceScene"));
        }
        FragmentBrand fragment = new FragmentBrand();
        fragment.setArguments(arguments);
        // When the container already holds a fragment, as after a state restore, no second one is
        // added and the fragment just built is dropped.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    /** The brand's name for the title; nothing is sent without a brand id. */
    @Override
    protected void initData() {
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        OkHttpUtils.get().url(ConstantUrl.URL_GET_BRAND_ITEM)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("brandId", brandId)
                .addParams("pageNumber", "1")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Skips the update when the views are already unbound or the body is
                        // empty.
                        if (viewTitle == null || TextUtils.isEmpty(responseString)) return;
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        // Only the code 000000 counts as success; any other code leaves the title
                        // unchanged and shows nothing.
                        if ("000000".equals(jsonObject.getString("code"))) {
                            viewTitle.setTitle(jsonObject.getJSONObject("data").getString("brandName"));
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
    }
}
