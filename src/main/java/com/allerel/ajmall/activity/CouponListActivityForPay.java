/*
 * Lets the buyer pick one coupon from a list passed in the intent. initView reads the list and
 * shows it in a non-refreshing list view. initListener routes a row tap or the button to
 * chooseCoupon, which posts the chosen code on the default EventBus and closes the screen.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CouponListAdapterForPay;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.CouponEvent;
import com.allerel.ajmall.view.TopTitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons usable at checkout (coupons-in-use), opened by PayActivity with its coupons list
 * (extra coupons). Tapping a coupon, or the no-coupon button (an empty code), hands the code back
 * in a CouponEvent and closes the page.
 */
public class CouponListActivityForPay extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    @BindView(R.id.btn_go)
    Button btnGo;

    /**
     * Starts empty, so a missing or null coupons extra shows an empty list instead of failing.
     */
    private List<PossibleCouponsBean> coupons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list_pay;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        viewTitle.setTitle(R.string.screens_coupons);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable("coupons") != null) {
            coupons = (List<PossibleCouponsBean>) extras.getSerializable("coupons");
        }
        // Pull-to-refresh is turned off, and the list only shows what was passed in.
        lvInfos.setMode(PullToRefreshBase.Mode.DISABLED);
        lvInfos.setAdapter(new CouponListAdapterForPay(context, coupons));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        final ListView listView = lvInfos.getRefreshableView();
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The wrapped list view counts header rows in position, so they are subtracted;
                // with one header, position 1 is coupon 0. Taps outside the coupon range, such as
                // on a header or footer, are ignored.
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < coupons.size()) {
                    chooseCoupon(coupons.get(index).getCouponCode());
                }
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCoupon("");
            }
        });
    }

    private void chooseCoupon(String couponCode) {
        CouponEvent event = new CouponEvent();
        event.setCoupCode(couponCode);
        // The event is posted before finish, so a subscriber registered elsewhere gets the code as
        // this screen closes.
        EventBus.getDefault().post(event);
        finish();
    }
}
