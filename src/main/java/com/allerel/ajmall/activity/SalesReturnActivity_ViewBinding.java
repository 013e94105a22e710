/*
 * Connects the 28 view fields of SalesReturnActivity to their views by id: icons, a scroll view,
 * the description input, counters, money and reason texts, buttons, the reason and goods rows,
 * five left icons, and the goods and photo lists. Unbind nulls every one of them. Each field set
 * in the constructor has a matching null in unbind, so a field added to one list must also be
 * added to the other.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class SalesReturnActivity_ViewBinding implements Unbinder {
  private SalesReturnActivity target;

  @UiThread
  public SalesReturnActivity_ViewBinding(SalesReturnActivity target) {
    // The one-argument form searches the whole window's decor view, which works for an activity
    // whose layout is already set as its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesReturnActivity_ViewBinding(SalesReturnActivity target, View source) {
    this.target = target;

    // Lookups run in this order. The first id that is missing from the layout, or present with the
    // wrong view type, throws with the quoted field name, and the fields after it stay unset.
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
    // srvInfos is typed ScrollView, so the view with id srv_infos must be a ScrollView or a
    // subclass of it.
    target.srvInfos = Utils.findRequiredViewAsType(source, R.id.srv_infos, "field 'srvInfos'", ScrollView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    // etInfos must be an EditText, not a plain TextView, for the type check to pass.
    target.etInfos = Utils.findRequiredViewAsType(source, R.id.et_infos, "field 'etInfos'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.rlBtnImg = Utils.findRequiredViewAsType(source, R.id.rl_btn_img, "field 'rlBtnImg'", RelativeLayout.class);
    target.tv_tip_btn = Utils.findRequiredViewAsType(source, R.id.tv_tip_btn, "field 'tv_tip_btn'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    // btnCheck is a Button, so a plain TextView with id btn_check would fail the type check even
    // though Button extends TextView.
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tv_return_goods = Utils.findRequiredViewAsType(source, R.id.tv_return_goods, "field 'tv_return_goods'", TextView.class);
    target.llArrowReason = Utils.findRequiredViewAsType(source, R.id.ll_arrow_reason, "field 'llArrowReason'", LinearLayout.class);
    target.llArrowGoods = Utils.findRequiredViewAsType(source, R.id.ll_arrow_goods, "field 'llArrowGoods'", LinearLayout.class);
    target.rlBtnButtom = Utils.findRequiredViewAsType(source, R.id.rl_btn_buttom, "field 'rlBtnButtom'", RelativeLayout.class);
    target.llLeft3 = Utils.findRequiredViewAsType(source, R.id.ll_left3, "field 'llLeft3'", LinearLayout.class);
    target.ivLeft4 = Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", ImageView.class);
    target.ivLeft5 = Utils.findRequiredViewAsType(source, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    // Both rvGoods and rv_photo must be androidx RecyclerViews, matching the import.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnActivity target = this.target;
    // target is read and cleared before the fields, so a second unbind meets null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so these fields no longer
    // hold the view tree after unbind.
    target.ivLoad = null;
    target.ivArrow = null;
    target.ivArrow3 = null;
    target.srvInfos = null;
    target.viewTitle = null;
    target.etInfos = null;
    target.tvMaxNum = null;
    target.rlBtnImg = null;
    target.tv_tip_btn = null;
    target.tvMoney = null;
    target.tvMoneyTitle = null;
    target.tvTitle3 = null;
    target.tvView = null;
    target.tvCall = null;
    target.btnCheck = null;
    target.tvReason = null;
    target.tv_return_goods = null;
    target.llArrowReason = null;
    target.llArrowGoods = null;
    target.rlBtnButtom = null;
    target.llLeft3 = null;
    target.ivLeft4 = null;
    target.ivLeft5 = null;
    target.ivLeft1 = null;
    target.ivLeft2 = null;
    target.ivLeft3 = null;
    target.rvGoods = null;
    target.rv_photo = null;
  }
}
