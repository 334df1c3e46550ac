/*
 * Binds LawsRegulationsActivity's toolbar and pull-to-refresh list to layout views through
 * ButterKnife, and clears both on unbind.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.R;

public class LawsRegulationsActivity_ViewBinding implements Unbinder {
  private LawsRegulationsActivity target;

  @UiThread
  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout view must be a PullToRefreshRecyclerView; a missing ID or another type makes this
    // throw.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsRegulationsActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_list = null;
  }
}
