/*
 * Binds the banner, toolbar and five button fields of ZongzhiSecondActivity from a root view, and
 * nulls them when unbind is called.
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

public class ZongzhiSecondActivity_ViewBinding implements Unbinder {
  private ZongzhiSecondActivity target;

  @UiThread
  public ZongzhiSecondActivity_ViewBinding(ZongzhiSecondActivity target) {
    // The one-argument form searches the window's decor view, so it only finds views after the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZongzhiSecondActivity_ViewBinding(ZongzhiSecondActivity target, View source) {
    this.target = target;

    // Each field is resolved by id and checked against its class; a missing id or a class mismatch
    // fails right away.
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_zfyw = Utils.findRequiredViewAsType(source, R.id.btn_zfyw, "field 'btn_zfyw'", CustomButton.class);
    target.btn_flfg = Utils.findRequiredViewAsType(source, R.id.btn_flfg, "field 'btn_flfg'", CustomButton.class);
    target.btn_yasf = Utils.findRequiredViewAsType(source, R.id.btn_yasf, "field 'btn_yasf'", CustomButton.class);
    target.btn_jzws = Utils.findRequiredViewAsType(source, R.id.btn_jzws, "field 'btn_jzws'", CustomButton.class);
    target.btn_gysq = Utils.findRequiredViewAsType(source, R.id.btn_gysq, "field 'btn_gysq'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZongzhiSecondActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_view = null;
    target.toolbar = null;
    target.btn_zfyw = null;
    target.btn_flfg = null;
    target.btn_yasf = null;
    target.btn_jzws = null;
    target.btn_gysq = null;
  }
}
