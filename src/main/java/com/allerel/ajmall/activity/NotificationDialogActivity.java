/*
 * Reuses the feedback dialog layout with its own question and button label. The ok button opens
 * the system notification settings for this app's package and then closes the page; cancel only
 * closes it.
 */
package com.allerel.ajmall.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;

/**
 * The prompt MainActivity opens when notifications are off (extra evaluateFeedbackBean): turn on
 * opens the app's notification settings; not now closes it.
 */
public class NotificationDialogActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_dialog;
    }

    @Override
    protected void initView() {
        // The layout's texts are replaced here, so the dialog reads as a notification question.
        tvTitle.setText(R.string.screens_notification_ask);
        btnOk.setText(R.string.screens_turn_on);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This settings screen and its package extra exist from Android 8.0 (API 26).
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
                // The prompt closes right after the settings screen is started.
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
