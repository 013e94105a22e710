/*
 * Binds the four views of the address list screen onto AddrManagerActivity's fields, and clears
 * them again. The constructor looks each view up by id under a root view, and unbind nulls the
 * fields. Binding must therefore come after the layout is in place, and unbind may run only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class AddrManagerActivity_ViewBinding implements Unbinder {
  private AddrManagerActivity target;

  @UiThread
  public AddrManagerActivity_ViewBinding(AddrManagerActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrManagerActivity_ViewBinding(AddrManagerActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.llAddrList = Utils.findRequiredViewAsType(source, R.id.ll_addr_list, "field 'llAddrList'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.llAddrList = null;
    target.tvEmpty = null;
    target.btnAdd = null;
  }
}
