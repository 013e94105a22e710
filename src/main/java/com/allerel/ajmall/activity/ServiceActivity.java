package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * The customer service centre (customer_service), opened through OtherUtils.openConsultingCenterPage
 * and openConsultingSecondPage (extras type, target_id). Its back bar closes it.
 */
public class ServiceActivity extends BaseActivity {

    @BindView(R.id.re_view_top)
    RecyclerView reViewTop;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.tv_photo1)
    TextView tvPhoto1;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.tv_photo2)
    TextView tvPhoto2;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_buttom_root)
    LinearLayout llButtomRoot;
    @BindView(R.id.re_view_info)
    PullToRefreshRecyclerView reViewInfo;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_naoling)
    RelativeLayout rlNaoling;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.screens_service);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
