/*
 * Binds the toolbar, WebView and progress bar of the web-page screen to the activity's fields, and
 * releases them on unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbenex.juxianperson.R;

public class ServiceAbroadActivity_ViewBinding implements Unbinder {
  private ServiceAbroadActivity target;

  @UiThread
  public ServiceAbroadActivity_ViewBinding(ServiceAbroadActivity target) {
    // The decor view serves as the search root, so this form must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAbroadActivity_ViewBinding(ServiceAbroadActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myweb = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'myweb'", WebView.class);
    target.mypb = Utils.findRequiredViewAsType(source, R.id.mypb, "field 'mypb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAbroadActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.myweb = null;
    target.mypb = null;
  }
}
