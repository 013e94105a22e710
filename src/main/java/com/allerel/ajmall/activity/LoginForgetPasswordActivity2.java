/*
 * Lets the user reset a password by email on one screen: request a verification code, then submit
 * it with a new password. The code link posts the email to the mail-recovery endpoint and, on
 * success, shows the server message in a dialog that only its OK button closes. The submit button
 * validates email, code, password length and confirmation, hashes the password with MD5 and posts
 * all three to the second endpoint, closing the screen on success. Both requests show a loading
 * dialog that each callback dismisses, and startTimeExposeTrack links initView, onRestart and
 * onPause for the visibility report.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.utils.MD5Util;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回密码
 */
public class LoginForgetPasswordActivity2 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.iv_code_left)
    ImageView ivCodeLeft;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.iv_look_password)
    ImageView iv_look_password;
    //是否可视化密码
    public boolean isVisiblePassword = false;
    @BindView(R.id.ll_bg_1)
    LinearLayout ll_bg_1;
    @BindView(R.id.rl_bg_2)
    RelativeLayout rl_bg_2;
    @BindView(R.id.ll_bg_3)
    LinearLayout ll_bg_3;
    @BindView(R.id.ll_bg_4)
    LinearLayout ll_bg_4;
    @Override
    protected int getLayoutId() {
        // Status-bar setup runs as a side effect whenever the base class asks for the layout id.
        StatusUtils.setting(this);
        return R.layout.activity_forget_password2_new;
    }


    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String bannerUrl = bundle.getString("bannerUrl");
            ImageUtils.loadImage260x260NoCrop(context, bannerUrl, ivBackground);
        }
        // Only the build whose package name is "com.allerel.ajbaby" gets the orange title and the
        // white rounded backgrounds on the four input rows; every other package keeps the layout's
        // backgrounds and gets a black title.
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")){
            tvType.setTextColor(context.getResources().getColor(R.color.orange_FFFF5F6D));
            ll_bg_1.setBackgroundResource(R.drawable.rectangle_gray_white_login);
            rl_bg_2.setBackgroundResource(R.drawable.rectangle_gray_white_login);
            ll_bg_3.setBackgroundResource(R.drawable.rectangle_gray_white_login);
            ll_bg_4.setBackgroundResource(R.drawable.rectangle_gray_white_login);
        }else {
            tvType.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
    /**
     * pageNumber and is_new_Refresh stay at 1 and false; they are only fed into the exposure
     * report.
     */
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;
    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
        // Fixed banner ratio: a 720-pixel-wide screen gives 720 / 1.78 = 404.5, stored as 404.
        layoutParams.height = (int) (OtherUtils.getScreenWidth(context) / 1.78);
        ivBackground.setLayoutParams(layoutParams);
    }




    @Override
    public void onPause() {
        super.onPause();
        try {
            // Reports whole seconds since startTimeExposeTrack, so 12,900 ms becomes 12;
            // exceptions from the page-key lookup or the report are caught so onPause still
            // completes.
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
        // Resetting here leaves the time spent stopped out of the next report.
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

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code request needs only a well-formed email; unlike submit it has no
                // double-click guard, so each valid tap sends another request.
                if(!OtherUtils.isEmail(""+etUser.getText())){
                    ToastManager.shortToast(context, R.string.email_error_info);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Logged only after the email passes the format check.
                PointUtils.loadInPagerInfos(context, "0046002", "1920", "email-foget-password");
                forgetAccount(etUser.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // 查看密码
        iv_look_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty password field the toggle does nothing, and the flag and icon stay
                // as they were.
                if(TextUtils.isEmpty(etPassword.getText())){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The flag flips on each tap: when it was true, the field switches to
                // HideReturnsTransformationMethod, showing plain text; when false, it switches to
                // PasswordTransformationMethod, masking characters. Only the first password field
                // is affected.
                if(isVisiblePassword){
                    isVisiblePassword = false;
                    iv_look_password.setImageResource(R.mipmap.icon_chakanmmima_zhuce);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    isVisiblePassword = true;
                    iv_look_password.setImageResource(R.mipmap.icon_yincangmima_zhuce);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the caret, so it is put back at the
                // end of the text.
                etPassword.setSelection(etPassword.getText().length());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, each with its own toast:
                // email format, non-empty code, a password of at least six characters, and an
                // exact match with the confirmation field. A five-character password such as
                // "abc12" fails the third check.
                if(!OtherUtils.isEmail(""+etUser.getText())){
                    ToastManager.shortToast(context, R.string.email_error_info);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    ToastManager.shortToast(context, R.string.login_code_placeholder_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if(etPassword.getText().length()<6){
                    ToastManager.shortToast(context, R.string.email_password_error_info);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if(!etPassword.getText().toString().equals(etPassword2.getText().toString())){
                    ToastManager.shortToast(context, R.string.passwrod_unlike);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The double-click guard comes after validation, so error toasts always appear;
                // only valid repeated taps are dropped.
                if (OtherUtils.isFastDoubleClick2()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                PointUtils.loadInPagerInfos(context, "0046001", "1920", "email-foget-password");
                // The server receives the MD5 hash of the new password in the "newPassword" field,
                // not the typed text.
                String password = MD5Util.string2MD5(etPassword.getText().toString());

                forgetAccount(etUser.getText().toString(), etCode.getText().toString(), password);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void forgetAccount(String mail) {
        // context is cast to Activity here and in each callback, so this screen's context must be
        // an Activity.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.post().url(ConstantUrl.URL_FORGET_MAIL)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("email", mail)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }
            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // The loading dialog is dismissed before the empty-result check, so an empty body
                // does not leave it on screen.
                LoadingDialog.dismiss((Activity) context);
                if (TextUtils.isEmpty(result))
                    return;
                JSONObject jsonObject = JSON.parseObject(result);
                // On success code "000000" the message appears in a dialog with the cancel button
                // hidden and back or outside touches disabled; OK only dismisses it, leaving the
                // user on this screen to enter the code. Any other code shows the message as a
                // toast.
                if(jsonObject.getString("code").equals("000000")){
                    final DialogForBase dialog = new DialogForBase(context, R.style.MyDialog_30);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setGoneCancleBtn();
                    dialog.setOkText(R.string.ok_text);
                    dialog.setMsg(jsonObject.getString("message"));
                    dialog.show();
                    dialog.setICallBack(new DialogForBase.ICallBack() {
                        @Override
                        public void okOnclick() {
                            dialog.dismiss();
                        }
                    });
                }else{
                    ToastManager.shortToast(context,jsonObject.getString("message"));
                }

            }
        });
    }

    private void forgetAccount(String mail, String code, String password) {
        LoadingDialog.showDialog((Activity) context, false);
        // Unlike the code request, this one adds no common params: only the headers, email, code
        // and hashed password are posted.
        OkHttpUtils.post().url(ConstantUrl.URL_FORGET_MAIL2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("email", mail)
                .addParams("code", code)
                .addParams("newPassword", password)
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
                if (TextUtils.isEmpty(result))
                    return;
                JSONObject jsonObject = JSON.parseObject(result);
                // The message is toasted for every parsed reply; the screen closes only when the
                // code is "000000".
                ToastManager.shortToast(context,jsonObject.getString("message"));
                if(jsonObject.getString("code").equals("000000")){
                    finish();
                }
            }
        });
    }
}
