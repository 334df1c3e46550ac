/*
 * Looks up the seven views of PopulationManageAdapter.ViewHolder in a row view and stores them on
 * the holder: three text fields, the add, update and delete containers, and the add label. On
 * unbind it clears them again. Binding happens once in the constructor, and unbind nulls the
 * stored target first, so a second call throws instead of clearing the fields twice.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomTextView;

public class PopulationManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopulationManageAdapter.ViewHolder target;

  @UiThread
  public PopulationManageAdapter$ViewHolder_ViewBinding(PopulationManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
    // The three LinearLayout fields are the tap targets that the adapter attaches listeners to. A
    // row layout missing any of them fails here with an error naming that field.
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopulationManageAdapter.ViewHolder target = this.target;
    // Reaching this with a null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_address = null;
    target.tv_number = null;
    target.ll_add = null;
    target.ll_update = null;
    target.ll_delete = null;
    target.tv_add = null;
  }
}
