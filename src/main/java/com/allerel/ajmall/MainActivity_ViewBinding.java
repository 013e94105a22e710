/*
 * Binds the views of MainActivity's layout to its fields using Butter Knife's helpers and clears
 * them again on unbind. A constructor looks up each view by resource id under a root view and
 * assigns it to the matching activity field; a missing view or one of another type makes the
 * lookup throw. The activity is kept in target until unbind, which nulls every bound field and may
 * be called only once.
 */
package com.allerel.ajmall;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the id lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Kept so that unbind can later reach the same activity and clear its fields.
    this.target = target;

    // The quoted string only names the field in the exception message if the view is missing or of
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.re_view_deeplink = Utils.findRequiredViewAsType(source, R.id.re_view_deeplink, "field 're_view_deeplink'", RecyclerView.class);
    target.rl_dialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rl_dialog'", RelativeLayout.class);
    target.controllerOne = Utils.findRequiredViewAsType(source, R.id.controller_one, "field 'controllerOne'", RadioButton.class);
    target.controllerTwo = Utils.findRequiredViewAsType(source, R.id.controller_two, "field 'controllerTwo'", RadioButton.class);
    target.controllerThree = Utils.findRequiredViewAsType(source, R.id.controller_three, "field 'controllerThree'", RadioButton.class);
    target.controllerFour = Utils.findRequiredViewAsType(source, R.id.controller_four, "field 'controllerFour'", RadioButton.class);
    target.controllerFive = Utils.findRequiredViewAsType(source, R.id.controller_five, "field 'controllerFive'", RadioButton.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", RadioGroup.class);
    target.rl_btn3 = Utils.findRequiredViewAsType(source, R.id.rl_btn3, "field 'rl_btn3'", RelativeLayout.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", Button.class);
    target.rlController = Utils.findRequiredViewAsType(source, R.id.rl_controller, "field 'rlController'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // These three use findRequiredView without a type, so the fields receive a plain View with no
    // cast.
    target.llGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'llGuide'");
    target.view_dialog = Utils.findRequiredView(source, R.id.view_dialog, "field 'view_dialog'");
    target.ivSaomaB = Utils.findRequiredViewAsType(source, R.id.iv_saoma_b, "field 'ivSaomaB'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.view_tag = Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
    target.rl_to_action = Utils.findRequiredViewAsType(source, R.id.rl_to_action, "field 'rl_to_action'", RelativeLayout.class);
    target.rl_me_point = Utils.findRequiredViewAsType(source, R.id.rl_me_point, "field 'rl_me_point'", RelativeLayout.class);
    target.rl_goto_last_page = Utils.findRequiredViewAsType(source, R.id.rl_goto_last_page, "field 'rl_goto_last_page'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views once the binding ends.
    target.tv_title = null;
    target.iv_close = null;
    target.re_view_deeplink = null;
    target.rl_dialog = null;
    target.controllerOne = null;
    target.controllerTwo = null;
    target.controllerThree = null;
    target.controllerFour = null;
    target.controllerFive = null;
    target.controller = null;
    target.rl_btn3 = null;
    target.btn4 = null;
    target.rlController = null;
    target.container = null;
    target.llGuide = null;
    target.view_dialog = null;
    target.ivSaomaB = null;
    target.tvClose = null;
    target.view_tag = null;
    target.rl_to_action = null;
    target.rl_me_point = null;
    target.rl_goto_last_page = null;
  }
}
