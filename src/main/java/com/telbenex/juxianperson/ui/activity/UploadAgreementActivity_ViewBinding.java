/*
 * Connects UploadAgreementActivity's four annotated view fields (the toolbar, submit button, text
 * box and photo) to the views with matching ids, and releases them in unbind. Without a root view
 * given, the search runs from the window's decor view.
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
import com.telbenex.juxianperson.widget.CustomImageView;

public class UploadAgreementActivity_ViewBinding implements Unbinder {
  private UploadAgreementActivity target;

  @UiThread
  public UploadAgreementActivity_ViewBinding(UploadAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAgreementActivity_ViewBinding(UploadAgreementActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when its id is absent or the view
    // has another type, so a layout mismatch shows up at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.etvt_content = Utils.findRequiredViewAsType(source, R.id.etvt_content, "field 'etvt_content'", CustomEditText.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAgreementActivity target = this.target;
    // A binding can be cleared once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_submit = null;
    target.etvt_content = null;
    target.iv_photo = null;
  }
}
