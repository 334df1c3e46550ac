/*
 * Connects the three view fields of LawsRegulationsAdapter.ViewHolder to views found by id in a
 * row view, and clears them again on unbind. The constructor fills the fields once, and unbind
 * works only once per instance because it nulls its own target before clearing anything.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

public class LawsRegulationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LawsRegulationsAdapter.ViewHolder target;

  @UiThread
  public LawsRegulationsAdapter$ViewHolder_ViewBinding(LawsRegulationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // quoted field name goes into that error message.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsRegulationsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails at once instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_title = null;
    target.tv_time = null;
  }
}
