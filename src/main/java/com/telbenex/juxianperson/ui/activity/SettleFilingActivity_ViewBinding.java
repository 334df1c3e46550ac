/*
 * Binds the toolbar, submit button and note field of the archiving screen to the activity's
 * fields, and nulls them again on unbind.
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

public class SettleFilingActivity_ViewBinding implements Unbinder {
  private SettleFilingActivity target;

  @UiThread
  public SettleFilingActivity_ViewBinding(SettleFilingActivity target) {
    // Uses the window's decor view as the lookup root, which requires the content view to be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleFilingActivity_ViewBinding(SettleFilingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing from the layout or the view is of another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.etvt_content = Utils.findRequiredViewAsType(source, R.id.etvt_content, "field 'etvt_content'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleFilingActivity target = this.target;
    // Only one unbind is allowed; once the target is cleared, a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_submit = null;
    target.etvt_content = null;
  }
}
