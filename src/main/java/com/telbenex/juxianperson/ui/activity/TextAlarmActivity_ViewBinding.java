/*
 * Connects TextAlarmActivity's four annotated view fields to the views with matching ids, and
 * detaches them again. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. unbind nulls the fields so the activity no longer
 * holds the views, and it may run only once per binding.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomEditText;
import com.telbenex.juxianperson.widget.CustomImageButton;
import com.telbenex.juxianperson.widget.CustomTextView;

public class TextAlarmActivity_ViewBinding implements Unbinder {
  private TextAlarmActivity target;

  @UiThread
  public TextAlarmActivity_ViewBinding(TextAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextAlarmActivity_ViewBinding(TextAlarmActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when an id is missing or its view is of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ibtn_alarm = Utils.findRequiredViewAsType(source, R.id.ibtn_alarm, "field 'ibtn_alarm'", CustomImageButton.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.etvt_content = Utils.findRequiredViewAsType(source, R.id.etvt_content, "field 'etvt_content'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAlarmActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ibtn_alarm = null;
    target.tv_address = null;
    target.etvt_content = null;
  }
}
