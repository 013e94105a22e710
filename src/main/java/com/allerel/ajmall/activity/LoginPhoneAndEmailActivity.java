/*
 * A tap on go first checks that the e-mail is well formed, then that the password is not empty. It
 * then posts the address and the password's MD5 hash behind a loading dialog. A successful reply
 * stores the member's kind, posts the sign-in events and closes the page. Any other reply shows
 * the server's message and leaves the page open for another try. The forgot-password link opens
 * LoginForgetPasswordActivity2 with no extras.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.CoupEvent;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.utils.MD5Util;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The sign-in page (sms-login) that ABTestUtils.loginIn opens (extras login_type, sourceParam,
 * sourceScene, loginIsFrom; only loginIsFrom "isFromCoup" is used: the coupon list reloads after a
 * sign-in) and the route /ajmall/login: an e-mail and
 * the MD5 of the password to URL_LOGIN_MAIL; a member's kind is stored as "user_type".
 */
@Route(path = "/ajmall/login")
public class LoginPhoneAndEmailActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone_and_email;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_sign_in);
        viewTitle.showBackBtn(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.openActivity(context, LoginForgetPasswordActivity2.class, null);
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!OtherUtils.isEmail("" + etUser.getText())) {
                    ToastManager.shortToast(context, R.string.email_error_info);
                    return;
                }
                // Only zero-length input is rejected here, so a password made only of spaces
                // passes and is hashed as typed.
                if (TextUtils.isEmpty(etPassword.getText())) {
                    ToastManager.shortToast(context, R.string.activities_password_empty);
                    return;
                }
                login(etUser.getText().toString().trim(), MD5Util.string2MD5(etPassword.getText().toString()));
            }
        });
    }

    private void login(String mail, String password) {
        // The dialog opened here is dismissed on both the error path and the response path, so a
        // failed request does not leave it showing.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.post().url(ConstantUrl.URL_LOGIN_MAIL)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("email", mail)
                .addParams("password", password)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // An empty body ends here silently, with the dialog already dismissed.
                if (TextUtils.isEmpty(result))
                    return;
                JSONObject jsonObject = JSON.parseObject(result);
                // Any code other than "000000" shows the server's message and keeps the page open.
                if (!jsonObject.getString("code").equals("000000")) {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                    return;
                }
                // The kind is read from data.userType of the reply and stored under "user_type".
                SPUtils.put(context, "user_type", jsonObject.getJSONObject("data").getString("userType"));
                DoLoginEvent event = new DoLoginEvent();
                event.setFlag(0);
                // The sign-in event carries flag 0 and is posted before the page closes.
                EventBus.getDefault().post(event);
                // The extra is read from the intent that opened this page; a missing or different
                // value skips the coupon event.
                if ("isFromCoup".equals(getIntent().getStringExtra("loginIsFrom")))
                    EventBus.getDefault().post(new CoupEvent());
                finish();
            }
        });
    }
}
