/*
 * Binds the password-recovery screen's widgets to the activity's fields and releases them again.
 * Construction looks up each view by ID under a root view and assigns it to the matching field.
 * unbind nulls those fields and the stored target, and it may be called only once.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // With only the activity given, the window's decor view is the search root, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent from the layout or the view has another
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.EtPhone = Utils.findRequiredViewAsType(source, R.id.Et_phone, "field 'EtPhone'", CustomEditText.class);
    target.EtCode = Utils.findRequiredViewAsType(source, R.id.Et_code, "field 'EtCode'", CustomEditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", CustomButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.EtPhone = null;
    target.EtCode = null;
    target.btnCode = null;
    target.btnSubmit = null;
  }
}
