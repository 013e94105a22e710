package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.allerel.ajmall.R;

import java.util.Map;

/**
 * A category's goods page (category-list), opened by the home modules, the category tab and the action
 * pages category and /ajmall/category_activity (extras categoryId, page_title, sourceParam, sourceScene):
 * the category's name, where given, over the goods of that category (URL_GET_HOT by categoryId), a page
 * at a time, in a two-column grid.
 */
public class CategoryActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        String name = extras.getString("page_title");
        if (TextUtils.isEmpty(name)) {
            viewTitle.setTitle(R.string.screens_category);
        } else {
            viewTitle.setTitle(name);
        }
        return byId("categoryId", extras.getString("categoryId", ""), "", extras);
    }
}
