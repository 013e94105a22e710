/*
 * Launch screen that shows a cached advert image, or the launcher image if none is cached, and
 * then moves the user on. With no network it opens SelectCateActivity at once. Otherwise it posts
 * a delayed message, and the handler picks the next screen from the first-install preference and
 * any deeplink in the launch extras, then finishes. onDestroy removes pending messages, so a
 * splash closed early never opens the next screen.
 */
package com.allerel.ajmall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsFocusHelper;
import com.allerel.ajmall.utils.ToastManager;

/**
 * 预加载页面
 */
public class SplashActivity extends Activity {
    private Context context;
    private String advert = "advert";
    String deeplinkUrl = "";
    String sensorsFocusData = "";

    /**
     * 设置Handle
     */
    private int HOME_OK = 2;
    /**
     * Created on the main thread, so the routing below runs there; because dispatchMessage is
     * overridden, every message reaches it, and only HOME_OK has any effect.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == HOME_OK) {
                // This class only reads "is_first_install"; an empty value means a first install.
                String isFirstInstall = (String) SPUtils.get(context, "is_first_install", "");
                if(TextUtils.isEmpty(isFirstInstall)){//如果为null为第一次安装
                    // On a first install the "com.allerel.ajbaby" package goes straight to
                    // MainActivity, and every other package goes to SelectCateActivity first.
                    if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                        OtherUtils.openActivity(context, MainActivity.class,null);
                    } else {
                        OtherUtils.openActivity(SplashActivity.this, SelectCateActivity.class,null);
                    }
                }else {//不是第一次安装
                    // A deeplink from the launch extras reaches MainActivity as "push_message";
                    // without one, MainActivity opens with no extras.
                    if (TextUtils.isEmpty(deeplinkUrl)) {
                        OtherUtils.openActivity(SplashActivity.this, MainActivity.class,null);
                    } else {
                        Bundle bundle=new Bundle();
                        bundle.putString("push_message",deeplinkUrl);
                        OtherUtils.openActivity(SplashActivity.this, MainActivity.class,bundle);
                    }
                }
                // Finishing takes the splash off the back stack, so Back from the next screen does
                // not come here.
                finish();
            }
        }
    };

    /**
     * 无网络时进入分类选择页，否则延时跳转
     */
    private void loadSplashImg() {
        if (!NetUtils.isConnected(this)) {//无网络
            ToastManager.shortToast(this, R.string.blank_network_error_text);
            OtherUtils.openActivity(this, SelectCateActivity.class,null);
            finish();
            return;
        } else {
            // The route is chosen only when the message fires two seconds later, so onDestroy can
            // still cancel it.
            handler.sendEmptyMessageDelayed(HOME_OK, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                       WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context = this;
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            // Both extras are read as plain objects and cast to String; sf_data is also reported
            // as a notification-open event.
            if(extras.get("ajmall_deeplink")!=null){
                deeplinkUrl= (String) extras.get("ajmall_deeplink");
            }
            if(extras.get("sf_data")!=null){
                sensorsFocusData= (String) extras.get("sf_data");
                SensorsFocusHelper.trackAppOpenNotification((String) extras.get("sf_data"),"","");
            }
        }

        RelativeLayout relativeLayout = findViewById(R.id.rl_root);
        ImageView splashImg = findViewById(R.id.iv_splash);
        ImageView ivSplashLauncher = findViewById(R.id.iv_splash_launcher);
        // The same package check used by the handler gives an orange background for that package
        // and white for all others.
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            relativeLayout.setBackgroundResource(R.color.orange_FFFF5F6D);
        } else {
            relativeLayout.setBackgroundResource(R.color.white);
        }
        // The advert URL is only read here; when it is empty, the launcher image is shown in place
        // of the advert.
        String splashImgUrl = (String) SPUtils.get(context, "advert_url", "");
        LogUtils.e("advert_img1",splashImgUrl);
        if (TextUtils.isEmpty(splashImgUrl)) {
            splashImg.setVisibility(View.GONE);
            ivSplashLauncher.setVisibility(View.VISIBLE);
        } else {
            RequestOptions options = new RequestOptions();
            options.format(DecodeFormat.PREFER_RGB_565);//对应Bitmap.Config.RGB_565
            options.diskCacheStrategy(DiskCacheStrategy.NONE);//禁用Glide的磁盘缓存
            Glide.with(this).load(splashImgUrl).apply(options).into(splashImg);
            splashImg.setVisibility(View.VISIBLE);
            ivSplashLauncher.setVisibility(View.GONE);
        }
        loadSplashImg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing messages stops the delayed route once the activity is gone, and nulling the
        // field prevents it from being used again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }
}
