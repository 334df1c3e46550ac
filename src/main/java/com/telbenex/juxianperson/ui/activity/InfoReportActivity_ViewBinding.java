/*
 * Connects InfoReportActivity's nine view fields to their layout views through ButterKnife and
 * releases all of them in unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;

public class InfoReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private InfoReportActivity target;

  @UiThread
  public InfoReportActivity_ViewBinding(InfoReportActivity target) {
    // Searching the decor view covers the whole window, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoReportActivity_ViewBinding(InfoReportActivity target, View source) {
    this.target = target;

    // Every lookup throws when an ID is absent or its view has another type; the quoted names only
    // label that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSqr = Utils.findRequiredViewAsType(source, R.id.et_sqr, "field 'etSqr'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.etXz = Utils.findRequiredViewAsType(source, R.id.et_xz, "field 'etXz'", EditText.class);
    target.etSq = Utils.findRequiredViewAsType(source, R.id.et_sq, "field 'etSq'", EditText.class);
    target.etCj = Utils.findRequiredViewAsType(source, R.id.et_cj, "field 'etCj'", EditText.class);
    target.etXxms = Utils.findRequiredViewAsType(source, R.id.et_xxms, "field 'etXxms'", EditText.class);
    target.llXxms = Utils.findRequiredViewAsType(source, R.id.ll_xxms, "field 'llXxms'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReportActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from keeping its old views after unbinding.
    target.toolbar = null;
    target.etSqr = null;
    target.etSjh = null;
    target.etXz = null;
    target.etSq = null;
    target.etCj = null;
    target.etXxms = null;
    target.llXxms = null;
    target.btnSubmit = null;
  }
}
