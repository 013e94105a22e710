/*
 * Looks up each of AddrAddActivity's seven bound views by id and type, failing at once on a
 * missing one, and nulls them all on unbind.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class AddrAddActivity_ViewBinding implements Unbinder {
  private AddrAddActivity target;

  @UiThread
  public AddrAddActivity_ViewBinding(AddrAddActivity target) {
    // Uses the decor view of the activity's window as the root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrAddActivity_ViewBinding(AddrAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the field's type, and the
    // quoted text names the field in that error.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrAddActivity target = this.target;
    // A binding can be cleared only once: target is nulled first, so a repeated unbind throws
    // instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.etName = null;
    target.tvRegion = null;
    target.etPhone = null;
    target.etStreet = null;
    target.tvType = null;
    target.btnSave = null;
  }
}
