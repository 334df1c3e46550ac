/*
 * Binds WorkbenchFragment's six buttons and banner to their views by id, and clears those fields
 * again on unbind. The constructor must run before the fields are used, and unbind succeeds once
 * per binding.
 */
package com.telbenex.juxianperson.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.youth.banner.Banner;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  @UiThread
  public WorkbenchFragment_ViewBinding(WorkbenchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.btn_alarm = Utils.findRequiredViewAsType(source, R.id.btn_alarm, "field 'btn_alarm'", CustomButton.class);
    target.btn_video_monitoring = Utils.findRequiredViewAsType(source, R.id.btn_video_monitoring, "field 'btn_video_monitoring'", CustomButton.class);
    target.btn_event = Utils.findRequiredViewAsType(source, R.id.btn_event, "field 'btn_event'", CustomButton.class);
    target.btn_service_abroad = Utils.findRequiredViewAsType(source, R.id.btn_service_abroad, "field 'btn_service_abroad'", CustomButton.class);
    target.btn_minsheng = Utils.findRequiredViewAsType(source, R.id.btn_minsheng, "field 'btn_minsheng'", CustomButton.class);
    target.btn_laws = Utils.findRequiredViewAsType(source, R.id.btn_laws, "field 'btn_laws'", CustomButton.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views after unbind.
    target.btn_alarm = null;
    target.btn_video_monitoring = null;
    target.btn_event = null;
    target.btn_service_abroad = null;
    target.btn_minsheng = null;
    target.btn_laws = null;
    target.banner_view = null;
  }
}
