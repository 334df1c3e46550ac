/*
 * Binds VideoAlarmActivity's six annotated view fields by id and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root view. Each lookup is required and checked against the field's class, so
 * a missing id or a view of the wrong type throws straight away with a message naming the field.
 * Views must therefore be bound before the activity's listeners touch them.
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
import com.telbenex.juxianperson.widget.CustomImageButton;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

public class VideoAlarmActivity_ViewBinding implements Unbinder {
  private VideoAlarmActivity target;

  @UiThread
  public VideoAlarmActivity_ViewBinding(VideoAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAlarmActivity_ViewBinding(VideoAlarmActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ibtn_alarm = Utils.findRequiredViewAsType(source, R.id.ibtn_alarm, "field 'ibtn_alarm'", CustomImageButton.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.ibtn_play = Utils.findRequiredViewAsType(source, R.id.ibtn_play, "field 'ibtn_play'", CustomImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlarmActivity target = this.target;
    // The first unbind nulls target, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds none of its views, and any later use of these fields hits
    // null.
    target.toolbar = null;
    target.ibtn_alarm = null;
    target.tv_address = null;
    target.btn_submit = null;
    target.iv_photo = null;
    target.ibtn_play = null;
  }
}
