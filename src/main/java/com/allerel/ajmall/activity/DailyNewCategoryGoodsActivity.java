package com.allerel.ajmall.activity;

import android.os.Bundle;

import com.allerel.ajmall.R;

import java.util.Map;

/**
 * The goods of one category of the new-in page (category_goods), opened by the action page
 * category_goods (extras categoryId, firstOnShelveDate, categoryIds, itemIds, filterFangPai, type,
 * moudleId, sourceParam, sourceScene): that category's goods, newest first (URL_GET_HOT by categoryId
 * with the other extras), a page at a time, in a two-column grid.
 */
public class DailyNewCategoryGoodsActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        viewTitle.setTitle(R.string.screens_daily_new);
        Map<String, String> params = byId("categoryId", extras.getString("categoryId", ""), "9", extras);
        if (params != null) {
            // the other filters its caller hands on
            for (String key : new String[]{"firstOnShelveDate", "categoryIds", "itemIds", "filterFangPai", "type", "moudleId"}) {
                params.put(key, extras.getString(key, ""));
            }
        }
        return params;
    }
}
