package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.utils.OtherUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The rating prompt that MainActivity opens with the server's evaluateFeedbackBean (whose id it has
 * kept in ConstantConfig.evaluateFeedbackBeanId). Each answer posts FeedbackEvent with its flag,
 * which MainActivity sends as the mark type: 1 rate us (opens the store page), 2 feedback (opens
 * FeedBackActivity), 3 not now.
 */
public class FeedbackDialogActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_feedback)
    Button btnFeedback;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_dialog;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.screens_feedback_ask);
        btnOk.setText(R.string.screens_rate_us);
        btnFeedback.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1);
                OtherUtils.goAPPMarketToUpdate(FeedbackDialogActivity.this);
            }
        });
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(2);
                OtherUtils.openActivity(context, FeedBackActivity.class, null);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(3);
            }
        });
    }

    private void answer(int flag) {
        FeedbackEvent event = new FeedbackEvent();
        event.setFlag(flag);
        EventBus.getDefault().post(event);
        finish();
    }
}
