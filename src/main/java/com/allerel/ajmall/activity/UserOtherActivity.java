/*
 * Shows a menu list passed in the intent, the app version and a logout button that may be
 * relabelled. initView reads the title, menu data and group extras and builds an OtherAdapter from
 * them. initData fills in the version and changes the button label based on the stored user type.
 * Exposure time is measured from initView or onRestart until onPause.
 */
package com.allerel.ajmall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.OtherAdapter;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.WrapContentListView;

import java.util.List;

/**
 * 用户相关
 */
public class UserOtherActivity extends BaseActivity {
    public static final String PAGER_TITLE = "pager_title";
    /**
     * Key for a Serializable List of menu entries; without it the list gets no adapter.
     */
    public static final String DATA_INFOS = "data_infos";
    /**
     * Key for a value that is passed unchanged to OtherAdapter with the menu data.
     */
    public static final String EL_GROUP = "el_group";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_menu)
    WrapContentListView lvMenu;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0L;
    private boolean is_new_Refresh = false;

    @Override
    protected void initData() {
        tvVersion.setText("v" + OtherUtils.getAppInfos(context, 1));
        String userName = (String) SPUtils.get(context, "user_type", "");
        // Only a stored user type that is neither empty nor "tourist" switches the label to the
        // switch-account text; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(userName) && !userName.equals("tourist"))
            tv_logout.setText(R.string.switch_account_text);
    }

    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        viewTitle.showBackBtn(true);
        String elGroup = getIntent().getStringExtra(EL_GROUP);
        String pagerTitle = getIntent().getStringExtra(PAGER_TITLE);
        if (pagerTitle != null)
            viewTitle.setTitle(pagerTitle);
        // The extra is cast to a raw List, so a value of any other type throws ClassCastException
        // here.
        List dataInfos = (List) getIntent().getSerializableExtra(DATA_INFOS);
        if (dataInfos != null)
            lvMenu.setAdapter(new OtherAdapter(context, dataInfos, elGroup));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Same exposure report as the other pages: whole seconds since startTimeExposeTrack,
            // with any exception caught and printed.
            LogUtils.e("onPageExposeTrack",MyApp.getListParams().get("current_page_key").getSourcePageCN()+ (System.currentTimeMillis() - startTimeExposeTrack) / 1000L + ","+pageNumber+","+is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000L + "", pageNumber+"", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts a new exposure period after returning from another activity.
        startTimeExposeTrack = System.currentTimeMillis();
    }
    @Override
    protected void initListener() {
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The button runs this same call whatever its label shows.
                ABTestUtils.loginIn(context, 0, "", "","");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_other;
    }


}
