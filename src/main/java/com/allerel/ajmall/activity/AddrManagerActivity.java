package com.allerel.ajmall.activity;

import android.content.Context;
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
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.AddrSelectEvent;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.TopTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * The address list, opened from checkout (pageType 1), the action pages address_edit/address_manager and
 * the route /ajmall/addr. The backend names no address endpoint, so the addresses the user adds are kept on
 * the phone (preference "address_list", a JSON array of {addressId, userName, telNumber, fullAddress, ...}).
 * With pageType 1 tapping an address hands it to checkout in an AddrSelectEvent and closes the list.
 */
@Route(path = "/ajmall/addr")
public class AddrManagerActivity extends BaseActivity {

    static final String ADDRESS_LIST = "address_list";

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.ll_addr_list)
    LinearLayout llAddrList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private int pageType;

    static JSONArray loadAddresses(Context context) {
        String text = (String) SPUtils.get(context, ADDRESS_LIST, "");
        return TextUtils.isEmpty(text) ? new JSONArray() : JSON.parseArray(text);
    }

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
        showAddresses();
    }

    private void showAddresses() {
        llAddrList.removeAllViews();
        JSONArray addresses = loadAddresses(context);
        for (int i = 0; i < addresses.size(); i++) {
            final JSONObject address = addresses.getJSONObject(i);
            View row = LayoutInflater.from(context).inflate(R.layout.item_addr, llAddrList, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(address.getString("userName"));
            ((TextView) row.findViewById(R.id.tv_phone)).setText(address.getString("telNumber"));
            ((TextView) row.findViewById(R.id.tv_addr)).setText(address.getString("fullAddress"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageType != 1) {
                        return;
                    }
                    AddrSelectEvent event = new AddrSelectEvent();
                    event.setAddressId(address.getString("addressId"));
                    event.setUserName(address.getString("userName"));
                    event.setTelNumber(address.getString("telNumber"));
                    event.setFullAddress(address.getString("fullAddress"));
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
            llAddrList.addView(row);
        }
        tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
