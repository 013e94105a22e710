/*
 * Collects a name, phone, street, region and address type, checks that the four text values are
 * filled, and posts them to the address-save endpoint while a loading dialog shows. The region
 * does not come back by intent: AreaActivity writes regionName and regionId to SharedPreferences,
 * onResume shows the name, and save reads the id from the same store when it sends. The type
 * arrives by EventBus, and addrType is sent empty if none was picked. After a successful save the
 * page either closes or, for checkout, chains a pre-order request and hands its data to the pay
 * page.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.SelectAddressEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The address edit page that ABTestUtils.toAddressPage opens (extras page_flag, addr_id, order_id, page_type,
 * isFromCreateOrder, cartUniqueIds, couponTabType). The region comes from AreaActivity (type_page 1: it only
 * stores the chosen region), the type from AddrTypeActivity (SelectAddressEvent flag 5). Saving sends the
 * address to the backend (a new one, or the one addr_id names); when opened from checkout (isFromCreateOrder)
 * it then asks for the pre-order of the cart ids with the address id the backend returns and opens checkout.
 */
public class AddrAddActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Set only from the extras. When it is true, a successful save goes on to checkout instead of
     * closing the page.
     */
    private boolean isFromCreateOrder;
    /**
     * Passed unchanged to the pre-order request and to ABTestUtils.toPayPrepage; it stays empty
     * when the extra is not given.
     */
    private String cartUniqueIds = "";
    private String couponTabType = "";
    /**
     * Set only by a SelectAddressEvent with flag 5, and sent empty if the user never picks a type.
     */
    private String addrType = "";
    /**
     * Sent as addressId with every save; it stays empty when no addr_id extra was given.
     */
    private String addrId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_add;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_add_address);
        viewTitle.showBackBtn(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean gives false when the key is missing, so a page opened without it simply
            // finishes after saving.
            isFromCreateOrder = extras.getBoolean("isFromCreateOrder");
            cartUniqueIds = extras.getString("cartUniqueIds", "");
            couponTabType = extras.getString("couponTabType", "");
            addrId = extras.getString("addr_id", "");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // No result is awaited here; the chosen region is picked up in onResume when this
                // page shows again.
                bundle.putInt(AreaActivity.TYPE_PAGE, 1);
                OtherUtils.openActivity(context, AreaActivity.class, bundle);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.openActivity(context, AddrTypeActivity.class, null);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AreaActivity stores the chosen region under these keys.
        tvRegion.setText((String) SPUtils.get(context, "regionName", ""));
    }

    /** BaseActivity registers every page on the EventBus. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectAddressEvent event) {
        // Other flags of SelectAddressEvent are ignored by this page.
        if (event.getFlag() == 5) {
            addrType = event.getAddrType();
            tvType.setText(event.getAddrName());
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String street = etStreet.getText().toString().trim();
        String region = tvRegion.getText().toString();
        // The check is done after trimming. For example, name "A", phone "1" and a street of only
        // spaces give the toast and send no request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(street) || TextUtils.isEmpty(region)) {
            ToastManager.shortToast(context, R.string.address_fill_all_tip_text);
            return;
        }
        // The dialog is shown before the request and dismissed in both onError and onResponse, so
        // it closes whatever the outcome.
        LoadingDialog.showDialog(this, false);
        // regionId is read from the preferences at send time; tvRegion only shows regionName from
        // the same store.
        OkHttpUtils.post().url(ConstantUrl.URL_POST_ADDR_SAVE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("addressId", addrId)
                .addParams("userName", name)
                .addParams("telNumber", phone)
                .addParams("regionId", (String) SPUtils.get(context, "regionId", ""))
                .addParams("street", street)
                .addParams("addrType", addrType)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss(AddrAddActivity.this);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss(AddrAddActivity.this);
                // responseString comes from BeanCallback. An empty reply leaves the page open with
                // the user's input.
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseString);
                // Any code other than "000000" shows the server's message and keeps the page open
                // so the user can try again.
                if (!"000000".equals(jsonObject.getString("code"))) {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                } else if (isFromCreateOrder) {
                    // In checkout mode the page stays open until the pre-order answers.
                    // data.addressId in this reply is the id of the saved address.
                    toCheckout(jsonObject.getJSONObject("data").getString("addressId"));
                } else {
                    finish();
                }
            }
        });
    }

    /** As the cart's checkout does, with the new address: the pre-order, then checkout with it. */
    private void toCheckout(String addressId) {
        // A second loading dialog for the chained request, because the first was dismissed in
        // save's callback.
        LoadingDialog.showDialog(this, false);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_PRE_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueIds", cartUniqueIds)
                .addParams("userAddressUniqueId", addressId)
                .addParams("couponTabType", couponTabType)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss(AddrAddActivity.this);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss(AddrAddActivity.this);
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseString);
                if ("000000".equals(jsonObject.getString("code"))) {
                    // data is passed on as JSON text. The page finishes only after this hand-off,
                    // so a failed pre-order leaves the user here with the address already saved.
                    ABTestUtils.toPayPrepage(context, cartUniqueIds, jsonObject.getJSONObject("data").toString());
                    finish();
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }
}
