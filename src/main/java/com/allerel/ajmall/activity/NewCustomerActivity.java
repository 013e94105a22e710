package com.allerel.ajmall.activity;

import android.os.Bundle;

import com.allerel.ajmall.R;

import java.util.Map;

/**
 * The new customer page (new_customer), opened by the action page new_customer (extras sourceParam,
 * sourceScene): the goods offered to new customers (URL_GET_HOT by the activity new_customer), a page
 * at a time, in a two-column grid.
 */
public class NewCustomerActivity extends HotGoodsPageActivity {

    @Override
    protected Map<String, String> readExtras(Bundle extras) {
        viewTitle.setTitle(R.string.screens_new_customer);
        return byId("activityId", "new_customer", "", extras);
    }
}
