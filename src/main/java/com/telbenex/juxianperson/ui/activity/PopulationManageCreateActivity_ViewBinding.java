/*
 * Butter Knife binding for the form screen: it assigns each view field of the activity from its
 * layout id, and unbind clears them all again. The one-argument constructor searches the
 * activity's window decor view, and the other searches any root it is given, so the layout must
 * already be set when either runs. Each lookup goes through findRequiredViewAsType, which throws
 * when the id is missing or the view has another type, naming the field in its message.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class PopulationManageCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PopulationManageCreateActivity target;

  @UiThread
  public PopulationManageCreateActivity_ViewBinding(PopulationManageCreateActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root, so views are
    // found anywhere in the window, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopulationManageCreateActivity_ViewBinding(PopulationManageCreateActivity target,
      View source) {
    this.target = target;

    // Each field is set on its own, so the order of these lookups does not matter; the first
    // lookup that throws stops binding and leaves the later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etvt_name = Utils.findRequiredViewAsType(source, R.id.etvt_name, "field 'etvt_name'", CustomEditText.class);
    target.etvt_card_number = Utils.findRequiredViewAsType(source, R.id.etvt_card_number, "field 'etvt_card_number'", CustomEditText.class);
    target.etvt_num = Utils.findRequiredViewAsType(source, R.id.etvt_num, "field 'etvt_num'", CustomEditText.class);
    target.etvt_family = Utils.findRequiredViewAsType(source, R.id.etvt_family, "field 'etvt_family'", CustomEditText.class);
    target.etvt_industry = Utils.findRequiredViewAsType(source, R.id.etvt_industry, "field 'etvt_industry'", CustomEditText.class);
    target.etvt_field_number = Utils.findRequiredViewAsType(source, R.id.etvt_field_number, "field 'etvt_field_number'", CustomEditText.class);
    target.etvt_duty_field_number = Utils.findRequiredViewAsType(source, R.id.etvt_duty_field_number, "field 'etvt_duty_field_number'", CustomEditText.class);
    target.etvt_house_number = Utils.findRequiredViewAsType(source, R.id.etvt_house_number, "field 'etvt_house_number'", CustomEditText.class);
    target.etvt_building = Utils.findRequiredViewAsType(source, R.id.etvt_building, "field 'etvt_building'", CustomEditText.class);
    target.etvt_bungalow = Utils.findRequiredViewAsType(source, R.id.etvt_bungalow, "field 'etvt_bungalow'", CustomEditText.class);
    target.sp_politics = Utils.findRequiredViewAsType(source, R.id.sp_politics, "field 'sp_politics'", AppCompatSpinner.class);
    target.sp_gender = Utils.findRequiredViewAsType(source, R.id.sp_gender, "field 'sp_gender'", AppCompatSpinner.class);
    target.sp_town = Utils.findRequiredViewAsType(source, R.id.sp_town, "field 'sp_town'", AppCompatSpinner.class);
    target.sp_area = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'sp_area'", AppCompatSpinner.class);
    target.sp_village = Utils.findRequiredViewAsType(source, R.id.sp_village, "field 'sp_village'", AppCompatSpinner.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", CustomButton.class);
    target.cbx_martyr_relation = Utils.findRequiredViewAsType(source, R.id.cbx_martyr_relation, "field 'cbx_martyr_relation'", CheckBox.class);
    target.cbx_basic = Utils.findRequiredViewAsType(source, R.id.cbx_basic, "field 'cbx_basic'", CheckBox.class);
    target.cbx_loneliness = Utils.findRequiredViewAsType(source, R.id.cbx_loneliness, "field 'cbx_loneliness'", CheckBox.class);
    target.cbx_empty_elderly = Utils.findRequiredViewAsType(source, R.id.cbx_empty_elderly, "field 'cbx_empty_elderly'", CheckBox.class);
    target.cbx_wubaohu = Utils.findRequiredViewAsType(source, R.id.cbx_wubaohu, "field 'cbx_wubaohu'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopulationManageCreateActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding on to its views after unbind; any use
    // of a field afterwards finds null.
    target.toolbar = null;
    target.etvt_name = null;
    target.etvt_card_number = null;
    target.etvt_num = null;
    target.etvt_family = null;
    target.etvt_industry = null;
    target.etvt_field_number = null;
    target.etvt_duty_field_number = null;
    target.etvt_house_number = null;
    target.etvt_building = null;
    target.etvt_bungalow = null;
    target.sp_politics = null;
    target.sp_gender = null;
    target.sp_town = null;
    target.sp_area = null;
    target.sp_village = null;
    target.btn_save = null;
    target.cbx_martyr_relation = null;
    target.cbx_basic = null;
    target.cbx_loneliness = null;
    target.cbx_empty_elderly = null;
    target.cbx_wubaohu = null;
  }
}
