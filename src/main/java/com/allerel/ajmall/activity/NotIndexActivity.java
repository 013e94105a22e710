package com.allerel.ajmall.activity;

import android.os.Bundle;

import java.util.Map;

/**
 * A special activity page (special-activity), opened by the action pages special_activity and by the
 * main screen's continue shortcut (extras categoryId, page_title, sourceParam, sourceScene): the title
 * over the special's goods (URL_GET_HOT by that id), a page at a time, in a two-column grid.
 */
public class NotIndexActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        viewTitle.setTitle(extras.getString("page_title"));
        return byId("activityId", extras.getString("categoryId", ""), "", extras);
    }
}
