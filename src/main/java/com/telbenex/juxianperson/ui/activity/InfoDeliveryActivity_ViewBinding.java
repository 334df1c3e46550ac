/*
 * Binds InfoDeliveryActivity's toolbar, banner and button fields to views in its layout through
 * ButterKnife, and clears them again on unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.widget.CustomButton;
import com.youth.banner.Banner;

public class InfoDeliveryActivity_ViewBinding implements Unbinder {
  private InfoDeliveryActivity target;

  @UiThread
  public InfoDeliveryActivity_ViewBinding(InfoDeliveryActivity target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDeliveryActivity_ViewBinding(InfoDeliveryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, so a layout change
    // shows up at bind time rather than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.btnAbroad = Utils.findRequiredViewAsType(source, R.id.btn_abroad, "field 'btnAbroad'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.banner_view = null;
    target.btnAbroad = null;
  }
}
