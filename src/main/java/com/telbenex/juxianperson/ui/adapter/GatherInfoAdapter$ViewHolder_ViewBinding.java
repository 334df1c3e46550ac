/*
 * Fills and clears the photo and title fields of a GatherInfoAdapter.ViewHolder. The constructor
 * finds each view by id in source, throwing if it is missing or of another widget type. unbind
 * nulls both fields and forgets the target, and calling it a second time throws
 * IllegalStateException.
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

public class GatherInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GatherInfoAdapter.ViewHolder target;

  @UiThread
  public GatherInfoAdapter$ViewHolder_ViewBinding(GatherInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CustomImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatherInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_title = null;
  }
}
