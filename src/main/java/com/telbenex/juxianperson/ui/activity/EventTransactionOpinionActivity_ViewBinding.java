/*
 * Binds the six annotated fields of EventTransactionOpinionActivity to views found by id under a
 * source view, and clears them on unbind. Each lookup throws, naming the field, if the id is
 * missing or the view has another type. The one-argument constructor searches the activity's decor
 * view.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;
import com.telbenex.juxianperson.widget.CustomTextView;

public class EventTransactionOpinionActivity_ViewBinding implements Unbinder {
  private EventTransactionOpinionActivity target;

  @UiThread
  public EventTransactionOpinionActivity_ViewBinding(EventTransactionOpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventTransactionOpinionActivity_ViewBinding(EventTransactionOpinionActivity target,
      View source) {
    // The target is held until unbind, so a second call can be detected by its null value.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.etvt_content = Utils.findRequiredViewAsType(source, R.id.etvt_content, "field 'etvt_content'", CustomEditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.cbx_yes = Utils.findRequiredViewAsType(source, R.id.cbx_yes, "field 'cbx_yes'", CheckBox.class);
    target.cbx_no = Utils.findRequiredViewAsType(source, R.id.cbx_no, "field 'cbx_no'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTransactionOpinionActivity target = this.target;
    // Calling unbind a second time throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_submit = null;
    target.etvt_content = null;
    target.tv_name = null;
    target.cbx_yes = null;
    target.cbx_no = null;
  }
}
