/*
 * Binds the toolbar, the three password edit texts and the submit button of ChangePasswordActivity
 * to its @BindView fields, and releases them in unbind. The activity's fields are package-visible,
 * so this class in the same package assigns them directly. They stay null until the constructor
 * has run and become null again after unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the decor view of the activity window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Every id must exist with the stated type, or findRequiredViewAsType throws and binding stops
    // at that field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.etvt_pwd = Utils.findRequiredViewAsType(source, R.id.etvt_pwd, "field 'etvt_pwd'", CustomEditText.class);
    target.etvt_pwd_new = Utils.findRequiredViewAsType(source, R.id.etvt_pwd_new, "field 'etvt_pwd_new'", CustomEditText.class);
    target.etvt_pwd_new_affirm = Utils.findRequiredViewAsType(source, R.id.etvt_pwd_new_affirm, "field 'etvt_pwd_new_affirm'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.toolbar = null;
    target.btn_submit = null;
    target.etvt_pwd = null;
    target.etvt_pwd_new = null;
    target.etvt_pwd_new_affirm = null;
  }
}
