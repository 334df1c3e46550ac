/*
 * Fills and clears the sixteen view fields of an EventTransactionAdapter.ViewHolder: five text
 * views, four LinearLayout areas, a status text and six CustomButtons. The constructor looks each
 * one up by id in source and casts it to the declared type. unbind sets all of them back to null
 * and drops the target. The two lists must name the same fields. unbind may run only once, since a
 * second call sees a null target and throws IllegalStateException.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomTextView;

public class EventTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventTransactionAdapter.ViewHolder target;

  @UiThread
  public EventTransactionAdapter$ViewHolder_ViewBinding(EventTransactionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the inflated row or the view is not of the
    // given class, naming the field in its message, so the item layout must contain every one of
    // these ids.
    target.tv_dispute_Type_title = Utils.findRequiredViewAsType(source, R.id.tv_dispute_Type_title, "field 'tv_dispute_Type_title'", CustomTextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", CustomTextView.class);
    target.tv_party = Utils.findRequiredViewAsType(source, R.id.tv_party, "field 'tv_party'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", CustomTextView.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_urgent = Utils.findRequiredViewAsType(source, R.id.ll_urgent, "field 'll_urgent'", LinearLayout.class);
    target.ll_written = Utils.findRequiredViewAsType(source, R.id.ll_written, "field 'll_written'", LinearLayout.class);
    target.tv_status_click = Utils.findRequiredViewAsType(source, R.id.tv_status_click, "field 'tv_status_click'", CustomTextView.class);
    // The six buttons are cast to CustomButton, so the views at these ids in the layout must be
    // that class or a subclass of it.
    target.btn_success = Utils.findRequiredViewAsType(source, R.id.btn_success, "field 'btn_success'", CustomButton.class);
    target.btn_failure = Utils.findRequiredViewAsType(source, R.id.btn_failure, "field 'btn_failure'", CustomButton.class);
    target.btn_scene_mediation = Utils.findRequiredViewAsType(source, R.id.btn_scene_mediation, "field 'btn_scene_mediation'", CustomButton.class);
    target.btn_upload_agreement = Utils.findRequiredViewAsType(source, R.id.btn_upload_agreement, "field 'btn_upload_agreement'", CustomButton.class);
    target.btn_perform_agreement = Utils.findRequiredViewAsType(source, R.id.btn_perform_agreement, "field 'btn_perform_agreement'", CustomButton.class);
    target.btn_settle_filing = Utils.findRequiredViewAsType(source, R.id.btn_settle_filing, "field 'btn_settle_filing'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTransactionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder let go of its row views once it is unbound.
    target.tv_dispute_Type_title = null;
    target.tv_createtime = null;
    target.tv_party = null;
    target.tv_status = null;
    target.tv_remarks = null;
    target.ll_update = null;
    target.ll_delete = null;
    target.ll_urgent = null;
    target.ll_written = null;
    target.tv_status_click = null;
    target.btn_success = null;
    target.btn_failure = null;
    target.btn_scene_mediation = null;
    target.btn_upload_agreement = null;
    target.btn_perform_agreement = null;
    target.btn_settle_filing = null;
  }
}
