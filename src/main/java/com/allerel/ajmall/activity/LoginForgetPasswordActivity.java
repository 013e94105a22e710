/*
 * Handles the email step of password recovery: the user types an address and the screen posts it
 * to the mail-recovery endpoint. Edits to the email field enable or disable the submit button, and
 * a click checks the address format and a double-click guard before the request is sent. A success
 * code from the server closes the screen after its message is shown as a toast. The page start
 * time set in initView and onRestart is shared with onPause, which reports how long the page
 * stayed visible.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回密码
 */
public class LoginForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_go)
    Button btnGo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {
        // Extras are optional; without them the background image is simply not loaded.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String bannerUrl = bundle.getString("bannerUrl");
            ImageUtils.loadImage260x260NoCrop(context, bannerUrl, ivBackground);
        }
    }
    /**
     * pageNumber and is_new_Refresh never change in this class; they reach the page-exposure
     * report as the fixed values 1 and false.
     */
    private int pageNumber = 1;
    /**
     * Millisecond timestamp marking when the current visible period began; set in initView and
     * onRestart, read in onPause.
     */
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;
    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        // The tip text comes from shared preferences under "forgotPasswordDesc"; concatenating
        // with the empty string turns whatever value is stored into text, and an absent key shows
        // nothing.
        tvTip.setText(""+SPUtils.get(context, "forgotPasswordDesc", ""));
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field disables the button and greys it; any non-empty text re-enables
                // it with the login button selector. The button state changes only once the user
                // edits the field.
                if (s.length() == 0) {
                    btnGo.setEnabled(false);
                    btnGo.setBackgroundResource(R.drawable.rectangle_gray_gray_e0_100);
                }else if(!TextUtils.isEmpty(etUser.getText().toString())){
                    btnGo.setEnabled(true);
                    btnGo.setBackgroundResource(R.drawable.selector_login_button);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
        // Keeps the banner at a fixed width-to-height ratio: on a 1080-pixel-wide screen the
        // height becomes 1080 / 1.78 = 606.7, truncated to 606.
        layoutParams.height = (int) (OtherUtils.getScreenWidth(context) / 1.78);
        ivBackground.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Elapsed time is in whole seconds by integer division, so 4,500 ms since the start
            // reports 4. Any exception from the page-key lookup or the report is caught and
            // printed, so pausing still completes.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(
                    MyApp.getListParams().get("current_page_key").getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "",
                    pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarting the timer here leaves the time spent in the background out of the next
        // report.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics point is logged on every tap, before validation, so rejected taps
                // are counted too.
                PointUtils.loadInPagerInfos(context, "0048003", "1980", "email-foget-password");
                if(!OtherUtils.isEmail(""+etUser.getText())){
                    ToastManager.shortToast(context, R.string.email_error_info);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Checked after the format test so an invalid address always gets its toast; a
                // rapid repeat tap with a valid address is dropped without sending another
                // request.
                if (OtherUtils.isFastDoubleClick2()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                forgetAccount(etUser.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void forgetAccount(String mail) {
        OkHttpUtils.post().url(ConstantUrl.URL_FORGET_MAIL)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("email", mail)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // result is read only after super.onResponse has run; an empty body ends handling
                // without any message.
                if (TextUtils.isEmpty(result))
                    return;
                JSONObject jsonObject = JSON.parseObject(result);
                // The server message is shown for both success and failure; only the code "000000"
                // counts as success and closes the screen.
                ToastManager.shortToast(context,jsonObject.getString("message"));
                if(jsonObject.getString("code").equals("000000")){
                    finish();
                }
            }
        });
    }
}
