/*
 * Holds the lookups for SpecialPersonAdapter.ViewHolder: three text views and the add, update and
 * delete containers from the shared row layout. unbind clears them again. The add label that the
 * population binding also looks up is left unbound here. A second unbind throws because the target
 * is nulled first.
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

public class SpecialPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialPersonAdapter.ViewHolder target;

  @UiThread
  public SpecialPersonAdapter$ViewHolder_ViewBinding(SpecialPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", CustomTextView.class);
    // ll_add is still required even though the adapter hides it, so removing it from the layout
    // would make this lookup throw.
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPersonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields so that the null check above rejects any repeat call.
    this.target = null;

    target.tv_name = null;
    target.tv_address = null;
    target.tv_number = null;
    target.ll_add = null;
    target.ll_update = null;
    target.ll_delete = null;
  }
}
