/*
 * Points Article1Fragment's rv_list at the view with id rv_list inside the given root, and clears
 * that field again on unbind.
 */
package com.telbenex.juxianperson.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.R;

public class Article1Fragment_ViewBinding implements Unbinder {
  private Article1Fragment target;

  @UiThread
  public Article1Fragment_ViewBinding(Article1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a PullToRefreshRecyclerView,
    // and names the field in its message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article1Fragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
