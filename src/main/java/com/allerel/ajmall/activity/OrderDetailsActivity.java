package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.FlowLayout;

/**
 * An order's details (my-order-details), opened from the order list, the payment page when a
 * payment is cancelled and the action pages my_order_detail and /ajmall/order_details (extras
 * orderId, page_type).
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ll_root_price)
    LinearLayout llRootPrice;
    @BindView(R.id.ll_root_price2)
    LinearLayout llRootPrice2;
    @BindView(R.id.fl_btn)
    FlowLayout flBtn;
    @BindView(R.id.sr_view)
    NestedScrollView srView;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.rl_pay_root)
    RelativeLayout rl_pay_root;
    @BindView(R.id.ll_pay_root)
    LinearLayout ll_pay_root;
    @BindView(R.id.view_tip)
    View view_tip;
    @BindView(R.id.iv_pay_method)
    ImageView iv_pay_method;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_to_cod)
    TextView tv_to_cod;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.rv_goods_new)
    RecyclerView rv_goods_new;
    @BindView(R.id.ll_goods_old)
    LinearLayout ll_goods_old;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.screens_order_details);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
