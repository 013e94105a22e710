/*
 * Butter Knife binding for UserOtherActivity. The constructor finds the four bound views by id and
 * stores them in the activity's fields, and throws if one is missing or has the wrong type. unbind
 * sets the fields to null and may run only once.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.WrapContentListView;

public class UserOtherActivity_ViewBinding implements Unbinder {
  private UserOtherActivity target;

  @UiThread
  public UserOtherActivity_ViewBinding(UserOtherActivity target) {
    // Given only the activity, it binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOtherActivity_ViewBinding(UserOtherActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", WrapContentListView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no views once it is unbound.
    target.viewTitle = null;
    target.lvMenu = null;
    target.tvVersion = null;
    target.tv_logout = null;
  }
}
