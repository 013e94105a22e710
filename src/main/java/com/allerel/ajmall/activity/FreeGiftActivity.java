/*
 * Hosts FragmentFreeGift in the container, hands it the intent extras, and closes when the
 * fragment reports an interaction. It keeps sourceParam and sourceScene from those extras. When an
 * event of type 6 arrives on the main thread, it writes both to preferences with the marker
 * "free_gift".
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.event.SaveLastTimeParamsEvent;
import com.allerel.ajmall.fragment.FragmentFreeGift;
import com.allerel.ajmall.listener.OnFragmentInteractionListener;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeGiftActivity extends BaseActivity implements OnFragmentInteractionListener {
    @BindView(R.id.container)
    FrameLayout controller;
    /**
     * Both stay "" without extras; with extras that lack a key, getString gives null.
     */
    private String sourceScene = "";
    private String sourceParam = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_gift;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = new FragmentFreeGift();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fragment.setArguments(bundle);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
        }
        // A fragment already in the container, as after recreation, is kept and the new one is not
        // added.
        if (fm.findFragmentById(R.id.container) == null) {
            ft.add(R.id.container, fragment);
        }
        // Commits even after state has been saved, so a late commit does not throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onFragmentInteraction() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //重点,在UI线程,处理接收后的数据
    public void saveParams(SaveLastTimeParamsEvent event) {
        // Only type 6 is handled; events of any other type are ignored.
        switch (event.getType()) {
            case 6:
                SPUtils.put(context, "save_activity", "free_gift");
                SPUtils.put(context, "sourceParam", sourceParam);
                SPUtils.put(context, "sourceScene", sourceScene);
                LogUtils.e("LastTimeTips", "保存参数" + SPUtils.get(context, "save_activity", ""));
                break;
        }
    }
}
