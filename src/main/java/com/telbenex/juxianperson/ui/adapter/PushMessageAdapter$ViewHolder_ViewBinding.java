/*
 * Stores the title and creation-time views of PushMessageAdapter.ViewHolder, found by id in the
 * row view, and nulls them on unbind. The target reference is cleared before the fields, so any
 * later unbind throws IllegalStateException.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomTextView;

public class PushMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushMessageAdapter.ViewHolder target;

  @UiThread
  public PushMessageAdapter$ViewHolder_ViewBinding(PushMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw during construction, and the
    // error names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_createtime = null;
  }
}
