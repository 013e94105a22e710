package com.allerel.ajmall.activity;

import android.os.Bundle;

import java.util.Map;

/**
 * The ranking page (ranking), opened by the action page ranking (extras linkId, title, sourceParam,
 * sourceScene): the title over the ranked goods of that id (URL_GET_HOT by linkId, best sellers
 * first), a page at a time, in a two-column grid.
 */
public class TopCategoryActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        viewTitle.setTitle(extras.getString("title"));
        return byId("activityId", extras.getString("linkId", ""), "3", extras);
    }
}
