package com.allerel.ajmall.activity;

import android.os.Bundle;

import java.util.Map;

/**
 * An activity's hot goods page (activity-list), opened by the home modules, the free gift's goods and
 * the action pages activity/fragment (extras page_title, activity_id, sourceParam, sourceScene): the
 * title over the activity's goods (URL_GET_HOT by activityId), a page at a time, in a two-column grid.
 */
public class HotPageActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        viewTitle.setTitle(extras.getString("page_title"));
        return byId("activityId", extras.getString("activity_id", ""), "", extras);
    }
}
