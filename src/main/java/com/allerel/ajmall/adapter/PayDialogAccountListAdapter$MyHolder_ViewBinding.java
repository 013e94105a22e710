/*
 * Binds the five views of a gift balance row holder from its inflated row and clears them again on
 * unbind. Each id is looked up with ButterKnife's Utils helpers, which throw when a required view
 * is missing, so a row layout lacking any of these ids fails as soon as the holder is created.
 */
package com.allerel.ajmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class PayDialogAccountListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder is kept only so that unbind can null its view fields later.
   */
  private PayDialogAccountListAdapter.MyHolder target;

  @UiThread
  public PayDialogAccountListAdapter$MyHolder_ViewBinding(PayDialogAccountListAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvMoneyTrans = Utils.findRequiredViewAsType(source, R.id.tv_money_trans, "field 'tvMoneyTrans'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogAccountListAdapter.MyHolder target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrency = null;
    target.tvMoney = null;
    target.ivCheck = null;
    target.tvMoneyTrans = null;
    target.rl_root = null;
  }
}
