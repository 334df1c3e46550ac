/*
 * Binds each view field of the person form to its view in the layout by id, and clears those
 * fields again on unbind. The one-argument constructor looks the views up under the activity's
 * window decor view, and the two-argument one searches any given root. Each lookup fails with an
 * exception naming the field when the view is missing or has another type.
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

public class SpecialPersonCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that has already
   * been undone.
   */
  private SpecialPersonCreateActivity target;

  @UiThread
  public SpecialPersonCreateActivity_ViewBinding(SpecialPersonCreateActivity target) {
    // The decor view is the root of the window, so it holds every view from the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPersonCreateActivity_ViewBinding(SpecialPersonCreateActivity target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout with the matching view type, or construction stops
    // at that field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etvt_name = Utils.findRequiredViewAsType(source, R.id.etvt_name, "field 'etvt_name'", CustomEditText.class);
    target.etvt_card_number = Utils.findRequiredViewAsType(source, R.id.etvt_card_number, "field 'etvt_card_number'", CustomEditText.class);
    target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
    target.sp_politics = Utils.findRequiredViewAsType(source, R.id.sp_politics, "field 'sp_politics'", AppCompatSpinner.class);
    target.sp_nation = Utils.findRequiredViewAsType(source, R.id.sp_nation, "field 'sp_nation'", AppCompatSpinner.class);
    target.sp_health = Utils.findRequiredViewAsType(source, R.id.sp_health, "field 'sp_health'", AppCompatSpinner.class);
    target.sp_culture = Utils.findRequiredViewAsType(source, R.id.sp_culture, "field 'sp_culture'", AppCompatSpinner.class);
    target.sp_gender = Utils.findRequiredViewAsType(source, R.id.sp_gender, "field 'sp_gender'", AppCompatSpinner.class);
    target.sp_town = Utils.findRequiredViewAsType(source, R.id.sp_town, "field 'sp_town'", AppCompatSpinner.class);
    target.sp_area = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'sp_area'", AppCompatSpinner.class);
    target.sp_village = Utils.findRequiredViewAsType(source, R.id.sp_village, "field 'sp_village'", AppCompatSpinner.class);
    target.etvt_address = Utils.findRequiredViewAsType(source, R.id.etvt_address, "field 'etvt_address'", CustomEditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPersonCreateActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call meets the check above.
    this.target = null;

    // After this the activity holds no reference to any of its views, and any use of these fields
    // finds null.
    target.toolbar = null;
    target.etvt_name = null;
    target.etvt_card_number = null;
    target.etvt_phone = null;
    target.sp_politics = null;
    target.sp_nation = null;
    target.sp_health = null;
    target.sp_culture = null;
    target.sp_gender = null;
    target.sp_town = null;
    target.sp_area = null;
    target.sp_village = null;
    target.etvt_address = null;
    target.btn_save = null;
  }
}
