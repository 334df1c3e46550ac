/*
 * Binds and releases the four views that AlarmTypeActivity declares with @BindView, writing each
 * found view straight into the activity's package-visible fields. A constructor looks up every
 * view by id under a root view, and unbind clears those fields again. Because the held target
 * reference is cleared, a second unbind fails instead of repeating silently.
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

public class AlarmTypeActivity_ViewBinding implements Unbinder {
  private AlarmTypeActivity target;

  @UiThread
  public AlarmTypeActivity_ViewBinding(AlarmTypeActivity target) {
    // With no root given, the activity window's decor view is used, so lookups search the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmTypeActivity_ViewBinding(AlarmTypeActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if an id is absent or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_record_alarm = Utils.findRequiredViewAsType(source, R.id.btn_record_alarm, "field 'btn_record_alarm'", CustomButton.class);
    target.btn_text_alarm = Utils.findRequiredViewAsType(source, R.id.btn_text_alarm, "field 'btn_text_alarm'", CustomButton.class);
    target.btn_video_alarm = Utils.findRequiredViewAsType(source, R.id.btn_video_alarm, "field 'btn_video_alarm'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmTypeActivity target = this.target;
    // Clearing target first means a second call finds null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_record_alarm = null;
    target.btn_text_alarm = null;
    target.btn_video_alarm = null;
  }
}
