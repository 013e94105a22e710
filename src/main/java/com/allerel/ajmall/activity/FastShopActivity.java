/*
 * Shows a FragmentPopu3 in the container. initView copies the activity id and two source strings
 * from the launching intent into the fragment's arguments, with pager_type 1, and finishes the
 * activity when the fragment calls onBack. When a SaveLastTimeParamsEvent of type 5 arrives on the
 * main thread, the same three values are written through SPUtils under a "flash-go" marker.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.event.SaveLastTimeParamsEvent;
import com.allerel.ajmall.fragment.FragmentPopu3;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//闪购弹层
public class FastShopActivity extends BaseActivity {

	private String activityId = "";
	@BindView(R.id.container)
	FrameLayout controller;
	private FragmentPopu3 baseFragment;
	String sourceParam = ""; //来源参数
	String sourceScene = ""; // 来源场景

	@Override
	protected void initListener() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fastshop;
	}

	@Override
	protected void initView() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			activityId = extras.getString("ACTIVITY_ID");
			sourceParam = extras.getString("sourceParam");
			sourceScene = extras.getString("sourceScene");
			// Bundle.getString returns null for an absent key, so each value falls back to "".
			// Without any extras, all three keep their "" initial values.
			if (activityId == null) {
				activityId = "";
			}
			if (sourceParam == null) {
				sourceParam = "";
			}

			if (sourceScene == null) {
				sourceScene = "";
			}

		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		baseFragment = new FragmentPopu3();
		Bundle bundle = new Bundle();
		bundle.putInt("pager_type",1);
		bundle.putString("ACTIVITY_ID", activityId);
		bundle.putString("sourceParam", sourceParam);
		bundle.putString("sourceScene", sourceScene);
		baseFragment.setArguments(bundle);
		// If a fragment is already in the container, for example after the activity is recreated,
		// the new one is dropped and the existing one is used with its earlier arguments. The
		// transaction then commits with nothing added.
		if (fm.findFragmentById(R.id.container) == null) {
			transaction.add(R.id.container, baseFragment);
		} else {
			baseFragment = (FragmentPopu3) fm.findFragmentById(R.id.container);
		}
		// commitAllowingStateLoss lets the commit go through even after the activity's state has
		// been saved.
		transaction.commitAllowingStateLoss();
		// The callback goes to whichever fragment ended up in use, so a back action from it closes
		// this activity.
		baseFragment.setiCallBack(new FragmentPopu3.ICallBack() {
			@Override
			public void onBack() {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void saveParams(SaveLastTimeParamsEvent event){
		// Only type 5 writes the values. Other event types are ignored.
		if (event.getType()==5){
			SPUtils.put(context, "save_activity", "flash-go");
			SPUtils.put(context, "sourceParam", sourceParam);
			SPUtils.put(context, "sourceScene", sourceScene);
			SPUtils.put(context, "ACTIVITY_ID", activityId);
			LogUtils.e("LastTimeTips" , "保存参数" + SPUtils.get(context, "save_activity", ""));
		}
	}

}
