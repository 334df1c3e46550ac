/*
 * Finds each view that EventTransactionCreateActivity marks with BindView and writes it into the
 * matching field, then sets all those fields back to null on unbind. The activity must have its
 * content view set before binding, since every lookup searches the view tree passed in.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class EventTransactionCreateActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the binding as already cleared.
   */
  private EventTransactionCreateActivity target;

  @UiThread
  public EventTransactionCreateActivity_ViewBinding(EventTransactionCreateActivity target) {
    // Searches the window's decor view, which contains the layout the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventTransactionCreateActivity_ViewBinding(EventTransactionCreateActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so one bad layout id stops the whole binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", CustomButton.class);
    target.sp_source = Utils.findRequiredViewAsType(source, R.id.sp_source, "field 'sp_source'", AppCompatSpinner.class);
    target.sp_dispute_Type = Utils.findRequiredViewAsType(source, R.id.sp_dispute_Type, "field 'sp_dispute_Type'", AppCompatSpinner.class);
    target.sp_urgency = Utils.findRequiredViewAsType(source, R.id.sp_urgency, "field 'sp_urgency'", AppCompatSpinner.class);
    target.sp_town = Utils.findRequiredViewAsType(source, R.id.sp_town, "field 'sp_town'", AppCompatSpinner.class);
    target.sp_area = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'sp_area'", AppCompatSpinner.class);
    target.sp_village = Utils.findRequiredViewAsType(source, R.id.sp_village, "field 'sp_village'", AppCompatSpinner.class);
    target.etvt_party = Utils.findRequiredViewAsType(source, R.id.etvt_party, "field 'etvt_party'", CustomEditText.class);
    target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
    target.etvt_involve_num = Utils.findRequiredViewAsType(source, R.id.etvt_involve_num, "field 'etvt_involve_num'", CustomEditText.class);
    target.etvt_describe = Utils.findRequiredViewAsType(source, R.id.etvt_describe, "field 'etvt_describe'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTransactionCreateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released while the activity object itself
    // may still be held.
    target.toolbar = null;
    target.btn_save = null;
    target.sp_source = null;
    target.sp_dispute_Type = null;
    target.sp_urgency = null;
    target.sp_town = null;
    target.sp_area = null;
    target.sp_village = null;
    target.etvt_party = null;
    target.etvt_phone = null;
    target.etvt_involve_num = null;
    target.etvt_describe = null;
  }
}
