/*
 * Binds UserEditActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root. Each lookup is required and typed, so a missing id or a view of the
 * wrong class throws at bind time, with a message naming the field.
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
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.btn_modify_pwd = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field 'btn_modify_pwd'", CustomButton.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views after unbind.
    target.toolbar = null;
    target.btn_submit = null;
    target.btn_modify_pwd = null;
    target.tv_name = null;
    target.iv_avatar = null;
  }
}
