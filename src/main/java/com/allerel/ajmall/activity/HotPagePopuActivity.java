package com.allerel.ajmall.activity;

import android.os.Bundle;

import com.allerel.ajmall.bean.SerializableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The promotion page a deeplink with pager=activity_popularize opens (extras page_title and
 * page_params, the link's query parameters): the title over the goods those parameters name
 * (URL_GET_HOT with the link's parameters), a page at a time, in a two-column grid.
 */
public class HotPagePopuActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        viewTitle.setTitle(extras.getString("page_title"));
        Map<String, String> params = new HashMap<>();
        SerializableMap pageParams = (SerializableMap) extras.getSerializable("page_params");
        if (pageParams != null && pageParams.getMap() != null) {
            params.putAll(pageParams.getMap());
        }
        params.put("sortType", "");
        return params;
    }
}
