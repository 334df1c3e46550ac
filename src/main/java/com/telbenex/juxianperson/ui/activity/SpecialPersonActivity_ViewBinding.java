/*
 * Binds the toolbar, pull-to-refresh list, search button and keyword field of the
 * special-population list screen to the activity's fields, and clears them on unbind.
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
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

public class SpecialPersonActivity_ViewBinding implements Unbinder {
  private SpecialPersonActivity target;

  @UiThread
  public SpecialPersonActivity_ViewBinding(SpecialPersonActivity target) {
    // The single-argument form searches from the window's decor view, so the layout must already
    // be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPersonActivity_ViewBinding(SpecialPersonActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list field holds the pull-to-refresh wrapper; the activity reaches the inner
    // RecyclerView through getRefreshableView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", CustomButton.class);
    target.etvt_keyword = Utils.findRequiredViewAsType(source, R.id.etvt_keyword, "field 'etvt_keyword'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPersonActivity target = this.target;
    // The target is cleared before the fields, so any repeat unbind fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_list = null;
    target.btn_search = null;
    target.etvt_keyword = null;
  }
}
