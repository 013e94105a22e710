package com.allerel.ajmall.activity;

import android.os.Bundle;

import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentShop;
import com.allerel.ajmall.listener.OnFragmentInteractionListener;

/**
 * The cart as a screen of its own (opened from the goods page and the action pages cart and
 * /ajmall/cart_activity, extras sourceParam and sourceScene): the cart fragment with pager_type 1,
 * whose back arrow closes this screen.
 */
public class CartActivity extends BaseActivity implements OnFragmentInteractionListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        arguments.putInt(FragmentShop.PAGER_TYPE, 1);
        FragmentShop fragment = new FragmentShop();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onFragmentInteraction() {
        finish();
    }
}
