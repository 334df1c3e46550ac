/*
 * Connects the Butter Knife-annotated fields of EventTransactionDetailsActivity to real views and
 * releases them again. The constructors look up each id inside a source view, cast the view to the
 * field's declared type and assign it to the activity, so the fields are usable only after
 * binding. unbind sets them all back to null and may run only once per binding.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomTextView;

public class EventTransactionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private EventTransactionDetailsActivity target;

  /**
   * Uses the activity's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public EventTransactionDetailsActivity_ViewBinding(EventTransactionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventTransactionDetailsActivity_ViewBinding(EventTransactionDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the source view
    // or the view is not of the expected type; the quoted text is used only in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_source_title = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'tv_source_title'", CustomTextView.class);
    target.tv_dispute_type_title = Utils.findRequiredViewAsType(source, R.id.tv_dispute_type_title, "field 'tv_dispute_type_title'", CustomTextView.class);
    target.tv_urgency_title = Utils.findRequiredViewAsType(source, R.id.tv_urgency_title, "field 'tv_urgency_title'", CustomTextView.class);
    target.tv_party = Utils.findRequiredViewAsType(source, R.id.tv_party, "field 'tv_party'", CustomTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", CustomTextView.class);
    target.tv_suggestion_desc = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_desc, "field 'tv_suggestion_desc'", CustomTextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", CustomTextView.class);
    target.tv_agreement_url = Utils.findRequiredViewAsType(source, R.id.tv_agreement_url, "field 'tv_agreement_url'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTransactionDetailsActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.tv_source_title = null;
    target.tv_dispute_type_title = null;
    target.tv_urgency_title = null;
    target.tv_party = null;
    target.tv_phone = null;
    target.tv_number = null;
    target.tv_address = null;
    target.tv_desc = null;
    target.tv_suggestion_desc = null;
    target.tv_agreement = null;
    target.tv_time = null;
    target.tv_status_title = null;
    target.tv_agreement_url = null;
  }
}
