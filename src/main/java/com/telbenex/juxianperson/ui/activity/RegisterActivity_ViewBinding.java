/*
 * Connects RegisterActivity's annotated view fields to the views with matching ids and clears them
 * again on unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null means the bindings are already cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or the view is not the given type, and
    // the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.sp_town = Utils.findRequiredViewAsType(source, R.id.sp_town, "field 'sp_town'", AppCompatSpinner.class);
    target.sp_area = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'sp_area'", AppCompatSpinner.class);
    target.sp_village = Utils.findRequiredViewAsType(source, R.id.sp_village, "field 'sp_village'", AppCompatSpinner.class);
    target.etvt_name = Utils.findRequiredViewAsType(source, R.id.etvt_name, "field 'etvt_name'", CustomEditText.class);
    target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
    target.etvt_code = Utils.findRequiredViewAsType(source, R.id.etvt_code, "field 'etvt_code'", CustomEditText.class);
    target.etvt_pwd = Utils.findRequiredViewAsType(source, R.id.etvt_pwd, "field 'etvt_pwd'", CustomEditText.class);
    target.etvt_pwd2 = Utils.findRequiredViewAsType(source, R.id.etvt_pwd2, "field 'etvt_pwd2'", CustomEditText.class);
    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then each view field on the activity is nulled.
    this.target = null;

    target.toolbar = null;
    target.btn_submit = null;
    target.sp_town = null;
    target.sp_area = null;
    target.sp_village = null;
    target.etvt_name = null;
    target.etvt_phone = null;
    target.etvt_code = null;
    target.etvt_pwd = null;
    target.etvt_pwd2 = null;
    target.btn_code = null;
  }
}
