/*
 * Requests the subcategories once in initData and turns the reply into plain views stacked in a
 * single LinearLayout rather than a recycled list. initView must have found llContent and read the
 * parent id before the reply is drawn. showModules empties the container first, so drawing again
 * replaces the old rows instead of adding to them. Each row's click handler keeps its own
 * subcategory, which decides between following its action and opening the category screen.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.bean.TypePageBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One page of the category tab: the subcategories of the top category category_parent_id, from
 * URL_GET_CATEGORY_NEW with that id as parentId, listed by module. A subcategory opens its action,
 * or CategoryActivity for its id.
 */
public class FragmentTypeChild extends BaseFragment {

    private LinearLayout llContent;
    /**
     * Sent as parentId; it stays empty when the argument is missing.
     */
    private String parentId = "";

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_type_child, container, false);
    }

    @Override
    protected void initView(View view) {
        llContent = view.findViewById(R.id.ll_content);
        // A null value for category_parent_id keeps the empty default rather than storing null.
        if (getArguments() != null && getArguments().getString("category_parent_id") != null) {
            parentId = getArguments().getString("category_parent_id");
        }
    }

    @Override
    protected void initData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_CATEGORY_NEW)
                .tag(activity)
                .headers(OtherUtils.getHeaderParams(activity))
                .params(OtherUtils.getCommonParams())
                .addParams("parentId", parentId)
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged by BeanCallback, and the container stays as it
                        // was.
                        super.onError(call, e, i);
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        super.onResponse(response, i);
                        // A reply that arrives before llContent is set, or that has an empty body,
                        // is dropped.
                        if (llContent == null || TextUtils.isEmpty(responseString)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        // Only a "000000" code with a data object draws anything; any other reply
                        // leaves the container as it was.
                        if (jsonObject.getString("code").equals("000000") && jsonObject.getJSONObject("data") != null) {
                            TypePageBean typePageBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), TypePageBean.class);
                            showModules(typePageBean.getCategory3List());
                        }
                    }
                });
    }

    /**
     * Rebuilds llContent from modules: a title view for each module, then one row per subcategory
     * in the module's order.
     */
    private void showModules(List<TypePageBean.Category3ListBean> modules) {
        llContent.removeAllViews();
        // A null list still leaves the container empty, because the old views were already removed
        // above.
        if (modules == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (TypePageBean.Category3ListBean module : modules) {
            TypePageBean.Category3ListBean.CategoryModuleBean categoryModule = module.getCategoryModule();
            // A module without a module object, or without subcategory views, gets no title
            // either.
            if (categoryModule == null || categoryModule.getCategoryViews() == null) {
                continue;
            }
            TextView title = (TextView) inflater.inflate(R.layout.item_type_child_title, llContent, false);
            // The module's own title wins; the module name is shown only when the title is null or
            // empty.
            title.setText(TextUtils.isEmpty(module.getTitle()) ? categoryModule.getModuleName() : module.getTitle());
            llContent.addView(title);
            for (final TypePageBean.Category3ListBean.CategoryModuleBean.CategoryViewsBean category : categoryModule.getCategoryViews()) {
                TextView row = (TextView) inflater.inflate(R.layout.item_type_child_row, llContent, false);
                row.setText(category.getName());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A subcategory with an action follows that action and never opens
                        // CategoryActivity, even when it also has a category id.
                        if (category.getAction() != null) {
                            AdverUtils.toAdverForObj(activity, category.getAction());
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", category.getCategoryId());
                        bundle.putString("page_title", category.getName());
                        bundle.putString("sourceParam", category.getSourceParam());
                        bundle.putString("sourceScene", category.getSourceScene());
                        OtherUtils.openActivity(activity, CategoryActivity.class, bundle);
                    }
                });
                llContent.addView(row);
            }
        }
    }

    @Override
    protected void onLazyLoad() {
    }
}
