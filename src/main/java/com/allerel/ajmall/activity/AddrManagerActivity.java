/*
 * Lists the user's saved addresses as rows inflated into a linear layout, fetching them again on
 * every onResume so an address added on the edit page shows on return. When pageType is 1, a
 * tapped row posts that address's id, name, phone and full address on the EventBus and closes the
 * page; otherwise rows ignore taps. The add button opens the address page through ABTestUtils with
 * this page's pageType and otherwise empty or false arguments.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;

/**
 * The address list, opened from checkout (pageType 1), the action pages address_edit/address_manager and
 * the route /ajmall/addr. It lists the addresses the backend holds for the user (URL_GET_ADDR_LIST data.list[]:
 * addressId, userName, telNumber, fullAddress), again each time it shows.
 * With pageType 1 tapping an address hands it to checkout in an AddrSelectEvent and closes the list.
 */
@Route(path = "/ajmall/addr")
public class AddrManagerActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.ll_addr_list)
    LinearLayout llAddrList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Stays 0 when there are no extras or no pageType key, so taps do nothing unless a caller asks
     * for selection with 1.
     */
    private int pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_manager;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_addresses);
        viewTitle.showBackBtn(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageType = extras.getInt("pageType");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABTestUtils.toAddressPage(context, 0, "", "", pageType, false, "", "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, including the first, since initData loads nothing.
        // A failed reply keeps the rows from the last load.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_ADDR_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .build().execute(new BeanCallback(context) {
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // An empty body leaves the current rows and the empty text as they are.
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseString);
                if ("000000".equals(jsonObject.getString("code"))) {
                    showAddresses(jsonObject.getJSONObject("data").getJSONArray("list"));
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Rebuilds the rows from scratch, so repeated resumes do not stack copies of the same
     * addresses.
     */
    private void showAddresses(JSONArray addresses) {
        llAddrList.removeAllViews();
        for (int i = 0; i < addresses.size(); i++) {
            // Declared final so each row's listener keeps its own address and reads it only when
            // tapped.
            final JSONObject address = addresses.getJSONObject(i);
            View row = LayoutInflater.from(context).inflate(R.layout.item_addr, llAddrList, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(address.getString("userName"));
            ((TextView) row.findViewById(R.id.tv_phone)).setText(address.getString("telNumber"));
            ((TextView) row.findViewById(R.id.tv_addr)).setText(address.getString("fullAddress"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside selection mode a row does nothing; this page offers no edit action
                    // on tap.
                    if (pageType != 1) {
                        return;
                    }
                    AddrSelectEvent event = new AddrSelectEvent();
                    event.setAddressId(address.getString("addressId"));
                    event.setUserName(address.getString("userName"));
                    event.setTelNumber(address.getString("telNumber"));
                    event.setFullAddress(address.getString("fullAddress"));
                    // Posted before finish, so a page registered on the EventBus, such as
                    // checkout, gets the address as this one closes.
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
            llAddrList.addView(row);
        }
        // The empty text shows exactly when there are no rows; for example, 0 addresses give the
        // message over an empty list.
        tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
